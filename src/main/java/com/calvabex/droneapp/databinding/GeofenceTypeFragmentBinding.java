/*
 * Binds the geofence-type screen layout to typed fields, so callers reach its button, four radio
 * buttons, map, radio group, toolbar and description text without repeated lookups. Both inflate
 * overloads load the layout and pass its root to bind. bind resolves each required child by ID in
 * a fixed order and builds the binding only when all of them exist; otherwise it throws, naming
 * the first one missing. Fields are final and set once, so a binding always reflects the tree it
 * was built from.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.settings.geofences.GeofenceTypeRadioButton;

public final class GeofenceTypeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final GeofenceTypeRadioButton ivGeofenceCircle;

  @NonNull
  public final GeofenceTypeRadioButton ivGeofencePoi;

  @NonNull
  public final GeofenceTypeRadioButton ivGeofencePoly;

  @NonNull
  public final GeofenceTypeRadioButton ivGeofenceRect;

  /**
   * A Google Maps MapView draws nothing until its host forwards lifecycle calls such as onCreate
   * and onResume to it; this binding only hands out the reference.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final RadioGroup rgGeofenceType;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGeofenceDescription;

  private GeofenceTypeFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull GeofenceTypeRadioButton ivGeofenceCircle,
      @NonNull GeofenceTypeRadioButton ivGeofencePoi,
      @NonNull GeofenceTypeRadioButton ivGeofencePoly,
      @NonNull GeofenceTypeRadioButton ivGeofenceRect, @NonNull MapView mapView,
      @NonNull RadioGroup rgGeofenceType, @NonNull Toolbar toolbar,
      @NonNull TextView tvGeofenceDescription) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivGeofenceCircle = ivGeofenceCircle;
    this.ivGeofencePoi = ivGeofencePoi;
    this.ivGeofencePoly = ivGeofencePoly;
    this.ivGeofenceRect = ivGeofenceRect;
    this.mapView = mapView;
    this.rgGeofenceType = rgGeofenceType;
    this.toolbar = toolbar;
    this.tvGeofenceDescription = tvGeofenceDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceTypeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's XML layout attributes produce no layout params, so use the
    // three-argument form when the view goes into a known container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceTypeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes become params for that container type,
    // while false defers attaching until inflation has succeeded. If attachToParent is true and
    // parent is null, the addView below throws NullPointerException.
    View root = inflater.inflate(R.layout.geofence_type_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the root already sits in parent.
    return bind(root);
  }

  @NonNull
  public static GeofenceTypeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Each step sets id before searching, so after a break id still holds the failing view's ID.
    // For example, if btn_next and iv_geofence_circle are found but iv_geofence_poi is not, id is
    // R.id.iv_geofence_poi and the later lookups are skipped.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.iv_geofence_circle;
      GeofenceTypeRadioButton ivGeofenceCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceCircle == null) {
        break missingId;
      }

      id = R.id.iv_geofence_poi;
      GeofenceTypeRadioButton ivGeofencePoi = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofencePoi == null) {
        break missingId;
      }

      id = R.id.iv_geofence_poly;
      GeofenceTypeRadioButton ivGeofencePoly = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofencePoly == null) {
        break missingId;
      }

      id = R.id.iv_geofence_rect;
      GeofenceTypeRadioButton ivGeofenceRect = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceRect == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.rgGeofenceType;
      RadioGroup rgGeofenceType = ViewBindings.findChildViewById(rootView, id);
      if (rgGeofenceType == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_geofence_description;
      TextView tvGeofenceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceDescription == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; a root of another type fails here
      // with ClassCastException even when every child was found.
      return new GeofenceTypeFragmentBinding((ConstraintLayout) rootView, btnNext,
          ivGeofenceCircle, ivGeofencePoi, ivGeofencePoly, ivGeofenceRect, mapView,
          rgGeofenceType, toolbar, tvGeofenceDescription);
    }
    // getResourceName turns the integer into a package:type/entry name, ending in
    // id/iv_geofence_poi in the example above, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
