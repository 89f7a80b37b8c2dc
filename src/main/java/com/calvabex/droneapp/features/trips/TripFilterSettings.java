/*
 * Shows trip map display options as two button pairs: normal or satellite map type, and show or
 * hide motion updates. Listeners keep each pair mutually exclusive by flipping the partner button.
 * Each choice is written to AppPreferences as soon as it changes, and the apply button only leaves
 * the screen. Listeners are registered before the initial checked states are set, so restoring the
 * stored state can fire them and write the same values back.
 */
package com.calvabex.droneapp.features.trips;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.GoogleMap;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.databinding.FragmentTripFilterSettingsBinding;

public class TripFilterSettings extends DroneMobileFragment {

  private FragmentTripFilterSettingsBinding viewBinder;
  private int mapType;
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

    viewBinder = FragmentTripFilterSettingsBinding.inflate(inflater);
    // 110: stored trips map type preference
    String result = AppPreferences.getInstance().getPreferenceString(110);
    // A missing preference or the normal type's string counts as normal; any other stored string
    // selects satellite.
    if (result == null || result.equals(Integer.toString(GoogleMap.MAP_TYPE_NORMAL))) {
      mapType = GoogleMap.MAP_TYPE_NORMAL;
    } else {
      mapType = GoogleMap.MAP_TYPE_SATELLITE;
    }
    viewBinder.btnTripsNormalView.setOnCheckedChangeListener((buttonView, isChecked) -> {
      // Unchecking the partner fires its own listener, which sets this button to the state it
      // already has, so the back-and-forth stops after one round.
      viewBinder.btnTripsSatelliteView.setChecked(!isChecked);
      mapType = isChecked ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_SATELLITE;
      AppPreferences.getInstance().setPreferenceString(110, Integer.toString(mapType));
    });

    viewBinder.btnTripsSatelliteView.setOnCheckedChangeListener((buttonView, isChecked) -> {
      viewBinder.btnTripsNormalView.setChecked(!isChecked);
      mapType = isChecked ? GoogleMap.MAP_TYPE_SATELLITE : GoogleMap.MAP_TYPE_NORMAL;
      AppPreferences.getInstance().setPreferenceString(110, Integer.toString(mapType));
    });
    // 170: stored "show motion updates" preference
    viewBinder.btnShowMotionUpdates.setOnCheckedChangeListener((buttonView, isChecked) -> {
      viewBinder.btnHideMotionUpdates.setChecked(!isChecked);
      AppPreferences.getInstance().setPreferenceString(170, String.valueOf(isChecked));
    });
    // Writes nothing itself; the preference is saved by the show button's listener, which this
    // change triggers.
    viewBinder.btnHideMotionUpdates.setOnCheckedChangeListener((buttonView, isChecked) -> viewBinder.btnShowMotionUpdates.setChecked(!isChecked));
    viewBinder.btnApplyTripFilter.setOnClickListener(view -> {
      if(getActivity() != null) {
        NavController navController = Navigation.findNavController(view);
        // navigateUp returns false when there is no screen to go back to, and the activity is
        // closed instead.
        if(!navController.navigateUp()) {
          getActivity().finish();
        }
      }
    });
    String prefVal = AppPreferences.getInstance().getPreferenceString(170);
    // Only null, an empty string or "false" mean hide; any other stored value shows motion
    // updates.
    boolean hide = (prefVal == null || prefVal.isEmpty() || prefVal.equals("false"));
    viewBinder.btnShowMotionUpdates.setChecked(!hide);
    // Covers the case where show was already unchecked: setChecked(false) then fires no listener,
    // and hide would stay unchecked.
    if(!viewBinder.btnShowMotionUpdates.isChecked()) {
      viewBinder.btnHideMotionUpdates.setChecked(true);
    }
    viewBinder.btnTripsNormalView.setChecked(mapType == GoogleMap.MAP_TYPE_NORMAL);
    if (!viewBinder.btnTripsNormalView.isChecked()) {
      viewBinder.btnTripsSatelliteView.setChecked(true);
    }
    viewBinder.btnApplyTripFilter.setText(String.format(getResources().getString(R.string.apply_filters), String.valueOf(2)));
    return viewBinder.getRoot();
  }
}
