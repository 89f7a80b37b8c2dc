/*
 * Binds the vehicle_transfer_fragment layout's cancel and continue buttons, image, toolbar and
 * three warning text views to public final fields, along with the root ConstraintLayout. Control
 * runs from inflate, which inflates the layout, to bind, which resolves each id under the root and
 * builds the instance through the private constructor. A view missing from the layout makes bind
 * throw a NullPointerException naming the first absent id in lookup order. As a result, no
 * instance is ever built with a null field.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class VehicleTransferFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final AppCompatButton btnContinue;

  @NonNull
  public final AppCompatImageView ivVehicleTransfer;

  /**
   * Refers to the root itself, not a child view. bind assigns it by casting rootView, so getRoot
   * returns the same object.
   */
  @NonNull
  public final ConstraintLayout linearLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvVehicleTransferWarningConfirmation;

  @NonNull
  public final AppCompatTextView tvVehicleTransferWarningDescription;

  @NonNull
  public final AppCompatTextView tvVehicleTransferWarningTitle;

  private VehicleTransferFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatButton btnContinue,
      @NonNull AppCompatImageView ivVehicleTransfer, @NonNull ConstraintLayout linearLayout,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvVehicleTransferWarningConfirmation,
      @NonNull AppCompatTextView tvVehicleTransferWarningDescription,
      @NonNull AppCompatTextView tvVehicleTransferWarningTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnContinue = btnContinue;
    this.ivVehicleTransfer = ivVehicleTransfer;
    this.linearLayout = linearLayout;
    this.toolbar = toolbar;
    this.tvVehicleTransferWarningConfirmation = tvVehicleTransferWarningConfirmation;
    this.tvVehicleTransferWarningDescription = tvVehicleTransferWarningDescription;
    this.tvVehicleTransferWarningTitle = tvVehicleTransferWarningTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTransferFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and does not attach, which leaves the caller to add getRoot to a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTransferFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, because inflate with
    // attachToRoot true returns the parent, not the layout root that bind expects.
    View root = inflater.inflate(R.layout.vehicle_transfer_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTransferFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Labeled block: any null lookup breaks out with id still naming the failed view. That skips
      // the constructor call and reaches the throw after the block.
      id = R.id.btn_cancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_continue;
      AppCompatButton btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_transfer;
      AppCompatImageView ivVehicleTransfer = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTransfer == null) {
        break missingId;
      }

      // Taken by casting the root, not by id, so it cannot trigger the missing-view path. A root
      // that is not a ConstraintLayout fails with ClassCastException here.
      ConstraintLayout linearLayout = (ConstraintLayout) rootView;

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_transfer_warning_confirmation;
      AppCompatTextView tvVehicleTransferWarningConfirmation = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTransferWarningConfirmation == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_transfer_warning_description;
      AppCompatTextView tvVehicleTransferWarningDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTransferWarningDescription == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_transfer_warning_title;
      AppCompatTextView tvVehicleTransferWarningTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleTransferWarningTitle == null) {
        break missingId;
      }

      // Reaching this line means all seven id lookups above returned non-null. The root is cast
      // once more for the rootView field.
      return new VehicleTransferFragmentBinding((ConstraintLayout) rootView, btnCancel, btnContinue,
          ivVehicleTransfer, linearLayout, toolbar, tvVehicleTransferWarningConfirmation,
          tvVehicleTransferWarningDescription, tvVehicleTransferWarningTitle);
    }
    // For example, if only tv_vehicle_transfer_warning_title is absent, every earlier check
    // passes, and the message ends with "id/tv_vehicle_transfer_warning_title".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
