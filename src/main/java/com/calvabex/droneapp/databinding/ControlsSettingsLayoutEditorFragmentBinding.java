/*
 * Binds the controls_settings_layout_editor_fragment layout, rooted at a ConstraintLayout, to
 * eleven views, including a ControlsView, a CircleImageView, a ProgressBar and a Toolbar.
 * Construction runs from inflate to bind to the private constructor. inflate creates the root,
 * bind finds each view by id in field order, and any absent view stops the process with a
 * NullPointerException that names it. All fields are final, so a binding keeps the views it found
 * when it was built.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.ControlsView;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ControlsSettingsLayoutEditorFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSave;

  @NonNull
  public final Button btnViewControls;

  @NonNull
  public final ControlsView controlsLayout;

  @NonNull
  public final ImageView ivAddButton;

  @NonNull
  public final ImageView ivFavoriteBtn;

  @NonNull
  public final ImageView ivStartTutorial;

  @NonNull
  public final CircleImageView ivVehicleProfile;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSwipeNotification;

  @NonNull
  public final TextView tvVehicleName;

  private ControlsSettingsLayoutEditorFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSave, @NonNull Button btnViewControls,
      @NonNull ControlsView controlsLayout, @NonNull ImageView ivAddButton,
      @NonNull ImageView ivFavoriteBtn, @NonNull ImageView ivStartTutorial,
      @NonNull CircleImageView ivVehicleProfile, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvSwipeNotification,
      @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.btnSave = btnSave;
    this.btnViewControls = btnViewControls;
    this.controlsLayout = controlsLayout;
    this.ivAddButton = ivAddButton;
    this.ivFavoriteBtn = ivFavoriteBtn;
    this.ivStartTutorial = ivStartTutorial;
    this.ivVehicleProfile = ivVehicleProfile;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvSwipeNotification = tvSwipeNotification;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsSettingsLayoutEditorFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Detached form: with no parent, the root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsLayoutEditorFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching happens below through addView, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.controls_settings_layout_editor_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsLayoutEditorFragmentBinding bind(@NonNull View rootView) {
    // Holds the id under test at each step, so the error path below can report which view was
    // absent.
    int id;
    missingId: {
      id = R.id.btn_save;
      Button btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.btn_view_controls;
      Button btnViewControls = ViewBindings.findChildViewById(rootView, id);
      if (btnViewControls == null) {
        break missingId;
      }

      id = R.id.controls_layout;
      // findChildViewById returns a generic type, so the cast to ControlsView happens at this
      // assignment; a view of another class under this id throws ClassCastException instead of
      // taking the missing-id path.
      ControlsView controlsLayout = ViewBindings.findChildViewById(rootView, id);
      if (controlsLayout == null) {
        break missingId;
      }

      id = R.id.ivAddButton;
      ImageView ivAddButton = ViewBindings.findChildViewById(rootView, id);
      if (ivAddButton == null) {
        break missingId;
      }

      id = R.id.ivFavoriteBtn;
      ImageView ivFavoriteBtn = ViewBindings.findChildViewById(rootView, id);
      if (ivFavoriteBtn == null) {
        break missingId;
      }

      id = R.id.ivStartTutorial;
      ImageView ivStartTutorial = ViewBindings.findChildViewById(rootView, id);
      if (ivStartTutorial == null) {
        break missingId;
      }

      // Some ids here are snake case (btn_save, iv_vehicle_profile, tv_vehicle_name) and others
      // camel case; each lookup must name the id exactly as it is declared in the layout.
      id = R.id.iv_vehicle_profile;
      CircleImageView ivVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleProfile == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvSwipeNotification;
      TextView tvSwipeNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvSwipeNotification == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // The eleven non-null views and the cast root go to the constructor in the same order as its
      // parameters.
      return new ControlsSettingsLayoutEditorFragmentBinding((ConstraintLayout) rootView, btnSave,
          btnViewControls, controlsLayout, ivAddButton, ivFavoriteBtn, ivStartTutorial,
          ivVehicleProfile, progressBar, toolbar, tvSwipeNotification, tvVehicleName);
    }
    // If progressBar is absent but the seven views before it were found, id is R.id.progressBar
    // here and only that name appears in the message; the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
