/*
 * Binds the dashcam_settings_loop_recording_time_fragment layout to a toolbar and four
 * SettingsRadioItem references. It follows the same path as the other bindings here: either
 * inflate overload ends in bind, which resolves each id in turn and throws a NullPointerException
 * naming the first one missing.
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
import com.calvabex.droneapp.widgets.SettingsRadioItem;

public final class DashcamSettingsLoopRecordingTimeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The four radio items are bound as separate fields with no grouping container, so nothing in
   * this class keeps them mutually exclusive.
   */
  @NonNull
  public final SettingsRadioItem sriLoopRecordingTime1;

  @NonNull
  public final SettingsRadioItem sriLoopRecordingTime2;

  @NonNull
  public final SettingsRadioItem sriLoopRecordingTime3;

  @NonNull
  public final SettingsRadioItem sriLoopRecordingTime30;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Arguments arrive from bind already null-checked, in the order the fields are declared.
   */
  private DashcamSettingsLoopRecordingTimeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsRadioItem sriLoopRecordingTime1,
      @NonNull SettingsRadioItem sriLoopRecordingTime2,
      @NonNull SettingsRadioItem sriLoopRecordingTime3,
      @NonNull SettingsRadioItem sriLoopRecordingTime30, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sriLoopRecordingTime1 = sriLoopRecordingTime1;
    this.sriLoopRecordingTime2 = sriLoopRecordingTime2;
    this.sriLoopRecordingTime3 = sriLoopRecordingTime3;
    this.sriLoopRecordingTime30 = sriLoopRecordingTime30;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsLoopRecordingTimeFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsLoopRecordingTimeFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the returned root is the layout's own ConstraintLayout rather
    // than parent; a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dashcam_settings_loop_recording_time_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsLoopRecordingTimeFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookup order is time1, time2, time3, time30, then toolbar; if time3 and toolbar were both
    // absent, the break at time3 leaves id as R.id.sriLoopRecordingTime3, and that is the name
    // reported.
    missingId: {
      id = R.id.sriLoopRecordingTime1;
      SettingsRadioItem sriLoopRecordingTime1 = ViewBindings.findChildViewById(rootView, id);
      if (sriLoopRecordingTime1 == null) {
        break missingId;
      }

      id = R.id.sriLoopRecordingTime2;
      SettingsRadioItem sriLoopRecordingTime2 = ViewBindings.findChildViewById(rootView, id);
      if (sriLoopRecordingTime2 == null) {
        break missingId;
      }

      id = R.id.sriLoopRecordingTime3;
      SettingsRadioItem sriLoopRecordingTime3 = ViewBindings.findChildViewById(rootView, id);
      if (sriLoopRecordingTime3 == null) {
        break missingId;
      }

      id = R.id.sriLoopRecordingTime30;
      SettingsRadioItem sriLoopRecordingTime30 = ViewBindings.findChildViewById(rootView, id);
      if (sriLoopRecordingTime30 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast throws ClassCastException rather than the missing-view message if the layout's
      // root is not a ConstraintLayout.
      return new DashcamSettingsLoopRecordingTimeFragmentBinding((ConstraintLayout) rootView,
          sriLoopRecordingTime1, sriLoopRecordingTime2, sriLoopRecordingTime3,
          sriLoopRecordingTime30, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
