/*
 * Binds the vehicle-assignment screen, with next and skip buttons, a progress bar, a vehicle list,
 * a toolbar and a description, to typed fields under a ConstraintLayout root. inflate loads the
 * layout and delegates to bind, which checks all six children in order and throws on the first one
 * missing. Callers then drive the views; the list still needs its adapter, and the progress bar's
 * visibility is left as the layout sets it.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GeofenceVehiclesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnSkip;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * The binding attaches no adapter, so the list stays empty until the caller sets one.
   */
  @NonNull
  public final RecyclerView rvGeofenceVehicles;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGeofenceAssignVehiclesDescription;

  private GeofenceVehiclesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnSkip, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rvGeofenceVehicles, @NonNull Toolbar toolbar,
      @NonNull TextView tvGeofenceAssignVehiclesDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnSkip = btnSkip;
    this.progressBar = progressBar;
    this.rvGeofenceVehicles = rvGeofenceVehicles;
    this.toolbar = toolbar;
    this.tvGeofenceAssignVehiclesDescription = tvGeofenceAssignVehiclesDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceVehiclesFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceVehiclesFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching waits for the explicit
    // addView, which throws if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.geofence_vehicles_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceVehiclesFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // The order is fixed: if btn_skip is absent, id is R.id.btn_skip and the lookups for
    // progressBar and the rest never run.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btn_skip;
      Button btnSkip = ViewBindings.findChildViewById(rootView, id);
      if (btnSkip == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_geofence_vehicles;
      RecyclerView rvGeofenceVehicles = ViewBindings.findChildViewById(rootView, id);
      if (rvGeofenceVehicles == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvGeofenceAssignVehiclesDescription;
      TextView tvGeofenceAssignVehiclesDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceAssignVehiclesDescription == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root passed to bind is not a
      // ConstraintLayout.
      return new GeofenceVehiclesFragmentBinding((ConstraintLayout) rootView, btnNext, btnSkip,
          progressBar, rvGeofenceVehicles, toolbar, tvGeofenceAssignVehiclesDescription);
    }
    // Resolving the name makes the message show the view's resource name, not its integer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
