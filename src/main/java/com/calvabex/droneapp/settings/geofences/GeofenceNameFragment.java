/*
 * First step of the geofence create and edit flow: it collects the name into the geofenceEdit that
 * all screens in the geofence graph share, then moves on to the address step. The field is filled
 * from geofenceEdit each time the view is built, so returning to this screen restores what was
 * entered. Blank input shows an error and stays here, and the error clears as soon as the text is
 * no longer blank.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.GeofenceNameFragmentBinding;
import com.calvabex.droneapp.utils.Utils;

public class GeofenceNameFragment extends DroneMobileFragment {
    private GeofenceNameFragmentBinding view;
    private GeofenceViewModel viewModel;
    private GeofenceEdit geofenceEdit;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // geofenceEdit is the same object held by the view model scoped to nav_geofences, so
        // changes made here are seen by the later steps and by the list screen.
        geofenceEdit = getGeofenceViewModel().geofenceEdit;

        view = GeofenceNameFragmentBinding.inflate(inflater);
        view.toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        view.btnGeofenceNext.setOnClickListener(v -> {
            Utils.hideKeyboard(requireActivity());

            // The trimmed value is stored before it is checked. An input of only spaces stores an
            // empty name and shows the error instead of navigating.
            geofenceEdit.name = view.tietGeofenceName.getText().toString().trim();
            if( geofenceEdit.name.isEmpty() ) {
                view.tilGeofenceName.setError(getString(R.string.name_cannot_be_empty));
            }
            else {
                // Navigates with no arguments set, so the destination receives editNewGeofence as
                // false.
                Navigation.findNavController(v).navigate(GeofenceNameFragmentDirections.actionAddressGeofence());
            }
        });

        view.tietGeofenceName.setText(geofenceEdit.name);
        // The watcher is added after setText, so restoring the saved name does not trigger it.
        view.tietGeofenceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clears the error only; an empty field is reported again only when Next is
                // pressed.
                if( !s.toString().trim().isEmpty() ) {
                    view.tilGeofenceName.setError(null);
                }
            }
        });

        return view.getRoot();
    }

    private GeofenceViewModel getGeofenceViewModel() {
        if( viewModel == null ) {
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
            viewModel = new ViewModelProvider(navBackStackEntry).get(GeofenceViewModel.class);
        }

        return viewModel;
    }
}
