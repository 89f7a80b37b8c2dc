/*
 * Gives typed access to the views of one selectable row: a radio button and a name label inside a
 * RelativeLayout root. Both inflate overloads build the row from its layout resource and pass it
 * to bind. Bind looks up each required child and throws if one is absent, and it can also wrap a
 * row that other code inflated.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityTripsVehicleSelectionItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RadioButton rbActivityTripsVehicleSelection;

    @NonNull
    public final RelativeLayout rlActivityVehicleselectionSelection;

    @NonNull
    public final TextView tvActivityTripsVehicleSelectionVehicleName;

    private ActivityTripsVehicleSelectionItemBinding(@NonNull RelativeLayout rootView,
            @NonNull RadioButton rbActivityTripsVehicleSelection,
            @NonNull RelativeLayout rlActivityVehicleselectionSelection,
            @NonNull TextView tvActivityTripsVehicleSelectionVehicleName) {
        this.rootView = rootView;
        this.rbActivityTripsVehicleSelection = rbActivityTripsVehicleSelection;
        this.rlActivityVehicleselectionSelection = rlActivityVehicleselectionSelection;
        this.tvActivityTripsVehicleSelectionVehicleName = tvActivityTripsVehicleSelectionVehicleName;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityTripsVehicleSelectionItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityTripsVehicleSelectionItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lends its layout parameters here, and attaching is left to the next
        // step, so passing true with a null parent fails at addView.
        View root = inflater.inflate(R.layout.activity_trips_vehicle_selection_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityTripsVehicleSelectionItemBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Each lookup stores its id first, so a break leaves id naming the first missing view; the
        // radio button is checked first, then the name label.
        missingId: {
            id = R.id.rb_activity_trips_vehicle_selection;
            RadioButton rbActivityTripsVehicleSelection = ViewBindings.findChildViewById(rootView, id);
            if (rbActivityTripsVehicleSelection == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout throws ClassCastException here, before the label
            // is searched.
            RelativeLayout rlActivityVehicleselectionSelection = (RelativeLayout) rootView;

            id = R.id.tv_activity_trips_vehicle_selection_vehicle_name;
            TextView tvActivityTripsVehicleSelectionVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTripsVehicleSelectionVehicleName == null) {
                break missingId;
            }

            return new ActivityTripsVehicleSelectionItemBinding((RelativeLayout) rootView,
                    rbActivityTripsVehicleSelection, rlActivityVehicleselectionSelection,
                    tvActivityTripsVehicleSelectionVehicleName);
        }
        // Turns the numeric id into its resource name so the message says which view the layout
        // lacks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
