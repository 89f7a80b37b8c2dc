/*
 * Inflates the dashcam_tilt_sensor_settings layout and exposes its view group, blocking progress
 * bar, settings nav item, toolbar and sensitivity seek bar as typed final fields. Both inflate
 * overloads hand the inflated root to bind. bind finds every required view by id and either
 * returns the filled binding or throws with the resource name of the first view it could not find.
 * getRoot gives back the ConstraintLayout root for the caller to display.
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

public final class DashcamTiltSensorSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group helper, found by id like the other views. The views it refers to stay
   * children of the root, not of the group.
   */
  @NonNull
  public final Group groupTiltSensor;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniTiltSensor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitledSeekBar tsbTiltSensorSensitivity;

  /**
   * Private: bind is the single path to an instance, so every field is set from a lookup that was
   * checked for null.
   */
  private DashcamTiltSensorSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupTiltSensor, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniTiltSensor, @NonNull Toolbar toolbar,
      @NonNull TitledSeekBar tsbTiltSensorSensitivity) {
    this.rootView = rootView;
    this.groupTiltSensor = groupTiltSensor;
    this.progressBar = progressBar;
    this.sniTiltSensor = sniTiltSensor;
    this.toolbar = toolbar;
    this.tsbTiltSensorSensitivity = tsbTiltSensorSensitivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamTiltSensorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamTiltSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached in every case, since attaching during inflation would make the inflater
    // return the parent, and bind needs the layout's own root.
    View root = inflater.inflate(R.layout.dashcam_tilt_sensor_settings, parent, false);
    // attachToParent true requires a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamTiltSensorSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is updated before each search, so a break carries the id that failed into the code after
    // the block. Order decides what is reported: with groupTiltSensor and toolbar both missing,
    // groupTiltSensor is named.
    missingId: {
      id = R.id.groupTiltSensor;
      Group groupTiltSensor = ViewBindings.findChildViewById(rootView, id);
      if (groupTiltSensor == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniTiltSensor;
      SettingsNavItem sniTiltSensor = ViewBindings.findChildViewById(rootView, id);
      if (sniTiltSensor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tsbTiltSensorSensitivity;
      TitledSeekBar tsbTiltSensorSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tsbTiltSensorSensitivity == null) {
        break missingId;
      }

      // Reached only when all five lookups returned views. The cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new DashcamTiltSensorSettingsBinding((ConstraintLayout) rootView, groupTiltSensor,
          progressBar, sniTiltSensor, toolbar, tsbTiltSensorSensitivity);
    }
    // Turns the failing id into its package:type/entry name for the message, so the failure points
    // at a named view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
