/*
 * Binds the dashcam camera preview layout to typed view references. inflate builds the tree from
 * R.layout.dashcam_camera_preview_fragment and passes its root to bind, which resolves each
 * required child and hands the results to the private constructor. The root also serves as
 * bottomSheetContent, so those two fields refer to the same ConstraintLayout. The view found under
 * connect_wi_fi_layout is not stored directly. It is wrapped in its own ConnectWifiLayoutBinding,
 * which gives typed access to that included layout's children. A missing required view ends
 * construction with an exception naming its resource ID.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.VideoPlayerView;

public final class DashcamCameraPreviewFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same object as rootView, because bind casts the root instead of searching for a child.
   */
  @NonNull
  public final ConstraintLayout bottomSheetContent;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final Button btnEndPreview;

  /**
   * A nested binding over an included layout rather than a plain view; that layout's views are
   * reached through this object's fields.
   */
  @NonNull
  public final ConnectWifiLayoutBinding connectWiFiLayout;

  @NonNull
  public final FrameLayout connectWifiLayoutContainer;

  @NonNull
  public final ImageView ivClosePreview;

  @NonNull
  public final VideoPlayerView videoPlayerView;

  private DashcamCameraPreviewFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheetContent, @NonNull View bottomSheetHandle,
      @NonNull Button btnEndPreview, @NonNull ConnectWifiLayoutBinding connectWiFiLayout,
      @NonNull FrameLayout connectWifiLayoutContainer, @NonNull ImageView ivClosePreview,
      @NonNull VideoPlayerView videoPlayerView) {
    this.rootView = rootView;
    this.bottomSheetContent = bottomSheetContent;
    this.bottomSheetHandle = bottomSheetHandle;
    this.btnEndPreview = btnEndPreview;
    this.connectWiFiLayout = connectWiFiLayout;
    this.connectWifiLayoutContainer = connectWifiLayoutContainer;
    this.ivClosePreview = ivClosePreview;
    this.videoPlayerView = videoPlayerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DashcamCameraPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is then called on it.
   */
  @NonNull
  public static DashcamCameraPreviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dashcam_camera_preview_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DashcamCameraPreviewFragmentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Taken from the root before any lookup, so this field needs no search and cannot trigger
      // the missing-ID path. A root that is not a ConstraintLayout fails here with
      // ClassCastException.
      ConstraintLayout bottomSheetContent = (ConstraintLayout) rootView;

      id = R.id.bottomSheetHandle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.btnEndPreview;
      Button btnEndPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnEndPreview == null) {
        break missingId;
      }

      id = R.id.connect_wi_fi_layout;
      View connectWiFiLayout = ViewBindings.findChildViewById(rootView, id);
      if (connectWiFiLayout == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, ahead of the remaining lookups.
      // It is therefore created even when a later lookup fails.
      ConnectWifiLayoutBinding binding_connectWiFiLayout = ConnectWifiLayoutBinding.bind(connectWiFiLayout);

      id = R.id.connectWifiLayoutContainer;
      FrameLayout connectWifiLayoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (connectWifiLayoutContainer == null) {
        break missingId;
      }

      id = R.id.ivClosePreview;
      ImageView ivClosePreview = ViewBindings.findChildViewById(rootView, id);
      if (ivClosePreview == null) {
        break missingId;
      }

      id = R.id.videoPlayerView;
      VideoPlayerView videoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerView == null) {
        break missingId;
      }

      return new DashcamCameraPreviewFragmentBinding((ConstraintLayout) rootView, bottomSheetContent,
          bottomSheetHandle, btnEndPreview, binding_connectWiFiLayout, connectWifiLayoutContainer,
          ivClosePreview, videoPlayerView);
    }
    // Runs only after a break. id then holds the first ID in lookup order that was not found,
    // converted to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
