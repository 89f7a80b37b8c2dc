/*
 * Binds one row of the pois_listitem layout, a RelativeLayout holding two images and two text
 * views. A caller inflates a row through inflate or wraps an existing row view through bind.
 * Either way bind resolves all four children by id and returns a holder whose public final fields
 * point straight at them. bind does the lookups on every call, so keeping the returned binding
 * avoids repeating them for the same view.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class PoisListitemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivPoiSelected;

  @NonNull
  public final ImageView ivPoisProfileImage;

  @NonNull
  public final TextView tvPoiAddress;

  @NonNull
  public final TextView tvPoiName;

  private PoisListitemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivPoiSelected,
      @NonNull ImageView ivPoisProfileImage, @NonNull TextView tvPoiAddress,
      @NonNull TextView tvPoiName) {
    this.rootView = rootView;
    this.ivPoiSelected = ivPoiSelected;
    this.ivPoisProfileImage = ivPoisProfileImage;
    this.tvPoiAddress = tvPoiAddress;
    this.tvPoiName = tvPoiName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PoisListitemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing a parent with attachToParent false gives the row layout params built from its XML
   * without adding it; true adds it at once and requires parent to be non-null.
   */
  @NonNull
  public static PoisListitemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pois_listitem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PoisListitemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Lookups run in field order and the first null ends the block with id set to that view's
    // identifier; e.g. a row missing both text views reports tv_poi_address.
    missingId: {
      id = R.id.iv_poi_selected;
      ImageView ivPoiSelected = ViewBindings.findChildViewById(rootView, id);
      if (ivPoiSelected == null) {
        break missingId;
      }

      id = R.id.iv_pois_profile_image;
      ImageView ivPoisProfileImage = ViewBindings.findChildViewById(rootView, id);
      if (ivPoisProfileImage == null) {
        break missingId;
      }

      id = R.id.tv_poi_address;
      TextView tvPoiAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiAddress == null) {
        break missingId;
      }

      id = R.id.tv_poi_name;
      TextView tvPoiName = ViewBindings.findChildViewById(rootView, id);
      if (tvPoiName == null) {
        break missingId;
      }

      // Reached only when all four views exist; the root must be a RelativeLayout for this cast to
      // succeed.
      return new PoisListitemBinding((RelativeLayout) rootView, ivPoiSelected, ivPoisProfileImage,
          tvPoiAddress, tvPoiName);
    }
    // getResourceName gives the full package:type/entry name used in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
