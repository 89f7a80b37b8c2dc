/*
 * Pairs a success flag with a stream URL string.
 */
package com.calvabex.droneapp.models.xc

data class StreamUrlResponse(
    val success: Boolean,
    val url: String
)
