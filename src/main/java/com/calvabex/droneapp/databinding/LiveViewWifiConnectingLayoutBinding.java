/*
 * Binds the live_view_wifi_connecting_layout layout and exposes its cancel button and a text view
 * next to the ConstraintLayout root. Each inflate overload inflates without attaching through the
 * inflater, adds the root to parent on request, and passes it to bind. bind returns a binding only
 * when both views are found.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class LiveViewWifiConnectingLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final TextView tvLiveViewWifiConnecting;

  private LiveViewWifiConnectingLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnCancel, @NonNull TextView tvLiveViewWifiConnecting) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.tvLiveViewWifiConnecting = tvLiveViewWifiConnecting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveViewWifiConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false). The root gets no parent layout params and
    // stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveViewWifiConnectingLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.live_view_wifi_connecting_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveViewWifiConnectingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // The two lookups run in order and id is updated before each, so after a break it names the
    // view whose lookup came back null.
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tvLiveViewWifiConnecting;
      TextView tvLiveViewWifiConnecting = ViewBindings.findChildViewById(rootView, id);
      if (tvLiveViewWifiConnecting == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here; a different root type would throw a
      // ClassCastException.
      return new LiveViewWifiConnectingLayoutBinding((ConstraintLayout) rootView, btnCancel, tvLiveViewWifiConnecting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
