/*
 * Gives typed access to the views of the account_changes_not_saved_dialog_fragment layout: a
 * ConstraintLayout root holding two buttons and a text view. Both inflate overloads build the view
 * tree and pass it to bind. bind looks up each child by ID and either returns a fully populated
 * instance or throws, so a caller never gets an object with a null field.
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

public final class AccountChangesNotSavedDialogFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDontSave;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final TextView tvDesc;

  private AccountChangesNotSavedDialogFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDontSave, @NonNull Button btnSave, @NonNull TextView tvDesc) {
    this.rootView = rootView;
    this.btnDontSave = btnDontSave;
    this.btnSave = btnSave;
    this.tvDesc = tvDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AccountChangesNotSavedDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Neither a parent nor attachment is used here, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AccountChangesNotSavedDialogFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done separately below, so the root is added only when attachToParent is true.
    View root = inflater.inflate(R.layout.account_changes_not_saved_dialog_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AccountChangesNotSavedDialogFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. On the first ID that is not found, the block is left with id
    // still holding that ID, and the lines after the block turn it into a resource name for the
    // exception message.
    missingId: {
      id = R.id.btnDontSave;
      Button btnDontSave = ViewBindings.findChildViewById(rootView, id);
      if (btnDontSave == null) {
        break missingId;
      }

      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      return new AccountChangesNotSavedDialogFragmentBinding((ConstraintLayout) rootView, btnDontSave,
          btnSave, tvDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
