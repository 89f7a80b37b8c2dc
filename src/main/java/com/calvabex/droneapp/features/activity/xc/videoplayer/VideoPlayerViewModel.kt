/*
 * Drives a full-screen video player for a vehicle's cameras and publishes a StreamInfo with a URL
 * and an optional socket factory for the view to open. What it plays is chosen by playerConfig: a
 * Wi-Fi live or preview stream, an LTE live stream, or a gallery media item. The init block seeds
 * the media item and camera channel, reads the mic setting, and subscribes to device flows, so a
 * Wi-Fi connection starts playback and LTE status updates become stream info or errors.
 * currentCameraChannel is shared state: switching it rebuilds the Wi-Fi live URL or restarts
 * gallery playback for the other camera. Photo, panic, mic, favorite, share, delete and download
 * call the managers and report through LiveData, and most failures are emitted on the single error
 * flow.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCMediaManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.core.repository.XCCommandRepository
import com.calvabex.droneapp.core.wifi.WiFiManager
import com.calvabex.droneapp.exception.DeviceKeyInvalid
import com.calvabex.droneapp.exception.FailedDeleteMediaException
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.features.home.MicState
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.VideoPlayerConfig
import com.calvabex.droneapp.models.xc.LTEStreamStatus
import com.calvabex.droneapp.models.xc.StreamStatus
import com.calvabex.droneapp.utils.Response
import javax.net.SocketFactory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * selectedVehicle is a function that is invoked at every use, so each request is built from the
 * vehicle returned at that moment rather than one captured at construction.
 */
class VideoPlayerViewModel(
    private val selectedVehicle: () -> VehicleResponse,
    private val xcDeviceManager: XCDeviceManager,
    private val xcSettingsManager: XCSettingsManager,
    private val xcCommandRepository: XCCommandRepository,
    private val xcMediaManager: XCMediaManager,
    private val wifiManager: WiFiManager,
    val playerConfig: VideoPlayerConfig,
    private val cachedMediaItem: MediaItem?,
    private val cachedCameraChannel: CameraChannel?,
    private val appPreferencesKt: AppPreferencesKt
) : ViewModel() {

    /**
     * Each value is a playback target. restartVideoPlayback re-posts the current value to reopen
     * it, and switchCamera reads its socketFactory back to rebuild the Wi-Fi live URL.
     */
    private val _streamInfo = SingleMutableLiveData<StreamInfo>()
    val streamInfo: LiveData<StreamInfo> = _streamInfo

    private val _isCameraSwitchAvailable = MutableLiveData<Boolean>()
    val isCameraSwitchAvailable: LiveData<Boolean> = _isCameraSwitchAvailable

    private val _isVideoPlaybackStopped = MutableLiveData<Boolean>()
    val isVideoPlaybackStopped: LiveData<Boolean> = _isVideoPlaybackStopped

    /**
     * Starts true because the default channel is Front. Only setCameraChannel updates it, to true
     * for Front and false for Rear; initWithMediaItem leaves it unchanged.
     */
    private val _isAudioRecordingAvailable = MutableLiveData(true)
    val isAudioRecordingAvailable: LiveData<Boolean> = _isAudioRecordingAvailable

    private val _isAudioRecordingEnabled = MutableLiveData<MicState>()
    val isAudioRecordingEnabled: LiveData<MicState> = _isAudioRecordingEnabled

    private val _isPanicActivated = MutableLiveData<Boolean>()
    val isPanicActivated: LiveData<Boolean> = _isPanicActivated

    private val _photoTakenSuccessfully = SingleMutableLiveData<Boolean>()
    val photoTakenSuccessfully: LiveData<Boolean> = _photoTakenSuccessfully

    private val _isWiFiVideoLoading = MutableLiveData<Boolean>()
    val isWiFiVideoLoading: LiveData<Boolean> = _isWiFiVideoLoading

    private val _isLoadingMedia = MutableLiveData<Boolean>()
    val isLoadingMedia: LiveData<Boolean> = _isLoadingMedia

    private val _isActionLoading = MutableLiveData<Boolean>()
    val isActionLoading: LiveData<Boolean> = _isActionLoading

    /**
     * A MutableSharedFlow with no replay and no buffer: emit suspends until current collectors
     * take the value, and a value emitted while nothing collects is lost.
     */
    internal val _error = MutableSharedFlow<Throwable>()
    val error: Flow<Throwable> = _error

    private var _entryStarred = SingleMutableLiveData<MediaItem>()
    var entryStarred: LiveData<MediaItem> = _entryStarred

    private var _entryShared = SingleMutableLiveData<MediaItem>()
    var entryShared: LiveData<MediaItem> = _entryShared

    var mediaItemToShowDetailsScreen: MediaItem? = null

    val fileDownloadResult: Flow<Response<Boolean>> = xcMediaManager.fileDownloadResult

    private var _fileDeleted = SingleMutableLiveData<MediaItem>()
    var fileDeleted: LiveData<MediaItem> = _fileDeleted

    /**
     * Changed only by initWithMediaItem and setCameraChannel; the URL and media selection in the
     * playback paths, photo capture and download all read it.
     */
    private var currentCameraChannel: CameraChannel = CameraChannel.Front
    val cameraChannel get() = currentCameraChannel

    /**
     * Starts from the cached item and may stay null until loadMedia succeeds; every media action
     * returns early while it is null.
     */
    internal val _mediaItem = MutableLiveData(cachedMediaItem)
    val mediaItem: LiveData<MediaItem?> = _mediaItem

    internal val _closeVideoPlayer = SingleMutableLiveData<Boolean>()
    val closeVideoPlayer: LiveData<Boolean> = _closeVideoPlayer

    /**
     * Order matters: initWithMediaItem sets camera-switch availability from the media, and the
     * vehicle block below then overwrites it. For example, a media item with both channels under
     * the LTE live config still ends with false.
     */
    init {
        initWithMediaItem(cachedMediaItem, cachedCameraChannel)
        getAudioRecordingEnabled()

        selectedVehicle().let {
            _isCameraSwitchAvailable.value = it.hasRearCamera() && !playerConfig.isLiveViewLte()
            _isPanicActivated.value = it.isPanicOn
        }

        // Only LTE statuses are handled; any other stream status type is ignored here.
        xcDeviceManager.streamStatus.onEach {
            if (it is LTEStreamStatus) {
                handleLTEStreamStatus(it)
            }
        }.launchIn(viewModelScope)

        // Every true emission calls startStreamOrVideo again, so a reconnect restarts playback for
        // the current config.
        xcDeviceManager.isWiFiConnected.onEach {
            if (it) {
                startStreamOrVideo()
            }
        }.launchIn(viewModelScope)

        xcMediaManager.error.onEach { _error.emit(it) }.launchIn(viewModelScope)
    }

    /**
     * A null item is ignored and keeps the previous state. Channel choice: an explicit channel
     * wins, otherwise Front if front media exists, else Rear. For example, a rear-only item with a
     * null channel gives Rear. Switching is offered only for non-stream items that have both
     * channels.
     */
    fun initWithMediaItem(mediaItem: MediaItem?, cameraChannel: CameraChannel?) {
        mediaItem ?: return
        _mediaItem.value = mediaItem
        currentCameraChannel = cameraChannel ?: if (mediaItem.hasFrontMedia()) CameraChannel.Front else CameraChannel.Rear
        _isCameraSwitchAvailable.value = !mediaItem.isStream && mediaItem.hasBothCameraChannels()
    }

    /**
     * A null or empty device key emits DeviceKeyInvalid, and a null or zero mediaId emits
     * IllegalArgumentException; in both cases nothing is loaded.
     */
    fun loadMedia(deviceKey: String?, mediaId: Int?) {
        if (deviceKey.isNullOrEmpty()) {
            viewModelScope.launch { _error.emit(DeviceKeyInvalid()) }
            return
        }

        if (mediaId == null || mediaId == 0) {
            viewModelScope.launch { _error.emit(IllegalArgumentException("mediaId not found")) }
            return
        }

        viewModelScope.launch {
            _isLoadingMedia.value = true
            when (val result = xcMediaManager.loadMedia(deviceKey, mediaId, true)) {
                is Response.Success -> {
                    // The channel is found by matching the id. With frontMedia.id 10, rearMedia.id
                    // 11 and mediaId 11 the result is Rear. If neither id matches, it stays Front
                    // and the rear media is dropped.
                    var channel = CameraChannel.Front
                    if (result.data?.frontMedia?.id == mediaId) {
                        channel = CameraChannel.Front
                    } else if (result.data?.rearMedia?.id == mediaId) {
                        channel = CameraChannel.Rear
                    }
                    // Keep only the media of the camera the requested id belongs to
                    val item = when (channel) {
                        CameraChannel.Front -> result.data!!.copy(rearMedia = null)
                        CameraChannel.Rear -> result.data!!.copy(frontMedia = null)
                    }
                    initWithMediaItem(item, channel)
                    // Runs after initWithMediaItem so playback uses the channel and item just set.
                    startStreamOrVideo()
                }

                is Response.Error -> _error.emit(result.exception)
            }
            // Cleared after both success and error, once the when block has finished.
            _isLoadingMedia.value = false
        }
    }

    /**
     * Skipped for STANDARD_FULL_SCREEN, so the mic state stays unset in gallery playback. Other
     * configs read the setting once at creation.
     */
    private fun getAudioRecordingEnabled() {
        if (playerConfig == VideoPlayerConfig.STANDARD_FULL_SCREEN) return

        viewModelScope.launch {
            when (val response = xcSettingsManager.getAudioRecordingEnabled(selectedVehicle())) {
                is Response.Success -> {
                    _isAudioRecordingEnabled.value = MicState(response.data, false)
                }
                is Response.Error -> {
                    Timber.w("Error getting audio recording enabled: ${response.message}")
                    _error.emit(response.exception)
                }
            }
        }
    }

    /**
     * Suspends because a failure is emitted on the error flow. Streaming publishes the URL with no
     * socket factory, Failed without an exception does nothing, and other statuses are ignored.
     */
    suspend fun handleLTEStreamStatus(streamStatus: LTEStreamStatus) {
        when (streamStatus.status) {
            StreamStatus.Streaming -> _streamInfo.value = StreamInfo(streamStatus.streamUrl, null)
            StreamStatus.Failed -> streamStatus.exception?.let { ex -> _error.emit(ex) }
            else -> {}
        }
    }

    /**
     * A null channel is ignored. Audio recording is marked available only on the front camera.
     */
    fun setCameraChannel(cameraChannel: CameraChannel?) {
        cameraChannel?.let {
            currentCameraChannel = it
            _isAudioRecordingAvailable.value = it == CameraChannel.Front
        }
    }

    /**
     * The channel is flipped first so the rebuild below already uses the new camera. For Wi-Fi
     * live, the socket factory of the current stream is reused, so if no stream exists yet nothing
     * restarts. For gallery playback, the stop uses restart = true so isVideoPlaybackStopped stays
     * unset.
     */
    fun switchCamera() {
        setCameraChannel(if (cameraChannel == CameraChannel.Front) CameraChannel.Rear else CameraChannel.Front)

        when (playerConfig) {
            VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN -> _streamInfo.value?.socketFactory?.let {
                initWiFiStreamInfo(it)
            }

            VideoPlayerConfig.STANDARD_FULL_SCREEN -> {
                stopVideoPlayback(restart = true)
                startGalleryVideoPlayback()
            }

            else -> {}
        }
    }

    /**
     * Wi-Fi live and preview both start the Wi-Fi stream. LTE reads the current streamStatus value
     * once instead of waiting for the next emission. Any other config does nothing.
     */
    fun startStreamOrVideo() {
        when (playerConfig) {
            VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN, VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN -> {
                startWiFiStream()
            }

            VideoPlayerConfig.STANDARD_FULL_SCREEN -> {
                startGalleryVideoPlayback()
            }

            VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN -> viewModelScope.launch {
                handleLTEStreamStatus(xcDeviceManager.streamStatus.value)
            }

            else -> {}
        }
    }

    /**
     * SD card media needs the device's current playback stopped first; FTP playback starts only in
     * the stop callback, which runs only when the stop succeeds. Other sources use the media of
     * the current channel: items stored in KVS resolve a URL by key, and the rest play fileUrl
     * directly. If that channel has no media, nothing is published.
     */
    private fun startGalleryVideoPlayback() {
        with(_mediaItem.value) {
            if (this?.sourceType == SourceType.SD_CARD) {
                stopVideoPlayback(true) {
                    startFTPVideoPlayback()
                }
            } else if (this != null) {
                val mediaInfo = if (cameraChannel == CameraChannel.Front) frontMedia else rearMedia

                mediaInfo?.let {
                    if (isStoredInKVS) {
                        startGalleryStreamPlayback(it.key)
                    } else {
                        _streamInfo.value = StreamInfo(it.fileUrl, null)
                    }
                }
            }
        }
    }

    /**
     * The stream URL is fetched from the vehicle's device key and the media key; on success it
     * replaces the current stream info.
     */
    private fun startGalleryStreamPlayback(streamUUID: String) {
        viewModelScope.launch {
            val deviceKey = selectedVehicle().deviceKey
            when (val response = xcDeviceManager.getSavedKVSStreamUrl(deviceKey, streamUUID)) {
                is Response.Success -> {
                    _streamInfo.value = StreamInfo(response.data, null)
                }

                is Response.Error -> _error.emit(response.exception)
            }
        }
    }

    /**
     * Success returns a SocketFactory, which is paired with the channel's fixed stream URL. The
     * loading flag is cleared after either outcome.
     */
    private fun startWiFiStream() {
        viewModelScope.launch {
            _isWiFiVideoLoading.value = true
            when (val response = xcDeviceManager.startWiFiStream(selectedVehicle())) {
                is Response.Success -> initWiFiStreamInfo(response.data)
                is Response.Error -> _error.emit(response.exception)
            }
            _isWiFiVideoLoading.value = false
        }
    }

    /**
     * A null media item clears the loading flag and stops. The URL joins the channel's fileUrl and
     * fileName with a slash, so "dir" and "clip.mp4" give "dir/clip.mp4". The device's response is
     * published as the stream info as is.
     */
    private fun startFTPVideoPlayback() {
        viewModelScope.launch {
            _isWiFiVideoLoading.value = true
            val item = _mediaItem.value ?: run {
                _isWiFiVideoLoading.value = false
                return@launch
            }
            val ftpUrl = if (cameraChannel == CameraChannel.Front) {
                item.frontMedia?.fileUrl + "/" + (item.frontMedia?.fileName)
            } else {
                item.rearMedia?.fileUrl + "/" + (item.rearMedia?.fileName)
            }
            when (val response = xcDeviceManager.startVideoPlayback(ftpUrl)) {
                is Response.Success -> _streamInfo.value = response.data
                is Response.Error -> _error.emit(response.exception)
            }
            _isWiFiVideoLoading.value = false
        }
    }

    /**
     * The SD card check comes first, so SD card media under a Wi-Fi config takes the device stop
     * path. There the callback runs only on success. In the Wi-Fi branch the stop result is not
     * checked. With restart = true none of the branches sets the stopped flag.
     */
    fun stopVideoPlayback(
        restart: Boolean = false, onWiFiVideoPlayBackStopped: () -> Unit = {}
    ) {
        if (mediaItem.value?.sourceType == SourceType.SD_CARD) {
            viewModelScope.launch {
                _isWiFiVideoLoading.value = true

                when (val response = xcDeviceManager.stopVideoPlayback()) {
                    is Response.Success -> {
                        onWiFiVideoPlayBackStopped.invoke()
                        if (!restart) {
                            _isVideoPlaybackStopped.value = true
                        }
                    }

                    is Response.Error -> _error.emit(response.exception)
                }
                _isWiFiVideoLoading.value = false
            }
        } else if (playerConfig in listOf(
                VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN, VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN
            )
        ) {
            viewModelScope.launch {
                xcDeviceManager.stopWiFiStream()
                if (!restart) {
                    _isVideoPlaybackStopped.value = true
                }
            }
        } else if (!restart) {
            _isVideoPlaybackStopped.value = true
        }
    }

    /**
     * Assigns the same value again so observers receive it once more; does nothing when there is
     * no stream yet.
     */
    fun restartVideoPlayback() {
        _streamInfo.value?.let {
            _streamInfo.value = it
        }
    }

    /**
     * The URL depends only on the current channel and comes from two constants; the socket factory
     * from startWiFiStream is carried along with it.
     */
    private fun initWiFiStreamInfo(socketFactory: SocketFactory) {
        val rtspUrl = if (cameraChannel == CameraChannel.Front) {
            Constants.XC_FTP_FRONT_STREAM_URL
        } else {
            Constants.XC_FTP_REAR_STREAM_URL
        }
        _streamInfo.value = StreamInfo(rtspUrl, socketFactory)
    }

    /**
     * A null URL is ignored and leaves the current stream in place.
     */
    fun setLTEStreamUrl(streamUrl: String?) {
        streamUrl?.let {
            _streamInfo.value = StreamInfo(it, null)
        }
    }

    /**
     * Returns early while another action is loading, so repeated taps do not send overlapping
     * requests. The capture counts as a live stream only under LIVE_VIEW_WIFI_FULL_SCREEN.
     */
    fun takePhoto() {
        if (_isActionLoading.value == true) return
        viewModelScope.launch {
            _isActionLoading.value = true
            val isLiveStream = playerConfig == VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN
            when (val response = xcDeviceManager.captureImage(selectedVehicle(), cameraChannel, isLiveStream)) {
                is Response.Success -> {
                    Timber.d("Photo taken")
                    _photoTakenSuccessfully.value = true
                }

                is Response.Error -> {
                    Timber.e("Error taking photo: ${response.message}")
                    _error.emit(response.exception)
                }
            }
            _isActionLoading.value = false
        }
    }

    fun sendPanic() {
        if (_isActionLoading.value == true) return
        viewModelScope.launch {
            _isActionLoading.value = true

            when (val response = xcCommandRepository.sendPanic(selectedVehicle())) {
                is Response.Success -> {
                    Timber.d("Panic sent")
                    // The panic state shown is whatever the server returned, not simply true.
                    _isPanicActivated.value = response.data
                }

                is Response.Error -> {
                    Timber.e("Error sending panic: ${response.message}")
                    _error.emit(response.exception)
                }
            }
            _isActionLoading.value = false
        }
    }

    /**
     * The requested state is the inverse of the current one, and an unknown state requests false.
     * For example, if the mic is currently enabled, false is sent. Both Wi-Fi configs count as
     * Wi-Fi mode.
     */
    fun toggleMic() {
        if (_isActionLoading.value == true) return
        viewModelScope.launch {
            _isActionLoading.value = true
            val isWiFiMode = playerConfig == VideoPlayerConfig.LIVE_VIEW_WIFI_FULL_SCREEN || playerConfig == VideoPlayerConfig.WIFI_PREVIEW_FULL_SCREEN

            val isMicOn = isAudioRecordingEnabled.value?.let {
                !it.isMicEnabled
            } ?: false

            when (val response =
                xcDeviceManager.setAudioRecordingEnabled(selectedVehicle(), isMicOn, isWiFiMode)) {
                is Response.Success -> {
                    // Only on success is the requested value stored as the new mic state; on error
                    // the previous state stays.
                    _isAudioRecordingEnabled.value = MicState(isMicOn, true)
                }

                is Response.Error -> {
                    Timber.e("Error setting audio recording enabled: ${response.message}")
                    _error.emit(response.exception)
                }
            }
            _isActionLoading.value = false
        }
    }

    /**
     * There is no action-loading guard here. On success the returned item is both sent as a
     * starred event and made the current item.
     */
    fun setFavorite() {
        val item = mediaItem.value ?: return

        viewModelScope.launch {
            _isActionLoading.value = true
            when (val response = xcMediaManager.setFavorite(item)) {
                is Response.Success -> {
                    Timber.d("Favorite set")
                    _entryStarred.value = response.data
                    _mediaItem.value = response.data
                }

                is Response.Error -> {
                    Timber.e("Error setting favorite: ${response.message}")
                    _error.emit(response.exception)
                }
            }
            _isActionLoading.value = false
        }
    }

    fun shareWithDrone() {
        val item = mediaItem.value ?: return

        viewModelScope.launch {
            _isActionLoading.value = true
            // Requests the opposite of the item's current shared flag.
            val isShared = !item.isSharedWithFirstech
            when (val response = xcMediaManager.shareWithDrone(item, isShared)) {
                is Response.Success -> {
                    // This publishes the item as returned by the server, with its new shared flag.
                    _entryShared.value = response.data
                    _mediaItem.value = response.data
                }

                is Response.Error -> _error.emit(response.exception)
            }
            _isActionLoading.value = false
        }
    }

    fun delete() {
        val item = mediaItem.value ?: return

        viewModelScope.launch {
            _isActionLoading.value = true
            when (val response = xcMediaManager.delete(item)) {
                is Response.Success -> {
                    // On success the item's key is removed from the stored clicked list. Any
                    // failure is replaced by FailedDeleteMediaException, and the original
                    // exception is not emitted.
                    appPreferencesKt.removeMediaKeyToClickedList(item.key)
                    // This publishes the current mediaItem value, not the item captured
                    // before the call.
                    _fileDeleted.value = mediaItem.value
                }

                is Response.Error -> _error.emit(FailedDeleteMediaException())
            }
            _isActionLoading.value = false
        }
    }

    /**
     * The default selection follows the current channel and any non-null selection overrides it.
     * For example, Rear with a null selection downloads REAR. Returns ERROR when there is no media
     * item; otherwise the manager's result is returned.
     */
    fun download(
        context: Context,
        downloadMediaSelection: DownloadMediaSelection?
    ): MediaDownloadingResult {
        var camera = if (cameraChannel == CameraChannel.Front) {
            DownloadMediaSelection.FRONT
        } else {
            DownloadMediaSelection.REAR
        }

        downloadMediaSelection?.let {
            camera = it
        }

        return mediaItem.value?.let { media ->
            xcMediaManager.download(
                context, viewModelScope, media, camera
            )
        } ?: MediaDownloadingResult.ERROR
    }

    /**
     * Pinging starts only for SD card items and only when the device manager reports a connection
     * to the vehicle's dashcam.
     */
    fun startWiFiPinging() {
        mediaItem.value?.let { item ->
            if (item.isSourceSDCard && xcDeviceManager.isConnectedToDashcam(selectedVehicle())) {
                xcDeviceManager.startWiFiPinging()
            }
        }
    }

    /**
     * Only the SD card check applies here; the dashcam connection is not checked when stopping.
     */
    fun stopWiFiPinging() {
        mediaItem.value?.let { item ->
            if (item.isSourceSDCard) {
                xcDeviceManager.stopWiFiPinging()
            }
        }
    }

    /**
     * This and the other LTE methods below act only under LIVE_VIEW_LTE_FULL_SCREEN and do nothing
     * in other configs.
     */
    fun startLTEPinging() {
        if (playerConfig == VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN) {
            viewModelScope.launch {
                xcDeviceManager.startLTEPinging(selectedVehicle())
            }
        }
    }

    fun stopLTEPinging() {
        if (playerConfig == VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN) {
            xcDeviceManager.stopLTEPinging()
        }
    }

    /**
     * The stop request for the selected vehicle runs in viewModelScope, and its result is not
     * checked.
     */
    fun stopLTEStream() {
        if (playerConfig == VideoPlayerConfig.LIVE_VIEW_LTE_FULL_SCREEN) {
            viewModelScope.launch {
                xcDeviceManager.stopLTEStream(selectedVehicle())
            }
        }
    }
}
