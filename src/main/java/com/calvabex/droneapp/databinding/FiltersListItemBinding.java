/*
 * Binds the filters_list_item layout. inflate builds the tree and passes its root to bind, which
 * finds ivEditFilter, rbFilter and tvFilterName by id and wraps them with the ConstraintLayout
 * root. bind stops at the first missing id and throws a NullPointerException naming it. A root
 * that is not a ConstraintLayout throws ClassCastException at the final cast.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class FiltersListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditFilter;

  @NonNull
  public final RadioButton rbFilter;

  @NonNull
  public final TextView tvFilterName;

  private FiltersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditFilter, @NonNull RadioButton rbFilter,
      @NonNull TextView tvFilterName) {
    this.rootView = rootView;
    this.ivEditFilter = ivEditFilter;
    this.rbFilter = rbFilter;
    this.tvFilterName = tvFilterName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FiltersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FiltersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so layout params come from parent; when
    // attachToParent is true, the manual addView below needs a non-null parent.
    View root = inflater.inflate(R.layout.filters_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FiltersListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run in the order edit icon, radio button, name, so only the first absent one is
    // reported.
    missingId: {
      id = R.id.iv_edit_filter;
      ImageView ivEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFilter == null) {
        break missingId;
      }

      id = R.id.rb_filter;
      RadioButton rbFilter = ViewBindings.findChildViewById(rootView, id);
      if (rbFilter == null) {
        break missingId;
      }

      id = R.id.tv_filter_name;
      TextView tvFilterName = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterName == null) {
        break missingId;
      }

      // The cast happens only after all three views were found, so a wrong root type shows up only
      // for layouts that contain every id.
      return new FiltersListItemBinding((ConstraintLayout) rootView, ivEditFilter, rbFilter,
          tvFilterName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
