/*
 * Shared helpers for the activity filter screens that turn filter state and event or media types
 * into display strings and build filter views. formatFilterDate gives a summary label for the date
 * filter. Both view builders inflate a layout against the given parent, set text and tag, and can
 * add end and bottom margins and an end icon. The getResIdFor methods map each domain value to a
 * string resource. getTextWithNumber and getTruncatedText shorten labels for multi-selection, for
 * example showing one name plus a count.
 */
package com.calvabex.droneapp.features.activity

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import com.calvabex.droneapp.R
import com.calvabex.droneapp.enums.FeedAlertEvent
import com.calvabex.droneapp.enums.FeedCommandEvent
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaTag
import com.calvabex.droneapp.features.activity.xc.model.MediaType
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.models.activity.ActivityFilter
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.Utils

object ActivityUtils {
    /**
     * An explicit start and end range takes priority over a duration. Only durations of 7 and 30
     * get a label; any other duration, or no date filter at all, gives an empty string.
     */
    fun formatFilterDate(context: Context, selectedFilter: ActivityFilter): String =
        if (selectedFilter.dateRangeStart != null && selectedFilter.dateRangeEnd != null) {
            DateTimeUtils.formatActivityFilterDateRange(
                selectedFilter.dateRangeStart!!,
                selectedFilter.dateRangeEnd!!
            )
        } else if (selectedFilter.dateRangeDuration != null) {
            if (selectedFilter.dateRangeDuration == 7) {
                context.getString(R.string.last7days)
            } else if (selectedFilter.dateRangeDuration == 30) {
                context.getString(R.string.last30days)
            } else {
                ""
            }
        } else {
            ""
        }

    /**
     * The parent is used only to produce matching layout params; the check box is not attached to
     * it, so the caller must add it.
     */
    fun createFilterCheckBox(
        context: Context,
        parent: ViewGroup,
        tag: String,
        text: String,
        drawableEnd: Int = 0,
        enableEndBottomMargins: Boolean = true,
    ): CheckBox = (LayoutInflater.from(context)
        .inflate(
            R.layout.map_configuration_vehicle,
            parent,
            false
        ) as CheckBox).apply {
        this.text = text
        this.tag = tag
        if (enableEndBottomMargins) {
            val margins = Utils.convertDpToPixel(5f, context).toInt()
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            // setMargins sets all four sides, so any start or top margin from the layout is
            // replaced by zero.
            layoutParams.setMargins(0, 0, margins, margins)
            this.layoutParams = layoutParams
        }
        // A resource id of 0 means no end icon.
        if (drawableEnd != 0) {
            this.setCompoundDrawablesWithIntrinsicBounds(
                null,
                null,
                AppCompatResources.getDrawable(context, drawableEnd),
                null
            )
            // The padding is set even if the drawable lookup gave null.
            this.compoundDrawablePadding = Utils.convertDpToPixel(5f, context).toInt()
        }
    }

    /**
     * Works like createFilterCheckBox, but the end icon is tinted with iconTintColor.
     */
    fun createFilterButton(
        context: Context,
        parent: ViewGroup,
        tag: String,
        text: String,
        drawableEnd: Int = 0,
        enableEndBottomMargins: Boolean = true
    ): TextView = (LayoutInflater.from(context)
        .inflate(
            R.layout.activity_filter_button,
            parent,
            false
        ) as TextView).apply {
        this.text = text
        this.tag = tag
        if (enableEndBottomMargins) {
            val margins = Utils.convertDpToPixel(5f, context).toInt()
            val layoutParams = this.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.setMargins(0, 0, margins, margins)
            this.layoutParams = layoutParams
        }
        if (drawableEnd != 0) {
            // If the drawable cannot be loaded, the button gets no icon and no padding.
            AppCompatResources.getDrawable(context, drawableEnd)?.apply {
                setTint(ContextCompat.getColor(context, R.color.iconTintColor))
            }?.let { drawable ->
                this.setCompoundDrawablesWithIntrinsicBounds(
                    null,
                    null,
                    drawable,
                    null
                )
                this.compoundDrawablePadding = Utils.convertDpToPixel(5f, context).toInt()
            }
        }
    }

    /**
     * Command events without a branch here fall back to the dash_dash string.
     */
    @StringRes
    fun getResIdForCommandEvent(commandEvent: FeedCommandEvent) = when (commandEvent) {
        FeedCommandEvent.ARM -> R.string.lock
        FeedCommandEvent.DISARM -> R.string.unlock
        FeedCommandEvent.PANIC -> R.string.panic
        FeedCommandEvent.KEYLOCKER -> R.string.keylocker
        FeedCommandEvent.TRUNK -> R.string.trunk
        FeedCommandEvent.REMOTE_AUX1 -> R.string.aux1
        FeedCommandEvent.REMOTE_AUX2 -> R.string.aux2
        FeedCommandEvent.REMOTE_AUX3 -> R.string.aux3
        FeedCommandEvent.REMOTE_START -> R.string.alerts_remote_start
        FeedCommandEvent.REMOTE_STOP -> R.string.remote_stop
        FeedCommandEvent.DEVICE_MANAGEMENT -> R.string.device_management
        FeedCommandEvent.DEVICE_STATUS -> R.string.device_status
        FeedCommandEvent.STARTER_KILL -> R.string.starterkill
        else -> R.string.dash_dash
    }

    /**
     * There is no else branch and the when is used as a value, so a new FeedAlertEvent constant
     * will not compile until it is mapped here.
     */
    @StringRes
    fun getResIdForAlertEvent(alertEvent: FeedAlertEvent) = when (alertEvent) {
        FeedAlertEvent.ACCELEROMETER_EVENT -> R.string.accelerometer_event
        FeedAlertEvent.BATTERY_STATE -> R.string.battery_state
        FeedAlertEvent.BATTERY_DISCONNECTED -> R.string.battery_disconnected
        FeedAlertEvent.BACKUP_LOW_BATTERY -> R.string.low_backup_battery
        FeedAlertEvent.LOW_BATTERY -> R.string.low_battery
        FeedAlertEvent.CAR_CALL -> R.string.car_call
        FeedAlertEvent.CURFEW -> R.string.curfew
        FeedAlertEvent.DEVICE_STATUS -> R.string.device_status
        FeedAlertEvent.DTC -> R.string.diagnostic_trouble_codes
        FeedAlertEvent.THEFT_ALARM -> R.string.alarm
        FeedAlertEvent.ENGINE -> R.string.engine
        FeedAlertEvent.ENGINE_IDLE -> R.string.alerts_idling
        FeedAlertEvent.IGNITION -> R.string.ignition
        FeedAlertEvent.MAINTENANCE_DUE_DATE -> R.string.maintenance_due_date
        FeedAlertEvent.MAINTENANCE_MILEAGE_INTERVAL -> R.string.maintenance_mileage_interval
        FeedAlertEvent.POWER_UP_GPS_LOCKED -> R.string.powerup_gps_locked
        FeedAlertEvent.PIC_ARM_TRIGGER -> R.string.pic_arm_trigger
        FeedAlertEvent.PIC_DISARM_TRIGGER -> R.string.pic_disarm_trigger
        FeedAlertEvent.PIC_STARTER_KILL_TRIGGER -> R.string.pic_starter_kill_trigger
        FeedAlertEvent.REMOTE_START_FAIL -> R.string.remote_start_fail
        FeedAlertEvent.REMOTE_START_EVENT -> R.string.remote_start_event
        FeedAlertEvent.REMOTE_START_TURBO -> R.string.remote_start_turbo
        FeedAlertEvent.GEOFENCES -> R.string.geofence
        FeedAlertEvent.SERVICE_MODE_ENDED -> R.string.service_mode_ended
        FeedAlertEvent.SPEED_LIMIT -> R.string.speeding
        FeedAlertEvent.TOWING_DETECTION -> R.string.towing
        FeedAlertEvent.KEYLOCKER_PAGING_EVENTS -> R.string.keylocker_paging
        FeedAlertEvent.KEY_LOCKER_PIN_RESULT -> R.string.keylocker_pin_entry
        FeedAlertEvent.KEY_LOCKER_DOOR_CLOSURE_FAILURE -> R.string.keylocker_door_failure
    }

    /**
     * Like the alert mapping, this and the source and camera mappings have no else branch, so
     * every case of the type must be listed.
     */
    @StringRes
    fun getResIdForMediaType(mediaType: MediaType) = when (mediaType) {
        MediaType.Normal -> R.string.gallery_filter_event_type_driving
        MediaType.Parking -> R.string.gallery_filter_event_type_parking
        MediaType.AlarmEvents -> R.string.gallery_filter_event_type_events
        MediaType.Image -> R.string.gallery_filter_event_type_snapshot
        MediaType.Stream -> R.string.gallery_filter_event_type_stream
    }

    @StringRes
    fun getResIdForMediaSource(mediaSource: SourceType) = when (mediaSource) {
        SourceType.CLOUD -> R.string.gallery_filter_cloud_title
        SourceType.SD_CARD -> R.string.gallery_filter_sd_card
    }

    @StringRes
    fun getResIdForCameraView(cameraView: CameraChannel) = when (cameraView) {
        CameraChannel.Front -> R.string.dashcam_front_channel_name
        CameraChannel.Rear -> R.string.dashcam_rear_channel_name
    }

    @StringRes
    fun getResIdForMediaTag(mediaTag: MediaTag) = when (mediaTag) {
        MediaTag.Starred -> R.string.gallery_filter_event_tag_starred
        MediaTag.ExpiringSoon -> R.string.gallery_filter_event_tag_expiring
        else -> R.string.gallery_filter_event_tag_none
    }

    /**
     * A count above 1 adds the number of other selected items; for example, text Front with count
     * 3 gives "Front +2". A count of 1, 0 or a negative count returns the text alone.
     */
    fun getTextWithNumber(
        text: String,
        count: Int,
        truncateText: Boolean = false
    ): String {
        // Truncation happens before the suffix, so the "+N" part is never cut off.
        val displayText = if (truncateText) getTruncatedText(text) else text
        return if (count > 1) {
            "$displayText +${count - 1}"
        } else {
            displayText
        }
    }

    /**
     * Text longer than 20 characters keeps its first 20, drops any whitespace at either end, and
     * ends with an ellipsis. A 25-character label becomes at most 21 characters, and a label of
     * exactly 20 stays unchanged.
     */
    fun getTruncatedText(
        text: String
    ): String = if (text.length > 20) {
        text.substring(0, 20).trim() + "…"
    } else text
}
