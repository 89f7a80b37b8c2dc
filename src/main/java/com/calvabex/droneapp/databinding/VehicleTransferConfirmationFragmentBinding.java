/*
 * Holds typed references to the views of the vehicle_transfer_confirmation_fragment layout: cancel
 * and submit buttons, an image, a progress bar, a toolbar, two text views and the root
 * ConstraintLayout. Either inflate overload inflates that layout and hands the new root to bind.
 * bind is the only caller of the private constructor, so every instance comes out of bind with all
 * fields set. bind looks up each view by id in a fixed order and stops at the first one that is
 * absent, throwing with that id's resource name. Fields never change after construction.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class VehicleTransferConfirmationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final AppCompatImageView ivVehicleTransfer;

  /**
   * Names the root layout itself rather than a child: bind fills it by casting rootView, so it is
   * the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvVehicleTransferNewOwnerEmail;

  @NonNull
  public final AppCompatTextView tvVehicleTransferSubmitDescription;

  private VehicleTransferConfirmationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmit,
      @NonNull AppCompatImageView ivVehicleTransfer, @NonNull ConstraintLayout linearLayout3,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvVehicleTransferNewOwnerEmail,
      @NonNull AppCompatTextView tvVehicleTransferSubmitDescription) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.ivVehicleTransfer = ivVehicleTransfer;
    this.linearLayout3 = linearLayout3;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvVehicleTransferNewOwnerEmail = tvVehicleTransferNewOwnerEmail;
    this.tvVehicleTransferSubmitDescription = tvVehicleTransferSubmitDescription;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTransferConfirmationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes a null parent, so the inflated root gets no layout params from a parent and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTransferConfirmationFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would then
    // return the parent instead of the inflated layout, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.vehicle_transfer_confirmation_fragment, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTransferConfirmationFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is set before each lookup so that after a break it still holds the id that failed. The
      // first absent view in this order is the one reported.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_transfer;
      AppCompatImageView ivVehicleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTransfer == null) {
        break missingId;
      }

      // No lookup here: the root is cast straight to ConstraintLayout, so a root of any other type
      // throws ClassCastException instead of the missing-view error.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_transfer_new_owner_email;
      AppCompatTextView tvVehicleTransferNewOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTransferNewOwnerEmail == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_transfer_submit_description;
      AppCompatTextView tvVehicleTransferSubmitDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTransferSubmitDescription == null) {
        break missingId;
      }

      return new VehicleTransferConfirmationFragmentBinding((ConstraintLayout) rootView, btnCancel,
          btnSubmit, ivVehicleTransfer, linearLayout3, progressBar, toolbar,
          tvVehicleTransferNewOwnerEmail, tvVehicleTransferSubmitDescription);
    }
    // Turns the failed id into its full resource name. For example, if btn_cancel is found but
    // btn_submit is not, the message reads "Missing required view with ID:
    // <package>:id/btn_submit".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
