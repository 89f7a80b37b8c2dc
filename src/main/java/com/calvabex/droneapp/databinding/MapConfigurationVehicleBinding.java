/*
 * Binds the map_configuration_vehicle layout, whose root is itself the only bound view: one
 * CheckBox exposed both by getRoot() and as btnShowAllVehicles. The inflate overloads feed bind,
 * which does no child lookups and only checks for null and casts.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvabex.droneapp.R;

public final class MapConfigurationVehicleBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  @NonNull
  public final CheckBox btnShowAllVehicles;

  private MapConfigurationVehicleBinding(@NonNull CheckBox rootView,
      @NonNull CheckBox btnShowAllVehicles) {
    this.rootView = rootView;
    this.btnShowAllVehicles = btnShowAllVehicles;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static MapConfigurationVehicleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapConfigurationVehicleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_configuration_vehicle, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapConfigurationVehicleBinding bind(@NonNull View rootView) {
    // The explicit check names rootView in the exception instead of failing later; a non-null root
    // that is not a CheckBox still throws ClassCastException at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    CheckBox btnShowAllVehicles = (CheckBox) rootView;

    // Both constructor arguments are the same object, so btnShowAllVehicles and getRoot() always
    // refer to one view.
    return new MapConfigurationVehicleBinding((CheckBox) rootView, btnShowAllVehicles);
  }
}
