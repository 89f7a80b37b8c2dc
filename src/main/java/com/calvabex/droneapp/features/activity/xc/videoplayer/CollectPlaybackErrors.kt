/*
 * Collects playback errors for the video player fragment. For each error it turns off
 * keep-screen-on, then chooses feedback by exception type: a download-failed alert, a
 * cloud-storage dialog, or closing the player for a missing stream. Any other error shows its own
 * localized message. The stopping check runs after this feedback.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import com.calvabex.droneapp.R
import com.calvabex.droneapp.core.bluetooth.FailedDownloadMediaException
import com.calvabex.droneapp.exception.CloudStorageFullException
import com.calvabex.droneapp.exception.StreamNotFoundException
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Throwable>.collectPlaybackErrors(fragment: VideoPlayerFragment) {
    collect { error ->
        fragment.keepScreenOn(keepOn = false)
        when (error) {
            is FailedDownloadMediaException -> {
                fragment.showAlertError(
                    message = fragment.getString(R.string.gallery_media_download_failed_message)
                )
            }
            is CloudStorageFullException -> {
                fragment.showCloudStorageFullDialog()
            }
            is StreamNotFoundException -> {
                fragment.stopVideoPlaybackAndClosePlayer()
            }
            else -> fragment.showAlertError(message = error.localizedMessage)
        }
        // An error while the player is stopping ends playback and closes the screen
        if (fragment.isStopping) {
            fragment.binding.videoPlayerView.stopVideo()
            fragment.finish()
        }
    }
}
