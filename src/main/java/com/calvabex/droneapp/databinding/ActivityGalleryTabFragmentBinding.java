/*
 * Binds the nine required views of the activity_gallery_tab_fragment layout. Among them are a
 * quick filter bar, a state container, empty-state views, two progress bars and a RecyclerView.
 * The inflate overloads create the layout and pass its root to bind. bind checks each id in order
 * and constructs the binding only when all nine are found; otherwise it throws, naming the first
 * missing one. Callers reach the views through the final fields and get the ConstraintLayout root
 * from getRoot.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.ActivityQuickFilterBar;

public final class ActivityGalleryTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ActivityQuickFilterBar activityQuickBar;

  @NonNull
  public final FrameLayout flStateLayoutContainer;

  @NonNull
  public final ImageView ivActivityGalleryEmpty;

  /**
   * Its layout id is ll_activity_gallery_add_vehicle. The field name is the camel-case form of
   * that id, so search the layout for the underscored name.
   */
  @NonNull
  public final LinearLayout llActivityGalleryAddVehicle;

  @NonNull
  public final LinearLayout llGalleryEmptyMessage;

  /**
   * A second ProgressBar with its own id, kept separate from progressBar so each can be toggled on
   * its own.
   */
  @NonNull
  public final ProgressBar pbMoreDataLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView rvActivityGallery;

  @NonNull
  public final TextView tvActivityGalleryEmpty;

  /**
   * Private. Every argument comes from a successful lookup in bind.
   */
  private ActivityGalleryTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivityQuickFilterBar activityQuickBar,
      @NonNull FrameLayout flStateLayoutContainer, @NonNull ImageView ivActivityGalleryEmpty,
      @NonNull LinearLayout llActivityGalleryAddVehicle,
      @NonNull LinearLayout llGalleryEmptyMessage, @NonNull ProgressBar pbMoreDataLoading,
      @NonNull ProgressBar progressBar, @NonNull RecyclerView rvActivityGallery,
      @NonNull TextView tvActivityGalleryEmpty) {
    this.rootView = rootView;
    this.activityQuickBar = activityQuickBar;
    this.flStateLayoutContainer = flStateLayoutContainer;
    this.ivActivityGalleryEmpty = ivActivityGalleryEmpty;
    this.llActivityGalleryAddVehicle = llActivityGalleryAddVehicle;
    this.llGalleryEmptyMessage = llGalleryEmptyMessage;
    this.pbMoreDataLoading = pbMoreDataLoading;
    this.progressBar = progressBar;
    this.rvActivityGallery = rvActivityGallery;
    this.tvActivityGalleryEmpty = tvActivityGalleryEmpty;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a root not attached to any container and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params here. Attaching is handled by the
    // addView step so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.activity_gallery_tab_fragment, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryTabFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // The custom ActivityQuickFilterBar is resolved by id like the other children. If it is
      // missing, nothing after it is looked up.
      id = R.id.activityQuickBar;
      ActivityQuickFilterBar activityQuickBar = ViewBindings.findChildViewById(rootView, id);
      if (activityQuickBar == null) {
        break missingId;
      }

      id = R.id.flStateLayoutContainer;
      FrameLayout flStateLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (flStateLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ivActivityGalleryEmpty;
      ImageView ivActivityGalleryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityGalleryEmpty == null) {
        break missingId;
      }

      // Uses the underscored id while the local variable is camel case. If this view and
      // pbMoreDataLoading are both missing, only this id is reported.
      id = R.id.ll_activity_gallery_add_vehicle;
      LinearLayout llActivityGalleryAddVehicle = ViewBindings.findChildViewById(rootView, id);
      if (llActivityGalleryAddVehicle == null) {
        break missingId;
      }

      // Same naming rule as above: the id ll_gallery_empty_message backs the llGalleryEmptyMessage
      // field.
      id = R.id.ll_gallery_empty_message;
      LinearLayout llGalleryEmptyMessage = ViewBindings.findChildViewById(rootView, id);
      if (llGalleryEmptyMessage == null) {
        break missingId;
      }

      id = R.id.pbMoreDataLoading;
      ProgressBar pbMoreDataLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbMoreDataLoading == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rvActivityGallery;
      RecyclerView rvActivityGallery = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityGallery == null) {
        break missingId;
      }

      id = R.id.tvActivityGalleryEmpty;
      TextView tvActivityGalleryEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityGalleryEmpty == null) {
        break missingId;
      }

      // The root must be the layout's ConstraintLayout. A different root type throws
      // ClassCastException at this cast, after all nine children were found.
      return new ActivityGalleryTabFragmentBinding((ConstraintLayout) rootView, activityQuickBar,
          flStateLayoutContainer, ivActivityGalleryEmpty, llActivityGalleryAddVehicle,
          llGalleryEmptyMessage, pbMoreDataLoading, progressBar, rvActivityGallery,
          tvActivityGalleryEmpty);
    }
    // Names the failing id in full resource form, for example one ending in
    // id/ll_gallery_empty_message, so it matches the layout file.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
