/*
 * Binds the widget_command_item layout, whose whole content is one TextView root. Inflating
 * creates that view and bind wraps it after a null check and a cast, leaving getRoot as the only
 * accessor.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvabex.droneapp.R;

public final class WidgetCommandItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Stores just the root, since the layout has no child views with ids.
   */
  private WidgetCommandItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommandItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommandItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the TextView its layout params here without attaching it.
    View root = inflater.inflate(R.layout.widget_command_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCommandItemBinding bind(@NonNull View rootView) {
    // A null root is rejected with the message "rootView" even though the parameter is marked
    // NonNull.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view that is not a TextView fails at this cast; there is no resource-name error in this
    // binding.
    return new WidgetCommandItemBinding((TextView) rootView);
  }
}
