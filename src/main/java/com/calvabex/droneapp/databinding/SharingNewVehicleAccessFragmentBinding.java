/*
 * Binds the sharing_new_vehicle_access_fragment layout: a next button, a vehicle RecyclerView, the
 * project's SearchView widget and a toolbar under a ConstraintLayout root. inflate builds the view
 * tree, optionally adds it to a parent, and passes it to bind. bind finds each child by ID and
 * either returns a binding with all four set or throws for the first ID it cannot find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.SearchView;

public final class SharingNewVehicleAccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final RecyclerView rvVehicleList;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final Toolbar toolbar;

  private SharingNewVehicleAccessFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext, @NonNull RecyclerView rvVehicleList, @NonNull SearchView searchView, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.rvVehicleList = rvVehicleList;
    this.searchView = searchView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingNewVehicleAccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingNewVehicleAccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false here, so the inflater returns the layout root rather than
    // the parent.
    View root = inflater.inflate(R.layout.sharing_new_vehicle_access_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingNewVehicleAccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go btnNext, rvVehicleList, searchView, toolbar; a missing view stops the sequence
    // and skips the rest.
    missingId: {
      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.rvVehicleList;
      RecyclerView rvVehicleList = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleList == null) {
        break missingId;
      }

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Builds the binding only after all four lookups succeed; the root cast to ConstraintLayout
      // fails on any other root type.
      return new SharingNewVehicleAccessFragmentBinding((ConstraintLayout) rootView, btnNext, rvVehicleList, searchView, toolbar);
    }
    // Converts the unresolved ID into its resource name so the message says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
