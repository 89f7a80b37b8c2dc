/*
 * Builds or wraps the vehicle alerts screen layout and exposes its child views as typed public
 * fields, so callers reach each view without doing their own lookups. Both inflate overloads
 * create the view tree from R.layout.vehicle_alerts_fragment, optionally add it to a parent, and
 * pass its root to bind. bind looks up every required id beneath that root in a fixed order. It
 * either builds a binding with every field filled or throws a NullPointerException naming the
 * first id it could not find, so a half-filled binding never escapes. Beyond these view references
 * the class keeps no state, and getRoot hands back the same root that bind received.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SettingsNavItem;
import com.calvabex.droneapp.widgets.TitledSwitch;

public final class VehicleAlertsFragmentBinding implements ViewBinding {

    /**
     * Holds the root that bind cast to ConstraintLayout, so the layout's top-level element must be
     * a ConstraintLayout; it is private and reachable only through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * Typed as plain View, so callers get only View methods on this and the other View-typed
     * fields; bind never lets any public field be null.
     */
    public final View alertsIdlingDivider;

    public final View alertsTowingDivider;

    public final View backupBatteryAlertDivider;

    /**
     * These ConstraintLayout fields are nested containers inside the root, distinct from rootView
     * itself, and were found by id beneath it.
     */
    public final ConstraintLayout clAlertsCurfew;

    public final ConstraintLayout clAlertsMaintenanceReminder;

    public final ConstraintLayout clAlertsSpeedLimit;

    public final View curfewDivider;

    public final View doorClosureFailureDivider;

    /**
     * ImageView references are stored as found; this class sets no image, listener or visibility
     * on them.
     */
    public final ImageView ivAlertCurfewNav;

    public final ImageView ivAlertMaintenanceNav;

    public final ImageView ivAlertSpeedLimitNav;

    /**
     * The lookup for this field uses the id constant R.id.llDashcamStorageAndData, spelled exactly
     * as shown, so the layout must declare that same id.
     */
    public final LinearLayout llDashcamStorageAndData;

    public final View maintenanceReminderDivider;

    public final View pinCodesFailureDivider;

    public final View pinUnpairingEventsDivider;

    public final ProgressBar progressBar;

    /**
     * SettingsNavItem is the app's own widget type; bind fetches it with the same generic lookup
     * as the platform views, so the layout must declare this exact class or a subclass for that
     * id.
     */
    public final SettingsNavItem sniCloudStorageWarning;

    public final SettingsNavItem sniDataUsageWarning;

    public final View speedLimitDivider;

    /**
     * Spelled with its full package here, but it names the same androidx.appcompat Toolbar as the
     * import, so the two spellings are interchangeable.
     */
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * All TitledSwitch fields share one type, so swapping two of them when building the binding
     * would still compile yet point each field at the wrong switch.
     */
    public final TitledSwitch tswAlertsAlarm;

    public final TitledSwitch tswAlertsDoorClosureFailure;

    public final TitledSwitch tswAlertsEngineMonitoring;

    public final TitledSwitch tswAlertsIdling;

    public final TitledSwitch tswAlertsLowBackupBattery;

    public final TitledSwitch tswAlertsLowBattery;

    public final TitledSwitch tswAlertsPinCodesFailure;

    public final TitledSwitch tswAlertsRemoteStart;

    public final TitledSwitch tswAlertsTowing;

    public final TitledSwitch tswAlertsUnpairingEvents;

    /**
     * The TextView fields come in groups for curfew, maintenance and speed, each with a title, a
     * description and an on/off text, plus two section headers; each group is looked up
     * independently.
     */
    public final TextView tvAlertCurfew;

    public final TextView tvAlertCurfewDesc;

    public final TextView tvAlertCurfewOnOff;

    public final TextView tvAlertMaintenance;

    public final TextView tvAlertMaintenanceDesc;

    public final TextView tvAlertMaintenanceOnOff;

    public final TextView tvAlertSpeed;

    public final TextView tvAlertSpeedDesc;

    public final TextView tvAlertSpeedOnOff;

    public final TextView tvKeylockerEventsSecionHeader;

    public final TextView tvTrackingSectionHeader;

    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null; the constructor repeats none of those checks and just stores the references.
     */
    private VehicleAlertsFragmentBinding(ConstraintLayout rootView, View alertsIdlingDivider,
            View alertsTowingDivider, View backupBatteryAlertDivider,
            ConstraintLayout clAlertsCurfew, ConstraintLayout clAlertsMaintenanceReminder,
            ConstraintLayout clAlertsSpeedLimit, View curfewDivider, View doorClosureFailureDivider,
            ImageView ivAlertCurfewNav, ImageView ivAlertMaintenanceNav,
            ImageView ivAlertSpeedLimitNav, LinearLayout llDashcamStorageAndData,
            View maintenanceReminderDivider, View pinCodesFailureDivider,
            View pinUnpairingEventsDivider, ProgressBar progressBar,
            SettingsNavItem sniCloudStorageWarning, SettingsNavItem sniDataUsageWarning,
            View speedLimitDivider, Toolbar toolbar, TitledSwitch tswAlertsAlarm,
            TitledSwitch tswAlertsDoorClosureFailure, TitledSwitch tswAlertsEngineMonitoring,
            TitledSwitch tswAlertsIdling, TitledSwitch tswAlertsLowBackupBattery,
            TitledSwitch tswAlertsLowBattery, TitledSwitch tswAlertsPinCodesFailure,
            TitledSwitch tswAlertsRemoteStart, TitledSwitch tswAlertsTowing,
            TitledSwitch tswAlertsUnpairingEvents, TextView tvAlertCurfew,
            TextView tvAlertCurfewDesc, TextView tvAlertCurfewOnOff, TextView tvAlertMaintenance,
            TextView tvAlertMaintenanceDesc, TextView tvAlertMaintenanceOnOff,
            TextView tvAlertSpeed, TextView tvAlertSpeedDesc, TextView tvAlertSpeedOnOff,
            TextView tvKeylockerEventsSecionHeader, TextView tvTrackingSectionHeader) {
        // Each assignment keeps the caller's reference, so the binding and the view hierarchy
        // share the same view objects and changes made through a field show on screen.
        this.rootView = rootView;
        this.alertsIdlingDivider = alertsIdlingDivider;
        this.alertsTowingDivider = alertsTowingDivider;
        this.backupBatteryAlertDivider = backupBatteryAlertDivider;
        this.clAlertsCurfew = clAlertsCurfew;
        this.clAlertsMaintenanceReminder = clAlertsMaintenanceReminder;
        this.clAlertsSpeedLimit = clAlertsSpeedLimit;
        this.curfewDivider = curfewDivider;
        this.doorClosureFailureDivider = doorClosureFailureDivider;
        this.ivAlertCurfewNav = ivAlertCurfewNav;
        this.ivAlertMaintenanceNav = ivAlertMaintenanceNav;
        this.ivAlertSpeedLimitNav = ivAlertSpeedLimitNav;
        this.llDashcamStorageAndData = llDashcamStorageAndData;
        this.maintenanceReminderDivider = maintenanceReminderDivider;
        this.pinCodesFailureDivider = pinCodesFailureDivider;
        this.pinUnpairingEventsDivider = pinUnpairingEventsDivider;
        this.progressBar = progressBar;
        this.sniCloudStorageWarning = sniCloudStorageWarning;
        this.sniDataUsageWarning = sniDataUsageWarning;
        this.speedLimitDivider = speedLimitDivider;
        this.toolbar = toolbar;
        this.tswAlertsAlarm = tswAlertsAlarm;
        this.tswAlertsDoorClosureFailure = tswAlertsDoorClosureFailure;
        this.tswAlertsEngineMonitoring = tswAlertsEngineMonitoring;
        this.tswAlertsIdling = tswAlertsIdling;
        this.tswAlertsLowBackupBattery = tswAlertsLowBackupBattery;
        this.tswAlertsLowBattery = tswAlertsLowBattery;
        this.tswAlertsPinCodesFailure = tswAlertsPinCodesFailure;
        this.tswAlertsRemoteStart = tswAlertsRemoteStart;
        this.tswAlertsTowing = tswAlertsTowing;
        this.tswAlertsUnpairingEvents = tswAlertsUnpairingEvents;
        this.tvAlertCurfew = tvAlertCurfew;
        this.tvAlertCurfewDesc = tvAlertCurfewDesc;
        this.tvAlertCurfewOnOff = tvAlertCurfewOnOff;
        this.tvAlertMaintenance = tvAlertMaintenance;
        this.tvAlertMaintenanceDesc = tvAlertMaintenanceDesc;
        this.tvAlertMaintenanceOnOff = tvAlertMaintenanceOnOff;
        this.tvAlertSpeed = tvAlertSpeed;
        this.tvAlertSpeedDesc = tvAlertSpeedDesc;
        this.tvAlertSpeedOnOff = tvAlertSpeedOnOff;
        this.tvKeylockerEventsSecionHeader = tvKeylockerEventsSecionHeader;
        this.tvTrackingSectionHeader = tvTrackingSectionHeader;
    }

    /**
     * Passes a null parent, so the layout_* attributes on the layout's root are not turned into
     * layout params, and the result is attached nowhere until the caller adds it.
     */
    public static VehicleAlertsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent may be null only when attachToParent is false; with true and a null parent,
     * parent.addView throws a NullPointerException before bind runs.
     */
    public static VehicleAlertsFragmentBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Always inflates with attachToRoot false, because with true LayoutInflater returns the
        // parent instead of the new root, and bind needs the root. The parent is still passed so
        // that layout params for it are generated.
        View root = inflater.inflate(R.layout.vehicle_alerts_fragment, parent, false);
        if (attachToParent) {
            // Adding the view here by hand gives the same result as attaching during inflation,
            // while keeping the inflated root in hand for bind.
            parent.addView(root);
        }
        // Any missing view fails here, after the root may already have been added to parent, so a
        // failed call can leave the tree attached.
        return bind(root);
    }

    /**
     * rootView should be the root of this layout; lookups search beneath it, and the cast to
     * ConstraintLayout happens only once every lookup has passed.
     */
    public static VehicleAlertsFragmentBinding bind(View rootView) {
        // Each lookup breaks out with the id of the first missing view.
        int id;
        // id is assigned just before each lookup, so when a break leaves the block, id still holds
        // the failing lookup's id. For example, if progressBar is absent, the earlier lookups have
        // passed, id equals R.id.progressBar, and no later lookup runs.
        missingId: {
            // The order of these lookups decides which id the error reports when several views are
            // missing: the first absent one in this sequence wins, and the rest are never checked.
            id = R.id.alerts_idling_divider;
            View alertsIdlingDivider = ViewBindings.findChildViewById(rootView, id);
            if (alertsIdlingDivider == null) {
                break missingId;
            }

            id = R.id.alerts_towing_divider;
            View alertsTowingDivider = ViewBindings.findChildViewById(rootView, id);
            if (alertsTowingDivider == null) {
                break missingId;
            }

            id = R.id.backup_battery_alert_divider;
            View backupBatteryAlertDivider = ViewBindings.findChildViewById(rootView, id);
            if (backupBatteryAlertDivider == null) {
                break missingId;
            }

            id = R.id.cl_alerts_curfew;
            // findChildViewById infers its return type from the variable, so a view that has this
            // id but a different class throws ClassCastException at this assignment instead of
            // returning null.
            ConstraintLayout clAlertsCurfew = ViewBindings.findChildViewById(rootView, id);
            if (clAlertsCurfew == null) {
                break missingId;
            }

            id = R.id.cl_alerts_maintenance_reminder;
            ConstraintLayout clAlertsMaintenanceReminder = ViewBindings.findChildViewById(rootView, id);
            if (clAlertsMaintenanceReminder == null) {
                break missingId;
            }

            id = R.id.cl_alerts_speed_limit;
            ConstraintLayout clAlertsSpeedLimit = ViewBindings.findChildViewById(rootView, id);
            if (clAlertsSpeedLimit == null) {
                break missingId;
            }

            id = R.id.curfew_divider;
            View curfewDivider = ViewBindings.findChildViewById(rootView, id);
            if (curfewDivider == null) {
                break missingId;
            }

            id = R.id.door_closure_failure_divider;
            View doorClosureFailureDivider = ViewBindings.findChildViewById(rootView, id);
            if (doorClosureFailureDivider == null) {
                break missingId;
            }

            id = R.id.iv_alert_curfew_nav;
            ImageView ivAlertCurfewNav = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertCurfewNav == null) {
                break missingId;
            }

            id = R.id.iv_alert_maintenance_nav;
            ImageView ivAlertMaintenanceNav = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertMaintenanceNav == null) {
                break missingId;
            }

            id = R.id.iv_alert_speed_limit_nav;
            ImageView ivAlertSpeedLimitNav = ViewBindings.findChildViewById(rootView, id);
            if (ivAlertSpeedLimitNav == null) {
                break missingId;
            }

            id = R.id.llDashcamStorageAndData;
            LinearLayout llDashcamStorageAndData = ViewBindings.findChildViewById(rootView, id);
            if (llDashcamStorageAndData == null) {
                break missingId;
            }

            id = R.id.maintenance_reminder_divider;
            View maintenanceReminderDivider = ViewBindings.findChildViewById(rootView, id);
            if (maintenanceReminderDivider == null) {
                break missingId;
            }

            id = R.id.pin_codes_failure_divider;
            View pinCodesFailureDivider = ViewBindings.findChildViewById(rootView, id);
            if (pinCodesFailureDivider == null) {
                break missingId;
            }

            id = R.id.pin_unpairing_events_divider;
            View pinUnpairingEventsDivider = ViewBindings.findChildViewById(rootView, id);
            if (pinUnpairingEventsDivider == null) {
                break missingId;
            }

            // Required like every other field; a layout version without this view makes bind
            // throw, even if callers never touch the progress bar.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sniCloudStorageWarning;
            SettingsNavItem sniCloudStorageWarning = ViewBindings.findChildViewById(rootView, id);
            if (sniCloudStorageWarning == null) {
                break missingId;
            }

            id = R.id.sniDataUsageWarning;
            SettingsNavItem sniDataUsageWarning = ViewBindings.findChildViewById(rootView, id);
            if (sniDataUsageWarning == null) {
                break missingId;
            }

            id = R.id.speed_limit_divider;
            View speedLimitDivider = ViewBindings.findChildViewById(rootView, id);
            if (speedLimitDivider == null) {
                break missingId;
            }

            id = R.id.toolbar;
            // Typed with the androidx.appcompat Toolbar, so a platform android.widget.Toolbar with
            // this id would fail the implicit cast.
            androidx.appcompat.widget.Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_alarm;
            TitledSwitch tswAlertsAlarm = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsAlarm == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_door_closure_failure;
            TitledSwitch tswAlertsDoorClosureFailure = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsDoorClosureFailure == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_engine_monitoring;
            TitledSwitch tswAlertsEngineMonitoring = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsEngineMonitoring == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_idling;
            TitledSwitch tswAlertsIdling = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsIdling == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_low_backup_battery;
            TitledSwitch tswAlertsLowBackupBattery = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsLowBackupBattery == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_low_battery;
            TitledSwitch tswAlertsLowBattery = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsLowBattery == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_pin_codes_failure;
            TitledSwitch tswAlertsPinCodesFailure = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsPinCodesFailure == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_remote_start;
            TitledSwitch tswAlertsRemoteStart = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsRemoteStart == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_towing;
            TitledSwitch tswAlertsTowing = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsTowing == null) {
                break missingId;
            }

            id = R.id.tsw_alerts_unpairing_events;
            TitledSwitch tswAlertsUnpairingEvents = ViewBindings.findChildViewById(rootView, id);
            if (tswAlertsUnpairingEvents == null) {
                break missingId;
            }

            id = R.id.tv_alert_curfew;
            TextView tvAlertCurfew = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertCurfew == null) {
                break missingId;
            }

            id = R.id.tv_alert_curfew_desc;
            TextView tvAlertCurfewDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertCurfewDesc == null) {
                break missingId;
            }

            id = R.id.tv_alert_curfew_on_off;
            TextView tvAlertCurfewOnOff = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertCurfewOnOff == null) {
                break missingId;
            }

            id = R.id.tv_alert_maintenance;
            TextView tvAlertMaintenance = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertMaintenance == null) {
                break missingId;
            }

            id = R.id.tv_alert_maintenance_desc;
            TextView tvAlertMaintenanceDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertMaintenanceDesc == null) {
                break missingId;
            }

            id = R.id.tv_alert_maintenance_on_off;
            TextView tvAlertMaintenanceOnOff = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertMaintenanceOnOff == null) {
                break missingId;
            }

            id = R.id.tv_alert_speed;
            TextView tvAlertSpeed = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertSpeed == null) {
                break missingId;
            }

            id = R.id.tv_alert_speed_desc;
            TextView tvAlertSpeedDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertSpeedDesc == null) {
                break missingId;
            }

            id = R.id.tv_alert_speed_on_off;
            TextView tvAlertSpeedOnOff = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertSpeedOnOff == null) {
                break missingId;
            }

            // The lookup uses the id constant exactly as it is spelled here, so renaming the id in
            // the layout without renaming this reference breaks compilation of this line.
            id = R.id.tv_keylocker_events_secion_header;
            TextView tvKeylockerEventsSecionHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvKeylockerEventsSecionHeader == null) {
                break missingId;
            }

            id = R.id.tv_tracking_section_header;
            TextView tvTrackingSectionHeader = ViewBindings.findChildViewById(rootView, id);
            if (tvTrackingSectionHeader == null) {
                break missingId;
            }

            // This is the only exit that returns a binding, so every argument is non-null here.
            // The cast of rootView runs last, so a root that is not a ConstraintLayout passes
            // every lookup and then throws ClassCastException rather than the missing-view error.
            // Arguments must follow the constructor's parameter order.
            return new VehicleAlertsFragmentBinding((ConstraintLayout) rootView, alertsIdlingDivider,
                    alertsTowingDivider, backupBatteryAlertDivider, clAlertsCurfew,
                    clAlertsMaintenanceReminder, clAlertsSpeedLimit, curfewDivider,
                    doorClosureFailureDivider, ivAlertCurfewNav, ivAlertMaintenanceNav,
                    ivAlertSpeedLimitNav, llDashcamStorageAndData, maintenanceReminderDivider,
                    pinCodesFailureDivider, pinUnpairingEventsDivider, progressBar,
                    sniCloudStorageWarning, sniDataUsageWarning, speedLimitDivider, toolbar,
                    tswAlertsAlarm, tswAlertsDoorClosureFailure, tswAlertsEngineMonitoring,
                    tswAlertsIdling, tswAlertsLowBackupBattery, tswAlertsLowBattery,
                    tswAlertsPinCodesFailure, tswAlertsRemoteStart, tswAlertsTowing,
                    tswAlertsUnpairingEvents, tvAlertCurfew, tvAlertCurfewDesc, tvAlertCurfewOnOff,
                    tvAlertMaintenance, tvAlertMaintenanceDesc, tvAlertMaintenanceOnOff,
                    tvAlertSpeed, tvAlertSpeedDesc, tvAlertSpeedOnOff,
                    tvKeylockerEventsSecionHeader, tvTrackingSectionHeader);
        }
        // Turns the numeric id into its full resource name for the message, in the form
        // package:type/entry, for example com.calvabex.droneapp:id/progressBar.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown rather than null returned, so bind and both inflate
        // overloads either yield a complete binding or fail at this point.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Satisfies ViewBinding, so code that only knows the ViewBinding interface can still get the
     * root view.
     */
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same object on every call; after inflate with attachToParent true it is the
        // child that was added, not the parent.
        return rootView;
    }
}
