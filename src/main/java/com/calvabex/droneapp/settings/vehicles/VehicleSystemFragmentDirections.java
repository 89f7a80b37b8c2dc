/*
 * Exposes one navigation action for the vehicle system screen: the shared dialog action, taken
 * directly from the vehicles graph directions so it matches the one the other vehicle screens
 * open.
 */
package com.calvabex.droneapp.settings.vehicles;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.calvabex.droneapp.NavVehiclesDirections;

public class VehicleSystemFragmentDirections {
    private VehicleSystemFragmentDirections() {
    }

    /**
     * Delegates to NavVehiclesDirections.openDialog unchanged. Both title and message may
     * be null.
     */
    @NonNull
    public static NavVehiclesDirections.OpenDialog openDialog(
            @Nullable String title, @Nullable String message) {
        return NavVehiclesDirections.openDialog(title, message);
    }
}
