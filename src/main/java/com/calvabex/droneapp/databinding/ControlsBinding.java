/*
 * Gives typed access to the controls layout, whose root ConstraintLayout is exposed twice, through
 * getRoot and as clControls. Both inflate overloads inflate the layout and hand it to bind. bind
 * takes the root directly and then finds nine descendants by id in a fixed order: two
 * LinearLayouts, two ImageViews, a CircleImageView, a ViewPager, two TextViews and a Guideline.
 * The binding is constructed only when every lookup succeeds; the first miss ends in a
 * NullPointerException naming that id.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvabex.droneapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ControlsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView, because bind assigns the cast root here instead of
   * searching for it.
   */
  @NonNull
  public final ConstraintLayout clControls;

  @NonNull
  public final LinearLayout hardwiredBuffer;

  @NonNull
  public final ImageView ivControlsSwitchVehicle;

  @NonNull
  public final ImageView ivControlsclose;

  /**
   * Declared as CircleImageView, so the view with this id must be that class or a subclass, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final CircleImageView ivVehicleProfile;

  @NonNull
  public final LinearLayout llOnboardingDotsindicator;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TextView tvActionStatus;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final Guideline verticalGuideVehicleProfile;

  private ControlsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clControls, @NonNull LinearLayout hardwiredBuffer,
      @NonNull ImageView ivControlsSwitchVehicle, @NonNull ImageView ivControlsclose,
      @NonNull CircleImageView ivVehicleProfile, @NonNull LinearLayout llOnboardingDotsindicator,
      @NonNull ViewPager pager, @NonNull TextView tvActionStatus, @NonNull TextView tvVehicleName,
      @NonNull Guideline verticalGuideVehicleProfile) {
    this.rootView = rootView;
    this.clControls = clControls;
    this.hardwiredBuffer = hardwiredBuffer;
    this.ivControlsSwitchVehicle = ivControlsSwitchVehicle;
    this.ivControlsclose = ivControlsclose;
    this.ivVehicleProfile = ivVehicleProfile;
    this.llOnboardingDotsindicator = llOnboardingDotsindicator;
    this.pager = pager;
    this.tvActionStatus = tvActionStatus;
    this.tvVehicleName = tvVehicleName;
    this.verticalGuideVehicleProfile = verticalGuideVehicleProfile;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root's layout_ attributes get no LayoutParams and the view stays
    // detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; parent only shapes the LayoutParams. A true
    // attachToParent with a null parent makes the addView below throw NullPointerException.
    View root = inflater.inflate(R.layout.controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // findChildViewById checks only descendants of the root, so the root is taken by a cast. A
      // root that is not a ConstraintLayout throws ClassCastException here before any lookup runs.
      ConstraintLayout clControls = (ConstraintLayout) rootView;

      id = R.id.hardwired_buffer;
      LinearLayout hardwiredBuffer = ViewBindings.findChildViewById(rootView, id);
      if (hardwiredBuffer == null) {
        break missingId;
      }

      id = R.id.iv_controls_switch_vehicle;
      ImageView ivControlsSwitchVehicle = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsSwitchVehicle == null) {
        break missingId;
      }

      id = R.id.iv_controlsclose;
      ImageView ivControlsclose = ViewBindings.findChildViewById(rootView, id);
      if (ivControlsclose == null) {
        break missingId;
      }

      id = R.id.iv_vehicle_profile;
      CircleImageView ivVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivVehicleProfile == null) {
        break missingId;
      }

      id = R.id.ll_onboarding_dotsindicator;
      LinearLayout llOnboardingDotsindicator = ViewBindings.findChildViewById(rootView, id);
      if (llOnboardingDotsindicator == null) {
        break missingId;
      }

      // For example, if the first five views exist but pager does not, id is R.id.pager when the
      // block is left, and tv_action_status and later views are never looked up.
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tv_action_status;
      TextView tvActionStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvActionStatus == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.vertical_guide_vehicle_profile;
      Guideline verticalGuideVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (verticalGuideVehicleProfile == null) {
        break missingId;
      }

      return new ControlsBinding((ConstraintLayout) rootView, clControls, hardwiredBuffer,
          ivControlsSwitchVehicle, ivControlsclose, ivVehicleProfile, llOnboardingDotsindicator,
          pager, tvActionStatus, tvVehicleName, verticalGuideVehicleProfile);
    }
    // id holds the failed lookup's id here. getResourceName renders it as package:type/entry and
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
