/*
 * Binds a list item layout, an icon plus a text label, to typed fields so callers can reach both
 * children without repeated lookups. Either inflate overload ends in bind, or a caller can pass an
 * already inflated root straight to bind. bind checks each required child in a fixed order and
 * fails on the first one that is absent, so any returned instance has every field set.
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

public final class ParkingModeFeatureListItemBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a ConstraintLayout, because bind casts the root to that type before
   * storing it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvFeature;

  private ParkingModeFeatureListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIcon, @NonNull TextView tvFeature) {
    this.rootView = rootView;
    this.ivIcon = ivIcon;
    this.tvFeature = tvFeature;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ParkingModeFeatureListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is only used to build layout parameters for the root, since inflation never
   * attaches; attachToParent true then adds the root with addView, which needs a non-null parent.
   */
  @NonNull
  public static ParkingModeFeatureListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    @NonNull View root = inflater.inflate(R.layout.parking_mode_feature_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ParkingModeFeatureListItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, reported below.
    int id;
    missingId: {
      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tvFeature;
      TextView tvFeature = ViewBindings.findChildViewById(rootView, id);
      if (tvFeature == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root of the bound layout is not a
      // ConstraintLayout, instead of the missing-view error below.
      return new ParkingModeFeatureListItemBinding((ConstraintLayout) rootView, ivIcon, tvFeature);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
