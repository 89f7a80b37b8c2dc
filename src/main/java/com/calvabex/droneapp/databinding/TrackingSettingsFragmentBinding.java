/*
 * Connects the tracking_settings_fragment layout to typed fields. inflate builds the view tree
 * from that layout resource, optionally adds it to a parent, and hands the root to bind. bind
 * looks up fourteen required children by id in a fixed order. Only when all are found does it pass
 * them, with the root, to the private constructor, which stores them in final fields. A missing
 * child stops the lookups and throws a NullPointerException naming the first absent id, so a
 * caller gets either a binding with every field set or no binding at all.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;

public final class TrackingSettingsFragmentBinding implements ViewBinding {
  /**
   * Root of the layout as passed to bind and cast to ConstraintLayout; it is private and reached
   * only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below holds a view found under the root by bind; all are final and set once
   * by the constructor, so none is null for as long as the binding exists.
   */
  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final CheckBox btnHideDealers;

  @NonNull
  public final CheckBox btnHideGeofences;

  @NonNull
  public final CheckBox btnNormalView;

  @NonNull
  public final CheckBox btnSatelliteView;

  @NonNull
  public final CheckBox btnShowAllVehicles;

  @NonNull
  public final CheckBox btnShowDealers;

  @NonNull
  public final CheckBox btnShowGeofences;

  @NonNull
  public final View divider;

  @NonNull
  public final FlexboxLayout fbMapFilterVehicle;

  @NonNull
  public final LinearLayout llFilterDealersVisible;

  @NonNull
  public final LinearLayout llFilterGeofencesVisible;

  @NonNull
  public final LinearLayout llFilterMapType;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument; the
   * parameter order must match the call in bind, since most parameters share the CheckBox or
   * LinearLayout type and a swap would still compile.
   */
  private TrackingSettingsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyFilter, @NonNull CheckBox btnHideDealers,
      @NonNull CheckBox btnHideGeofences, @NonNull CheckBox btnNormalView,
      @NonNull CheckBox btnSatelliteView, @NonNull CheckBox btnShowAllVehicles,
      @NonNull CheckBox btnShowDealers, @NonNull CheckBox btnShowGeofences, @NonNull View divider,
      @NonNull FlexboxLayout fbMapFilterVehicle, @NonNull LinearLayout llFilterDealersVisible,
      @NonNull LinearLayout llFilterGeofencesVisible, @NonNull LinearLayout llFilterMapType,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnHideDealers = btnHideDealers;
    this.btnHideGeofences = btnHideGeofences;
    this.btnNormalView = btnNormalView;
    this.btnSatelliteView = btnSatelliteView;
    this.btnShowAllVehicles = btnShowAllVehicles;
    this.btnShowDealers = btnShowDealers;
    this.btnShowGeofences = btnShowGeofences;
    this.divider = divider;
    this.fbMapFilterVehicle = fbMapFilterVehicle;
    this.llFilterDealersVisible = llFilterDealersVisible;
    this.llFilterGeofencesVisible = llFilterGeofencesVisible;
    this.llFilterMapType = llFilterMapType;
    this.toolbar = toolbar;
  }

  /**
   * Returns the view bind received, which after inflate is the top of the inflated tree; callers
   * place this in their hierarchy, not the individual fields.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the layout root gets no layout params from a parent and is not attached, so
   * the caller must add getRoot to a view tree itself.
   */
  @NonNull
  public static TrackingSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrackingSettingsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is always false here even with a parent, because inflating with attach set
    // returns the parent instead of the layout root, and bind needs the root; the parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.tracking_settings_fragment, parent, false);
    // Passing attachToParent as true requires a non-null parent, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrackingSettingsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Labeled block: a failed lookup breaks out to the throw after it, while full success returns
    // from inside, so the code after the block runs only when a view is missing.
    missingId: {
      // Lookups run in this order, so when several views are absent the earliest is reported; for
      // example, with both divider and toolbar missing, id holds R.id.divider at the break.
      id = R.id.btn_apply_filter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_hide_dealers;
      CheckBox btnHideDealers = ViewBindings.findChildViewById(rootView, id);
      if (btnHideDealers == null) {
        break missingId;
      }

      id = R.id.btn_hide_geofences;
      CheckBox btnHideGeofences = ViewBindings.findChildViewById(rootView, id);
      if (btnHideGeofences == null) {
        break missingId;
      }

      id = R.id.btn_normal_view;
      CheckBox btnNormalView = ViewBindings.findChildViewById(rootView, id);
      if (btnNormalView == null) {
        break missingId;
      }

      id = R.id.btn_satellite_view;
      CheckBox btnSatelliteView = ViewBindings.findChildViewById(rootView, id);
      if (btnSatelliteView == null) {
        break missingId;
      }

      id = R.id.btn_show_all_vehicles;
      CheckBox btnShowAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllVehicles == null) {
        break missingId;
      }

      id = R.id.btn_show_dealers;
      CheckBox btnShowDealers = ViewBindings.findChildViewById(rootView, id);
      if (btnShowDealers == null) {
        break missingId;
      }

      id = R.id.btn_show_geofences;
      CheckBox btnShowGeofences = ViewBindings.findChildViewById(rootView, id);
      if (btnShowGeofences == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.fb_map_filter_vehicle;
      FlexboxLayout fbMapFilterVehicle = ViewBindings.findChildViewById(rootView, id);
      if (fbMapFilterVehicle == null) {
        break missingId;
      }

      id = R.id.ll_filter_dealers_visible;
      LinearLayout llFilterDealersVisible = ViewBindings.findChildViewById(rootView, id);
      if (llFilterDealersVisible == null) {
        break missingId;
      }

      id = R.id.ll_filter_geofences_visible;
      LinearLayout llFilterGeofencesVisible = ViewBindings.findChildViewById(rootView, id);
      if (llFilterGeofencesVisible == null) {
        break missingId;
      }

      id = R.id.ll_filter_map_type;
      LinearLayout llFilterMapType = ViewBindings.findChildViewById(rootView, id);
      if (llFilterMapType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new TrackingSettingsFragmentBinding((ConstraintLayout) rootView, btnApplyFilter,
          btnHideDealers, btnHideGeofences, btnNormalView, btnSatelliteView, btnShowAllVehicles,
          btnShowDealers, btnShowGeofences, divider, fbMapFilterVehicle, llFilterDealersVisible,
          llFilterGeofencesVisible, llFilterMapType, toolbar);
    }
    // Reached only after a break, so id is the lookup that failed; getResourceName turns it into
    // its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
