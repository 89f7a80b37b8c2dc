/*
 * Binds the vehicle info screen's layout, whose root is a ScrollView, to twelve typed child views,
 * including four DroneTextInputView fields, a CircleImageView and a ProgressBar. inflate creates
 * the tree and passes it to bind. bind resolves the ids one at a time in the order written and
 * constructs the binding only after all twelve lookups succeed. The first id without a matching
 * view ends the lookups and becomes a NullPointerException carrying that id's resource name.
 * Fragments use the fields for input, the picture controls and the navigation buttons, and use
 * getRoot as their content view.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.DroneTextInputView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OnboardVehicleInfoFragmentBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button continueOn;

  @NonNull
  public final DroneTextInputView dtivVehicleMake;

  @NonNull
  public final DroneTextInputView dtivVehicleModel;

  @NonNull
  public final DroneTextInputView dtivVehicleName;

  @NonNull
  public final DroneTextInputView dtivVehicleYear;

  /**
   * In this layout the id resolves to a RelativeLayout, while the vehicle pic binding looks up the
   * same id as a CircleImageView. Each binding takes the field type from its own layout.
   */
  @NonNull
  public final RelativeLayout ivVehicleInfoProfileImage;

  @NonNull
  public final CircleImageView ivVehiclePic;

  @NonNull
  public final ImageView ivVehiclePicEdit;

  @NonNull
  public final Button skip;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView vehicleInfo;

  @NonNull
  public final ProgressBar vehiclePicProgressBar;

  /**
   * Only bind calls this, so no field of a constructed binding is null.
   */
  private OnboardVehicleInfoFragmentBinding(@NonNull ScrollView rootView,
      @NonNull Button continueOn, @NonNull DroneTextInputView dtivVehicleMake,
      @NonNull DroneTextInputView dtivVehicleModel, @NonNull DroneTextInputView dtivVehicleName,
      @NonNull DroneTextInputView dtivVehicleYear,
      @NonNull RelativeLayout ivVehicleInfoProfileImage, @NonNull CircleImageView ivVehiclePic,
      @NonNull ImageView ivVehiclePicEdit, @NonNull Button skip, @NonNull Toolbar toolbar,
      @NonNull TextView vehicleInfo, @NonNull ProgressBar vehiclePicProgressBar) {
    this.rootView = rootView;
    this.continueOn = continueOn;
    this.dtivVehicleMake = dtivVehicleMake;
    this.dtivVehicleModel = dtivVehicleModel;
    this.dtivVehicleName = dtivVehicleName;
    this.dtivVehicleYear = dtivVehicleYear;
    this.ivVehicleInfoProfileImage = ivVehicleInfoProfileImage;
    this.ivVehiclePic = ivVehiclePic;
    this.ivVehiclePicEdit = ivVehiclePicEdit;
    this.skip = skip;
    this.toolbar = toolbar;
    this.vehicleInfo = vehicleInfo;
    this.vehiclePicProgressBar = vehiclePicProgressBar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardVehicleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attaching leaves the root without parent-derived layout params; the
    // caller adds it to a container later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardVehicleInfoFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag is never passed to the inflater; the root is attached by addView below,
    // after inflation. attachToParent true with a null parent fails there with a
    // NullPointerException.
    View root = inflater.inflate(R.layout.onboard_vehicle_info_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardVehicleInfoFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Example: if the layout lacked dtivVehicleModel, id would still hold R.id.dtivVehicleModel
      // when the block is left. The exception would then name that id, and the nine lookups after
      // it would never run.
      id = R.id.continue_on;
      Button continueOn = ViewBindings.findChildViewById(rootView, id);
      if (continueOn == null) {
        break missingId;
      }

      id = R.id.dtivVehicleMake;
      DroneTextInputView dtivVehicleMake = ViewBindings.findChildViewById(rootView, id);
      if (dtivVehicleMake == null) {
        break missingId;
      }

      id = R.id.dtivVehicleModel;
      DroneTextInputView dtivVehicleModel = ViewBindings.findChildViewById(rootView, id);
      if (dtivVehicleModel == null) {
        break missingId;
      }

      id = R.id.dtivVehicleName;
      DroneTextInputView dtivVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (dtivVehicleName == null) {
        break missingId;
      }

      id = R.id.dtivVehicleYear;
      DroneTextInputView dtivVehicleYear = ViewBindings.findChildViewById(rootView, id);
      if (dtivVehicleYear == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_info_profile_image;
      RelativeLayout ivVehicleInfoProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleInfoProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_pic;
      CircleImageView ivVehiclePic = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePic == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_pic_edit;
      ImageView ivVehiclePicEdit = ViewBindings.findChildViewById(rootView, id);
      if (ivVehiclePicEdit == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vehicle_Info;
      TextView vehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (vehicleInfo == null) {
        break missingId;
      }

      id = R.id.vehiclePicProgressBar;
      ProgressBar vehiclePicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePicProgressBar == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ScrollView; any other root type throws
      // ClassCastException here.
      return new OnboardVehicleInfoFragmentBinding((ScrollView) rootView, continueOn,
          dtivVehicleMake, dtivVehicleModel, dtivVehicleName, dtivVehicleYear,
          ivVehicleInfoProfileImage, ivVehiclePic, ivVehiclePicEdit, skip, toolbar, vehicleInfo,
          vehiclePicProgressBar);
    }
    // getResourceName turns the int id into its full resource name for the message. An id missing
    // from the resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
