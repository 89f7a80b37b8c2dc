/*
 * Binds one geofence vehicle-access row layout, with its three checkboxes, their containers, a
 * round image and three texts, to typed fields rooted at a RelativeLayout. inflate loads the
 * layout and calls bind, which looks up all ten children in order and throws on the first one
 * absent. The caller must then fill the views; nothing here sets text, images or checkbox state,
 * and no listeners are attached.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class GeofenceVehicleAccessListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbAddEditPoiEnable;

  @NonNull
  public final CheckBox cbAddEditPoiEnter;

  @NonNull
  public final CheckBox cbAddEditPoiExit;

  /**
   * CircleImageView comes from the hdodenhof library; it is an ImageView subclass that draws its
   * image clipped to a circle.
   */
  @NonNull
  public final CircleImageView ivGeofenceVehicleAccess;

  @NonNull
  public final LinearLayout llAddEditPoiEnable;

  @NonNull
  public final LinearLayout llAddEditPoiEnterExit;

  @NonNull
  public final LinearLayout llEnterExitAlert;

  @NonNull
  public final TextView tvAlertSupportDescription;

  @NonNull
  public final TextView tvGeofenceVehicleInfo;

  @NonNull
  public final TextView tvGeofenceVehicleName;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private GeofenceVehicleAccessListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox cbAddEditPoiEnable, @NonNull CheckBox cbAddEditPoiEnter,
      @NonNull CheckBox cbAddEditPoiExit, @NonNull CircleImageView ivGeofenceVehicleAccess,
      @NonNull LinearLayout llAddEditPoiEnable, @NonNull LinearLayout llAddEditPoiEnterExit,
      @NonNull LinearLayout llEnterExitAlert, @NonNull TextView tvAlertSupportDescription,
      @NonNull TextView tvGeofenceVehicleInfo, @NonNull TextView tvGeofenceVehicleName) {
    this.rootView = rootView;
    this.cbAddEditPoiEnable = cbAddEditPoiEnable;
    this.cbAddEditPoiEnter = cbAddEditPoiEnter;
    this.cbAddEditPoiExit = cbAddEditPoiExit;
    this.ivGeofenceVehicleAccess = ivGeofenceVehicleAccess;
    this.llAddEditPoiEnable = llAddEditPoiEnable;
    this.llAddEditPoiEnterExit = llAddEditPoiEnterExit;
    this.llEnterExitAlert = llEnterExitAlert;
    this.tvAlertSupportDescription = tvAlertSupportDescription;
    this.tvGeofenceVehicleInfo = tvGeofenceVehicleInfo;
    this.tvGeofenceVehicleName = tvGeofenceVehicleName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GeofenceVehicleAccessListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are dropped; a row placed in a list should use
    // the three-argument form so it gets the list's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GeofenceVehicleAccessListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent but not attaching lets the root get params for that container. When
    // a RecyclerView hosts the row, pass attachToParent as false, because RecyclerView adds item
    // views itself and rejects a view that already has a parent.
    View root = inflater.inflate(R.layout.geofence_vehicle_access_list_item, parent, false);
    if (attachToParent) {
      // Passing true with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GeofenceVehicleAccessListItemBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // Lookups run from cb_add_edit_poi_enable to tv_geofence_vehicle_name. If only
    // tv_geofence_vehicle_name is missing, nine lookups succeed, the tenth breaks, and id names
    // that last view.
    missingId: {
      id = R.id.cb_add_edit_poi_enable;
      CheckBox cbAddEditPoiEnable = ViewBindings.findChildViewById(rootView, id);
      if (cbAddEditPoiEnable == null) {
        break missingId;
      }

      id = R.id.cb_add_edit_poi_enter;
      CheckBox cbAddEditPoiEnter = ViewBindings.findChildViewById(rootView, id);
      if (cbAddEditPoiEnter == null) {
        break missingId;
      }

      id = R.id.cb_add_edit_poi_exit;
      CheckBox cbAddEditPoiExit = ViewBindings.findChildViewById(rootView, id);
      if (cbAddEditPoiExit == null) {
        break missingId;
      }

      id = R.id.iv_geofence_vehicle_access;
      CircleImageView ivGeofenceVehicleAccess = ViewBindings.findChildViewById(rootView, id);
      if (ivGeofenceVehicleAccess == null) {
        break missingId;
      }

      id = R.id.ll_add_edit_poi_enable;
      LinearLayout llAddEditPoiEnable = ViewBindings.findChildViewById(rootView, id);
      if (llAddEditPoiEnable == null) {
        break missingId;
      }

      id = R.id.ll_add_edit_poi_enter_exit;
      LinearLayout llAddEditPoiEnterExit = ViewBindings.findChildViewById(rootView, id);
      if (llAddEditPoiEnterExit == null) {
        break missingId;
      }

      id = R.id.ll_enter_exit_alert;
      LinearLayout llEnterExitAlert = ViewBindings.findChildViewById(rootView, id);
      if (llEnterExitAlert == null) {
        break missingId;
      }

      id = R.id.tv_alert_support_description;
      TextView tvAlertSupportDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvAlertSupportDescription == null) {
        break missingId;
      }

      id = R.id.tv_geofence_vehicle_info;
      TextView tvGeofenceVehicleInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceVehicleInfo == null) {
        break missingId;
      }

      id = R.id.tv_geofence_vehicle_name;
      TextView tvGeofenceVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvGeofenceVehicleName == null) {
        break missingId;
      }

      // The cast requires the row's root to be a RelativeLayout; any other root type throws
      // ClassCastException at this point.
      return new GeofenceVehicleAccessListItemBinding((RelativeLayout) rootView, cbAddEditPoiEnable,
          cbAddEditPoiEnter, cbAddEditPoiExit, ivGeofenceVehicleAccess, llAddEditPoiEnable,
          llAddEditPoiEnterExit, llEnterExitAlert, tvAlertSupportDescription, tvGeofenceVehicleInfo,
          tvGeofenceVehicleName);
    }
    // The numeric ID becomes a package:id/name string, so the exception names the view rather than
    // an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
