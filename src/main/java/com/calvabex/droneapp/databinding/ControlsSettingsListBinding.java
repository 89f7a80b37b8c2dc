/*
 * Binds the controls_settings_list layout, rooted at a ConstraintLayout, to a ProgressBar, a
 * RecyclerView and a Toolbar. inflate builds the root detached, optionally adds it to a parent,
 * and hands it to bind. bind looks up the three ids and throws with the name of the first one that
 * is absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ControlsSettingsListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvControlsList;

  @NonNull
  public final Toolbar toolbar;

  private ControlsSettingsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvControlsList,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.rvControlsList = rvControlsList;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsSettingsListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsSettingsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.controls_settings_list, parent, false);
    // A null parent with attachToParent true fails here with a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsSettingsListBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block with id still set, which the error path uses.
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rv_controls_list;
      // The RecyclerView's id is rv_controls_list; it is looked up after progressBar, so if both
      // are absent the missing progressBar is the one reported.
      RecyclerView rvControlsList = ViewBindings.findChildViewById(rootView, id);
      if (rvControlsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All three views are non-null here; the root cast throws ClassCastException if bind was
      // given a view that is not a ConstraintLayout.
      return new ControlsSettingsListBinding((ConstraintLayout) rootView, progressBar,
          rvControlsList, toolbar);
    }
    // Example: with no toolbar, id is R.id.toolbar and the message ends with its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
