/*
 * Offers a first profile picture during onboarding without uploading anything. A picture picked
 * through ImagePicker returns via imagePickerLauncher to loadPic. loadPic stores the Uri on
 * OnboardingActivity for later screens, shows it with Picasso and then navigates on. Skip bypasses
 * the picture and chooses among three routes from the location permission and notification
 * settings.
 */
package com.calvabex.droneapp.features.onboarding;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.github.drjacky.imagepicker.ImagePicker;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;

import kotlin.Unit;

public class ProfilePicFragment extends BaseOnboardingFragment {
    private static final String TAG = "ProfilePicFragment";
    /**
     * Holds the instance that getInstance returns; it is created on the first call and reused
     * afterwards.
     */
    private static ProfilePicFragment mProfilePicFragment;
    private DroneMobileApplication app;
    private ProgressBar progressBar;
    /**
     * Registered at construction, as AndroidX requires. Only a RESULT_OK result with a non-null
     * Uri is passed to loadPic; a cancelled pick leaves the screen as it was.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        Uri pictureUri = data.getData();
                        if (pictureUri != null) {
                            loadPic(pictureUri);
                        }
                    }
                }
            });

    public static ProfilePicFragment getInstance() {
        if (mProfilePicFragment == null) {
            mProfilePicFragment = new ProfilePicFragment();
        }
        return mProfilePicFragment;
    }

    /**
     * Returns null when not attached, since app and the layout setup below depend on the activity.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }

        app = (DroneMobileApplication) getActivity().getApplication();

        final View view = inflater.inflate(R.layout.onboard_profile_pic_fragment, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon returns to the previous onboarding destination.
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(ProfilePicFragment.this).navigateUp());
        progressBar = view.findViewById(R.id.profilePicProgressBar);

        // Upload only opens the picker; navigation happens later, from loadPic.
        view.findViewById(R.id.upload).setOnClickListener(v -> openImagePicker());
        view.findViewById(R.id.skip).setOnClickListener(v -> skip());

        return view;
    }

    /**
     * Offers camera or gallery with an oval crop; createIntentFromDialog passes the built intent
     * to the launcher, and the Kotlin lambda must return Unit.
     */
    private void openImagePicker() {
        ImagePicker.with(requireActivity())
                .bothCameraGallery()
                .crop()
                .cropOval()
                .createIntentFromDialog(it -> {
                    imagePickerLauncher.launch(it);
                    return Unit.INSTANCE;
                });
    }

    /**
     * Location permission is checked first. If location is granted with notifications on, both
     * setup screens are skipped; if only location is granted, location setup alone is skipped.
     * Without location, the plain skip route is taken whatever the notification state. For
     * example, with location denied and notifications on, the route is skip().
     */
    private void skip() {
        if (getActivity() == null) {
            return;
        }

        boolean notificationsAreEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        boolean locationServicesAreEnabled = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (locationServicesAreEnabled && notificationsAreEnabled) {
            navigate(ProfilePicFragmentDirections.skipWithoutLocationAndNotificationSetup());
        } else if (locationServicesAreEnabled) {
            navigate(ProfilePicFragmentDirections.skipWithoutLocationSetup());
        } else {
            navigate(ProfilePicFragmentDirections.skip());
        }
    }

    /**
     * Each call does nothing once the view has been destroyed.
     */
    void disableButtons() {
        if (getView() != null) {
            getView().findViewById(R.id.upload).setEnabled(false);
            getView().findViewById(R.id.skip).setEnabled(false);
        }
    }

    void reEnableButtons() {
        if (getView() != null) {
            getView().findViewById(R.id.upload).setEnabled(true);
            getView().findViewById(R.id.skip).setEnabled(true);
        }
    }

    /**
     * Stores the Uri on OnboardingActivity before loading, so later screens have it even if
     * display fails. Both Picasso callbacks navigate to continueOn, so a picture that cannot be
     * shown still advances. If the view is already gone, the Uri is kept but nothing is loaded and
     * no navigation happens.
     */
    void loadPic(Uri profilePicUri) {
        ((OnboardingActivity) requireActivity()).profilePicUri = profilePicUri;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        if (getView() != null) {
            app.picasso.load(profilePicUri)
                    .error(R.drawable.ic_user_profile_default)
                    .into((ImageView) getView().findViewById(R.id.iv_profile_pic), new Callback() {
                        @Override
                        public void onSuccess() {
                            // The check keeps a late callback from touching the UI or navigating
                            // after the fragment detaches.
                            if (getActivity() != null) {
                                progressBar.setVisibility(View.GONE);
                                progressBar.setIndeterminate(false);
                                navigate(ProfilePicFragmentDirections.continueOn());
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getActivity() != null) {
                                progressBar.setVisibility(View.GONE);
                                progressBar.setIndeterminate(false);
                                navigate(ProfilePicFragmentDirections.continueOn());
                            }
                        }
                    });
        }
    }
}
