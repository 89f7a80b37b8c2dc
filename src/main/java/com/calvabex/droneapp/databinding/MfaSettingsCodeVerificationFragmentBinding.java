/*
 * Inflates the code verification screen's layout and gives typed access to its root and six child
 * views. Both inflate overloads build the view tree and then hand it to bind. bind looks up each
 * expected child by id in a fixed order and passes them all to the private constructor. If any
 * child is absent, bind throws a NullPointerException naming the first missing id rather than
 * returning a partly filled binding.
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
import com.calvabex.droneapp.widgets.DroneTextInputView;

public final class MfaSettingsCodeVerificationFragmentBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts the inflated root to ConstraintLayout, so a layout
   * whose root is another type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public view field is assigned once in the constructor. bind only calls the constructor
   * after every lookup came back non-null, so none of these fields is ever null.
   */
  @NonNull
  public final Button btnNext;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final DroneTextInputView dtivAuthCode;

  @NonNull
  public final BlockingProgressBar pbVerification;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMfaSettingsCodeConfirmationDesc;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private MfaSettingsCodeVerificationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull Button btnResendCode,
      @NonNull DroneTextInputView dtivAuthCode, @NonNull BlockingProgressBar pbVerification,
      @NonNull Toolbar toolbar, @NonNull TextView tvMfaSettingsCodeConfirmationDesc) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.btnResendCode = btnResendCode;
    this.dtivAuthCode = dtivAuthCode;
    this.pbVerification = pbVerification;
    this.toolbar = toolbar;
    this.tvMfaSettingsCodeConfirmationDesc = tvMfaSettingsCodeConfirmationDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the layout root gets no layout parameters from a container until some
   * caller adds it to one.
   */
  @NonNull
  public static MfaSettingsCodeVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsCodeVerificationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters for the
    // root. Attaching is done by the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.mfa_settings_code_verification_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsCodeVerificationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the last id tried, so a break out of this block leaves it naming the view
    // that was not found.
    missingId: {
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

      id = R.id.pbVerification;
      BlockingProgressBar pbVerification = ViewBindings.findChildViewById(rootView, id);
      if (pbVerification == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMfaSettingsCodeConfirmationDesc;
      TextView tvMfaSettingsCodeConfirmationDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaSettingsCodeConfirmationDesc == null) {
        break missingId;
      }

      return new MfaSettingsCodeVerificationFragmentBinding((ConstraintLayout) rootView, btnNext,
          btnResendCode, dtivAuthCode, pbVerification, toolbar, tvMfaSettingsCodeConfirmationDesc);
    }
    // getResourceName returns the full resource name. A missing btnResendCode therefore gives a
    // message ending in a name of the form package:id/btnResendCode. When several views are
    // missing, only the earliest in lookup order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
