/*
 * Lets the user view and replace a profile picture during onboarding, then uploads it and saves it
 * on their user record. A picture chosen in the ImagePicker dialog comes back through
 * imagePickerLauncher to loadPic. loadPic stores the Uri both on OnboardingActivity and in
 * picUriString, and shows it with Picasso. Continue calls uploadPhoto, which starts an
 * UploadImageTask with this fragment as callback. The first apiResponse, carrying an
 * ImageResponse, sends the returned image to updateUserImage; the second, carrying a UserResponse,
 * updates the cached user data and calls continueOn. Skip, or Continue with no picture, goes
 * straight to continueOn, which picks the next screen from the location permission and
 * notification settings.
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
import com.calvabex.droneapp.ApiHelpers.UpdateUserBody;
import com.calvabex.droneapp.ApiHelpers.UpdateUserPathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UploadImageTask;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.models.ImageResponse;
import com.calvabex.droneapp.models.UserResponse;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import retrofit2.Response;

public class ProfilePicEditFragment extends BaseOnboardingFragment implements AsyncTaskCallback {
    /**
     * Holds the instance that getInstance hands out; it is created on the first call and then
     * returned on every later call.
     */
    private static ProfilePicEditFragment mProfilePicEditFragment;
    private DroneMobileApplication app;
    /**
     * The picture currently chosen, or null. When it is null, uploadPhoto skips the upload and
     * just navigates on.
     */
    private Uri picUriString;
    private ProgressBar progressBar;
    /**
     * Registered as a field initializer so the launcher exists before the fragment is created, as
     * AndroidX requires. Only a RESULT_OK result with a non-null Uri reaches loadPic, so a
     * cancelled pick leaves the current picture unchanged.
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

    /**
     * Lazily creates the shared instance on first use.
     */
    public static ProfilePicEditFragment getInstance() {
        if (mProfilePicEditFragment == null) {
            mProfilePicEditFragment = new ProfilePicEditFragment();
        }
        return mProfilePicEditFragment;
    }

    /**
     * Returns null without inflating when the fragment is not attached, because app and the
     * activity cast below both need an activity.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getActivity() == null) {
            return null;
        }

        app = (DroneMobileApplication) getActivity().getApplication();

        // The picture is copied from OnboardingActivity only when the fragment has arguments;
        // otherwise picUriString keeps whatever it already held.
        if (getArguments() != null) {
            picUriString = ((OnboardingActivity) requireActivity()).profilePicUri;
        }

        final View view = inflater.inflate(R.layout.onboard_profile_pic_edit_fragment, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        // The toolbar's navigation icon pops back to the previous onboarding destination.
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(ProfilePicEditFragment.this).navigateUp());
        progressBar = view.findViewById(R.id.profilePicProgressBar);

        // Continue uploads before navigating, while Skip navigates with no upload.
        view.findViewById(R.id.continue_on).setOnClickListener(v -> uploadPhoto());
        view.findViewById(R.id.skip).setOnClickListener(v -> continueOn());
        View.OnClickListener openImagePickerListener = v -> openImagePicker();
        // Both the picture and its edit badge open the same picker.
        view.findViewById(R.id.iv_onboard_profile_pic).setOnClickListener(openImagePickerListener);
        view.findViewById(R.id.iv_onboard_profile_pic_edit).setOnClickListener(openImagePickerListener);

        // Shows the picture already chosen earlier in onboarding, falling back to the default
        // avatar if it cannot be loaded.
        if (picUriString != null) {
            app.picasso.load(picUriString)
                    .error(R.drawable.ic_user_profile_default)
                    .into((ImageView) view.findViewById(R.id.iv_onboard_profile_pic));
        }

        return view;
    }

    /**
     * Builds a picker offering camera or gallery with an oval crop, then hands the resulting
     * intent to imagePickerLauncher so the result returns through its callback.
     */
    private void openImagePicker() {
        ImagePicker.with(requireActivity())
                .bothCameraGallery()
                .crop()
                .cropOval()
                .createIntentFromDialog(it -> {
                    imagePickerLauncher.launch(it);
                    // The Kotlin function type expected by createIntentFromDialog must return
                    // Unit.
                    return Unit.INSTANCE;
                });
    }

    /**
     * Nothing happens once the fragment is detached. Location permission is checked first: if it
     * is granted and notifications are on, both setup screens are skipped; if only location is
     * granted, only location setup is skipped. If location is not granted, the full path is taken
     * whatever the notification state is. For example, with location granted and notifications
     * off, the route is continueOnWithoutLocationSetup.
     */
    private void continueOn() {
        if (getActivity() == null) {
            return;
        }

        boolean notificationsAreEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        boolean locationServicesAreEnabled = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;

        if (locationServicesAreEnabled && notificationsAreEnabled) {
            navigate(ProfilePicEditFragmentDirections.continueOnWithoutLocationAndNotificationSetup());
        } else if (locationServicesAreEnabled) {
            navigate(ProfilePicEditFragmentDirections.continueOnWithoutLocationSetup());
        } else {
            navigate(ProfilePicEditFragmentDirections.continueOn());
        }
    }

    /**
     * Shows the spinner before branching. The upload result arrives asynchronously in apiResponse
     * or in one of the failure callbacks.
     */
    private void uploadPhoto() {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        if (picUriString != null) {
            UploadImageTask task = new UploadImageTask(app);
            // Uploads under the "user" resource type, which apiResponse checks before starting the
            // second call.
            task.uploadImage("user", picUriString.toString(), this);
        } else {
            continueOn();
        }
    }

    /**
     * Sends the uploaded image's identifier as the only field of an update to the current user.
     */
    private void updateUserImage(String image) {
        Map<String, String> userBody = new HashMap<>();
        userBody.put("image", image);

        ApiService.ApiUpdateUser updateUserApi = (ApiService.ApiUpdateUser) ApiService.create(ApiService.ApiUpdateUser.class);
        UpdateUserBody body = new UpdateUserBody(userBody);
        UpdateUserPathParameters userIdParameter = new UpdateUserPathParameters(UserInformation.getInstance().getUserId());
        // If there is no user id the update is not sent, so no UserResponse arrives and the screen
        // does not advance.
        if (body.getUserBody() == null || userIdParameter.getUserId() == null) {
            return;
        }

        // The result of this second call comes back to apiResponse as a UserResponse.
        new ApiCallTask(updateUserApi, this, userIdParameter, null, body, null, null).execute();
    }

    /**
     * Each call does nothing once the view has been destroyed.
     */
    void disableButtons() {
        if (getView() != null) {
            getView().findViewById(R.id.continue_on).setEnabled(false);
            getView().findViewById(R.id.skip).setEnabled(false);
        }
    }

    void reEnableButtons() {
        if (getView() != null) {
            getView().findViewById(R.id.continue_on).setEnabled(true);
            getView().findViewById(R.id.skip).setEnabled(true);
        }
    }

    /**
     * Writes the Uri to OnboardingActivity so it survives this fragment's view, and into
     * picUriString so the next upload uses it. The spinner is hidden in both Picasso callbacks.
     * The getActivity check keeps them from touching the UI after the fragment detaches. The
     * buttons are re-enabled right away, without waiting for the image to load.
     */
    void loadPic(Uri profilePicUri) {
        ((OnboardingActivity) requireActivity()).profilePicUri = profilePicUri;
        picUriString = profilePicUri;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        if (getView() != null) {
            app.picasso.load(profilePicUri)
                    .error(R.drawable.ic_user_profile_default)
                    .into((ImageView) getView().findViewById(R.id.iv_onboard_profile_pic), new Callback() {
                        @Override
                        public void onSuccess() {
                            if (getActivity() != null) {
                                progressBar.setVisibility(View.GONE);
                                progressBar.setIndeterminate(false);
                            }
                        }

                        @Override
                        public void onError(Exception e) {
                            if (getActivity() != null) {
                                progressBar.setVisibility(View.GONE);
                                progressBar.setIndeterminate(false);
                            }
                        }
                    });
        }
        reEnableButtons();
    }

    /**
     * Serves both steps of the upload chain, dispatching on the body's type. The spinner is hidden
     * for every response, including a body of any other type, which just stops the chain.
     */
    @Override
    public void apiResponse(Response response) {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);

        if (response.body() instanceof ImageResponse) {
            ImageResponse imageResponse = (ImageResponse) response.body();
            // Matched case-insensitively against the "user" type passed to uploadImage.
            if (imageResponse.getResourceType().equalsIgnoreCase("user")) {
                updateUserImage(imageResponse.getImage());
            }
        } else if (response.body() instanceof UserResponse) {
            UserResponse userResponse = (UserResponse) response.body();

            // The cached user, then the UserInformation singleton, are updated before observers
            // are triggered, so observers read the new image; navigation comes last.
            app.getUserById(UserInformation.getInstance().getUserId()).setImage(userResponse.getImage());
            UserInformation.getInstance().setImage(userResponse.getImage());
            UserInformation.getInstance().gotUserInformation();
            app.getUsersUpdatedObserver().triggerObservers();
            continueOn();
        }
    }

    /**
     * A failure in either call hides the spinner and re-enables the buttons, leaving the user on
     * this screen to retry or skip.
     */
    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        reEnableButtons();
    }

    /**
     * Handled the same way as apiFailure; the detail message is not used.
     */
    @Override
    public void apiFailureWithDetail(Response response, String message) {
        progressBar.setIndeterminate(false);
        progressBar.setVisibility(View.GONE);
        reEnableButtons();
    }
}
