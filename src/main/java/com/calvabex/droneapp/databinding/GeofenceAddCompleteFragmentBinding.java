/*
 * Binds a layout whose only exposed view is its ConstraintLayout root; there are no child lookups,
 * so bind fails only on a null root or a root of another type.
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

public final class GeofenceAddCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  private GeofenceAddCompleteFragmentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceAddCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceAddCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.geofence_add_complete_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceAddCompleteFragmentBinding bind(@NonNull View rootView) {
    // An explicit null check takes the place of the per-view checks other bindings use, giving a
    // NullPointerException that names the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a ConstraintLayout.
    return new GeofenceAddCompleteFragmentBinding((ConstraintLayout) rootView);
  }
}
