package com.calvabex.droneapp.models

/**
 * Has no properties, so it carries no response data of its own.
 */
class UpdateDeviceMediaResponse
