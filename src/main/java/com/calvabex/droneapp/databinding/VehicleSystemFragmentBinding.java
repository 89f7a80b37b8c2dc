/*
 * Binds the views of the vehicle_system_fragment layout to typed final fields: linear containers,
 * seek bars, text views, TitledSwitch widgets, a progress bar, a frame and divider views. Both
 * inflate methods end in bind, which can also take a tree that is already inflated. bind resolves
 * twenty-eight children by id in a fixed order, stops at the first one it cannot find and throws
 * with that view's resource name. mainLayout is not looked up, because it is the root itself, so
 * it and getRoot return the same object. The private constructor stores the set only when every
 * lookup succeeds.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.TitledSwitch;

/**
 * Instances are created only by bind; the constructor is private and each binding refers into the
 * single tree bind was given.
 */
public final class VehicleSystemFragmentBinding implements ViewBinding {
    /**
     * The top of the tree, cast to ConstraintLayout by bind and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * All public fields are final and assigned once, so reusing a binding across two inflations of
     * the layout would leave it pointing at the first tree.
     */
    @NonNull
    public final LinearLayout llSystemRemoteStartRuntime;

    @NonNull
    public final LinearLayout llSystemTiltSensor;

    @NonNull
    public final LinearLayout llSystemWindowBreakSensor;

    @NonNull
    public final LinearLayout llSystemX1maxShockSensor;

    /**
     * Refers to the same ConstraintLayout as rootView. bind sets it by casting the root, not by an
     * id lookup, so it has no R.id entry that could be missing.
     */
    @NonNull
    public final ConstraintLayout mainLayout;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * This class only holds the four SeekBar references; it sets no range, progress or listener on
     * them.
     */
    @NonNull
    public final SeekBar sbControllerX1maxTiltSensor;

    @NonNull
    public final SeekBar sbControllerX1maxWindowSensor;

    @NonNull
    public final SeekBar sbSystemRemoteStartRuntime;

    @NonNull
    public final SeekBar sbSystemX1maxShockSensor;

    /**
     * These three fields are bound as plain TextView, so any TextView subclass in the layout
     * passes the type check on assignment.
     */
    @NonNull
    public final TextView scControllerSettingsTilt;

    @NonNull
    public final TextView scControllerSettingsWindow;

    @NonNull
    public final TextView scSystemRemoteStartRuntime;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TitledSwitch tswSystemDriveLock;

    @NonNull
    public final TitledSwitch tswSystemPassiveArming;

    @NonNull
    public final TitledSwitch tswSystemShock;

    @NonNull
    public final TitledSwitch tswSystemSiren;

    @NonNull
    public final TitledSwitch tswSystemTurboTimer;

    @NonNull
    public final TitledSwitch tswSystemValet;

    @NonNull
    public final TextView tvHintSbRemoteStartRuntime;

    @NonNull
    public final TextView tvSystemShockSensor;

    @NonNull
    public final View viewAutoLockDivider;

    @NonNull
    public final FrameLayout viewBlockFrame;

    @NonNull
    public final View viewShockDivider;

    @NonNull
    public final View viewSirenDivider;

    @NonNull
    public final View viewSmartLocksDivider;

    @NonNull
    public final View viewTurboTimerDivider;

    @NonNull
    public final View viewValetDivider;

    /**
     * The constructor only stores the arguments. Non-null values are guaranteed by bind's checks,
     * not by any test here.
     */
    private VehicleSystemFragmentBinding(@NonNull ConstraintLayout rootView,
            @NonNull LinearLayout llSystemRemoteStartRuntime, @NonNull LinearLayout llSystemTiltSensor,
            @NonNull LinearLayout llSystemWindowBreakSensor,
            @NonNull LinearLayout llSystemX1maxShockSensor, @NonNull ConstraintLayout mainLayout,
            @NonNull ProgressBar progressBar, @NonNull SeekBar sbControllerX1maxTiltSensor,
            @NonNull SeekBar sbControllerX1maxWindowSensor,
            @NonNull SeekBar sbSystemRemoteStartRuntime, @NonNull SeekBar sbSystemX1maxShockSensor,
            @NonNull TextView scControllerSettingsTilt, @NonNull TextView scControllerSettingsWindow,
            @NonNull TextView scSystemRemoteStartRuntime, @NonNull Toolbar toolbar,
            @NonNull TitledSwitch tswSystemDriveLock, @NonNull TitledSwitch tswSystemPassiveArming,
            @NonNull TitledSwitch tswSystemShock, @NonNull TitledSwitch tswSystemSiren,
            @NonNull TitledSwitch tswSystemTurboTimer, @NonNull TitledSwitch tswSystemValet,
            @NonNull TextView tvHintSbRemoteStartRuntime, @NonNull TextView tvSystemShockSensor,
            @NonNull View viewAutoLockDivider, @NonNull FrameLayout viewBlockFrame,
            @NonNull View viewShockDivider, @NonNull View viewSirenDivider,
            @NonNull View viewSmartLocksDivider, @NonNull View viewTurboTimerDivider,
            @NonNull View viewValetDivider) {
        this.rootView = rootView;
        this.llSystemRemoteStartRuntime = llSystemRemoteStartRuntime;
        this.llSystemTiltSensor = llSystemTiltSensor;
        this.llSystemWindowBreakSensor = llSystemWindowBreakSensor;
        this.llSystemX1maxShockSensor = llSystemX1maxShockSensor;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.sbControllerX1maxTiltSensor = sbControllerX1maxTiltSensor;
        this.sbControllerX1maxWindowSensor = sbControllerX1maxWindowSensor;
        this.sbSystemRemoteStartRuntime = sbSystemRemoteStartRuntime;
        this.sbSystemX1maxShockSensor = sbSystemX1maxShockSensor;
        this.scControllerSettingsTilt = scControllerSettingsTilt;
        this.scControllerSettingsWindow = scControllerSettingsWindow;
        this.scSystemRemoteStartRuntime = scSystemRemoteStartRuntime;
        this.toolbar = toolbar;
        this.tswSystemDriveLock = tswSystemDriveLock;
        this.tswSystemPassiveArming = tswSystemPassiveArming;
        this.tswSystemShock = tswSystemShock;
        this.tswSystemSiren = tswSystemSiren;
        this.tswSystemTurboTimer = tswSystemTurboTimer;
        this.tswSystemValet = tswSystemValet;
        this.tvHintSbRemoteStartRuntime = tvHintSbRemoteStartRuntime;
        this.tvSystemShockSensor = tvSystemShockSensor;
        this.viewAutoLockDivider = viewAutoLockDivider;
        this.viewBlockFrame = viewBlockFrame;
        this.viewShockDivider = viewShockDivider;
        this.viewSirenDivider = viewSirenDivider;
        this.viewSmartLocksDivider = viewSmartLocksDivider;
        this.viewTurboTimerDivider = viewTurboTimerDivider;
        this.viewValetDivider = viewValetDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same instance as the public mainLayout field.
        return rootView;
    }

    @NonNull
    public static VehicleSystemFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // With no parent, the root tag's layout parameters are ignored, and the returned view is
        // unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleSystemFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; attachment is always deferred
        // to addView below, so root is always the layout's own top view, ready for bind.
        View root = inflater.inflate(R.layout.vehicle_system_fragment, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must be non-null, because it is dereferenced
            // here without a check.
            parent.addView(root);
        }
        // Binding happens after attachment, so a missing child throws with the root already inside
        // the parent.
        return bind(root);
    }

    @NonNull
    public static VehicleSystemFragmentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each step writes id before its search, so a null result breaks out with id naming the
        // view that failed, and the remaining lookups are skipped. Only the first missing id is
        // ever reported, even when several views are absent.
        missingId: {
            id = R.id.ll_system_remote_start_runtime;
            // findChildViewById searches the views below rootView. The generic result is cast to
            // LinearLayout on assignment, so an element with this id but another class throws
            // ClassCastException here instead of the missing-view exception.
            LinearLayout llSystemRemoteStartRuntime = ViewBindings.findChildViewById(rootView, id);
            if (llSystemRemoteStartRuntime == null) {
                break missingId;
            }

            id = R.id.ll_system_tilt_sensor;
            LinearLayout llSystemTiltSensor = ViewBindings.findChildViewById(rootView, id);
            if (llSystemTiltSensor == null) {
                break missingId;
            }

            id = R.id.ll_system_window_break_sensor;
            LinearLayout llSystemWindowBreakSensor = ViewBindings.findChildViewById(rootView, id);
            if (llSystemWindowBreakSensor == null) {
                break missingId;
            }

            id = R.id.ll_system_x1max_shock_sensor;
            LinearLayout llSystemX1maxShockSensor = ViewBindings.findChildViewById(rootView, id);
            if (llSystemX1maxShockSensor == null) {
                break missingId;
            }

            // The cast happens here, after only four lookups. A root that is not a
            // ConstraintLayout therefore throws ClassCastException before the remaining ids are
            // checked, while a miss among the first four is still reported as a missing view. The
            // constructor call below casts the same object again.
            ConstraintLayout mainLayout = (ConstraintLayout) rootView;

            // This id is spelled progressBar in the layout, unlike the snake_case ids around it.
            // The constant must match the layout entry exactly, or the build fails to resolve it.
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.sb_controller_x1max_tilt_sensor;
            SeekBar sbControllerX1maxTiltSensor = ViewBindings.findChildViewById(rootView, id);
            if (sbControllerX1maxTiltSensor == null) {
                break missingId;
            }

            id = R.id.sb_controller_x1max_window_sensor;
            SeekBar sbControllerX1maxWindowSensor = ViewBindings.findChildViewById(rootView, id);
            if (sbControllerX1maxWindowSensor == null) {
                break missingId;
            }

            id = R.id.sb_system_remote_start_runtime;
            SeekBar sbSystemRemoteStartRuntime = ViewBindings.findChildViewById(rootView, id);
            if (sbSystemRemoteStartRuntime == null) {
                break missingId;
            }

            id = R.id.sb_system_x1max_shock_sensor;
            SeekBar sbSystemX1maxShockSensor = ViewBindings.findChildViewById(rootView, id);
            if (sbSystemX1maxShockSensor == null) {
                break missingId;
            }

            id = R.id.sc_controller_settings_tilt;
            TextView scControllerSettingsTilt = ViewBindings.findChildViewById(rootView, id);
            if (scControllerSettingsTilt == null) {
                break missingId;
            }

            id = R.id.sc_controller_settings_window;
            TextView scControllerSettingsWindow = ViewBindings.findChildViewById(rootView, id);
            if (scControllerSettingsWindow == null) {
                break missingId;
            }

            id = R.id.sc_system_remote_start_runtime;
            TextView scSystemRemoteStartRuntime = ViewBindings.findChildViewById(rootView, id);
            if (scSystemRemoteStartRuntime == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            // The six TitledSwitch lookups require elements of that custom class, or a subclass,
            // at these ids; a plain switch with a matching id would throw ClassCastException on
            // assignment.
            id = R.id.tsw_system_drive_lock;
            TitledSwitch tswSystemDriveLock = ViewBindings.findChildViewById(rootView, id);
            if (tswSystemDriveLock == null) {
                break missingId;
            }

            id = R.id.tsw_system_passive_arming;
            TitledSwitch tswSystemPassiveArming = ViewBindings.findChildViewById(rootView, id);
            if (tswSystemPassiveArming == null) {
                break missingId;
            }

            id = R.id.tsw_system_shock;
            TitledSwitch tswSystemShock = ViewBindings.findChildViewById(rootView, id);
            if (tswSystemShock == null) {
                break missingId;
            }

            id = R.id.tsw_system_siren;
            TitledSwitch tswSystemSiren = ViewBindings.findChildViewById(rootView, id);
            if (tswSystemSiren == null) {
                break missingId;
            }

            id = R.id.tsw_system_turbo_timer;
            TitledSwitch tswSystemTurboTimer = ViewBindings.findChildViewById(rootView, id);
            if (tswSystemTurboTimer == null) {
                break missingId;
            }

            id = R.id.tsw_system_valet;
            TitledSwitch tswSystemValet = ViewBindings.findChildViewById(rootView, id);
            if (tswSystemValet == null) {
                break missingId;
            }

            id = R.id.tv_hint_sb_remote_start_runtime;
            TextView tvHintSbRemoteStartRuntime = ViewBindings.findChildViewById(rootView, id);
            if (tvHintSbRemoteStartRuntime == null) {
                break missingId;
            }

            id = R.id.tv_system_shock_sensor;
            TextView tvSystemShockSensor = ViewBindings.findChildViewById(rootView, id);
            if (tvSystemShockSensor == null) {
                break missingId;
            }

            id = R.id.view_auto_lock_divider;
            View viewAutoLockDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewAutoLockDivider == null) {
                break missingId;
            }

            // This id is also camel-case. It is bound as FrameLayout, so the element must be a
            // FrameLayout or a subclass, while the divider views around it accept any View.
            id = R.id.viewBlockFrame;
            FrameLayout viewBlockFrame = ViewBindings.findChildViewById(rootView, id);
            if (viewBlockFrame == null) {
                break missingId;
            }

            id = R.id.view_shock_divider;
            View viewShockDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewShockDivider == null) {
                break missingId;
            }

            id = R.id.view_siren_divider;
            View viewSirenDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewSirenDivider == null) {
                break missingId;
            }

            id = R.id.view_smart_locks_divider;
            View viewSmartLocksDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewSmartLocksDivider == null) {
                break missingId;
            }

            id = R.id.view_turbo_timer_divider;
            View viewTurboTimerDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewTurboTimerDivider == null) {
                break missingId;
            }

            id = R.id.view_valet_divider;
            View viewValetDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewValetDivider == null) {
                break missingId;
            }

            // Reached only when all twenty-eight lookups returned non-null. rootView appears twice
            // in the stored set: once as the root and once as mainLayout.
            return new VehicleSystemFragmentBinding((ConstraintLayout) rootView,
                    llSystemRemoteStartRuntime, llSystemTiltSensor, llSystemWindowBreakSensor,
                    llSystemX1maxShockSensor, mainLayout, progressBar, sbControllerX1maxTiltSensor,
                    sbControllerX1maxWindowSensor, sbSystemRemoteStartRuntime,
                    sbSystemX1maxShockSensor, scControllerSettingsTilt, scControllerSettingsWindow,
                    scSystemRemoteStartRuntime, toolbar, tswSystemDriveLock, tswSystemPassiveArming,
                    tswSystemShock, tswSystemSiren, tswSystemTurboTimer, tswSystemValet,
                    tvHintSbRemoteStartRuntime, tvSystemShockSensor, viewAutoLockDivider,
                    viewBlockFrame, viewShockDivider, viewSirenDivider, viewSmartLocksDivider,
                    viewTurboTimerDivider, viewValetDivider);
        }
        // Worked case: if only tsw_system_siren is missing, the lookups succeed through
        // tsw_system_shock, and id is left at R.id.tsw_system_siren. getResourceName then gives a
        // name ending in id/tsw_system_siren, and views after it are never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
