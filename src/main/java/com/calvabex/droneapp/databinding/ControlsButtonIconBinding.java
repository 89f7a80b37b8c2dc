/*
 * Binds a small layout pairing an icon image and a text label under a ConstraintLayout root.
 * Callers inflate it, optionally into a parent, or bind an existing root; either way bind must
 * find both views or it throws.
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

public final class ControlsButtonIconBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivControlButtonIcon;

  @NonNull
  public final TextView tvControlButtonIcon;

  private ControlsButtonIconBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivControlButtonIcon, @NonNull TextView tvControlButtonIcon) {
    this.rootView = rootView;
    this.ivControlButtonIcon = ivControlButtonIcon;
    this.tvControlButtonIcon = tvControlButtonIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ControlsButtonIconBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ControlsButtonIconBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params; the root joins parent only when attachToParent
    // is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.controls_button_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ControlsButtonIconBinding bind(@NonNull View rootView) {
    // On the first missing view, break out with its id so it can be reported.
    int id;
    missingId: {
      // The image is looked up before the label, so if both are absent the error names
      // ivControlButtonIcon.
      id = R.id.ivControlButtonIcon;
      ImageView ivControlButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivControlButtonIcon == null) {
        break missingId;
      }

      id = R.id.tvControlButtonIcon;
      TextView tvControlButtonIcon = ViewBindings.findChildViewById(rootView, id);
      if (tvControlButtonIcon == null) {
        break missingId;
      }

      // The root cast follows the two lookups, so a root that is not a ConstraintLayout fails with
      // ClassCastException.
      return new ControlsButtonIconBinding((ConstraintLayout) rootView, ivControlButtonIcon,
          tvControlButtonIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
