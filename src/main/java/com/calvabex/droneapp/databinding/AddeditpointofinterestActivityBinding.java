/*
 * Gives typed access to the views of an edit screen held in a ScrollView root: three buttons, a
 * name field, a progress bar, two images, a ListView, a RelativeLayout and an address label.
 * Inflating reads the layout resource and passes the root to bind. Bind finds each child by id in
 * field order and throws a NullPointerException naming the first id it cannot resolve. The scroll
 * view field is never looked up because it is the root itself, so the binding holds that view
 * twice.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class AddeditpointofinterestActivityBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    @NonNull
    public final Button btnAddEditPointOfInterestDelete;

    @NonNull
    public final Button btnAddEditPointOfInterestDone;

    @NonNull
    public final Button btnEditGeofenceImage;

    @NonNull
    public final EditText etAddEditPointOfInterestName;

    @NonNull
    public final ProgressBar geofenceProgressBar;

    @NonNull
    public final ImageView ivAddEditPointOfInterestMapDetails;

    @NonNull
    public final ImageView ivGeofenceImage;

    @NonNull
    public final ListView lvAddEditPointOfInterestVehicles;

    @NonNull
    public final RelativeLayout rlMapLocation;

    /**
     * This is the same object as rootView, obtained by casting the root in bind, so scrolling it
     * and scrolling getRoot() act on one view.
     */
    @NonNull
    public final ScrollView svGeofenceScrollView;

    @NonNull
    public final TextView tvAddEditPointOfInterestAddress;

    private AddeditpointofinterestActivityBinding(@NonNull ScrollView rootView,
            @NonNull Button btnAddEditPointOfInterestDelete,
            @NonNull Button btnAddEditPointOfInterestDone, @NonNull Button btnEditGeofenceImage,
            @NonNull EditText etAddEditPointOfInterestName, @NonNull ProgressBar geofenceProgressBar,
            @NonNull ImageView ivAddEditPointOfInterestMapDetails, @NonNull ImageView ivGeofenceImage,
            @NonNull ListView lvAddEditPointOfInterestVehicles, @NonNull RelativeLayout rlMapLocation,
            @NonNull ScrollView svGeofenceScrollView,
            @NonNull TextView tvAddEditPointOfInterestAddress) {
        this.rootView = rootView;
        this.btnAddEditPointOfInterestDelete = btnAddEditPointOfInterestDelete;
        this.btnAddEditPointOfInterestDone = btnAddEditPointOfInterestDone;
        this.btnEditGeofenceImage = btnEditGeofenceImage;
        this.etAddEditPointOfInterestName = etAddEditPointOfInterestName;
        this.geofenceProgressBar = geofenceProgressBar;
        this.ivAddEditPointOfInterestMapDetails = ivAddEditPointOfInterestMapDetails;
        this.ivGeofenceImage = ivGeofenceImage;
        this.lvAddEditPointOfInterestVehicles = lvAddEditPointOfInterestVehicles;
        this.rlMapLocation = rlMapLocation;
        this.svGeofenceScrollView = svGeofenceScrollView;
        this.tvAddEditPointOfInterestAddress = tvAddEditPointOfInterestAddress;
    }

    /**
     * Returns the ScrollView type rather than plain View, so callers can use scroll methods
     * without a cast.
     */
    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddeditpointofinterestActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent, so the screen root gets no layout parameters from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddeditpointofinterestActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; attachToParent alone decides whether addView runs, and
        // a true value with a null parent fails there.
        View root = inflater.inflate(R.layout.addeditpointofinterest_activity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddeditpointofinterestActivityBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup sets id first, so a break leaves id on the missing view. Views after it are
        // never searched, so one failure reports only one missing view even when several are
        // absent.
        missingId: {
            id = R.id.btn_add_edit_point_of_interest_delete;
            Button btnAddEditPointOfInterestDelete = ViewBindings.findChildViewById(rootView, id);
            if (btnAddEditPointOfInterestDelete == null) {
                break missingId;
            }

            id = R.id.btn_add_edit_point_of_interest_done;
            Button btnAddEditPointOfInterestDone = ViewBindings.findChildViewById(rootView, id);
            if (btnAddEditPointOfInterestDone == null) {
                break missingId;
            }

            id = R.id.btn_edit_geofence_image;
            Button btnEditGeofenceImage = ViewBindings.findChildViewById(rootView, id);
            if (btnEditGeofenceImage == null) {
                break missingId;
            }

            id = R.id.et_add_edit_point_of_interest_name;
            EditText etAddEditPointOfInterestName = ViewBindings.findChildViewById(rootView, id);
            if (etAddEditPointOfInterestName == null) {
                break missingId;
            }

            id = R.id.geofence_progress_bar;
            // Every looked-up child is required, and a missing progress bar stops binding just as
            // a missing button does.
            ProgressBar geofenceProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (geofenceProgressBar == null) {
                break missingId;
            }

            id = R.id.iv_add_edit_point_of_interest_map_details;
            ImageView ivAddEditPointOfInterestMapDetails = ViewBindings.findChildViewById(rootView, id);
            if (ivAddEditPointOfInterestMapDetails == null) {
                break missingId;
            }

            id = R.id.iv_geofence_image;
            ImageView ivGeofenceImage = ViewBindings.findChildViewById(rootView, id);
            if (ivGeofenceImage == null) {
                break missingId;
            }

            id = R.id.lv_add_edit_point_of_interest_vehicles;
            ListView lvAddEditPointOfInterestVehicles = ViewBindings.findChildViewById(rootView, id);
            if (lvAddEditPointOfInterestVehicles == null) {
                break missingId;
            }

            id = R.id.rl_map_location;
            // This RelativeLayout is found by id among the root's children, unlike the scroll view
            // below, which is never searched for.
            RelativeLayout rlMapLocation = ViewBindings.findChildViewById(rootView, id);
            if (rlMapLocation == null) {
                break missingId;
            }

            // If the root is not a ScrollView this cast throws ClassCastException, and the address
            // label is never looked up.
            ScrollView svGeofenceScrollView = (ScrollView) rootView;

            id = R.id.tv_add_edit_point_of_interest_address;
            TextView tvAddEditPointOfInterestAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvAddEditPointOfInterestAddress == null) {
                break missingId;
            }

            // The root reaches the constructor twice, once as rootView and once as
            // svGeofenceScrollView.
            return new AddeditpointofinterestActivityBinding((ScrollView) rootView,
                    btnAddEditPointOfInterestDelete, btnAddEditPointOfInterestDone, btnEditGeofenceImage,
                    etAddEditPointOfInterestName, geofenceProgressBar, ivAddEditPointOfInterestMapDetails,
                    ivGeofenceImage, lvAddEditPointOfInterestVehicles, rlMapLocation, svGeofenceScrollView,
                    tvAddEditPointOfInterestAddress);
        }
        // getResourceName turns the numeric id into its full resource name, so the message names
        // the view the layout lacks; it throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
