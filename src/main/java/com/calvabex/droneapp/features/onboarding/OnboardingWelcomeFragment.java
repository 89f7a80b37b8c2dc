/*
 * Shows the onboarding welcome screen with a looping video and a start button that branches by
 * account state. The video is loaded from a raw resource and restarted on completion and on every
 * resume. The start button goes to adding a first vehicle when the account has none, and to set-up
 * otherwise. When standard onboarding is done but vehicle onboarding is still needed, the title
 * and description switch to the texts for that case.
 */
package com.calvabex.droneapp.features.onboarding;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.VideoView;

import com.calvabex.droneapp.R;

public class OnboardingWelcomeFragment extends BaseOnboardingFragment {
    private static final String TAG = "OnboardingWelcomeFragment";

    private static OnboardingWelcomeFragment mOnboardingWelcomeFragment;

    public static OnboardingWelcomeFragment getInstance() {
        if (mOnboardingWelcomeFragment == null) {
            mOnboardingWelcomeFragment = new OnboardingWelcomeFragment();
        }

        return mOnboardingWelcomeFragment;
    }

    private TextView tvTitle;
    private TextView tvDesc;
    private VideoView welcomeVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.onboard_welcome_fragment, container, false);

        tvTitle = v.findViewById(R.id.tvTitle);
        tvDesc = v.findViewById(R.id.tvDesc);

        if (getActivity() != null) {
            welcomeVideo = v.findViewById(R.id.welcome_video);

            // The video URI names the raw resource by its numeric id within this package.
            String onboardingVideoPath = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.onboarding_welcome_video;

            Uri onboardingVideUri = Uri.parse(onboardingVideoPath);

            welcomeVideo.setVideoURI(onboardingVideUri);

            // Restarting on completion makes the video loop without end.
            welcomeVideo.setOnCompletionListener(mediaPlayer -> welcomeVideo.start());

            v.findViewById(R.id.start_onboarding).setOnClickListener(view -> {
                // An account with no vehicle goes to add its first one; an account with a vehicle
                // goes straight to set-up.
                boolean isToBeOnboarded = !accountHasAVehicle();
                if (isToBeOnboarded) {
                    navigate(OnboardingWelcomeFragmentDirections.openAddInitialVehicle());
                } else {
                    navigate(OnboardingWelcomeFragmentDirections.setUp());
                }
            }
            );
        }

        updateWelcomeTextsIfStandardOnboardingIsDone();

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback starts on every resume, so the video plays again when the user returns to this
        // screen.
        welcomeVideo.start();
    }

    private void updateWelcomeTextsIfStandardOnboardingIsDone() {
        // The default texts stay unless both conditions hold.
        if (isStandardOnboardingFinished() && needsVehicleOnboarding()) {
            tvTitle.setText(getString(R.string.onboard_welcome_xc_onboarding));
            tvDesc.setText(getString(R.string.onboard_welcome_xc_onboarding_description));
        }
    }
}
