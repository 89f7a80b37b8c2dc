/*
 * Wraps the dashcam window-break sensor settings layout, holding its root ConstraintLayout and
 * five child views as typed final fields. Both inflate overloads end in bind, and bind is the only
 * path that calls the private constructor, so every instance has all five views present. bind
 * checks each child in a fixed order and throws on the first one it cannot find, naming that
 * view's resource. Callers read the public fields directly and use getRoot to place the layout.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;
import com.calvabex.droneapp.widgets.TitledSeekBar;

public final class DashcamWindowBreakSensorSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group groupWindowBreakSensor;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniWindowBreakSensor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitledSeekBar tsbWindowBreakSensorSensitivity;

  private DashcamWindowBreakSensorSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupWindowBreakSensor, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniWindowBreakSensor, @NonNull Toolbar toolbar,
      @NonNull TitledSeekBar tsbWindowBreakSensorSensitivity) {
    this.rootView = rootView;
    this.groupWindowBreakSensor = groupWindowBreakSensor;
    this.progressBar = progressBar;
    this.sniWindowBreakSensor = sniWindowBreakSensor;
    this.toolbar = toolbar;
    this.tsbWindowBreakSensorSensitivity = tsbWindowBreakSensorSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamWindowBreakSensorSettingsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // With a null parent the inflater ignores the root's layout_ attributes, so the caller must
    // supply layout params when it adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamWindowBreakSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater build layout params suited to
    // parent while still returning the inflated root rather than parent; attaching is then done by
    // hand below.
    View root = inflater.inflate(R.layout.dashcam_window_break_sensor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamWindowBreakSensorSettingsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Example: if the group is found but progressBar is not, id holds R.id.progressBar at the
    // break, so the error names progressBar and the three later lookups never run.
    missingId: {
      id = R.id.groupWindowBreakSensor;
      Group groupWindowBreakSensor = ViewBindings.findChildViewById(rootView, id);
      if (groupWindowBreakSensor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniWindowBreakSensor;
      SettingsNavItem sniWindowBreakSensor = ViewBindings.findChildViewById(rootView, id);
      if (sniWindowBreakSensor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tsbWindowBreakSensorSensitivity;
      TitledSeekBar tsbWindowBreakSensorSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tsbWindowBreakSensorSensitivity == null) {
        break missingId;
      }

      // The cast needs the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new DashcamWindowBreakSensorSettingsBinding((ConstraintLayout) rootView,
          groupWindowBreakSensor, progressBar, sniWindowBreakSensor, toolbar,
          tsbWindowBreakSensorSensitivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
