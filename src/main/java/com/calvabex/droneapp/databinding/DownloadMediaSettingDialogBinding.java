/*
 * Wraps the media download setting dialog layout: a LinearLayout root holding two text views.
 * Instances come only through bind, which requires both views, and the inflate overloads build the
 * layout first. getRoot returns the LinearLayout for the caller to show.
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

public final class DownloadMediaSettingDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDownloadWiFiAndCellular;

  @NonNull
  public final TextView tvDownloadWiFiOnly;

  private DownloadMediaSettingDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDownloadWiFiAndCellular, @NonNull TextView tvDownloadWiFiOnly) {
    this.rootView = rootView;
    this.tvDownloadWiFiAndCellular = tvDownloadWiFiAndCellular;
    this.tvDownloadWiFiOnly = tvDownloadWiFiOnly;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The root type here is LinearLayout, so getRoot narrows the ViewBinding return type to match.
    return rootView;
  }

  @NonNull
  public static DownloadMediaSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadMediaSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_media_setting_dialog, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadMediaSettingDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id set for the error below.
    int id;
    // Only two lookups here: if the first text view is missing, id stays at its id and the second
    // is never searched.
    missingId: {
      id = R.id.tvDownloadWiFiAndCellular;
      TextView tvDownloadWiFiAndCellular = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadWiFiAndCellular == null) {
        break missingId;
      }

      id = R.id.tvDownloadWiFiOnly;
      TextView tvDownloadWiFiOnly = ViewBindings.findChildViewById(rootView, id);
      if (tvDownloadWiFiOnly == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new DownloadMediaSettingDialogBinding((LinearLayout) rootView,
          tvDownloadWiFiAndCellular, tvDownloadWiFiOnly);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
