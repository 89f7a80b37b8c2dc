/*
 * Binds the dashcam_settings_camera_sounds_fragment layout to typed fields: a BlockingProgressBar,
 * a SettingsNavItem, a Toolbar and a TitledSeekBar under a ConstraintLayout root. The two inflate
 * overloads create the view tree and route it through bind, which resolves each required view by
 * id once and keeps it in a final field. A tree that lacks any of the four ids is rejected with
 * NullPointerException, so a returned binding holds no null view.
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
import com.calvabex.droneapp.widgets.TitledSeekBar;

public final class DashcamSettingsCameraSoundsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsNavItem sniCameraSounds;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitledSeekBar tsbCameraVolume;

  private DashcamSettingsCameraSoundsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar, @NonNull SettingsNavItem sniCameraSounds,
      @NonNull Toolbar toolbar, @NonNull TitledSeekBar tsbCameraVolume) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.sniCameraSounds = sniCameraSounds;
    this.toolbar = toolbar;
    this.tsbCameraVolume = tsbCameraVolume;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsCameraSoundsFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsCameraSoundsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the returned view is the layout root that bind casts to
    // ConstraintLayout; a parent passed here only supplies layout params until addView runs.
    View root = inflater.inflate(R.layout.dashcam_settings_camera_sounds_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsCameraSoundsFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.progressBar;
      // findChildViewById searches below rootView and casts the match to the assigned type, so a
      // view with this id but another class fails with ClassCastException rather than yielding
      // null.
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sniCameraSounds;
      SettingsNavItem sniCameraSounds = ViewBindings.findChildViewById(rootView, id);
      if (sniCameraSounds == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tsbCameraVolume;
      TitledSeekBar tsbCameraVolume = ViewBindings.findChildViewById(rootView, id);
      if (tsbCameraVolume == null) {
        break missingId;
      }

      return new DashcamSettingsCameraSoundsFragmentBinding((ConstraintLayout) rootView, progressBar,
          sniCameraSounds, toolbar, tsbCameraVolume);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; this
    // line is reached only when a lookup breaks out of the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
