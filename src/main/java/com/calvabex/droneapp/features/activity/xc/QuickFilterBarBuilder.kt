/*
 * Fills the gallery's quick filter bar from the current GalleryFilter, one button per filter
 * dimension, in a fixed order. Vehicle, date range and media types are added whenever their label
 * is available; source type, camera view and media tag appear only when the filter's vehicle or
 * source allows them. Every button opens the filter bottom sheet with the matching
 * ActivityFilterType.
 */
package com.calvabex.droneapp.features.activity.xc

import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.features.activity.ActivityFragmentDirections
import com.calvabex.droneapp.features.activity.ActivityQuickFilterBar
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.features.activity.xc.model.MediaTag
import com.calvabex.droneapp.models.activity.ActivityFilterType
import com.calvabex.droneapp.models.activity.GalleryFilter
import timber.log.Timber

/**
 * Implements the function type, so an instance can be passed wherever a quick-filter-bar setup
 * lambda is expected.
 */
internal class QuickFilterBarBuilder(
    private val filter: GalleryFilter,
    private val fragment: ActivityGalleryTabFragment
) : (ActivityQuickFilterBar) -> Unit {
    /**
     * The order of the addButton calls below sets the order of the buttons in the bar.
     */
    override fun invoke(quickFilterBar: ActivityQuickFilterBar) {

        // Vehicle
        quickFilterBar.addButton(ActivityUtils.getTruncatedText(filter.selectedVehicleName), true) {
            fragment.findNavController().navigate(
                ActivityFragmentDirections.openFilterBottomSheet(ActivityFilterType.GALLERY_VEHICLE)
            )
        }

        // Source type, only for vehicles that support cloud media
        if (filter.selectedVehicle?.isCloudMediaSupported == true) {
            // A null selected vehicle counts as unsupported, so no source button is added.
            quickFilterBar.addButton(fragment.getString(ActivityUtils.getResIdForMediaSource(filter.sourceType))) {
                fragment.findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(ActivityFilterType.GALLERY_SOURCE_TYPE)
                )
            }
        }

        // Date range
        ActivityUtils.formatFilterDate(fragment.requireContext(), filter)?.apply {
            // apply returns its non-null receiver, so the error is logged only when
            // formatFilterDate returns null, and then no date button is added.
            quickFilterBar.addButton(this) {
                fragment.findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(ActivityFilterType.GALLERY_DATE_RANGE)
                )
            }
        } ?: Timber.e("Gallery filter date is null")

        // Camera view
        if (filter.selectedVehicle?.hasCam2 == true) {
            // Added only when the selected vehicle is non-null and has hasCam2 set.
            quickFilterBar.addButton(fragment.getString(ActivityUtils.getResIdForCameraView(filter.cameraView))) {
                fragment.findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(ActivityFilterType.GALLERY_CAMERA_VIEW)
                )
            }
        }

        // Media types
        val mediaTypesAndNumber = if (filter.areAllMediaTypesSelected()) {
            fragment.getString(R.string.activity_filter_media_types_all)
        } else {
            // With two media types selected, the label comes from the first type's string together
            // with the number 2.
            ActivityUtils.getTextWithNumber(
                fragment.getString(ActivityUtils.getResIdForMediaType(filter.selectedMediaTypes.first())),
                filter.selectedMediaTypes.size
            )
        }
        // The flag is true only when a subset of media types is selected, matching the label
        // chosen above.
        quickFilterBar.addButton(mediaTypesAndNumber, !filter.areAllMediaTypesSelected()) {
            fragment.findNavController().navigate(
                ActivityFragmentDirections.openFilterBottomSheet(ActivityFilterType.GALLERY_MEDIA_TYPE)
            )
        }

        // Media tags
        if (filter.sourceType.isCloud) {
            // Media tags exist only for cloud sources; MediaTag.None shows the generic tag label.
            val mediaTagName =
                fragment.getString(
                    if (filter.selectedMediaTag == MediaTag.None) {
                        R.string.activity_filter_media_tag
                    } else {
                        ActivityUtils.getResIdForMediaTag(filter.selectedMediaTag)
                    }
                )
            // The flag is false when no tag is chosen.
            quickFilterBar.addButton(mediaTagName, filter.selectedMediaTag != MediaTag.None) {
                fragment.findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(ActivityFilterType.GALLERY_MEDIA_TAG)
                )
            }
        }
    }
}
