/*
 * Holds an optional device key and media id, both null by default.
 */
package com.calvabex.droneapp.ApiHelpers

data class GetSingleDeviceMediaPathParameters(
     val deviceKey : String? = null,
     val mediaId: Int? = null
)
