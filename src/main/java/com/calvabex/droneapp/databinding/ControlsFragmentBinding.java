/*
 * Binds the controls screen layout, exposing the app's ControlsView, a circular vehicle profile
 * image, the toolbar and the vehicle name text under a ConstraintLayout root. bind resolves each
 * id in order and builds the binding only after all four are found, and both inflate methods
 * funnel into it.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.ControlsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ControlsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's ControlsView widget; bind returns it from the controls_view id already cast
   * to that type.
   */
  @NonNull
  public final ControlsView controlsView;

  /**
   * A CircleImageView from the hdodenhof library, looked up under iv_vehicle_profile.
   */
  @NonNull
  public final CircleImageView ivVehicleProfile;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvVehicleName;

  private ControlsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ControlsView controlsView, @NonNull CircleImageView ivVehicleProfile,
      @NonNull Toolbar toolbar, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.controlsView = controlsView;
    this.ivVehicleProfile = ivVehicleProfile;
    this.toolbar = toolbar;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding afterwards keeps the returned view the layout's
    // own root rather than parent; with attachToParent true and a null parent, addView throws.
    View root = inflater.inflate(R.layout.controls_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.controls_view;
      ControlsView controlsView = ViewBindings.findChildViewById(rootView, id);
      if (controlsView == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_profile;
      CircleImageView ivVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleProfile == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If every earlier view is present but tv_vehicle_name is missing, the break leaves id at
      // R.id.tv_vehicle_name for the message.
      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // The cast to ConstraintLayout comes after all lookups; any other root type throws
      // ClassCastException.
      return new ControlsFragmentBinding((ConstraintLayout) rootView, controlsView,
          ivVehicleProfile, toolbar, tvVehicleName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
