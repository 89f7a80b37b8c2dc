/*
 * Response type for deleting device media; it declares no fields, so it keeps no data from a
 * reply.
 */
package com.calvabex.droneapp.models

class DeleteDeviceMediaResponse
