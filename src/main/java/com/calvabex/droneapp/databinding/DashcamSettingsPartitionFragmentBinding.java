/*
 * Binds the partition-mode settings layout to typed view references. Both inflate overloads build
 * the view tree and hand its root to bind. bind looks up each required child by id and calls the
 * private constructor only when all of them were found, so every instance has all fields set. The
 * fields are final, so callers read them and getRoot without any later reassignment.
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
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.SettingsRadioGroup;
import com.calvabex.droneapp.widgets.SettingsRadioItem;

public final class DashcamSettingsPartitionFragmentBinding implements ViewBinding {
  /**
   * Held privately and exposed only through getRoot. bind casts the incoming view to
   * ConstraintLayout, so a layout whose root is another type fails with a ClassCastException, not
   * a missing-view error.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout llPartitionMode;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SettingsRadioGroup srgPartitionMode;

  @NonNull
  public final SettingsRadioItem sriPartitionMode1;

  @NonNull
  public final SettingsRadioItem sriPartitionMode2;

  @NonNull
  public final SettingsRadioItem sriPartitionMode3;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Reached only from bind after every lookup returned non-null, which is what lets each field
   * keep its NonNull mark.
   */
  private DashcamSettingsPartitionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout llPartitionMode, @NonNull BlockingProgressBar progressBar,
      @NonNull SettingsRadioGroup srgPartitionMode,
      @NonNull SettingsRadioItem sriPartitionMode1, @NonNull SettingsRadioItem sriPartitionMode2,
      @NonNull SettingsRadioItem sriPartitionMode3, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.llPartitionMode = llPartitionMode;
    this.progressBar = progressBar;
    this.srgPartitionMode = srgPartitionMode;
    this.sriPartitionMode1 = sriPartitionMode1;
    this.sriPartitionMode2 = sriPartitionMode2;
    this.sriPartitionMode3 = sriPartitionMode3;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsPartitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params and stays unattached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsPartitionFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always left off here, with parent only supplying layout params. Inflating with
    // attach on would return the parent instead of the layout root, and bind needs the layout
    // root.
    View root = inflater.inflate(R.layout.dashcam_settings_partition_fragment, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, so callers
      // passing true must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsPartitionFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out with id still naming the view it searched for. Only getting past
    // all seven lookups reaches the return. The checks run in field order, so when several views
    // are absent, the earliest one in that order is reported.
    missingId: {
      id = R.id.llPartitionMode;
      LinearLayout llPartitionMode = ViewBindings.findChildViewById(rootView, id);
      if (llPartitionMode == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.srgPartitionMode;
      SettingsRadioGroup srgPartitionMode = ViewBindings.findChildViewById(rootView, id);
      if (srgPartitionMode == null) {
        break missingId;
      }

      id = R.id.sriPartitionMode1;
      SettingsRadioItem sriPartitionMode1 = ViewBindings.findChildViewById(rootView, id);
      if (sriPartitionMode1 == null) {
        break missingId;
      }

      id = R.id.sriPartitionMode2;
      SettingsRadioItem sriPartitionMode2 = ViewBindings.findChildViewById(rootView, id);
      if (sriPartitionMode2 == null) {
        break missingId;
      }

      id = R.id.sriPartitionMode3;
      SettingsRadioItem sriPartitionMode3 = ViewBindings.findChildViewById(rootView, id);
      if (sriPartitionMode3 == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new DashcamSettingsPartitionFragmentBinding((ConstraintLayout) rootView,
          llPartitionMode, progressBar, srgPartitionMode, sriPartitionMode1, sriPartitionMode2,
          sriPartitionMode3, toolbar);
    }
    // Example: if only sriPartitionMode2 is absent, the first four lookups succeed, id holds
    // R.id.sriPartitionMode2, and the message ends with a name of the form
    // package:id/sriPartitionMode2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
