/*
 * Holds the views of the vehicle_transfer_pending_fragment layout: a single cancel-transfer
 * button, an image, a progress bar, a toolbar, two text views and the root ConstraintLayout.
 * inflate inflates the layout and passes its root to bind. bind checks each id in turn and
 * constructs the binding only when all are found. A missing view ends bind with a
 * NullPointerException naming the first absent id, so the public fields are never null.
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

public final class VehicleTransferPendingFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancelTransfer;

  @NonNull
  public final AppCompatImageView ivVehicleTransfer;

  /**
   * Not a separate child: bind sets it by casting rootView, so it is the very object getRoot
   * returns.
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

  private VehicleTransferPendingFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancelTransfer, @NonNull AppCompatImageView ivVehicleTransfer,
      @NonNull ConstraintLayout linearLayout3, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvVehicleTransferNewOwnerEmail,
      @NonNull AppCompatTextView tvVehicleTransferSubmitDescription) {
    this.rootView = rootView;
    this.btnCancelTransfer = btnCancelTransfer;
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
  public static VehicleTransferPendingFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root unattached and without parent-derived layout params, since no parent is
    // passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTransferPendingFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false here so that inflate returns the layout root itself. Attaching
    // happens on the next lines instead.
    View root = inflater.inflate(R.layout.vehicle_transfer_pending_fragment, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent fails at this addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTransferPendingFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search is what lets the throw after the block report which view was
      // missing.
      id = R.id.btn_cancel_transfer;
      Button btnCancelTransfer = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelTransfer == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_transfer;
      AppCompatImageView ivVehicleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTransfer == null) {
        break missingId;
      }

      // Cast, not looked up, so it has no null check. A non-ConstraintLayout root throws
      // ClassCastException instead of the missing-view error.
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

      // Only reached when all six id lookups succeeded, so every argument passed here is non-null.
      return new VehicleTransferPendingFragmentBinding((ConstraintLayout) rootView,
          btnCancelTransfer, ivVehicleTransfer, linearLayout3, progressBar, toolbar,
          tvVehicleTransferNewOwnerEmail, tvVehicleTransferSubmitDescription);
    }
    // For example, if btn_cancel_transfer is absent, bind stops at the first check and the message
    // ends with "id/btn_cancel_transfer".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
