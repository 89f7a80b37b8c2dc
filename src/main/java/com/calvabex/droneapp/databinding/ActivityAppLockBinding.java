/*
 * Binds the app-lock layout, a LinearLayout root with one RelativeLayout and two SwitchCompat
 * children, to typed fields. inflate builds the tree and passes it to bind, which resolves each
 * child by id or throws NullPointerException naming the first one absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityAppLockBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlChangePasscodeLock;

  @NonNull
  public final SwitchCompat scBiometricLock;

  @NonNull
  public final SwitchCompat scPasscodeLock;

  /**
   * Reached only through bind, which has already checked each reference for null.
   */
  private ActivityAppLockBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout rlChangePasscodeLock, @NonNull SwitchCompat scBiometricLock,
      @NonNull SwitchCompat scPasscodeLock) {
    this.rootView = rootView;
    this.rlChangePasscodeLock = rlChangePasscodeLock;
    this.scBiometricLock = scBiometricLock;
    this.scPasscodeLock = scPasscodeLock;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The attach argument to inflate is false, so the new root is returned and sized by parent; it
   * is added to parent only when attachToParent is true, which then needs a non-null parent.
   */
  @NonNull
  public static ActivityAppLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_app_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAppLockBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      // Checked in the order rl_change_passcode_lock, sc_biometric_lock, sc_passcode_lock; if the
      // first is missing, the exception names it even when the others are missing too.
      id = R.id.rl_change_passcode_lock;
      RelativeLayout rlChangePasscodeLock = ViewBindings.findChildViewById(rootView, id);
      if (rlChangePasscodeLock == null) {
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // ClassCastException after all lookups have succeeded.
      return new ActivityAppLockBinding((LinearLayout) rootView, rlChangePasscodeLock,
          scBiometricLock, scPasscodeLock);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
