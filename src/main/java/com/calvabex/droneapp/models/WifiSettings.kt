/*
 * Nullable network credentials; Gson maps ssid to network_id and password to network_password
 * keys.
 */
package com.calvabex.droneapp.models

import com.google.gson.annotations.SerializedName

data class WifiSettings(
    @SerializedName("network_id")
    val ssid:                          String?,
    @SerializedName("network_password")
    val password:                      String?,
)
