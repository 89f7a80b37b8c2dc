/*
 * Binds the app lock screen layout. It inflates the layout or takes an already inflated root,
 * finds the passcode row, both lock switches, the toolbar and the header text by id, and keeps
 * typed references to them. Both inflate methods end in bind, so an instance exists only when all
 * five views were found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Fields are final and set once by the private constructor, so a binding never changes which views
 * it points to.
 */
public final class AppLockFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlChangePasscode;

  @NonNull
  public final SwitchCompat scBiometricLock;

  @NonNull
  public final SwitchCompat scPasscodeLock;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHeaderSettings;

  private AppLockFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlChangePasscode, @NonNull SwitchCompat scBiometricLock,
      @NonNull SwitchCompat scPasscodeLock, @NonNull Toolbar toolbar,
      @NonNull TextView tvHeaderSettings) {
    this.rootView = rootView;
    this.rlChangePasscode = rlChangePasscode;
    this.scBiometricLock = scBiometricLock;
    this.scPasscodeLock = scPasscodeLock;
    this.toolbar = toolbar;
    this.tvHeaderSettings = tvHeaderSettings;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppLockFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppLockFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving parent lets the root's layout params fit that container, while false leaves attaching
    // to the addView below; parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.app_lock_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppLockFragmentBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      id = R.id.rl_change_passcode;
      RelativeLayout rlChangePasscode = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePasscode == null) {
        break missingId;
      }

      id = R.id.sc_biometric_lock;
      SwitchCompat scBiometricLock = ViewBindings.findChildViewById(rootView, id);
      if (scBiometricLock == null) {
        break missingId;
      }

      id = R.id.sc_passcode_lock;
      SwitchCompat scPasscodeLock = ViewBindings.findChildViewById(rootView, id);
      if (scPasscodeLock == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_header_settings;
      TextView tvHeaderSettings = ViewBindings.findChildViewById(rootView, id);
      if (tvHeaderSettings == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all five lookups pass; any other root type fails
      // here with a ClassCastException.
      return new AppLockFragmentBinding((LinearLayout) rootView, rlChangePasscode,
          scBiometricLock, scPasscodeLock, toolbar, tvHeaderSettings);
    }
    // Reached only by a break, so id is the first lookup that failed. If sc_biometric_lock is
    // absent, id stays R.id.sc_biometric_lock and the message ends in its resource name,
    // package:id/sc_biometric_lock.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
