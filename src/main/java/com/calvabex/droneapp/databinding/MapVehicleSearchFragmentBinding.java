/*
 * Binds the map vehicle search fragment layout, a ConstraintLayout root holding a divider, a
 * RecyclerView and a Toolbar, to typed fields. inflate passes the inflated root to bind, which
 * looks each view up under it and returns a binding only when all three are found; otherwise it
 * throws a NullPointerException naming the missing id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MapVehicleSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final RecyclerView rvVehicles;

  @NonNull
  public final Toolbar toolbar;

  private MapVehicleSearchFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull RecyclerView rvVehicles, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.divider = divider;
    this.rvVehicles = rvVehicles;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapVehicleSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapVehicleSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached, so parent only supplies layout params; with attachToParent true, parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.map_vehicle_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapVehicleSearchFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Checked in the order divider, rvVehicles, toolbar; the first null stops the search and
    // leaves id on that view for the message below.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.rvVehicles;
      RecyclerView rvVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast only after all lookups pass, so a root that is not a ConstraintLayout
      // gives ClassCastException, not the missing-view error.
      return new MapVehicleSearchFragmentBinding((ConstraintLayout) rootView, divider, rvVehicles,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
