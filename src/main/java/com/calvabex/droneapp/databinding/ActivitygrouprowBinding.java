/*
 * Binds the group row layout, a RelativeLayout root holding an indicator image, a name text and a
 * divider view. inflate builds the tree and passes it to bind. bind checks the three children by
 * id and, if one is absent, throws with that child's resource name.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivitygrouprowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivitygroupGroupindicator;

  /**
   * Refers to the same object as rootView. bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final RelativeLayout rlAcivityvehiclegroup;

  @NonNull
  public final TextView tvActivitygroupName;

  @NonNull
  public final View viewActivityGroupDivider;

  private ActivitygrouprowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivitygroupGroupindicator,
      @NonNull RelativeLayout rlAcivityvehiclegroup, @NonNull TextView tvActivitygroupName,
      @NonNull View viewActivityGroupDivider) {
    this.rootView = rootView;
    this.ivActivitygroupGroupindicator = ivActivitygroupGroupindicator;
    this.rlAcivityvehiclegroup = rlAcivityvehiclegroup;
    this.tvActivitygroupName = tvActivitygroupName;
    this.viewActivityGroupDivider = viewActivityGroupDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitygrouprowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitygrouprowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params to the inflater. Attaching happens manually below,
    // and only when asked.
    View root = inflater.inflate(R.layout.activitygrouprow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitygrouprowBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.iv_activitygroup_groupindicator;
      ImageView ivActivitygroupGroupindicator = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitygroupGroupindicator == null) {
        break missingId;
      }

      // findChildViewById does not examine the root itself, so this field is just the cast root.
      // No null check is needed, and id keeps the previous value because no lookup happens here.
      RelativeLayout rlAcivityvehiclegroup = (RelativeLayout) rootView;

      id = R.id.tv_activitygroup_name;
      TextView tvActivitygroupName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitygroupName == null) {
        break missingId;
      }

      id = R.id.view_activity_group_divider;
      View viewActivityGroupDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityGroupDivider == null) {
        break missingId;
      }

      // Both root arguments are the same cast object; a root that is not a RelativeLayout throws
      // ClassCastException.
      return new ActivitygrouprowBinding((RelativeLayout) rootView, ivActivitygroupGroupindicator,
          rlAcivityvehiclegroup, tvActivitygroupName, viewActivityGroupDivider);
    }
    // id still holds the value set just before the failed lookup, so the message names that child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
