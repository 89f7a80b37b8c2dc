/*
 * Binds the alerts screen layout, rooted in a FrameLayout, to typed references. inflate builds the
 * tree from R.layout.activityalertsfragment and hands the root to bind. bind finds the login
 * container, the alerts list, the swipe-refresh container and two text views below that root and
 * stores them in a new instance. If any of the five views is absent, bind throws with that view's
 * resource name instead of returning.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityalertsfragmentBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout llActivityAlertsFragmentLogin;

  @NonNull
  public final ListView lvAlertsListView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView tvAlertsNoAlerts;

  @NonNull
  public final TextView tvFilterDate;

  /**
   * The constructor is private and is called only from bind after all five lookups return non-null
   * views. Each public field is therefore set once and is never null.
   */
  private ActivityalertsfragmentBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout llActivityAlertsFragmentLogin, @NonNull ListView lvAlertsListView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView tvAlertsNoAlerts,
      @NonNull TextView tvFilterDate) {
    this.rootView = rootView;
    this.llActivityAlertsFragmentLogin = llActivityAlertsFragmentLogin;
    this.lvAlertsListView = lvAlertsListView;
    this.swipeContainer = swipeContainer;
    this.tvAlertsNoAlerts = tvAlertsNoAlerts;
    this.tvFilterDate = tvFilterDate;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the FrameLayout root gets no container layout parameters and
   * remains unattached.
   */
  @NonNull
  public static ActivityalertsfragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only to produce layout parameters during inflation. The root is attached by
   * addView only when attachToParent is true, which then requires a non-null parent.
   */
  @NonNull
  public static ActivityalertsfragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activityalertsfragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityalertsfragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Checks follow field order, so with both the list view and tvFilterDate absent, the exception
    // names lv_alerts_list_view.
    missingId: {
      id = R.id.ll_activity_alerts_fragment_login;
      LinearLayout llActivityAlertsFragmentLogin = ViewBindings.findChildViewById(rootView, id);
      if (llActivityAlertsFragmentLogin == null) {
        break missingId;
      }

      id = R.id.lv_alerts_list_view;
      ListView lvAlertsListView = ViewBindings.findChildViewById(rootView, id);
      if (lvAlertsListView == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      // findChildViewById searches below the root, so the swipe container is found even when it
      // wraps the list. The inferred type casts the result to SwipeRefreshLayout, and any other
      // type under this id throws ClassCastException.
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.tv_alerts_no_alerts;
      TextView tvAlertsNoAlerts = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertsNoAlerts == null) {
        break missingId;
      }

      id = R.id.tvFilterDate;
      TextView tvFilterDate = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterDate == null) {
        break missingId;
      }

      // This cast throws ClassCastException unless the inflated root is a FrameLayout.
      return new ActivityalertsfragmentBinding((FrameLayout) rootView, llActivityAlertsFragmentLogin,
          lvAlertsListView, swipeContainer, tvAlertsNoAlerts, tvFilterDate);
    }
    // The id holds the lookup that just failed. getResourceName converts it to package:type/name,
    // so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
