/*
 * Inflates the dashcam_shock_sensor_settings layout and binds its slider group, blocking progress
 * bar, settings nav item, toolbar and titled seek bar to typed final fields. Both inflate
 * overloads funnel into bind. bind resolves each view by id under the root and either builds the
 * binding or throws a NullPointerException carrying the resource name of the first id not found.
 * getRoot returns the ConstraintLayout root that the caller puts on screen.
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

public final class DashcamShockSensorSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout Group, found by id like any other view. It is a helper that lists other
   * views by id, not a container, so the views it controls are not its children.
   */
  @NonNull
  public final Group groupShockSensorSliders;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniShockSensor;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitledSeekBar tsbShockSensor;

  /**
   * Private, so instances come only from bind once all five views are known to be non-null.
   */
  private DashcamShockSensorSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Group groupShockSensorSliders, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniShockSensor, @NonNull Toolbar toolbar,
      @NonNull TitledSeekBar tsbShockSensor) {
    this.rootView = rootView;
    this.groupShockSensorSliders = groupShockSensorSliders;
    this.progressBar = progressBar;
    this.sniShockSensor = sniShockSensor;
    this.toolbar = toolbar;
    this.tsbShockSensor = tsbShockSensor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamShockSensorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root takes no layout params from a container and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamShockSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because inflating with true would return
    // the parent instead of the layout root that bind expects.
    View root = inflater.inflate(R.layout.dashcam_shock_sensor_settings, parent, false);
    // Needs a non-null parent; passing true with null throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamShockSensorSettingsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Each lookup records its id first, so breaking out leaves id pointing at the missing view. If
    // sniShockSensor and tsbShockSensor are both absent, the message names sniShockSensor, because
    // it is checked first.
    missingId: {
      id = R.id.groupShockSensorSliders;
      Group groupShockSensorSliders = ViewBindings.findChildViewById(rootView, id);
      if (groupShockSensorSliders == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniShockSensor;
      SettingsNavItem sniShockSensor = ViewBindings.findChildViewById(rootView, id);
      if (sniShockSensor == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tsbShockSensor;
      TitledSeekBar tsbShockSensor = ViewBindings.findChildViewById(rootView, id);
      if (tsbShockSensor == null) {
        break missingId;
      }

      // Runs only after every lookup succeeded. A layout root that is not a ConstraintLayout
      // throws ClassCastException at this cast.
      return new DashcamShockSensorSettingsBinding((ConstraintLayout) rootView,
          groupShockSensorSliders, progressBar, sniShockSensor, toolbar, tsbShockSensor);
    }
    // Converts the failing id to its full resource name for the message, so the log shows the view
    // name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
