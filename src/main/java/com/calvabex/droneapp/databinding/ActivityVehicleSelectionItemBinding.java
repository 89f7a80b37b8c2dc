/*
 * Gives typed access to one checkable row: a CheckBox and a name label inside a RelativeLayout
 * root. Inflating goes through the layout resource and then bind. Bind resolves each required
 * child by id and throws a NullPointerException naming the first one it cannot find, and it also
 * accepts a row that other code inflated.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityVehicleSelectionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final CheckBox ivActivityVehicleselectionSelection;

    /**
     * This refers to the same view as rootView, since bind takes it from the root by cast rather
     * than by searching.
     */
    @NonNull
    public final RelativeLayout rlActivityVehicleselectionSelection;

    @NonNull
    public final TextView tvActivityVehicleselectionVehiclename;

    private ActivityVehicleSelectionItemBinding(@NonNull RelativeLayout rootView,
            @NonNull CheckBox ivActivityVehicleselectionSelection,
            @NonNull RelativeLayout rlActivityVehicleselectionSelection,
            @NonNull TextView tvActivityVehicleselectionVehiclename) {
        this.rootView = rootView;
        this.ivActivityVehicleselectionSelection = ivActivityVehicleselectionSelection;
        this.rlActivityVehicleselectionSelection = rlActivityVehicleselectionSelection;
        this.tvActivityVehicleselectionVehiclename = tvActivityVehicleselectionVehiclename;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityVehicleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so no container layout parameters are applied and the row stays
        // detached until someone adds it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityVehicleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches here; when attachToParent is true the root is added
        // afterward, which requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_vehicle_selection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityVehicleSelectionItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // The check box is resolved first, then the name label; id is reassigned before each
        // search, so at a break it holds the id that failed.
        missingId: {
            id = R.id.iv_activity_vehicleselection_selection;
            CheckBox ivActivityVehicleselectionSelection = ViewBindings.findChildViewById(rootView, id);
            if (ivActivityVehicleselectionSelection == null) {
                break missingId;
            }

            // The root is cast here rather than searched for, so a root of another type throws
            // ClassCastException.
            RelativeLayout rlActivityVehicleselectionSelection = (RelativeLayout) rootView;

            id = R.id.tv_activity_vehicleselection_vehiclename;
            TextView tvActivityVehicleselectionVehiclename = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityVehicleselectionVehiclename == null) {
                break missingId;
            }

            return new ActivityVehicleSelectionItemBinding((RelativeLayout) rootView,
                    ivActivityVehicleselectionSelection, rlActivityVehicleselectionSelection,
                    tvActivityVehicleselectionVehiclename);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
