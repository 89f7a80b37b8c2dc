/*
 * Gives typed access to the vehicle_transfer_new_owner_fragment layout: cancel and next buttons,
 * an email TextInputEditText, a TextInputLayout, a toolbar and a title text view, all under a
 * ConstraintLayout root. inflate inflates the layout and calls bind. bind finds each view among
 * the root's descendants and only then calls the private constructor. The first id not found ends
 * bind with a NullPointerException carrying that id's resource name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

public final class VehicleTransferNewOwnerFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextInputEditText etNewOwnerEmail;

  @NonNull
  public final TextInputLayout tilNewOwnerEmail;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final AppCompatTextView tvNewOwnerEmailTitle;

  private VehicleTransferNewOwnerFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull TextInputEditText etNewOwnerEmail,
      @NonNull TextInputLayout tilNewOwnerEmail, @NonNull Toolbar toolbar,
      @NonNull AppCompatTextView tvNewOwnerEmailTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.etNewOwnerEmail = etNewOwnerEmail;
    this.tilNewOwnerEmail = tilNewOwnerEmail;
    this.toolbar = toolbar;
    this.tvNewOwnerEmailTitle = tvNewOwnerEmailTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VehicleTransferNewOwnerFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root is neither attached nor given layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VehicleTransferNewOwnerFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the returned view is the layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.vehicle_transfer_new_owner_fragment, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VehicleTransferNewOwnerFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The order of these lookups decides which id is reported when several are missing, because
      // bind stops at the first null.
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.et_new_owner_email;
      TextInputEditText etNewOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (etNewOwnerEmail == null) {
        break missingId;
      }

      id = R.id.til_new_owner_email;
      TextInputLayout tilNewOwnerEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilNewOwnerEmail == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_new_owner_email_title;
      AppCompatTextView tvNewOwnerEmailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvNewOwnerEmailTitle == null) {
        break missingId;
      }

      // Unlike the sibling bindings, no field here aliases the root. Every field comes from a
      // successful lookup, and the root is kept only as rootView.
      return new VehicleTransferNewOwnerFragmentBinding((ConstraintLayout) rootView, btnCancel,
          btnNext, etNewOwnerEmail, tilNewOwnerEmail, toolbar, tvNewOwnerEmailTitle);
    }
    // For example, a layout lacking til_new_owner_email, with the three earlier ids present,
    // yields "Missing required view with ID: <package>:id/til_new_owner_email".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
