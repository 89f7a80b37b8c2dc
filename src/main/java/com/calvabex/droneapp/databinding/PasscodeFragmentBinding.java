/*
 * Binds the passcode screen layout to typed fields: a logout button, a text input, four image
 * slots, a toolbar, and error and title text views. Both inflate overloads funnel into bind. bind
 * looks up each child by id and assigns every field once through the private constructor. It
 * throws as soon as a child is absent, so a returned instance never holds a null view. The layout
 * is always inflated detached, and is added to the parent afterwards only when the caller asks for
 * it.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PasscodeFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnPasscodeLogout;

  @NonNull
  public final EditText etPasscodelock;

  @NonNull
  public final ImageView passcode1;

  @NonNull
  public final ImageView passcode2;

  @NonNull
  public final ImageView passcode3;

  @NonNull
  public final ImageView passcode4;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvPasscodeLockError;

  @NonNull
  public final TextView tvPasscodeLockTitle;

  private PasscodeFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnPasscodeLogout, @NonNull EditText etPasscodelock,
      @NonNull ImageView passcode1, @NonNull ImageView passcode2, @NonNull ImageView passcode3,
      @NonNull ImageView passcode4, @NonNull Toolbar toolbar, @NonNull TextView tvPasscodeLockError,
      @NonNull TextView tvPasscodeLockTitle) {
    this.rootView = rootView;
    this.btnPasscodeLogout = btnPasscodeLogout;
    this.etPasscodelock = etPasscodelock;
    this.passcode1 = passcode1;
    this.passcode2 = passcode2;
    this.passcode3 = passcode3;
    this.passcode4 = passcode4;
    this.toolbar = toolbar;
    this.tvPasscodeLockError = tvPasscodeLockError;
    this.tvPasscodeLockTitle = tvPasscodeLockTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument inflate with no parent and no attaching, so the root gets no layout
   * parameters from a parent.
   */
  @NonNull
  public static PasscodeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With a parent, LayoutInflater uses it to build layout parameters for the root; attachToParent
   * true then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static PasscodeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.passcode_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up children in declaration order and stops at the first absent one. For example, if both
   * passcode2 and toolbar are missing, the message names only passcode2, and toolbar is never
   * looked up.
   */
  @NonNull
  public static PasscodeFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.btn_passcode_logout;
      // Each lookup searches the views below rootView for the id; a null result means the layout
      // lacks that child or it has another id.
      Button btnPasscodeLogout = ViewBindings.findChildViewById(rootView, id);
      if (btnPasscodeLogout == null) {
        break missingId;
      }

      id = R.id.et_passcodelock;
      EditText etPasscodelock = ViewBindings.findChildViewById(rootView, id);
      if (etPasscodelock == null) {
        break missingId;
      }

      id = R.id.passcode1;
      ImageView passcode1 = ViewBindings.findChildViewById(rootView, id);
      if (passcode1 == null) {
        break missingId;
      }

      id = R.id.passcode2;
      ImageView passcode2 = ViewBindings.findChildViewById(rootView, id);
      if (passcode2 == null) {
        break missingId;
      }

      id = R.id.passcode3;
      ImageView passcode3 = ViewBindings.findChildViewById(rootView, id);
      if (passcode3 == null) {
        break missingId;
      }

      id = R.id.passcode4;
      ImageView passcode4 = ViewBindings.findChildViewById(rootView, id);
      if (passcode4 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_passcode_lock_error;
      TextView tvPasscodeLockError = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscodeLockError == null) {
        break missingId;
      }

      id = R.id.tv_passcode_lock_title;
      TextView tvPasscodeLockTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPasscodeLockTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a root of any other type throws ClassCastException
      // after all lookups have already succeeded.
      return new PasscodeFragmentBinding((LinearLayout) rootView, btnPasscodeLogout, etPasscodelock,
          passcode1, passcode2, passcode3, passcode4, toolbar, tvPasscodeLockError,
          tvPasscodeLockTitle);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; the
    // exception is unchecked, so callers are not forced to handle it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
