/*
 * Keeps two in-memory lists of drone camera media, a paged gallery list and a feed list, and
 * publishes them as StateFlows. It carries out favourite, share, delete, download and single-item
 * load requests through a repository, an FTP-capable device manager and download workers. refresh
 * and loadMore fill the gallery list page by page and share the paging cursor in key. Every later
 * change replaces a list with a copy, looking items up by media id or file name and merging by a
 * file name without channel prefix and extension. Paging failures go out on error, and worker
 * outcomes arrive through handleWorkInfo.
 */
package com.calvabex.droneapp.core

import android.content.Context
import androidx.work.WorkInfo
import com.calvabex.droneapp.core.repository.MediaRepository
import com.calvabex.droneapp.core.wifi.WiFiManager
import com.calvabex.droneapp.exception.FailedDeleteMediaException
import com.calvabex.droneapp.exception.NoMediaException
import com.calvabex.droneapp.exception.NotFoundException
import com.calvabex.droneapp.features.activity.xc.data.CloudFileDownloadWorker
import com.calvabex.droneapp.features.activity.xc.data.DataSourceResult
import com.calvabex.droneapp.features.activity.xc.data.FTPFileDownloadWorker
import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadItem
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DeviceMedia
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.features.activity.xc.model.toMediaInfo
import com.calvabex.droneapp.features.activity.xc.model.toMediaItem
import com.calvabex.droneapp.features.activity.xc.model.toMediaItems
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.models.xc.MediaFileType
import com.calvabex.droneapp.utils.PhoneStorageUtils
import com.calvabex.droneapp.utils.Response
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Implements XCMediaManager. All cache state lives in the two MutableStateFlows and the key field,
 * and every change reads a whole value and writes a whole new one back.
 */
class XCMediaManagerImpl(
    private val mediaRepository: MediaRepository,
    private val xcDeviceManager: XCDeviceManager,
    private val wiFiManager: WiFiManager,
    private val appPreferencesKt: AppPreferencesKt,
) : XCMediaManager {

    /**
     * Gallery list, filled by load; it starts as Empty and returns to Empty on clearCache.
     */
    private val _mediaItems = MutableStateFlow<MediaResult>(MediaResult.Empty)
    override val mediaItems: StateFlow<MediaResult> = _mediaItems

    /**
     * Feed list. Nothing in this class fills it from a data source; it is only patched by the
     * single-item loaders, the favourite and share updates and cloud deletion.
     */
    private val _feedMediaItems = MutableStateFlow<MediaResult>(MediaResult.Empty)
    override val feedMediaItems: StateFlow<MediaResult> = _feedMediaItems

    /**
     * Carries paging failures and the empty-first-page signal. With no replay and no buffer, an
     * emission made while nothing collects is dropped.
     */
    private val _error = MutableSharedFlow<Throwable>()
    override val error: SharedFlow<Throwable> = _error

    /**
     * Download completion results. It is internal rather than private, so code elsewhere in the
     * module can reach the same flow.
     */
    internal val _fileDownloadResult = MutableSharedFlow<Response<Boolean>>()
    override val fileDownloadResult: SharedFlow<Response<Boolean>> = _fileDownloadResult
    /**
     * Paging cursor passed to the data source. It is null before the first page and after refresh.
     * After each successful page it holds the cursor the source returned, so a null from the
     * source ends paging. It is also copied into every MediaResult.Data built here.
     */
    private var key: String? = null

    /**
     * Clearing the cursor first makes load treat the response as a first page, so the gallery list
     * is replaced rather than appended to.
     */
    override suspend fun refresh(galleryFilter: GalleryFilter) {
        key = null
        load(galleryFilter)
    }

    /**
     * Does nothing while the cursor is null, either because no page has loaded yet or because the
     * last page gave no next cursor.
     */
    override suspend fun loadMore(galleryFilter: GalleryFilter) {
        if (key != null) {
            load(galleryFilter)
        }
    }

    /**
     * A data source is fetched from the repository for the given filter on each call. The current
     * cursor decides whether the page replaces the list or extends it.
     */
    suspend fun load(galleryFilter: GalleryFilter) {
        val dataSource = mediaRepository.getDataSource(galleryFilter)
        // An Error leaves both the list and the cursor untouched, so a later loadMore asks for the
        // same page again.
        when (val result = dataSource.load(key)) {
            is DataSourceResult.Error -> {
                _error.emit(result.error)
            }
            is DataSourceResult.Success -> {
                // First page. The Data built here carries key while it is still null, because the
                // new cursor is stored only at the end of this branch.
                if (key == null) {
                    _mediaItems.value = MediaResult.Data(result.data.toMediaItems(), key)
                    // An empty first page still publishes an empty Data list before
                    // NoMediaException is reported.
                    if (result.data.isEmpty()) {
                        _error.emit(NoMediaException())
                    }
                } else {
                    // Later pages are appended to the current list; if clearCache emptied it in
                    // between, the page becomes the whole list. Example: 20 cached items plus a
                    // 10-item page give 30 items, tagged with the cursor used for this request.
                    _mediaItems.value = when (val mediaResult = mediaItems.value) {
                        is MediaResult.Data -> MediaResult.Data(mediaResult.data + result.data.toMediaItems(), key)
                        else -> MediaResult.Data(result.data.toMediaItems(), key)
                    }
                }
                // The cursor is stored last so that the checks above see the cursor the page was
                // requested with.
                key = result.key
            }
        }
    }

    /**
     * Only the gallery list is emptied; the feed list and the cursor stay as they are.
     */
    override fun clearCache() {
        _mediaItems.value = MediaResult.Empty
    }

    /**
     * Toggles the favourite flag on the server for every file of the item, front and rear keys
     * together. The new flag is written to both caches only after the server reports success.
     */
    override suspend fun setFavorite(mediaItem: MediaItem): Response<MediaItem> {
        // Example: an item with isFavorite true yields false, so its keys go into
        // keysToUnmarkFavorite and keysToMarkFavorite is null.
        val isFavorite = !mediaItem.isFavorite
        val keys = mediaItem.mediaList.map { it.key }
        return when (val result = mediaRepository.update(
            deviceKey = mediaItem.deviceKey,
            keysToMarkFavorite = if (isFavorite) keys else null,
            keysToUnmarkFavorite = if (!isFavorite) keys else null
        )) {
            is Response.Success -> {
                // The returned item and the cache updates use a copy, so the caller's mediaItem
                // keeps its old flag.
                val favoriteMediaItem = mediaItem.copy(isFavorite = isFavorite)
                // Both update helpers copy the favourite and share flags from this item onto every
                // cached item whose key contains this item's key.
                updateMediaIsFavoriteAndIsSharedWithFirstech(favoriteMediaItem)
                updateFeedMediaIsFavoriteAndIsSharedWithFirstech(favoriteMediaItem)
                Response.Success(favoriteMediaItem)
            }
            is Response.Error -> Response.Error(result.exception)
        }
    }

    /**
     * Follows the same pattern as setFavorite but sets the share flag to the requested value
     * instead of toggling it. On a repository error no cache is changed.
     */
    override suspend fun shareWithDrone(mediaItem: MediaItem, isShared: Boolean): Response<MediaItem> {
        val keys = mediaItem.mediaList.map { it.key }
        return when (val result = mediaRepository.update(
            deviceKey = mediaItem.deviceKey,
            keysToShare = if (isShared) keys else null,
            keysToUnshare = if (!isShared) keys else null
        )) {
            is Response.Success -> {
                // The cache helpers copy both flags from this copy, so its current isFavorite is
                // written back as well.
                val sharedMediaItem = mediaItem.copy(isSharedWithFirstech = isShared)
                updateMediaIsFavoriteAndIsSharedWithFirstech(sharedMediaItem)
                updateFeedMediaIsFavoriteAndIsSharedWithFirstech(sharedMediaItem)
                Response.Success(sharedMediaItem)
            }
            is Response.Error -> Response.Error(result.exception)
        }
    }

    /**
     * Non-cloud items are deleted file by file over the device's FTP access. Cloud items are
     * deleted with one repository call covering all their keys.
     */
    override suspend fun delete(mediaItem: MediaItem): Response<Boolean> {
        if (mediaItem.sourceType != SourceType.CLOUD) {
            try {
                // Files are deleted in list order. The first failure throws out of the loop, so
                // the remaining files are not tried. Files already deleted stay deleted and stay
                // removed from the gallery list.
                mediaItem.mediaList.forEach {
                    deleteFTPMedia(it)
                }
                // Reached only when every file of the item was deleted.
                return Response.Success(true)
            } catch (e: Exception) {
                // Reported below as a failed deletion
            }
        } else {
            val keys = mediaItem.mediaList.map { it.key }
            // A repository error is passed on with its own exception rather than
            // FailedDeleteMediaException.
            return when (val result = mediaRepository.delete(mediaItem.deviceKey, keys)) {
                is Response.Success -> {
                    // Delete from local cache
                    deleteMediaFromCache(keys)
                    // Cloud deletion clears the keys from both lists. The FTP path touches only
                    // the gallery list.
                    deleteFeedMediaFromCache(keys)
                    Response.Success(true)
                }
                is Response.Error -> Response.Error(result.exception)
            }
        }
        // Reached only from the non-cloud path after a caught failure.
        return Response.Error(FailedDeleteMediaException())
    }

    /**
     * Removes the file from the gallery list as soon as the device confirms the deletion. A later
     * failure within the same item therefore keeps these earlier removals.
     */
    private suspend fun deleteFTPMedia(media: MediaInfo) {
        when (val deleteResult = xcDeviceManager.deleteFTPFile(media.fileUrl, media.fileName)){
            is Response.Success -> {
                deleteMediaFromCache(listOf(media.key))
            }
            is Response.Error -> {
                // The error detail from the device manager is dropped; delete turns this exception
                // into a FailedDeleteMediaException result.
                throw FailedDeleteMediaException()
            }
        }
    }

    /**
     * Checks free phone space for the selected channels first, then starts the worker for the
     * source type. The return value only reports the expected state; the real outcome arrives
     * later through handleWorkInfo.
     */
    override fun download(
        context: Context,
        coroutineScope: CoroutineScope,
        mediaItem: MediaItem,
        downloadMediaSelection: DownloadMediaSelection
    ): MediaDownloadingResult {
        // No worker is started when space is short.
        if (!isPhoneStorageAvailable(mediaItem, downloadMediaSelection)) {
            return MediaDownloadingResult.NO_PHONE_STORAGE_SPACE
        } else {
            when (mediaItem.sourceType) {
                SourceType.CLOUD -> {
                    // The worker starts before the connectivity checks, so the ENQUEUED results
                    // below describe a download already handed to the worker.
                    CloudFileDownloadWorker.start(coroutineScope, context, mediaItem, downloadMediaSelection) {
                        handleWorkInfo(it, coroutineScope)
                    }
                    when {
                        // Wi-Fi-only case: the phone is online, the preference is true and the
                        // connection is not Wi-Fi. A null preference counts as false.
                        wiFiManager.isConnectedToInternet()
                            && appPreferencesKt.getDownloadMediaWiFiOnly() == true
                            && !wiFiManager.isConnectedToInternetWiFi() -> return MediaDownloadingResult.ENQUEUED_WIFI
                        // Offline, whatever the preference. When neither branch applies, control
                        // falls through to RUNNING.
                        !wiFiManager.isConnectedToInternet() -> return MediaDownloadingResult.ENQUEUED_INTERNET
                    }
                }
                SourceType.SD_CARD -> {
                    // SD card downloads report RUNNING without any connectivity check.
                    FTPFileDownloadWorker.start(coroutineScope, context, mediaItem, downloadMediaSelection) {
                        handleWorkInfo(it, coroutineScope)
                    }
                }
            }
        }
        return MediaDownloadingResult.RUNNING
    }

    /**
     * Restarts an existing queue entry. Space is checked against the stored file size instead of
     * being recomputed from the channels.
     */
    override fun restartDownload(
        context: Context,
        coroutineScope: CoroutineScope,
        downloadItem: MediaDownloadItem
    ): MediaDownloadingResult {
        if (!PhoneStorageUtils.isEnoughSpaceAvailable(downloadItem.fileData.fileSize)) {
            return MediaDownloadingResult.NO_PHONE_STORAGE_SPACE
        } else {
            when (downloadItem.sourceType) {
                SourceType.CLOUD -> {
                    CloudFileDownloadWorker.restart(coroutineScope, context, downloadItem) {
                        handleWorkInfo(it, coroutineScope)
                    }
                    // Unlike download, only the Wi-Fi-only preference is checked here. An offline
                    // restart without that preference therefore reports RUNNING.
                    if (appPreferencesKt.getDownloadMediaWiFiOnly() == true
                        && !wiFiManager.isConnectedToInternetWiFi()
                    ) {
                        return MediaDownloadingResult.ENQUEUED_WIFI
                    }
                }
                SourceType.SD_CARD -> {
                    FTPFileDownloadWorker.restart(coroutineScope, context, downloadItem) {
                        handleWorkInfo(it, coroutineScope)
                    }
                }
            }
        }
        return MediaDownloadingResult.RUNNING
    }

    /**
     * Looks up an item that holds both the given front and rear ids. Unless refresh is set, a
     * cached hit is returned without a repository call.
     */
    override suspend fun loadMedia(
        deviceKey: String,
        frontMediaId: Int,
        rearMediaId: Int,
        refresh: Boolean
    ): Response<MediaItem> {
        if (!refresh) {
            // The gallery list is searched before the feed list, and both ids must match the same
            // item.
            val currentMediaItem =
                (mediaItems.value as? MediaResult.Data)?.data?.firstOrNull {
                    it.frontMedia?.id == frontMediaId && it.rearMedia?.id == rearMediaId
                }
                    ?: (feedMediaItems.value as? MediaResult.Data)?.data?.firstOrNull {
                        it.frontMedia?.id == frontMediaId && it.rearMedia?.id == rearMediaId
                    }

            // A hit from either list is written into both lists. An item found only in the feed is
            // therefore added to the gallery list, and vice versa.
            if (currentMediaItem != null) {
                // Update cache
                _mediaItems.emit(
                    updateOrAddMediaItemWithBothCameraChannelsToCache(
                        mediaItems.value,
                        loadedMediaItem = currentMediaItem
                    )
                )
                _feedMediaItems.emit(
                    updateOrAddMediaItemWithBothCameraChannelsToCache(
                        feedMediaItems.value,
                        loadedMediaItem = currentMediaItem
                    )
                )

                return Response.Success(currentMediaItem)
            }
        }
        // The two fetches run one after the other, and any repository error becomes null.
        val frontDeviceMedia = loadMediaFromApi(deviceKey, frontMediaId)
        val rearDeviceMedia = loadMediaFromApi(deviceKey, rearMediaId)
        // If either file cannot be loaded, nothing is cached and NotFoundException is returned.
        if (frontDeviceMedia == null || rearDeviceMedia == null) {
            return Response.Error(NotFoundException())
        }
        // Item-level fields come from the front file's DeviceMedia; the rear file contributes only
        // its MediaInfo.
        val deviceMediaItem = frontDeviceMedia.toMediaItem(
            frontMedia = frontDeviceMedia.toMediaInfo(),
            rearMedia = rearDeviceMedia.toMediaInfo()
        )
        // Update cache
        _mediaItems.emit(
            updateOrAddMediaItemWithBothCameraChannelsToCache(
                mediaItems.value,
                loadedMediaItem = deviceMediaItem
            )
        )
        // In each list an entry with the same base file name is replaced in place; otherwise the
        // item is appended.
        _feedMediaItems.emit(
            updateOrAddMediaItemWithBothCameraChannelsToCache(
                feedMediaItems.value,
                loadedMediaItem = deviceMediaItem
            )
        )
        return Response.Success(deviceMediaItem)
    }

    /**
     * Single-channel lookup: the id may belong to either the front or the rear file of a cached
     * item.
     */
    override suspend fun loadMedia(
        deviceKey: String,
        mediaId: Int,
        refresh: Boolean
    ): Response<MediaItem> {
        if (!refresh) {
            val currentMediaItem =
                (mediaItems.value as? MediaResult.Data)?.data?.firstOrNull {
                    it.frontMedia?.id == mediaId || it.rearMedia?.id == mediaId
                }
                    ?: (feedMediaItems.value as? MediaResult.Data)?.data?.firstOrNull {
                        it.frontMedia?.id == mediaId || it.rearMedia?.id == mediaId
                    }

            // A cached hit is merged through the one-channel helper, which keeps the other channel
            // of any matching entry.
            if (currentMediaItem != null) {
                // Update cache
                _mediaItems.emit(
                    updateOrAddMediaItemWithOneCameraChannelToCache(
                        mediaItems.value,
                        loadedMediaItem = currentMediaItem
                    )
                )
                _feedMediaItems.emit(
                    updateOrAddMediaItemWithOneCameraChannelToCache(
                        feedMediaItems.value,
                        loadedMediaItem = currentMediaItem
                    )
                )

                return Response.Success(currentMediaItem)
            }
        }
        val deviceMedia = loadMediaFromApi(deviceKey, mediaId)
        val deviceMediaItem = if (deviceMedia != null) {
            // The fetched file fills only the slot of its own channel. Any channel other than
            // Front or Rear yields no item, which ends in NotFoundException.
            when (deviceMedia.cameraChannel) {
                CameraChannel.Front -> {
                    deviceMedia.toMediaItem(
                        frontMedia = deviceMedia.toMediaInfo(),
                        rearMedia = null
                    )
                }
                CameraChannel.Rear -> {
                    deviceMedia.toMediaItem(
                        frontMedia = null,
                        rearMedia = deviceMedia.toMediaInfo()
                    )
                }
                else -> {
                    null
                }
            }
        } else {
            null
        }
        return if (deviceMediaItem != null) {
            // Update cache
            _mediaItems.emit(
                updateOrAddMediaItemWithOneCameraChannelToCache(
                    mediaItems.value,
                    loadedMediaItem = deviceMediaItem
                )
            )
            _feedMediaItems.emit(
                updateOrAddMediaItemWithOneCameraChannelToCache(
                    feedMediaItems.value,
                    loadedMediaItem = deviceMediaItem
                )
            )

            Response.Success(deviceMediaItem)
        } else {
            Response.Error(NotFoundException())
        }
    }

    /**
     * Resolves the two file names to ids using only the caches, then hands off to the id-based
     * overload.
     */
    override suspend fun loadMedia(
        deviceKey: String,
        frontFileName: String,
        rearFileName: String,
        refresh: Boolean
    ): Response<MediaItem> {
        // Search for the media ids in the cache
        val mediaItemItems = mediaItems.value
        var frontMediaId: Int? = null
        var rearMediaId: Int? = null
        if (mediaItemItems is MediaResult.Data) {
            // Front and rear ids are searched independently, so they may come from different
            // cached items. The id-based overload then looks for one item holding both, and
            // otherwise fetches both files.
            frontMediaId = mediaItemItems.data.firstOrNull {
                it.frontMedia?.fileName == frontFileName
            }?.frontMedia?.id
            rearMediaId = mediaItemItems.data.firstOrNull {
                it.rearMedia?.fileName == rearFileName
            }?.rearMedia?.id
        }
        if (frontMediaId == null || rearMediaId == null) {
            val feedMediaItemItems = feedMediaItems.value
            if (feedMediaItemItems is MediaResult.Data) {
                frontMediaId = frontMediaId ?: feedMediaItemItems.data.firstOrNull {
                    // If either id is missing from the gallery list, the missing id is looked up
                    // in the feed list, and an id already found in the gallery is kept.
                    it.frontMedia?.fileName == frontFileName
                }?.frontMedia?.id
                rearMediaId = rearMediaId ?: feedMediaItemItems.data.firstOrNull {
                    it.rearMedia?.fileName == rearFileName
                }?.rearMedia?.id
            }
        }

        // Example: the front name is found in the gallery and the rear name only in the feed, so
        // both ids are set and the call goes ahead. If either id stays null, NotFoundException is
        // returned without loading anything.
        return if (frontMediaId != null && rearMediaId != null) {
            loadMedia(deviceKey, frontMediaId, rearMediaId, refresh)
        } else {
            Response.Error(NotFoundException())
        }
    }

    /**
     * Resolves one file name to an id, trying front files before rear files and the gallery list
     * before the feed list, then calls the single-id overload.
     */
    override suspend fun loadMedia(
        deviceKey: String,
        fileName: String,
        refresh: Boolean
    ): Response<MediaItem> {
        // Search for the media id in the cache
        val mediaItemItems = mediaItems.value
        var mediaId: Int? = null
        if (mediaItemItems is MediaResult.Data) {
            mediaId = mediaItemItems.data.firstOrNull {
                it.frontMedia?.fileName == fileName
            }?.frontMedia?.id
            if (mediaId == null) {
                mediaId = mediaItemItems.data.firstOrNull {
                    it.rearMedia?.fileName == fileName
                }?.rearMedia?.id
            }
        }
        if (mediaId == null) {
            val feedMediaItemItems = feedMediaItems.value
            if (feedMediaItemItems is MediaResult.Data) {
                mediaId = feedMediaItemItems.data.firstOrNull {
                    it.frontMedia?.fileName == fileName
                }?.frontMedia?.id
                if (mediaId == null) {
                    mediaId = feedMediaItemItems.data.firstOrNull {
                        it.rearMedia?.fileName == fileName
                    }?.rearMedia?.id
                }
            }
        }

        return if (mediaId != null) {
            loadMedia(deviceKey, mediaId, refresh)
        } else {
            Response.Error(NotFoundException())
        }
    }

    /**
     * Only the gallery list is searched. No reload happens when the id is missing there or belongs
     * to a non-HLS item.
     */
    override suspend fun refreshHLSMediaOnMediaUploadedToS3(deviceKey: String, mediaId: Int) {
        val mediaItemItems = mediaItems.value
        if (mediaItemItems is MediaResult.Data) {
            // Search for the media item in the cache
            val mediaItem = mediaItemItems.data.firstOrNull {
                it.frontMedia?.id == mediaId
            } ?: mediaItemItems.data.firstOrNull {
                it.rearMedia?.id == mediaId
            }
            // refresh = true skips the cache lookup in loadMedia, so the file is fetched again and
            // merged into both lists.
            if (mediaItem?.fileType == MediaFileType.HLS) {
                // Only HLS media is reloaded
                loadMedia(deviceKey, mediaId, refresh = true)
            }
        }
    }

    /**
     * Collapses repository errors to null and discards the exception, so callers report
     * NotFoundException for any failure.
     */
    private suspend fun loadMediaFromApi(
        deviceKey: String,
        mediaId: Int
    ): DeviceMedia? = when (val response = mediaRepository.loadMedia(deviceKey, mediaId)) {
        is Response.Success -> response.data
        is Response.Error -> null
    }

    /**
     * Matches on the file name without channel prefix and extension, so the front and rear files
     * of one recording land on the same entry. A match is replaced at its position so list order
     * is kept; otherwise the item is appended.
     */
    private fun updateOrAddMediaItemWithBothCameraChannelsToCache(
        mediaResult: MediaResult,
        loadedMediaItem: MediaItem
    ): MediaResult {
        val result = when (mediaResult) {
            is MediaResult.Data -> {
                val currentMediaItem =
                    mediaResult.data.firstOrNull { it.fileNameWithoutChannelPrefixAndFileExtension == loadedMediaItem.fileNameWithoutChannelPrefixAndFileExtension }
                if (currentMediaItem != null) {
                    // When the index is -1, the else branch returns the input list unchanged.
                    val index = mediaResult.data.indexOf(currentMediaItem)
                    if (index != -1) {
                        MediaResult.Data(
                            mediaResult.data.toMutableList().apply {
                                removeAt(index)
                                add(index, loadedMediaItem)
                            },
                            key
                        )
                    } else {
                        mediaResult
                    }
                } else {
                    // Add media item to cache
                    MediaResult.Data(
                        mediaResult.data.toMutableList().apply {
                            add(loadedMediaItem)
                        },
                        key
                    )
                }
            }
            is MediaResult.Empty -> {
                // An Empty cache becomes a one-item list tagged with the current cursor.
                MediaResult.Data(listOf(loadedMediaItem), key)
            }
        }
        return result
    }

    /**
     * Merges a single-channel item into the cache. Only the loaded channel's media and the
     * item-level flags and dates are copied onto the cached entry; the other channel's media
     * stays.
     */
    private fun updateOrAddMediaItemWithOneCameraChannelToCache(
        mediaResult: MediaResult,
        loadedMediaItem: MediaItem
    ): MediaResult {
        // An item with neither front nor rear media is treated as rear.
        val cameraChannel =
            if (loadedMediaItem.hasFrontMedia()) {
                CameraChannel.Front
            } else {
                CameraChannel.Rear
            }
        val result = when (mediaResult) {
            is MediaResult.Data -> {
                val currentMediaItem =
                    mediaResult.data.firstOrNull { it.fileNameWithoutChannelPrefixAndFileExtension == loadedMediaItem.fileNameWithoutChannelPrefixAndFileExtension }
                if (currentMediaItem != null) {
                    val index = mediaResult.data.indexOf(currentMediaItem)
                    // Example: a cached entry with front F and rear R, merged with a loaded item
                    // holding only rear R2, keeps F and takes R2. It also takes fileType,
                    // favourite, share, expiry and isNew from the loaded item.
                    val mediaItem = when (cameraChannel) {
                        CameraChannel.Front -> currentMediaItem.copy(
                            fileType = loadedMediaItem.fileType,
                            isFavorite = loadedMediaItem.isFavorite,
                            isSharedWithFirstech = loadedMediaItem.isSharedWithFirstech,
                            isAboutToExpire = loadedMediaItem.isAboutToExpire,
                            expirationDate = loadedMediaItem.expirationDate,
                            isNew = loadedMediaItem.isNew,
                            frontMedia = loadedMediaItem.frontMedia
                        )
                        CameraChannel.Rear -> currentMediaItem.copy(
                            fileType = loadedMediaItem.fileType,
                            isFavorite = loadedMediaItem.isFavorite,
                            isSharedWithFirstech = loadedMediaItem.isSharedWithFirstech,
                            isAboutToExpire = loadedMediaItem.isAboutToExpire,
                            expirationDate = loadedMediaItem.expirationDate,
                            isNew = loadedMediaItem.isNew,
                            rearMedia = loadedMediaItem.rearMedia
                        )
                    }
                    if (index != -1) {
                        // Update media item cache
                        MediaResult.Data(
                            mediaResult.data.toMutableList().apply {
                                removeAt(index)
                                add(index, mediaItem)
                            },
                            key
                        )
                    } else {
                        mediaResult
                    }
                } else {
                    // Add media item to cache
                    MediaResult.Data(
                        mediaResult.data.toMutableList().apply {
                            // Without a cached entry, the loaded item is appended as is, with its
                            // other channel empty.
                            add(loadedMediaItem)
                        },
                        key
                    )
                }
            }
            is MediaResult.Empty -> {
                MediaResult.Data(listOf(loadedMediaItem), key)
            }
        }
        return result
    }

    /**
     * Called for each WorkInfo update from the workers. Only SUCCEEDED and FAILED trigger any
     * action; every other state is just logged.
     */
    private fun handleWorkInfo(workInfo: WorkInfo, coroutineScope: CoroutineScope) {
        Timber.d("WorkInfo: $workInfo")
        when (workInfo.state) {
            WorkInfo.State.ENQUEUED -> Timber.d("Download enqueued")
            WorkInfo.State.SUCCEEDED -> {
                Timber.d("Download succeeded")
                // emit suspends, so it runs in a new coroutine in the caller's scope; if that
                // scope is already cancelled, nothing is emitted.
                coroutineScope.launch {
                    _fileDownloadResult.emit(Response.Success(true))
                }
            }
            WorkInfo.State.FAILED -> {
                Timber.d("Download failed")
                coroutineScope.launch {
                    // Failure handling goes to a WorkInfo extension that receives this manager.
                    workInfo.handleFailedWorkInfo(this@XCMediaManagerImpl)
                }
            }
            WorkInfo.State.RUNNING -> Timber.d("Download running")
            WorkInfo.State.CANCELLED -> Timber.d("Download cancelled")
            WorkInfo.State.BLOCKED -> Timber.d("Download blocked")
            else -> Timber.d("Download unknown state")
        }
    }

    /**
     * Clears matching files channel by channel and drops any item left with no media. Example:
     * keys [a] turn an item with front a and rear b into a rear-only item, while keys [a, b]
     * remove it. A missing channel never matches.
     */
    private fun deleteMediaFromCache(mediaKeysToDelete: List<String>) {
        when (val mediaResult = mediaItems.value) {
            is MediaResult.Data -> {
                val mediaItemsAfterDeletion = mediaResult.data.map { mediaItem ->
                    val shouldDeleteFrontMedia = mediaKeysToDelete.contains(mediaItem.frontMedia?.key)
                    val shouldDeleteRearMedia = mediaKeysToDelete.contains(mediaItem.rearMedia?.key)
                    when {
                        shouldDeleteFrontMedia && shouldDeleteRearMedia -> {
                            mediaItem.copy(frontMedia = null, rearMedia = null)
                        }
                        shouldDeleteFrontMedia -> {
                            mediaItem.copy(frontMedia = null)
                        }
                        shouldDeleteRearMedia -> {
                            mediaItem.copy(rearMedia = null)
                        }
                        else -> {
                            mediaItem
                        }
                    }
                }.filter { it.hasMedia() }
                // Tagged with the current cursor, like every cache write in this class.
                _mediaItems.value = MediaResult.Data(mediaItemsAfterDeletion, key)
            }
            is MediaResult.Empty -> Unit
        }
    }

    /**
     * Applies the same rule to the feed list.
     */
    private fun deleteFeedMediaFromCache(mediaKeysToDelete: List<String>) {
        when (val mediaResult = feedMediaItems.value) {
            is MediaResult.Data -> {
                val mediaItemsAfterDeletion = mediaResult.data.map { mediaItem ->
                    val shouldDeleteFrontMedia = mediaKeysToDelete.contains(mediaItem.frontMedia?.key)
                    val shouldDeleteRearMedia = mediaKeysToDelete.contains(mediaItem.rearMedia?.key)
                    when {
                        shouldDeleteFrontMedia && shouldDeleteRearMedia -> {
                            mediaItem.copy(frontMedia = null, rearMedia = null)
                        }
                        shouldDeleteFrontMedia -> {
                            mediaItem.copy(frontMedia = null)
                        }
                        shouldDeleteRearMedia -> {
                            mediaItem.copy(rearMedia = null)
                        }
                        else -> {
                            mediaItem
                        }
                    }
                }.filter { it.hasMedia() }
                _feedMediaItems.value = MediaResult.Data(mediaItemsAfterDeletion, key)
            }
            is MediaResult.Empty -> Unit
        }
    }

    /**
     * Matching is a case-insensitive substring test of the cached item's key against the given
     * key. Every cached item whose key contains it gets both flags.
     */
    private fun updateMediaIsFavoriteAndIsSharedWithFirstech(mediaItem: MediaItem) {
        when (val mediaResult = mediaItems.value) {
            is MediaResult.Data -> {
                val mediaItemsAfterUpdate = mediaResult.data.map {
                    if (it.key.contains(mediaItem.key, ignoreCase = true)) {
                        it.copy(
                            isFavorite = mediaItem.isFavorite,
                            isSharedWithFirstech = mediaItem.isSharedWithFirstech
                        )
                    } else {
                        it
                    }
                }
                _mediaItems.value = MediaResult.Data(mediaItemsAfterUpdate, key)
            }
            is MediaResult.Empty -> Unit
        }
    }

    /**
     * Feed-list counterpart, using the same matching.
     */
    private fun updateFeedMediaIsFavoriteAndIsSharedWithFirstech(mediaItem: MediaItem) {
        when (val mediaResult = feedMediaItems.value) {
            is MediaResult.Data -> {
                val mediaItemsAfterUpdate = mediaResult.data.map {
                    if (it.key.contains(mediaItem.key, ignoreCase = true)) {
                        it.copy(
                            isFavorite = mediaItem.isFavorite,
                            isSharedWithFirstech = mediaItem.isSharedWithFirstech
                        )
                    } else {
                        it
                    }
                }
                _feedMediaItems.value = MediaResult.Data(mediaItemsAfterUpdate, key)
            }
            is MediaResult.Empty -> Unit
        }
    }

    /**
     * Sums the sizes of the selected channels, counting a missing channel as 0. Example: sizes 300
     * and 200 give 500 for BOTH, 300 for FRONT and 200 for REAR.
     */
    private fun isPhoneStorageAvailable(
        mediaItem: MediaItem,
        downloadMediaSelection: DownloadMediaSelection
    ): Boolean {
        val frontMediaSize = mediaItem.frontMedia?.size ?: 0L
        val rearMediaSize = mediaItem.rearMedia?.size ?: 0L
        val fileSize = when (downloadMediaSelection) {
            DownloadMediaSelection.BOTH -> {
                frontMediaSize + rearMediaSize
            }
            DownloadMediaSelection.FRONT -> {
                frontMediaSize
            }
            DownloadMediaSelection.REAR -> {
                rearMediaSize
            }
        }
        return PhoneStorageUtils.isEnoughSpaceAvailable(fileSize)
    }

    companion object {
        const val PHONE_STORAGE_EXCEPTION_OUTPUT_DATA = "PHONE_STORAGE_EXCEPTION_OUTPUT_DATA"
    }
}
