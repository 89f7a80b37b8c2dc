/*
 * Binds the trips screen layout, whose root is a FrameLayout, to typed references. inflate builds
 * the tree from R.layout.activity_trips_fragment and hands the root to bind. bind finds the quick
 * filter bar, the expandable trips list, the progress bar and the unsupported-message text below
 * that root. All four views must be present; the first one missing ends bind with an exception
 * that carries its resource name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.ActivityQuickFilterBar;

public final class ActivityTripsFragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ActivityQuickFilterBar activityQuickBar;

  @NonNull
  public final ExpandableListView elvTripsListView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvHomeTripsUnsupportedMessage;

  /**
   * Only bind reaches this constructor, and only once all four views are non-null, so each public
   * field is set exactly once and never holds null.
   */
  private ActivityTripsFragmentBinding(@NonNull FrameLayout rootView,
      @NonNull ActivityQuickFilterBar activityQuickBar,
      @NonNull ExpandableListView elvTripsListView, @NonNull ProgressBar progressBar,
      @NonNull TextView tvHomeTripsUnsupportedMessage) {
    this.rootView = rootView;
    this.activityQuickBar = activityQuickBar;
    this.elvTripsListView = elvTripsListView;
    this.progressBar = progressBar;
    this.tvHomeTripsUnsupportedMessage = tvHomeTripsUnsupportedMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the FrameLayout root carries no container layout parameters and is
   * not attached anywhere.
   */
  @NonNull
  public static ActivityTripsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only guides layout parameters while inflating. Attaching is a separate
   * addView step, taken only when attachToParent is true, and it then needs that parent.
   */
  @NonNull
  public static ActivityTripsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trips_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The checks follow field order, so when the filter bar and the progress bar are both absent,
    // the message names activityQuickBar.
    missingId: {
      id = R.id.activityQuickBar;
      // The inferred type makes the lookup cast to ActivityQuickFilterBar. A different view under
      // this id throws ClassCastException instead of counting as missing.
      ActivityQuickFilterBar activityQuickBar = ViewBindings.findChildViewById(rootView, id);
      if (activityQuickBar == null) {
        break missingId;
      }

      id = R.id.elv_trips_list_view;
      ExpandableListView elvTripsListView = ViewBindings.findChildViewById(rootView, id);
      if (elvTripsListView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_home_trips_unsupported_message;
      TextView tvHomeTripsUnsupportedMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTripsUnsupportedMessage == null) {
        break missingId;
      }

      // The root is cast to FrameLayout, which throws ClassCastException for any other root type.
      return new ActivityTripsFragmentBinding((FrameLayout) rootView, activityQuickBar,
          elvTripsListView, progressBar, tvHomeTripsUnsupportedMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
