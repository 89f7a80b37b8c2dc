/*
 * Collects the results of saving media from the player and shows feedback on the fragment for each
 * one: a saved message on success, and a dialog or alert on error. Results that are neither
 * success nor error are ignored.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import com.calvabex.droneapp.R
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.Flow

internal suspend fun Flow<Response<*>>.collectMediaActionResults(fragment: VideoPlayerFragment) {
    collect { result ->
        when (result) {
            is Response.Success -> fragment.showAlert(
                message = fragment.getString(R.string.gallery_media_saved_message)
            )
            is Response.Error -> {
                val exception = result.exception
                // A full phone storage gets its own dialog, and any other error shows the generic
                // download-failed alert.
                if (exception is PhoneStorageFullException) {
                    fragment.showPhoneStorageFullDialog()
                } else {
                    fragment.showAlertError(
                        message = fragment.getString(R.string.gallery_media_download_failed_message)
                    )
                }
            }
            else -> {}
        }
    }
}
