/*
 * Wraps the views of the onboard_connect_wifi_fragment layout in one object whose public fields
 * are all non-null. inflate builds the view tree and hands it to bind, and bind can also be called
 * on a root inflated elsewhere. bind returns an instance only after all five required views are
 * found, and otherwise throws, naming the first id it could not find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class OnboardConnectWifiFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivDroneXc;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvConnectWifi;

  @NonNull
  public final TextView tvConnectWifiDesc;

  private OnboardConnectWifiFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivDroneXc, @NonNull Toolbar toolbar,
      @NonNull TextView tvConnectWifi, @NonNull TextView tvConnectWifiDesc) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivDroneXc = ivDroneXc;
    this.toolbar = toolbar;
    this.tvConnectWifi = tvConnectWifi;
    this.tvConnectWifiDesc = tvConnectWifiDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardConnectWifiFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardConnectWifiFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the layout root; the parent, if any,
    // only shapes its layout params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.onboard_connect_wifi_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardConnectWifiFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order and stop at the first miss. If btn_continue is present but
    // iv_drone_xc is absent, id is left as R.id.iv_drone_xc and the toolbar and text views are
    // never searched.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_drone_xc;
      ImageView ivDroneXc = ViewBindings.findChildViewById(rootView, id);
      if (ivDroneXc == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi;
      TextView tvConnectWifi = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifi == null) {
        break missingId;
      }

      id = R.id.tv_connect_wifi_desc;
      TextView tvConnectWifiDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvConnectWifiDesc == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new OnboardConnectWifiFragmentBinding((ConstraintLayout) rootView, btnContinue,
          ivDroneXc, toolbar, tvConnectWifi, tvConnectWifiDesc);
    }
    // Only a break reaches this line, so id is always the id that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
