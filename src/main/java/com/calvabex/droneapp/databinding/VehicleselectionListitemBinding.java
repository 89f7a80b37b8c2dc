/*
 * Wraps the vehicleselection_listitem layout with typed references to its RelativeLayout root and
 * five required children: a CircleImageView, an ImageView and three TextViews. Both inflate
 * overloads end in bind, which looks the children up in a fixed order and calls the private
 * constructor only once all five are found. Any missing child aborts binding with a
 * NullPointerException naming that view's resource. Unlike the vehicles list item, the root is not
 * exposed as a named field; it is reachable only through getRoot.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class VehicleselectionListitemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CircleImageView ivVsVehicleprofileimage;
    @NonNull
    public final ImageView ivVsVehicleselected;
    @NonNull
    public final TextView tvVsSubscriptionplanName;
    @NonNull
    public final TextView tvVsVehiclemakemodel;
    @NonNull
    public final TextView tvVsVehiclename;

    /**
     * Private, so instances are created only by bind, after each lookup has returned a view.
     */
    private VehicleselectionListitemBinding(@NonNull RelativeLayout rootView,
                                            @NonNull CircleImageView ivVsVehicleprofileimage, @NonNull ImageView ivVsVehicleselected,
                                            @NonNull TextView tvVsSubscriptionplanName, @NonNull TextView tvVsVehiclemakemodel,
                                            @NonNull TextView tvVsVehiclename) {
        this.rootView = rootView;
        this.ivVsVehicleprofileimage = ivVsVehicleprofileimage;
        this.ivVsVehicleselected = ivVsVehicleselected;
        this.tvVsSubscriptionplanName = tvVsSubscriptionplanName;
        this.tvVsVehiclemakemodel = tvVsVehiclemakemodel;
        this.tvVsVehiclename = tvVsVehiclename;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static VehicleselectionListitemBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, which leaves the inflated root detached and its layout params
        // unresolved.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static VehicleselectionListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        // Inflating with parent but without attaching lets the parent supply layout params;
        // attachment happens separately through addView, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.vehicleselection_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static VehicleselectionListitemBinding bind(@NonNull View rootView) {
        // Records the id of the current lookup so the exception message can name the first view
        // that failed. For example, a missing tv_vs_vehiclemakemodel leaves id equal to
        // R.id.tv_vs_vehiclemakemodel at the break.
        int id;
        // A break jumps past the return to the throw; reaching the end of the block is only
        // possible through a break.
        missingId: {
            id = R.id.iv_vs_vehicleprofileimage;
            // The lookup result is cast to CircleImageView at assignment, so a view with this id
            // but a different class throws ClassCastException.
            CircleImageView ivVsVehicleprofileimage = ViewBindings.findChildViewById(rootView, id);
            if (ivVsVehicleprofileimage == null) {
                break missingId;
            }

            id = R.id.iv_vs_vehicleselected;
            ImageView ivVsVehicleselected = ViewBindings.findChildViewById(rootView, id);
            if (ivVsVehicleselected == null) {
                break missingId;
            }

            id = R.id.tv_vs_subscriptionplan_name;
            TextView tvVsSubscriptionplanName = ViewBindings.findChildViewById(rootView, id);
            if (tvVsSubscriptionplanName == null) {
                break missingId;
            }

            id = R.id.tv_vs_vehiclemakemodel;
            TextView tvVsVehiclemakemodel = ViewBindings.findChildViewById(rootView, id);
            if (tvVsVehiclemakemodel == null) {
                break missingId;
            }

            id = R.id.tv_vs_vehiclename;
            TextView tvVsVehiclename = ViewBindings.findChildViewById(rootView, id);
            if (tvVsVehiclename == null) {
                break missingId;
            }

            // The root is cast to RelativeLayout only here, after all five lookups, so a wrong
            // root type surfaces only when every child id was found.
            return new VehicleselectionListitemBinding((RelativeLayout) rootView, ivVsVehicleprofileimage,
                    ivVsVehicleselected, tvVsSubscriptionplanName, tvVsVehiclemakemodel, tvVsVehiclename);
        }
        // getResourceName converts the numeric id to its package:type/entry form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
