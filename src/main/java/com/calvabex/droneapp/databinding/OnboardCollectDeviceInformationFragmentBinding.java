/*
 * Wraps the views of the onboard_collect_device_information_fragment layout in one object, with a
 * typed, non-null field for each required view. Callers either inflate the layout through inflate,
 * which passes the new root to bind, or hand an already inflated root straight to bind. bind looks
 * up every required id beneath that root and builds the instance only when all five are found, so
 * code holding the object reads the fields without null checks.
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

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.calvabex.droneapp.R;

public final class OnboardCollectDeviceInformationFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final ImageView ivDashCam;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStatus;

  private OnboardCollectDeviceInformationFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnCancel, @NonNull ImageView ivDashCam,
      @NonNull CircularProgressIndicator progressBar, @NonNull Toolbar toolbar,
      @NonNull TextView tvStatus) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.ivDashCam = ivDashCam;
    this.progressBar = progressBar;
    this.toolbar = toolbar;
    this.tvStatus = tvStatus;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardCollectDeviceInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardCollectDeviceInformationFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent, and parent only supplies layout params; attachToParent true with a null parent fails
    // at addView.
    View root = inflater.inflate(R.layout.onboard_collect_device_information_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardCollectDeviceInformationFragmentBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id always holds the id of the lookup just tried, so the first null breaks out with id naming
    // the missing view; for example, if btn_cancel is found but iv_dash_cam is not, id ends as
    // R.id.iv_dash_cam and no later view is searched.
    missingId: {
      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.iv_dash_cam;
      ImageView ivDashCam = ViewBindings.findChildViewById(rootView, id);
      if (ivDashCam == null) {
        break missingId;
      }

      id = R.id.progressBar;
      CircularProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStatus == null) {
        break missingId;
      }

      return new OnboardCollectDeviceInformationFragmentBinding((ConstraintLayout) rootView,
          btnCancel, ivDashCam, progressBar, toolbar, tvStatus);
    }
    // Reached only through a break; the entry name makes the exception message readable instead of
    // a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
