/*
 * Gives typed access to the views of the account_deletion_fragment layout: a blocking view, a
 * delete button, a progress bar, a toolbar and a details text view inside a ConstraintLayout root.
 * The inflate overloads produce the tree and hand it to bind. bind searches for the five children
 * in a fixed order and either builds the binding or throws NullPointerException naming the first
 * missing ID. The root is returned by getRoot for the owner to display.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class AccountDeletionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This is held as a plain View, so bind accepts an element of any view type under this ID.
   */
  @NonNull
  public final View blockingView;

  @NonNull
  public final Button btnDeleteAccount;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * This must be the AppCompat Toolbar class. A view of another class under this ID fails the
   * typed lookup in bind with a ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvAccountDeletionDetails;

  private AccountDeletionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View blockingView, @NonNull Button btnDeleteAccount,
      @NonNull ProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvAccountDeletionDetails) {
    this.rootView = rootView;
    this.blockingView = blockingView;
    this.btnDeleteAccount = btnDeleteAccount;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvAccountDeletionDetails = tvAccountDeletionDetails;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeletionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater size the root for that container, while false defers
    // attachment to the addView step below. That step runs only when attachToParent is true.
    View root = inflater.inflate(R.layout.account_deletion_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletionFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The five lookups follow field order: blockingView, btnDeleteAccount, progressBar, toolbar,
    // tvAccountDeletionDetails. A null result breaks out with id set to the ID that failed.
    missingId: {
      id = R.id.blockingView;
      View blockingView = ViewBindings.findChildViewById(rootView, id);
      if (blockingView == null) {
        break missingId;
      }

      id = R.id.btnDeleteAccount;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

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

      id = R.id.tvAccountDeletionDetails;
      TextView tvAccountDeletionDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDeletionDetails == null) {
        break missingId;
      }

      // This is reached only when all five children exist. rootView must itself be a
      // ConstraintLayout for the cast to succeed.
      return new AccountDeletionFragmentBinding((ConstraintLayout) rootView, blockingView,
          btnDeleteAccount, progressBar, toolbar, tvAccountDeletionDetails);
    }
    // For example, if progressBar is missing, id is R.id.progressBar here, the toolbar and details
    // lookups were skipped, and the message ends with that resource's full name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
