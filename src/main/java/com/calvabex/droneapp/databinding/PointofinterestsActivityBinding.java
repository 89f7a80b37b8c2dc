/*
 * Gives typed access to the pointofinterests_activity layout: a LinearLayout root holding a
 * ListView and a ProgressBar. inflate loads the layout detached, optionally adds it to a parent
 * and passes the root to bind, which finds the list first and then the progress bar. If either is
 * absent, bind throws naming the first missing one, so the order of the lookups decides the
 * message when both are gone.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PointofinterestsActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ListView lvPointsOfInterests;

  @NonNull
  public final ProgressBar pbPointsOfInterests;

  private PointofinterestsActivityBinding(@NonNull LinearLayout rootView,
      @NonNull ListView lvPointsOfInterests, @NonNull ProgressBar pbPointsOfInterests) {
    this.rootView = rootView;
    this.lvPointsOfInterests = lvPointsOfInterests;
    this.pbPointsOfInterests = pbPointsOfInterests;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PointofinterestsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PointofinterestsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; it must be non-null when attachToParent is true,
    // because addView is then called on it.
    View root = inflater.inflate(R.layout.pointofinterests_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PointofinterestsActivityBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // id is reassigned before each lookup so that, on break, it names the view that failed; e.g. a
    // layout missing both views reports lv_points_of_interests.
    missingId: {
      id = R.id.lv_points_of_interests;
      ListView lvPointsOfInterests = ViewBindings.findChildViewById(rootView, id);
      if (lvPointsOfInterests == null) {
        break missingId;
      }

      id = R.id.pb_points_of_interests;
      ProgressBar pbPointsOfInterests = ViewBindings.findChildViewById(rootView, id);
      if (pbPointsOfInterests == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException.
      return new PointofinterestsActivityBinding((LinearLayout) rootView, lvPointsOfInterests,
          pbPointsOfInterests);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
