/*
 * Runs a dashcam media gallery that shows items either from the cloud or from the dashcam's SD
 * card over Wi-Fi, depending on a gallery filter held by ActivityFiltersDataSource. Each filter
 * emission goes through handleFilterChange, which resets the list and uiState and decides whether
 * to reload through XCMediaManager. The manager's item stream is filtered for expiry and camera
 * view, then published as mediaItems and uiState, and its errors become states or error emissions.
 * Cloud items track "new" through a clicked-key list in AppPreferencesKt. SD card items track
 * "seen" through a capped JSON list in shared preferences, stored per device key.
 */
package com.calvabex.droneapp.features.activity.xc

import android.content.Context
import androidx.core.content.edit
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.MediaResult
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.core.XCMediaManager
import com.calvabex.droneapp.core.XCSettingsManager
import com.calvabex.droneapp.exception.FailedDeleteMediaException
import com.calvabex.droneapp.exception.NoMediaException
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.Response
import java.time.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * filtersDataSource defaults to the ActivityFiltersDataSource object itself, so reads and updates
 * go to that single instance unless a different one is injected.
 */
class GalleryViewModel(
    private val app: DroneMobileApplication,
    private val xcDeviceManager: XCDeviceManager,
    private val xcMediaManager: XCMediaManager,
    private val xcCloudSettingsManager: XCSettingsManager,
    private val filtersDataSource: ActivityFiltersDataSource = ActivityFiltersDataSource,
    private val appPreferencesKt: AppPreferencesKt,
    private val gson: Gson
) : ViewModel() {

    /**
     * Stays null until the first filter is handled, so handleFilterChange treats that first filter
     * as both a source change and a vehicle change.
     */
    private var previousFilter: GalleryFilter? = null

    /**
     * Updated only after handleFilterChange finishes, so while a change is being handled
     * filter.value still holds the old filter and filtersDataSource holds the new one.
     */
    private val _filter = MutableStateFlow(filtersDataSource.galleryFilter.value)
    val filter: StateFlow<GalleryFilter> = _filter

    private val _uiState: MutableStateFlow<GalleryViewState> = MutableStateFlow(GalleryViewState.IDLE)
    val uiState: StateFlow<GalleryViewState> = _uiState

    /**
     * A default MutableSharedFlow has no replay and no buffer, so an error emitted while nothing
     * collects is lost.
     */
    private val _error: MutableSharedFlow<Throwable> = MutableSharedFlow()
    var error: Flow<Throwable> = _error

    private val _isLoading = MutableLiveData<Boolean>()
    var isLoading: LiveData<Boolean> = _isLoading

    private val _isDataLoading = MutableLiveData<Boolean>()
    var isDataLoading: LiveData<Boolean> = _isDataLoading

    private val _isMoreDataLoading = MutableLiveData<Boolean>()
    var isMoreDataLoading: LiveData<Boolean> = _isMoreDataLoading

    private val _entryStarred = SingleMutableLiveData<MediaItem>()
    var entryStarred: LiveData<MediaItem> = _entryStarred

    private val _entryShared = SingleMutableLiveData<MediaItem>()
    var entryShared: LiveData<MediaItem> = _entryShared

    val fileDownloadResult: SharedFlow<Response<Boolean>> = xcMediaManager.fileDownloadResult

    private val _fileDeleted = SingleMutableLiveData<MediaItem>()
    var fileDeleted: LiveData<MediaItem> = _fileDeleted

    private val _galleryAction = SingleMutableLiveData<GalleryAction>()
    var galleryAction: LiveData<GalleryAction> = _galleryAction

    private val _mediaItems: MutableLiveData<List<MediaItem>> = MutableLiveData()
    val mediaItems: LiveData<List<MediaItem>> = _mediaItems

    /**
     * Changed only when a handled filter's source type differs from the previous one.
     */
    private val _dataSourceChanged = MutableStateFlow(SourceType.CLOUD)
    val dataSourceChanged: StateFlow<SourceType> = _dataSourceChanged

    private val _showUploadEventsDialogEvent = SingleMutableLiveData<Boolean>()
    val showUploadEventsDialogEvent: LiveData<Boolean> = _showUploadEventsDialogEvent

    /**
     * The source-type correction runs before the listener starts, so the corrected filter is
     * already in the data source when listening begins.
     */
    init {
        switchToSDCardSourceTypeIfDeviceDoesntSupportCloud()
        listenForFilterChanges()

        viewModelScope.launch {
            // Each Data result replaces the whole list: expired items are dropped, items are kept
            // by camera view, and SD card items are adjusted before publishing.
            xcMediaManager.mediaItems.collect {
                when (it) {
                    is MediaResult.Data -> {
                        //Filter all expired items
                        val castedItems = it.data.filter {
                            val localDate = DateTimeUtilsKt.dateToLocalDate(it.expirationDate)
                            // An item is dropped only when it is flagged isAboutToExpire and its
                            // expiration date counts as expired; unflagged items stay even if
                            // their date has passed.
                            !(it.isAboutToExpire && DateTimeUtilsKt.isMediaExpired(localDate))
                        }.filter {
                            (filter.value.cameraView.isFront() && it.hasFrontMedia()) ||
                                    (filter.value.cameraView.isRear() && it.hasRearMedia())
                        }.map {
                            //SD card media items are never new; the seen state comes from shared preferences
                            if (filter.value.sourceType.isSdCard) {
                                // isMediaSeen reads and parses the per-device preferences JSON
                                // again for every item.
                                it.copy(isNew = false, isSeen = isMediaSeen(it.key))
                            } else {
                                it
                            }
                        }
                        if (castedItems.isNotEmpty()) {
                            // Sets sourceType on the shared DATA value before assigning it; if
                            // uiState already holds DATA, StateFlow sees an equal value and emits
                            // nothing new.
                            _uiState.value = GalleryViewState.DATA.apply {
                                sourceType = filtersDataSource.galleryFilter.value.sourceType
                            }
                        } else {
                            _uiState.value = GalleryViewState.NO_MEDIA
                        }
                        _mediaItems.value = castedItems
                        // Pinging restarts after every data emission while the phone is on the
                        // selected dashcam's Wi-Fi.
                        if (isConnectedToSelectedDashcam()) {
                            startWiFiPinging()
                        }
                    }
                    is MediaResult.Empty -> {
                        _mediaItems.value = emptyList()
                        _uiState.value = GalleryViewState.IDLE
                    }
                }
            }
        }
        viewModelScope.launch {
            // NoMediaException always maps to NO_MEDIA. Other errors become WIFI_ERROR in SD card
            // mode and are forwarded to the error flow otherwise.
            xcMediaManager.error.collect { error ->
                when (error) {
                    is NoMediaException -> {
                        _uiState.value = GalleryViewState.NO_MEDIA
                    }
                    else -> {
                        if (filtersDataSource.galleryFilter.value.sourceType == SourceType.SD_CARD) {
                            _uiState.value = GalleryViewState.WIFI_ERROR
                        } else {
                            _error.emit(error)
                        }
                    }
                }
            }
        }
        viewModelScope.launch {
            // Only affects SD card mode. A reconnect sets IDLE even if DATA was showing, but the
            // list is not cleared here.
            xcDeviceManager.isWiFiConnected
                .collect { isWiFiConnected ->
                    if (filter.value.sourceType.isSdCard) {
                        if (!isWiFiConnected) {
                            _uiState.emit(GalleryViewState.WIFI_CONNECT_INSTRUCTIONS)
                        } else {
                            _uiState.emit(GalleryViewState.IDLE)
                        }
                    }
                }
        }
    }

    /**
     * Switches only when the selected vehicle explicitly reports false; a missing vehicle or a
     * null flag leaves the source as CLOUD.
     */
    private fun switchToSDCardSourceTypeIfDeviceDoesntSupportCloud() {
        // If source type is "Cloud" but currently selected device does not support cloud,
        // change source type to "SD Card"
        if (filtersDataSource.galleryFilter.value.sourceType == SourceType.CLOUD
            && filtersDataSource.galleryFilter.value.selectedVehicle?.isCloudMediaSupported == false
        ) {
            filtersDataSource.updateGalleryFilter(
                filtersDataSource.galleryFilter.value.copy(sourceType = SourceType.SD_CARD)
            )
        }
    }

    private fun listenForFilterChanges() {
        // The new filter is compared against previousFilter inside handleFilterChange, so both
        // fields must be updated after that call, not before.
        filtersDataSource.galleryFilter.onEach { newFilter ->
            handleFilterChange(newFilter)
            _filter.value = newFilter
            previousFilter = newFilter
        }
            .launchIn(viewModelScope)
    }

    /**
     * Clears the manager's cache, then does a full load that also empties the visible list;
     * refresh keeps the current list while reloading.
     */
    fun connectToDashcam() {
        xcMediaManager.clearCache()
        loadData()
    }

    fun refresh() {
        loadData(false)
    }

    /**
     * The filter is read from the data source when the coroutine runs, and the loading flag drops
     * when the manager's refresh returns.
     */
    private fun loadData(clearList: Boolean = true) {
        viewModelScope.launch {
            if (clearList) {
                _mediaItems.value = emptyList()
            }
            _isDataLoading.value = true

            xcMediaManager.refresh(filtersDataSource.galleryFilter.value)

            _isDataLoading.value = false
        }
    }

    fun loadMoreData() {
        viewModelScope.launch {
            _isMoreDataLoading.value = true

            xcMediaManager.loadMore(filtersDataSource.galleryFilter.value)

            _isMoreDataLoading.value = false
        }
    }

    /**
     * Decision table: a source change reloads cloud after dropping Wi-Fi, and reloads SD only if
     * connected. A vehicle-only change reloads cloud and drops Wi-Fi for SD. Any other change
     * reloads unless SD is selected without a connection.
     */
    private fun handleFilterChange(updatedFilter: GalleryFilter) {
        // A null previous filter counts as a change. For example, the first emission makes both
        // flags true.
        val isSourceChanged = previousFilter?.let { updatedFilter.sourceType != it.sourceType } ?: true
        val isVehicleChanged = previousFilter == null || (updatedFilter.selectedDeviceKey != previousFilter?.selectedDeviceKey)

        if (isSourceChanged) {
            _dataSourceChanged.value = updatedFilter.sourceType
        }
        initUiStateFromFilter(updatedFilter, isSourceChanged, isVehicleChanged)

        if (isSourceChanged) {
            if (updatedFilter.sourceType == SourceType.CLOUD) {
                // The cloud load starts only after the Wi-Fi disconnect returns, inside the same
                // coroutine.
                disconnectFromWifi {
                    loadData()
                }
            } else {
                // When switched to SD card, load only if connected to the selected dashcam
                if (isConnectedToSelectedDashcam()) {
                    loadData()
                }
            }
        } else if (isVehicleChanged) {
            if (updatedFilter.sourceType == SourceType.CLOUD) {
                loadData()
            } else {
                // Drops the connection to the previously selected dashcam; no load is started
                // here.
                disconnectFromWifi {}
            }
        } else if (!(updatedFilter.sourceType == SourceType.SD_CARD
                    && !isConnectedToSelectedDashcam())
        ) {
            loadData()
        }

        // The upload-events check also runs for the first filter, because previousFilter is null
        // then.
        if (isVehicleChanged) {
            checkIfNeedToShowUploadEventsDialog(updatedFilter.selectedDeviceKey)
        }
    }

    /**
     * Recomputed on every filter change; false when the selected device is not in app.vehicles.
     */
    var isCellularSupported = false
        private set

    private fun initUiStateFromFilter(
        galleryFilter: GalleryFilter,
        isSourceChanged: Boolean,
        isVehicleChanged: Boolean
    ) {
        val deviceResponse = app.vehicles.firstOrNull { it.deviceKey == galleryFilter.selectedDeviceKey }
        isCellularSupported = deviceResponse?.supportsXCCellularUsage() ?: false
        // Other filter changes keep the current list and state until the reload result replaces
        // them.
        if (isSourceChanged || isVehicleChanged) {

            // Transitioning to a new state, so reset the mediaItems list if...
            // - changing sourceType
            // - changing selected vehicle
            _mediaItems.value = emptyList()

            // Reset the uiState depending on the source type and the dashcam connection
            if (galleryFilter.sourceType == SourceType.SD_CARD) {
                if (isConnectedToSelectedDashcam()) {
                    _uiState.value = GalleryViewState.IDLE
                } else {
                    _uiState.value = GalleryViewState.WIFI_CONNECT_INSTRUCTIONS
                }
            } else {
                _uiState.value = GalleryViewState.IDLE
            }
        }
    }

    /**
     * Looks up the vehicle by the data source's key, so during handleFilterChange it uses the new
     * filter. Returns false if no vehicle matches.
     */
    private fun isConnectedToSelectedDashcam(): Boolean {
        val selectedVehicle = app.vehicles.firstOrNull {
            it.deviceKey == filtersDataSource.galleryFilter.value.selectedDeviceKey
        }
        return selectedVehicle?.let { xcDeviceManager.isConnectedToDashcam(it) } ?: false
    }

    /**
     * onFinish runs in viewModelScope only after disconnectWiFi returns, so it is skipped if the
     * scope is cancelled first.
     */
    private fun disconnectFromWifi(onFinish: (() -> Unit)) {
        viewModelScope.launch {
            xcDeviceManager.disconnectWiFi()
            onFinish.invoke()
        }
    }

    /**
     * isLoading stays true for the whole manager call. On success the returned item, not the
     * argument, is emitted.
     */
    fun setFavorite(mediaItem: MediaItem) {
        viewModelScope.launch {
            _isLoading.value = true
            when (val response = xcMediaManager.setFavorite(mediaItem)) {
                is Response.Success -> _entryStarred.value = response.data
                is Response.Error -> _error.emit(response.exception)
            }
            _isLoading.value = false
        }
    }

    /**
     * The same isLoading and error paths as setFavorite apply here.
     */
    fun shareWithDrone(mediaItem: MediaItem) {
        viewModelScope.launch {
            _isLoading.value = true
            // Toggles sharing by passing the inverse of the current flag. On success the updated
            // item is emitted.
            when (val response = xcMediaManager.shareWithDrone(mediaItem, !mediaItem.isSharedWithFirstech)) {
                is Response.Success -> _entryShared.value = response.data
                is Response.Error -> _error.emit(response.exception)
            }
            _isLoading.value = false
        }
    }

    fun delete(mediaItem: MediaItem) {
        viewModelScope.launch {
            _isLoading.value = true
            // On success the key is also removed from the clicked-key list. On error the manager's
            // exception is replaced by FailedDeleteMediaException.
            when (xcMediaManager.delete(mediaItem)) {
                is Response.Success -> {
                    appPreferencesKt.removeMediaKeyToClickedList(mediaItem.key)
                    _fileDeleted.value = mediaItem
                }
                is Response.Error -> _error.emit(FailedDeleteMediaException())
            }
            _isLoading.value = false
        }
    }

    fun setGalleryAction(action: GalleryAction) {
        _galleryAction.value = action
    }

    /**
     * A null selection becomes BOTH. The result is returned at once, and the manager gets
     * viewModelScope for any work it launches.
     */
    fun download(context: Context, mediaItem: MediaItem, selection: DownloadMediaSelection?)
            : MediaDownloadingResult {
        return xcMediaManager.download(
            context,
            viewModelScope,
            mediaItem,
            selection ?: DownloadMediaSelection.BOTH
        )
    }

    fun checkWiFiConnection() {
        if (filtersDataSource.galleryFilter.value.sourceType == SourceType.SD_CARD) {
            // Not applied while a load is running, while connected, or while WIFI_ERROR is shown,
            // so a reported Wi-Fi error is not replaced by the instructions.
            if (isDataLoading.value != true &&
                !isConnectedToSelectedDashcam() &&
                !hasWiFiError()
            ) {
                _mediaItems.value = emptyList()
                _uiState.value = GalleryViewState.WIFI_CONNECT_INSTRUCTIONS
            }
        }
    }

    /**
     * Unlike stopWiFiPinging, this checks the connection first.
     */
    fun startWiFiPinging() {
        if (isConnectedToSelectedDashcam()) {
            xcDeviceManager.startWiFiPinging()
        }
    }

    fun stopWiFiPinging() {
        xcDeviceManager.stopWiFiPinging()
    }

    /**
     * Cloud-only. Only a new item is recorded, then every item's isNew is recomputed against the
     * stored clicked list; for example, clicking new item A clears only A's flag.
     */
    fun onGalleryItemClicked(mediaItem: MediaItem) {
        //If SD card source type, then ignore it
        if (filter.value.sourceType.isSdCard)
            return

        if (!isNewMedia(mediaItem))
            return

        appPreferencesKt.addMediaKeyToClickedList(mediaItem.key)
        //Updated visibility to ItemsList
        _mediaItems.value = _mediaItems.value?.map {
            //if the clicked item was new and is not anymore, then change it to false
            it.copy(isNew = isNewMedia(it))
        }
    }

    /**
     * An item is new only if the server flagged it and its key is not yet in the clicked list.
     */
    private fun isNewMedia(mediaItem: MediaItem) =
        mediaItem.isNew && !appPreferencesKt.getClickedMediaKeyList().contains(mediaItem.key)

    private fun hasWiFiError(): Boolean {
        return _uiState.value == GalleryViewState.WIFI_ERROR
    }

    /**
     * The list is remapped only when the key was not already stored, which avoids a needless
     * LiveData update on repeat clicks.
     */
    fun onSDCardGalleryItemClicked(mediaItem: MediaItem) {
        //If cloud source type, then ignore it
        if (filter.value.sourceType.isCloud)
            return

        if (addMediaKeyToSeenList(mediaItem.key)) {
            _mediaItems.value = _mediaItems.value?.map {
                //mark the clicked item as seen
                if (mediaItem.key == it.key)
                    it.copy(isSeen = true)
                else
                    it
            }
        }
    }

    /**
     * Adds the key to the list of seen medias. If the list limit was reached, then
     * the first item of the list is removed.
     * Returns true if the item was added, false if the item was already on the list.
     */
    private fun addMediaKeyToSeenList(mediaKey: String): Boolean {
        // The list is read once here and again by isMediaSeen. With 500 stored keys, adding a
        // 501st drops index 0, so the stored size stays 500.
        val list = getSeenMediaList().toMutableList()
        if (!isMediaSeen(mediaKey)) {
            if (list.size >= MAX_SEEN_LIST_LIMIT)
                list.removeAt(0) //removes the first item, that will be the oldest one in the list
            list.add(mediaKey)
            setSeenMediaList(list)
            return true
        }
        return false
    }

    private fun getSeenMediaList(): List<String> {
        // Mode 0 is private mode. The key uses the published filter's device key, and a missing
        // value parses as null, which yields an empty list.
        val seenMediaListJson: String? = app.getSharedPreferences("PREFS_APP_CACHE", 0)
            .getString(KEY_SEEN_MEDIA_ID_LIST_CACHE(filter.value.selectedDeviceKey), null)
        val type = object : TypeToken<List<String?>?>() {}.type
        return gson.fromJson(seenMediaListJson, type) ?: emptyList()
    }

    private fun setSeenMediaList(list: List<String>) {
        // The KTX edit defaults to apply, so the write goes to disk asynchronously while the
        // in-memory preferences update right away.
        app.getSharedPreferences("PREFS_APP_CACHE", 0).edit() {
            putString(
                KEY_SEEN_MEDIA_ID_LIST_CACHE(filter.value.selectedDeviceKey),
                gson.toJson(list)
            )
        }
    }

    private fun isMediaSeen(mediaKey: String): Boolean = getSeenMediaList().contains(mediaKey)

    private fun checkIfNeedToShowUploadEventsDialog(deviceKey: String) {
        viewModelScope.launch {
            // True unless the user opted out for this device.
            val shouldDisplayDialogBySettings: Boolean = appPreferencesKt.getDoNotDisplayUploadEventsDialog(deviceKey).not()
            // Nothing is shown if the device is no longer in app.vehicles.
            val deviceResponse = app.vehicles.firstOrNull { it.deviceKey == deviceKey } ?: return@launch
            if (deviceResponse.supportsXCCellularUsage() == true && shouldDisplayDialogBySettings) {
                // Any non-Success response, or a Success with a value other than true, counts as
                // uploads not enabled, so a failed lookup can still show the dialog.
                val uploadEventsSettings = xcCloudSettingsManager.getAutoUploadEventsEnabled(deviceResponse)
                // Show the dialog only if upload events are not enabled in the cloud
                // and the reminder time has passed.
                val shouldDisplayDialogByCloud = uploadEventsSettings !is Response.Success || uploadEventsSettings.data != true
                val reminderTime = appPreferencesKt.getUploadEventsDialogReminderTime(deviceKey)
                // Before any reminder is stored, this depends on what the preferences return as
                // the default time.
                val isTimeToShowAgain = Instant.now().isAfter(reminderTime)

                if (shouldDisplayDialogByCloud && isTimeToShowAgain) {
                    _showUploadEventsDialogEvent.value = true
                }
            }
        }
    }

    /**
     * true enables cloud uploads and opts out of the dialog only on success, and failures are only
     * logged. false opts out right away without a network call.
     */
    fun enableUploadEvents(setValue: Boolean) {
        if (setValue) {
            viewModelScope.launch {
                val vehicle = app.vehicles.firstOrNull { it.deviceKey == filter.value.selectedDeviceKey } ?: return@launch
                val result = xcCloudSettingsManager.setAutoUploadEventsEnabled(vehicle, true)
                if (result is Response.Success) {
                    appPreferencesKt.setDoNotDisplayUploadEventsDialog(vehicle.deviceKey)
                    Timber.i("Upload events enabled")
                } else if (result is Response.Error) {
                    Timber.w(result.exception)
                }
            }
        } else {
            appPreferencesKt.setDoNotDisplayUploadEventsDialog(filter.value.selectedDeviceKey)
        }
    }

    fun setUploadEventsReminder() {
        val deviceKey = filter.value.selectedDeviceKey
        // 86400 seconds is 24 hours from now.
        val reminderTime: Instant = Instant.now().plusSeconds(86400) // add one day

        appPreferencesKt.setUploadEventsDialogReminderTime(deviceKey, reminderTime)
    }

    companion object {
        /**
         * Cap on stored seen keys per device; the oldest key is evicted first.
         */
        private const val MAX_SEEN_LIST_LIMIT = 500

        /**
         * Builds one preferences key per device; for example, device key "abc" gives
         * "KEY_SEEN_MEDIA_ID_LIST_CACHE_abc".
         */
        private fun KEY_SEEN_MEDIA_ID_LIST_CACHE(deviceKey: String) =
            "KEY_SEEN_MEDIA_ID_LIST_CACHE_${deviceKey}"
    }
}
