/*
 * Binds the views of the vehicle_settings_fragment layout to typed final fields, so callers reach
 * each view without looking it up again. A caller either inflates the layout through one of the
 * two inflate methods, which both end in bind, or passes an already inflated tree straight to
 * bind. bind looks up seventeen child views by id in a fixed order. It throws with the resource
 * name of the first one it cannot find, and only a complete set reaches the private constructor.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SettingsNavItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Instances come only from bind, because the constructor is private, and each instance holds
 * references into exactly one inflated tree.
 */
public final class VehicleSettingsFragmentBinding implements ViewBinding {
    /**
     * The top view of the tree, which bind requires to be a ConstraintLayout; it stays private and
     * is exposed through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Every public field is final and assigned once in the constructor, so a binding keeps
     * pointing at the views of the tree it was built from; a second inflation needs a second
     * binding.
     */
    @NonNull
    public final CircleImageView ivVehicleInfo;

    @NonNull
    public final LinearLayout llVehicleSettings;

    @NonNull
    public final ScrollView svVehicleSettings;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final TextView tvDesc1;

    @NonNull
    public final TextView tvDesc2;

    @NonNull
    public final TextView tvTitle;

    @NonNull
    public final SettingsNavItem twnDashcamSettings;

    @NonNull
    public final SettingsNavItem twnVehicleAlerts;

    @NonNull
    public final SettingsNavItem twnVehicleControls;

    @NonNull
    public final SettingsNavItem twnVehicleInfo;

    @NonNull
    public final SettingsNavItem twnVehicleKeylocker;

    @NonNull
    public final SettingsNavItem twnVehicleServiceMode;

    @NonNull
    public final SettingsNavItem twnVehicleSystem;

    @NonNull
    public final SettingsNavItem twnVehicleTransfer;

    @NonNull
    public final View viewDividerEnd;

    @NonNull
    public final View viewVehicleInfoDivider;

    private VehicleSettingsFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull CircleImageView ivVehicleInfo,
            @NonNull LinearLayout llVehicleSettings, @NonNull ScrollView svVehicleSettings,
            @NonNull Toolbar toolbar, @NonNull TextView tvDesc1, @NonNull TextView tvDesc2,
            @NonNull TextView tvTitle, @NonNull SettingsNavItem twnDashcamSettings,
            @NonNull SettingsNavItem twnVehicleAlerts, @NonNull SettingsNavItem twnVehicleControls,
            @NonNull SettingsNavItem twnVehicleInfo, @NonNull SettingsNavItem twnVehicleKeylocker,
            @NonNull SettingsNavItem twnVehicleServiceMode, @NonNull SettingsNavItem twnVehicleSystem,
            @NonNull SettingsNavItem twnVehicleTransfer, @NonNull View viewDividerEnd,
            @NonNull View viewVehicleInfoDivider) {
        this.rootView = rootView;
        this.ivVehicleInfo = ivVehicleInfo;
        this.llVehicleSettings = llVehicleSettings;
        this.svVehicleSettings = svVehicleSettings;
        this.toolbar = toolbar;
        this.tvDesc1 = tvDesc1;
        this.tvDesc2 = tvDesc2;
        this.tvTitle = tvTitle;
        this.twnDashcamSettings = twnDashcamSettings;
        this.twnVehicleAlerts = twnVehicleAlerts;
        this.twnVehicleControls = twnVehicleControls;
        this.twnVehicleInfo = twnVehicleInfo;
        this.twnVehicleKeylocker = twnVehicleKeylocker;
        this.twnVehicleServiceMode = twnVehicleServiceMode;
        this.twnVehicleSystem = twnVehicleSystem;
        this.twnVehicleTransfer = twnVehicleTransfer;
        this.viewDividerEnd = viewDividerEnd;
        this.viewVehicleInfoDivider = viewVehicleInfoDivider;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same object that was passed to bind, already typed as ConstraintLayout
        // because bind cast it.
        return rootView;
    }

    @NonNull
    public static VehicleSettingsFragmentBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the layout parameters declared on the root tag have no
        // parent to be built against, and the result is left unattached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleSettingsFragmentBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed to the inflater only so the root gets layout parameters suited to
        // it. Attachment is always false here and is done by addView below, so the inflater
        // returns the layout root itself and not the parent.
        View root = inflater.inflate(R.layout.vehicle_settings_fragment, parent, false);
        if (attachToParent) {
            // attachToParent set to true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // bind runs after any attachment, so a missing view throws while the root is already added
        // to the parent.
        return bind(root);
    }

    @NonNull
    public static VehicleSettingsFragmentBinding bind(@NonNull View rootView) {
        // Any missing view breaks out with its id, which is reported below.
        int id;
        // Each step sets id before searching, so on a null result the break leaves id naming that
        // exact view. For example, if tv_desc2 is absent, the first six lookups succeed, id holds
        // R.id.tv_desc2, and the message ends in id/tv_desc2. The search stops at the first miss,
        // so each call reports only one missing id.
        missingId: {
            id = R.id.iv_vehicle_info;
            // findChildViewById searches the views under rootView. The result is cast to the
            // declared type on assignment, so a view with the right id but another class throws
            // ClassCastException here instead of the missing-view error.
            CircleImageView ivVehicleInfo = ViewBindings.findChildViewById(rootView, id);
            if (ivVehicleInfo == null) {
                break missingId;
            }

            id = R.id.ll_vehicle_settings;
            LinearLayout llVehicleSettings = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleSettings == null) {
                break missingId;
            }

            id = R.id.sv_vehicle_settings;
            ScrollView svVehicleSettings = ViewBindings.findChildViewById(rootView, id);
            if (svVehicleSettings == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.tv_desc_1;
            TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc1 == null) {
                break missingId;
            }

            id = R.id.tv_desc2;
            TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
            if (tvDesc2 == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.twn_dashcam_settings;
            SettingsNavItem twnDashcamSettings = ViewBindings.findChildViewById(rootView, id);
            if (twnDashcamSettings == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_alerts;
            SettingsNavItem twnVehicleAlerts = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleAlerts == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_controls;
            SettingsNavItem twnVehicleControls = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleControls == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_info;
            SettingsNavItem twnVehicleInfo = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleInfo == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_keylocker;
            SettingsNavItem twnVehicleKeylocker = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleKeylocker == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_service_mode;
            SettingsNavItem twnVehicleServiceMode = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleServiceMode == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_system;
            SettingsNavItem twnVehicleSystem = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleSystem == null) {
                break missingId;
            }

            id = R.id.twn_vehicle_transfer;
            SettingsNavItem twnVehicleTransfer = ViewBindings.findChildViewById(rootView, id);
            if (twnVehicleTransfer == null) {
                break missingId;
            }

            id = R.id.view_divider_end;
            View viewDividerEnd = ViewBindings.findChildViewById(rootView, id);
            if (viewDividerEnd == null) {
                break missingId;
            }

            id = R.id.view_vehicle_info_divider;
            View viewVehicleInfoDivider = ViewBindings.findChildViewById(rootView, id);
            if (viewVehicleInfoDivider == null) {
                break missingId;
            }

            // The root is cast only after all seventeen lookups succeed, so a missing child is
            // reported before a root of the wrong type could throw ClassCastException.
            return new VehicleSettingsFragmentBinding((ConstraintLayout) rootView, ivVehicleInfo,
                    llVehicleSettings, svVehicleSettings, toolbar, tvDesc1, tvDesc2, tvTitle,
                    twnDashcamSettings, twnVehicleAlerts, twnVehicleControls, twnVehicleInfo,
                    twnVehicleKeylocker, twnVehicleServiceMode, twnVehicleSystem, twnVehicleTransfer,
                    viewDividerEnd, viewVehicleInfoDivider);
        }
        // This is reached only through a break. getResourceName turns the int id into its
        // package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
