/*
 * Binds the media thumbnail views, three ImageViews and two TextViews, to typed fields. inflate
 * adds the layout's views straight into the given parent and then binds against that parent, so
 * the binding's root is the caller's container and a parent is required. bind finds each child by
 * id and throws a NullPointerException naming the first one missing.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class MediaThumbnailViewBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever container bind was given; through inflate, that
   * is the parent passed in.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView ivMediaSourceType;

  @NonNull
  public final ImageView ivMediaThumbnail;

  @NonNull
  public final ImageView ivPlayIcon;

  @NonNull
  public final TextView tvMediaStateMessage;

  @NonNull
  public final TextView tvTapToRequestMedia;

  private MediaThumbnailViewBinding(@NonNull View rootView, @NonNull ImageView ivMediaSourceType,
      @NonNull ImageView ivMediaThumbnail, @NonNull ImageView ivPlayIcon,
      @NonNull TextView tvMediaStateMessage, @NonNull TextView tvTapToRequestMedia) {
    this.rootView = rootView;
    this.ivMediaSourceType = ivMediaSourceType;
    this.ivMediaThumbnail = ivMediaThumbnail;
    this.ivPlayIcon = ivPlayIcon;
    this.tvMediaStateMessage = tvMediaStateMessage;
    this.tvTapToRequestMedia = tvTapToRequestMedia;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MediaThumbnailViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time because @NonNull alone does not stop a null being passed; the exception
    // message is just the parameter name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This two-argument inflate attaches the inflated views to parent, and bind then searches
    // parent; calling this twice on one parent adds a second set of views with the same ids, and
    // each lookup returns the first match.
    inflater.inflate(R.layout.media_thumbnail_view, parent);
    return bind(parent);
  }

  @NonNull
  public static MediaThumbnailViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivMediaSourceType;
      ImageView ivMediaSourceType = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaSourceType == null) {
        break missingId;
      }

      id = R.id.ivMediaThumbnail;
      ImageView ivMediaThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaThumbnail == null) {
        break missingId;
      }

      id = R.id.ivPlayIcon;
      ImageView ivPlayIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayIcon == null) {
        break missingId;
      }

      id = R.id.tvMediaStateMessage;
      TextView tvMediaStateMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMediaStateMessage == null) {
        break missingId;
      }

      id = R.id.tvTapToRequestMedia;
      TextView tvTapToRequestMedia = ViewBindings.findChildViewById(rootView, id);
      if (tvTapToRequestMedia == null) {
        break missingId;
      }

      return new MediaThumbnailViewBinding(rootView, ivMediaSourceType, ivMediaThumbnail,
          ivPlayIcon, tvMediaStateMessage, tvTapToRequestMedia);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
