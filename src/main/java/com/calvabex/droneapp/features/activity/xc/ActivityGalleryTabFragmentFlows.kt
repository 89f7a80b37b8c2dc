/*
 * Connects the gallery tab fragment to its view-model flows: each suspend function collects one
 * flow for as long as it emits and passes every value to fragment methods. Source changes rebuild
 * the adapter. Errors and media-action results become alerts or a storage dialog. A true refresh
 * signal starts the view model's refresh.
 */
package com.calvabex.droneapp.features.activity.xc

import android.view.View
import com.calvabex.droneapp.R
import com.calvabex.droneapp.core.bluetooth.FailedDownloadMediaException
import com.calvabex.droneapp.exception.PhoneStorageFullException
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.flow.Flow

internal suspend fun collectUiState(
    fragment: ActivityGalleryTabFragment,
    flow: Flow<GalleryViewState>
) {
    flow.collect { state -> fragment.handleUiStateChange(state) }
}

internal suspend fun collectSourceType(
    fragment: ActivityGalleryTabFragment,
    flow: Flow<SourceType>
) {
    // For each new source type, the adapter is rebuilt first and then swipe-to-refresh is enabled
    // or disabled for that type.
    flow.collect { sourceType ->
        fragment.initAdapter(sourceType)
        fragment.shouldEnableOrDisableSwipeToRefresh(sourceType)
    }
}

internal suspend fun collectErrors(
    fragment: ActivityGalleryTabFragment,
    flow: Flow<Throwable?>
) {
    // Every error ends the refreshing state and hides both the empty message and the state layout
    // before an alert is shown.
    flow.collect { throwable ->
        fragment.activityViewModel.setRefreshingFinished()
        fragment.binding.llGalleryEmptyMessage.visibility = View.GONE
        fragment.binding.flStateLayoutContainer.visibility = View.GONE
        // A null throwable falls to the else branch, so showAlertError receives a null message.
        when (throwable) {
            is FailedDownloadMediaException ->
                fragment.showAlertError(
                    fragment.getString(R.string.gallery_media_download_failed_message)
                )

            else ->
                fragment.showAlertError(throwable?.localizedMessage)
        }
    }
}

internal suspend fun collectMediaActionResults(
    fragment: ActivityGalleryTabFragment,
    flow: Flow<Response<*>>
) {
    // Success shows the saved message. A storage-full error opens a dialog, and any other error
    // shows the generic download-failure text. Any other Response subtype is ignored.
    flow.collect { result ->
        when (result) {
            is Response.Success ->
                fragment.showAlert(
                    fragment.getString(R.string.gallery_media_saved_message)
                )
            is Response.Error -> if (result.exception is PhoneStorageFullException) {
                fragment.showPhoneStorageFullDialog()
            } else {
                fragment.showAlertError(
                    fragment.getString(R.string.gallery_media_download_failed_message)
                )
            }
            else -> Unit
        }
    }
}

internal suspend fun collectRefresh(
    fragment: ActivityGalleryTabFragment,
    flow: Flow<Boolean>
) {
    // False values are ignored, so only a true emission calls refresh.
    flow.collect { refresh ->
        if (refresh) {
            fragment.viewModel.refresh()
        }
    }
}
