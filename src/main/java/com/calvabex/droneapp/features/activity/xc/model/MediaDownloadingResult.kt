/*
 * Lists download states, each constant carrying one mutable, shared error slot.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class MediaDownloadingResult {
    ENQUEUED_WIFI,
    ENQUEUED_INTERNET,
    RUNNING,
    SUCCESS,
    ERROR,
    NO_PHONE_STORAGE_SPACE
    ;
    var error: Exception? = null
}
