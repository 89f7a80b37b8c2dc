/*
 * Builds typed references to the fifteen views of the geofence_edit_fragment layout, so callers
 * reach the map, buttons, name field, address text and vehicle list without looking them up by id.
 * Both inflate overloads create the view tree and then pass it to bind. bind finds each view under
 * the root, checks it, and hands all of them to the private constructor. A layout that lacks any
 * of these ids fails in bind with an exception naming the first absent id, so no partly filled
 * object is ever returned. The root must be a ConstraintLayout, because bind casts it to one.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

public final class GeofenceEditFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final Button btnCreate;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final ImageButton ivGeofenceAddressEdit;

  @NonNull
  public final ImageView ivGeofenceImage;

  @NonNull
  public final ImageButton ivGeofenceImageEdit;

  @NonNull
  public final ImageButton ivGeofenceTypeEdit;

  /**
   * A Play services MapView, which needs its host to forward lifecycle calls such as onCreate and
   * onResume before it draws a map.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Holds only the RecyclerView itself; its adapter and layout manager must be set by the caller.
   */
  @NonNull
  public final RecyclerView rvGeofenceVehicles;

  @NonNull
  public final TextInputEditText tietGeofenceName;

  @NonNull
  public final TextInputLayout tilGeofenceName;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvGeofenceAddress;

  private GeofenceEditFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingView, @NonNull Button btnCreate, @NonNull Button btnDelete,
      @NonNull Button btnSave, @NonNull ImageButton ivGeofenceAddressEdit,
      @NonNull ImageView ivGeofenceImage, @NonNull ImageButton ivGeofenceImageEdit,
      @NonNull ImageButton ivGeofenceTypeEdit, @NonNull MapView mapView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvGeofenceVehicles,
      @NonNull TextInputEditText tietGeofenceName, @NonNull TextInputLayout tilGeofenceName,
      @NonNull Toolbar toolbar, @NonNull TextView tvGeofenceAddress) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.btnCreate = btnCreate;
    this.btnDelete = btnDelete;
    this.btnSave = btnSave;
    this.ivGeofenceAddressEdit = ivGeofenceAddressEdit;
    this.ivGeofenceImage = ivGeofenceImage;
    this.ivGeofenceImageEdit = ivGeofenceImageEdit;
    this.ivGeofenceTypeEdit = ivGeofenceTypeEdit;
    this.mapView = mapView;
    this.progressBar = progressBar;
    this.rvGeofenceVehicles = rvGeofenceVehicles;
    this.tietGeofenceName = tietGeofenceName;
    this.tilGeofenceName = tilGeofenceName;
    this.toolbar = toolbar;
    this.tvGeofenceAddress = tvGeofenceAddress;
  }

  /**
   * Returns the same root that bind was given, not a copy or a new inflation.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-supplied layout params and is not attached
   * anywhere.
   */
  @NonNull
  public static GeofenceEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, or parent.addView throws a
   * NullPointerException.
   */
  @NonNull
  public static GeofenceEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params for the
    // parent's type, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.geofence_edit_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a lookup fails the root has already been added to parent
    // when the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static GeofenceEditFragmentBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view, reported below.
    int id;
    // The normal path returns from inside this block; the code after it runs only when a break
    // exits the block.
    missingId: {
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      // Checks run top to bottom. If btn_create and btn_save are both absent, the message names
      // btn_create, because the block exits at the first null.
      id = R.id.btn_create;
      Button btnCreate = ViewBindings.findChildViewById(rootView, id);
      if (btnCreate == null) {
        break missingId;
      }

      id = R.id.btn_delete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.iv_geofence_address_edit;
      ImageButton ivGeofenceAddressEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceAddressEdit == null) {
        break missingId;
      }

      id = R.id.iv_geofence_image;
      ImageView ivGeofenceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceImage == null) {
        break missingId;
      }

      id = R.id.iv_geofence_image_edit;
      ImageButton ivGeofenceImageEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceImageEdit == null) {
        break missingId;
      }

      id = R.id.iv_geofence_type_edit;
      ImageButton ivGeofenceTypeEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceTypeEdit == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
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

      id = R.id.tietGeofenceName;
      TextInputEditText tietGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tietGeofenceName == null) {
        break missingId;
      }

      // This layout uses the camelCase id tilGeofenceName, while GeofenceNameFragmentBinding looks
      // up til_geofence_name for a field of the same name. Renaming either id affects only its own
      // binding.
      id = R.id.tilGeofenceName;
      TextInputLayout tilGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tilGeofenceName == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_geofence_address;
      TextView tvGeofenceAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceAddress == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view passed to bind is not a ConstraintLayout,
      // even when every child id is present.
      return new GeofenceEditFragmentBinding((ConstraintLayout) rootView, blockingView, btnCreate,
          btnDelete, btnSave, ivGeofenceAddressEdit, ivGeofenceImage, ivGeofenceImageEdit,
          ivGeofenceTypeEdit, mapView, progressBar, rvGeofenceVehicles, tietGeofenceName,
          tilGeofenceName, toolbar, tvGeofenceAddress);
    }
    // getResourceName gives the package:type/name form, e.g. "com.calvabex.droneapp:id/btn_save", so
    // the message names the view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException, not a checked exception, so callers of
    // inflate and bind do not have to catch anything.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
