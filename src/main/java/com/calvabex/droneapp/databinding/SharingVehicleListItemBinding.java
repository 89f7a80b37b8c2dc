/*
 * Binds one row of the sharing_vehicle_list_item layout: a remove check box, a circular vehicle
 * image, a selection radio button, a shared-vehicles header and two text lines. Each row is
 * inflated through inflate or wrapped with bind, and every one of the six children is required.
 * bind walks them in a fixed order and throws a NullPointerException naming the first missing ID,
 * so a binding it returns has all fields set.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import de.hdodenhof.circleimageview.CircleImageView;

public final class SharingVehicleListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox cbVehicleRemove;

  @NonNull
  public final CircleImageView ivVehicleImage;

  @NonNull
  public final RadioButton rbVehicleSelection;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvSharedVehiclesHeader;

  @NonNull
  public final TextView tvTitle;

  private SharingVehicleListItemBinding(@NonNull ConstraintLayout rootView, @NonNull CheckBox cbVehicleRemove, @NonNull CircleImageView ivVehicleImage, @NonNull RadioButton rbVehicleSelection, @NonNull TextView tvDesc1, @NonNull TextView tvSharedVehiclesHeader, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cbVehicleRemove = cbVehicleRemove;
    this.ivVehicleImage = ivVehicleImage;
    this.rbVehicleSelection = rbVehicleSelection;
    this.tvDesc1 = tvDesc1;
    this.tvSharedVehiclesHeader = tvSharedVehiclesHeader;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SharingVehicleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SharingVehicleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // For a RecyclerView row, callers pass the parent with attachToParent false: layout parameters
    // come from the parent, while adding the row is left to the RecyclerView.
    View root = inflater.inflate(R.layout.sharing_vehicle_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SharingVehicleListItemBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out with id set to the view not found; lookups after it are not
    // tried.
    missingId: {
      id = R.id.cbVehicleRemove;
      CheckBox cbVehicleRemove = ViewBindings.findChildViewById(rootView, id);
      if (cbVehicleRemove == null) {
        break missingId;
      }

      id = R.id.ivVehicleImage;
      CircleImageView ivVehicleImage = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleImage == null) {
        break missingId;
      }

      id = R.id.rbVehicleSelection;
      RadioButton rbVehicleSelection = ViewBindings.findChildViewById(rootView, id);
      if (rbVehicleSelection == null) {
        break missingId;
      }

      // tvDesc1, tvSharedVehiclesHeader and tvTitle are all plain TextViews, so only the ID tells
      // them apart.
      id = R.id.tvDesc1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tvSharedVehiclesHeader;
      TextView tvSharedVehiclesHeader = ViewBindings.findChildViewById(rootView, id);
      if (tvSharedVehiclesHeader == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root view is cast to ConstraintLayout; a different root element in the layout throws
      // ClassCastException here.
      return new SharingVehicleListItemBinding((ConstraintLayout) rootView, cbVehicleRemove, ivVehicleImage, rbVehicleSelection, tvDesc1, tvSharedVehiclesHeader, tvTitle);
    }
    // The missing ID becomes its resource name, such as package:id/rbVehicleSelection, for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
