/*
 * Binds the MFA login fragment layout, a ScrollView root with three Buttons, a CheckBox, a
 * DroneTextInputView, a BlockingProgressBar, a LinearLayout, a Toolbar and a TextView, to typed
 * fields. The inflate overloads build the layout detached and pass its root to bind, which
 * resolves nine required views by id in a fixed order. A missing view aborts with a
 * NullPointerException naming its resource; a root that is not a ScrollView fails at the cast once
 * all lookups pass.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.DroneTextInputView;

/**
 * Holds final references only, set once by bind; a binding stays tied to the view tree it was
 * built from, so a new tree needs a new bind.
 */
public final class MfaLoginFragmentBinding implements ViewBinding {
  /**
   * The ScrollView root returned by getRoot; all nine view fields sit beneath it.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnMfaLogin;

  @NonNull
  public final Button btnMfaNeedHelp;

  @NonNull
  public final Button btnResendCode;

  @NonNull
  public final CheckBox cbMfaDoNotAskAgainOnDevice;

  @NonNull
  public final DroneTextInputView dtivMfaAuthCode;

  @NonNull
  public final BlockingProgressBar pbMfaLogin;

  @NonNull
  public final LinearLayout rlMfaLogin;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvMfaLoginMessage;

  private MfaLoginFragmentBinding(@NonNull ScrollView rootView, @NonNull Button btnMfaLogin,
      @NonNull Button btnMfaNeedHelp, @NonNull Button btnResendCode,
      @NonNull CheckBox cbMfaDoNotAskAgainOnDevice, @NonNull DroneTextInputView dtivMfaAuthCode,
      @NonNull BlockingProgressBar pbMfaLogin, @NonNull LinearLayout rlMfaLogin,
      @NonNull Toolbar toolbar, @NonNull TextView tvMfaLoginMessage) {
    this.rootView = rootView;
    this.btnMfaLogin = btnMfaLogin;
    this.btnMfaNeedHelp = btnMfaNeedHelp;
    this.btnResendCode = btnResendCode;
    this.cbMfaDoNotAskAgainOnDevice = cbMfaDoNotAskAgainOnDevice;
    this.dtivMfaAuthCode = dtivMfaAuthCode;
    this.pbMfaLogin = pbMfaLogin;
    this.rlMfaLogin = rlMfaLogin;
    this.toolbar = toolbar;
    this.tvMfaLoginMessage = tvMfaLoginMessage;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Parentless inflate: the root's layout_ attributes have no parent to apply to, and nothing is
   * attached.
   */
  @NonNull
  public static MfaLoginFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaLoginFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; attaching is done by addView below, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.mfa_login_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaLoginFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The order runs from btnMfaLogin to tvMfaLoginMessage, so with several views missing, the
    // message names the earliest one in that order.
    missingId: {
      id = R.id.btnMfaLogin;
      Button btnMfaLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnMfaLogin == null) {
        break missingId;
      }

      id = R.id.btnMfaNeedHelp;
      Button btnMfaNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (btnMfaNeedHelp == null) {
        break missingId;
      }

      id = R.id.btnResendCode;
      Button btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      id = R.id.cbMfaDoNotAskAgainOnDevice;
      CheckBox cbMfaDoNotAskAgainOnDevice = ViewBindings.findChildViewById(rootView, id);
      if (cbMfaDoNotAskAgainOnDevice == null) {
        break missingId;
      }

      id = R.id.dtivMfaAuthCode;
      DroneTextInputView dtivMfaAuthCode = ViewBindings.findChildViewById(rootView, id);
      if (dtivMfaAuthCode == null) {
        break missingId;
      }

      id = R.id.pbMfaLogin;
      BlockingProgressBar pbMfaLogin = ViewBindings.findChildViewById(rootView, id);
      if (pbMfaLogin == null) {
        break missingId;
      }

      id = R.id.rlMfaLogin;
      LinearLayout rlMfaLogin = ViewBindings.findChildViewById(rootView, id);
      if (rlMfaLogin == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvMfaLoginMessage;
      TextView tvMfaLoginMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMfaLoginMessage == null) {
        break missingId;
      }

      // Reached only when all nine views are found; the ScrollView cast is the last step.
      return new MfaLoginFragmentBinding((ScrollView) rootView, btnMfaLogin, btnMfaNeedHelp,
          btnResendCode, cbMfaDoNotAskAgainOnDevice, dtivMfaAuthCode, pbMfaLogin, rlMfaLogin,
          toolbar, tvMfaLoginMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // getResourceName can itself throw if the id is not found in the root's resources.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
