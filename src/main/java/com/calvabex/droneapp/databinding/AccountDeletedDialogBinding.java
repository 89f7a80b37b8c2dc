/*
 * Gives typed access to the views of the account_deleted_dialog layout: an okay button plus
 * message and title text views inside a ConstraintLayout root. The inflate overloads create the
 * tree, optionally attach it to a parent, and then delegate to bind. bind resolves every child by
 * ID and throws NullPointerException naming the first absent one, so a returned binding always has
 * all three fields set.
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

public final class AccountDeletedDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAccountDeletedOkay;

  @NonNull
  public final TextView tvAccountDeletedMessage;

  @NonNull
  public final TextView tvAccountDeletedTitle;

  private AccountDeletedDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAccountDeletedOkay, @NonNull TextView tvAccountDeletedMessage,
      @NonNull TextView tvAccountDeletedTitle) {
    this.rootView = rootView;
    this.btnAccountDeletedOkay = btnAccountDeletedOkay;
    this.tvAccountDeletedMessage = tvAccountDeletedMessage;
    this.tvAccountDeletedTitle = tvAccountDeletedTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountDeletedDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is a shortcut for inflating with a null parent and attachToParent false. The root gets
    // no parent-derived layout params and is not placed in any hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountDeletedDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. The explicit addView call below does that step,
    // and only when requested.
    View root = inflater.inflate(R.layout.account_deleted_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountDeletedDialogBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup first stores the ID in id, so leaving the block with break keeps the ID that
    // failed. Later IDs in the block are then never searched.
    missingId: {
      id = R.id.btnAccountDeletedOkay;
      Button btnAccountDeletedOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnAccountDeletedOkay == null) {
        break missingId;
      }

      id = R.id.tvAccountDeletedMessage;
      TextView tvAccountDeletedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDeletedMessage == null) {
        break missingId;
      }

      id = R.id.tvAccountDeletedTitle;
      TextView tvAccountDeletedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvAccountDeletedTitle == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a ConstraintLayout. Any other root type fails here
      // with a ClassCastException, after all three children were found.
      return new AccountDeletedDialogBinding((ConstraintLayout) rootView, btnAccountDeletedOkay,
          tvAccountDeletedMessage, tvAccountDeletedTitle);
    }
    // For example, if tvAccountDeletedMessage is absent, id still equals
    // R.id.tvAccountDeletedMessage, so the thrown message names that resource and the title lookup
    // never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
