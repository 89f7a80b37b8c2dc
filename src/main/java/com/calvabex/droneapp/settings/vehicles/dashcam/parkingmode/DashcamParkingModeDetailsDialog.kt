/*
 * Shows a dialog that explains one parking mode, chosen by the parkingEventType navigation
 * argument. onViewCreated fills in the title, the icon and a feature list. Each of these switches
 * on the same argument, so each of the four handled types maps to a matching string, drawable and
 * feature list. Every feature is shown as supported or not through ParkingModeFeatureListAdapter.
 * Any other event type gets an empty title, resource id 0 for the icon and an empty list. The Got
 * it button only dismisses the dialog.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileDialogFragment
import com.calvabex.droneapp.databinding.DashcamParkingModeDetailsDialogBinding
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode.model.ParkingModeFeatureItem

class DashcamParkingModeDetailsDialog : DroneMobileDialogFragment<DashcamParkingModeDetailsDialogBinding>() {
    /**
     * The arguments are read lazily on first access, which happens in the setters called from
     * onViewCreated.
     */
    private val args: DashcamParkingModeDetailsDialogArgs by navArgs()

    /**
     * Each entry pairs a check flag with a string. In the adapter, true rows get a check mark and
     * false rows get an X, and the rows appear in list order.
     */
    private val eventFeatureList = listOf(
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_event_feature_1),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_event_feature_2),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_event_feature_3),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_event_feature_4),
        ParkingModeFeatureItem(false, R.string.dashcam_settings_parking_mode_event_feature_5),
    )

    /**
     * Same shape as eventFeatureList: five supported features, then two unsupported ones.
     */
    private val motionFeatureList = listOf(
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_motion_feature_1),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_motion_feature_2),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_motion_feature_3),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_motion_feature_4),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_motion_feature_5),
        ParkingModeFeatureItem(false, R.string.dashcam_settings_parking_mode_motion_feature_6),
        ParkingModeFeatureItem(false, R.string.dashcam_settings_parking_mode_motion_feature_7),
    )

    /**
     * Four supported features, then one unsupported one, the same split as eventFeatureList.
     */
    private val fullEventFeatureList = listOf(
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_full_event_feature_1),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_full_event_feature_2),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_full_event_feature_3),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_full_event_feature_4),
        ParkingModeFeatureItem(false, R.string.dashcam_settings_parking_mode_full_event_feature_5),
    )

    private val timelapseFeatureList = listOf(
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_timelapse_feature_1),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_timelapse_feature_2),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_timelapse_feature_3),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_timelapse_feature_4),
        ParkingModeFeatureItem(true, R.string.dashcam_settings_parking_mode_timelapse_feature_5),
        ParkingModeFeatureItem(false, R.string.dashcam_settings_parking_mode_timelapse_feature_6),
        ParkingModeFeatureItem(false, R.string.dashcam_settings_parking_mode_timelapse_feature_7),
    )

    /**
     * Supplies the generated inflate function for this dialog's layout to the base class.
     */
    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> ViewBinding get() {
        return DashcamParkingModeDetailsDialogBinding::inflate
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The three setters do not depend on each other; each one reads args.parkingEventType on
        // its own.
        setTitle()
        setIcon()
        setFeaturesList()

        // Dismissing is the only action here, and no result is passed back from this listener.
        viewBinding.btnGotIt.setOnClickListener {
            dismiss()
        }
    }

    private fun setTitle() {
        // The when is used as an expression, so any type outside the four listed ones falls to
        // else and leaves the title blank.
        viewBinding.tvTitle.text = when (args.parkingEventType) {
            ParkingEventType.Event -> getString(R.string.dashcam_settings_parking_mode_event)
            ParkingEventType.MotionDetected -> getString(R.string.dashcam_settings_parking_mode_motion_dialog_title)
            ParkingEventType.EventAndMotion -> getString(R.string.dashcam_settings_parking_mode_full_event)
            ParkingEventType.Timelapse -> getString(R.string.dashcam_settings_parking_mode_timelapse_dialog_title)
            else -> ""
        }
    }

    private fun setIcon() {
        // Timelapse uses the timelapse-and-event drawable. Unlisted types pass 0, which is not a
        // valid drawable id.
        viewBinding.ivIcon.setImageResource(
            when (args.parkingEventType) {
                ParkingEventType.Event -> R.drawable.ic_parking_mode_event
                ParkingEventType.MotionDetected -> R.drawable.ic_parking_mode_motion
                ParkingEventType.EventAndMotion -> R.drawable.ic_parking_mode_full_event
                ParkingEventType.Timelapse -> R.drawable.ic_parking_mode_timelapse_and_event
                else -> 0
            }
        )
    }

    private fun setFeaturesList() {
        // Picks the feature list for the type. An unlisted type gets an empty list, so the
        // RecyclerView shows no rows.
        val list = when (args.parkingEventType) {
            ParkingEventType.Event -> eventFeatureList
            ParkingEventType.MotionDetected -> motionFeatureList
            ParkingEventType.EventAndMotion -> fullEventFeatureList
            ParkingEventType.Timelapse -> timelapseFeatureList
            else -> listOf()
        }
        // A new adapter is created each time the view is built, and it holds the chosen list
        // directly.
        viewBinding.rvFeatureList.adapter = ParkingModeFeatureListAdapter(list)
        // Without a layout manager, the RecyclerView would lay out no rows.
        viewBinding.rvFeatureList.layoutManager = LinearLayoutManager(context)
    }
}
