/*
 * Starts geofence creation. The toolbar arrow navigates up, and the create button cleans the
 * shared geofence edit state and then moves to the naming step. The view model comes from the
 * nav_geofences back-stack entry, so screens in that graph that look it up the same way share one
 * instance.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.databinding.GeofenceNewFragmentBinding;

/**
 * Offers option to create new Geofence.
 */
public class GeofenceNewFragment extends DroneMobileFragment {

    private com.calvabex.droneapp.databinding.GeofenceNewFragmentBinding view;

    private GeofenceViewModel viewModel;

    @Override
    public View onCreateView(final @NonNull LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        view = com.calvabex.droneapp.databinding.GeofenceNewFragmentBinding.inflate(inflater);
        view.toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

        view.createGeofenceLayout.btnGeofenceCreate.setOnClickListener(v -> {
            // Cleaning comes before navigate so the next screen reads the edit state after the
            // reset.
            getGeofenceViewModel().geofenceEdit.clean();

            Navigation.findNavController(v).navigate(GeofenceNewFragmentDirections.actionNameGeofence());
        });

        return view.getRoot();
    }

    private GeofenceViewModel getGeofenceViewModel() {
        if (viewModel == null) {
            // getBackStackEntry throws IllegalArgumentException when nav_geofences is not on the
            // back stack, so this works only while the fragment sits inside that graph.
            final NavBackStackEntry backStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
            viewModel = new ViewModelProvider(backStackEntry).get(GeofenceViewModel.class);
        }

        return viewModel;
    }

}
