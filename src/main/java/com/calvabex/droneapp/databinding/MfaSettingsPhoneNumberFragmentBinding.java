/*
 * Inflates the phone number screen's layout and binds its root and five children: btnSendCode, a
 * PhoneNumberView, progressBar, toolbar and a description text. Callers go through one of the
 * inflate overloads, or straight to bind with an existing view. bind fills the fields only when
 * every child is present; otherwise it throws a NullPointerException naming the first id not
 * found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.PhoneNumberView;

public final class MfaSettingsPhoneNumberFragmentBinding implements ViewBinding {
  /**
   * Private and returned by getRoot. bind casts the root to ConstraintLayout, so a different root
   * type throws ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field is set once by the constructor and, because of the checks in bind, is non-null for
   * the life of the binding.
   */
  @NonNull
  public final Button btnSendCode;

  @NonNull
  public final PhoneNumberView phoneNumberView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMfaSettingsEnterPhoneNumberDesc;

  private MfaSettingsPhoneNumberFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSendCode, @NonNull PhoneNumberView phoneNumberView,
      @NonNull BlockingProgressBar progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvMfaSettingsEnterPhoneNumberDesc) {
    this.rootView = rootView;
    this.btnSendCode = btnSendCode;
    this.phoneNumberView = phoneNumberView;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvMfaSettingsEnterPhoneNumberDesc = tvMfaSettingsEnterPhoneNumberDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the new tree is neither attached nor given a container's
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsPhoneNumberFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflater from attaching. With attachToParent true, addView
    // attaches the root afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.mfa_settings_phone_number_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsPhoneNumberFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Checks run in field order, from btnSendCode to tvMfaSettingsEnterPhoneNumberDesc. A null
    // result jumps past the constructor with id left at the failing view.
    missingId: {
      id = R.id.btnSendCode;
      Button btnSendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnSendCode == null) {
        break missingId;
      }

      id = R.id.phoneNumberView;
      PhoneNumberView phoneNumberView = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMfaSettingsEnterPhoneNumberDesc;
      TextView tvMfaSettingsEnterPhoneNumberDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaSettingsEnterPhoneNumberDesc == null) {
        break missingId;
      }

      return new MfaSettingsPhoneNumberFragmentBinding((ConstraintLayout) rootView, btnSendCode,
          phoneNumberView, progressBar, toolbar, tvMfaSettingsEnterPhoneNumberDesc);
    }
    // If phoneNumberView is missing, the message ends with a name of the form
    // package:id/phoneNumberView. Later views are not checked once one fails.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
