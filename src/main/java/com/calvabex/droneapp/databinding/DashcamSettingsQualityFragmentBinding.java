/*
 * Binds the video-quality settings layout to two radio items and a toolbar. inflate produces the
 * tree and passes its root to bind, which needs all three children before it builds an instance.
 * Otherwise it throws naming the first missing id.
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

public final class DashcamSettingsQualityFragmentBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the given view to ConstraintLayout, so the layout root
   * must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingsRadioItem sriVideoQuality1080;

  @NonNull
  public final SettingsRadioItem sriVideoQuality1440;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Called only from bind once all three lookups succeed.
   */
  private DashcamSettingsQualityFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsRadioItem sriVideoQuality1080,
      @NonNull SettingsRadioItem sriVideoQuality1440, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sriVideoQuality1080 = sriVideoQuality1080;
    this.sriVideoQuality1440 = sriVideoQuality1440;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsQualityFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsQualityFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attaches during inflation, so the returned view is the layout root that bind expects.
    // Attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.dashcam_settings_quality_fragment, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, or this line throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsQualityFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run 1080, then 1440, then toolbar, and any null breaks out with id unchanged.
    // Example: with only the toolbar absent, both radio items are found and the message names
    // toolbar.
    missingId: {
      id = R.id.sriVideoQuality1080;
      SettingsRadioItem sriVideoQuality1080 = ViewBindings.findChildViewById(rootView, id);
      if (sriVideoQuality1080 == null) {
        break missingId;
      }

      id = R.id.sriVideoQuality1440;
      SettingsRadioItem sriVideoQuality1440 = ViewBindings.findChildViewById(rootView, id);
      if (sriVideoQuality1440 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DashcamSettingsQualityFragmentBinding((ConstraintLayout) rootView,
          sriVideoQuality1080, sriVideoQuality1440, toolbar);
    }
    // Converts the recorded id into its package:id/entry name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
