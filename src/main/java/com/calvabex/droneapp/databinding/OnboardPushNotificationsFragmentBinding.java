/*
 * Inflates the onboarding push-notification layout and binds six child views: a VideoView, a
 * LinearLayout container, continue and skip buttons, a toolbar and the app's BlockingProgressBar.
 * Both inflate overloads hand the inflated root to bind. bind resolves the views in a fixed order
 * and either builds the instance or throws, naming the first missing ID.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.BlockingProgressBar;

public final class OnboardPushNotificationsFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button continueOn;

  @NonNull
  public final BlockingProgressBar progressBar;

  /**
   * Only the reference is bound; the video source and playback are left to the code using the
   * binding.
   */
  @NonNull
  public final VideoView pushNotificationVideo;

  /**
   * Bound as a LinearLayout, so the element with this ID must be that class or a subclass.
   */
  @NonNull
  public final LinearLayout pushText;

  @NonNull
  public final Button skip;

  @NonNull
  public final Toolbar toolbar;

  private OnboardPushNotificationsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button continueOn, @NonNull BlockingProgressBar progressBar,
      @NonNull VideoView pushNotificationVideo, @NonNull LinearLayout pushText,
      @NonNull Button skip, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.continueOn = continueOn;
    this.progressBar = progressBar;
    this.pushNotificationVideo = pushNotificationVideo;
    this.pushText = pushText;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardPushNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the caller sets layout params when placing the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardPushNotificationsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind always receives the layout's own root; attaching is done
    // below if asked for.
    View root = inflater.inflate(R.layout.onboard_push_notifications_fragment, parent, false);
    // A non-null parent is required when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardPushNotificationsFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run continue_on, progressBar, push_notification_video, push_text, skip, toolbar; the
    // first null breaks out with id left on that entry.
    missingId: {
      id = R.id.continue_on;
      Button continueOn = ViewBindings.findChildViewById(rootView, id);
      if (continueOn == null) {
        break missingId;
      }

      id = R.id.progressBar;
      BlockingProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.push_notification_video;
      VideoView pushNotificationVideo = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationVideo == null) {
        break missingId;
      }

      id = R.id.push_text;
      LinearLayout pushText = ViewBindings.findChildViewById(rootView, id);
      if (pushText == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All six views were found; the cast requires the root to be a ConstraintLayout.
      return new OnboardPushNotificationsFragmentBinding((ConstraintLayout) rootView, continueOn,
          progressBar, pushNotificationVideo, pushText, skip, toolbar);
    }
    // The message names the missing view by its full resource name; for example, a layout lacking
    // push_text reports that ID and never checks skip or toolbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
