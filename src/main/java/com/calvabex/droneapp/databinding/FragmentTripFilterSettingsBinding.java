/*
 * Binds layout fragment_trip_filter_settings to typed fields under a LinearLayout root: one
 * Button, four CheckBox views and two nested LinearLayout views. Both inflate overloads pass the
 * new tree to bind, which resolves the seven ids in the order shown and builds the binding only
 * when all are present. Each field is final and non-null after construction.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FragmentTripFilterSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnApplyTripFilter;

  /**
   * Declared as CheckBox, so the view with id btn_hide_motion_updates must be a CheckBox or
   * subclass; a plain Button there fails the cast in bind with ClassCastException.
   */
  @NonNull
  public final CheckBox btnHideMotionUpdates;

  @NonNull
  public final CheckBox btnShowMotionUpdates;

  @NonNull
  public final CheckBox btnTripsNormalView;

  @NonNull
  public final CheckBox btnTripsSatelliteView;

  @NonNull
  public final LinearLayout llFilterMapType;

  @NonNull
  public final LinearLayout llFilterMotionUpdatesVisible;

  /**
   * The four CheckBox parameters and two LinearLayout parameters are positional, so bind must pass
   * them in this order; a swap within one type compiles but binds the wrong views.
   */
  private FragmentTripFilterSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnApplyTripFilter, @NonNull CheckBox btnHideMotionUpdates,
      @NonNull CheckBox btnShowMotionUpdates, @NonNull CheckBox btnTripsNormalView,
      @NonNull CheckBox btnTripsSatelliteView, @NonNull LinearLayout llFilterMapType,
      @NonNull LinearLayout llFilterMotionUpdatesVisible) {
    this.rootView = rootView;
    this.btnApplyTripFilter = btnApplyTripFilter;
    this.btnHideMotionUpdates = btnHideMotionUpdates;
    this.btnShowMotionUpdates = btnShowMotionUpdates;
    this.btnTripsNormalView = btnTripsNormalView;
    this.btnTripsSatelliteView = btnTripsSatelliteView;
    this.llFilterMapType = llFilterMapType;
    this.llFilterMotionUpdatesVisible = llFilterMotionUpdatesVisible;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripFilterSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), giving a detached tree with no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripFilterSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the layout's LinearLayout root rather than
    // parent, so bind can cast it; parent, when non-null, only supplies layout params.
    View root = inflater.inflate(R.layout.fragment_trip_filter_settings, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or addView throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripFilterSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_apply_trip_filter;
      Button btnApplyTripFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyTripFilter == null) {
        break missingId;
      }

      id = R.id.btn_hide_motion_updates;
      CheckBox btnHideMotionUpdates = ViewBindings.findChildViewById(rootView, id);
      if (btnHideMotionUpdates == null) {
        break missingId;
      }

      id = R.id.btn_show_motion_updates;
      CheckBox btnShowMotionUpdates = ViewBindings.findChildViewById(rootView, id);
      if (btnShowMotionUpdates == null) {
        break missingId;
      }

      id = R.id.btn_trips_normal_view;
      CheckBox btnTripsNormalView = ViewBindings.findChildViewById(rootView, id);
      if (btnTripsNormalView == null) {
        break missingId;
      }

      id = R.id.btn_trips_satellite_view;
      CheckBox btnTripsSatelliteView = ViewBindings.findChildViewById(rootView, id);
      if (btnTripsSatelliteView == null) {
        break missingId;
      }

      id = R.id.ll_filter_map_type;
      LinearLayout llFilterMapType = ViewBindings.findChildViewById(rootView, id);
      if (llFilterMapType == null) {
        break missingId;
      }

      id = R.id.ll_filter_motion_updates_visible;
      LinearLayout llFilterMotionUpdatesVisible = ViewBindings.findChildViewById(rootView, id);
      if (llFilterMotionUpdatesVisible == null) {
        break missingId;
      }

      // Reached after all seven views were found; a root of another type throws ClassCastException
      // here.
      return new FragmentTripFilterSettingsBinding((LinearLayout) rootView, btnApplyTripFilter,
          btnHideMotionUpdates, btnShowMotionUpdates, btnTripsNormalView, btnTripsSatelliteView,
          llFilterMapType, llFilterMotionUpdatesVisible);
    }
    // id is the first missing one in lookup order: with btn_trips_normal_view and
    // ll_filter_map_type both absent, the message names btn_trips_normal_view only.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
