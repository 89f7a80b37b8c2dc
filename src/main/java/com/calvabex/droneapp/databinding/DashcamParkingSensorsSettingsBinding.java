/*
 * Binds the dashcam parking sensors settings layout to typed view references. inflate builds the
 * tree from R.layout.dashcam_parking_sensors_settings and hands its root to bind. bind resolves
 * eleven required children by ID and passes them, with the root, to the private constructor.
 * Callers use getRoot for the content view and the public fields for the children, so no further
 * searches are needed. A missing child stops bind with an exception naming its ID.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsNavItem;
import com.calvabex.droneapp.widgets.TitledSeekBar;

public final class DashcamParkingSensorsSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so a view of any class with this ID satisfies the lookup.
   */
  @NonNull
  public final View dividerSeekBar;

  @NonNull
  public final BlockingProgressBar progressBar;

  /**
   * The three SettingsNavItem fields are looked up separately, and each must exist even though
   * they share a type.
   */
  @NonNull
  public final SettingsNavItem sniShockSensor;

  @NonNull
  public final SettingsNavItem sniTiltSensor;

  @NonNull
  public final SettingsNavItem sniWindowBreakSensor;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitledSeekBar tsbParkingSensitivity;

  @NonNull
  public final LinearLayout tvContainer;

  @NonNull
  public final TextView tvTabNavDescription;

  @NonNull
  public final TextView tvTabNavTitle;

  /**
   * Private, so a binding exists only after bind has found all eleven children.
   */
  private DashcamParkingSensorsSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View dividerSeekBar, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsNavItem sniShockSensor, @NonNull SettingsNavItem sniTiltSensor,
      @NonNull SettingsNavItem sniWindowBreakSensor, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TitledSeekBar tsbParkingSensitivity,
      @NonNull LinearLayout tvContainer, @NonNull TextView tvTabNavDescription,
      @NonNull TextView tvTabNavTitle) {
    this.rootView = rootView;
    this.dividerSeekBar = dividerSeekBar;
    this.progressBar = progressBar;
    this.sniShockSensor = sniShockSensor;
    this.sniTiltSensor = sniTiltSensor;
    this.sniWindowBreakSensor = sniWindowBreakSensor;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tsbParkingSensitivity = tsbParkingSensitivity;
    this.tvContainer = tvContainer;
    this.tvTabNavDescription = tvTabNavDescription;
    this.tvTabNavTitle = tvTabNavTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamParkingSensorsSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Pass a non-null parent whenever attachToParent is true. The parent also supplies layout
   * parameters for the root during inflation.
   */
  @NonNull
  public static DashcamParkingSensorsSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashcam_parking_sensors_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamParkingSensorsSettingsBinding bind(@NonNull View rootView) {
    // Holds the ID currently being searched; after a break it identifies the missing view.
    int id;
    // Eleven lookups run in a fixed order, and the first null exits the block. For example, if
    // both dividerSeekBar and toolbar are missing, only dividerSeekBar is reported.
    missingId: {
      id = R.id.dividerSeekBar;
      View dividerSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (dividerSeekBar == null) {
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

      id = R.id.sniTiltSensor;
      SettingsNavItem sniTiltSensor = ViewBindings.findChildViewById(rootView, id);
      if (sniTiltSensor == null) {
        break missingId;
      }

      id = R.id.sniWindowBreakSensor;
      SettingsNavItem sniWindowBreakSensor = ViewBindings.findChildViewById(rootView, id);
      if (sniWindowBreakSensor == null) {
        break missingId;
      }

      id = R.id.swipeRefreshLayout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // If the view with this ID is not a TitledSeekBar, the assignment throws ClassCastException
      // rather than the missing-view exception.
      id = R.id.tsbParkingSensitivity;
      TitledSeekBar tsbParkingSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tsbParkingSensitivity == null) {
        break missingId;
      }

      id = R.id.tvContainer;
      LinearLayout tvContainer = ViewBindings.findChildViewById(rootView, id);
      if (tvContainer == null) {
        break missingId;
      }

      id = R.id.tv_tab_nav_description;
      TextView tvTabNavDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNavDescription == null) {
        break missingId;
      }

      id = R.id.tv_tab_nav_title;
      TextView tvTabNavTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTabNavTitle == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException when the layout root is not a ConstraintLayout.
      return new DashcamParkingSensorsSettingsBinding((ConstraintLayout) rootView, dividerSeekBar,
          progressBar, sniShockSensor, sniTiltSensor, sniWindowBreakSensor, swipeRefreshLayout,
          toolbar, tsbParkingSensitivity, tvContainer, tvTabNavDescription, tvTabNavTitle);
    }
    // The numeric id is turned into its resource name, so the exception text identifies the view
    // by its layout name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
