/*
 * Binds the views of the fragment_login_otp layout to typed fields: the login and resend buttons,
 * the code EditText and its TextInputLayout, the logo, and three text views for the sent message,
 * the enter-code prompt and the timer. Both inflate overloads hand the inflated root to bind. bind
 * looks up all eight children by id and constructs the object only when none is missing. If one is
 * missing, bind throws a NullPointerException that names the first absent resource, so every
 * public field is non-null on a returned instance.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;

public final class FragmentLoginOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLoginOtpLogin;

  @NonNull
  public final Button btnLoginOtpResend;

  @NonNull
  public final EditText etLoginOtpCode;

  @NonNull
  public final ImageView ivLoginOtpLogo;

  @NonNull
  public final TextInputLayout tilLoginOtpCode;

  @NonNull
  public final TextView tvLoginOtpEnterCodeMessage;

  @NonNull
  public final TextView tvLoginOtpSentMessage;

  @NonNull
  public final TextView tvLoginOtpTimer;

  /**
   * Private; bind is the only caller, and it passes arguments already checked for null.
   */
  private FragmentLoginOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLoginOtpLogin, @NonNull Button btnLoginOtpResend,
      @NonNull EditText etLoginOtpCode, @NonNull ImageView ivLoginOtpLogo,
      @NonNull TextInputLayout tilLoginOtpCode,
      @NonNull TextView tvLoginOtpEnterCodeMessage, @NonNull TextView tvLoginOtpSentMessage,
      @NonNull TextView tvLoginOtpTimer) {
    this.rootView = rootView;
    this.btnLoginOtpLogin = btnLoginOtpLogin;
    this.btnLoginOtpResend = btnLoginOtpResend;
    this.etLoginOtpCode = etLoginOtpCode;
    this.ivLoginOtpLogo = ivLoginOtpLogo;
    this.tilLoginOtpCode = tilLoginOtpCode;
    this.tvLoginOtpEnterCodeMessage = tvLoginOtpEnterCodeMessage;
    this.tvLoginOtpSentMessage = tvLoginOtpSentMessage;
    this.tvLoginOtpTimer = tvLoginOtpTimer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so layout_* attributes on the root are not applied.
   */
  @NonNull
  public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false gives the inflater layout params while returning the layout
    // root itself, which bind expects; the parent would come back otherwise.
    View root = inflater.inflate(R.layout.fragment_login_otp, parent, false);
    // Requires a non-null parent when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks children up in field order and stops at the first miss: if both et_login_otp_code and
   * tv_login_otp_timer are absent, the exception names et_login_otp_code.
   */
  @NonNull
  public static FragmentLoginOtpBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_login_otp_login;
      Button btnLoginOtpLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOtpLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_otp_resend;
      Button btnLoginOtpResend = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginOtpResend == null) {
        break missingId;
      }

      id = R.id.et_login_otp_code;
      EditText etLoginOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (etLoginOtpCode == null) {
        break missingId;
      }

      id = R.id.iv_login_otp_logo;
      ImageView ivLoginOtpLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginOtpLogo == null) {
        break missingId;
      }

      id = R.id.til_login_otp_code;
      TextInputLayout tilLoginOtpCode = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginOtpCode == null) {
        break missingId;
      }

      id = R.id.tv_login_otp_enter_code_message;
      TextView tvLoginOtpEnterCodeMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOtpEnterCodeMessage == null) {
        break missingId;
      }

      id = R.id.tv_login_otp_sent_message;
      TextView tvLoginOtpSentMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOtpSentMessage == null) {
        break missingId;
      }

      id = R.id.tv_login_otp_timer;
      TextView tvLoginOtpTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginOtpTimer == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new FragmentLoginOtpBinding((ConstraintLayout) rootView, btnLoginOtpLogin,
          btnLoginOtpResend, etLoginOtpCode, ivLoginOtpLogo, tilLoginOtpCode,
          tvLoginOtpEnterCodeMessage, tvLoginOtpSentMessage, tvLoginOtpTimer);
    }
    // Turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
