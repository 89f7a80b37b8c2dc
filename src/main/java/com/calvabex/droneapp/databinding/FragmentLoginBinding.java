/*
 * Binds layout fragment_login to thirteen typed views under a ScrollView root: buttons, text
 * inputs, layouts, an image and text views, including two DroneTextInputView instances. Both
 * inflate overloads end in bind, which resolves every id in a fixed order and throws at the first
 * absent one, so a constructed binding has all thirteen fields non-null. The private constructor
 * is reached only from bind, and all fields are final, so the view references stay those found at
 * bind time.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.DroneTextInputView;

public final class FragmentLoginBinding implements ViewBinding {
  /**
   * The root cast to ScrollView in bind; getRoot returns it without another lookup.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnLoginForgotPassword;

  @NonNull
  public final Button btnLoginLogin;

  @NonNull
  public final Button btnLoginRegister;

  @NonNull
  public final ConstraintLayout clLoginProgress;

  @NonNull
  public final DroneTextInputView dxivLoginPassword;

  @NonNull
  public final DroneTextInputView dxivLoginUsername;

  @NonNull
  public final TextInputEditText etLoginPassword;

  @NonNull
  public final ImageView ivLoginLogo;

  /**
   * Typed as LinearLayout, so the view found for rl_login must be a LinearLayout or a subclass.
   */
  @NonNull
  public final LinearLayout rlLogin;

  @NonNull
  public final RelativeLayout rlLoginPoweredby;

  @NonNull
  public final TextInputLayout tilLoginPassword;

  @NonNull
  public final TextView tvLoginMakeYourCarSmarter;

  @NonNull
  public final TextView tvLoginPoweredBy;

  /**
   * Parameters are positional and several share a type (three Buttons, two DroneTextInputView, two
   * TextView), so the call in bind must keep this order; a swap still compiles but binds the wrong
   * view to a field.
   */
  private FragmentLoginBinding(@NonNull ScrollView rootView,
      @NonNull Button btnLoginForgotPassword, @NonNull Button btnLoginLogin,
      @NonNull Button btnLoginRegister, @NonNull ConstraintLayout clLoginProgress,
      @NonNull DroneTextInputView dxivLoginPassword, @NonNull DroneTextInputView dxivLoginUsername,
      @NonNull TextInputEditText etLoginPassword, @NonNull ImageView ivLoginLogo,
      @NonNull LinearLayout rlLogin, @NonNull RelativeLayout rlLoginPoweredby,
      @NonNull TextInputLayout tilLoginPassword, @NonNull TextView tvLoginMakeYourCarSmarter,
      @NonNull TextView tvLoginPoweredBy) {
    this.rootView = rootView;
    this.btnLoginForgotPassword = btnLoginForgotPassword;
    this.btnLoginLogin = btnLoginLogin;
    this.btnLoginRegister = btnLoginRegister;
    this.clLoginProgress = clLoginProgress;
    this.dxivLoginPassword = dxivLoginPassword;
    this.dxivLoginUsername = dxivLoginUsername;
    this.etLoginPassword = etLoginPassword;
    this.ivLoginLogo = ivLoginLogo;
    this.rlLogin = rlLogin;
    this.rlLoginPoweredby = rlLoginPoweredby;
    this.tilLoginPassword = tilLoginPassword;
    this.tvLoginMakeYourCarSmarter = tvLoginMakeYourCarSmarter;
    this.tvLoginPoweredBy = tvLoginPoweredBy;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the tree without a parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's ScrollView root, not parent, which is
    // what bind must receive; parent is used only to build layout params.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      // Calling with attachToParent true and a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_login_forgot_password;
      Button btnLoginForgotPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginForgotPassword == null) {
        break missingId;
      }

      id = R.id.btn_login_login;
      Button btnLoginLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_register;
      Button btnLoginRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginRegister == null) {
        break missingId;
      }

      id = R.id.cl_login_progress;
      ConstraintLayout clLoginProgress = ViewBindings.findChildViewById(rootView, id);
      if (clLoginProgress == null) {
        break missingId;
      }

      id = R.id.dxiv_login_password;
      // Each lookup's declared type is enforced by an implicit cast, so a view of another class
      // under this id throws ClassCastException rather than reaching the missing-view message.
      DroneTextInputView dxivLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (dxivLoginPassword == null) {
        break missingId;
      }

      id = R.id.dxiv_login_username;
      DroneTextInputView dxivLoginUsername = ViewBindings.findChildViewById(rootView, id);
      if (dxivLoginUsername == null) {
        break missingId;
      }

      id = R.id.et_login_password;
      TextInputEditText etLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (etLoginPassword == null) {
        break missingId;
      }

      id = R.id.iv_login_logo;
      ImageView ivLoginLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLoginLogo == null) {
        break missingId;
      }

      id = R.id.rl_login;
      LinearLayout rlLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlLogin == null) {
        break missingId;
      }

      id = R.id.rl_login_poweredby;
      RelativeLayout rlLoginPoweredby = ViewBindings.findChildViewById(rootView, id);
      if (rlLoginPoweredby == null) {
        break missingId;
      }

      id = R.id.til_login_password;
      TextInputLayout tilLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPassword == null) {
        break missingId;
      }

      id = R.id.tv_login_make_your_car_smarter;
      TextView tvLoginMakeYourCarSmarter = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginMakeYourCarSmarter == null) {
        break missingId;
      }

      id = R.id.tv_login_powered_by;
      TextView tvLoginPoweredBy = ViewBindings.findChildViewById(rootView, id);
      if (tvLoginPoweredBy == null) {
        break missingId;
      }

      // Reached only after all thirteen views were found; the cast to ScrollView throws
      // ClassCastException if the layout root is of another type.
      return new FragmentLoginBinding((ScrollView) rootView, btnLoginForgotPassword, btnLoginLogin,
          btnLoginRegister, clLoginProgress, dxivLoginPassword, dxivLoginUsername, etLoginPassword,
          ivLoginLogo, rlLogin, rlLoginPoweredby, tilLoginPassword, tvLoginMakeYourCarSmarter,
          tvLoginPoweredBy);
    }
    // id still names the check that broke out: if iv_login_logo and tv_login_powered_by are both
    // absent, only iv_login_logo is reported, since it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
