/*
 * Binds the dashcam_settings_exposure_fragment layout: a ConstraintLayout root with a LinearLayout
 * field named radioGroup and a Toolbar. inflate creates the tree, and bind looks both views up by
 * id, throwing NullPointerException with the resource name of the first one missing.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class DashcamSettingsExposureFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout radioGroup;

  @NonNull
  public final Toolbar toolbar;

  private DashcamSettingsExposureFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout radioGroup, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.radioGroup = radioGroup;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsExposureFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsExposureFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind gets the layout root; with attachToParent true the parent must
    // be non-null for addView.
    View root = inflater.inflate(R.layout.dashcam_settings_exposure_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsExposureFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.radioGroup;
      // radioGroup is typed LinearLayout, so any view under that id that is a LinearLayout or
      // subclass is accepted; a view of another class throws ClassCastException here.
      LinearLayout radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Only two lookups come before this cast; the root itself must be a ConstraintLayout or the
      // cast throws.
      return new DashcamSettingsExposureFragmentBinding((ConstraintLayout) rootView, radioGroup,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
