/*
 * Holds typed references to the views of the activity feed layout, so callers can reach them
 * without doing their own lookups. A caller gets an instance from inflate, which builds the view
 * tree and passes its root to bind, or calls bind directly on a tree that is already inflated.
 * bind finds each required child by id and throws if any is absent, so every public field of a
 * returned instance is set. The root must be a LinearLayout, because bind casts it to that type.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityfeedfragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpandableListView elvFeedListView;

  @NonNull
  public final LinearLayout llActivityFeedFragmentFeed;

  @NonNull
  public final LinearLayout llActivityFeedFragmentLogin;

  @NonNull
  public final ProgressBar pbMoreFeedLoading;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvActivityFeedDateRange;

  @NonNull
  public final TextView tvFeedNoFeed;

  @NonNull
  public final TextView tvFilterDate;

  private ActivityfeedfragmentBinding(@NonNull LinearLayout rootView,
      @NonNull ExpandableListView elvFeedListView,
      @NonNull LinearLayout llActivityFeedFragmentFeed,
      @NonNull LinearLayout llActivityFeedFragmentLogin, @NonNull ProgressBar pbMoreFeedLoading,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvActivityFeedDateRange,
      @NonNull TextView tvFeedNoFeed, @NonNull TextView tvFilterDate) {
    this.rootView = rootView;
    this.elvFeedListView = elvFeedListView;
    this.llActivityFeedFragmentFeed = llActivityFeedFragmentFeed;
    this.llActivityFeedFragmentLogin = llActivityFeedFragmentLogin;
    this.pbMoreFeedLoading = pbMoreFeedLoading;
    this.swipeContainer = swipeContainer;
    this.tvActivityFeedDateRange = tvActivityFeedDateRange;
    this.tvFeedNoFeed = tvFeedNoFeed;
    this.tvFilterDate = tvFilterDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityfeedfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no parent to build layout params for the root, so the
    // root's parent-dependent layout attributes are not applied and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityfeedfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can create fitting layout params for the root.
    // Attaching is always false here and is done by hand below, so bind sees the same
    // detached-or-attached tree whichever flag is given.
    View root = inflater.inflate(R.layout.activityfeedfragment, parent, false);
    if (attachToParent) {
      // The view is added after inflation, so it keeps the layout params built from parent above.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityfeedfragmentBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is set before each lookup, so a failed lookup leaves id naming exactly that view. For
      // example, a tree without the swipe container passes four lookups, then breaks at the fifth
      // with id equal to R.id.swipe_container.
      id = R.id.elv_feed_list_view;
      // findChildViewById searches the root's descendants and not the root itself. If a view with
      // this id has another type, the assignment throws ClassCastException instead of breaking.
      ExpandableListView elvFeedListView = ViewBindings.findChildViewById(rootView, id);
      if (elvFeedListView == null) {
        break missingId;
      }

      id = R.id.ll_activity_feed_fragment_feed;
      LinearLayout llActivityFeedFragmentFeed = ViewBindings.findChildViewById(rootView, id);
      if (llActivityFeedFragmentFeed == null) {
        break missingId;
      }

      id = R.id.ll_activity_feed_fragment_login;
      LinearLayout llActivityFeedFragmentLogin = ViewBindings.findChildViewById(rootView, id);
      if (llActivityFeedFragmentLogin == null) {
        break missingId;
      }

      id = R.id.pbMoreFeedLoading;
      ProgressBar pbMoreFeedLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbMoreFeedLoading == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_activity_feed_date_range;
      TextView tvActivityFeedDateRange = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityFeedDateRange == null) {
        break missingId;
      }

      id = R.id.tv_feed_no_feed;
      TextView tvFeedNoFeed = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedNoFeed == null) {
        break missingId;
      }

      id = R.id.tvFilterDate;
      TextView tvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDate == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new ActivityfeedfragmentBinding((LinearLayout) rootView, elvFeedListView,
          llActivityFeedFragmentFeed, llActivityFeedFragmentLogin, pbMoreFeedLoading, swipeContainer,
          tvActivityFeedDateRange, tvFeedNoFeed, tvFilterDate);
    }
    // getResourceName returns the full package:type/entry name, so the message names the missing
    // view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
