/*
 * Gives typed access to one list row under a RelativeLayout root: three CheckBoxes, a round
 * profile image, three LinearLayouts and three labels. Inflation reads the layout resource and
 * hands the root to bind. Bind resolves all ten children by id in a fixed order and, on the first
 * one it cannot find, throws a NullPointerException carrying that id's resource name. The fields
 * are final and set once in the private constructor, so a binding keeps pointing at the views of
 * the single root it was built from.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class AddeditpoiVehicleListitemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox ivAddEditPoiEnable;

    @NonNull
    public final CheckBox ivAddEditPoiEnter;

    @NonNull
    public final CheckBox ivAddEditPoiExit;

    /**
     * Typed as CircleImageView from the circleimageview library, so the view under this id in the
     * layout must be that widget or the assignment in bind fails with ClassCastException.
     */
    @NonNull
    public final CircleImageView ivAddEditPoiVehicleProfileImage;

    @NonNull
    public final LinearLayout llAddEditPoiEnable;

    @NonNull
    public final LinearLayout llAddEditPoiEnterExit;

    @NonNull
    public final LinearLayout llEnterExitAlert;

    @NonNull
    public final TextView tvAddEditPoiVehicleName;

    @NonNull
    public final TextView tvAddEditPoiVehicleYearMakeModel;

    @NonNull
    public final TextView tvAlertSupportDescription;

    private AddeditpoiVehicleListitemBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox ivAddEditPoiEnable, @NonNull CheckBox ivAddEditPoiEnter,
            @NonNull CheckBox ivAddEditPoiExit, @NonNull CircleImageView ivAddEditPoiVehicleProfileImage,
            @NonNull LinearLayout llAddEditPoiEnable, @NonNull LinearLayout llAddEditPoiEnterExit,
            @NonNull LinearLayout llEnterExitAlert, @NonNull TextView tvAddEditPoiVehicleName,
            @NonNull TextView tvAddEditPoiVehicleYearMakeModel,
            @NonNull TextView tvAlertSupportDescription) {
        this.rootView = rootView;
        this.ivAddEditPoiEnable = ivAddEditPoiEnable;
        this.ivAddEditPoiEnter = ivAddEditPoiEnter;
        this.ivAddEditPoiExit = ivAddEditPoiExit;
        this.ivAddEditPoiVehicleProfileImage = ivAddEditPoiVehicleProfileImage;
        this.llAddEditPoiEnable = llAddEditPoiEnable;
        this.llAddEditPoiEnterExit = llAddEditPoiEnterExit;
        this.llEnterExitAlert = llEnterExitAlert;
        this.tvAddEditPoiVehicleName = tvAddEditPoiVehicleName;
        this.tvAddEditPoiVehicleYearMakeModel = tvAddEditPoiVehicleYearMakeModel;
        this.tvAlertSupportDescription = tvAlertSupportDescription;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static AddeditpoiVehicleListitemBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating the row detached, with no parent and therefore no parent layout
        // parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddeditpoiVehicleListitemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the inflater from attaching, so the parent is used only for layout
        // parameters. The addView call below does the attaching, and it needs a non-null parent
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.addeditpoi_vehicle_listitem, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddeditpoiVehicleListitemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups run in field order, from the enable box to the support description. If both the
        // exit box and the name label are missing, the message names the exit box id, because the
        // break happens at the first null and later ids are never tried.
        missingId: {
            id = R.id.iv_add_edit_poi_enable;
            CheckBox ivAddEditPoiEnable = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEditPoiEnable == null) {
                break missingId;
            }

            id = R.id.iv_add_edit_poi_enter;
            CheckBox ivAddEditPoiEnter = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEditPoiEnter == null) {
                break missingId;
            }

            id = R.id.iv_add_edit_poi_exit;
            CheckBox ivAddEditPoiExit = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEditPoiExit == null) {
                break missingId;
            }

            id = R.id.iv_add_edit_poi_vehicle_profile_image;
            // findChildViewById is generic, so the type comes from this declaration; a view of
            // another class under this id throws ClassCastException at the assignment.
            CircleImageView ivAddEditPoiVehicleProfileImage = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEditPoiVehicleProfileImage == null) {
                break missingId;
            }

            id = R.id.ll_add_edit_poi_enable;
            LinearLayout llAddEditPoiEnable = ViewBindings.findChildViewById(rootView, id);
            if (llAddEditPoiEnable == null) {
                break missingId;
            }

            id = R.id.ll_add_edit_poi_enter_exit;
            LinearLayout llAddEditPoiEnterExit = ViewBindings.findChildViewById(rootView, id);
            if (llAddEditPoiEnterExit == null) {
                break missingId;
            }

            id = R.id.ll_enter_exit_alert;
            LinearLayout llEnterExitAlert = ViewBindings.findChildViewById(rootView, id);
            if (llEnterExitAlert == null) {
                break missingId;
            }

            id = R.id.tv_add_edit_poi_vehicle_name;
            TextView tvAddEditPoiVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvAddEditPoiVehicleName == null) {
                break missingId;
            }

            id = R.id.tv_add_edit_poi_vehicle_year_make_model;
            TextView tvAddEditPoiVehicleYearMakeModel = ViewBindings.findChildViewById(rootView, id);
            if (tvAddEditPoiVehicleYearMakeModel == null) {
                break missingId;
            }

            id = R.id.tv_alert_support_description;
            TextView tvAlertSupportDescription = ViewBindings.findChildViewById(rootView, id);
            if (tvAlertSupportDescription == null) {
                break missingId;
            }

            // The root is cast only after every child is found, so a missing child is reported
            // before a wrong root type would be.
            return new AddeditpoiVehicleListitemBinding((RelativeLayout) rootView, ivAddEditPoiEnable,
                    ivAddEditPoiEnter, ivAddEditPoiExit, ivAddEditPoiVehicleProfileImage, llAddEditPoiEnable,
                    llAddEditPoiEnterExit, llEnterExitAlert, tvAddEditPoiVehicleName,
                    tvAddEditPoiVehicleYearMakeModel, tvAlertSupportDescription);
        }
        // This line is reached only through a break, so id holds the id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
