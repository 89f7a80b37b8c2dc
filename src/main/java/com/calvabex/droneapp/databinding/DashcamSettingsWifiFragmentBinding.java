/*
 * Inflates the dashcam_settings_wifi_fragment layout and keeps typed references to its save
 * button, blocking progress bar, swipe-refresh container, two text-input layouts and toolbar. Both
 * inflate overloads end in bind. bind looks up each required view by id below the root and then
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 * Callers keep the binding, reach the views through its final fields, and use getRoot to get the
 * ConstraintLayout they show.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class DashcamSettingsWifiFragmentBinding implements ViewBinding {
  /**
   * Root of the inflated layout, handed out by getRoot. bind casts it to ConstraintLayout, so a
   * layout whose root is another type fails there rather than here.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final TextInputLayout tilDashcamWifiPassword;

  @NonNull
  public final TextInputLayout tilDashcamWifiSsid;

  @NonNull
  public final Toolbar toolbar;

  private DashcamSettingsWifiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull BlockingProgressBar progressBar,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull TextInputLayout tilDashcamWifiPassword,
      @NonNull TextInputLayout tilDashcamWifiSsid, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tilDashcamWifiPassword = tilDashcamWifiPassword;
    this.tilDashcamWifiSsid = tilDashcamWifiSsid;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false on purpose: with true, LayoutInflater returns the parent rather than the layout
    // root, and bind needs the root itself. The parent, when given, still supplies layout params.
    View root = inflater.inflate(R.layout.dashcam_settings_wifi_fragment, parent, false);
    // Adding the view by hand after inflating has the same effect as attaching during inflation.
    // attachToParent true with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsWifiFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before each lookup, so a break leaves id holding the id that failed. Checks run in
    // this fixed order, and only the first missing view is reported: with both progressBar and
    // toolbar absent, the message names progressBar.
    missingId: {
      id = R.id.btnSave;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.til_dashcam_wifi_password;
      TextInputLayout tilDashcamWifiPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilDashcamWifiPassword == null) {
        break missingId;
      }

      id = R.id.til_dashcam_wifi_ssid;
      TextInputLayout tilDashcamWifiSsid = ViewBindings.findChildViewById(rootView, id);
      if (tilDashcamWifiSsid == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DashcamSettingsWifiFragmentBinding((ConstraintLayout) rootView, btnSave,
          progressBar, swipeRefreshLayout, tilDashcamWifiPassword, tilDashcamWifiSsid, toolbar);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message names
    // the view instead of showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
