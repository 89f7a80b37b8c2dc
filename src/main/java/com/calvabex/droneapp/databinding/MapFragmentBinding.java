/*
 * Binds the map screen's layout, giving typed access to two floating action buttons, two progress
 * bars, a vehicle card list and a toolbar under a RelativeLayout root. Inflation always ends in
 * bind, which checks six child IDs in a fixed order and throws naming the first absent one. The
 * root is also exposed as mapMainLayout, so that field and getRoot return the same object.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.calvabex.droneapp.R;

public final class MapFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton fabMapFragmentCenterPosition;

  @NonNull
  public final FloatingActionButton fabMapFragmentRefreshLocation;

  @NonNull
  public final ProgressBar locateCommandRefresh;

  /**
   * Same object as rootView; bind fills it by casting the root rather than searching children.
   */
  @NonNull
  public final RelativeLayout mapMainLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvVehicleCard;

  @NonNull
  public final Toolbar toolbar;

  private MapFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton fabMapFragmentCenterPosition,
      @NonNull FloatingActionButton fabMapFragmentRefreshLocation,
      @NonNull ProgressBar locateCommandRefresh, @NonNull RelativeLayout mapMainLayout,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvVehicleCard,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.fabMapFragmentCenterPosition = fabMapFragmentCenterPosition;
    this.fabMapFragmentRefreshLocation = fabMapFragmentRefreshLocation;
    this.locateCommandRefresh = locateCommandRefresh;
    this.mapMainLayout = mapMainLayout;
    this.progressBar = progressBar;
    this.rvVehicleCard = rvVehicleCard;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root; when attachToParent is
    // true, parent must be non-null for addView below.
    View root = inflater.inflate(R.layout.map_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapFragmentBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress so that a break out of the labeled block reports the
    // right one.
    int id;
    missingId: {
      id = R.id.fab_map_fragment_center_position;
      FloatingActionButton fabMapFragmentCenterPosition = ViewBindings.findChildViewById(rootView, id);
      if (fabMapFragmentCenterPosition == null) {
        break missingId;
      }

      id = R.id.fab_map_fragment_refresh_location;
      FloatingActionButton fabMapFragmentRefreshLocation = ViewBindings.findChildViewById(rootView, id);
      if (fabMapFragmentRefreshLocation == null) {
        break missingId;
      }

      id = R.id.locate_command_refresh;
      ProgressBar locateCommandRefresh = ViewBindings.findChildViewById(rootView, id);
      if (locateCommandRefresh == null) {
        break missingId;
      }

      // No lookup here, so this step cannot break; id keeps R.id.locate_command_refresh until the
      // next assignment, which is harmless because that lookup already succeeded.
      RelativeLayout mapMainLayout = (RelativeLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_vehicle_card;
      RecyclerView rvVehicleCard = ViewBindings.findChildViewById(rootView, id);
      if (rvVehicleCard == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the root and once as mapMainLayout; reached only when
      // all six lookups succeeded.
      return new MapFragmentBinding((RelativeLayout) rootView, fabMapFragmentCenterPosition,
          fabMapFragmentRefreshLocation, locateCommandRefresh, mapMainLayout, progressBar,
          rvVehicleCard, toolbar);
    }
    // Example: if rv_vehicle_card is absent, the three lookups before the cast and progressBar
    // pass, id holds R.id.rv_vehicle_card, and the message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
