/*
 * Binds the share_adddriver_activity layout, a RelativeLayout root with a continue button, an
 * email EditText, a LinearLayout and a Material TextInputLayout. inflate loads the layout, and
 * bind resolves the four children in that order. It returns a holder of final references or throws
 * with the name of the first missing id. Nothing here reads or validates the email text; the
 * binding only hands the views to its caller.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

public final class ShareAdddriverActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnAddNewDriverContinue;

  /**
   * Found by id anywhere beneath the root, so it may sit inside tilLoginEmail or llInviteUser
   * without changing this lookup.
   */
  @NonNull
  public final EditText etAddnewdriverEmail;

  @NonNull
  public final LinearLayout llInviteUser;

  /**
   * The lookup's cast requires the view with til_login_email to be a Material TextInputLayout or a
   * subclass of it.
   */
  @NonNull
  public final TextInputLayout tilLoginEmail;

  private ShareAdddriverActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull Button btnAddNewDriverContinue, @NonNull EditText etAddnewdriverEmail,
      @NonNull LinearLayout llInviteUser, @NonNull TextInputLayout tilLoginEmail) {
    this.rootView = rootView;
    this.btnAddNewDriverContinue = btnAddNewDriverContinue;
    this.etAddnewdriverEmail = etAddnewdriverEmail;
    this.llInviteUser = llInviteUser;
    this.tilLoginEmail = tilLoginEmail;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareAdddriverActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareAdddriverActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only; the view is added to it below only when
    // attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.share_adddriver_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareAdddriverActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup stores its id first, so a break reports exactly the view that failed; e.g. a
    // layout with the button but no et_addnewdriver_email leaves here with that id, and
    // ll_invite_user and til_login_email are never searched.
    missingId: {
      id = R.id.btn_add_new_driver_continue;
      Button btnAddNewDriverContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnAddNewDriverContinue == null) {
        break missingId;
      }

      id = R.id.et_addnewdriver_email;
      EditText etAddnewdriverEmail = ViewBindings.findChildViewById(rootView, id);
      if (etAddnewdriverEmail == null) {
        break missingId;
      }

      id = R.id.ll_invite_user;
      LinearLayout llInviteUser = ViewBindings.findChildViewById(rootView, id);
      if (llInviteUser == null) {
        break missingId;
      }

      id = R.id.til_login_email;
      TextInputLayout tilLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginEmail == null) {
        break missingId;
      }

      // Reached only after all four views were found; the root must be a RelativeLayout or this
      // cast throws ClassCastException.
      return new ShareAdddriverActivityBinding((RelativeLayout) rootView, btnAddNewDriverContinue,
          etAddnewdriverEmail, llInviteUser, tilLoginEmail);
    }
    // Converts the failed id into a package:type/entry resource name for the exception message;
    // the exception propagates through both inflate overloads.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
