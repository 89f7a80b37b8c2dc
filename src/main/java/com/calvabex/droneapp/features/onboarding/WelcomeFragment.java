/*
 * Shows the first onboarding screen: a looping welcome video from the app's raw resources, a start
 * button that records onboarding with the activity and moves to the next step, and a skip button.
 * getInstance caches one shared instance in a static field. Playback starts in onResume, after
 * onCreateView has set the video source.
 */
package com.calvabex.droneapp.features.onboarding;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;

public class WelcomeFragment extends DroneMobileFragment {

  private static final String TAG = "WelcomeFragment";

  @SuppressLint("StaticFieldLeak")
  private static WelcomeFragment mWelcomeFragment = null;

  private VideoView welcomeVideo;

  public static WelcomeFragment getInstance() {
    if (mWelcomeFragment == null)
      mWelcomeFragment = new WelcomeFragment();

    return mWelcomeFragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.onboard_welcome_fragment, container, false);
    if (getActivity() != null) {
      welcomeVideo = rootView.findViewById(R.id.welcome_video);
      Uri uri = Uri.parse(
          "android.resource://" + getActivity().getPackageName() + "/" + R.raw.onboarding_welcome_video);
      welcomeVideo.setVideoURI(uri);
      // Restarting on completion makes the video loop for as long as the screen is shown.
      welcomeVideo.setOnCompletionListener(mp -> welcomeVideo.start());

      // Onboarding is recorded with the activity before moving to the next step.
      rootView.findViewById(R.id.start_onboarding).setOnClickListener(v -> {
        if (getActivity() != null) {
          ((OnboardingActivity) getActivity()).updateUserOnboarding();
          ((OnboardingActivity) getActivity()).onboardingNext(WelcomeFragment.this);
        }
      });
      rootView.findViewById(R.id.skip_onboarding).setOnClickListener(v -> {
        if (getActivity() != null) {
          ((OnboardingActivity) getActivity()).onBoardingSkip(WelcomeFragment.this);
        }
      });
    }
    return rootView;
  }

  @Override public void onResume() {
    super.onResume();
    // Starts playback each time the screen comes back into view, including the first time it is
    // shown.
    welcomeVideo.start();
  }
}
