/*
 * Shows one camera view of a media item as an image and runs favorite, share, delete and download
 * actions on that item. A cloud item shows its thumbnail URL directly. An SD-card item reuses a
 * local thumbnail if one exists, or fetches the file over FTP and shrinks it. Each action launches
 * in viewModelScope, sets a loading flag, applies the manager's Response to LiveData or to
 * mediaItem, and sends failures to the error flow. Every action reads mediaItem and cameraChannel,
 * so switching the channel reloads the image.
 */
package com.calvabex.droneapp.features.activity.xc.imageviewer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCMediaManager
import com.calvabex.droneapp.exception.FailedDeleteMediaException
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.utils.MediaUtils
import com.calvabex.droneapp.utils.Response
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class ImageViewerViewModel(
    context: Context,
    private val xcDeviceManager: XCDeviceManager,
    private val xcMediaManager: XCMediaManager,
    cachedMediaItem: MediaItem,
    cachedCameraChannel: CameraChannel,
) : ViewModel() {

    private val _ftpImageFile = MutableLiveData<File>()
    val ftpImageFile: LiveData<File> = _ftpImageFile

    private val _cloudImageUrl = MutableLiveData<String>()
    val cloudImageUrl: LiveData<String> = _cloudImageUrl

    /**
     * A MutableSharedFlow with no replay, so errors emitted while nothing collects are not kept
     * for later collectors.
     */
    private val _error = MutableSharedFlow<Throwable>()
    var error: Flow<Throwable> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    var isLoading: LiveData<Boolean> = _isLoading

    private val _isFileLoading = MutableLiveData<Boolean>()
    var isFileLoading: LiveData<Boolean> = _isFileLoading

    private val _entryStarred = SingleMutableLiveData<MediaItem>()
    var entryStarred: LiveData<MediaItem> = _entryStarred

    private val _entryShared = SingleMutableLiveData<MediaItem>()
    var entryShared: LiveData<MediaItem> = _entryShared

    val fileDownloadResult: SharedFlow<Response<Boolean>> = xcMediaManager.fileDownloadResult

    private val _fileDeleted = SingleMutableLiveData<MediaItem>()
    var fileDeleted: LiveData<MediaItem> = _fileDeleted

    /**
     * Holds both the temporary FTP downloads and the finished thumbnails; a file here with the
     * media's bare file name counts as already cached in setImageInfo.
     */
    private val thumbnailsDir = MediaUtils.getFTPImageThumbnailsDir(context)

    var mediaItemToShowDetailsScreen: MediaItem? = null

    var cameraChannel = cachedCameraChannel
        private set

    /**
     * Replaced after a successful favorite or share call, so later actions send the updated flags
     * to the manager.
     */
    var mediaItem = cachedMediaItem

    private val _closeImageViewer = SingleMutableLiveData<Boolean>()
    var closeImageViewer: LiveData<Boolean> = _closeImageViewer

    /**
     * Runs after the properties above are initialized, which setImageInfo needs for thumbnailsDir
     * and the LiveData fields.
     */
    init {
        setImageInfo()

        viewModelScope.launch {
            xcMediaManager.error.collect {
                _error.emit(it)
            }
        }

        viewModelScope.launch {
            xcDeviceManager.isWiFiConnected.collect {
                // Losing Wi-Fi closes the viewer only for SD-card items; cloud items stay open.
                if (!it && mediaItem.sourceType == SourceType.SD_CARD) {
                    _closeImageViewer.value = true
                }
            }
        }
    }

    private fun setImageInfo() {
        // The `!!` throws if the item has no media for the selected channel.
        val mediaFile = when (cameraChannel) {
            CameraChannel.Front -> mediaItem.frontMedia!!
            CameraChannel.Rear -> mediaItem.rearMedia!!
        }

        when (mediaItem.sourceType) {
            SourceType.CLOUD -> {
                _cloudImageUrl.value = mediaFile.thumbnailUrl
            }
            SourceType.SD_CARD -> {
                val file = File(thumbnailsDir, mediaFile.fileName)

                if (file.exists()) {
                    _ftpImageFile.value = file
                } else {
                    // The download is asynchronous, so ftpImageFile is set only after the
                    // coroutine finishes.
                    downloadFTPImage(
                        filePath = mediaFile.fileUrl,
                        fileName = mediaFile.fileName
                    )
                }
            }
            else -> {}
        }
    }

    private fun downloadFTPImage(filePath: String, fileName: String) {
        viewModelScope.launch {
            _isFileLoading.value = true

            // The "temp_" prefix keeps the raw download apart from the final name that
            // setImageInfo checks for a cached thumbnail.
            val destinationFile = File(thumbnailsDir, "temp_$fileName")

            Timber.d("Downloading file: $fileName")

            xcDeviceManager.downloadFTPFile(
                filePath = filePath,
                fileName = fileName,
                fileOutputStream = FileOutputStream(destinationFile),
                progressCallback = {
                    // progress is not shown
                }
            ).let {
                when (it) {
                    is Response.Success -> {
                        val downloadedFile = MediaUtils.createThumbnailAndDeleteOriginal(
                            originalFilePath = destinationFile,
                            thumbnailFileDir = thumbnailsDir,
                            fileName = fileName
                        )

                        // If no thumbnail comes back, the raw temporary download is shown instead.
                        _ftpImageFile.value = downloadedFile ?: destinationFile
                    }
                    is Response.Error -> {
                        Timber.e("Error downloading file: ${it.message}")
                        _error.emit(it.exception)
                    }
                }
            }

            // Reached after both the success and the error branch, so the spinner is cleared
            // either way.
            _isFileLoading.value = false
        }
    }

    fun setFavorite() {
        viewModelScope.launch {
            _isLoading.value = true

            // On success the returned item becomes the new mediaItem and is also emitted to
            // entryStarred.
            xcMediaManager.setFavorite(mediaItem).let {
                when (it) {
                    is Response.Success -> {
                        Timber.d("Favorite set")
                        _entryStarred.value = it.data
                        mediaItem = it.data
                    }
                    is Response.Error -> {
                        Timber.e("Error setting favorite: ${it.message}")
                        _error.emit(it.exception)
                    }
                }
            }

            _isLoading.value = false
        }
    }

    fun shareWithDrone() {
        viewModelScope.launch {
            _isLoading.value = true

            // Toggles the current state: an item that is already shared is sent with doShare =
            // false, which unshares it.
            val doShare = !mediaItem.isSharedWithFirstech

            xcMediaManager.shareWithDrone(mediaItem, doShare).let {
                when (it) {
                    is Response.Success -> {
                        // This emits the updated item, as setFavorite does.
                        _entryShared.value = it.data
                        mediaItem = it.data
                    }
                    is Response.Error -> {
                        _error.emit(it.exception)
                    }
                }
            }

            _isLoading.value = false
        }
    }

    fun delete() {
        viewModelScope.launch {
            _isLoading.value = true

            xcMediaManager.delete(mediaItem).let {
                when (it) {
                    is Response.Success -> {
                        // Emits the item as it was before deletion, for observers to drop from
                        // their lists.
                        _fileDeleted.value = mediaItem
                    }
                    is Response.Error -> {
                        // The manager's own exception is replaced by a generic
                        // FailedDeleteMediaException.
                        _error.emit(FailedDeleteMediaException())
                    }
                }
            }

            _isLoading.value = false
        }
    }

    /**
     * Returns the manager's result at once while the work runs in viewModelScope. The current
     * channel picks the selection, so Rear downloads only the rear media.
     */
    fun download(context: Context): MediaDownloadingResult {
        val selection = when (cameraChannel) {
            CameraChannel.Front -> DownloadMediaSelection.FRONT
            CameraChannel.Rear -> DownloadMediaSelection.REAR
        }

        return xcMediaManager.download(
            context = context,
            coroutineScope = viewModelScope,
            mediaItem = mediaItem,
            downloadMediaSelection = selection
        )
    }

    fun switchCameraView() {
        // Flips the channel and reloads the image, which can start a new FTP download if that view
        // has no cached thumbnail.
        cameraChannel = when (cameraChannel) {
            CameraChannel.Front -> CameraChannel.Rear
            CameraChannel.Rear -> CameraChannel.Front
        }

        setImageInfo()
    }

    fun startWiFiPinging() {
        // Pings only for SD-card items while the phone is connected to the dashcam; null is passed
        // as the argument to the connection check.
        if (mediaItem.isSourceSDCard && xcDeviceManager.isConnectedToDashcam(null)) {
            xcDeviceManager.startWiFiPinging()
        }
    }

    fun stopWiFiPinging() {
        // Stops pinging unconditionally, even when startWiFiPinging skipped the start.
        xcDeviceManager.stopWiFiPinging()
    }
}
