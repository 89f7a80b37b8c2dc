/*
 * Tracks gallery media downloads that run as WorkManager jobs, joining each job's live state and
 * progress with item details saved in MediaDownloadDataStore. getDownloadsInfo must be called
 * first, with a lifecycle owner and a source type. It picks the worker tag for that source and
 * publishes the matched items on a state flow, which readers receive sampled at 100 ms.
 * Cancelling, retrying and removing items all change the store and then reload the cached
 * mediaItems, so the observer matches later work updates against current details.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCMediaManager
import com.calvabex.droneapp.exception.DashcamWiFiNotConnectedException
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response
import java.util.UUID
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.sample
import timber.log.Timber

class GalleryDownloadsViewModel(
    private var xcMediaManager: XCMediaManager,
    private val workManager: WorkManager,
    private val dataStore: MediaDownloadDataStore,
    private val xcDeviceManager: XCDeviceManager,
    private val vehicleStorage: (id: String) -> VehicleResponse?,
) : ViewModel() {


    private val _downloads = MutableStateFlow<List<MediaDownloadItem>>(listOf())
    /**
     * sample(100) passes on at most the latest list in each 100 ms period, so rapid progress
     * updates are merged and readers may skip intermediate lists.
     */
    @OptIn(FlowPreview::class)
    val downloads: Flow<List<MediaDownloadItem>> = _downloads.sample(100)

    private val _error = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = _error

    val fileDownloadResult: SharedFlow<Response<Boolean>> = xcMediaManager.fileDownloadResult

    /**
     * Cache of the stored items, read once at construction and reloaded by refreshItems; the
     * observer uses it to turn work IDs into display items.
     */
    private var mediaItems: List<MediaDownloadItem> =
        dataStore.getMediaDownloadItems()

    /**
     * Stays CLOUD until getDownloadsInfo sets it.
     */
    private var mediaSourceType: SourceType = SourceType.CLOUD

    fun getDownloadsInfo(lifecycleOwner: LifecycleOwner, mediaSourceType: SourceType) {
        this.mediaSourceType = mediaSourceType
        // Only work carrying this tag is observed, so cloud and SD card queues are shown
        // separately.
        val tag = when (mediaSourceType) {
            SourceType.CLOUD -> "DASHCAM_GALLERY_CLOUD_DOWNLOAD_WORKER_TAG"
            SourceType.SD_CARD -> "DASHCAM_GALLERY_SDCARD_DOWNLOAD_WORKER_TAG"
        }

        // Each call registers one more observer bound to lifecycleOwner's lifecycle.
        workManager
            .getWorkInfosByTagLiveData(tag)
            .observe(lifecycleOwner) { itemsList ->
                itemsList?.let {
                    val newItems = itemsList.mapNotNull { item ->
                        val totalProgress = item.progress.getInt(
                            "worker_key_progress",
                            0,
                        )

                        // FAILED, CANCELLED and BLOCKED all map to DownloadFailed.
                        val status = when(item.state) {
                            WorkInfo.State.FAILED -> GalleryDownloadStatus.DownloadFailed
                            WorkInfo.State.CANCELLED -> GalleryDownloadStatus.DownloadFailed
                            WorkInfo.State.BLOCKED -> GalleryDownloadStatus.DownloadFailed

                            WorkInfo.State.ENQUEUED -> GalleryDownloadStatus.Enqueued
                            WorkInfo.State.RUNNING -> GalleryDownloadStatus.Downloading
                            WorkInfo.State.SUCCEEDED -> GalleryDownloadStatus.Downloaded
                        }

                        // Cancelled work is left out and its stored details are deleted, so it
                        // cannot come back on a later update.
                        if (item.state == WorkInfo.State.CANCELLED) {
                            removeMediaItemById(item.id)
                            return@mapNotNull null
                        }

                        // Work with no stored item gives null and mapNotNull drops it; a found
                        // item is copied with the latest progress and status.
                        mediaItems.find { it.workId == item.id }?.copy(
                            progress = totalProgress,
                            status = status
                        )
                    }

                    // Newest timestamp first, for example 300 before 200 before 100.
                    _downloads.value = newItems.sortedByDescending { it.timestamp }
                }
            }
    }

    fun cancelDownload(item: MediaDownloadItem) {
        Timber.d("cancelDownload: ${item.workId}")
        // The item disappears from the shown list at once, without waiting for the observer to
        // run.
        val updatedItems = _downloads.value.filter { it.workId != item.workId }
        _downloads.value = updatedItems
        removeMediaItemById(item.workId)
        this.workManager.cancelWorkById(item.workId)
    }

    fun retryDownload(context: Context, item: MediaDownloadItem) : MediaDownloadingResult {
        // SD card items need the vehicle found by deviceKey and a live dashcam connection; cloud
        // items skip this check.
        if(item.sourceType == SourceType.SD_CARD) {
            val vehicle = vehicleStorage.invoke(item.deviceKey)

            if(vehicle == null || !xcDeviceManager.isConnectedToDashcam(vehicle)) {
                // apply sets the error on the ERROR value itself before it is returned.
                return MediaDownloadingResult.ERROR.apply { error = DashcamWiFiNotConnectedException() }
            }
        }

        val result = xcMediaManager.restartDownload(context, viewModelScope ,item)
        // The cache is reloaded so the observer can match the restarted work.
        refreshItems()
        return result
    }

    /**
     * Deletes the item from the store first, then reloads the cache, so both stay in step.
     */
    private fun removeMediaItemById(id: UUID) {
        this.dataStore.removeMediaItemById(id)
        refreshItems()
    }

    private fun refreshItems() {
        mediaItems = dataStore.getMediaDownloadItems()
    }

    fun startWiFiPinging()
    {
        // Pinging starts only when isConnectedToDashcam(null) reports a connection.
        if (xcDeviceManager.isConnectedToDashcam(null)) {
            xcDeviceManager.startWiFiPinging()
        }
    }

    fun stopWiFiPinging(){
        xcDeviceManager.stopWiFiPinging()
    }

}
