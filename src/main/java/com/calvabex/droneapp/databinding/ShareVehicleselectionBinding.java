/*
 * Holds typed references to the share_vehicleselection layout: a RelativeLayout root plus six
 * children, including a Button, an EditText, a LinearLayout, a RecyclerView and two TextViews. The
 * inflate overloads create the view tree and hand it to bind, and bind is also the entry point for
 * an already inflated root. bind looks the children up in a fixed order and returns an instance
 * only if every one is present. Otherwise it throws a NullPointerException naming the first absent
 * id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ShareVehicleselectionBinding implements ViewBinding {
    /**
     * Exposed only through getRoot(), which keeps the concrete RelativeLayout type for callers
     * that need it.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button btnSelectVehicleContinue;

    @NonNull
    public final LinearLayout llVehicleSelect;

    @NonNull
    public final RecyclerView lvShareVehicleselection;

    @NonNull
    public final TextView shareVehicleDescription;

    /**
     * Declared as EditText, so the view under vehicle_search_bar must be an EditText or a
     * subclass. A different class makes bind fail with ClassCastException at its lookup.
     */
    @NonNull
    public final EditText vehicleSearchBar;

    @NonNull
    public final TextView vehicleSelectTitle;

    /**
     * Private, so bind is the only way to build an instance, and it passes references already
     * checked for null.
     */
    private ShareVehicleselectionBinding(
            @NonNull RelativeLayout rootView,
            @NonNull Button btnSelectVehicleContinue,
            @NonNull LinearLayout llVehicleSelect,
            @NonNull RecyclerView lvShareVehicleselection,
            @NonNull TextView shareVehicleDescription,
            @NonNull EditText vehicleSearchBar,
            @NonNull TextView vehicleSelectTitle
    ) {
        this.rootView = rootView;
        this.btnSelectVehicleContinue = btnSelectVehicleContinue;
        this.llVehicleSelect = llVehicleSelect;
        this.lvShareVehicleselection = lvShareVehicleselection;
        this.shareVehicleDescription = shareVehicleDescription;
        this.vehicleSearchBar = vehicleSearchBar;
        this.vehicleSelectTitle = vehicleSelectTitle;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Equivalent to calling the longer overload with a null parent and attachToParent false.
     */
    @NonNull
    public static ShareVehicleselectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ShareVehicleselectionBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is given to the inflater only so it can create matching layout params.
        // Attachment happens in the next step, and with attachToParent true the parent is
        // dereferenced, so it must not be null then.
        View root = inflater.inflate(R.layout.share_vehicleselection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ShareVehicleselectionBinding bind(@NonNull View rootView) {
        // Records each id before its lookup. When the labelled block is left early, the exception
        // reports the view that failed, for example vehicle_search_bar when all earlier lookups
        // succeeded.
        int id;
        missingId: {
            id = R.id.btn_select_vehicle_continue;
            Button btnSelectVehicleContinue = ViewBindings.findChildViewById(rootView, id);
            if (btnSelectVehicleContinue == null) break missingId;

            id = R.id.ll_vehicle_select;
            LinearLayout llVehicleSelect = ViewBindings.findChildViewById(rootView, id);
            if (llVehicleSelect == null) break missingId;

            id = R.id.lv_share_vehicleselection;
            RecyclerView lvShareVehicleselection = ViewBindings.findChildViewById(rootView, id);
            if (lvShareVehicleselection == null) break missingId;

            id = R.id.shareVehicleDescription;
            TextView shareVehicleDescription = ViewBindings.findChildViewById(rootView, id);
            if (shareVehicleDescription == null) break missingId;

            id = R.id.vehicle_search_bar;
            EditText vehicleSearchBar = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSearchBar == null) break missingId;

            id = R.id.vehicle_select_title;
            TextView vehicleSelectTitle = ViewBindings.findChildViewById(rootView, id);
            if (vehicleSelectTitle == null) break missingId;

            // The root cast throws ClassCastException if the layout root is not a RelativeLayout.
            return new ShareVehicleselectionBinding(
                    (RelativeLayout) rootView,
                    btnSelectVehicleContinue,
                    llVehicleSelect,
                    lvShareVehicleselection,
                    shareVehicleDescription,
                    vehicleSearchBar,
                    vehicleSelectTitle
            );
        }
        // getResourceName converts the stored numeric id into its resource name, so the message
        // names the absent view rather than a bare number.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
