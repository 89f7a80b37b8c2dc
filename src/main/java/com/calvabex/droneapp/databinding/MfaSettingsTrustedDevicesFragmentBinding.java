/*
 * Binds the trusted-devices settings layout to typed references for its seven named child views.
 * inflate creates the view tree and hands its root to bind, which looks each child up by id in a
 * fixed order and calls the private constructor only after every lookup succeeds. A missing child
 * ends in an exception, so a caller never receives an object with some views unset. Fields are
 * final and assigned once, so one instance describes exactly one inflated tree.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

/**
 * Every public field is final, and because bind constructs only after all lookups succeed, none of
 * them is null on an existing instance.
 */
public final class MfaSettingsTrustedDevicesFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnLogOut;

  @NonNull
  public final BlockingProgressBar pbDeleteDevice;

  @NonNull
  public final ProgressBar pbLoadDevices;

  @NonNull
  public final BlockingProgressBar pbLogOut;

  @NonNull
  public final RecyclerView rvMfaTrustedDevices;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvNoTrustedDevicesMessage;

  /**
   * Private, so bind is the only way in; it passes views it has already checked for null.
   */
  private MfaSettingsTrustedDevicesFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnLogOut, @NonNull BlockingProgressBar pbDeleteDevice,
      @NonNull ProgressBar pbLoadDevices, @NonNull BlockingProgressBar pbLogOut,
      @NonNull RecyclerView rvMfaTrustedDevices, @NonNull Toolbar toolbar,
      @NonNull TextView tvNoTrustedDevicesMessage) {
    this.rootView = rootView;
    this.btnLogOut = btnLogOut;
    this.pbDeleteDevice = pbDeleteDevice;
    this.pbLoadDevices = pbLoadDevices;
    this.pbLogOut = pbLogOut;
    this.rvMfaTrustedDevices = rvMfaTrustedDevices;
    this.toolbar = toolbar;
    this.tvNoTrustedDevicesMessage = tvNoTrustedDevicesMessage;
  }

  /**
   * Returns the same view that was passed to bind, narrowed to the layout's root type.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MfaSettingsTrustedDevicesFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent, so the root view gets no layout params from a container; the three-argument
    // form is needed for those.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MfaSettingsTrustedDevicesFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the call returns the layout root itself rather than the
    // parent, which is what bind must search; attaching is done separately below.
    View root = inflater.inflate(R.layout.mfa_settings_trusted_devices_fragment, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MfaSettingsTrustedDevicesFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and stop at the first miss: if btnLogOut is found but
    // pbDeleteDevice is not, id stays at R.id.pbDeleteDevice, the remaining five views are never
    // searched, and the exception names pbDeleteDevice.
    missingId: {
      id = R.id.btnLogOut;
      Button btnLogOut = ViewBindings.findChildViewById(rootView, id);
      if (btnLogOut == null) {
        break missingId;
      }

      id = R.id.pbDeleteDevice;
      BlockingProgressBar pbDeleteDevice = ViewBindings.findChildViewById(rootView, id);
      if (pbDeleteDevice == null) {
        break missingId;
      }

      id = R.id.pbLoadDevices;
      ProgressBar pbLoadDevices = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadDevices == null) {
        break missingId;
      }

      id = R.id.pbLogOut;
      BlockingProgressBar pbLogOut = ViewBindings.findChildViewById(rootView, id);
      if (pbLogOut == null) {
        break missingId;
      }

      id = R.id.rvMfaTrustedDevices;
      RecyclerView rvMfaTrustedDevices = ViewBindings.findChildViewById(rootView, id);
      if (rvMfaTrustedDevices == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoTrustedDevicesMessage;
      TextView tvNoTrustedDevicesMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvNoTrustedDevicesMessage == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException even though every child was found.
      return new MfaSettingsTrustedDevicesFragmentBinding((ConstraintLayout) rootView, btnLogOut,
          pbDeleteDevice, pbLoadDevices, pbLogOut, rvMfaTrustedDevices, toolbar,
          tvNoTrustedDevicesMessage);
    }
    // getResourceName turns the numeric id into its full resource name, so the message reads as
    // the id's name and not as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
