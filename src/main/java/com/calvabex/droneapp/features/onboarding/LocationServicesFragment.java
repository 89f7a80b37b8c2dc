/*
 * Runs the onboarding step that asks for fine location permission, with a looping explanatory
 * video. Enable asks for the permission, showing a rationale dialog first when Android says one is
 * due, and moves on once it is granted or if it already was. Skip moves on at once when permission
 * is already granted; otherwise it asks for confirmation first. Moving on picks
 * continue_on_without_push_notifications when the app's notifications are already enabled, and
 * continue_on otherwise.
 */
package com.calvabex.droneapp.features.onboarding;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.R;

public class LocationServicesFragment extends BaseOnboardingFragment {

    private static final String TAG = "LocationServicesFragment";

    /**
     * After the first getInstance call, every later call returns this same object.
     */
    private static LocationServicesFragment mLocationServicesFragment;

    private VideoView locationVideo;

    public static LocationServicesFragment getInstance() {
        if (mLocationServicesFragment == null) {
            mLocationServicesFragment = new LocationServicesFragment();
        }
        return mLocationServicesFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboard_location_services_fragment, container, false);

        Activity activity = getActivity();
        // The video and buttons are wired only while the fragment is attached to an activity; the
        // toolbar is wired either way.
        if (activity != null) {
            locationVideo = view.findViewById(R.id.location_video);
            // Builds an android.resource URI from the package name and the raw resource id of the
            // video.
            String videoSource = "android.resource://" + getActivity().getPackageName() + "/" + R.raw.location_services_video;
            locationVideo.setVideoURI(Uri.parse(videoSource));

            // loop the video
            locationVideo.setOnCompletionListener(mediaPlayer -> locationVideo.start());

            view.findViewById(R.id.enable_location_services).setOnClickListener(view1 -> {
                enableLocationServices();
            });

            view.findViewById(R.id.skip).setOnClickListener(view1 -> {
                // When permission is already granted, skipping needs no confirmation.
                if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    continueOn();
                } else {
                    showConfirmSkipLocationServices();
                }
            });
        }

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(LocationServicesFragment.this).navigateUp());

        return view;
    }

    private void showConfirmSkipLocationServices() {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            // The dialog cannot be cancelled, so the user must choose OK, which continues, or
            // Cancel, which stays on this screen.
            builder.setMessage(R.string.onboard_location_services_skip).setCancelable(false).setTitle(R.string.areyousure).setPositiveButton(R.string.ok, (dialog, id) -> continueOn()).setNegativeButton(R.string.cancel, (dialog, id) -> dialog.dismiss());

            AlertDialog alertDialog = builder.create();
            alertDialog.show();
        }
    }

    private void enableLocationServices() {
        Activity activity = getActivity();
        if (activity != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // Android returns true here when the user has denied the permission before without
                // choosing not to be asked again. The rationale dialog's only button then launches
                // the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder requestPermission = new AlertDialog.Builder(getActivity());
                    requestPermission.setMessage(R.string.enablelocationservicesformap);
                    requestPermission.setPositiveButton(R.string.ok, (dialog, which) -> requestPermissionLauncher.launch(android.Manifest.permission.ACCESS_FINE_LOCATION));
                    requestPermission.show();
                } else {
                    requestPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION);
                }
            } else {
                continueOn();
            }
        }
    }

    /**
     * Registered while the field is initialised, which happens before the fragment is created, as
     * registerForActivityResult requires. If the user denies, nothing happens and the screen stays
     * as it is.
     */
    private final ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (isGranted) {
            continueOn();
        }
    });

    @Override
    public void onResume() {
        super.onResume();
        // Restarts the video each time the fragment resumes, for example after the permission
        // dialog closes.
        locationVideo.start();
    }

    private void continueOn() {
        Activity activity = getActivity();
        if (activity != null) {
            // When notifications are already enabled, the action that leaves out the
            // push-notification step is used.
            if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
                navigate(LocationServicesFragmentDirections.continueOnWithoutPushNotifications());
            } else {
                navigate(LocationServicesFragmentDirections.continueOn());
            }
        }
    }
}
