/*
 * Holds the views of drone_mobile_full_widget: a vehicle image and name, a controls frame, and
 * three numbered image views and text views. inflate creates the view tree, and bind finds all
 * nine views below the root. bind fails with a NullPointerException naming the first id it cannot
 * find, so a built binding has no null field.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * getRoot returns the LinearLayout handed to the constructor, which is the same view that bind
 * received.
 */
public final class DroneMobileFullWidgetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout flWidgetControls;

  @NonNull
  public final ImageView ivVehicleImage;

  /**
   * The numbered views are separate fields, not a list, so any code filling them addresses 1, 2
   * and 3 by name.
   */
  @NonNull
  public final ImageView ivWidgetControls1;

  @NonNull
  public final ImageView ivWidgetControls2;

  @NonNull
  public final ImageView ivWidgetControls3;

  @NonNull
  public final TextView tvWidgetControls1;

  @NonNull
  public final TextView tvWidgetControls2;

  @NonNull
  public final TextView tvWidgetControls3;

  @NonNull
  public final TextView tvWidgetVehicleName;

  /**
   * Private: reached only from bind, once all nine views are found.
   */
  private DroneMobileFullWidgetBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout flWidgetControls, @NonNull ImageView ivVehicleImage, @NonNull ImageView ivWidgetControls1, @NonNull ImageView ivWidgetControls2, @NonNull ImageView ivWidgetControls3, @NonNull TextView tvWidgetControls1, @NonNull TextView tvWidgetControls2, @NonNull TextView tvWidgetControls3, @NonNull TextView tvWidgetVehicleName) {
    this.rootView = rootView;
    this.flWidgetControls = flWidgetControls;
    this.ivVehicleImage = ivVehicleImage;
    this.ivWidgetControls1 = ivWidgetControls1;
    this.ivWidgetControls2 = ivWidgetControls2;
    this.ivWidgetControls3 = ivWidgetControls3;
    this.tvWidgetControls1 = tvWidgetControls1;
    this.tvWidgetControls2 = tvWidgetControls2;
    this.tvWidgetControls3 = tvWidgetControls3;
    this.tvWidgetVehicleName = tvWidgetVehicleName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DroneMobileFullWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. The view is created unattached, and its root layout_
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DroneMobileFullWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attachToParent is true. The view is then added here, so
    // a true flag with a null parent throws.
    View root = inflater.inflate(R.layout.drone_mobile_full_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DroneMobileFullWidgetBinding bind(@NonNull View rootView) {
    int id;
    // id is overwritten before each of the nine lookups. If everything except ivWidgetControls2
    // and tvWidgetVehicleName is present, the break happens at ivWidgetControls2, and the message
    // names only it.
    missingId: {
      id = R.id.flWidgetControls;
      FrameLayout flWidgetControls = ViewBindings.findChildViewById(rootView, id);
      if (flWidgetControls == null) {
        break missingId;
      }

      id = R.id.ivVehicleImage;
      ImageView ivVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleImage == null) {
        break missingId;
      }

      id = R.id.ivWidgetControls1;
      ImageView ivWidgetControls1 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetControls1 == null) {
        break missingId;
      }

      id = R.id.ivWidgetControls2;
      ImageView ivWidgetControls2 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetControls2 == null) {
        break missingId;
      }

      id = R.id.ivWidgetControls3;
      ImageView ivWidgetControls3 = ViewBindings.findChildViewById(rootView, id);
      if (ivWidgetControls3 == null) {
        break missingId;
      }

      id = R.id.tvWidgetControls1;
      TextView tvWidgetControls1 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetControls1 == null) {
        break missingId;
      }

      id = R.id.tvWidgetControls2;
      TextView tvWidgetControls2 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetControls2 == null) {
        break missingId;
      }

      id = R.id.tvWidgetControls3;
      TextView tvWidgetControls3 = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetControls3 == null) {
        break missingId;
      }

      id = R.id.tvWidgetVehicleName;
      TextView tvWidgetVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvWidgetVehicleName == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type makes this cast throw ClassCastException.
      return new DroneMobileFullWidgetBinding((LinearLayout) rootView, flWidgetControls, ivVehicleImage, ivWidgetControls1, ivWidgetControls2, ivWidgetControls3, tvWidgetControls1, tvWidgetControls2, tvWidgetControls3, tvWidgetVehicleName);
    }
    // Converts the numeric id to its resource name so the exception says which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
