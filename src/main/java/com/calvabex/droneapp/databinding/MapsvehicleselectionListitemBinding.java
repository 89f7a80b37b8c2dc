/*
 * Binds one list row for choosing a vehicle on the map: a check box, a vehicle name label and a
 * group layout, all under a RelativeLayout root. bind looks up three children in order, reuses the
 * root itself as rlMvsVehicleselected, and throws naming the first absent ID.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MapsvehicleselectionListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as CheckBox, so the layout's view with this ID must be a CheckBox or a subclass for the
   * lookup in bind to succeed.
   */
  @NonNull
  public final CheckBox ivMvsVehicleselected;

  @NonNull
  public final RelativeLayout rlMvsGroup;

  @NonNull
  public final RelativeLayout rlMvsVehicleselected;

  @NonNull
  public final TextView tvMvsVehiclename;

  private MapsvehicleselectionListitemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox ivMvsVehicleselected, @NonNull RelativeLayout rlMvsGroup,
      @NonNull RelativeLayout rlMvsVehicleselected, @NonNull TextView tvMvsVehiclename) {
    this.rootView = rootView;
    this.ivMvsVehicleselected = ivMvsVehicleselected;
    this.rlMvsGroup = rlMvsGroup;
    this.rlMvsVehicleselected = rlMvsVehicleselected;
    this.tvMvsVehiclename = tvMvsVehiclename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapsvehicleselectionListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapsvehicleselectionListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only supplies layout parameters; attaching happens below and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.mapsvehicleselection_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapsvehicleselectionListitemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_mvs_vehicleselected;
      CheckBox ivMvsVehicleselected = ViewBindings.findChildViewById(rootView, id);
      if (ivMvsVehicleselected == null) {
        break missingId;
      }

      id = R.id.rl_mvs_group;
      RelativeLayout rlMvsGroup = ViewBindings.findChildViewById(rootView, id);
      if (rlMvsGroup == null) {
        break missingId;
      }

      // rlMvsVehicleselected is the root itself, taken by a cast instead of a lookup, so it can
      // never be the reported missing view.
      RelativeLayout rlMvsVehicleselected = (RelativeLayout) rootView;

      id = R.id.tv_mvs_vehiclename;
      TextView tvMvsVehiclename = ViewBindings.findChildViewById(rootView, id);
      if (tvMvsVehiclename == null) {
        break missingId;
      }

      // The root is passed twice, as rootView and as rlMvsVehicleselected, so both refer to one
      // object.
      return new MapsvehicleselectionListitemBinding((RelativeLayout) rootView, ivMvsVehicleselected,
          rlMvsGroup, rlMvsVehicleselected, tvMvsVehiclename);
    }
    // Example: if tv_mvs_vehiclename is absent, id holds R.id.tv_mvs_vehiclename and its full
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
