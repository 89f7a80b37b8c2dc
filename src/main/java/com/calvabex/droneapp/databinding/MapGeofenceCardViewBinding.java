/*
 * Binds the views of the map geofence card layout to typed fields, so callers reach fifteen child
 * views without looking them up themselves. Both inflate overloads inflate the layout detached and
 * hand its root to bind, the one place that resolves children. bind checks each required id in
 * turn and builds the binding only when all are present. The first absent id ends the search and
 * becomes a NullPointerException naming that resource.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

/**
 * Instances come only from bind, since the constructor is private; each public field then refers
 * to a view found under the root.
 */
public final class MapGeofenceCardViewBinding implements ViewBinding {
  /**
   * Root of the card, taken in bind by casting the view it was given, and returned by getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * None of the public view fields can be null in a built binding: bind breaks out before
   * construction if any lookup returns null, so callers may use them directly.
   */
  @NonNull
  public final View dividerAddressEngine;

  @NonNull
  public final View dividerSpeedEngine;

  @NonNull
  public final View dividerSpeedShare;

  @NonNull
  public final ImageView ivMapCardProfilePic;

  @NonNull
  public final ImageView ivMapGeofenceImage;

  @NonNull
  public final ConstraintLayout rlMapGeofenceDetails;

  @NonNull
  public final ImageView shareIc;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView tvMapCardGeofenceAddress1;

  @NonNull
  public final TextView tvMapCardGeofenceAddress2;

  @NonNull
  public final TextView tvMapCardGeofenceLabel;

  @NonNull
  public final TextView tvMapCardGeofenceName;

  @NonNull
  public final TextView tvMapCardGeofenceVehiclesNumber;

  @NonNull
  public final TextView tvMapCardGeofenceVehiclesNumberTitle;

  @NonNull
  public final TextView tvMapCardVehicleSpeed;

  /**
   * Only bind calls this, after every argument has passed its null check; the constructor itself
   * stores references and checks nothing.
   */
  private MapGeofenceCardViewBinding(@NonNull RelativeLayout rootView,
      @NonNull View dividerAddressEngine, @NonNull View dividerSpeedEngine,
      @NonNull View dividerSpeedShare, @NonNull ImageView ivMapCardProfilePic,
      @NonNull ImageView ivMapGeofenceImage, @NonNull ConstraintLayout rlMapGeofenceDetails,
      @NonNull ImageView shareIc, @NonNull TextView shareTv,
      @NonNull TextView tvMapCardGeofenceAddress1, @NonNull TextView tvMapCardGeofenceAddress2,
      @NonNull TextView tvMapCardGeofenceLabel, @NonNull TextView tvMapCardGeofenceName,
      @NonNull TextView tvMapCardGeofenceVehiclesNumber,
      @NonNull TextView tvMapCardGeofenceVehiclesNumberTitle,
      @NonNull TextView tvMapCardVehicleSpeed) {
    this.rootView = rootView;
    this.dividerAddressEngine = dividerAddressEngine;
    this.dividerSpeedEngine = dividerSpeedEngine;
    this.dividerSpeedShare = dividerSpeedShare;
    this.ivMapCardProfilePic = ivMapCardProfilePic;
    this.ivMapGeofenceImage = ivMapGeofenceImage;
    this.rlMapGeofenceDetails = rlMapGeofenceDetails;
    this.shareIc = shareIc;
    this.shareTv = shareTv;
    this.tvMapCardGeofenceAddress1 = tvMapCardGeofenceAddress1;
    this.tvMapCardGeofenceAddress2 = tvMapCardGeofenceAddress2;
    this.tvMapCardGeofenceLabel = tvMapCardGeofenceLabel;
    this.tvMapCardGeofenceName = tvMapCardGeofenceName;
    this.tvMapCardGeofenceVehiclesNumber = tvMapCardGeofenceVehiclesNumber;
    this.tvMapCardGeofenceVehiclesNumberTitle = tvMapCardGeofenceVehiclesNumberTitle;
    this.tvMapCardVehicleSpeed = tvMapCardVehicleSpeed;
  }

  /**
   * Overrides ViewBinding.getRoot with the narrower RelativeLayout type so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater has nothing to build the root's layout params from, so the root's
   * layout_ attributes are dropped and the view is left unattached for the caller to place.
   */
  @NonNull
  public static MapGeofenceCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapGeofenceCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent but is told not to attach, so layout params are built for parent
    // while attaching is left to the flag below; attachToParent true with a null parent fails with
    // a NullPointerException at addView.
    View root = inflater.inflate(R.layout.map_geofence_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the optional addView, so a layout missing a required view throws only once
    // the root is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static MapGeofenceCardViewBinding bind(@NonNull View rootView) {
    // Set before every lookup, so after a break it still holds the id of the view that was not
    // found.
    int id;
    // Lookups follow a fixed order and stop at the first miss; if share_ic and share_tv were both
    // absent, only share_ic would be reported because it is checked first.
    missingId: {
      id = R.id.divider_address_engine;
      View dividerAddressEngine = ViewBindings.findChildViewById(rootView, id);
      if (dividerAddressEngine == null) {
        break missingId;
      }

      id = R.id.divider_speed_engine;
      View dividerSpeedEngine = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpeedEngine == null) {
        break missingId;
      }

      id = R.id.divider_speed_share;
      View dividerSpeedShare = ViewBindings.findChildViewById(rootView, id);
      if (dividerSpeedShare == null) {
        break missingId;
      }

      id = R.id.iv_map_card_profile_pic;
      ImageView ivMapCardProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCardProfilePic == null) {
        break missingId;
      }

      id = R.id.iv_map_geofence_image;
      ImageView ivMapGeofenceImage = ViewBindings.findChildViewById(rootView, id);
      if (ivMapGeofenceImage == null) {
        break missingId;
      }

      id = R.id.rl_map_geofence_details;
      ConstraintLayout rlMapGeofenceDetails = ViewBindings.findChildViewById(rootView, id);
      if (rlMapGeofenceDetails == null) {
        break missingId;
      }

      id = R.id.share_ic;
      ImageView shareIc = ViewBindings.findChildViewById(rootView, id);
      if (shareIc == null) {
        break missingId;
      }

      id = R.id.share_tv;
      TextView shareTv = ViewBindings.findChildViewById(rootView, id);
      if (shareTv == null) {
        break missingId;
      }

      id = R.id.tv_map_card_geofence_address_1;
      TextView tvMapCardGeofenceAddress1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardGeofenceAddress1 == null) {
        break missingId;
      }

      id = R.id.tv_map_card_geofence_address_2;
      TextView tvMapCardGeofenceAddress2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardGeofenceAddress2 == null) {
        break missingId;
      }

      id = R.id.tv_map_card_geofence_label;
      TextView tvMapCardGeofenceLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardGeofenceLabel == null) {
        break missingId;
      }

      id = R.id.tv_map_card_geofence_name;
      TextView tvMapCardGeofenceName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardGeofenceName == null) {
        break missingId;
      }

      id = R.id.tv_map_card_geofence_vehicles_number;
      TextView tvMapCardGeofenceVehiclesNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardGeofenceVehiclesNumber == null) {
        break missingId;
      }

      id = R.id.tv_map_card_geofence_vehicles_number_title;
      TextView tvMapCardGeofenceVehiclesNumberTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardGeofenceVehiclesNumberTitle == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_speed;
      TextView tvMapCardVehicleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleSpeed == null) {
        break missingId;
      }

      // The cast is reached only after all fifteen lookups succeed; a root of another type then
      // throws ClassCastException instead of the missing-view error.
      return new MapGeofenceCardViewBinding((RelativeLayout) rootView, dividerAddressEngine,
          dividerSpeedEngine, dividerSpeedShare, ivMapCardProfilePic, ivMapGeofenceImage,
          rlMapGeofenceDetails, shareIc, shareTv, tvMapCardGeofenceAddress1,
          tvMapCardGeofenceAddress2, tvMapCardGeofenceLabel, tvMapCardGeofenceName,
          tvMapCardGeofenceVehiclesNumber, tvMapCardGeofenceVehiclesNumberTitle,
          tvMapCardVehicleSpeed);
    }
    // Reached only through a break. The message carries the full resource name in
    // package:type/entry form, e.g. "com.calvabex.droneapp:id/share_tv".
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here keeps bind's @NonNull result: a caller gets either a full binding or an
    // exception, never null or a partial binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
