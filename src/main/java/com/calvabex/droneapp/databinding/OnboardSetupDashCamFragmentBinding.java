/*
 * Connects the dash cam setup screen's layout to typed view references. inflate builds the view
 * tree from the layout resource and hands it to bind. bind looks up five child views by id in a
 * fixed order and wraps them, with the root, in one object whose fields never change. If an id has
 * no matching view, bind stops at the first one and throws a NullPointerException naming that
 * resource, so an instance exists only when every view was found.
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

public final class OnboardSetupDashCamFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConnectDashCam;

  @NonNull
  public final ImageView ivDashCam;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvSetupDashCam;

  @NonNull
  public final TextView tvSetupDashCamDesc;

  /**
   * Private, so bind is the only way to build an instance, and every argument it receives has
   * already been checked for null.
   */
  private OnboardSetupDashCamFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConnectDashCam, @NonNull ImageView ivDashCam, @NonNull Toolbar toolbar,
      @NonNull TextView tvSetupDashCam, @NonNull TextView tvSetupDashCamDesc) {
    this.rootView = rootView;
    this.btnConnectDashCam = btnConnectDashCam;
    this.ivDashCam = ivDashCam;
    this.toolbar = toolbar;
    this.tvSetupDashCam = tvSetupDashCam;
    this.tvSetupDashCamDesc = tvSetupDashCamDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSetupDashCamFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflater builds no layout params for the root from its XML
    // attributes, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardSetupDashCamFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params. Attaching
    // is done by addView below. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.onboard_setup_dash_cam_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardSetupDashCamFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.btn_connect_dash_cam;
      Button btnConnectDashCam = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectDashCam == null) {
        break missingId;
      }

      id = R.id.iv_dash_cam;
      ImageView ivDashCam = ViewBindings.findChildViewById(rootView, id);
      if (ivDashCam == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_setup_dash_cam;
      TextView tvSetupDashCam = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupDashCam == null) {
        break missingId;
      }

      id = R.id.tv_setup_dash_cam_desc;
      TextView tvSetupDashCamDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupDashCamDesc == null) {
        break missingId;
      }

      // The cast assumes rootView is a ConstraintLayout; a root of any other type makes it throw
      // ClassCastException.
      return new OnboardSetupDashCamFragmentBinding((ConstraintLayout) rootView, btnConnectDashCam,
          ivDashCam, toolbar, tvSetupDashCam, tvSetupDashCamDesc);
    }
    // getResourceName gives the full name of the id that was missing. An id unknown to the
    // resources throws Resources.NotFoundException instead of reaching the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
