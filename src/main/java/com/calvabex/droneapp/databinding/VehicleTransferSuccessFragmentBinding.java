/*
 * Binds the vehicle_transfer_success_fragment layout's done button, success image, two text views
 * and toolbar, plus the root ConstraintLayout. Each inflate overload inflates the layout and calls
 * bind. bind resolves each id in order and builds the instance through the private constructor
 * only after every lookup succeeds. Otherwise it throws a NullPointerException naming the first
 * missing id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class VehicleTransferSuccessFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final AppCompatImageView ivVehicleTransferSuccess;

  /**
   * Aliases the root: bind assigns it by casting rootView rather than by an id lookup.
   */
  @NonNull
  public final ConstraintLayout linearLayout3;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNewOwnerEmail;

  private VehicleTransferSuccessFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDone, @NonNull AppCompatImageView ivVehicleTransferSuccess,
      @NonNull ConstraintLayout linearLayout3, @NonNull AppCompatTextView textView2,
      @NonNull Toolbar toolbar, @NonNull AppCompatTextView tvNewOwnerEmail) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.ivVehicleTransferSuccess = ivVehicleTransferSuccess;
    this.linearLayout3 = linearLayout3;
    this.textView2 = textView2;
    this.toolbar = toolbar;
    this.tvNewOwnerEmail = tvNewOwnerEmail;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTransferSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Does not attach the view and passes no parent, so the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTransferSuccessFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is this layout's root. The optional
    // attach follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.vehicle_transfer_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTransferSuccessFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The first null lookup breaks out of the labeled block with id holding the failed view's
      // id.
      id = R.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_transfer_success;
      AppCompatImageView ivVehicleTransferSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleTransferSuccess == null) {
        break missingId;
      }

      // A cast rather than a search, so this step cannot hit the missing-id path. A root of
      // another type throws ClassCastException here.
      ConstraintLayout linearLayout3 = (ConstraintLayout) rootView;

      id = R.id.textView2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_new_owner_email;
      AppCompatTextView tvNewOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOwnerEmail == null) {
        break missingId;
      }

      // All four lookups returned non-null by this point, which keeps the @NonNull fields true.
      return new VehicleTransferSuccessFragmentBinding((ConstraintLayout) rootView, btnDone,
          ivVehicleTransferSuccess, linearLayout3, textView2, toolbar, tvNewOwnerEmail);
    }
    // For example, if btn_done and iv_vehicle_transfer_success are found but textView2 is not, the
    // message ends with "id/textView2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
