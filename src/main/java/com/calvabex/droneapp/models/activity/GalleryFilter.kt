/*
 * Holds the gallery filter selections: source, camera view, date range, one optional vehicle,
 * media types and a tag. The defaults are the cloud source, the front camera, a duration of 7,
 * every media type and no tag. Equality treats the media type list as a set and compares the
 * vehicle through FilterVehicleInfo's id-only equality.
 */
package com.calvabex.droneapp.models.activity

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaTag
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import java.util.Date

data class GalleryFilter(
    val sourceType: SourceType = SourceType.CLOUD,
    val cameraView: CameraChannel = CameraChannel.Front,
    override val dateRangeStart: Date? = null,
    override val dateRangeEnd: Date? = null,
    override val dateRangeDuration: Int? = 7,
    val selectedVehicle: FilterVehicleInfo? = null,
    val selectedMediaTypes: List<MediaType> = MediaType.entries,
    val selectedMediaTag: MediaTag = MediaTag.None

) : ActivityFilter {

    /**
     * Falls back to an empty string when no vehicle is selected, so callers always get a non-null
     * value; the name below works the same way.
     */
    val selectedDeviceKey: String
        get() = selectedVehicle?.deviceKey ?: ""

    val selectedVehicleName: String
        get() = selectedVehicle?.vehicleName ?: ""

    /**
     * Compares the list's size with the count of MediaType.entries. The default list is entries
     * itself, so a new filter reports true.
     */
    fun areAllMediaTypesSelected(): Boolean = selectedMediaTypes.size == MediaType.entries.size

    // Media types are compared regardless of order
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GalleryFilter) return false
        // Vehicles compare by id alone, so the same vehicle with a changed name or changed flags
        // leaves the filters equal. Media types match both ways, so [Photo, Video] equals [Video,
        // Photo].
        return !(sourceType != other.sourceType
                || cameraView != other.cameraView
                || dateRangeStart != other.dateRangeStart
                || dateRangeEnd != other.dateRangeEnd
                || dateRangeDuration != other.dateRangeDuration
                || selectedVehicle != other.selectedVehicle
                || !selectedMediaTypes.containsAll(other.selectedMediaTypes) || !other.selectedMediaTypes.containsAll(
                    selectedMediaTypes
                )
                || selectedMediaTag != other.selectedMediaTag)
    }

    override fun hashCode(): Int {
        var result = sourceType.hashCode()
        result = 31 * result + cameraView.hashCode()
        result = 31 * result + (dateRangeStart?.hashCode() ?: 0)
        result = 31 * result + (dateRangeEnd?.hashCode() ?: 0)
        result = 31 * result + (dateRangeDuration ?: 0)
        result = 31 * result + (selectedVehicle?.hashCode() ?: 0)
        // Hashing the media types as a set gives reordered lists the same hash, which matches
        // equals.
        result = 31 * result + selectedMediaTypes.toSet().hashCode()
        result = 31 * result + selectedMediaTag.hashCode()
        return result
    }

}
