/*
 * Static factory for the one navigation action that leaves trip details, going to the trips filter
 * settings with no arguments.
 */
package com.calvabex.droneapp.features.trips;

import androidx.annotation.NonNull;
import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import com.calvabex.droneapp.R;

public class TripDetailsFragmentDirections {
  private TripDetailsFragmentDirections() {
  }

  @NonNull
  public static NavDirections tripsFilterSettingsAction() {
    return new ActionOnlyNavDirections(R.id.tripsFilterSettingsAction);
  }
}
