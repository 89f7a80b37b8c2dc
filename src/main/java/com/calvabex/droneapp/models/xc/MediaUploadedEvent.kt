/*
 * Carries the integer id of a media item after upload.
 */
package com.calvabex.droneapp.models.xc

data class MediaUploadedEvent(val mediaId: Int)
