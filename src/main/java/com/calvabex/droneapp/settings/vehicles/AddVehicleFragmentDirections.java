/*
 * Provides the add-vehicle screen's single navigation action, an argument-free move to the barcode
 * scanner. ActionOnlyNavDirections supplies just the action id and an empty argument Bundle.
 */
package com.calvabex.droneapp.settings.vehicles;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class AddVehicleFragmentDirections {
  private AddVehicleFragmentDirections() {
  }

  @NonNull

  public static NavDirections openBarcodeScanner() {
    return new ActionOnlyNavDirections(R.id.openBarcodeScanner);
  }
}
