/*
 * Inflates the onboarding layout for completed dash-cam setup and binds its six child views into
 * final fields: a continue button, two image views, two texts and a BlockingProgressBar. It binds
 * no toolbar. bind is the single path that builds an instance, and it either returns one with all
 * fields non-null or throws.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

/**
 * Instances only hold final references to the views and add no behaviour beyond getRoot.
 */
public final class OnboardSetupDashCamCompleteFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnContinue;

  @NonNull
  public final ImageView ivCheckmark;

  @NonNull
  public final ImageView ivDashCam;

  @NonNull
  public final BlockingProgressBar progressBar;

  @NonNull
  public final TextView tvReadyToGo;

  @NonNull
  public final TextView tvSetupComplete;

  private OnboardSetupDashCamCompleteFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnContinue, @NonNull ImageView ivCheckmark, @NonNull ImageView ivDashCam,
      @NonNull BlockingProgressBar progressBar, @NonNull TextView tvReadyToGo,
      @NonNull TextView tvSetupComplete) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.ivCheckmark = ivCheckmark;
    this.ivDashCam = ivDashCam;
    this.progressBar = progressBar;
    this.tvReadyToGo = tvReadyToGo;
    this.tvSetupComplete = tvSetupComplete;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardSetupDashCamCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; layout params are left for the caller to supply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardSetupDashCamCompleteFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeps attachToRoot false so that the inflated root, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.onboard_setup_dash_cam_complete_fragment, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardSetupDashCamCompleteFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run from btn_continue to tv_setup_complete; a null breaks out with id still
    // naming that view.
    missingId: {
      id = R.id.btn_continue;
      Button btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.iv_checkmark;
      ImageView ivCheckmark = ViewBindings.findChildViewById(rootView, id);
      if (ivCheckmark == null) {
        break missingId;
      }

      id = R.id.iv_dash_cam;
      ImageView ivDashCam = ViewBindings.findChildViewById(rootView, id);
      if (ivDashCam == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_ready_to_go;
      TextView tvReadyToGo = ViewBindings.findChildViewById(rootView, id);
      if (tvReadyToGo == null) {
        break missingId;
      }

      id = R.id.tv_setup_complete;
      TextView tvSetupComplete = ViewBindings.findChildViewById(rootView, id);
      if (tvSetupComplete == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; rootView must be a ConstraintLayout for the
      // cast.
      return new OnboardSetupDashCamCompleteFragmentBinding((ConstraintLayout) rootView, btnContinue,
          ivCheckmark, ivDashCam, progressBar, tvReadyToGo, tvSetupComplete);
    }
    // Example: a layout without iv_checkmark stops after finding btn_continue, and the message
    // carries the full resource name of iv_checkmark.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
