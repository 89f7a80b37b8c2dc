/*
 * Supplies the navigation actions available from the vehicle info screen: a plain action to the
 * barcode scanner that carries no arguments, and a dialog action built by the shared vehicles
 * graph directions.
 */
package com.calvabex.droneapp.settings.vehicles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.NavVehiclesDirections;
import com.calvabex.droneapp.R;

public class VehicleInfoFragmentDirections {
    private VehicleInfoFragmentDirections() {
    }

    @NonNull
    public static NavDirections openBarcodeScanner() {
        return new ActionOnlyNavDirections(R.id.openBarcodeScanner);
    }

    /**
     * Delegates to NavVehiclesDirections.openDialog. Both title and message may be null.
     */
    @NonNull
    public static NavVehiclesDirections.OpenDialog openDialog(
            @Nullable String title, @Nullable String message) {
        return NavVehiclesDirections.openDialog(title, message);
    }
}
