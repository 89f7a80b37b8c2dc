/*
 * Gives typed access to the views of a form held in a ScrollView root: a progress bar, six
 * EditText fields, a Button, a TextView and an ImageView. Inflation reads the layout resource and
 * sends the root to bind. Bind resolves all ten children in field order and throws a
 * NullPointerException naming the first id it cannot find. The finished binding exposes each view
 * as a final field.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class AddvehicleBinding implements ViewBinding {
    @NonNull
    private final ScrollView rootView;

    /**
     * Its name matches the resource id R.id.AddVehicleProgressBar read in bind, capital letter
     * included.
     */
    @NonNull
    public final ProgressBar AddVehicleProgressBar;

    @NonNull
    public final EditText addvehicleLicenseplate;

    @NonNull
    public final EditText addvehicleNameofvehicle;

    @NonNull
    public final EditText addvehicleSerialnumber;

    @NonNull
    public final EditText addvehicleVehiclemake;

    @NonNull
    public final EditText addvehicleVehiclemodel;

    @NonNull
    public final EditText addvehicleVehicleyear;

    @NonNull
    public final Button btnAddvehicle;

    /**
     * Typed as TextView even though its name starts with btn, so only TextView methods are
     * reachable without a cast.
     */
    @NonNull
    public final TextView btnAddvehicleprivacypolicy;

    @NonNull
    public final ImageView ivBarcodeScan;

    /**
     * The constructor is private, so a binding can only come from inflate or bind, and both pass
     * it only views they have found.
     */
    private AddvehicleBinding(@NonNull ScrollView rootView, @NonNull ProgressBar AddVehicleProgressBar,
            @NonNull EditText addvehicleLicenseplate, @NonNull EditText addvehicleNameofvehicle,
            @NonNull EditText addvehicleSerialnumber, @NonNull EditText addvehicleVehiclemake,
            @NonNull EditText addvehicleVehiclemodel, @NonNull EditText addvehicleVehicleyear,
            @NonNull Button btnAddvehicle, @NonNull TextView btnAddvehicleprivacypolicy,
            @NonNull ImageView ivBarcodeScan) {
        this.rootView = rootView;
        this.AddVehicleProgressBar = AddVehicleProgressBar;
        this.addvehicleLicenseplate = addvehicleLicenseplate;
        this.addvehicleNameofvehicle = addvehicleNameofvehicle;
        this.addvehicleSerialnumber = addvehicleSerialnumber;
        this.addvehicleVehiclemake = addvehicleVehiclemake;
        this.addvehicleVehiclemodel = addvehicleVehiclemodel;
        this.addvehicleVehicleyear = addvehicleVehicleyear;
        this.btnAddvehicle = btnAddvehicle;
        this.btnAddvehicleprivacypolicy = btnAddvehicleprivacypolicy;
        this.ivBarcodeScan = ivBarcodeScan;
    }

    @NonNull
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static AddvehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the form root gets no container layout parameters and
        // stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AddvehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, when given, only supplies layout parameters; attaching happens through
        // addView below, which needs a non-null parent if attachToParent is true.
        View root = inflater.inflate(R.layout.addvehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddvehicleBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        int id;
        // Lookups start with the progress bar and end with the image view. id is updated before
        // each one, so a break leaves it on the first missing view, and later views are not
        // searched.
        missingId: {
            id = R.id.AddVehicleProgressBar;
            ProgressBar AddVehicleProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (AddVehicleProgressBar == null) {
                break missingId;
            }

            id = R.id.addvehicle_licenseplate;
            EditText addvehicleLicenseplate = ViewBindings.findChildViewById(rootView, id);
            if (addvehicleLicenseplate == null) {
                break missingId;
            }

            id = R.id.addvehicle_nameofvehicle;
            EditText addvehicleNameofvehicle = ViewBindings.findChildViewById(rootView, id);
            if (addvehicleNameofvehicle == null) {
                break missingId;
            }

            id = R.id.addvehicle_serialnumber;
            EditText addvehicleSerialnumber = ViewBindings.findChildViewById(rootView, id);
            if (addvehicleSerialnumber == null) {
                break missingId;
            }

            id = R.id.addvehicle_vehiclemake;
            EditText addvehicleVehiclemake = ViewBindings.findChildViewById(rootView, id);
            if (addvehicleVehiclemake == null) {
                break missingId;
            }

            id = R.id.addvehicle_vehiclemodel;
            EditText addvehicleVehiclemodel = ViewBindings.findChildViewById(rootView, id);
            if (addvehicleVehiclemodel == null) {
                break missingId;
            }

            id = R.id.addvehicle_vehicleyear;
            EditText addvehicleVehicleyear = ViewBindings.findChildViewById(rootView, id);
            if (addvehicleVehicleyear == null) {
                break missingId;
            }

            id = R.id.btn_addvehicle;
            // Declared as a Button, so a view of another class under this id throws
            // ClassCastException at the assignment, because the lookup's return type comes from
            // this declaration.
            Button btnAddvehicle = ViewBindings.findChildViewById(rootView, id);
            if (btnAddvehicle == null) {
                break missingId;
            }

            id = R.id.btn_addvehicleprivacypolicy;
            TextView btnAddvehicleprivacypolicy = ViewBindings.findChildViewById(rootView, id);
            if (btnAddvehicleprivacypolicy == null) {
                break missingId;
            }

            id = R.id.iv_barcode_scan;
            ImageView ivBarcodeScan = ViewBindings.findChildViewById(rootView, id);
            if (ivBarcodeScan == null) {
                break missingId;
            }

            // Reached only after all ten children are found; a root that is not a ScrollView fails
            // at this cast with ClassCastException.
            return new AddvehicleBinding((ScrollView) rootView, AddVehicleProgressBar, addvehicleLicenseplate,
                    addvehicleNameofvehicle, addvehicleSerialnumber, addvehicleVehiclemake,
                    addvehicleVehiclemodel, addvehicleVehicleyear, btnAddvehicle, btnAddvehicleprivacypolicy,
                    ivBarcodeScan);
        }
        // Resolves the missing id to its resource name so the exception text identifies the absent
        // view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
