/*
 * Binds the dashcam_settings_data_usage_fragment layout: a ConstraintLayout root holding a
 * Guideline, a BlockingProgressBar, a SeekBar, a SwipeRefreshLayout, a Toolbar and eight
 * TextViews. inflate creates the tree, and bind resolves all thirteen views by id, one after
 * another, before calling the private constructor. Fields are public and final so callers read
 * them directly, and getRoot exposes the root. A missing id stops bind at that point with
 * NullPointerException, and no binding is built.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class DashcamSettingsDataUsageFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A Guideline only positions other views inside a ConstraintLayout and draws nothing, yet bind
   * still requires it to be present.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SeekBar sbDataUsage;

  /**
   * The SwipeRefreshLayout is found below rootView and is not the root; the cast in bind requires
   * the root itself to be a ConstraintLayout.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvDataAvailableInfo;

  @NonNull
  public final TextView tvDataUsageDescription;

  @NonNull
  public final TextView tvDataUsageDivider;

  @NonNull
  public final TextView tvDataUsageHours;

  @NonNull
  public final TextView tvDataUsageHoursLabel;

  @NonNull
  public final TextView tvDataUsageImages;

  @NonNull
  public final TextView tvDataUsageImagesLabel;

  @NonNull
  public final TextView tvDataUsageTitle;

  /**
   * Parameter order must match the argument order in bind, where all thirteen views are passed
   * positionally; eight share the TextView type, so a swapped pair would still compile.
   */
  private DashcamSettingsDataUsageFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Guideline guideline, @NonNull BlockingProgressBar progressBar,
      @NonNull SeekBar sbDataUsage, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TextView tvDataAvailableInfo,
      @NonNull TextView tvDataUsageDescription, @NonNull TextView tvDataUsageDivider,
      @NonNull TextView tvDataUsageHours, @NonNull TextView tvDataUsageHoursLabel,
      @NonNull TextView tvDataUsageImages, @NonNull TextView tvDataUsageImagesLabel,
      @NonNull TextView tvDataUsageTitle) {
    this.rootView = rootView;
    this.guideline = guideline;
    this.progressBar = progressBar;
    this.sbDataUsage = sbDataUsage;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tvDataAvailableInfo = tvDataAvailableInfo;
    this.tvDataUsageDescription = tvDataUsageDescription;
    this.tvDataUsageDivider = tvDataUsageDivider;
    this.tvDataUsageHours = tvDataUsageHours;
    this.tvDataUsageHoursLabel = tvDataUsageHoursLabel;
    this.tvDataUsageImages = tvDataUsageImages;
    this.tvDataUsageImagesLabel = tvDataUsageImagesLabel;
    this.tvDataUsageTitle = tvDataUsageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamSettingsDataUsageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamSettingsDataUsageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false so the inflater returns the layout root for bind; addView below attaches
    // it when requested and needs a non-null parent.
    View root = inflater.inflate(R.layout.dashcam_settings_data_usage_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamSettingsDataUsageFragmentBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // Thirteen lookups run top to bottom, and each assigns id before searching, so after a break
    // id names the view that failed. With tvDataUsageHours missing, eight lookups succeed, the
    // ninth breaks, and the message names tvDataUsageHours.
    missingId: {
      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.sbDataUsage;
      SeekBar sbDataUsage = ViewBindings.findChildViewById(rootView, id);
      if (sbDataUsage == null) {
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

      id = R.id.tvDataAvailableInfo;
      // A TextView lookup accepts any TextView subclass, such as a Button, because the assignment
      // checks only the declared type.
      TextView tvDataAvailableInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDataAvailableInfo == null) {
        break missingId;
      }

      id = R.id.tvDataUsageDescription;
      TextView tvDataUsageDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageDescription == null) {
        break missingId;
      }

      id = R.id.tvDataUsageDivider;
      TextView tvDataUsageDivider = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageDivider == null) {
        break missingId;
      }

      id = R.id.tvDataUsageHours;
      TextView tvDataUsageHours = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageHours == null) {
        break missingId;
      }

      id = R.id.tvDataUsageHoursLabel;
      TextView tvDataUsageHoursLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageHoursLabel == null) {
        break missingId;
      }

      id = R.id.tvDataUsageImages;
      TextView tvDataUsageImages = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageImages == null) {
        break missingId;
      }

      id = R.id.tvDataUsageImagesLabel;
      TextView tvDataUsageImagesLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageImagesLabel == null) {
        break missingId;
      }

      id = R.id.tvDataUsageTitle;
      TextView tvDataUsageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDataUsageTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups returned non-null, which is what lets every field
      // carry @NonNull.
      return new DashcamSettingsDataUsageFragmentBinding((ConstraintLayout) rootView, guideline,
          progressBar, sbDataUsage, swipeRefreshLayout, toolbar, tvDataAvailableInfo,
          tvDataUsageDescription, tvDataUsageDivider, tvDataUsageHours, tvDataUsageHoursLabel,
          tvDataUsageImages, tvDataUsageImagesLabel, tvDataUsageTitle);
    }
    // getResourceName gives the package:type/entry form of the id, so the message shows the
    // resource name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
