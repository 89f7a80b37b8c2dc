/*
 * Binds the controls_settings_hardwired_dialog layout, whose root is a ConstraintLayout, to three
 * Buttons and two TextViews. inflate creates the layout detached, optionally adds it to a parent,
 * then passes the root to bind. bind looks up each view by id, fails on the first missing one, and
 * casts the root only after every lookup succeeds.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ControlsSettingsHardwiredDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnControlsSettingsHardwiredAddButton;

  @NonNull
  public final Button btnControlsSettingsHardwiredCancel;

  @NonNull
  public final Button btnControlsSettingsHardwiredContactDealer;

  @NonNull
  public final TextView tvControlsSettingsHardwiredMessage;

  @NonNull
  public final TextView tvControlsSettingsHardwiredTitle;

  private ControlsSettingsHardwiredDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnControlsSettingsHardwiredAddButton,
      @NonNull Button btnControlsSettingsHardwiredCancel,
      @NonNull Button btnControlsSettingsHardwiredContactDealer,
      @NonNull TextView tvControlsSettingsHardwiredMessage,
      @NonNull TextView tvControlsSettingsHardwiredTitle) {
    this.rootView = rootView;
    this.btnControlsSettingsHardwiredAddButton = btnControlsSettingsHardwiredAddButton;
    this.btnControlsSettingsHardwiredCancel = btnControlsSettingsHardwiredCancel;
    this.btnControlsSettingsHardwiredContactDealer = btnControlsSettingsHardwiredContactDealer;
    this.tvControlsSettingsHardwiredMessage = tvControlsSettingsHardwiredMessage;
    this.tvControlsSettingsHardwiredTitle = tvControlsSettingsHardwiredTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent, so the root's own layout_ attributes are not resolved against any parent
   * and the view comes back detached.
   */
  @NonNull
  public static ControlsSettingsHardwiredDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsHardwiredDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is always false here, so inflate returns the new root rather than parent; parent only
    // supplies layout params.
    View root = inflater.inflate(R.layout.controls_settings_hardwired_dialog, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, and parent must then be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsHardwiredDialogBinding bind(@NonNull View rootView) {
    // Records the id of each lookup before it runs, so the error path knows which view was absent.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing the message names the earliest
      // one, starting with btnControlsSettingsHardwiredAddButton.
      id = R.id.btnControlsSettingsHardwiredAddButton;
      Button btnControlsSettingsHardwiredAddButton = ViewBindings.findChildViewById(rootView, id);
      if (btnControlsSettingsHardwiredAddButton == null) {
        break missingId;
      }

      id = R.id.btnControlsSettingsHardwiredCancel;
      Button btnControlsSettingsHardwiredCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnControlsSettingsHardwiredCancel == null) {
        break missingId;
      }

      id = R.id.btnControlsSettingsHardwiredContactDealer;
      Button btnControlsSettingsHardwiredContactDealer = ViewBindings.findChildViewById(rootView, id);
      if (btnControlsSettingsHardwiredContactDealer == null) {
        break missingId;
      }

      id = R.id.tvControlsSettingsHardwiredMessage;
      TextView tvControlsSettingsHardwiredMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsSettingsHardwiredMessage == null) {
        break missingId;
      }

      id = R.id.tvControlsSettingsHardwiredTitle;
      TextView tvControlsSettingsHardwiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsSettingsHardwiredTitle == null) {
        break missingId;
      }

      // The cast expects the layout's root to be a ConstraintLayout; any other view type throws
      // ClassCastException, and only after all lookups have succeeded.
      return new ControlsSettingsHardwiredDialogBinding((ConstraintLayout) rootView,
          btnControlsSettingsHardwiredAddButton, btnControlsSettingsHardwiredCancel,
          btnControlsSettingsHardwiredContactDealer, tvControlsSettingsHardwiredMessage,
          tvControlsSettingsHardwiredTitle);
    }
    // getResourceName turns the numeric id into a readable name, so a layout missing
    // btnControlsSettingsHardwiredCancel reports that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
