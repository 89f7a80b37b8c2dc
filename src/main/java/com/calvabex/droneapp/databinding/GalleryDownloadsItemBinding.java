/*
 * Holds the eight views of one gallery_downloads_item row: a card, cancel, retry, success and
 * media-type icons, a progress bar, a date and a title. inflate creates the row, and bind finds
 * every view below its root. If any is absent, bind throws a NullPointerException naming the first
 * missing id, so each binding it returns is complete.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.calvabex.droneapp.R;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class GalleryDownloadsItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvDownload;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final ImageView ivMediaType;

  @NonNull
  public final ImageView ivRetry;

  @NonNull
  public final ImageView ivSuccess;

  @NonNull
  public final ProgressBar pbDownload;

  @NonNull
  public final TextView tvDate;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private: only bind builds instances, and only after all eight lookups succeed.
   */
  private GalleryDownloadsItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvDownload,
      @NonNull ImageView ivCancel,
      @NonNull ImageView ivMediaType,
      @NonNull ImageView ivRetry,
      @NonNull ImageView ivSuccess,
      @NonNull ProgressBar pbDownload,
      @NonNull TextView tvDate,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.cvDownload = cvDownload;
    this.ivCancel = ivCancel;
    this.ivMediaType = ivMediaType;
    this.ivRetry = ivRetry;
    this.ivSuccess = ivSuccess;
    this.pbDownload = pbDownload;
    this.tvDate = tvDate;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDownloadsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the row's root layout_ attributes are not applied; passing the
    // parent lets them take effect.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDownloadsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; with attachToParent true the row is added to parent here, and a
    // null parent then throws.
    View root = inflater.inflate(R.layout.gallery_downloads_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDownloadsItemBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup in order, from cvDownload to tvTitle, so after a break it names
    // the first missing view. Example: if ivRetry and tvDate are both absent, the message names
    // ivRetry.
    missingId: {
      id = R.id.cvDownload;
      CardView cvDownload = ViewBindings.findChildViewById(rootView, id);
      if (cvDownload == null) {
        break missingId;
      }

      id = R.id.ivCancel;
      ImageView ivCancel = ViewBindings.findChildViewById(rootView, id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.ivMediaType;
      ImageView ivMediaType = ViewBindings.findChildViewById(rootView, id);
      if (ivMediaType == null) {
        break missingId;
      }

      id = R.id.ivRetry;
      ImageView ivRetry = ViewBindings.findChildViewById(rootView, id);
      if (ivRetry == null) {
        break missingId;
      }

      id = R.id.ivSuccess;
      ImageView ivSuccess = ViewBindings.findChildViewById(rootView, id);
      if (ivSuccess == null) {
        break missingId;
      }

      id = R.id.pbDownload;
      ProgressBar pbDownload = ViewBindings.findChildViewById(rootView, id);
      if (pbDownload == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new GalleryDownloadsItemBinding((ConstraintLayout) rootView, cvDownload, ivCancel, ivMediaType, ivRetry, ivSuccess, pbDownload, tvDate, tvTitle);
    }
    // getResourceName turns the id into its package:type/name form for the message.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
