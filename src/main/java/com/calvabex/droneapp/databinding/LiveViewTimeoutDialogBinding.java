/*
 * Wraps the live_view_timeout_dialog layout and exposes two text views, tvContinue and tvEnd, with
 * its ConstraintLayout root. bind finds both under the root in that order. If either is absent, it
 * throws a NullPointerException whose message carries the resource name of the missing id.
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

import com.calvabex.droneapp.R;

public final class LiveViewTimeoutDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvContinue;

  @NonNull
  public final TextView tvEnd;

  private LiveViewTimeoutDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvContinue, @NonNull TextView tvEnd) {
    this.rootView = rootView;
    this.tvContinue = tvContinue;
    this.tvEnd = tvEnd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewTimeoutDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params at this step. The root joins parent through addView
    // just below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.live_view_timeout_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewTimeoutDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvContinue;
      TextView tvContinue = ViewBindings.findChildViewById(rootView, id);
      if (tvContinue == null) {
        break missingId;
      }

      id = R.id.tvEnd;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      return new LiveViewTimeoutDialogBinding((ConstraintLayout) rootView, tvContinue, tvEnd);
    }
    // Reached only through break. getResourceName gives the full resource name; for example, a
    // missing tvEnd yields a message ending in :id/tvEnd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
