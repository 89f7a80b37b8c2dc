/*
 * Lets the user pick, crop and upload a banner image for the geofence being edited, then continue
 * or go back. The screen reads and writes a GeofenceEdit held by a GeofenceViewModel scoped to the
 * nav_geofences back-stack entry, so the image path and uploaded image id outlive this fragment.
 * Picking an image shows it at once and starts an upload, which reports back through apiResponse
 * or a failure callback. Only a successful Picasso load commits the path to the shared state.
 */
package com.calvabex.droneapp.settings.geofences;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.squareup.picasso.Callback;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.UploadImageTask;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.GeofenceImageFragmentBinding;
import com.calvabex.droneapp.models.ImageResponse;
import com.calvabex.droneapp.utils.ImagePickerBuilder;

import retrofit2.Response;

public class GeofenceImageFragment extends DroneMobileFragment implements AsyncTaskCallback {

  private GeofenceImageFragmentBinding view;
  private ImagePickerBuilder imagePicker;
  private DroneMobileApplication app;
  /**
   * Sent with each upload, and compared against the response's resource type to decide whether the
   * response is accepted.
   */
  private final String resourceType = "geofence";
  private GeofenceViewModel viewModel;
  private GeofenceEdit geofenceEdit;
  private Uri uploadedImageUri;
  /**
   * Ratio handed to the picker's rectangle crop in chooseImage.
   */
  public static final float GEOFENCE_BANNER_RATIO = 4.2875f;
  private boolean editNewGeofence = false;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Built once per fragment instance and reused by every chooseImage call, which replaces its
    // listener each time.
    imagePicker = new ImagePickerBuilder(requireActivity(), this);
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    app = (DroneMobileApplication) requireActivity().getApplication();

    GeofenceImageFragmentArgs args = GeofenceImageFragmentArgs.fromBundle(getArguments());
    // A missing argument falls back to false through fromBundle.
    if (args != null) editNewGeofence = args.getEditNewGeofence();

    // This is the shared edit state, not a copy: writes below to imagePath and imageId are seen by
    // any screen that uses the same ViewModel.
    geofenceEdit = getGeofenceViewModel().geofenceEdit;

    view = GeofenceImageFragmentBinding.inflate(inflater);

    view.toolbar.setNavigationOnClickListener(view -> NavHostFragment.findNavController(this).navigateUp());
    view.btnGeofenceImageUpload.setOnClickListener(view -> chooseImage());
    view.btnSkip.setOnClickListener(view -> Navigation.findNavController(view)
            .navigate(GeofenceImageFragmentDirections.actionAssignVehicles()));
    view.ivGeofenceEditImage.setOnClickListener(view -> chooseImage());

    view.btnContinue.setOnClickListener(v -> {
      // In the new-geofence flow the screen moves on to vehicle assignment; when editing an
      // existing geofence, or when reached with editNewGeofence, it returns to the screen that
      // opened it.
      if (!geofenceEdit.editMode && !editNewGeofence) {
        Navigation.findNavController(v)
                .navigate(GeofenceImageFragmentDirections.actionAssignVehicles());
      } else {
        Navigation.findNavController(v).popBackStack();
      }
    });

    // Restores an image that loaded earlier, for example when this view is recreated, from the
    // shared edit state.
    uploadedImageUri = geofenceEdit.imagePath;
    if (uploadedImageUri != null) {
      loadImage(uploadedImageUri);
    }

    if (geofenceEdit.editMode || editNewGeofence) {
      view.btnContinue.setText(R.string.save_lower_case);
    }

    return view.getRoot();
  }

  private void updateUIonSuccess() {
    if (!isDestroyed()) {
      view.ivGeofenceImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
      view.btnSkip.setVisibility(View.GONE);
      view.btnGeofenceImageUpload.setVisibility(View.GONE);
      view.btnContinue.setVisibility(View.VISIBLE);
      view.ivGeofenceEditImage.setVisibility(View.VISIBLE);
    }
  }


  private void loadImage(Uri imageUri) {
    // The path is written to the shared state only after Picasso displays the image, so a URI that
    // fails to load is never kept.
    app.picasso.load(imageUri).into(view.ivGeofenceImage, new Callback() {
      @Override
      public void onSuccess() {
        updateUIonSuccess();
        geofenceEdit.imagePath = imageUri;
      }

      @Override
      public void onError(Exception e) {
        // Retries once without a callback, so a second failure neither updates the UI nor stores
        // the path.
        app.picasso.load(imageUri).into(view.ivGeofenceImage);
      }
    });
  }

  private void showCommunicationErrorDialog() {
    if (!isDestroyed()) {
      new AlertDialog.Builder(requireContext())
          .setTitle(R.string.communicationerrortitle)
          .setMessage(R.string.communicationerrormessage)
          .setPositiveButton(R.string.ok, (dialog, which) -> {})
          .show();
    }
  }


   private void chooseImage() {
     // Shows the local image immediately and uploads it; uploadedImageUri remembers it so that
     // apiResponse can reload it with the commit callback on success.
     imagePicker.setListener(imageUri -> {
       uploadedImageUri = imageUri;
       app.picasso.load(imageUri).into(view.ivGeofenceImage);
       uploadImage(imageUri);
     });
     // Call the method with the rectangle crop option
     imagePicker.cropRect(GEOFENCE_BANNER_RATIO);
     imagePicker.showImagePicker();
   }

  private void uploadImage(Uri imageUri) {
    UploadImageTask uploadImageTask = new UploadImageTask(app);
    boolean isValidized = uploadImageTask.uploadImage(resourceType, imageUri.toString(), this);
    if (!isValidized) { // if the request is not valid then show toast
      Context context = getContext();
      if (context != null)
        Toast.makeText(context, R.string.image_upload_error_message, Toast.LENGTH_LONG).show();
    }
  }

  @Override
  public void apiResponse(Response response) {
    Object body = response.body();
    if (body instanceof ImageResponse) {
      hideProgress();
      ImageResponse imageResponse = (ImageResponse) body;
      // A response for another resource type is treated as a communication error, and the image id
      // is left unchanged.
      if (imageResponse.getResourceType().equalsIgnoreCase(resourceType)) {
        // The server returns the id as a string, so it is parsed before being stored.
        geofenceEdit.imageId = Integer.parseInt(imageResponse.getImage());
        loadImage(uploadedImageUri);
      } else {
        showCommunicationErrorDialog();
      }
    }
  }

  @Override
  public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String errorMessage) {
    onUploadFailed();
  }

  @Override
  public void apiFailureWithDetail(Response response, String detail) {
    onUploadFailed();
  }

  private void onUploadFailed() {
    hideProgress();
    if (!isDestroyed()) {
      // Falls back to the last image that loaded successfully and discards the failed choice.
      uploadedImageUri = geofenceEdit.imagePath;
      if (uploadedImageUri != null) {
        loadImage(uploadedImageUri);
      }
      showCommunicationErrorDialog();
    }
  }

  private void hideProgress() {
    if (!isDestroyed()) {
      view.progressBar.setVisibility(View.GONE);
    }
  }

  private GeofenceViewModel getGeofenceViewModel() {
    if (viewModel == null) {
      // Scoping to the nav_geofences graph entry means every fragment that asks that entry gets
      // the same GeofenceViewModel instance.
      NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this)
              .getBackStackEntry(R.id.nav_geofences);
      ViewModelProvider provider = new ViewModelProvider(navBackStackEntry);
      viewModel = provider.get(GeofenceViewModel.class);
    }
    return viewModel;
  }

}
