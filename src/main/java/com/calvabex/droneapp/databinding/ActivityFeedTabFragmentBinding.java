/*
 * Holds typed references to the feed tab's quick-filter bar, two progress bars, feed list and
 * empty-state text, all under a ConstraintLayout root. inflate turns the layout into views and
 * calls bind. bind requires each of the five children by id, in declared order, and otherwise
 * throws a NullPointerException naming the first one that is absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.ActivityQuickFilterBar;

public final class ActivityFeedTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityQuickFilterBar activityQuickBar;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * A separate view with its own id from progressBar; both are required, so a layout with only one
   * of them fails in bind.
   */
  @NonNull
  public final ProgressBar progressBarBottom;

  /**
   * A RecyclerView shows nothing until an adapter and layout manager are set, and this binding
   * sets neither.
   */
  @NonNull
  public final RecyclerView rvFeed;

  @NonNull
  public final TextView tvActivityFeedEmpty;

  private ActivityFeedTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityQuickFilterBar activityQuickBar, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar progressBarBottom, @NonNull RecyclerView rvFeed,
      @NonNull TextView tvActivityFeedEmpty) {
    this.rootView = rootView;
    this.activityQuickBar = activityQuickBar;
    this.progressBar = progressBar;
    this.progressBarBottom = progressBarBottom;
    this.rvFeed = rvFeed;
    this.tvActivityFeedEmpty = tvActivityFeedEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. If attachToParent is true, parent must be non-null
    // for the addView call that follows.
    View root = inflater.inflate(R.layout.activity_feed_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup either succeeds or breaks out with id naming the failing view. For example, if
    // rvFeed is absent, the first three lookups succeed and the exception names R.id.rvFeed.
    missingId: {
      id = R.id.activityQuickBar;
      ActivityQuickFilterBar activityQuickBar = ViewBindings.findChildViewById(rootView, id);
      if (activityQuickBar == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarBottom;
      ProgressBar progressBarBottom = ViewBindings.findChildViewById(rootView, id);
      if (progressBarBottom == null) {
        break missingId;
      }

      id = R.id.rvFeed;
      RecyclerView rvFeed = ViewBindings.findChildViewById(rootView, id);
      if (rvFeed == null) {
        break missingId;
      }

      id = R.id.tvActivityFeedEmpty;
      TextView tvActivityFeedEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFeedEmpty == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ActivityFeedTabFragmentBinding((ConstraintLayout) rootView, activityQuickBar,
          progressBar, progressBarBottom, rvFeed, tvActivityFeedEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
