/*
 * Lets the user name and describe the selected vehicle and attach a picture during onboarding,
 * then saves it to the server and moves on. onCreateView fills the four inputs and the picture
 * from the application's selected vehicle and from the picture URI kept by the host
 * OnboardingActivity. It also wires the continue, skip and picture taps. A save runs as a chain of
 * asynchronous calls. With a picture, the upload's ImageResponse triggers an image-only update,
 * and that update's success saves the fields; without a picture, the fields are saved directly.
 * The saving flag blocks a second save until a VehicleResponse arrives, validation stops the save,
 * or a failure callback fires. A VehicleResponse then navigates to the next step.
 */
package com.calvabex.droneapp.features.onboarding;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.github.drjacky.imagepicker.ImagePicker;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateVehiclePathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UploadImageTask;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.models.ImageResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.widgets.DroneTextInputView;

import java.util.HashMap;
import java.util.Map;

import kotlin.Unit;

import retrofit2.Response;

import timber.log.Timber;

public class OnboardingVehicleInfoFragment extends BaseOnboardingFragment implements AsyncTaskCallback {

    private static final String TAG = "OnboardingVehicleInfoFragment";

    private static OnboardingVehicleInfoFragment mOnboardingVehicleInfoFragment;

    /**
     * Creates the instance on the first call and hands back that same object on every later call.
     */
    public static OnboardingVehicleInfoFragment getInstance() {
        if(mOnboardingVehicleInfoFragment == null)
            mOnboardingVehicleInfoFragment = new OnboardingVehicleInfoFragment();

        return mOnboardingVehicleInfoFragment;
    }

    private DroneMobileApplication app;
    /**
     * Empty means no picture. A non-empty value makes the next save upload the picture before the
     * fields are saved.
     */
    private String picUriString = "";
    private DroneTextInputView dtivVehicleName;
    private DroneTextInputView dtivVehicleMake;
    private DroneTextInputView dtivVehicleModel;
    private DroneTextInputView dtivVehicleYear;
    private ProgressBar progressBar;
    private EditText vehicleModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no activity, no view is built and none of the fields below are assigned.
        if(getActivity() == null) return null;

        //Get a reference to the application
        app = (DroneMobileApplication) getActivity().getApplication();

        // The cast requires the host to be OnboardingActivity. Reading the URI kept there restores
        // a picture chosen earlier when this view is built again.
        if (((OnboardingActivity) getActivity()).vehiclePicUri != null) {
            picUriString = ((OnboardingActivity) getActivity()).vehiclePicUri.toString();
        }

        View v = inflater.inflate(R.layout.onboard_vehicle_info_fragment, container, false);

        Toolbar toolbar = v.findViewById(R.id.toolbar);

        toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(this).navigateUp()
        );

        progressBar = v.findViewById(R.id.vehiclePicProgressBar);

        // Continue starts the save chain; skip navigates on without sending anything.
        v.findViewById(R.id.continue_on).setOnClickListener(view -> {
            updateVehicleInfo();
        });

        v.findViewById(R.id.skip).setOnClickListener(view -> {
            continueOn();
        });

        final View.OnClickListener imageClickListener = view -> {
            openImagePicker();
        };

        v.findViewById(R.id.iv_vehicle_pic).setOnClickListener(imageClickListener);

        v.findViewById(R.id.iv_vehicle_pic_edit).setOnClickListener(imageClickListener);

        dtivVehicleName = v.findViewById(R.id.dtivVehicleName);
        dtivVehicleMake = v.findViewById(R.id.dtivVehicleMake);
        dtivVehicleModel = v.findViewById(R.id.dtivVehicleModel);
        dtivVehicleYear = v.findViewById(R.id.dtivVehicleYear);

        // Only the debounced callback acts; the other three callbacks do nothing.
        dtivVehicleYear.addListener(new DroneTextInputView.DroneTextInputViewListener() {
            @Override
            public void onTextChanged(String text) {
                return;
            }

            @Override
            public void onTextChangedDebounced(String text) {
                // The accepted range is 1866 to 3000 inclusive. For example, "1850" gives the
                // minimum error, "3001" gives the maximum error and "2020" clears the error. Text
                // that fails to parse, such as "abc", becomes 0 and so also gives the minimum
                // error. Empty text, including the "--" placeholder, leaves any existing error
                // unchanged.
                int vehicleYearNumber;
                boolean vehicleYearIsEmpty;

                try {
                    vehicleYearNumber = Integer.parseInt(getEditTextValue(dtivVehicleYear));
                } catch (NumberFormatException e) {
                    Timber.i("Incorrect vehicle year value");
                    vehicleYearNumber = 0;
                }

                vehicleYearIsEmpty = getEditTextValue(dtivVehicleYear).isEmpty();

                if(!vehicleYearIsEmpty && vehicleYearNumber < 1866)
                    showIncorrectMinYearError();
                else if(!vehicleYearIsEmpty && vehicleYearNumber > 3000)
                    showIncorrectMaxYearError();
                else if(!vehicleYearIsEmpty)
                    clearIncorrectYearError();
            }

            @Override
            public void onEditorActionListener(int actionId) {
                return;
            }

            @Override
            public void onFocusChangedListener(boolean hasFocus) {
                return;
            }

        });

        // A selected vehicle with an empty name shows its device key as the name instead.
        if (app.getSelectedVehicle() != null && app.getSelectedVehicle().getVehicleName().isEmpty()) {
            String vehicleDefaultName = app.getSelectedVehicle().getDeviceKey();

            dtivVehicleName.setText(vehicleDefaultName, false);
        } else if (app.getSelectedVehicle() != null) {
            String vehicleName = app.getSelectedVehicle().getVehicleName();

            dtivVehicleName.setText(vehicleName, false);
        }

        if (app.getSelectedVehicle() != null) {
            String vehicleMake = app.getSelectedVehicle().getVehicleMake();
            dtivVehicleMake.setText(vehicleMake, false);

            String vehicleModel = app.getSelectedVehicle().getVehicleModel();
            dtivVehicleModel.setText(vehicleModel, false);

            Integer vehicleYear = app.getSelectedVehicle().getVehicleYear();

            // A vehicle without a year leaves the year input at whatever it showed before.
            if (vehicleYear != null) {
                String vehicleYearText = vehicleYear.toString();

                dtivVehicleYear.setText(vehicleYearText, false);
            }
        }

        if (!picUriString.isEmpty()) {
            app.picasso.load(picUriString).
                    error(R.drawable.ic_vehicle_default).
                    into((ImageView) v.findViewById(R.id.iv_vehicle_pic), new Callback() {
                        @Override
                        public void onSuccess() {

                        }

                        // On a failed load it tries the same URI once more without a callback,
                        // only while the fragment is still added. If that also fails, the default
                        // vehicle drawable stays.
                        @Override
                        public void onError(Exception e) {
                            if(isAdded()) {
                                app.picasso.load(picUriString).
                                        error(R.drawable.ic_vehicle_default).
                                        into((ImageView) v.findViewById(R.id.iv_vehicle_pic));
                            }
                        }
                    });
        }

        return v;
    }

    /**
     * The dialog lets the user pick camera or gallery, with an oval crop. The resulting intent
     * goes to imagePickerLauncher, and Unit.INSTANCE is the return value the Kotlin lambda type
     * needs.
     */
    private void openImagePicker() {
        ImagePicker
                .with(requireActivity())
                .bothCameraGallery()
                .crop()
                .cropOval()
                .createIntentFromDialog(it -> {imagePickerLauncher.launch(it);

                    return Unit.INSTANCE;
                });
    }

    /**
     * Registered in a field initializer, so registration happens during construction, before the
     * fragment is created, as the Activity Result API requires. Only an OK result with a non-null
     * data URI reaches loadPic; a cancel is ignored.
     */
    private ActivityResultLauncher<Intent> imagePickerLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();

                    if (data != null) {
                        Uri profilePictureUri = data.getData();
                        if (profilePictureUri != null) {
                            loadPic(profilePictureUri);
                        }
                    }
                }
            });

    /**
     * True from the start of updateVehicleInfo until a VehicleResponse, a failed validation in
     * saveVehicle, or either failure callback clears it.
     */
    private boolean saving = false;


    /**
     * A repeated tap while saving returns at once. Otherwise the progress bar spins and the chain
     * starts. The upload passes this fragment as its callback, so its ImageResponse arrives in
     * apiResponse.
     */
    private void updateVehicleInfo() {
        if (saving) return;
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);
        saving = true;

        if (!picUriString.isEmpty()) {
            Uri pictUri = Uri.parse(picUriString);
            //Upload the picture and then vehicle info in the response
            UploadImageTask task = new UploadImageTask(app);
            task.uploadImage("vehicle", pictUri.toString(), this);
        } else {
            saveVehicle();
        }
    }

    /**
     * Sends a separate update holding only the image. Its success saves the fields; its failure
     * ends the save as any other failure does.
     */
    private void updateVehicleImage(String image) {
        //Create a Map with the new image

        Map<String, String> tempPostMap = new HashMap<String, String>();

        tempPostMap.put("image",image);

        ApiService.ApiUpdateVehicle apiService =
                ApiService.create(ApiService.ApiUpdateVehicle.class);

        UpdateVehicleBody updateVehicleBody = new UpdateVehicleBody(tempPostMap);

        // parseInt requires the selected vehicle's id to be numeric text; anything else throws
        // NumberFormatException before any request is made.
        UpdateVehiclePathParameters updateVehiclePathParameters = new UpdateVehiclePathParameters(Integer.parseInt(app.getSelectedVehicle().getId()));

        // Get the map from vehicleBody and send it through

        if (updateVehicleBody.getVehicleBody() != null && updateVehiclePathParameters.getVehicleId() != null) {
            // This callback turns any successful response into saveVehicle, so the image update's
            // own response never reaches apiResponse. Failures are passed on to the fragment's
            // handlers.
            ApiCallTask createVehicleTask = new ApiCallTask(apiService, new AsyncTaskCallback() {
                @Override
                public void apiResponse(Response response) { saveVehicle(); }

                @Override
                public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) { OnboardingVehicleInfoFragment.this.apiFailure(api, path, query, body, contentType, url, failureCode); }

                @Override
                public void apiFailureWithDetail(Response response, String detail) { OnboardingVehicleInfoFragment.this.apiFailureWithDetail(response, detail); }
            }, updateVehiclePathParameters, null, updateVehicleBody, null, null);

            createVehicleTask.execute();
        }
    }

    /**
     * The "--" placeholder counts as empty, so "--" returns "" and is sent as an empty value; any
     * other text is returned unchanged.
     */
    private String getEditTextValue(DroneTextInputView droneTextInputView) {
        String value = droneTextInputView.getText();

        if(value.equals("--")) {
            return "";
        }

        return value;
    }

    private void saveVehicle() {
        //Create a Map of the vehicle values to send
        Map<String, String> tempPostMap = new HashMap<String, String>();


        // A year error already set by the debounced check ends the save at once. Otherwise
        // validate runs, and it may set errors that the next check sees.
        if(dtivVehicleYear.hasError()) {
            progressBar.setVisibility(View.GONE);
            saving = false;
            return;
        } else {
            dtivVehicleYear.validate();
        }

        // Any input error ends the save: the progress bar hides and saving is cleared, so the user
        // can fix the input and tap continue again.
        if(dtivVehicleName.hasError() || dtivVehicleMake.hasError() || dtivVehicleModel.hasError() || dtivVehicleYear.hasError()) {
            progressBar.setVisibility(View.GONE);
            saving = false;
            return;
        }

        tempPostMap.put("vehicle_year", getEditTextValue(dtivVehicleYear));

        tempPostMap.put("vehicle_name", getEditTextValue(dtivVehicleName));

        tempPostMap.put("vehicle_make", getEditTextValue(dtivVehicleMake));

        tempPostMap.put("vehicle_model", getEditTextValue(dtivVehicleModel));

        // The request goes out only when a subscriber id other than -1 is set. This fragment is
        // the callback, so the VehicleResponse arrives in apiResponse.
        if (UserInformation.getInstance().getSubscriberId() != -1) {
            ApiService.ApiUpdateVehicle apiService =
                    ApiService.create(ApiService.ApiUpdateVehicle.class);

            UpdateVehicleBody updateVehicleBody = new UpdateVehicleBody(tempPostMap);

            UpdateVehiclePathParameters updateVehiclePathParameters = new UpdateVehiclePathParameters(Integer.parseInt(app.getSelectedVehicle().getId()));

            // Get the map from vehicleBody and send it through

            if (updateVehicleBody.getVehicleBody() != null && updateVehiclePathParameters.getVehicleId() != null) {
                ApiCallTask createVehicleTask = new ApiCallTask(apiService, this, updateVehiclePathParameters, null, updateVehicleBody, null, null);
                createVehicleTask.execute();
            }
        }
    }

    private void showIncorrectMinYearError() {
        dtivVehicleYear.setError(getString(R.string.year_min_input_length_error, 1865));
    }

    private void showIncorrectMaxYearError() {
        dtivVehicleYear.setError(getString(R.string.year_max_input_length_error, 3000));
    }

    private void clearIncorrectYearError() {
        dtivVehicleYear.clearError();
    }

    void disableButtons(){
        if (getView() != null) {
            getView().findViewById(R.id.continue_on).setEnabled(false);
            getView().findViewById(R.id.skip).setEnabled(false);
        }
    }

    /**
     * loadPic calls this after each picked picture; it acts only while the fragment has a view.
     */
    void reEnableButtons(){
        if (getView() != null) {
            getView().findViewById(R.id.continue_on).setEnabled(true);
            getView().findViewById(R.id.skip).setEnabled(true);
        }
    }

    /**
     * The URI is stored on the host activity so onCreateView can restore it when the view is
     * rebuilt. It is also copied into picUriString so the next save uploads it. The progress bar
     * spins while Picasso loads the image.
     */
    void loadPic(Uri pictureUri) {
        ((OnboardingActivity) requireActivity()).vehiclePicUri = pictureUri;
        if (pictureUri != null) picUriString = pictureUri.toString();
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);

        if (getView() != null) {
            app.picasso.load(pictureUri).
                    error(R.drawable.ic_vehicle_default).
                    into((ImageView) getView().findViewById(R.id.iv_vehicle_pic), new Callback() {
                        @Override
                        public void onSuccess() {
                            // Both callbacks touch the progress bar only while attached to an
                            // activity, because the load can finish after the fragment has left.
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
     * Handles responses by body type. An ImageResponse whose resource type is "vehicle", in any
     * case, starts the image update. A VehicleResponse ends the save, copies the returned image
     * into the selected vehicle, notifies observers and moves on. Any other body is ignored.
     */
    @Override
    public void apiResponse(Response response) {
        if (response.body() instanceof ImageResponse) {
            ImageResponse imageResponse = (ImageResponse) response.body();
            if (imageResponse.getResourceType().equalsIgnoreCase("vehicle")) {
                //Start the process of updating the image; the fields are saved once it succeeds
                updateVehicleImage(imageResponse.getImage());
            }
        } else if (response.body() instanceof VehicleResponse){

            progressBar.setVisibility(View.GONE);
            saving = false;



            VehicleResponse vehicleResponse = (VehicleResponse) response.body();

            app.getSelectedVehicle().setImage(vehicleResponse.getImage());

            app.getVehicleStatusUpdatedObserver().triggerObservers();

            continueOn();
        }
    }


    /**
     * A failure clears the saving flag, hides the progress bar and tells the user.
     */
    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        saving = false;
        progressBar.setVisibility(View.GONE);
        // Without a response to describe, the user sees the generic communication error message.
        app.apiFailureWithDetail(null, app.getString(R.string.communicationerrormessage));
    }

    @Override
    public void apiFailureWithDetail(Response response, String detail) {
        saving = false;
        progressBar.setVisibility(View.GONE);
        // The server's response and detail go to the application's shared error handler.
        app.apiFailureWithDetail(response, detail);
    }

    /**
     * Chooses one of three navigation actions. When standard onboarding is finished and vehicle
     * onboarding is still needed, it uses continueOnWithoutLocationAndNotificationSetup if
     * notifications are enabled and continueOnWithoutLocationSetup if not. In every other case it
     * uses continueOn.
     */
    private void continueOn() {
        if (getActivity() == null) {
            return;
        }

        boolean areNotificationsEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();

        if (isStandardOnboardingFinished() && needsVehicleOnboarding()) {
            if (areNotificationsEnabled) {
                navigate(OnboardingVehicleInfoFragmentDirections.continueOnWithoutLocationAndNotificationSetup());
            } else {
                navigate(OnboardingVehicleInfoFragmentDirections.continueOnWithoutLocationSetup());
            }
        } else {
            navigate(OnboardingVehicleInfoFragmentDirections.continueOn());
        }
    }

}
