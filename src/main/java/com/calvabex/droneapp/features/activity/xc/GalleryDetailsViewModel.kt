/*
 * ViewModel for the detail screen of one dashcam gallery item. It shows the item's front media if
 * there is any, otherwise its rear media. Coroutines started in init watch Wi-Fi state,
 * media-manager errors and the media list, and any of them can set navigateBack. downloadFTPImage
 * loads a full image over FTP into a temporary file and publishes a thumbnail made from it. Wi-Fi
 * pinging can start only for SD-card items while connected to the current vehicle's dashcam.
 */
package com.calvabex.droneapp.features.activity.xc

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.core.MediaResult
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCMediaManager
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.MediaUtils
import com.calvabex.droneapp.utils.Response
import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

class GalleryDetailsViewModel(
    context: Context,
    private val selectedVehicle: () -> VehicleResponse,
    private val xcDeviceManager: XCDeviceManager,
    private val xcMediaManager: XCMediaManager,
    val mediaItem: MediaItem,
) : ViewModel() {

    private val _isFileLoading = MutableStateFlow(false)
    var isFileLoading: StateFlow<Boolean> = _isFileLoading

    /**
     * Calls selectedVehicle() on every read, so the name follows whichever vehicle is selected at
     * that moment.
     */
    val vehicleName: String
        get() = selectedVehicle().vehicleName

    private val _ftpImageFile = MutableLiveData<File>()
    var ftpImageFile: LiveData<File> = _ftpImageFile

    private val _selectedMedia = MutableLiveData<MediaInfo>()
    var selectedMedia: LiveData<MediaInfo> = _selectedMedia

    private val _error = MutableSharedFlow<Throwable>()
    var error: Flow<Throwable> = _error

    /**
     * Exposes the manager's flow directly; this class never emits into it.
     */
    val fileDownloadResult: SharedFlow<Response<Boolean>> = xcMediaManager.fileDownloadResult

    private val thumbnailsDir = MediaUtils.getFTPImageThumbnailsDir(context)

    /**
     * Fixed at construction: Front whenever front media exists, Rear only otherwise.
     */
    val cameraChannel = if (mediaItem.hasFrontMedia()) CameraChannel.Front else CameraChannel.Rear

    private val _navigateBack = MutableStateFlow(false)
    var navigateBack: StateFlow<Boolean> = _navigateBack

    init {
        // Shows the media of the chosen channel, so a rear-only item starts on its rear file.
        _selectedMedia.value = if (cameraChannel == CameraChannel.Front) {
            mediaItem.frontMedia
        } else {
            mediaItem.rearMedia
        }

        // Monitoring connectivity for SD cards
        viewModelScope.launch {
            // Runs for the ViewModel's lifetime; only SD-card items react, since their files are
            // read over the dashcam's Wi-Fi.
            xcDeviceManager.isWiFiConnected.collect { isWifiConnected ->
                if (!isWifiConnected && mediaItem.sourceType == SourceType.SD_CARD) {
                    // If Wifi is disconnected and the media is from an SD card, go back
                    _navigateBack.emit(true)
                }
            }
        }

        _selectedMedia.value = if (cameraChannel == CameraChannel.Front) {
            mediaItem.frontMedia
        } else {
            mediaItem.rearMedia
        }

        viewModelScope.launch {
            // Forwards manager errors. This shared flow has no replay, so errors emitted while
            // nobody collects error are not kept for later collectors.
            xcMediaManager.error.collect {
                _error.emit(it)
            }
        }

        viewModelScope.launch {
            xcMediaManager.mediaItems.collect { result ->
                when (result) {
                    is MediaResult.Empty -> {
                        // An empty list means the shown item is gone too.
                        _navigateBack.value = true
                    }
                    is MediaResult.Data -> {
                        // Go back once the shown item is no longer in the list
                        _navigateBack.value = result.data.find {
                            it.fileNameWithoutChannelPrefixAndFileExtension == mediaItem.fileNameWithoutChannelPrefixAndFileExtension
                        } == null
                    }
                    else -> Unit
                }
            }
        }
    }

    fun download(context: Context, mediaItem: MediaItem, downloadMediaSelection: DownloadMediaSelection): MediaDownloadingResult {
        // Passes viewModelScope so work the manager launches there ends when this ViewModel is
        // cleared.
        return xcMediaManager.download(context, viewModelScope, mediaItem, downloadMediaSelection)
    }

    fun downloadFTPImage(galleryMedia: MediaInfo) {
        viewModelScope.launch {
            // Set before the download and cleared at the end after success, error or any other
            // response.
            _isFileLoading.value = true
            val fileName = galleryMedia.fileName
            // The temp_ prefix keeps the raw download apart from the thumbnail written into the
            // same directory under fileName.
            val tempFile = File(thumbnailsDir, "temp_$fileName")
            Timber.d("Downloading file: $fileName")

            val downloadResult = xcDeviceManager.downloadFTPFile(
                galleryMedia.fileUrl,
                fileName,
                tempFile.outputStream()
            ) { progress ->
                // Progress updates are ignored here
            }

            when (downloadResult) {
                is Response.Success -> {
                    // If no thumbnail comes back (null), the raw temporary file is shown instead.
                    val thumbnailsDirFile = MediaUtils.createThumbnailAndDeleteOriginal(tempFile, thumbnailsDir, fileName)
                    _ftpImageFile.value = thumbnailsDirFile ?: tempFile
                }

                is Response.Error -> {
                    Timber.e("Error downloading file: ${downloadResult.message}")
                    // The failure is sent to the same error stream that forwarded manager errors
                    // use.
                    _error.emit(downloadResult.exception)
                }

                else -> Unit
            }
            _isFileLoading.value = false
        }
    }

    fun startWiFiPinging() {
        // Needs both an SD-card source and an active connection to the current vehicle's dashcam.
        if (mediaItem.isSourceSDCard && xcDeviceManager.isConnectedToDashcam(selectedVehicle())) {
            xcDeviceManager.startWiFiPinging()
        }
    }

    fun stopWiFiPinging() {
        // Checks only the source, so it also runs when pinging was never started.
        if (mediaItem.isSourceSDCard) {
            xcDeviceManager.stopWiFiPinging()
        }
    }
}
