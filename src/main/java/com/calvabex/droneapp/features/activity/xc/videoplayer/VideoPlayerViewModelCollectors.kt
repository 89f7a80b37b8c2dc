/*
 * Extension functions on VideoPlayerViewModel that each suspend while collecting one flow until it
 * completes. LTE stream status goes to handleLTEStreamStatus, and errors are re-emitted on the
 * view model's error flow.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.xc.LTEStreamStatus
import kotlinx.coroutines.flow.Flow

private suspend fun VideoPlayerViewModel.collectLteStreamStatus(lteStreamStatus: Flow<LTEStreamStatus>) = lteStreamStatus.collect { handleLTEStreamStatus(it) }

private suspend fun VideoPlayerViewModel.collectPlaybackStopped(playbackStopped: Flow<Boolean>) = playbackStopped.collect {
    // Only a false value for an SD-card item stops playback and closes the player. True values and
    // other source types are ignored.
    if (!it && _mediaItem.value?.sourceType == SourceType.SD_CARD) {
        stopVideoPlayback()
        _closeVideoPlayer.value = true
    }
}

private suspend fun VideoPlayerViewModel.collectErrors(errors: Flow<Throwable>) = errors.collect {
    _error.emit(it)
}
