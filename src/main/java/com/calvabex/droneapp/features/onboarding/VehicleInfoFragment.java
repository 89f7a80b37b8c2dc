/*
 * Onboarding step that edits the selected vehicle's name, year, make, model, license plate and
 * photo. The picture URI comes from the optional "vehiclePic" argument, or from a picture picked
 * through OnboardingActivity.uploadPic and delivered back by loadPic. Continue runs
 * updateVehicleInfo. With a picture it uploads the image first; apiResponse receives the
 * ImageResponse, updateVehicleImage stores the image on the vehicle, and its success calls
 * saveVehicle, which checks the year and sends the text fields. Without a picture it goes straight
 * to saveVehicle. The VehicleResponse moves onboarding forward, and the saving flag keeps a second
 * Continue from starting a save while one is running.
 */
package com.calvabex.droneapp.features.onboarding;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.squareup.picasso.Callback;
import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateVehiclePathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UploadImageTask;
import com.calvabex.droneapp.UserInformation;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.models.ImageResponse;
import com.calvabex.droneapp.models.VehicleResponse;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Response;

import timber.log.Timber;

public class VehicleInfoFragment extends DroneMobileFragment implements AsyncTaskCallback {
  private static final String TAG = "VehicleInfoFragment";

  /**
   * getInstance caches one fragment in this static field, so every caller gets the same instance
   * and its fields, such as picUriString and saving.
   */
  @SuppressLint("StaticFieldLeak")
  private static VehicleInfoFragment mVehicleInfoFragment = null;
  /**
   * An empty string means no picture; onCreateView and updateVehicleInfo both check for it.
   */
  private String picUriString = "";
  private ProgressBar progressBar;
  /**
   * Set when a save starts. It is cleared when the VehicleResponse arrives, on either failure
   * callback, or when the year is rejected; while it is true Continue does nothing.
   */
  private boolean saving = false;
  private EditText vehicleLicensePlate;
  private EditText vehicleMake;
  private EditText vehicleModel;
  private EditText vehicleName;
  private EditText vehicleYear;
  private DroneMobileApplication app;

  public static VehicleInfoFragment getInstance() {
    if (mVehicleInfoFragment == null)
      mVehicleInfoFragment = new VehicleInfoFragment();

    return mVehicleInfoFragment;
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView;
    // With no activity attached, no view is built and null is returned.
    if (getActivity() != null) {
      app = (DroneMobileApplication) getActivity().getApplication();
      if (getArguments() != null) {
        picUriString = getArguments().getString("vehiclePic", "");
      }

      rootView = inflater.inflate(R.layout.onboard_vehicle_info_fragment, container, false);

      progressBar = (ProgressBar) rootView.findViewById(R.id.vehiclePicProgressBar);

      rootView.findViewById(R.id.back_arrow)
          .setOnClickListener(view -> ((OnboardingActivity) getActivity()).onBoardingBack(this));
      rootView.findViewById(R.id.continue_on).setOnClickListener(view -> updateVehicleInfo());
      rootView.findViewById(R.id.skip)
          .setOnClickListener(view -> ((OnboardingActivity) getActivity()).onBoardingSkip(this));
      // Tapping either picture view hands off to the activity's picker. Continue, back and skip
      // stay disabled until loadPic calls reEnableButtons.
      View.OnClickListener listener = v -> {
        ((OnboardingActivity) getActivity()).uploadPic(VehicleInfoFragment.this);

        // Disabled until reEnableButtons() is called
        rootView.findViewById(R.id.continue_on).setEnabled(false);
        rootView.findViewById(R.id.back_arrow).setEnabled(false);
        rootView.findViewById(R.id.skip).setEnabled(false);
      };
      rootView.findViewById(R.id.iv_vehicle_pic).setOnClickListener(listener);
      rootView.findViewById(R.id.iv_vehicle_pic_edit).setOnClickListener(listener);

      vehicleName = (EditText) rootView.findViewById(R.id.et_vehicle_info_profile_name);
      vehicleYear = (EditText) rootView.findViewById(R.id.et_vehicle_info_profile_year);
      vehicleMake = (EditText) rootView.findViewById(R.id.et_vehicle_info_profile_make);
      vehicleModel = (EditText) rootView.findViewById(R.id.et_vehicle_info_profile_model);
      vehicleLicensePlate = (EditText) rootView.findViewById(R.id.et_vehicle_info_profile_license_plate);

      // Only the name is filled in from the selected vehicle; the other fields start with the
      // layout's contents.
      vehicleName.setText(app.getSelectedVehicle().getVehicleName());

      if (!picUriString.isEmpty()) {
        app.picasso.load(picUriString).error(R.drawable.ic_vehicle_default)
            .into((ImageView) rootView.findViewById(R.id.iv_vehicle_pic), new Callback() {
              @Override public void onSuccess() {
              }

              // After a failed first load it tries once more without a callback, and falls back to
              // the default drawable if that also fails. isAdded() prevents loading into a
              // detached fragment.
              @Override public void onError(Exception e) {
                if (isAdded()) {
                  app.picasso.load(picUriString)
                      .error(R.drawable.ic_vehicle_default)
                      .into((ImageView) rootView.findViewById(R.id.iv_vehicle_pic));
                }
              }
            });
      }

      return rootView;
    }
    return null;
  }

  @Override public void apiResponse(Response response) {
    // Two kinds of response arrive here: the ImageResponse from UploadImageTask and the
    // VehicleResponse from the save sent in saveVehicle. An image response for any resource type
    // other than "vehicle" is ignored.
    if (response.body() instanceof ImageResponse) {
      ImageResponse imageResponse = (ImageResponse) response.body();
      if (imageResponse.getResourceType().equalsIgnoreCase("vehicle")) {
        // The fields are saved once the image update has succeeded.
        updateVehicleImage(imageResponse.getImage());
      }
    } else if (response.body() instanceof VehicleResponse) {
      progressBar.setVisibility(View.GONE);
      saving = false;
      VehicleResponse vehicleResponse = (VehicleResponse) response.body();
      // Copies the server's image onto the cached selected vehicle and notifies observers before
      // moving to the next onboarding step.
      app.getSelectedVehicle().setImage(vehicleResponse.getImage());
      app.getVehicleStatusUpdatedObserver().triggerObservers();
      if (getActivity() != null) {
        ((OnboardingActivity) getActivity()).onboardingNext(this);
      }
    }
  }

  @Override
  public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
    // On failure the saving flag is cleared, the progress bar hidden and the user told.
    saving = false;
    progressBar.setVisibility(View.GONE);
    app.apiFailureWithDetail(null, app.getString(R.string.communicationerrormessage));
  }

  @Override
  public void apiFailureWithDetail(Response response, String message) {
    saving = false;
    progressBar.setVisibility(View.GONE);
    app.apiFailureWithDetail(response, message);
  }

  /**
   * Returns early while a save is running. Otherwise the flag is set before any request, so a
   * double tap starts only one save chain.
   */
  private void updateVehicleInfo() {
    if (saving) return;
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setIndeterminate(true);

    saving = true;

    if (!picUriString.isEmpty()) {
      Uri uri = Uri.parse(picUriString);
      UploadImageTask uploadImageTask = new UploadImageTask(app);
      uploadImageTask.uploadImage("vehicle", uri.toString(), this);
    } else {
      saveVehicle();
    }
  }

  /**
   * Sends only the "image" key for the selected vehicle, whose id is parsed as an int. Success
   * calls saveVehicle, so the text fields go in a second request; failures go to this fragment's
   * own handlers. If the body or the id is null, no request is made.
   */
  private void updateVehicleImage(String imageUri) {
    Map<String, String> vehicleUpdateInfo = new HashMap<>();
    vehicleUpdateInfo.put("image", imageUri);

    final ApiService.ApiUpdateVehicle apiUpdateVehicle = ApiService.create(ApiService.ApiUpdateVehicle.class);

    final UpdateVehicleBody body = new UpdateVehicleBody(vehicleUpdateInfo);
    final UpdateVehiclePathParameters pathParams = new UpdateVehiclePathParameters(Integer.parseInt(app.getSelectedVehicle().getId()));

    if (body.getVehicleBody() != null && pathParams.getVehicleId() != null) {
      // On success the fields are saved; a failure ends the save like any other failure.
      new ApiCallTask(apiUpdateVehicle, new AsyncTaskCallback() {
        @Override public void apiResponse(Response response) {
          saveVehicle();
        }

        @Override public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
          VehicleInfoFragment.this.apiFailure(api, path, query, body, contentType, url, failureCode);
        }

        @Override public void apiFailureWithDetail(Response response, String detail) {
          VehicleInfoFragment.this.apiFailureWithDetail(response, detail);
        }
      }, pathParams, null, body, null, null).execute();
    }
  }

  /**
   * A field holding exactly "--" is sent as blank, e.g. "--" gives "" and "Civic" stays "Civic".
   */
  private String getEditTextValue(EditText editText) {
    return editText.getText().toString().equals("--") ? "" : editText.getText().toString();
  }

  /**
   * The year must parse as an int. Empty text, "--" and non-numbers become 0, which the range
   * check rejects.
   */
  private void saveVehicle() {
    int year;
    try {
      year = Integer.parseInt(getEditTextValue(vehicleYear));
    } catch (NumberFormatException exception) {
      Timber.i("Incorrect vehicle year value");
      // Leave as invalid year (zero)
      year = 0;
    }

    // Accepted years run from 1900 to the current year plus one; with current year C, 1899 and C +
    // 2 are rejected and C + 1 is accepted.
    final int currentYear = Calendar.getInstance().get(Calendar.YEAR);

    final int VALID_YEAR_RANGE_LOWERBOUND = 1900;
    final int VALID_YEAR_RANGE_TALLY      = 1;

    if (year < VALID_YEAR_RANGE_LOWERBOUND
      || year > currentYear + VALID_YEAR_RANGE_TALLY) {

      saving = false;
      showIncorrectYearErrorDialog();
      return;
    }

    Map<String, String> vehicleUpdateInfo = new HashMap<>();
    vehicleUpdateInfo.put("vehicle_name", getEditTextValue(vehicleName));
    vehicleUpdateInfo.put("vehicle_year", getEditTextValue(vehicleYear));
    vehicleUpdateInfo.put("vehicle_make", getEditTextValue(vehicleMake));
    vehicleUpdateInfo.put("vehicle_model", getEditTextValue(vehicleModel));
    vehicleUpdateInfo.put("vehicle_license_plate", getEditTextValue(vehicleLicensePlate));

    // The update is sent only when isOwner() does not return -1; otherwise no request is made.
    int ownerId = UserInformation.getInstance().isOwner();

    if (ownerId != -1) {
      final ApiService.ApiUpdateVehicle apiUpdateVehicle = ApiService.create(ApiService.ApiUpdateVehicle.class);

      final UpdateVehicleBody body = new UpdateVehicleBody(vehicleUpdateInfo);
      final UpdateVehiclePathParameters pathParams = new UpdateVehiclePathParameters(Integer.parseInt(app.getSelectedVehicle().getId()));

      if (body.getVehicleBody() != null && pathParams.getVehicleId() != null) {
        new ApiCallTask(apiUpdateVehicle, this, pathParams, null, body, null, null).execute();
      }
    }
  }

  /**
   * Hides the progress bar and reports the error through AlertDialogActivity.
   * FLAG_ACTIVITY_NEW_TASK is set on the launching intent.
   */
  private void showIncorrectYearErrorDialog() {
    if (getActivity() != null) {
      progressBar.setVisibility(View.GONE);
      progressBar.setIndeterminate(false);

      Intent intent = new Intent(getActivity(), AlertDialogActivity.class);
      intent.putExtra("dialogTitle", getString(R.string.failedtoupdate_title));
      intent.putExtra("dialogBody", getString(R.string.invalidvehicleyear_message));
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      getActivity().startActivity(intent);
    }
  }

  /**
   * Undoes the disabling done by the picture click listener; it does nothing when the view is
   * gone.
   */
  void reEnableButtons() {
    if (getView() != null) {
      getView().findViewById(R.id.continue_on).setEnabled(true);
      getView().findViewById(R.id.back_arrow).setEnabled(true);
      getView().findViewById(R.id.skip).setEnabled(true);
    }
  }

  /**
   * A null URI keeps the previous picUriString. The progress bar hides in either Picasso callback,
   * while the buttons are enabled again right away rather than after the image loads.
   */
  void loadPic(Uri picUri) {
    if (picUri != null) picUriString = picUri.toString();
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setIndeterminate(true);
    if (getView() != null) {
      app.picasso.load(picUri)
          .error(R.drawable.ic_vehicle_default)
          .into((ImageView) getView().findViewById(R.id.iv_vehicle_pic), new Callback() {
            @Override public void onSuccess() {
              if (getActivity() != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
              }
            }

            @Override public void onError(Exception e) {
              if (getActivity() != null) {
                progressBar.setVisibility(View.GONE);
                progressBar.setIndeterminate(false);
              }
            }
          });
    }
    reEnableButtons();
  }
}
