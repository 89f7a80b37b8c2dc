/*
 * Declares the media gallery operations. Two StateFlow properties, mediaItems and feedMediaItems,
 * hold media results, and shared flows carry errors and download results. Single items load by
 * numeric id or file name, alone or as a front and rear pair. Lists page through refresh and
 * loadMore with a GalleryFilter. Favorite, share, download and delete act on one MediaItem.
 */
package com.calvabex.droneapp.core

import android.content.Context

import com.calvabex.droneapp.features.activity.xc.downloadqueue.MediaDownloadItem
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaDownloadingResult
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.utils.Response

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface XCMediaManager {

    val mediaItems: StateFlow<MediaResult>
    val feedMediaItems: StateFlow<MediaResult>
    /**
     * These are SharedFlow, unlike the StateFlow properties above, so they need not hold a current
     * value.
     */
    val error: SharedFlow<Throwable>
    val fileDownloadResult: SharedFlow<Response<Boolean>>

    suspend fun refreshHLSMediaOnMediaUploadedToS3(deviceKey: String, mediaId: Int)

    /**
     * The four overloads differ by key: one id, a front and rear id pair, one file name, or a
     * front and rear file name pair.
     */
    suspend fun loadMedia(deviceKey: String,mediaId: Int, refresh: Boolean): Response<MediaItem?>

    suspend fun loadMedia(deviceKey: String,frontMediaId: Int, rearMediaId: Int, refresh: Boolean): Response<MediaItem?>

    suspend fun loadMedia(deviceKey: String,fileName: String, refresh: Boolean): Response<MediaItem?>

    suspend fun loadMedia(deviceKey: String,frontFileName: String,rearFileName: String, refresh: Boolean): Response<MediaItem?>

    suspend fun refresh(galleryFilter: GalleryFilter)

    suspend fun loadMore(galleryFilter: GalleryFilter)

    fun clearCache()

    /**
     * Both return a MediaItem in the Response, not a Boolean.
     */
    suspend fun setFavorite(mediaItem: MediaItem): Response<MediaItem>

    suspend fun shareWithDrone(mediaItem: MediaItem, isShared: Boolean): Response<MediaItem>

    /**
     * Unlike the other actions, download and restartDownload are not suspend; they take the
     * caller's Context and CoroutineScope and return a MediaDownloadingResult directly.
     */
    fun download(context: Context, coroutineScope: CoroutineScope, mediaItem: MediaItem, downloadMediaSelection: DownloadMediaSelection): MediaDownloadingResult

    suspend fun delete(mediaItem: MediaItem): Response<Boolean>

    fun restartDownload(context: Context, coroutineScope: CoroutineScope, downloadItem: MediaDownloadItem): MediaDownloadingResult

}
