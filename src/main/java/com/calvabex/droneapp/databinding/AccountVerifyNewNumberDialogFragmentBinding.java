/*
 * Holds typed references to the views of the account_verify_new_number_dialog_fragment layout. A
 * caller either inflates the layout through one of the inflate overloads or passes an already
 * inflated view to bind. bind looks up seven children by id one after another and builds the
 * binding only if none is missing. Otherwise it throws with the resource name of the first absent
 * view, so a constructed binding never carries a null field.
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

public final class AccountVerifyNewNumberDialogFragmentBinding implements ViewBinding {
  /**
   * The layout root, exposed through getRoot; it is the same view that bind was given, cast to
   * ConstraintLayout.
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
   * Only bind calls this, after every lookup has produced a non-null view.
   */
  private AccountVerifyNewNumberDialogFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static AccountVerifyNewNumberDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attach; the returned root is not yet in
    // any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountVerifyNewNumberDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params, and attaching is done by hand below,
    // so the returned root is always the inflated view and not the parent.
    View root = inflater.inflate(R.layout.account_verify_new_number_dialog_fragment, parent, false);
    // attachToParent set to true with a null parent fails here with NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountVerifyNewNumberDialogFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookup order decides which id is reported: if both dtivAuthCode and tvTitle are absent, the
    // break at dtivAuthCode fires first and the error names only that id.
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

      // Reached only after all seven views were found.
      return new AccountVerifyNewNumberDialogFragmentBinding((ConstraintLayout) rootView, btnCancel,
          btnNext, btnResendCode, dtivAuthCode, progressBar, tvDesc, tvTitle);
    }
    // getResourceName maps the stored id to a readable package:id/name string for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
