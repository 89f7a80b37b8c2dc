/*
 * Wraps a layout whose root is itself a TextView. The binding therefore has no child fields, and
 * getRoot is the only way to reach the view. inflate builds the view from the layout, and bind
 * checks for null and then casts.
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

public final class ActivityFilterButtonBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ActivityFilterButtonBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_filter_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterButtonBinding bind(@NonNull View rootView) {
    // With no children to look up, no missing-id check can catch a null root. This explicit check
    // does that job, and its message names the parameter.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root is not a TextView.
    return new ActivityFilterButtonBinding((TextView) rootView);
  }
}
