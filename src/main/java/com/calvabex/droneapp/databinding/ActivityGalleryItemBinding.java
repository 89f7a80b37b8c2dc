/*
 * Binds the four required views of the activity_gallery_item layout, whose root is a CardView. The
 * inflate overloads create the layout and call bind. bind finds the options icon, the thumbnail
 * view and two text views by id, and builds the binding only if all four exist. Otherwise it
 * throws, naming the first missing id. getRoot returns the CardView, typed as such for callers.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.MediaThumbnailView;

public final class ActivityGalleryItemBinding implements ViewBinding {
  /**
   * Typed as CardView rather than View, so getRoot hands callers the card directly.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivGalleryItemOptions;

  @NonNull
  public final MediaThumbnailView mediaThumbnailView;

  @NonNull
  public final TextView tvGalleryItem;

  @NonNull
  public final TextView tvGalleryItemDate;

  /**
   * Private, so bindings exist only after bind has found every child.
   */
  private ActivityGalleryItemBinding(@NonNull CardView rootView,
      @NonNull ImageView ivGalleryItemOptions, @NonNull MediaThumbnailView mediaThumbnailView,
      @NonNull TextView tvGalleryItem, @NonNull TextView tvGalleryItemDate) {
    this.rootView = rootView;
    this.ivGalleryItemOptions = ivGalleryItemOptions;
    this.mediaThumbnailView = mediaThumbnailView;
    this.tvGalleryItem = tvGalleryItem;
    this.tvGalleryItemDate = tvGalleryItemDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false. The parent is used only for layout params, and attaching
    // is done below.
    View root = inflater.inflate(R.layout.activity_gallery_item, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, because addView is called without a
      // check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.ivGalleryItemOptions;
      ImageView ivGalleryItemOptions = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryItemOptions == null) {
        break missingId;
      }

      id = R.id.mediaThumbnailView;
      // The custom MediaThumbnailView is found by id like the platform widgets. The inferred
      // generic type of the call gives the result this type with no explicit cast.
      MediaThumbnailView mediaThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnailView == null) {
        break missingId;
      }

      id = R.id.tvGalleryItem;
      TextView tvGalleryItem = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryItem == null) {
        break missingId;
      }

      id = R.id.tvGalleryItemDate;
      TextView tvGalleryItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryItemDate == null) {
        break missingId;
      }

      // bind must receive the layout's CardView root. A root of any other type throws
      // ClassCastException here, after the four lookups.
      return new ActivityGalleryItemBinding((CardView) rootView, ivGalleryItemOptions,
          mediaThumbnailView, tvGalleryItem, tvGalleryItemDate);
    }
    // Reports the first id whose lookup failed by its resource name, for example one ending in
    // id/tvGalleryItemDate.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
