/*
 * Binds a RelativeLayout row layout to typed references. inflate builds the tree from
 * R.layout.activitychildrow and passes the root to bind. bind finds three images, three text views
 * and four plain views below the root, and it reuses the root itself as the vehicle-group layout.
 * It then returns all of them in one instance. The first absent view ends bind with an exception
 * naming its id, so a caller never gets a partly filled binding.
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

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every public field is final and is set once by the private constructor, which only bind calls.
 * Two fields, rlAcivityvehiclegroup and the private rootView, always refer to the same object.
 */
public final class ActivitychildrowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivActivitychildrowDetailindicator;

  @NonNull
  public final CircleImageView ivActivitychildrowUserProfileImage;

  @NonNull
  public final CircleImageView ivActivitychildrowVehicleprofileimage;

  /**
   * Holds the same object that getRoot returns, because bind assigns the root itself here instead
   * of searching for a child.
   */
  @NonNull
  public final RelativeLayout rlAcivityvehiclegroup;

  @NonNull
  public final TextView tvActivitychildrowLastreportedactionstatus;

  @NonNull
  public final TextView tvActivitychildrowLastreportedtime;

  @NonNull
  public final TextView tvActivitychildrowVehiclename;

  /**
   * The four guide and separator fields are typed as plain View. Their lookups accept any kind of
   * view with the matching id and fail only when the view is absent.
   */
  @NonNull
  public final View viewActivitychildrowBottomGuide;

  @NonNull
  public final View viewActivitychildrowGroupSeparator;

  @NonNull
  public final View viewActivitychildrowSeparator;

  @NonNull
  public final View viewActivitychildrowTopGuide;

  /**
   * The root is passed twice, once as rootView and once as rlAcivityvehiclegroup. Changing either
   * parameter's source in bind would make the two fields diverge.
   */
  private ActivitychildrowBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivActivitychildrowDetailindicator,
      @NonNull CircleImageView ivActivitychildrowUserProfileImage,
      @NonNull CircleImageView ivActivitychildrowVehicleprofileimage,
      @NonNull RelativeLayout rlAcivityvehiclegroup,
      @NonNull TextView tvActivitychildrowLastreportedactionstatus,
      @NonNull TextView tvActivitychildrowLastreportedtime,
      @NonNull TextView tvActivitychildrowVehiclename, @NonNull View viewActivitychildrowBottomGuide,
      @NonNull View viewActivitychildrowGroupSeparator, @NonNull View viewActivitychildrowSeparator,
      @NonNull View viewActivitychildrowTopGuide) {
    this.rootView = rootView;
    this.ivActivitychildrowDetailindicator = ivActivitychildrowDetailindicator;
    this.ivActivitychildrowUserProfileImage = ivActivitychildrowUserProfileImage;
    this.ivActivitychildrowVehicleprofileimage = ivActivitychildrowVehicleprofileimage;
    this.rlAcivityvehiclegroup = rlAcivityvehiclegroup;
    this.tvActivitychildrowLastreportedactionstatus = tvActivitychildrowLastreportedactionstatus;
    this.tvActivitychildrowLastreportedtime = tvActivitychildrowLastreportedtime;
    this.tvActivitychildrowVehiclename = tvActivitychildrowVehiclename;
    this.viewActivitychildrowBottomGuide = viewActivitychildrowBottomGuide;
    this.viewActivitychildrowGroupSeparator = viewActivitychildrowGroupSeparator;
    this.viewActivitychildrowSeparator = viewActivitychildrowSeparator;
    this.viewActivitychildrowTopGuide = viewActivitychildrowTopGuide;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the row root gets no container layout parameters. That matters
   * when rows are placed in a list that expects its own parameters.
   */
  @NonNull
  public static ActivitychildrowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only shapes layout parameters during inflation. attachToParent true adds the root
   * through addView and needs a non-null parent. A list adapter would normally pass its parent
   * with false and let the list attach the row.
   */
  @NonNull
  public static ActivitychildrowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activitychildrow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitychildrowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Lookups run in field order. For example, if the user profile image and the top guide are
    // both absent, the exception names iv_activitychildrow_user_profile_image.
    missingId: {
      id = R.id.iv_activitychildrow_detailindicator;
      ImageView ivActivitychildrowDetailindicator = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitychildrowDetailindicator == null) {
        break missingId;
      }

      id = R.id.iv_activitychildrow_user_profile_image;
      // The inferred type casts this lookup to CircleImageView. A plain ImageView with this id
      // throws ClassCastException instead of being reported as missing.
      CircleImageView ivActivitychildrowUserProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitychildrowUserProfileImage == null) {
        break missingId;
      }

      id = R.id.iv_activitychildrow_vehicleprofileimage;
      CircleImageView ivActivitychildrowVehicleprofileimage = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitychildrowVehicleprofileimage == null) {
        break missingId;
      }

      // No lookup and no null check happen for this field. The root is cast and reused, so it can
      // never cause the missing-view exception, but a root that is not a RelativeLayout throws
      // ClassCastException here, before the remaining lookups run.
      RelativeLayout rlAcivityvehiclegroup = (RelativeLayout) rootView;

      // The id variable has not changed since the previous lookup, and the step above cannot break
      // out of the block, so the failure path only ever sees ids that were actually searched.
      id = R.id.tv_activitychildrow_lastreportedactionstatus;
      TextView tvActivitychildrowLastreportedactionstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitychildrowLastreportedactionstatus == null) {
        break missingId;
      }

      id = R.id.tv_activitychildrow_lastreportedtime;
      TextView tvActivitychildrowLastreportedtime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitychildrowLastreportedtime == null) {
        break missingId;
      }

      id = R.id.tv_activitychildrow_vehiclename;
      TextView tvActivitychildrowVehiclename = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitychildrowVehiclename == null) {
        break missingId;
      }

      id = R.id.view_activitychildrow_bottom_guide;
      // Typed as plain View, so whatever view carries this id is accepted. Only its absence breaks
      // out of the block.
      View viewActivitychildrowBottomGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewActivitychildrowBottomGuide == null) {
        break missingId;
      }

      id = R.id.view_activitychildrow_group_separator;
      View viewActivitychildrowGroupSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewActivitychildrowGroupSeparator == null) {
        break missingId;
      }

      id = R.id.view_activitychildrow_separator;
      View viewActivitychildrowSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewActivitychildrowSeparator == null) {
        break missingId;
      }

      id = R.id.view_activitychildrow_top_guide;
      View viewActivitychildrowTopGuide = ViewBindings.findChildViewById(rootView, id);
      if (viewActivitychildrowTopGuide == null) {
        break missingId;
      }

      // The root is cast again to RelativeLayout. By this point the earlier cast has already
      // succeeded, so this cast cannot fail.
      return new ActivitychildrowBinding((RelativeLayout) rootView,
          ivActivitychildrowDetailindicator, ivActivitychildrowUserProfileImage,
          ivActivitychildrowVehicleprofileimage, rlAcivityvehiclegroup,
          tvActivitychildrowLastreportedactionstatus, tvActivitychildrowLastreportedtime,
          tvActivitychildrowVehiclename, viewActivitychildrowBottomGuide,
          viewActivitychildrowGroupSeparator, viewActivitychildrowSeparator,
          viewActivitychildrowTopGuide);
    }
    // The id is the last lookup attempted, the one that returned null. getResourceName turns it
    // into package:type/name, so the message names the missing child rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
