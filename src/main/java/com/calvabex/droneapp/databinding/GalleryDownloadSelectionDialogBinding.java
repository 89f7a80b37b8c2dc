/*
 * Binds the download selection dialog, whose LinearLayout root holds four TextViews with IDs for
 * both cameras, front camera, rear camera and cancel. Callers either inflate or pass an existing
 * view to bind. bind looks up each TextView once and keeps it in a public final field; a missing
 * view stops it with an exception naming the ID.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GalleryDownloadSelectionDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvBothCamera;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvFrontCamera;

  @NonNull
  public final TextView tvRearCamera;

  /**
   * Private; bind is the only caller, and it runs only after all four views have been found.
   */
  private GalleryDownloadSelectionDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvBothCamera, @NonNull TextView tvCancel, @NonNull TextView tvFrontCamera,
      @NonNull TextView tvRearCamera) {
    this.rootView = rootView;
    this.tvBothCamera = tvBothCamera;
    this.tvCancel = tvCancel;
    this.tvFrontCamera = tvFrontCamera;
    this.tvRearCamera = tvRearCamera;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryDownloadSelectionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses a null parent and no attachment, so the caller must add getRoot wherever the view is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryDownloadSelectionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false returns the layout's own root, not parent, which bind needs for its LinearLayout cast;
    // parent still provides layout params.
    View root = inflater.inflate(R.layout.gallery_download_selection_dialog, parent, false);
    // A true flag requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryDownloadSelectionDialogBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Lookups follow alphabetical ID order, so if tvCancel and tvRearCamera are both missing,
      // the error names tvCancel.
      id = R.id.tvBothCamera;
      TextView tvBothCamera = ViewBindings.findChildViewById(rootView, id);
      if (tvBothCamera == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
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

      // Reached only when every lookup succeeds; a root that is not a LinearLayout throws
      // ClassCastException here.
      return new GalleryDownloadSelectionDialogBinding((LinearLayout) rootView, tvBothCamera,
          tvCancel, tvFrontCamera, tvRearCamera);
    }
    // id holds the ID of the lookup that broke out, turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
