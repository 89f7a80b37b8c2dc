/*
 * Binds the live_view_loading layout: btnEndLive, progressBar and tvLiveViewLoading under a
 * ConstraintLayout root. Inflate produces the views and bind checks the three ids in that order.
 * Bind throws a NullPointerException with the first missing id's resource name, or else hands all
 * three to the private constructor.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class LiveViewLoadingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnEndLive;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLiveViewLoading;

  private LiveViewLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnEndLive,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLiveViewLoading) {
    this.rootView = rootView;
    this.btnEndLive = btnEndLive;
    this.progressBar = progressBar;
    this.tvLiveViewLoading = tvLiveViewLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // AttachToRoot stays false so the inflater returns the layout root; when attachToParent is
    // true the next line adds it, and parent must then be non-null.
    View root = inflater.inflate(R.layout.live_view_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Exited by break when a lookup fails, keeping the failed id in id. If only tvLiveViewLoading
    // is missing, the first two lookups pass and the third breaks with id equal to
    // R.id.tvLiveViewLoading.
    missingId: {
      id = R.id.btnEndLive;
      Button btnEndLive = ViewBindings.findChildViewById(rootView, id);
      if (btnEndLive == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLiveViewLoading;
      TextView tvLiveViewLoading = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveViewLoading == null) {
        break missingId;
      }

      // Requires the layout root itself to be a ConstraintLayout, checked only after all three
      // children were found.
      return new LiveViewLoadingBinding((ConstraintLayout) rootView, btnEndLive, progressBar,
          tvLiveViewLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
