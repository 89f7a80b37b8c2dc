/*
 * These are the badge states for a media thumbnail, used by MediaThumbnailView.setMediaState.
 */
package com.calvabex.droneapp.widgets

import java.time.LocalDateTime

sealed class MediaState {
    object RequestToUploadMedia : MediaState()
    object New : MediaState()
    data class ExpiresSoon(val expirationDateTime: LocalDateTime?) : MediaState()
    object None : MediaState()
}
