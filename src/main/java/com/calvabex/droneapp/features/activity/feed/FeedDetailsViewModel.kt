/*
 * Holds one feed entry and manages its front and rear camera media: loading the media, tracking
 * which thumbnails the user has opened, and asking the vehicle to upload a file over LTE, with
 * results exposed as LiveData. init must run first, because every other entry point reads the
 * stored feedEntry and reports DeviceKeyInvalid while it is null. When the entry has media,
 * initializeMedia picks one loadMedia overload by ids or file names, then collects the media
 * manager's feedMediaItems flow, which is what actually publishes mediaItem and updatedFeedEntry.
 * Upload state is shared through preferences: a successful request stores the file name and a
 * per-device timestamp, and a later load that returns that file name clears the name again.
 */
package com.calvabex.droneapp.features.activity.feed

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.MediaResult
import com.calvabex.droneapp.core.XCMediaManager
import com.calvabex.droneapp.core.repository.XCCommandRepository
import com.calvabex.droneapp.exception.CloudStorageFullException
import com.calvabex.droneapp.exception.DeviceKeyInvalid
import com.calvabex.droneapp.exception.NotEnoughCellularDataException
import com.calvabex.droneapp.exception.NotFoundException
import com.calvabex.droneapp.features.activity.feed.model.FeedEntry
import com.calvabex.droneapp.features.activity.feed.model.hasBothFrontAndRearMedia
import com.calvabex.droneapp.features.activity.feed.model.hasFrontMedia
import com.calvabex.droneapp.features.activity.feed.model.hasMedia
import com.calvabex.droneapp.features.activity.feed.model.hasRearMedia
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Response
import java.time.LocalDateTime
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.launch

/**
 * vehicleStorage maps a device key to its VehicleResponse; only the cloud-storage and
 * cellular-data flags of that response are read here.
 */
class FeedDetailsViewModel(
    private val xcCommandRepository: XCCommandRepository,
    private val xcMediaManager: XCMediaManager,
    private val appPreferencesKt: AppPreferencesKt,
    private val vehicleStorage: (deviceKey: String) -> VehicleResponse,
): ViewModel() {

    /**
     * Set by init; until then every device-key check fails, since the key is read through this
     * nullable reference.
     */
    private var feedEntry: FeedEntry? = null

    private val _error = SingleMutableLiveData<Throwable>()
    val error: LiveData<Throwable> = _error

    /**
     * Set true when a load or upload coroutine starts and false when it finishes, including for
     * error results and unmatched Response types.
     */
    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    /**
     * Written by the cache collector and by thumbnail clicks; loadMedia never sets it directly.
     */
    private val _mediaItem = MutableLiveData<MediaItem?>()
    val mediaItem: LiveData<MediaItem?> = _mediaItem

    /**
     * The entry as last rebuilt from the cache, carrying refreshed media ids and expiry flags,
     * while the private feedEntry keeps the original values.
     */
    private val _updatedFeedEntry = MutableLiveData<FeedEntry?>()
    val updatedFeedEntry: LiveData<FeedEntry?> = _updatedFeedEntry

    /**
     * Raised when the requested file is the one already recorded as uploading.
     */
    private val _showCurrentMediaIsAlreadyBeingRetrievedError = SingleMutableLiveData<Boolean?>()
    val showCurrentMediaIsAlreadyBeingRetrievedError: LiveData<Boolean?> =
        _showCurrentMediaIsAlreadyBeingRetrievedError

    /**
     * Raised when a different file is still recorded as uploading.
     */
    private val _showAnotherMediaIsAlreadyBeingRetrievedError = SingleMutableLiveData<Boolean?>()
    val showAnotherMediaIsAlreadyBeingRetrievedError: LiveData<Boolean?> =
        _showAnotherMediaIsAlreadyBeingRetrievedError

    /**
     * Raised once the repository accepts an upload request.
     */
    private val _showMediaIsBeingRetrieved = SingleMutableLiveData<Boolean?>()
    val showMediaIsBeingRetrieved: LiveData<Boolean?> = _showMediaIsBeingRetrieved

    fun init(feedEntry: FeedEntry) {
        this.feedEntry = feedEntry

        // An entry without media loads nothing and never starts the cache collector, so mediaItem
        // and updatedFeedEntry stay unset.
        if (feedEntry.hasMedia()) {
            initializeMedia(feedEntry)
        }
    }

    /**
     * Returns true if a request may be sent, otherwise posts the matching error or event and
     * returns false; the checks run in this order: device key, elapsed time, file name, file
     * already uploading.
     */
    fun canRequestToUploadMedia(fileName: String): Boolean {
        val deviceKey = feedEntry?.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            _error.value = DeviceKeyInvalid()
            return false
        }

        // A new request is always allowed once five minutes have passed since the last one for this device
        val lastTimeForRequestingToUploadMedia =
            appPreferencesKt.getLastTimeForRequestMedia(deviceKey)
        // The time window wins over everything after it: a stored time of 10:00 checked at 10:05
        // gives 5 minutes and returns true even if a file is still recorded as uploading, while at
        // 10:04 it gives 4 and the remaining checks run; with no stored time they always run.
        if (
            lastTimeForRequestingToUploadMedia != null &&
            ChronoUnit.MINUTES.between(
                lastTimeForRequestingToUploadMedia,
                LocalDateTime.now(),
            ) >= 5L
        ) {
            return true
        }

        if (fileName.isEmpty()) {
            _error.value = IllegalArgumentException("Invalid file name")
            return false
        }

        val uploadingMediaFileName = appPreferencesKt.getUploadingMediaFileName()
        // A null or empty stored name means nothing is uploading and the request is allowed.
        if (uploadingMediaFileName?.isEmpty() == false) {
            if (fileName == uploadingMediaFileName) {
                _showCurrentMediaIsAlreadyBeingRetrievedError.value = true
            } else {
                _showAnotherMediaIsAlreadyBeingRetrievedError.value = true
            }

            return false
        }

        return true
    }

    /**
     * Runs the guards, then asks the repository to upload and records the upload only on success.
     */
    fun requestToUploadMediaOverLTE(mediaFileName: String) {
        val deviceKey = feedEntry?.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            _error.value = DeviceKeyInvalid()
            return
        }

        // Needed here because canRequestToUploadMedia can return true from its time window before
        // reaching its own empty-name check.
        if (mediaFileName.isEmpty()) {
            _error.value = IllegalArgumentException("Invalid file name")
            return
        }

        if (!canRequestToUploadMedia(fileName = mediaFileName)) {
            return
        }

        // vehicleStorage is invoked separately for each of these two checks, and both run before
        // any network call.
        if (vehicleStorage.invoke(deviceKey).isCloudStorageFull) {
            _error.value = CloudStorageFullException()
            return
        }

        if (vehicleStorage.invoke(deviceKey).isCellularDataLimitReached) {
            _error.value = NotEnoughCellularDataException()
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            val result = xcCommandRepository.requestToUploadMedia(
                deviceKey = deviceKey,
                fileName = mediaFileName,
            )

            when (result) {
                is Response.Success -> {
                    _showMediaIsBeingRetrieved.value = true
                    // These two writes make canRequestToUploadMedia block further requests until a
                    // load returns this file name or five minutes pass.
                    appPreferencesKt.setUploadingMediaFileName(mediaFileName)
                    appPreferencesKt.setLastTimeForRequestMedia(deviceKey, LocalDateTime.now())
                }
                is Response.Error -> {
                    // Quota failures are recognised by case-insensitive substrings of the
                    // exception message and mapped to the app's own exceptions; every other
                    // failure is posted unchanged.
                    if (result.exception.message?.contains(
                            other = "has used 100% of its data plan",
                            ignoreCase = true,
                        ) == true
                    ) {
                        _error.value = NotEnoughCellularDataException()
                    } else if (result.exception.message?.contains(
                            other = "has used 100% of its cloud storage",
                            ignoreCase = true,
                        ) == true
                    ) {
                        _error.value = CloudStorageFullException()
                    } else {
                        _error.value = result.exception
                    }
                }
                else -> Unit
            }

            _isLoading.value = false
        }
    }

    /**
     * Loads both sides by media id. All four overloads share one body and differ only in which
     * manager lookup they call. A null feedEntry does not stop here, since null == false is false;
     * it then fails the device-key check instead. On success the loaded file names only clear a
     * matching uploading name, and the media itself reaches the UI through the feedMediaItems
     * collector. NotFoundException is dropped silently; other errors are posted.
     */
    fun loadMedia(
        frontMediaId: Int,
        rearMediaId: Int,
        refresh: Boolean,
    ) {
        if (feedEntry?.hasMedia() == false) {
            return
        }

        val deviceKey = feedEntry?.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            _error.value = DeviceKeyInvalid()
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            val result = xcMediaManager.loadMedia(
                deviceKey = deviceKey,
                frontMediaId = frontMediaId,
                rearMediaId = rearMediaId,
                refresh = refresh,
            )

            when (result) {
                is Response.Success -> result.data.let { mediaItem ->
                    removeUploadingMediaFileNameCache(
                        loadedFrontFileNameFromApi = mediaItem?.frontMedia?.fileName.orEmpty(),
                        loadedRearFileNameFromApi = mediaItem?.rearMedia?.fileName.orEmpty(),
                    )
                }
                is Response.Error -> result.exception.let { exception ->
                    if (exception !is NotFoundException) {
                        _error.value = exception
                    }
                }
                else -> Unit
            }

            _isLoading.value = false
        }
    }

    /**
     * Loads a single side by media id; the result's front and rear file names are both checked
     * against the uploading name.
     */
    fun loadMedia(
        mediaId: Int,
        refresh: Boolean,
    ) {
        if (feedEntry?.hasMedia() == false) {
            return
        }

        val deviceKey = feedEntry?.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            _error.value = DeviceKeyInvalid()
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            val result = xcMediaManager.loadMedia(
                deviceKey = deviceKey,
                mediaId = mediaId,
                refresh = refresh,
            )

            when (result) {
                is Response.Success -> result.data.let { mediaItem ->
                    removeUploadingMediaFileNameCache(
                        loadedFrontFileNameFromApi = mediaItem?.frontMedia?.fileName.orEmpty(),
                        loadedRearFileNameFromApi = mediaItem?.rearMedia?.fileName.orEmpty(),
                    )
                }
                is Response.Error -> result.exception.let { exception ->
                    if (exception !is NotFoundException) {
                        _error.value = exception
                    }
                }
                else -> Unit
            }

            _isLoading.value = false
        }
    }

    /**
     * Loads both sides by file name, the fallback initializeMedia uses when an id is missing.
     */
    fun loadMedia(
        frontMediaFileName: String,
        rearMediaFileName: String,
        refresh: Boolean,
    ) {
        if (feedEntry?.hasMedia() == false) {
            return
        }

        val deviceKey = feedEntry?.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            _error.value = DeviceKeyInvalid()
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            val result = xcMediaManager.loadMedia(
                deviceKey = deviceKey,
                frontFileName = frontMediaFileName,
                rearFileName = rearMediaFileName,
                refresh = refresh,
            )

            when (result) {
                is Response.Success -> result.data.let { mediaItem ->
                    removeUploadingMediaFileNameCache(
                        loadedFrontFileNameFromApi = mediaItem?.frontMedia?.fileName.orEmpty(),
                        loadedRearFileNameFromApi = mediaItem?.rearMedia?.fileName.orEmpty(),
                    )
                }
                is Response.Error -> result.exception.let { exception ->
                    if (exception !is NotFoundException) {
                        _error.value = exception
                    }
                }
                else -> Unit
            }

            _isLoading.value = false
        }
    }

    /**
     * Loads a single side by file name.
     */
    fun loadMedia(
        mediaFileName: String,
        refresh: Boolean,
    ) {
        if (feedEntry?.hasMedia() == false) {
            return
        }

        val deviceKey = feedEntry?.deviceKey
        if (deviceKey.isNullOrEmpty()) {
            _error.value = DeviceKeyInvalid()
            return
        }

        viewModelScope.launch {
            _isLoading.value = true
            val result = xcMediaManager.loadMedia(
                deviceKey = deviceKey,
                fileName = mediaFileName,
                refresh = refresh,
            )

            when (result) {
                is Response.Success -> result.data.let { mediaItem ->
                    removeUploadingMediaFileNameCache(
                        loadedFrontFileNameFromApi = mediaItem?.frontMedia?.fileName.orEmpty(),
                        loadedRearFileNameFromApi = mediaItem?.rearMedia?.fileName.orEmpty(),
                    )
                }
                is Response.Error -> result.exception.let { exception ->
                    if (exception !is NotFoundException) {
                        _error.value = exception
                    }
                }
                else -> Unit
            }

            _isLoading.value = false
        }
    }

    /**
     * Does nothing for media that is not new. Otherwise the key is recorded as clicked, and the
     * published item gets that side replaced with isNew recomputed after the key was recorded. If
     * no item has been published yet, copy on null leaves mediaItem null.
     */
    fun onThumbnailClicked(mediaInfo: MediaInfo) {
        if (!mediaInfo.isNewMedia()) {
            return
        }

        appPreferencesKt.addMediaKeyToClickedList(mediaInfo.key)

        if (mediaInfo.cameraChannel == CameraChannel.Front) {
            _mediaItem.value = _mediaItem.value?.copy(
                frontMedia = mediaInfo.copy(isNew = mediaInfo.isNewMedia()),
            )
        } else {
            _mediaItem.value = _mediaItem.value?.copy(
                rearMedia = mediaInfo.copy(isNew = mediaInfo.isNewMedia()),
            )
        }
    }

    private fun MediaInfo.isNewMedia(): Boolean {
        // New means the server flag is set and the key is not in the stored clicked list.
        return isNew && key !in appPreferencesKt.getClickedMediaKeyList()
    }

    /**
     * Picks the first loader whose inputs exist and exits the run block with return@run. The order
     * is: both ids, front id alone, rear id alone, both file names, front file name, rear file
     * name. Example: both sides present, front id 7, rear id null; the first check fails, the
     * front-only check skips because rear media exists, the rear check has no id, so both file
     * names are used.
     */
    private fun initializeMedia(feedEntry: FeedEntry) {
        viewModelScope.launch {
            _isLoading.value = true
            run {
                if (feedEntry.hasBothFrontAndRearMedia()) {
                    val frontMediaId = feedEntry.frontFeedMedia?.mediaId
                    val rearMediaId = feedEntry.rearFeedMedia?.mediaId
                    if (frontMediaId != null && rearMediaId != null) {
                        return@run loadMedia(
                            frontMediaId = frontMediaId,
                            rearMediaId = rearMediaId,
                            refresh = true,
                        )
                    }
                }

                if (feedEntry.hasFrontMedia()) {
                    val frontMediaId = feedEntry.frontFeedMedia?.mediaId
                    // The !hasRearMedia guard keeps an entry with both sides from loading only its
                    // front here when one id is missing.
                    if (frontMediaId != null && !feedEntry.hasRearMedia()) {
                        return@run loadMedia(
                            mediaId = frontMediaId,
                            refresh = true,
                        )
                    }
                }

                if (feedEntry.hasRearMedia()) {
                    val rearMediaId = feedEntry.rearFeedMedia?.mediaId
                    if (rearMediaId != null && !feedEntry.hasFrontMedia()) {
                        return@run loadMedia(
                            mediaId = rearMediaId,
                            refresh = true,
                        )
                    }
                }

                if (feedEntry.hasBothFrontAndRearMedia()) {
                    val frontMediaFileName = feedEntry.frontFeedMedia?.fileName
                    val rearMediaFileName = feedEntry.rearFeedMedia?.fileName
                    if (frontMediaFileName != null && rearMediaFileName != null) {
                        return@run loadMedia(
                            frontMediaFileName = frontMediaFileName,
                            rearMediaFileName = rearMediaFileName,
                            refresh = true,
                        )
                    }
                }

                // Unlike the id checks, this has no single-side guard, so an entry with both sides
                // but a missing rear file name still loads its front by name.
                if (feedEntry.hasFrontMedia()) {
                    val frontMediaFileName = feedEntry.frontFeedMedia?.fileName
                    if (frontMediaFileName != null) {
                        return@run loadMedia(
                            mediaFileName = frontMediaFileName,
                            refresh = true,
                        )
                    }
                }

                if (feedEntry.hasRearMedia()) {
                    val rearMediaFileName = feedEntry.rearFeedMedia?.fileName
                    if (rearMediaFileName != null) {
                        return@run loadMedia(
                            mediaFileName = rearMediaFileName,
                            refresh = true,
                        )
                    }
                }
            }

            // loadMedia only launches its own coroutine and returns, so this flag reset and the
            // collector start happen without waiting for that load; the load toggles isLoading
            // itself.
            _isLoading.value = false
            observeMediaItemsCache(feedEntry)
        }
    }

    /**
     * Collects the manager's feedMediaItems flow in viewModelScope until the view model is
     * cleared. Each MediaResult.Data emission rebuilds the published item and entry; other
     * emissions are ignored.
     */
    private fun observeMediaItemsCache(feedEntry: FeedEntry) {
        xcMediaManager.feedMediaItems.also { mediaItemsFlow ->
            viewModelScope.launch {
                mediaItemsFlow.collect { items ->
                    if (items is MediaResult.Data) {
                        // The non-null guards stop an entry side without a file name from matching
                        // cached items whose media for that side has no file name.
                        val matchedMediaItem = items.data.find { mediaItem ->
                            (feedEntry.frontFeedMedia?.fileName != null &&
                                mediaItem.frontMedia?.fileName == feedEntry.frontFeedMedia?.fileName) ||
                            (feedEntry.rearFeedMedia?.fileName != null &&
                                mediaItem.rearMedia?.fileName == feedEntry.rearFeedMedia?.fileName)
                        }
                        // Front and rear are looked up independently, so they may come from
                        // different cached items before being merged into the matched item.
                        val frontMedia = items.data.find { mediaItem ->
                            mediaItem.frontMedia?.fileName == feedEntry.frontFeedMedia?.fileName
                        }?.frontMedia
                        val rearMedia = items.data.find { mediaItem ->
                            mediaItem.rearMedia?.fileName == feedEntry.rearFeedMedia?.fileName
                        }?.rearMedia

                        // No match publishes null, clearing any item shown before.
                        _mediaItem.value = matchedMediaItem?.copy(
                            frontMedia = frontMedia,
                            rearMedia = rearMedia,
                        )

                        // Media missing from the cache leaves mediaId null and isAboutToExpire
                        // false; an entry side that is null stays null.
                        val updatedFrontMediaInfo =
                            feedEntry.frontFeedMedia?.copy(
                                mediaId = frontMedia?.id,
                                isAboutToExpire = frontMedia?.isAboutToExpire ?: false,
                            )
                        val updatedRearMediaInfo =
                            feedEntry.rearFeedMedia?.copy(
                                mediaId = rearMedia?.id,
                                isAboutToExpire = rearMedia?.isAboutToExpire ?: false,
                            )
                        _updatedFeedEntry.value = feedEntry.copy(
                            frontFeedMedia = updatedFrontMediaInfo,
                            rearFeedMedia = updatedRearMediaInfo,
                        )
                    }
                }
            }
        }
    }

    /**
     * Clears the stored uploading name once either loaded file name equals it, which lets
     * canRequestToUploadMedia allow new requests. Example: stored "A", loaded front "A" and rear
     * "B" clears it; a null stored name never equals either string, so nothing is written.
     */
    private fun removeUploadingMediaFileNameCache(
        loadedFrontFileNameFromApi: String,
        loadedRearFileNameFromApi: String,
    ) {
        val cachedUploadingMediaFileName = appPreferencesKt.getUploadingMediaFileName()
        if (
            loadedFrontFileNameFromApi == cachedUploadingMediaFileName ||
            loadedRearFileNameFromApi == cachedUploadingMediaFileName
        ) {
            appPreferencesKt.setUploadingMediaFileName(null)
        }
    }
}
