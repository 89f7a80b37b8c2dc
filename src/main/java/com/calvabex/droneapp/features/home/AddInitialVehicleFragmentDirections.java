/*
 * Holds one static factory that returns an ActionOnlyNavDirections for the addInitialVehicle
 * action id, with an empty argument bundle; the private constructor blocks instances.
 */
package com.calvabex.droneapp.features.home;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class AddInitialVehicleFragmentDirections {
  private AddInitialVehicleFragmentDirections() {
  }

  public static NavDirections addInitialVehicle() {
    return new ActionOnlyNavDirections(R.id.addInitialVehicle);
  }
}
