package com.calvabex.droneapp.models.xc

/**
 * key is nullable, so callers must handle a response without one.
 */
data class StreamPingResponse(
    val key: String?
)
