/*
 * Binds the add-new-geofence layout to typed fields. inflate builds the view tree from
 * R.layout.activity_add_new_geofence and hands it to bind, which looks up every required child by
 * id and passes them all to the private constructor. Callers then reach the widgets through the
 * final public fields and the root through getRoot. bind can also be used alone on a view that
 * already exists, and it throws NullPointerException naming the first absent id rather than
 * returning a partial binding. The binding only holds references and never changes the views.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Each field is assigned once, in the constructor, and is non-null once bind returns, because bind
 * builds no instance while any lookup has failed.
 */
public final class ActivityAddNewGeofenceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Set from the root view itself rather than by lookup, so it is the same object as rootView and
   * as getRoot().
   */
  @NonNull
  public final ConstraintLayout clGeofenceMapFragmentContainer;

  @NonNull
  public final ImageView ivGeofenceCircle;

  @NonNull
  public final ImageView ivGeofencePoi;

  @NonNull
  public final ImageView ivGeofencePoly;

  @NonNull
  public final ImageView ivGeofenceRect;

  @NonNull
  public final RelativeLayout rlGeofenceCardView;

  @NonNull
  public final RelativeLayout rlGeofenceCircle;

  @NonNull
  public final RelativeLayout rlGeofencePoi;

  @NonNull
  public final RelativeLayout rlGeofencePoly;

  @NonNull
  public final RelativeLayout rlGeofenceRect;

  @NonNull
  public final TextView tvGeofenceCircle;

  @NonNull
  public final TextView tvGeofenceDescription;

  @NonNull
  public final TextView tvGeofencePoi;

  @NonNull
  public final TextView tvGeofencePoly;

  @NonNull
  public final TextView tvGeofenceRect;

  /**
   * Private so that instances come only from bind, which checks every argument first; the
   * constructor stores the references without checks.
   */
  private ActivityAddNewGeofenceBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGeofenceMapFragmentContainer,
      @NonNull ImageView ivGeofenceCircle, @NonNull ImageView ivGeofencePoi,
      @NonNull ImageView ivGeofencePoly, @NonNull ImageView ivGeofenceRect,
      @NonNull RelativeLayout rlGeofenceCardView, @NonNull RelativeLayout rlGeofenceCircle,
      @NonNull RelativeLayout rlGeofencePoi, @NonNull RelativeLayout rlGeofencePoly,
      @NonNull RelativeLayout rlGeofenceRect, @NonNull TextView tvGeofenceCircle,
      @NonNull TextView tvGeofenceDescription, @NonNull TextView tvGeofencePoi,
      @NonNull TextView tvGeofencePoly, @NonNull TextView tvGeofenceRect) {
    this.rootView = rootView;
    this.clGeofenceMapFragmentContainer = clGeofenceMapFragmentContainer;
    this.ivGeofenceCircle = ivGeofenceCircle;
    this.ivGeofencePoi = ivGeofencePoi;
    this.ivGeofencePoly = ivGeofencePoly;
    this.ivGeofenceRect = ivGeofenceRect;
    this.rlGeofenceCardView = rlGeofenceCardView;
    this.rlGeofenceCircle = rlGeofenceCircle;
    this.rlGeofencePoi = rlGeofencePoi;
    this.rlGeofencePoly = rlGeofencePoly;
    this.rlGeofenceRect = rlGeofenceRect;
    this.tvGeofenceCircle = tvGeofenceCircle;
    this.tvGeofenceDescription = tvGeofenceDescription;
    this.tvGeofencePoi = tvGeofencePoi;
    this.tvGeofencePoly = tvGeofencePoly;
    this.tvGeofenceRect = tvGeofenceRect;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root is left detached and gets no layout parameters from a container.
   */
  @NonNull
  public static ActivityAddNewGeofenceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true with a null parent throws NullPointerException at addView.
   */
  @NonNull
  public static ActivityAddNewGeofenceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_add_new_geofence, parent, false);
    // Adding after inflation, rather than through inflate(..., true), keeps root as the value
    // passed to bind; with true, inflate would return parent instead.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewGeofenceBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each failed lookup breaks out with id still holding the id that was not found, so the code
    // after the block can report it; success returns from inside the block and never reaches the
    // throw.
    missingId: {
      // No lookup happens here, so this field can never be the one reported missing; a root that
      // is not a ConstraintLayout fails with ClassCastException before any lookup runs.
      ConstraintLayout clGeofenceMapFragmentContainer = (ConstraintLayout) rootView;

      // Lookups run in this fixed order and stop at the first miss; if both iv_geofence_poly and
      // tv_geofence_rect were absent, only iv_geofence_poly would be named.
      id = R.id.iv_geofence_circle;
      ImageView ivGeofenceCircle = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceCircle == null) {
        break missingId;
      }

      id = R.id.iv_geofence_poi;
      ImageView ivGeofencePoi = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofencePoi == null) {
        break missingId;
      }

      id = R.id.iv_geofence_poly;
      ImageView ivGeofencePoly = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofencePoly == null) {
        break missingId;
      }

      id = R.id.iv_geofence_rect;
      ImageView ivGeofenceRect = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceRect == null) {
        break missingId;
      }

      id = R.id.rl_geofence_card_view;
      RelativeLayout rlGeofenceCardView = ViewBindings.findChildViewById(rootView, id);
      if (rlGeofenceCardView == null) {
        break missingId;
      }

      id = R.id.rl_geofence_circle;
      RelativeLayout rlGeofenceCircle = ViewBindings.findChildViewById(rootView, id);
      if (rlGeofenceCircle == null) {
        break missingId;
      }

      id = R.id.rl_geofence_poi;
      RelativeLayout rlGeofencePoi = ViewBindings.findChildViewById(rootView, id);
      if (rlGeofencePoi == null) {
        break missingId;
      }

      id = R.id.rl_geofence_poly;
      RelativeLayout rlGeofencePoly = ViewBindings.findChildViewById(rootView, id);
      if (rlGeofencePoly == null) {
        break missingId;
      }

      id = R.id.rl_geofence_rect;
      RelativeLayout rlGeofenceRect = ViewBindings.findChildViewById(rootView, id);
      if (rlGeofenceRect == null) {
        break missingId;
      }

      id = R.id.tv_geofence_circle;
      TextView tvGeofenceCircle = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceCircle == null) {
        break missingId;
      }

      id = R.id.tv_geofence_description;
      TextView tvGeofenceDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceDescription == null) {
        break missingId;
      }

      id = R.id.tv_geofence_poi;
      TextView tvGeofencePoi = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofencePoi == null) {
        break missingId;
      }

      id = R.id.tv_geofence_poly;
      TextView tvGeofencePoly = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofencePoly == null) {
        break missingId;
      }

      id = R.id.tv_geofence_rect;
      TextView tvGeofenceRect = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceRect == null) {
        break missingId;
      }

      return new ActivityAddNewGeofenceBinding((ConstraintLayout) rootView,
          clGeofenceMapFragmentContainer, ivGeofenceCircle, ivGeofencePoi, ivGeofencePoly,
          ivGeofenceRect, rlGeofenceCardView, rlGeofenceCircle, rlGeofencePoi, rlGeofencePoly,
          rlGeofenceRect, tvGeofenceCircle, tvGeofenceDescription, tvGeofencePoi, tvGeofencePoly,
          tvGeofenceRect);
    }
    // getResourceName gives the full package:type/entry name, so a missing tv_geofence_description
    // yields a message ending in id/tv_geofence_description.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
