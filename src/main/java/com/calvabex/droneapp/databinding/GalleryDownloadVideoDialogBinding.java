/*
 * Binds the gallery download video dialog: an okay button, an image and two TextViews under a
 * ConstraintLayout root. Both inflate methods create the view tree and pass its root to bind. bind
 * resolves the four children by ID in a fixed order and either builds the unchangeable binding or
 * throws a NullPointerException naming the first ID not found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GalleryDownloadVideoDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as Button, so bind throws ClassCastException if the view under this ID is not a
   * Button or a subclass of it.
   */
  @NonNull
  public final Button btnOkay;

  @NonNull
  public final ImageView ivGalleryDownload;

  @NonNull
  public final TextView tvGalleryDownload;

  @NonNull
  public final TextView tvGalleryDownloadText;

  /**
   * Private; only bind constructs instances, after every child has been found.
   */
  private GalleryDownloadVideoDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOkay, @NonNull ImageView ivGalleryDownload,
      @NonNull TextView tvGalleryDownload, @NonNull TextView tvGalleryDownloadText) {
    this.rootView = rootView;
    this.btnOkay = btnOkay;
    this.ivGalleryDownload = ivGalleryDownload;
    this.tvGalleryDownload = tvGalleryDownload;
    this.tvGalleryDownloadText = tvGalleryDownloadText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDownloadVideoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, so the root is left unattached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDownloadVideoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the inflated root rather than parent; attaching is done separately below, so
    // bind always receives the layout's own top view.
    View root = inflater.inflate(R.layout.gallery_download_video_dialog, parent, false);
    // parent must be non-null when this flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDownloadVideoDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Lookup order is btnOkay, ivGalleryDownload, tvGalleryDownload, tvGalleryDownloadText; if
      // the last two are both absent, the error names tvGalleryDownload.
      id = R.id.btnOkay;
      Button btnOkay = ViewBindings.findChildViewById(rootView, id);
      if (btnOkay == null) {
        break missingId;
      }

      id = R.id.ivGalleryDownload;
      ImageView ivGalleryDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivGalleryDownload == null) {
        break missingId;
      }

      id = R.id.tvGalleryDownload;
      TextView tvGalleryDownload = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryDownload == null) {
        break missingId;
      }

      id = R.id.tvGalleryDownloadText;
      TextView tvGalleryDownloadText = ViewBindings.findChildViewById(rootView, id);
      if (tvGalleryDownloadText == null) {
        break missingId;
      }

      // The cast needs a ConstraintLayout root; otherwise it throws ClassCastException.
      return new GalleryDownloadVideoDialogBinding((ConstraintLayout) rootView, btnOkay,
          ivGalleryDownload, tvGalleryDownload, tvGalleryDownloadText);
    }
    // Reached only through a break; getResourceName turns the int id into a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
