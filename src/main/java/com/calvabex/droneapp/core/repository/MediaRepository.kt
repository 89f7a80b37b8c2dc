/*
 * Supplies device media. getDataSource picks a cloud or MediaFTPDataSource loader from a
 * GalleryFilter. delete, update and loadMedia each create an endpoint with ApiService.create, run
 * it through executeApiCall and turn the ApiResult into a Response. The application and
 * XCDeviceManager given to the constructor are used only by the FTP data source. No state is kept
 * between calls, so the methods can be called in any order.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.ApiHelpers.DeleteMediaBody
import com.calvabex.droneapp.ApiHelpers.GetSingleDeviceMediaPathParameters
import com.calvabex.droneapp.ApiHelpers.UpdateMediaBody
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.features.activity.xc.data.DataSource
import com.calvabex.droneapp.features.activity.xc.data.MediaCloudDataSource
import com.calvabex.droneapp.features.activity.xc.data.MediaFTPDataSource
import com.calvabex.droneapp.features.activity.xc.model.DeviceMedia
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.DeleteDeviceMediaResponse
import com.calvabex.droneapp.models.UpdateDeviceMediaResponse
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.models.toDeviceMediaCloud
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

class MediaRepository(
    private val app: DroneMobileApplication,
    private val xcDeviceManager: XCDeviceManager
) {

    /**
     * A new data source is built on each call. Any sourceType other than SourceType.CLOUD falls
     * through to MediaFTPDataSource.
     */
    fun getDataSource(galleryFilter: GalleryFilter): DataSource<List<DeviceMedia>> {
        return if (galleryFilter.sourceType == SourceType.CLOUD) {
            MediaCloudDataSource(
                filter = galleryFilter
            )
        } else {
            MediaFTPDataSource(
                app = app,
                xcDeviceManager = xcDeviceManager,
                filter = galleryFilter
            )
        }
    }

    suspend fun delete(deviceKey: String?, mediaKeys: List<String>?): Response<DeleteDeviceMediaResponse> {
        val endPoint = ApiService.create(ApiService.ApiDeleteDeviceMedia::class.java)
        // deleteAll is fixed to false and the keys go in deleteKeys. The first and third
        // constructor arguments are always null here.
        val body = DeleteMediaBody(null, DeleteMediaBody.DeleteMedia(deleteAll = false, deleteKeys = mediaKeys), null)

        // An error keeps its exception. A success with null data is replaced by a default
        // DeleteDeviceMediaResponse, so success always carries a non-null value.
        return when (val response = endPoint.executeApiCall(
            pathParameters = deviceKey,
            requestBody = body
        )) {
            is ApiResult.Error -> Response.Error(exception = response.exception)
            is ApiResult.Success -> Response.Success(response.data ?: DeleteDeviceMediaResponse())
        }
    }

    /**
     * Each key list defaults to null, so a caller can pass only the lists it needs. For example,
     * update(key, keysToShare = listOf("a")) sends the share list with the other three null.
     */
    suspend fun update(
        deviceKey: String?,
        keysToMarkFavorite: List<String>? = null,
        keysToUnmarkFavorite: List<String>? = null,
        keysToShare: List<String>? = null,
        keysToUnshare: List<String>? = null
    ): Response<UpdateDeviceMediaResponse> {
        val endPoint = ApiService.create(ApiService.ApiUpdateDeviceMedia::class.java)
        val body = UpdateMediaBody(
            markFavoriteMedia = keysToMarkFavorite,
            unmarkFavoriteMedia = keysToUnmarkFavorite,
            shareMediaFirstech = keysToShare,
            unshareMediaFirstech = keysToUnshare
        )

        // Maps the result the same way as delete, substituting a default UpdateDeviceMediaResponse
        // when a success carries no data.
        return when (val response = endPoint.executeApiCall(
            pathParameters = deviceKey,
            requestBody = body
        )) {
            is ApiResult.Error -> Response.Error(exception = response.exception)
            is ApiResult.Success -> Response.Success(response.data ?: UpdateDeviceMediaResponse())
        }
    }

    suspend fun loadMedia(
        deviceKey: String,
        mediaId: Int
    ): Response<DeviceMedia> {
        val endPoint = ApiService.create(ApiService.ApiGetSingleDeviceMedia::class.java)
        return when (val response = endPoint.executeApiCall(GetSingleDeviceMediaPathParameters(deviceKey, mediaId))) {
            is ApiResult.Error -> {
                Response.Error(exception = response.exception)
            }

            is ApiResult.Success -> {
                // media is null whenever the success carries no data. Unlike in delete and update,
                // this case is reported as an error below instead of as a default object.
                val media = response.data?.toDeviceMediaCloud(deviceKey)
                if (media != null) {
                    Response.Success(media)
                } else {
                    Response.Error(exception = Exception("No data"))
                }
            }
        }
    }
}
