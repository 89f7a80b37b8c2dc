/*
 * Binds the vehicle picture screen's layout to six typed views: the round image, two text labels,
 * the skip and upload buttons, and a progress bar. inflate produces the tree and delegates to
 * bind. bind checks each id in turn and builds the binding only when all six resolve. A missing
 * view aborts with a NullPointerException naming the first absent id, so the fields of any
 * returned binding are all present.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class OnboardVehiclePicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivVehicleInfoProfileImage;

  @NonNull
  public final TextView profPic;

  @NonNull
  public final TextView profPicDescription;

  @NonNull
  public final Button skip;

  @NonNull
  public final Button upload;

  @NonNull
  public final ProgressBar vehiclePicProgressBar;

  /**
   * Private; instances come only from bind, after every view has been found.
   */
  private OnboardVehiclePicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivVehicleInfoProfileImage, @NonNull TextView profPic,
      @NonNull TextView profPicDescription, @NonNull Button skip, @NonNull Button upload,
      @NonNull ProgressBar vehiclePicProgressBar) {
    this.rootView = rootView;
    this.ivVehicleInfoProfileImage = ivVehicleInfoProfileImage;
    this.profPic = profPic;
    this.profPicDescription = profPicDescription;
    this.skip = skip;
    this.upload = upload;
    this.vehiclePicProgressBar = vehiclePicProgressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardVehiclePicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, so the caller decides where the root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardVehiclePicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attaching forced off. Attaching happens
    // separately through addView, which throws a NullPointerException if attachToParent is true
    // while parent is null.
    View root = inflater.inflate(R.layout.onboard_vehicle_pic_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardVehiclePicFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.iv_vehicle_info_profile_image;
      // Here the id is looked up as a CircleImageView, whereas the vehicle info binding treats the
      // same id as a RelativeLayout.
      CircleImageView ivVehicleInfoProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleInfoProfileImage == null) {
        break missingId;
      }

      id = R.id.prof_pic;
      TextView profPic = ViewBindings.findChildViewById(rootView, id);
      if (profPic == null) {
        break missingId;
      }

      id = R.id.prof_pic_description;
      TextView profPicDescription = ViewBindings.findChildViewById(rootView, id);
      if (profPicDescription == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // Example: if skip is found but upload is not, id holds R.id.upload at the break, the
      // message names upload, and vehiclePicProgressBar is never looked up.
      id = R.id.upload;
      Button upload = ViewBindings.findChildViewById(rootView, id);
      if (upload == null) {
        break missingId;
      }

      id = R.id.vehiclePicProgressBar;
      ProgressBar vehiclePicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (vehiclePicProgressBar == null) {
        break missingId;
      }

      // This assumes the root is a ConstraintLayout; a root of a different type throws
      // ClassCastException.
      return new OnboardVehiclePicFragmentBinding((ConstraintLayout) rootView,
          ivVehicleInfoProfileImage, profPic, profPicDescription, skip, upload,
          vehiclePicProgressBar);
    }
    // The stored id is turned into its resource name so the error shows which view was absent. An
    // id the resources don't know raises Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
