/*
 * Wraps the vehicle add fragment layout, whose ConstraintLayout root is the only view this binding
 * holds. inflate builds R.layout.vehicle_add_fragment and bind casts the root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calvabex.droneapp.R;

public final class VehicleAddFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private VehicleAddFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleAddFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleAddFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.vehicle_add_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleAddFragmentBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, a null root would otherwise pass the cast and be stored; this
    // check makes it fail at once with a NullPointerException whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ConstraintLayout throws ClassCastException here.
    return new VehicleAddFragmentBinding((ConstraintLayout) rootView);
  }
}
