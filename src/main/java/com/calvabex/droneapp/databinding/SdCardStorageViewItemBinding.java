/*
 * Binds a small layout holding an indicator image and a label text under a ConstraintLayout root.
 * inflate produces the layout root and passes it to bind. bind finds both views and builds the
 * binding, or throws a NullPointerException with the resource name of the first one absent.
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

public final class SdCardStorageViewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final TextView tvLabel;

  private SdCardStorageViewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivIndicator, @NonNull TextView tvLabel) {
    this.rootView = rootView;
    this.ivIndicator = ivIndicator;
    this.tvLabel = tvLabel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SdCardStorageViewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SdCardStorageViewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach stays false inside inflate so the returned view is this layout's root, not the
    // parent; the optional addView afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.sd_card_storage_view_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SdCardStorageViewItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If ivIndicator is found but tvLabel is not, id has already moved on to R.id.tvLabel before
      // the break, so that name is reported.
      id = R.id.ivIndicator;
      ImageView ivIndicator = ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.tvLabel;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      // Both children were found, so the only remaining failure is a root that is not a
      // ConstraintLayout.
      return new SdCardStorageViewItemBinding((ConstraintLayout) rootView, ivIndicator, tvLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
