/*
 * Binds the welcome screen's layout to its start button, title and description text, text
 * container and VideoView. inflate creates the view tree and passes it to bind. bind resolves each
 * id in order and returns a binding only when all five views exist. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class OnboardWelcomeFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button startOnboarding;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout welcomeText;

  @NonNull
  public final VideoView welcomeVideo;

  /**
   * Private so that only bind, after its null checks, can create a binding.
   */
  private OnboardWelcomeFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button startOnboarding, @NonNull TextView tvDesc, @NonNull TextView tvTitle,
      @NonNull LinearLayout welcomeText, @NonNull VideoView welcomeVideo) {
    this.rootView = rootView;
    this.startOnboarding = startOnboarding;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
    this.welcomeText = welcomeText;
    this.welcomeVideo = welcomeVideo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching; the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardWelcomeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater; addView does it afterwards if requested. A null
    // parent with attachToParent true throws a NullPointerException at addView.
    View root = inflater.inflate(R.layout.onboard_welcome_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardWelcomeFragmentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.start_onboarding;
      Button startOnboarding = ViewBindings.findChildViewById(rootView, id);
      if (startOnboarding == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.welcome_text;
      LinearLayout welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // welcome_video is checked last, so its absence is reported only when the four earlier views
      // were all found.
      id = R.id.welcome_video;
      VideoView welcomeVideo = ViewBindings.findChildViewById(rootView, id);
      if (welcomeVideo == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout.
      return new OnboardWelcomeFragmentBinding((ConstraintLayout) rootView, startOnboarding,
          tvDesc, tvTitle, welcomeText, welcomeVideo);
    }
    // Turns the last id tried into its resource name for the message; an id unknown to the
    // resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
