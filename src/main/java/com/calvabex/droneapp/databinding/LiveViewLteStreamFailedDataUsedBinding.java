/*
 * Binds the live_view_lte_stream_failed_data_used layout and exposes the end button and the
 * subtitle text. Both inflate overloads feed the root to bind, which requires both views to be
 * present under it and returns them with the ConstraintLayout root.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class LiveViewLteStreamFailedDataUsedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEndLive;

  @NonNull
  public final TextView tvSubtitle;

  private LiveViewLteStreamFailedDataUsedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEndLive, @NonNull TextView tvSubtitle) {
    this.rootView = rootView;
    this.btnEndLive = btnEndLive;
    this.tvSubtitle = tvSubtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewLteStreamFailedDataUsedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewLteStreamFailedDataUsedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets attachToParent false whatever the caller passed. When the caller wants the
    // view attached, the explicit addView does it, and a null parent then throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.live_view_lte_stream_failed_data_used, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewLteStreamFailedDataUsedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnEndLive;
      Button btnEndLive = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLive == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      // The generic lookup returns the type the variable asks for. A view with this id that is not
      // a TextView would fail with a ClassCastException rather than the missing-view error.
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      return new LiveViewLteStreamFailedDataUsedBinding((ConstraintLayout) rootView, btnEndLive, tvSubtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
