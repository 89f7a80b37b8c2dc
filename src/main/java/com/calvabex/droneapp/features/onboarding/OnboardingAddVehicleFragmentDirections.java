/*
 * Supplies the two argument-free actions of the add-vehicle step: open_barcode_scanner, and
 * continue_on for moving to the next step.
 */
package com.calvabex.droneapp.features.onboarding;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class OnboardingAddVehicleFragmentDirections {
  private OnboardingAddVehicleFragmentDirections() {
  }

  @NonNull
  public static NavDirections openBarcodeScanner() {
    return new ActionOnlyNavDirections(R.id.open_barcode_scanner);
  }

  @NonNull
  public static NavDirections continueOn() {
    return new ActionOnlyNavDirections(R.id.continue_on);
  }
}
