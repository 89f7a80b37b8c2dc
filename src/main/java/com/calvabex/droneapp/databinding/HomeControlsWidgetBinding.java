/*
 * Binds a home controls widget, made of a title, a view-all label and a flex container for
 * controls, to typed fields under a ConstraintLayout root. inflate loads the layout and passes it
 * to bind, which finds all three children in order and throws, naming the first one absent.
 * Callers fill the flex container with controls; the binding adds none.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;

public final class HomeControlsWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * FlexboxLayout, from Google's flexbox library, wraps children onto new lines when a row runs
   * out of space.
   */
  @NonNull
  public final FlexboxLayout flControls;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvViewAll;

  private HomeControlsWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull FlexboxLayout flControls, @NonNull TextView tvTitle, @NonNull TextView tvViewAll) {
    this.rootView = rootView;
    this.flControls = flControls;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeControlsWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout attributes yield no layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeControlsWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; addView runs just when attachToParent is true, and
    // throws NullPointerException if parent is then null.
    View root = inflater.inflate(R.layout.home_controls_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeControlsWidgetBinding bind(@NonNull View rootView) {
    // Breaks out at the first missing view so its ID can be reported.
    int id;
    // For example, if flControls and tvTitle are found but tvViewAll is not, id ends as
    // R.id.tvViewAll.
    missingId: {
      id = R.id.flControls;
      FlexboxLayout flControls = ViewBindings.findChildViewById(rootView, id);
      if (flControls == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextView tvViewAll = ViewBindings.findChildViewById(rootView, id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new HomeControlsWidgetBinding((ConstraintLayout) rootView, flControls, tvTitle,
          tvViewAll);
    }
    // The resource name, in package:id/name form, makes the exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
