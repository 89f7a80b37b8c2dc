/*
 * Holds the four views of drone_mobile_small_widget: one control image, one control label, a
 * controls row and the vehicle name. bind searches below the root for each one in turn. It stops
 * with a NullPointerException at the first missing view, so a built binding always has all four.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class DroneMobileSmallWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivWidgetControl;

  /**
   * A second LinearLayout found below the root; getRoot returns the root, not this view.
   */
  @NonNull
  public final LinearLayout llWidgetControls;

  @NonNull
  public final TextView tvWidgetControl;

  @NonNull
  public final TextView tvWidgetVehicleName;

  private DroneMobileSmallWidgetBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivWidgetControl, @NonNull LinearLayout llWidgetControls, @NonNull TextView tvWidgetControl, @NonNull TextView tvWidgetVehicleName) {
    this.rootView = rootView;
    this.ivWidgetControl = ivWidgetControl;
    this.llWidgetControls = llWidgetControls;
    this.tvWidgetControl = tvWidgetControl;
    this.tvWidgetVehicleName = tvWidgetVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DroneMobileSmallWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DroneMobileSmallWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so the parent, when given, still provides layout params; the view is
    // added afterwards only if asked, and a null parent then throws.
    View root = inflater.inflate(R.layout.drone_mobile_small_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DroneMobileSmallWidgetBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivWidgetControl, llWidgetControls, tvWidgetControl, tvWidgetVehicleName.
    // Example: if only tvWidgetControl is missing, id is R.id.tvWidgetControl at the break.
    missingId: {
      id = R.id.ivWidgetControl;
      ImageView ivWidgetControl = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetControl == null) {
        break missingId;
      }

      id = R.id.llWidgetControls;
      LinearLayout llWidgetControls = ViewBindings.findChildViewById(rootView, id);
      if (llWidgetControls == null) {
        break missingId;
      }

      id = R.id.tvWidgetControl;
      TextView tvWidgetControl = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetControl == null) {
        break missingId;
      }

      id = R.id.tvWidgetVehicleName;
      TextView tvWidgetVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetVehicleName == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view; the cast needs a LinearLayout root.
      return new DroneMobileSmallWidgetBinding((LinearLayout) rootView, ivWidgetControl, llWidgetControls, tvWidgetControl, tvWidgetVehicleName);
    }
    // Throws with the id's resource name rather than returning a partial binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
