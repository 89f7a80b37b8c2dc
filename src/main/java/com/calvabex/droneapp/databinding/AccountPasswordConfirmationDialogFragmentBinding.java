/*
 * Wraps the account_password_confirmation_dialog_fragment layout: inflate builds the views and
 * passes the root to bind, which finds the six required children by id and throws a
 * NullPointerException naming the first one missing. An instance holds the ConstraintLayout root,
 * returned by getRoot, and public final references to two buttons, a DroneTextInputView, a
 * BlockingCircularProgressBar and two text views.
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

public final class AccountPasswordConfirmationDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final DroneTextInputView dtivPassword;

  @NonNull
  public final BlockingCircularProgressBar progressBar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private; only bind calls it, and only after each lookup succeeded.
   */
  private AccountPasswordConfirmationDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull Button btnNext, @NonNull DroneTextInputView dtivPassword,
      @NonNull BlockingCircularProgressBar progressBar, @NonNull TextView tvDesc,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnNext = btnNext;
    this.dtivPassword = dtivPassword;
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
  public static AccountPasswordConfirmationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountPasswordConfirmationDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so bind receives the layout's own root rather
    // than parent; a requested attach follows through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.account_password_confirmation_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountPasswordConfirmationDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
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

      id = R.id.dtivPassword;
      DroneTextInputView dtivPassword = ViewBindings.findChildViewById(rootView, id);
      if (dtivPassword == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The progressBar id here must belong to a BlockingCircularProgressBar; a plain ProgressBar
      // under that id, the type AccountFragmentBinding expects for it, fails the assignment cast.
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

      // Reached only after all six lookups found a view; the cast throws ClassCastException if the
      // layout's top element is not a ConstraintLayout.
      return new AccountPasswordConfirmationDialogFragmentBinding((ConstraintLayout) rootView,
          btnCancel, btnNext, dtivPassword, progressBar, tvDesc, tvTitle);
    }
    // For example, with every view present except tvTitle, id still holds R.id.tvTitle and the
    // message ends with :id/tvTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
