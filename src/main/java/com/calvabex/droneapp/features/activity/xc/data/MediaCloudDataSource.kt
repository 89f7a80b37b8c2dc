/*
 * Loads one page of up to 20 cloud media items for a device by turning the gallery filter into
 * query parameters for the device-media API. Each page's continuation key is the server's next
 * value. The offset for the following request is read back out of that key, so paging depends on
 * next carrying an offset query. Live-stream entries are dropped, and the rest are mapped to
 * DeviceMedia, leaving out any items the mapper rejects.
 */
package com.calvabex.droneapp.features.activity.xc.data

import com.calvabex.droneapp.ApiHelpers.GetMediaQueryParameters
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.exception.DeviceKeyInvalid
import com.calvabex.droneapp.features.activity.xc.model.DeviceMedia
import com.calvabex.droneapp.features.activity.xc.model.MediaTag
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.models.toDeviceMediaCloud
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.executeApiCall
import java.util.Calendar
import java.util.Date

class MediaCloudDataSource(private val filter: GalleryFilter) : DataSource<List<DeviceMedia>> {

    private val limit: Int = 20

    override suspend fun load(key: String?): DataSourceResult<List<DeviceMedia>> {
        val api = ApiService.create(ApiService.ApiGetDeviceMedia::class.java)
        val deviceKey = filter.selectedDeviceKey

        // A blank device key fails before any request is made.
        if (deviceKey.isEmpty()) {
            return DataSourceResult.Error(DeviceKeyInvalid())
        }

        // A null key means the first page, which is sent with a null offset.
        val offset = key?.let { getOffset(it) }
        // Each tag flag is true only when that tag is selected, and null otherwise, never false.
        val starred = if (filter.selectedMediaTag == MediaTag.Starred) true else null
        val expiringSoon = if (filter.selectedMediaTag == MediaTag.ExpiringSoon) true else null
        // If no media types are selected, the trigger-type list is null rather than empty.
        val media = if (filter.selectedMediaTypes.isEmpty()) {
            null
        } else {
            filter.selectedMediaTypes.map { it.apiValue }
        }
        val fromDate = formatFromDate(filter.dateRangeStart, filter.dateRangeDuration)
        val toDate = formatToDate(filter.dateRangeEnd)

        val params = GetMediaQueryParameters(
            limit = limit,
            offset = offset,
            isFavorite = starred,
            isAboutToExpire = expiringSoon,
            triggerType = media,
            toDate = toDate,
            fromDate = fromDate
        )

        val result = api.executeApiCall(deviceKey, params)

        val response = when (result) {
            is ApiResult.Error -> {
                // Returning here leaves load at once with the API's exception.
                return DataSourceResult.Error(result.exception)
            }
            is ApiResult.Success -> result.data
        }

        // A null response or null results gives an empty list, and a null next value ends paging.
        val mediaList = response?.results
            ?.filter { it.isLiveStream != true }
            ?.mapNotNull { it.toDeviceMediaCloud(deviceKey) }
            ?: emptyList()

        return DataSourceResult.Success(
            key = response?.next,
            data = mediaList
        )
    }

    /**
     * A key with no offset= part gives 0; for example, "...?limit=20&offset=40" gives 40.
     */
    private fun getOffset(path: String?): Int? {
        return path?.let {
            Regex("offset=(\\d+)").find(it)?.groupValues?.get(1)?.toInt() ?: 0
        }
    }

    /**
     * Without a start date, the window counts duration days back including today: duration 7 adds
     * -6 days, so it starts six days ago at 00:00:00.
     */
    private fun formatFromDate(date: Date?, duration: Int?): String {
        val cal = Calendar.getInstance()
        if (date == null) {
            cal.add(Calendar.DATE, -(duration ?: 7) + 1)
        } else {
            cal.time = date
        }

        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)

        return DateTimeUtils.formatTimeForServerFilters(cal.timeInMillis)
    }

    /**
     * The window ends on the given end date, or today, at 23:59:59.
     */
    private fun formatToDate(date: Date?): String {
        val cal = Calendar.getInstance()
        if (date != null) {
            cal.time = date
        }

        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)

        return DateTimeUtils.formatTimeForServerFilters(cal.timeInMillis)
    }
}
