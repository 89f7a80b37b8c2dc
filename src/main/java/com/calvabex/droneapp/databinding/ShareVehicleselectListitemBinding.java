/*
 * Holds typed references to the share_vehicleselect_listitem layout through twelve public view
 * fields. Eleven of them are found by id under the root, and one is the RelativeLayout root
 * itself. Both inflate overloads funnel into bind. bind walks the ids in a fixed order and stops
 * at the first one it cannot find, reporting it by resource name; otherwise it passes every
 * reference to the private constructor. The root appears twice in the object, as rootView behind
 * getRoot() and as rlShareparamsListitem, and both hold the same instance.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ShareVehicleselectListitemBinding implements ViewBinding {
    /**
     * Same object as the public field rlShareparamsListitem, since bind fills both from the one
     * root view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivShareChkVehicleselected;

    @NonNull
    public final ImageView ivShareDeletevehicle;

    /**
     * Typed as CircleImageView from the hdodenhof library, so the view under
     * iv_share_vehicleprofileimage must be that class or a subclass. Otherwise the assignment in
     * bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView ivShareVehicleprofileimage;

    @NonNull
    public final ImageView ivShareVehicleselected;

    @NonNull
    public final LinearLayout llShareVehicleparams;

    @NonNull
    public final RelativeLayout rlShareVehicleInfo;

    /**
     * Filled in bind by casting the root instead of by an id lookup, so it never triggers the
     * missing-view exception.
     */
    @NonNull
    public final RelativeLayout rlShareparamsListitem;

    @NonNull
    public final Spinner spinnerShareAccesslevel;

    @NonNull
    public final TextView tvShareAccesslevel;

    @NonNull
    public final TextView tvShareSubscriptionplanName;

    @NonNull
    public final TextView tvShareVehiclemakemodel;

    @NonNull
    public final TextView tvShareVehiclename;

    /**
     * Several parameters share a type: three ImageViews, three RelativeLayouts and four TextViews.
     * A reordered argument in bind would still compile but would wire the wrong view into a field,
     * so the order here must match the return statement in bind.
     */
    private ShareVehicleselectListitemBinding(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView ivShareChkVehicleselected,
            @NonNull ImageView ivShareDeletevehicle,
            @NonNull CircleImageView ivShareVehicleprofileimage,
            @NonNull ImageView ivShareVehicleselected,
            @NonNull LinearLayout llShareVehicleparams,
            @NonNull RelativeLayout rlShareVehicleInfo,
            @NonNull RelativeLayout rlShareparamsListitem,
            @NonNull Spinner spinnerShareAccesslevel,
            @NonNull TextView tvShareAccesslevel,
            @NonNull TextView tvShareSubscriptionplanName,
            @NonNull TextView tvShareVehiclemakemodel,
            @NonNull TextView tvShareVehiclename
    ) {
        this.rootView = rootView;
        this.ivShareChkVehicleselected = ivShareChkVehicleselected;
        this.ivShareDeletevehicle = ivShareDeletevehicle;
        this.ivShareVehicleprofileimage = ivShareVehicleprofileimage;
        this.ivShareVehicleselected = ivShareVehicleselected;
        this.llShareVehicleparams = llShareVehicleparams;
        this.rlShareVehicleInfo = rlShareVehicleInfo;
        this.rlShareparamsListitem = rlShareparamsListitem;
        this.spinnerShareAccesslevel = spinnerShareAccesslevel;
        this.tvShareAccesslevel = tvShareAccesslevel;
        this.tvShareSubscriptionplanName = tvShareSubscriptionplanName;
        this.tvShareVehiclemakemodel = tvShareVehiclemakemodel;
        this.tvShareVehiclename = tvShareVehiclename;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Short form of the three-argument overload with no parent and no attachment. The root then
     * has no parent-specific layout params until it is added to a container.
     */
    @NonNull
    public static ShareVehicleselectListitemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareVehicleselectListitemBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params only, because the inflater is never asked to attach.
        // The explicit addView below does that when requested, and it needs a non-null parent in
        // that case.
        View root = inflater.inflate(R.layout.share_vehicleselect_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareVehicleselectListitemBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up so the throw after the block can name whichever view was
        // absent. Lookups after the first failure are never attempted.
        int id;
        missingId: {
            id = R.id.iv_share_chk_vehicleselected;
            ImageView ivShareChkVehicleselected = ViewBindings.findChildViewById(rootView, id);
            if (ivShareChkVehicleselected == null) break missingId;

            id = R.id.iv_share_deletevehicle;
            ImageView ivShareDeletevehicle = ViewBindings.findChildViewById(rootView, id);
            if (ivShareDeletevehicle == null) break missingId;

            id = R.id.iv_share_vehicleprofileimage;
            CircleImageView ivShareVehicleprofileimage = ViewBindings.findChildViewById(rootView, id);
            if (ivShareVehicleprofileimage == null) break missingId;

            id = R.id.iv_share_vehicleselected;
            ImageView ivShareVehicleselected = ViewBindings.findChildViewById(rootView, id);
            if (ivShareVehicleselected == null) break missingId;

            id = R.id.ll_share_vehicleparams;
            LinearLayout llShareVehicleparams = ViewBindings.findChildViewById(rootView, id);
            if (llShareVehicleparams == null) break missingId;

            id = R.id.rl_share_vehicle_info;
            RelativeLayout rlShareVehicleInfo = ViewBindings.findChildViewById(rootView, id);
            if (rlShareVehicleInfo == null) break missingId;

            // No id is assigned in this step, so if the root were not a RelativeLayout the cast
            // would throw ClassCastException rather than reach the missing-id message.
            RelativeLayout rlShareparamsListitem = (RelativeLayout) rootView;

            id = R.id.spinner_share_accesslevel;
            Spinner spinnerShareAccesslevel = ViewBindings.findChildViewById(rootView, id);
            if (spinnerShareAccesslevel == null) break missingId;

            id = R.id.tv_share_accesslevel;
            TextView tvShareAccesslevel = ViewBindings.findChildViewById(rootView, id);
            if (tvShareAccesslevel == null) break missingId;

            id = R.id.tv_share_subscriptionplan_name;
            TextView tvShareSubscriptionplanName = ViewBindings.findChildViewById(rootView, id);
            if (tvShareSubscriptionplanName == null) break missingId;

            id = R.id.tv_share_vehiclemakemodel;
            TextView tvShareVehiclemakemodel = ViewBindings.findChildViewById(rootView, id);
            if (tvShareVehiclemakemodel == null) break missingId;

            id = R.id.tv_share_vehiclename;
            TextView tvShareVehiclename = ViewBindings.findChildViewById(rootView, id);
            if (tvShareVehiclename == null) break missingId;

            // Reached only after all eleven lookups succeed. The root is cast again here for the
            // private rootView field.
            return new ShareVehicleselectListitemBinding(
                    (RelativeLayout) rootView,
                    ivShareChkVehicleselected,
                    ivShareDeletevehicle,
                    ivShareVehicleprofileimage,
                    ivShareVehicleselected,
                    llShareVehicleparams,
                    rlShareVehicleInfo,
                    rlShareparamsListitem,
                    spinnerShareAccesslevel,
                    tvShareAccesslevel,
                    tvShareSubscriptionplanName,
                    tvShareVehiclemakemodel,
                    tvShareVehiclename
            );
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full package:type/entry form, so a layout missing only the last view produces a message
        // ending in id/tv_share_vehiclename.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
