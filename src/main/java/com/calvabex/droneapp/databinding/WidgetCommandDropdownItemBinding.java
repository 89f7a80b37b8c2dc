/*
 * Binds the widget_command_dropdown_item layout, which is a single TextView with no children to
 * look up. The inflate overloads create that TextView and bind wraps it, so getRoot is the only
 * way to reach it.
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

public final class WidgetCommandDropdownItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The root is the only view kept; there are no child fields to fill.
   */
  private WidgetCommandDropdownItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetCommandDropdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetCommandDropdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false in this call, so a caller asking for attachment gets exactly one addView
    // below.
    View root = inflater.inflate(R.layout.widget_command_dropdown_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetCommandDropdownItemBinding bind(@NonNull View rootView) {
    // Checked explicitly despite the annotation, so a null from Java callers fails with the
    // message "rootView" before reaching the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No id lookup happens, so this never raises the missing-view error; a root that is not a
    // TextView fails here with ClassCastException.
    return new WidgetCommandDropdownItemBinding((TextView) rootView);
  }
}
