/*
 * Gives typed access to the views of the activity_event_details_fragment layout. bind, reached
 * directly or through either inflate overload, resolves twelve child views by id in a fixed order
 * and builds the binding only once all are found. The root itself is stored twice, as rootView and
 * as rlAcivitydetail, and is never looked up. A missing child ends bind with a
 * NullPointerException naming the first absent id, so a constructed binding has no null fields.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityEventDetailsFragmentBinding implements ViewBinding {
  /**
   * The root view; getRoot returns it, and it is the same object as rlAcivitydetail.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvActivityMap;

  @NonNull
  public final ImageView ivActivitydeatilLocationicon;

  @NonNull
  public final LinearLayout llActivityMoreInfoShare;

  /**
   * The root layout under a second name, taken from the root itself rather than found by id, so it
   * can never be reported as missing.
   */
  @NonNull
  public final ConstraintLayout rlAcivitydetail;

  @NonNull
  public final ImageView shareIc;

  @NonNull
  public final TextView shareTv;

  /**
   * Typed only as View, so the lookup succeeds for a view of any class carrying this id.
   */
  @NonNull
  public final View spAddressShare;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvActivitydetailActionstatus;

  @NonNull
  public final TextView tvActivitydetailAddress;

  @NonNull
  public final TextView tvActivitydetailDatetime;

  @NonNull
  public final TextView tvActivitydetailVehiclename;

  /**
   * Typed as plain View like spAddressShare, so any view with this id satisfies the lookup.
   */
  @NonNull
  public final View viewActivitydetailBelowdatetime;

  /**
   * Private; bind is the only caller, and it passes non-null views along with the root in both the
   * rootView and rlAcivitydetail positions.
   */
  private ActivityEventDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvActivityMap, @NonNull ImageView ivActivitydeatilLocationicon,
      @NonNull LinearLayout llActivityMoreInfoShare, @NonNull ConstraintLayout rlAcivitydetail,
      @NonNull ImageView shareIc, @NonNull TextView shareTv, @NonNull View spAddressShare,
      @NonNull Toolbar toolbar, @NonNull TextView tvActivitydetailActionstatus,
      @NonNull TextView tvActivitydetailAddress, @NonNull TextView tvActivitydetailDatetime,
      @NonNull TextView tvActivitydetailVehiclename, @NonNull View viewActivitydetailBelowdatetime) {
    this.rootView = rootView;
    this.cvActivityMap = cvActivityMap;
    this.ivActivitydeatilLocationicon = ivActivitydeatilLocationicon;
    this.llActivityMoreInfoShare = llActivityMoreInfoShare;
    this.rlAcivitydetail = rlAcivitydetail;
    this.shareIc = shareIc;
    this.shareTv = shareTv;
    this.spAddressShare = spAddressShare;
    this.toolbar = toolbar;
    this.tvActivitydetailActionstatus = tvActivitydetailActionstatus;
    this.tvActivitydetailAddress = tvActivitydetailAddress;
    this.tvActivitydetailDatetime = tvActivitydetailDatetime;
    this.tvActivitydetailVehiclename = tvActivitydetailVehiclename;
    this.viewActivitydetailBelowdatetime = viewActivitydetailBelowdatetime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEventDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and without attaching; the caller places getRoot() into a
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEventDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params, and the view is attached by hand below, so the
    // returned root is always the inflated layout.
    View root = inflater.inflate(R.layout.activity_event_details_fragment, parent, false);
    // With attachToParent true, parent must not be null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEventDetailsFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup leaves the block with id naming the view just sought; for example, if
    // cv_activity_map, iv_activitydeatil_locationicon and ll_activity_more_info_share are found
    // but share_ic is not, id equals R.id.share_ic at the throw.
    missingId: {
      // Resource ids here use underscores while the fields are camel case, so renaming an id in
      // the layout changes the R.id constant used below.
      id = R.id.cv_activity_map;
      CardView cvActivityMap = ViewBindings.findChildViewById(rootView, id);
      if (cvActivityMap == null) {
        break missingId;
      }

      id = R.id.iv_activitydeatil_locationicon;
      ImageView ivActivitydeatilLocationicon = ViewBindings.findChildViewById(rootView, id);
      if (ivActivitydeatilLocationicon == null) {
        break missingId;
      }

      id = R.id.ll_activity_more_info_share;
      LinearLayout llActivityMoreInfoShare = ViewBindings.findChildViewById(rootView, id);
      if (llActivityMoreInfoShare == null) {
        break missingId;
      }

      // The cast happens inside the block before the remaining lookups, so a root that is not a
      // ConstraintLayout fails here with ClassCastException even when every child exists.
      ConstraintLayout rlAcivitydetail = (ConstraintLayout) rootView;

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

      id = R.id.sp_address_share;
      View spAddressShare = ViewBindings.findChildViewById(rootView, id);
      if (spAddressShare == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_activitydetail_actionstatus;
      TextView tvActivitydetailActionstatus = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitydetailActionstatus == null) {
        break missingId;
      }

      id = R.id.tv_activitydetail_address;
      TextView tvActivitydetailAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitydetailAddress == null) {
        break missingId;
      }

      id = R.id.tv_activitydetail_datetime;
      TextView tvActivitydetailDatetime = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitydetailDatetime == null) {
        break missingId;
      }

      id = R.id.tv_activitydetail_vehiclename;
      TextView tvActivitydetailVehiclename = ViewBindings.findChildViewById(rootView, id);
      if (tvActivitydetailVehiclename == null) {
        break missingId;
      }

      id = R.id.view_activitydetail_belowdatetime;
      View viewActivitydetailBelowdatetime = ViewBindings.findChildViewById(rootView, id);
      if (viewActivitydetailBelowdatetime == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded; rootView and rlAcivitydetail both receive
      // the same root object.
      return new ActivityEventDetailsFragmentBinding((ConstraintLayout) rootView, cvActivityMap,
          ivActivitydeatilLocationicon, llActivityMoreInfoShare, rlAcivitydetail, shareIc, shareTv,
          spAddressShare, toolbar, tvActivitydetailActionstatus, tvActivitydetailAddress,
          tvActivitydetailDatetime, tvActivitydetailVehiclename, viewActivitydetailBelowdatetime);
    }
    // Converts the stored id into its readable package:id/name form for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
