/*
 * Binds the dashcam_settings_data_overlay_fragment layout to five typed fields: a
 * BlockingProgressBar, three SettingsNavItem views and a Toolbar, under a ConstraintLayout root.
 * Both inflate overloads create the tree and pass its root to bind, which checks each required id
 * in turn and only then calls the private constructor. The field references never change after
 * construction, and getRoot exposes the root; a tree missing any required id yields
 * NullPointerException instead of a binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class DashcamSettingsDataOverlayFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniDataOverlayDateTime;

  @NonNull
  public final SettingsNavItem sniDataOverlayLocation;

  @NonNull
  public final SettingsNavItem sniDataOverlaySpeed;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so a binding is only made through bind after every lookup succeeded; each field is
   * assigned once here.
   */
  private DashcamSettingsDataOverlayFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniDataOverlayDateTime,
      @NonNull SettingsNavItem sniDataOverlayLocation,
      @NonNull SettingsNavItem sniDataOverlaySpeed, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sniDataOverlayDateTime = sniDataOverlayDateTime;
    this.sniDataOverlayLocation = sniDataOverlayLocation;
    this.sniDataOverlaySpeed = sniDataOverlaySpeed;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsDataOverlayFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsDataOverlayFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned view is the layout root that bind expects;
    // attachToParent true requires a non-null parent for the addView call.
    View root = inflater.inflate(R.layout.dashcam_settings_data_overlay_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsDataOverlayFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Five lookups run in field order and the first null decides the reported id. A layout missing
    // both sniDataOverlayLocation and sniDataOverlaySpeed reports only sniDataOverlayLocation,
    // since the break skips the later checks.
    missingId: {
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniDataOverlayDateTime;
      SettingsNavItem sniDataOverlayDateTime = ViewBindings.findChildViewById(rootView, id);
      if (sniDataOverlayDateTime == null) {
        break missingId;
      }

      id = R.id.sniDataOverlayLocation;
      SettingsNavItem sniDataOverlayLocation = ViewBindings.findChildViewById(rootView, id);
      if (sniDataOverlayLocation == null) {
        break missingId;
      }

      id = R.id.sniDataOverlaySpeed;
      SettingsNavItem sniDataOverlaySpeed = ViewBindings.findChildViewById(rootView, id);
      if (sniDataOverlaySpeed == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root of the tree is a ConstraintLayout; a root of another class fails
      // with ClassCastException even when all five views were found.
      return new DashcamSettingsDataOverlayFragmentBinding((ConstraintLayout) rootView, progressBar,
          sniDataOverlayDateTime, sniDataOverlayLocation, sniDataOverlaySpeed, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is an unchecked NullPointerException, so callers are not forced to handle a
    // mismatched layout.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
