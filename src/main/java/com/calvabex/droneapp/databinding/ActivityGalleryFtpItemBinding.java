/*
 * Binds the five required views of the activity_gallery_ftp_item layout. inflate creates the
 * layout, optionally adds it to a parent, and calls bind. bind looks up two image views and three
 * text views by id and throws for the first one missing. The object only holds references; callers
 * fill the views through these fields and use getRoot as the row's root view.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class ActivityGalleryFtpItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMediaType;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvSeen;

  @NonNull
  public final TextView tvTitle;

  /**
   * Only bind calls this, after each child has been found.
   */
  private ActivityGalleryFtpItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivMediaType, @NonNull ImageView ivNavigation, @NonNull TextView tvDate,
      @NonNull TextView tvSeen, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivMediaType = ivMediaType;
    this.ivNavigation = ivNavigation;
    this.tvDate = tvDate;
    this.tvSeen = tvSeen;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGalleryFtpItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and no attach, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGalleryFtpItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params to the inflater. Attaching is done by addView below,
    // so the root passed to bind is the layout's own root in both cases.
    View root = inflater.inflate(R.layout.activity_gallery_ftp_item, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true, because addView is called on it
      // unchecked.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGalleryFtpItemBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      // Order matters only for the error: if ivNavigation and tvTitle are both absent, the message
      // names ivNavigation.
      id = R.id.ivMediaType;
      ImageView ivMediaType = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaType == null) {
        break missingId;
      }

      id = R.id.ivNavigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvSeen;
      TextView tvSeen = ViewBindings.findChildViewById(rootView, id);
      if (tvSeen == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // bind expects the layout's ConstraintLayout root. Any other view type passes the lookups
      // but fails at this cast.
      return new ActivityGalleryFtpItemBinding((ConstraintLayout) rootView, ivMediaType,
          ivNavigation, tvDate, tvSeen, tvTitle);
    }
    // Converts the id left by the break into its resource name, such as one ending in id/tvSeen,
    // for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
