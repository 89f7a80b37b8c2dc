/*
 * Binds the layout for one trusted-device row to its two child views. The flow is inflate, then
 * bind, then the private constructor, and construction happens only when both children are found.
 * The resulting object is an immutable handle to that single row's views.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MfaSettingsTrustedDevicesItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDeleteDevice;

  @NonNull
  public final TextView tvDeviceName;

  private MfaSettingsTrustedDevicesItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivDeleteDevice, @NonNull TextView tvDeviceName) {
    this.rootView = rootView;
    this.ivDeleteDevice = ivDeleteDevice;
    this.tvDeviceName = tvDeviceName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsTrustedDevicesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsTrustedDevicesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the row root itself; addView then attaches it, and
    // it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.mfa_settings_trusted_devices_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsTrustedDevicesItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // If ivDeleteDevice is missing, the block is left at once with id still R.id.ivDeleteDevice,
    // and tvDeviceName is never looked up.
    missingId: {
      id = R.id.ivDeleteDevice;
      ImageView ivDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (ivDeleteDevice == null) {
        break missingId;
      }

      id = R.id.tvDeviceName;
      TextView tvDeviceName = ViewBindings.findChildViewById(rootView, id);
      if (tvDeviceName == null) {
        break missingId;
      }

      // The row root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new MfaSettingsTrustedDevicesItemBinding((ConstraintLayout) rootView, ivDeleteDevice,
          tvDeviceName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
