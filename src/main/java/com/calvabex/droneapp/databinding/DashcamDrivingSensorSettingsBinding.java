/*
 * Binds the dashcam driving sensor settings layout to typed view references. inflate builds the
 * tree from R.layout.dashcam_driving_sensor_settings and passes its root to bind. bind finds seven
 * required children by ID and gives them, with the root, to the private constructor. Callers then
 * read every view from final fields instead of searching again. Any missing child stops
 * construction with an exception naming the first absent ID.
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
import com.calvabex.droneapp.widgets.TitledSeekBar;

public final class DashcamDrivingSensorSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TitledSeekBar tsbDrivingSensitivity;

  @NonNull
  public final LinearLayout tvContainer;

  @NonNull
  public final TextView tvTabNavDescription;

  @NonNull
  public final TextView tvTabNavTitle;

  /**
   * Only bind calls this, after confirming that each view is present.
   */
  private DashcamDrivingSensorSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull BlockingProgressBar progressBar, @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull Toolbar toolbar, @NonNull TitledSeekBar tsbDrivingSensitivity,
      @NonNull LinearLayout tvContainer, @NonNull TextView tvTabNavDescription,
      @NonNull TextView tvTabNavTitle) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.toolbar = toolbar;
    this.tsbDrivingSensitivity = tsbDrivingSensitivity;
    this.tvContainer = tvContainer;
    this.tvTabNavDescription = tvTabNavDescription;
    this.tvTabNavTitle = tvTabNavTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout attributes on the root are not turned into layout
   * parameters. Use the three-argument form to supply a container.
   */
  @NonNull
  public static DashcamDrivingSensorSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamDrivingSensorSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever attachToParent says. Attaching happens through addView
    // next, so bind always gets the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.dashcam_driving_sensor_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamDrivingSensorSettingsBinding bind(@NonNull View rootView) {
    // Updated before every lookup, so the failure path can name whichever ID was being searched
    // when the block was left.
    int id;
    missingId: {
      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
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

      id = R.id.tsbDrivingSensitivity;
      TitledSeekBar tsbDrivingSensitivity = ViewBindings.findChildViewById(rootView, id);
      if (tsbDrivingSensitivity == null) {
        break missingId;
      }

      // tvContainer is typed as LinearLayout. If the view with this ID is some other type, the
      // assignment throws ClassCastException instead of reaching the missing-ID path.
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

      return new DashcamDrivingSensorSettingsBinding((ConstraintLayout) rootView, progressBar,
          swipeRefreshLayout, toolbar, tsbDrivingSensitivity, tvContainer, tvTabNavDescription,
          tvTabNavTitle);
    }
    // getResourceName yields the full resource name. For example, if only the last lookup failed,
    // the message names the tv_tab_nav_title entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
