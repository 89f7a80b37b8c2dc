/*
 * Binds the ten required views of the activity_gallery_details_fragment layout to final fields.
 * The inflate overloads create the layout and delegate to bind. bind resolves each child by id in
 * a fixed order and builds the object only when every view is present; otherwise it throws, naming
 * the first missing id. The binding holds the views but no state of its own, so callers read and
 * change the widgets through these fields. getRoot returns the ConstraintLayout root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityGalleryDetailsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivGallerySourceType;

  @NonNull
  public final ImageView ivPlay;

  /**
   * A separate ProgressBar from progressBar, found under its own id, so the two can be shown or
   * hidden independently.
   */
  @NonNull
  public final ProgressBar pbFileLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFeedEventTime;

  @NonNull
  public final TextView tvGalleryStateMessage;

  @NonNull
  public final TextView tvVehicleName;

  /**
   * Reachable only through bind, so every field is a view that the lookups actually found.
   */
  private ActivityGalleryDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnDownload, @NonNull ImageView imageView,
      @NonNull ImageView ivGallerySourceType, @NonNull ImageView ivPlay,
      @NonNull ProgressBar pbFileLoading, @NonNull ProgressBar progressBar,
      @NonNull Toolbar toolbar, @NonNull TextView tvFeedEventTime,
      @NonNull TextView tvGalleryStateMessage, @NonNull TextView tvVehicleName) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.imageView = imageView;
    this.ivGallerySourceType = ivGallerySourceType;
    this.ivPlay = ivPlay;
    this.pbFileLoading = pbFileLoading;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvFeedEventTime = tvFeedEventTime;
    this.tvGalleryStateMessage = tvGalleryStateMessage;
    this.tvVehicleName = tvVehicleName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached root: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false even when attaching is wanted. The parent only supplies
    // layout params here, and addView below does the attaching.
    View root = inflater.inflate(R.layout.activity_gallery_details_fragment, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, since there is no null check
      // before addView.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryDetailsFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Each step first stores the id and then looks it up, so a break leaves id holding exactly
      // the view that failed. If btnDownload and ivPlay are both absent, only btnDownload is
      // reported.
      id = R.id.btnDownload;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivGallerySourceType;
      ImageView ivGallerySourceType = ViewBindings.findChildViewById(rootView, id);
      if (ivGallerySourceType == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = ViewBindings.findChildViewById(rootView, id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.pbFileLoading;
      ProgressBar pbFileLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbFileLoading == null) {
        break missingId;
      }

      // Looked up after pbFileLoading. Both are ProgressBar children, but their ids differ, so
      // each field gets its own view.
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFeedEventTime;
      TextView tvFeedEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvFeedEventTime == null) {
        break missingId;
      }

      id = R.id.tvGalleryStateMessage;
      TextView tvGalleryStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryStateMessage == null) {
        break missingId;
      }

      id = R.id.tvVehicleName;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      // Casts the root to ConstraintLayout. Passing a root of another type to bind throws
      // ClassCastException here, once all ten lookups have succeeded.
      return new ActivityGalleryDetailsFragmentBinding((ConstraintLayout) rootView, btnDownload,
          imageView, ivGallerySourceType, ivPlay, pbFileLoading, progressBar, toolbar,
          tvFeedEventTime, tvGalleryStateMessage, tvVehicleName);
    }
    // Reached only through a break. getResourceName gives the full resource name of the id that
    // failed, such as one ending in id/tvVehicleName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
