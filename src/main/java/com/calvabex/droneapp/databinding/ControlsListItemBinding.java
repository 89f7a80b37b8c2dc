/*
 * Binds a controls list row: an edit image, a radio button and a name text under a
 * ConstraintLayout root. A row can be inflated with a parent for layout params but left detached,
 * then bound, so each binding holds the three views of its own row.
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

public final class ControlsListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEditFilter;

  @NonNull
  public final RadioButton rbControls;

  @NonNull
  public final TextView tvControlsName;

  private ControlsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEditFilter, @NonNull RadioButton rbControls,
      @NonNull TextView tvControlsName) {
    this.rootView = rootView;
    this.ivEditFilter = ivEditFilter;
    this.rbControls = rbControls;
    this.tvControlsName = tvControlsName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; passing attachToParent true adds the row to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.controls_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsListItemBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // Lookups run edit image, radio button, then name; the first one absent stops the block and
      // is the one reported.
      id = R.id.iv_edit_filter;
      ImageView ivEditFilter = ViewBindings.findChildViewById(rootView, id);
      if (ivEditFilter == null) {
        break missingId;
      }

      id = R.id.rb_controls;
      RadioButton rbControls = ViewBindings.findChildViewById(rootView, id);
      if (rbControls == null) {
        break missingId;
      }

      id = R.id.tv_controls_name;
      TextView tvControlsName = ViewBindings.findChildViewById(rootView, id);
      if (tvControlsName == null) {
        break missingId;
      }

      // Cast after the three lookups; a root other than ConstraintLayout throws ClassCastException
      // here.
      return new ControlsListItemBinding((ConstraintLayout) rootView, ivEditFilter, rbControls,
          tvControlsName);
    }
    // With only rb_controls absent, iv_edit_filter is found, id stays R.id.rb_controls and the
    // message names rb_controls.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
