package com.calvabex.droneapp.features.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import com.github.drjacky.imagepicker.ImagePicker;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;

import kotlin.Unit;

/**
 * Offers a vehicle picture during onboarding without uploading it. A picture picked through
 * ImagePicker returns via imagePickerLauncher to loadPic. loadPic stores the Uri on
 * OnboardingActivity and shows it with Picasso. Both Picasso outcomes, like Skip, end in
 * continueOn, which hides the spinner and takes the screen's only navigation action.
 */
public class VehiclePicFragment extends BaseOnboardingFragment {
    private static final String TAG = "VehiclePicFragment";
    /**
     * Holds the instance that getInstance returns; it is created on the first call and reused
     * afterwards.
     */
    private static VehiclePicFragment mVehiclePicFragment;
    private DroneMobileApplication app;
    private ProgressBar progressBar;
    /**
     * Registered at construction, as AndroidX requires. Only a RESULT_OK result with a non-null
     * Uri reaches loadPic; a cancelled pick keeps the user on this screen.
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

    public static VehiclePicFragment getInstance() {
        if (mVehiclePicFragment == null) {
            mVehiclePicFragment = new VehiclePicFragment();
        }
        return mVehiclePicFragment;
    }

    /**
     * Returns null when not attached, because app and the layout setup depend on the activity.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }

        app = (DroneMobileApplication) getActivity().getApplication();

        final View view = inflater.inflate(R.layout.onboard_vehicle_pic_fragment, container, false);
        progressBar = view.findViewById(R.id.vehiclePicProgressBar);

        // Upload opens the picker, and navigation follows from loadPic; Skip navigates
        // immediately.
        view.findViewById(R.id.upload).setOnClickListener(v -> openImagePicker());
        view.findViewById(R.id.skip).setOnClickListener(v -> continueOn());

        return view;
    }

    /**
     * Offers camera or gallery with an oval crop; the built intent goes to the launcher, and the
     * Kotlin lambda must return Unit.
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
     * Stores the Uri on OnboardingActivity before loading, so it is kept even if display fails.
     * Success and error both call continueOn, so a broken image still advances. If the view is
     * gone, no load and no navigation happen.
     */
    void loadPic(Uri vehiclePicUri) {
        ((OnboardingActivity) requireActivity()).vehiclePicUri = vehiclePicUri;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        if (getView() != null) {
            app.picasso.load(vehiclePicUri)
                    .error(R.drawable.ic_vehicle_default)
                    .into((ImageView) getView().findViewById(R.id.iv_vehicle_info_profile_image), new Callback() {
                        @Override
                        public void onSuccess() {
                            continueOn();
                        }

                        @Override
                        public void onError(Exception e) {
                            continueOn();
                        }
                    });
        }
    }

    /**
     * Shared by Skip and both Picasso callbacks, so the spinner is reset however the screen is
     * left.
     */
    private void continueOn() {
        progressBar.setVisibility(View.GONE);
        progressBar.setIndeterminate(false);
        navigate(VehiclePicFragmentDirections.continueOn());
    }
}
