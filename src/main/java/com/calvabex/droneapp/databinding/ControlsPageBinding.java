/*
 * Wraps the root of the controls_page layout, which is itself a ControlsLayout, and looks up no
 * child views, so the binding holds only that root. Callers either inflate, which creates the view
 * and passes it to bind, or call bind on a view they already have.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.controls.v2.ControlsLayout;

public final class ControlsPageBinding implements ViewBinding {
  @NonNull
  private final ControlsLayout rootView;

  private ControlsPageBinding(@NonNull ControlsLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public ControlsLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent used only for layout params; any attach is done
    // by addView below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.controls_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsPageBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a ControlsLayout.
    return new ControlsPageBinding((ControlsLayout) rootView);
  }
}
