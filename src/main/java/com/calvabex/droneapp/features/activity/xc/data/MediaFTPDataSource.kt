/*
 * Builds the SD-card gallery for an XC device by listing its files over FTP through the device
 * manager and turning each file name into a DeviceMedia entry. load checks the filter's device key
 * against the application's vehicle list, getMedia fetches and parses the files, and filterMedia
 * keeps those inside the date window whose media type is selected. Type, camera channel and
 * parking event come from a prefix pattern in the name. The creation date needs the full name
 * pattern and otherwise falls back to the file's own date. All files come back as a single page
 * with no continuation key.
 */
package com.calvabex.droneapp.features.activity.xc.data

import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.core.FTPFileInfo
import com.calvabex.droneapp.core.XCDeviceManager
import com.calvabex.droneapp.exception.DeviceKeyInvalid
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.DeviceMedia
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.activity.GalleryFilter
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.Response
import timber.log.Timber
import java.util.Calendar
import java.util.Date
import java.util.regex.Pattern

class MediaFTPDataSource(
    private val app: DroneMobileApplication,
    private val xcDeviceManager: XCDeviceManager,
    private val filter: GalleryFilter
) : DataSource<List<DeviceMedia>> {

    override suspend fun load(key: String?): DataSourceResult<List<DeviceMedia>> {
        Timber.d("MediaFTPDataSource.load()")
        val fromFilterDeviceKey = filter.selectedDeviceKey
        if (fromFilterDeviceKey.isEmpty()) {
            return DataSourceResult.Error(DeviceKeyInvalid())
        }

        try {
            // Only a vehicle that has this key and is XC qualifies; otherwise the key is reported
            // as invalid.
            val matchingVehicle = app.vehicles.find { vehicle ->
                vehicle.deviceKey == fromFilterDeviceKey && vehicle.isXC
            }

            if (matchingVehicle == null) {
                return DataSourceResult.Error(DeviceKeyInvalid())
            }

            val media = getMedia(matchingVehicle)

            val finalList = filterMedia(media, filter)
            // A null key tells the caller there are no further pages.
            return DataSourceResult.Success(
                key = null,
                data = finalList
            )
        } catch (e: Exception) {
            return DataSourceResult.Error(e)
        }
    }

    private fun filterMedia(
        media: List<DeviceMedia>,
        filter: GalleryFilter
    ): List<DeviceMedia> {
        // When both dates are given, they are used as they are, including their time of day. If
        // either is missing, both ends are rebuilt as whole days by getFromDate and getToDate.
        val (fromDate, toDate) = if (filter.dateRangeStart != null && filter.dateRangeEnd != null) {
            Pair(filter.dateRangeStart, filter.dateRangeEnd)
        } else {
            Pair(
                getFromDate(filter.dateRangeStart, filter.dateRangeDuration).time,
                getToDate(filter.dateRangeEnd).time,
            )
        }

        // Both bounds are inclusive, and filtering keeps the newest-first order from getMedia. An
        // item passes only if its type is in the selected set.
        return media
            .filter { mediaItem ->
                mediaItem.createDate >= fromDate && mediaItem.createDate <= toDate
            }
            .filter { filter.selectedMediaTypes.contains(it.mediaType) }
    }

    private suspend fun getMedia(vehicle: VehicleResponse): List<DeviceMedia> {
        Timber.i("Requesting files from FTP Server")
        val response = xcDeviceManager.getFTPFiles(vehicle)
        when (response) {
            is Response.Success -> {
                // Files whose name yields no camera channel or media type are logged and left out,
                // and the remaining entries are sorted newest first.
                return response.data.mapNotNull { ftpFile ->
                    val cameraChannel = getCameraChannel(ftpFile)
                    if (cameraChannel == null) {
                        Timber.e("Camera channel is null for file: ${ftpFile.name}")
                        return@mapNotNull null
                    }

                    val mediaType = getMediaType(ftpFile)
                    if (mediaType == null) {
                        Timber.e("Media type is null for file: ${ftpFile.name}")
                        return@mapNotNull null
                    }

                    // SD-card entries have no id, thumbnails, type, expiry or favorite state; the
                    // FTP path serves as the URL and the file name as the key.
                    val localModel = DeviceMedia(
                        id = null,
                        url = ftpFile.path,
                        thumbnails = listOf(),
                        key = ftpFile.name,
                        fileName = ftpFile.name,
                        size = ftpFile.size,
                        type = "",
                        createDate = getLocalCreationDate(ftpFile, ftpFile.name),
                        isFavorite = false,
                        isSharedWithFirstech = false,
                        isAboutToExpire = false,
                        expirationDate = null,
                        deviceKey = vehicle.deviceKey,
                        sourceType = SourceType.SD_CARD,
                        isStream = false,
                        cameraChannel = cameraChannel,
                        mediaType = mediaType,
                        parkingEventType = getParkingEventType(ftpFile)
                    )

                    localModel
                }.sortedByDescending { it.createDate }
            }

            is Response.Error -> {
                // The listing failure is thrown and reaches the catch in load.
                return throw response.exception
            }
        }
    }

    // The capture date and time are read from the filename; otherwise the file's own date is used.
    private fun getLocalCreationDate(file: FTPFileInfo, fileName: String): Date {
        val matcher =
            "^([NPIS])([01])_((EV|MD|EM|TL)_)?(\\d{8})-(\\d{6})-(\\d+)\\.(mp4|jpg)\$".toRegex()
                .find(fileName)
        return matcher?.let {
            // Only the date and time groups are used; they are joined with a space to match the
            // "yyyyMMdd HHmmss" format.
            val (typePrefix, cameraPrefix, _, eventType, createDateString, createTimeString, _, _) = matcher.destructured
            val createDate =
                DateTimeUtils.getDateFromUTCTimestamp(
                    "$createDateString $createTimeString",
                    "yyyyMMdd HHmmss"
                )
            // This return leaves getLocalCreationDate directly from inside the let block.
            return createDate
        } ?: file.date
    }

    private fun getMediaType(file: FTPFileInfo): MediaType? {
        // Only the prefix must match here, so a name with an unexpected tail still gets a type;
        // group 1 is the type letter.
        val matcher =
            Pattern.compile("^([NPIS])([01])_(?:(EV|MD|EM|TL)_)?.*").matcher(file.name)
        return if (matcher.find()) {
            MediaType.parse(matcher.group(1))
        } else {
            null
        }
    }

    private fun getCameraChannel(file: FTPFileInfo): CameraChannel? {
        val matcher =
            Pattern.compile("^([NPIS])([01])_(?:(EV|MD|EM|TL)_)?.*").matcher(file.name)
        return if (matcher.find()) {
            // Group 2 is the camera digit, 0 or 1, looked up by its numeric value; a null lookup
            // drops the file.
            matcher.group(2)?.let { CameraChannel.parseByValue(it.toInt()) }
        } else null
    }

    private fun getParkingEventType(file: FTPFileInfo): ParkingEventType {
        val matcher =
            Pattern.compile("^([NPIS])([01])_(?:(EV|MD|EM|TL)_)?.*").matcher(file.name)
        return if (matcher.find()) {
            // Group 3 is the event tag and is null when the name has none; a name that does not
            // match the prefix gives None.
            ParkingEventType.parseByFilename(matcher.group(3))
        } else
            ParkingEventType.None
    }

    private fun getFromDate(date: Date?, duration: Int?): Calendar {
        // The window starts at 00:00:00; for example, with no date and duration 7, six days are
        // subtracted, so today counts as the seventh day.
        val cal = Calendar.getInstance()
        if (date != null) {
            cal.time = date
        }
        // The window counts duration days back, including the end day itself. A given start date
        // is not shifted and is used as the first day of the window.
        if (date == null) {
            cal.add(Calendar.DATE, -(duration ?: 7) + 1)
        }
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)

        return cal
    }

    /**
     * The window ends on the given end date, or today, at 23:59:59.
     */
    private fun getToDate(date: Date?): Calendar {
        val cal = Calendar.getInstance()
        if (date != null) {
            cal.time = date
        }

        cal.set(Calendar.HOUR_OF_DAY, 23)
        cal.set(Calendar.MINUTE, 59)
        cal.set(Calendar.SECOND, 59)

        return cal
    }
}
