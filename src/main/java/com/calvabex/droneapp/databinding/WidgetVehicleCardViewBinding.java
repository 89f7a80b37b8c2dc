/*
 * Binds sixteen views of the widget_vehicle_card_view layout to final fields: a CircleImageView, a
 * RelativeLayout, three plain views, and several text and image views. inflate attaches the
 * layout's views to the given parent and passes that parent to bind, which searches its
 * descendants one ID at a time in declaration order. Construction is private, so every instance
 * comes from bind with all sixteen fields non-null; if any lookup fails, bind throws a
 * NullPointerException naming that ID instead.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class WidgetVehicleCardViewBinding implements ViewBinding {
  /**
   * Held privately and exposed through getRoot; after inflate it is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView directionIc;

  @NonNull
  public final TextView directionTv;

  /**
   * The three divider fields are typed as plain View, so any view class with these IDs is
   * accepted.
   */
  @NonNull
  public final View dividerAddressEngine;

  @NonNull
  public final View dividerSpeedEngine;

  @NonNull
  public final View dividerSpeedShare;

  /**
   * Found by the same generic lookup; a view with this ID but of another class fails with
   * ClassCastException at its assignment in bind.
   */
  @NonNull
  public final CircleImageView ivMapCardProfilePic;

  /**
   * Bound as a RelativeLayout; shareIc and shareTv are looked up separately from rootView, not
   * from inside this container.
   */
  @NonNull
  public final RelativeLayout rlMapsMoreInfoShare;

  @NonNull
  public final ImageView shareIc;

  @NonNull
  public final TextView shareTv;

  @NonNull
  public final TextView tvMapCardLastReportTime;

  @NonNull
  public final TextView tvMapCardVehicleAddress;

  @NonNull
  public final TextView tvMapCardVehicleEngine;

  @NonNull
  public final TextView tvMapCardVehicleEngineStatus;

  @NonNull
  public final TextView tvMapCardVehicleName;

  @NonNull
  public final TextView tvMapCardVehicleSpeed;

  @NonNull
  public final TextView tvMapCardVehicleSpeedStatus;

  /**
   * Private so instances come only from bind, which passes each view in the same order as the
   * parameters.
   */
  private WidgetVehicleCardViewBinding(@NonNull View rootView, @NonNull ImageView directionIc,
      @NonNull TextView directionTv, @NonNull View dividerAddressEngine,
      @NonNull View dividerSpeedEngine, @NonNull View dividerSpeedShare,
      @NonNull CircleImageView ivMapCardProfilePic, @NonNull RelativeLayout rlMapsMoreInfoShare,
      @NonNull ImageView shareIc, @NonNull TextView shareTv,
      @NonNull TextView tvMapCardLastReportTime, @NonNull TextView tvMapCardVehicleAddress,
      @NonNull TextView tvMapCardVehicleEngine, @NonNull TextView tvMapCardVehicleEngineStatus,
      @NonNull TextView tvMapCardVehicleName, @NonNull TextView tvMapCardVehicleSpeed,
      @NonNull TextView tvMapCardVehicleSpeedStatus) {
    this.rootView = rootView;
    this.directionIc = directionIc;
    this.directionTv = directionTv;
    this.dividerAddressEngine = dividerAddressEngine;
    this.dividerSpeedEngine = dividerSpeedEngine;
    this.dividerSpeedShare = dividerSpeedShare;
    this.ivMapCardProfilePic = ivMapCardProfilePic;
    this.rlMapsMoreInfoShare = rlMapsMoreInfoShare;
    this.shareIc = shareIc;
    this.shareTv = shareTv;
    this.tvMapCardLastReportTime = tvMapCardLastReportTime;
    this.tvMapCardVehicleAddress = tvMapCardVehicleAddress;
    this.tvMapCardVehicleEngine = tvMapCardVehicleEngine;
    this.tvMapCardVehicleEngineStatus = tvMapCardVehicleEngineStatus;
    this.tvMapCardVehicleName = tvMapCardVehicleName;
    this.tvMapCardVehicleSpeed = tvMapCardVehicleSpeed;
    this.tvMapCardVehicleSpeedStatus = tvMapCardVehicleSpeedStatus;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the view bind was given; for inflate that is the parent, not a fresh layout root.
    return rootView;
  }

  @NonNull
  public static WidgetVehicleCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check so a null parent throws with the message "parent" before inflation starts.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Because the views are attached to parent, repeated calls on the same parent add the layout's
    // views again.
    inflater.inflate(R.layout.widget_vehicle_card_view, parent);
    return bind(parent);
  }

  @NonNull
  public static WidgetVehicleCardViewBinding bind(@NonNull View rootView) {
    // Updated before each lookup so the code after the labeled block knows which ID failed.
    int id;
    missingId: {
      // The sixteen lookups run in declaration order; the first missing one ends the block, and
      // later IDs are never searched.
      id = R.id.direction_ic;
      ImageView directionIc = ViewBindings.findChildViewById(rootView, id);
      if (directionIc == null) {
        break missingId;
      }

      id = R.id.direction_tv;
      TextView directionTv = ViewBindings.findChildViewById(rootView, id);
      if (directionTv == null) {
        break missingId;
      }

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
      // The generic return type lets the result be assigned as CircleImageView without a written
      // cast.
      CircleImageView ivMapCardProfilePic = ViewBindings.findChildViewById(rootView, id);
      if (ivMapCardProfilePic == null) {
        break missingId;
      }

      id = R.id.rl_maps_more_info_share;
      RelativeLayout rlMapsMoreInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (rlMapsMoreInfoShare == null) {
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

      id = R.id.tv_map_card_last_report_time;
      TextView tvMapCardLastReportTime = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardLastReportTime == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_address;
      TextView tvMapCardVehicleAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleAddress == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_engine;
      TextView tvMapCardVehicleEngine = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleEngine == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_engine_status;
      TextView tvMapCardVehicleEngineStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleEngineStatus == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_name;
      TextView tvMapCardVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_speed;
      TextView tvMapCardVehicleSpeed = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleSpeed == null) {
        break missingId;
      }

      id = R.id.tv_map_card_vehicle_speed_status;
      TextView tvMapCardVehicleSpeedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvMapCardVehicleSpeedStatus == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views.
      return new WidgetVehicleCardViewBinding(rootView, directionIc, directionTv,
          dividerAddressEngine, dividerSpeedEngine, dividerSpeedShare, ivMapCardProfilePic,
          rlMapsMoreInfoShare, shareIc, shareTv, tvMapCardLastReportTime, tvMapCardVehicleAddress,
          tvMapCardVehicleEngine, tvMapCardVehicleEngineStatus, tvMapCardVehicleName,
          tvMapCardVehicleSpeed, tvMapCardVehicleSpeedStatus);
    }
    // getResourceName turns the numeric ID into its resource name; e.g. a missing share_tv gives a
    // name ending in id/share_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
