/*
 * Holds typed references to the views of the feed-details screen, so callers can reach each child
 * without looking it up again. A caller either uses inflate, which builds the layout and passes
 * its root to bind, or calls bind directly on a root that was inflated elsewhere. bind looks up
 * each required child by id in a fixed order. On the first id it cannot find, it throws a
 * NullPointerException naming that id's resource, so a binding is only built when all twenty-five
 * child references are present. The root must be a ConstraintLayout, because bind casts it before
 * constructing the binding.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;
import com.calvabex.droneapp.widgets.MediaThumbnailView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The constructor is private, so instances come only from bind. Every view field is final and set
 * once, so a binding always refers to the one view tree it was bound to; a fresh inflation needs a
 * fresh binding.
 */
public final class ActivityFeedDetailsFragmentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, typed as ConstraintLayout so callers get the layout
   * type without casting.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View addressDivider;

  @NonNull
  public final NestedScrollView bottomSheet;

  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final View bottomSpaceOfRearMedia;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final MediaThumbnailView frontMediaThumbnailView;

  /**
   * A ConstraintLayout Group applies its visibility to every view it references. Changing the
   * visibility of groupFrontMedia, groupRearMedia or groupUser therefore shows or hides that whole
   * set at once instead of view by view.
   */
  @NonNull
  public final Group groupFrontMedia;

  @NonNull
  public final Group groupRearMedia;

  @NonNull
  public final Group groupUser;

  @NonNull
  public final ConstraintLayout initialVisibleBottomSheetContent;

  @NonNull
  public final CircleImageView ivFeedEventUser;

  /**
   * A Google Maps MapView draws only when its host forwards lifecycle calls to it; this binding
   * holds the reference but forwards nothing itself.
   */
  @NonNull
  public final MapView mapView;

  @NonNull
  public final View mediaDivider;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final MediaThumbnailView rearMediaThumbnailView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFeedEventAddress;

  @NonNull
  public final TextView tvFeedEventMessage;

  @NonNull
  public final TextView tvFeedEventTime;

  @NonNull
  public final TextView tvFeedEventUser;

  @NonNull
  public final TextView tvFrontCamera;

  @NonNull
  public final TextView tvRearCamera;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final View userDivider;

  /**
   * The parameter order matches the field list and the constructor call at the end of bind. Adding
   * or removing a view means changing all three in step.
   */
  private ActivityFeedDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull View addressDivider, @NonNull NestedScrollView bottomSheet,
      @NonNull ConstraintLayout bottomSheetContent, @NonNull View bottomSheetHandle,
      @NonNull View bottomSpaceOfRearMedia, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull MediaThumbnailView frontMediaThumbnailView, @NonNull Group groupFrontMedia,
      @NonNull Group groupRearMedia, @NonNull Group groupUser,
      @NonNull ConstraintLayout initialVisibleBottomSheetContent,
      @NonNull CircleImageView ivFeedEventUser, @NonNull MapView mapView,
      @NonNull View mediaDivider, @NonNull BlockingProgressBar progressBar,
      @NonNull MediaThumbnailView rearMediaThumbnailView, @NonNull Toolbar toolbar,
      @NonNull TextView tvFeedEventAddress, @NonNull TextView tvFeedEventMessage,
      @NonNull TextView tvFeedEventTime, @NonNull TextView tvFeedEventUser,
      @NonNull TextView tvFrontCamera, @NonNull TextView tvRearCamera,
      @NonNull TextView tvVehicleName, @NonNull View userDivider) {
    this.rootView = rootView;
    this.addressDivider = addressDivider;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetHandle = bottomSheetHandle;
    this.bottomSpaceOfRearMedia = bottomSpaceOfRearMedia;
    this.coordinatorLayout = coordinatorLayout;
    this.frontMediaThumbnailView = frontMediaThumbnailView;
    this.groupFrontMedia = groupFrontMedia;
    this.groupRearMedia = groupRearMedia;
    this.groupUser = groupUser;
    this.initialVisibleBottomSheetContent = initialVisibleBottomSheetContent;
    this.ivFeedEventUser = ivFeedEventUser;
    this.mapView = mapView;
    this.mediaDivider = mediaDivider;
    this.progressBar = progressBar;
    this.rearMediaThumbnailView = rearMediaThumbnailView;
    this.toolbar = toolbar;
    this.tvFeedEventAddress = tvFeedEventAddress;
    this.tvFeedEventMessage = tvFeedEventMessage;
    this.tvFeedEventTime = tvFeedEventTime;
    this.tvFeedEventUser = tvFeedEventUser;
    this.tvFrontCamera = tvFrontCamera;
    this.tvRearCamera = tvRearCamera;
    this.tvVehicleName = tvVehicleName;
    this.userDivider = userDivider;
  }

  /**
   * Fulfils the ViewBinding contract by returning the root that bind received, which is the view
   * callers attach or return as their content.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has no container to build layout parameters from. The root's
   * layout_ attributes from the layout file therefore take no effect until the view is added to a
   * parent.
   */
  @NonNull
  public static ActivityFeedDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent serves only to build layout parameters.
    // Attaching is done separately by addView, which means parent must be non-null whenever
    // attachToParent is true, or the next call fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_feed_details_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedDetailsFragmentBinding bind(@NonNull View rootView) {
    // Set before each lookup, so when the labelled block is left early it still holds the id of
    // the view that was not found.
    int id;
    // Each lookup breaks out of this block on null, and reaching the return means every view was
    // found. For example, if addressDivider exists but bottomSheet does not, id equals
    // R.id.bottomSheet when the break runs, and the exception below names that resource.
    missingId: {
      id = R.id.addressDivider;
      // findChildViewById searches the root's descendants rather than the root itself, so each id
      // here must belong to a view inside the root.
      View addressDivider = ViewBindings.findChildViewById(rootView, id);
      if (addressDivider == null) {
        break missingId;
      }

      id = R.id.bottomSheet;
      NestedScrollView bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      id = R.id.bottomSheetContent;
      ConstraintLayout bottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContent == null) {
        break missingId;
      }

      id = R.id.bottomSheetHandle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.bottomSpaceOfRearMedia;
      View bottomSpaceOfRearMedia = ViewBindings.findChildViewById(rootView, id);
      if (bottomSpaceOfRearMedia == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.frontMediaThumbnailView;
      MediaThumbnailView frontMediaThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (frontMediaThumbnailView == null) {
        break missingId;
      }

      id = R.id.groupFrontMedia;
      Group groupFrontMedia = ViewBindings.findChildViewById(rootView, id);
      if (groupFrontMedia == null) {
        break missingId;
      }

      id = R.id.groupRearMedia;
      Group groupRearMedia = ViewBindings.findChildViewById(rootView, id);
      if (groupRearMedia == null) {
        break missingId;
      }

      id = R.id.groupUser;
      Group groupUser = ViewBindings.findChildViewById(rootView, id);
      if (groupUser == null) {
        break missingId;
      }

      id = R.id.initialVisibleBottomSheetContent;
      ConstraintLayout initialVisibleBottomSheetContent = ViewBindings.findChildViewById(rootView, id);
      if (initialVisibleBottomSheetContent == null) {
        break missingId;
      }

      id = R.id.ivFeedEventUser;
      CircleImageView ivFeedEventUser = ViewBindings.findChildViewById(rootView, id);
      if (ivFeedEventUser == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.mediaDivider;
      View mediaDivider = ViewBindings.findChildViewById(rootView, id);
      if (mediaDivider == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rearMediaThumbnailView;
      MediaThumbnailView rearMediaThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (rearMediaThumbnailView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFeedEventAddress;
      TextView tvFeedEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventAddress == null) {
        break missingId;
      }

      id = R.id.tvFeedEventMessage;
      TextView tvFeedEventMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventMessage == null) {
        break missingId;
      }

      id = R.id.tvFeedEventTime;
      TextView tvFeedEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventTime == null) {
        break missingId;
      }

      id = R.id.tvFeedEventUser;
      TextView tvFeedEventUser = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventUser == null) {
        break missingId;
      }

      id = R.id.tvFrontCamera;
      TextView tvFrontCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvFrontCamera == null) {
        break missingId;
      }

      id = R.id.tvRearCamera;
      TextView tvRearCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvRearCamera == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.userDivider;
      View userDivider = ViewBindings.findChildViewById(rootView, id);
      if (userDivider == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even after
      // all the lookups have succeeded.
      return new ActivityFeedDetailsFragmentBinding((ConstraintLayout) rootView, addressDivider,
          bottomSheet, bottomSheetContent, bottomSheetHandle, bottomSpaceOfRearMedia,
          coordinatorLayout, frontMediaThumbnailView, groupFrontMedia, groupRearMedia, groupUser,
          initialVisibleBottomSheetContent, ivFeedEventUser, mapView, mediaDivider, progressBar,
          rearMediaThumbnailView, toolbar, tvFeedEventAddress, tvFeedEventMessage, tvFeedEventTime,
          tvFeedEventUser, tvFrontCamera, tvRearCamera, tvVehicleName, userDivider);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // identifies the layout id rather than an opaque integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a binding with some
    // references unset.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
