/*
 * Binds the MFA need-help dialog layout, a ConstraintLayout root with two Buttons and four
 * TextViews, to typed fields. Both inflate overloads end in bind, which resolves each view by id
 * in declaration order. It builds the binding only when all six are present; otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MfaLoginNeedHelpDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmitRequest;

  @NonNull
  public final TextView tvMfaLoginNeedHelpError;

  @NonNull
  public final TextView tvMfaLoginNeedHelpErrorLink;

  @NonNull
  public final TextView tvMfaLoginNeedHelpMessage;

  @NonNull
  public final TextView tvMfaLoginNeedHelpTitle;

  /**
   * Private, so bind is the only way in, and every field is non-null after construction.
   */
  private MfaLoginNeedHelpDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnSubmitRequest,
      @NonNull TextView tvMfaLoginNeedHelpError, @NonNull TextView tvMfaLoginNeedHelpErrorLink,
      @NonNull TextView tvMfaLoginNeedHelpMessage, @NonNull TextView tvMfaLoginNeedHelpTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmitRequest = btnSubmitRequest;
    this.tvMfaLoginNeedHelpError = tvMfaLoginNeedHelpError;
    this.tvMfaLoginNeedHelpErrorLink = tvMfaLoginNeedHelpErrorLink;
    this.tvMfaLoginNeedHelpMessage = tvMfaLoginNeedHelpMessage;
    this.tvMfaLoginNeedHelpTitle = tvMfaLoginNeedHelpTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaLoginNeedHelpDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the root's layout_ attributes are dropped
    // and the caller must place the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaLoginNeedHelpDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation, with parent used only for layout params; when attachToParent is true,
    // addView needs a non-null parent or throws NullPointerException.
    View root = inflater.inflate(R.layout.mfa_login_need_help_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing view throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static MfaLoginNeedHelpDialogBinding bind(@NonNull View rootView) {
    int id;
    // btnCancel is checked first and tvMfaLoginNeedHelpTitle last; id keeps the value of the check
    // that failed.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmitRequest;
      Button btnSubmitRequest = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmitRequest == null) {
        break missingId;
      }

      id = R.id.tvMfaLoginNeedHelpError;
      TextView tvMfaLoginNeedHelpError = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaLoginNeedHelpError == null) {
        break missingId;
      }

      id = R.id.tvMfaLoginNeedHelpErrorLink;
      TextView tvMfaLoginNeedHelpErrorLink = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaLoginNeedHelpErrorLink == null) {
        break missingId;
      }

      id = R.id.tvMfaLoginNeedHelpMessage;
      TextView tvMfaLoginNeedHelpMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaLoginNeedHelpMessage == null) {
        break missingId;
      }

      id = R.id.tvMfaLoginNeedHelpTitle;
      TextView tvMfaLoginNeedHelpTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaLoginNeedHelpTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six lookups succeed, so a wrong root type
      // surfaces as ClassCastException rather than the missing-view error.
      return new MfaLoginNeedHelpDialogBinding((ConstraintLayout) rootView, btnCancel,
          btnSubmitRequest, tvMfaLoginNeedHelpError, tvMfaLoginNeedHelpErrorLink,
          tvMfaLoginNeedHelpMessage, tvMfaLoginNeedHelpTitle);
    }
    // The message gives the full resource name, e.g. "com.calvabex.droneapp:id/btnCancel", not the raw
    // integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
