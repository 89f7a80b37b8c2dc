/*
 * Binds the cloud downloads tab layout and exposes its RecyclerView of downloads and a TextView
 * for the no-downloads state. Either inflate overload ends in bind, which finds both children
 * under a ConstraintLayout root or throws, naming the first ID that is absent.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class GalleryCloudDownloadsTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDownloads;

  @NonNull
  public final TextView tvNoDownloads;

  private GalleryCloudDownloadsTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDownloads, @NonNull TextView tvNoDownloads) {
    this.rootView = rootView;
    this.rvDownloads = rvDownloads;
    this.tvNoDownloads = tvNoDownloads;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryCloudDownloadsTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryCloudDownloadsTabFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root, which bind casts; parent only
    // supplies layout params, and attaching happens below.
    View root = inflater.inflate(R.layout.gallery_cloud_downloads_tab_fragment, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryCloudDownloadsTabFragmentBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its ID below.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are missing the message names rvDownloads.
      id = R.id.rvDownloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
        break missingId;
      }

      id = R.id.tvNoDownloads;
      TextView tvNoDownloads = ViewBindings.findChildViewById(rootView, id);
      if (tvNoDownloads == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new GalleryCloudDownloadsTabFragmentBinding((ConstraintLayout) rootView, rvDownloads,
          tvNoDownloads);
    }
    // id still holds the ID of the lookup that broke out, and this converts it to its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
