/*
 * Holds the views of gallery_sdcard_downloads_tab_fragment: a downloads list and a no-downloads
 * text. inflate creates the tree, and bind checks that both exist below the root. A missing view
 * ends bind with a NullPointerException naming its id.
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
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;

public final class GallerySdcardDownloadsTabFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvDownloads;

  /**
   * Kept next to rvDownloads as a separate required view; bind fails if the layout lacks it.
   */
  @NonNull
  public final TextView tvNoDownloads;

  private GallerySdcardDownloadsTabFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvDownloads,
      @NonNull TextView tvNoDownloads) {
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
  public static GallerySdcardDownloadsTabFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GallerySdcardDownloadsTabFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here. The parent only supplies layout params, and the view is added
    // afterwards when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_sdcard_downloads_tab_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GallerySdcardDownloadsTabFragmentBinding bind(@NonNull View rootView) {
    int id;
    // rvDownloads is looked up first. If both views are missing, only R.id.rvDownloads appears in
    // the error.
    missingId: {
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

      // Reached only with both views found; the cast requires a ConstraintLayout root.
      return new GallerySdcardDownloadsTabFragmentBinding((ConstraintLayout) rootView, rvDownloads, tvNoDownloads);
    }
    // The message carries the resource name, not the numeric id, so the missing view can be
    // identified by name.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
