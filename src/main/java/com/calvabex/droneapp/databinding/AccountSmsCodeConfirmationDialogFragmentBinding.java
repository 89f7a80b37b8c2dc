/*
 * Binds the views of the account_sms_code_confirmation_dialog_fragment layout to typed fields so
 * callers reach them without repeated lookups. Both inflate overloads end in bind, which finds
 * each required child by id in a fixed order and calls the private constructor only once all seven
 * are found. If any is absent, bind throws instead, so an instance is always fully populated and
 * its fields never change after construction.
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
import com.calvabex.droneapp.widgets.BlockingCircularProgressBar;
import com.calvabex.droneapp.widgets.DroneTextInputView;

public final class AccountSmsCodeConfirmationDialogFragmentBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails with ClassCastException after the lookups
   * succeed.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final DroneTextInputView dtivAuthCode;

  @NonNull
  public final BlockingCircularProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private AccountSmsCodeConfirmationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull Button btnResendCode,
      @NonNull DroneTextInputView dtivAuthCode, @NonNull BlockingCircularProgressBar progressBar,
      @NonNull TextView tvDesc, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.btnResendCode = btnResendCode;
    this.dtivAuthCode = dtivAuthCode;
    this.progressBar = progressBar;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountSmsCodeConfirmationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, leaving the caller to place getRoot() into a view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountSmsCodeConfirmationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent's type without adding the view, so the inflated view itself is returned rather than
    // parent.
    View root = inflater.inflate(R.layout.account_sms_code_confirmation_dialog_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountSmsCodeConfirmationDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks out with id still holding the view just sought; for example, if
    // btnCancel and btnNext are found but btnResendCode is not, id equals R.id.btnResendCode at
    // the throw.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnNext;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.dtivAuthCode;
      DroneTextInputView dtivAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (dtivAuthCode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingCircularProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view.
      return new AccountSmsCodeConfirmationDialogFragmentBinding((ConstraintLayout) rootView,
          btnCancel, btnNext, btnResendCode, dtivAuthCode, progressBar, tvDesc, tvTitle);
    }
    // Converts the numeric id into its readable package:id/name form so the message identifies the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
