/*
 * Plays the closing onboarding sequence and then opens MainActivity. onCreateView starts an
 * animation set on the "you're all set" text. The set slides the text up, holds it for the length
 * of a placeholder animation, then slides it on while fading it out; a second text fades in at the
 * same time. Completion listeners chain the later stages. When the first slide ends, the check
 * image shows a frame animation for the placeholder's length. When that ends, the welcome text
 * slides in, and when that ends, MainActivity replaces the task after a short delay. Each stage
 * starts only from the end callback of the stage before it.
 */
package com.calvabex.droneapp.features.onboarding;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;

import com.calvabex.droneapp.MainActivity;
import com.calvabex.droneapp.R;

public class OnboardingFinishedFragment extends BaseOnboardingFragment {
    private static final String TAG = "OnboardingFinishedFragment";

    private static OnboardingFinishedFragment mOnboardingFinishedFragment;

    /**
     * Creates the instance on the first call and returns that same object on every later call, so
     * all callers share one fragment.
     */
    public static OnboardingFinishedFragment getInstance() {
        if(mOnboardingFinishedFragment == null)
            mOnboardingFinishedFragment = new OnboardingFinishedFragment();

        return mOnboardingFinishedFragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.onboard_finished_fragment, container, false);

        // Passing true makes every child use the set's interpolator in place of its own; all three
        // children run on the same view.
        AnimationSet animation = new AnimationSet(true);

        Animation fadeIn = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_in);

        Animation fadeOut = AnimationUtils.loadAnimation(getActivity(), R.anim.fade_out);

        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_to_center_decel);

        Animation slideUpToCenter = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_from_center_linear);

        Animation placeHolder = AnimationUtils.loadAnimation(getActivity(), R.anim.placeholder_animation);

        // The second slide and the fade both wait for the first slide plus the placeholder. For
        // example, a 500 ms slide and a 1000 ms placeholder make both start 1500 ms into the set,
        // so the text holds still for the placeholder's span.
        slideUpToCenter.setStartOffset(slideUp.getDuration() + placeHolder.getDuration());

        fadeOut.setStartOffset(slideUp.getDuration() + placeHolder.getDuration());

        animation.addAnimation(slideUp);

        animation.addAnimation(slideUpToCenter);

        animation.addAnimation(fadeOut);

        // Its end handler hides the text and sets its alpha to 0, so the text stays out of sight
        // once the animation no longer applies its final transform.
        fadeOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                v.findViewById(R.id.youre_all_set).setVisibility(View.GONE);
                v.findViewById(R.id.youre_all_set).setAlpha(0);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The end of the first slide, not a timer, starts the check-image stage, so the stages
        // stay in order whatever the durations are.
        slideUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // The listener is attached before the placeholder starts further down, so its end
                // is caught and can start the welcome stage.
                placeHolder.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Animation welcome = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_to_center_linear);

                        welcome.setAnimationListener(new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                //Wait a beat and transition over to MainActivity
                                Handler handler = new Handler();
                                // The Handler binds to the looper of the thread running the
                                // callback, the UI thread here, and runs the transition 1500 ms
                                // after the welcome slide ends.
                                handler.postDelayed(() -> {
                                    // A screen left or recreated meanwhile is no longer attached
                                    if (!isAdded()) return;
                                    // Finish the OnboardingActivity and transition to MainActivity
                                    Intent i = new Intent(requireActivity(), MainActivity.class);
                                    // CLEAR_TASK with NEW_TASK clears the existing task before
                                    // MainActivity starts, so going back from the main screen does
                                    // not return to onboarding.
                                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(i);
                                }, 1500);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });

                        // Starting the animation before making the view visible means it appears
                        // already at the animation's first frame.
                        v.findViewById(R.id.welcome_to_drone).startAnimation(welcome);
                        v.findViewById(R.id.welcome_to_drone).setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });


                // The invisible placeholder animation only times this stage; its end fires the
                // welcome step.
                v.findViewById(R.id.iv_all_set_check).startAnimation(placeHolder);
                v.findViewById(R.id.iv_all_set_check).setBackgroundResource(R.drawable.all_set_animation);
                // The cast requires all_set_animation to inflate to an AnimationDrawable; any
                // other drawable type would throw ClassCastException here.
                AnimationDrawable mLoading = (AnimationDrawable) v.findViewById(R.id.iv_all_set_check).getBackground();
                mLoading.start();
                v.findViewById(R.id.iv_all_set_check).setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

        // The slide set and the fade-in start together on separate views; visibility is set after
        // the animation starts.
        v.findViewById(R.id.youre_all_set).startAnimation(animation);
        v.findViewById(R.id.all_set).startAnimation(fadeIn);
        v.findViewById(R.id.youre_all_set).setVisibility(View.VISIBLE);

        return v;
    }
}
