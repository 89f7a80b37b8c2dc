/*
 * Wraps the views of the video_player_view layout in typed, non-null fields so callers need no id
 * lookups or casts. Both inflate overloads build the view tree, and bind then finds each required
 * child by id. The instance is handed back only when every view is found. The player view, the
 * controls group, the image buttons and the progress bar are all reachable through the fields,
 * with the ConstraintLayout root returned by getRoot.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class VideoPlayerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnSwitchView;

  @NonNull
  public final ImageView btnToggleMic;

  @NonNull
  public final PlayerView exoPlayerView;

  @NonNull
  public final FrameLayout flVideoContainer;

  /**
   * A constraint Group, so setting its visibility changes the visibility of every view the layout
   * lists for it, not of a view of its own.
   */
  @NonNull
  public final Group groupControls;

  @NonNull
  public final ImageView ivFullScreen;

  @NonNull
  public final ImageView ivStartStream;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Private, so instances come only from bind, after every argument has been found, which is what
   * makes the NonNull fields hold.
   */
  private VideoPlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnSwitchView,
      @NonNull ImageView btnToggleMic, @NonNull PlayerView exoPlayerView,
      @NonNull FrameLayout flVideoContainer, @NonNull Group groupControls,
      @NonNull ImageView ivFullScreen, @NonNull ImageView ivStartStream,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnSwitchView = btnSwitchView;
    this.btnToggleMic = btnToggleMic;
    this.exoPlayerView = exoPlayerView;
    this.flVideoContainer = flVideoContainer;
    this.groupControls = groupControls;
    this.ivFullScreen = ivFullScreen;
    this.ivStartStream = ivStartStream;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no layout params from a container and must be added
    // somewhere by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so the root's layout params are built from the
    // parent's type, while adding it stays under this method's control.
    View root = inflater.inflate(R.layout.video_player_view, parent, false);
    if (attachToParent) {
      // With attachToParent true the parent must not be null, since addView is called on it
      // directly.
      parent.addView(root);
    }
    // Binding the fresh root through bind means a layout missing an id fails here with the same
    // message as binding a view inflated elsewhere.
    return bind(root);
  }

  /**
   * Every listed view is required. They are checked in field order, and the first one not found
   * raises NullPointerException naming its resource, such as "com.calvabex.droneapp:id/btnToggleMic".
   * A root that is not a ConstraintLayout fails at the cast with ClassCastException.
   */
  @NonNull
  public static VideoPlayerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btnSwitchView;
      ImageView btnSwitchView = ViewBindings.findChildViewById(rootView, id);
      if (btnSwitchView == null) {
        break missingId;
      }

      id = R.id.btnToggleMic;
      ImageView btnToggleMic = ViewBindings.findChildViewById(rootView, id);
      if (btnToggleMic == null) {
        break missingId;
      }

      id = R.id.exoPlayerView;
      PlayerView exoPlayerView = ViewBindings.findChildViewById(rootView, id);
      if (exoPlayerView == null) {
        break missingId;
      }

      id = R.id.flVideoContainer;
      FrameLayout flVideoContainer = ViewBindings.findChildViewById(rootView, id);
      if (flVideoContainer == null) {
        break missingId;
      }

      id = R.id.groupControls;
      Group groupControls = ViewBindings.findChildViewById(rootView, id);
      if (groupControls == null) {
        break missingId;
      }

      id = R.id.ivFullScreen;
      ImageView ivFullScreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullScreen == null) {
        break missingId;
      }

      id = R.id.ivStartStream;
      ImageView ivStartStream = ViewBindings.findChildViewById(rootView, id);
      if (ivStartStream == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast only after all eight lookups succeed, so a layout that both lacks a view
      // and has the wrong root type reports the missing view rather than a ClassCastException.
      return new VideoPlayerViewBinding((ConstraintLayout) rootView, btnSwitchView, btnToggleMic,
          exoPlayerView, flVideoContainer, groupControls, ivFullScreen, ivStartStream,
          progressBar);
    }
    // Reached only through a break, so id holds the failed lookup; getResourceName turns that int
    // into the package:id/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
