/*
 * Binds the parking mode details dialog layout, whose root is a ScrollView, to typed view
 * references. inflate builds the tree from R.layout.dashcam_parking_mode_details_dialog and passes
 * its root to bind. bind looks up four children by ID and stores them in final fields through the
 * private constructor. If any child is absent, bind throws instead of returning a partial binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.NonScrollableRecyclerView;

public final class DashcamParkingModeDetailsDialogBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnGotIt;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final NonScrollableRecyclerView rvFeatureList;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private, so instances come only from bind, with every child already verified.
   */
  private DashcamParkingModeDetailsDialogBinding(@NonNull ScrollView rootView,
      @NonNull Button btnGotIt, @NonNull ImageView ivIcon,
      @NonNull NonScrollableRecyclerView rvFeatureList, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnGotIt = btnGotIt;
    this.ivIcon = ivIcon;
    this.rvFeatureList = rvFeatureList;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamParkingModeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DashcamParkingModeDetailsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the inflated root as the return value. If attachToParent is true
    // and parent is null, the call to addView throws.
    View root = inflater.inflate(R.layout.dashcam_parking_mode_details_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamParkingModeDetailsDialogBinding bind(@NonNull View rootView) {
    int id;
    // The first null lookup breaks out with id still set to that view's ID, and the later lookups
    // are skipped.
    missingId: {
      id = R.id.btnGotIt;
      Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
      if (btnGotIt == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.rvFeatureList;
      NonScrollableRecyclerView rvFeatureList = ViewBindings.findChildViewById(rootView, id);
      if (rvFeatureList == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // A root that is not a ScrollView makes this cast throw ClassCastException.
      return new DashcamParkingModeDetailsDialogBinding((ScrollView) rootView, btnGotIt, ivIcon,
          rvFeatureList, tvTitle);
    }
    // For example, if ivIcon is absent, btnGotIt was found first, and the message names the ivIcon
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
