/*
 * Binds the Wi-Fi search screen's layout to a cancel button, an image, a Material
 * CircularProgressIndicator, a toolbar and a status text. inflate builds the tree and delegates to
 * bind. bind fetches each view by id in order and constructs the binding only when all five are
 * present. The first missing id ends the search and is reported in a NullPointerException with its
 * resource name.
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

public final class OnboardWifiSearchFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnCancel;

  /**
   * Found by the same id as the image in the dash cam setup layout, and typed as an ImageView in
   * both bindings.
   */
  @NonNull
  public final ImageView ivDashCam;

  @NonNull
  public final CircularProgressIndicator progressBar;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvStatus;

  /**
   * Only bind calls this, after checking that every view exists.
   */
  private OnboardWifiSearchFragmentBinding(@NonNull ConstraintLayout rootView,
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
  public static OnboardWifiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardWifiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only informs layout params here, because attaching is always handled by addView
    // below. That call throws a NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.onboard_wifi_search_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardWifiSearchFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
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

      // Example: if btn_cancel and iv_dash_cam are found but progressBar is not, the break leaves
      // id as R.id.progressBar, and toolbar and tv_status are never looked up.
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

      // Casting to ConstraintLayout throws ClassCastException for a root of any other type.
      return new OnboardWifiSearchFragmentBinding((ConstraintLayout) rootView, btnCancel, ivDashCam,
          progressBar, toolbar, tvStatus);
    }
    // getResourceName converts the failing id to its full name; an id absent from the resources
    // throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
