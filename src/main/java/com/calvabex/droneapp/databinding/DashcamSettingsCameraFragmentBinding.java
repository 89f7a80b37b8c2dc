/*
 * Holds direct references to the views of the dashcam_settings_camera_fragment layout: a
 * ConstraintLayout root, three SettingsNavItem views and a Toolbar. Either inflate overload builds
 * the view tree and passes its root to bind. bind finds each required view once by id and stores
 * it in a final field. bind also accepts a tree inflated elsewhere, and it throws
 * NullPointerException naming the first required id it cannot find.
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
import com.calvabex.droneapp.widgets.SettingsNavItem;

public final class DashcamSettingsCameraFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SettingsNavItem sniCameraExposure;

  @NonNull
  public final SettingsNavItem sniCameraPreview;

  @NonNull
  public final SettingsNavItem sniCameraQuality;

  @NonNull
  public final Toolbar toolbar;

  private DashcamSettingsCameraFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull SettingsNavItem sniCameraExposure, @NonNull SettingsNavItem sniCameraPreview,
      @NonNull SettingsNavItem sniCameraQuality, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.sniCameraExposure = sniCameraExposure;
    this.sniCameraPreview = sniCameraPreview;
    this.sniCameraQuality = sniCameraQuality;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsCameraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to create layout params from, so the root's XML
    // layout attributes are dropped.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsCameraFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so the returned view is the layout root, which bind must receive,
    // while the parent still supplies layout params; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dashcam_settings_camera_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsCameraFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Lookups run in field order. If both sni_camera_preview and toolbar are absent, id ends as
    // sni_camera_preview and only that one is reported. The snake_case ids here map to camelCase
    // fields.
    missingId: {
      id = R.id.sni_camera_exposure;
      SettingsNavItem sniCameraExposure = ViewBindings.findChildViewById(rootView, id);
      if (sniCameraExposure == null) {
        break missingId;
      }

      id = R.id.sni_camera_preview;
      SettingsNavItem sniCameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (sniCameraPreview == null) {
        break missingId;
      }

      id = R.id.sni_camera_quality;
      SettingsNavItem sniCameraQuality = ViewBindings.findChildViewById(rootView, id);
      if (sniCameraQuality == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DashcamSettingsCameraFragmentBinding((ConstraintLayout) rootView, sniCameraExposure,
          sniCameraPreview, sniCameraQuality, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
