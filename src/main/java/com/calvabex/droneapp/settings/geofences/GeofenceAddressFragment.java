/*
 * Turns typed text into Geocoder matches and writes the tapped match into the GeofenceEdit owned
 * by the nav_geofences GeofenceViewModel, so every screen of that graph sees it. The search button
 * runs an AddressSearchTask whose callback, showResults, refills the list behind AddressAdapter. A
 * row tap calls selectAddress, which fills the edit, shifts any drawn points and navigates.
 */
package com.calvabex.droneapp.settings.geofences;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.AddressSearchListItemBinding;
import com.calvabex.droneapp.utils.Utils;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Address step of creating or editing a geofence: searches the typed address, and the chosen result
 * goes into the shared geofenceEdit (address parts and position). A new geofence then moves to the
 * type step; when editing, the screen that opened this one is shown again.
 */
public class GeofenceAddressFragment extends DroneMobileFragment {
    private GeofenceViewModel viewModel;
    private GeofenceEdit geofenceEdit;
    /**
     * Set from the editNewGeofence argument; like editMode, it makes selectAddress go back instead
     * of on to the type step.
     */
    private boolean editNewGeofence;
    /**
     * Final list read by AddressAdapter; showResults replaces its contents in place.
     */
    private final List<Address> results = new ArrayList<>();
    private RecyclerView rvResults;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        geofenceEdit = getGeofenceViewModel().geofenceEdit;
        // Missing arguments count as false.
        editNewGeofence = getArguments() != null && getArguments().getBoolean("editNewGeofence");

        View view = inflater.inflate(R.layout.geofence_address_fragment, container, false);
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        EditText etAddress = view.findViewById(R.id.etGeofenceAddress);
        etAddress.setText(geofenceEdit.fullAddress);
        rvResults = view.findViewById(R.id.rvGeofenceAddresses);
        rvResults.setLayoutManager(new LinearLayoutManager(requireContext()));
        rvResults.setAdapter(new AddressAdapter());

        view.findViewById(R.id.btnGeofenceAddressSearch).setOnClickListener(v -> {
            Utils.hideKeyboard(requireActivity());
            // The query is trimmed first; an empty one skips the Geocoder, yields no results and
            // so shows the not-found warning.
            new AddressSearchTask(requireContext(), this::showResults).execute(etAddress.getText().toString().trim());
        });
        return view;
    }

    private void showResults(List<Address> addresses) {
        results.clear();
        results.addAll(addresses);
        if (rvResults != null && rvResults.getAdapter() != null) {
            rvResults.getAdapter().notifyDataSetChanged();
        }
        // isAdded guards getString and the dialog: a lookup that ends after the fragment is
        // detached still fills the list but shows no warning.
        if (addresses.isEmpty() && isAdded()) {
            showAlertWarning(getString(R.string.geofence_address_not_found), "", 0, null);
        }
    }

    private void selectAddress(View v, Address address) {
        geofenceEdit.fullAddress = address.getAddressLine(0);
        // When a street is known, house number and street are joined: "12" and "Main St" give "12
        // Main St", and no number gives "Main St". With no street, the full line is used.
        geofenceEdit.address = address.getThoroughfare() == null ? address.getAddressLine(0)
                : (address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " ") + address.getThoroughfare();
        geofenceEdit.city = address.getLocality();
        geofenceEdit.state = address.getAdminArea();
        geofenceEdit.postalCode = address.getPostalCode();
        geofenceEdit.position = new LatLng(address.getLatitude(), address.getLongitude());

        // Only these two cases move the drawn points; the path to the type step leaves them as
        // they are.
        if (geofenceEdit.editMode || editNewGeofence) {
            // The drawn shape moves with its address: it keeps its form and is centred on the new position.
            if (geofenceEdit.points != null && !geofenceEdit.points.isEmpty()) {
                // The centre is that of the points' bounding box. For example, latitudes 1 and 3
                // with longitudes 10 and 14 give the centre (2, 12); a new position of (5, 20)
                // then adds 3 to every latitude and 8 to every longitude.
                LatLngBounds.Builder bounds = LatLngBounds.builder();
                for (LatLng point : geofenceEdit.points) {
                    bounds.include(point);
                }
                LatLng center = bounds.build().getCenter();
                // A new list is swapped in instead of changing the points in place, so any holder
                // of the old list keeps the old shape.
                List<LatLng> moved = new ArrayList<>();
                for (LatLng point : geofenceEdit.points) {
                    moved.add(new LatLng(point.latitude + geofenceEdit.position.latitude - center.latitude,
                            point.longitude + geofenceEdit.position.longitude - center.longitude));
                }
                geofenceEdit.points = moved;
            }
            Navigation.findNavController(v).popBackStack();
        } else {
            Navigation.findNavController(v).navigate(R.id.actionTypeGeofence);
        }
    }

    private class AddressAdapter extends RecyclerView.Adapter<AddressAdapter.Holder> {
        class Holder extends RecyclerView.ViewHolder {
            final AddressSearchListItemBinding view;

            Holder(AddressSearchListItemBinding view) {
                super(view.getRoot());
                this.view = view;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(AddressSearchListItemBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            Address address = results.get(position);
            holder.view.tvAddress1.setText(address.getAddressLine(0));
            // Joins only the parts that exist: "Springfield", "IL" and "62701" give "Springfield,
            // IL 62701"; with only a postal code, " 62701" is trimmed to "62701".
            String area = (address.getLocality() == null ? "" : address.getLocality() + ", ")
                    + (address.getAdminArea() == null ? "" : address.getAdminArea())
                    + (address.getPostalCode() == null ? "" : " " + address.getPostalCode());
            holder.view.tvAddress2.setText(area.trim());
            // Captures the Address bound to this row now; a rebind sets a new listener.
            holder.itemView.setOnClickListener(v -> selectAddress(v, address));
        }

        @Override
        public int getItemCount() {
            return results.size();
        }
    }

    /** Geocoder lookup off the main thread; the callback gets the results (possibly none) on it. */
    private static class AddressSearchTask extends AsyncTask<String, Void, List<Address>> {
        interface Callback {
            void onResult(List<Address> addresses);
        }

        private final Geocoder geocoder;
        private final Callback callback;

        AddressSearchTask(Context context, Callback callback) {
            this.geocoder = new Geocoder(context);
            this.callback = callback;
        }

        @Override
        protected List<Address> doInBackground(String... params) {
            try {
                // Asks for at most five matches. A null result or an IOException, such as when the
                // network is unavailable, ends as an empty list, so the callback never gets null.
                List<Address> addresses = params[0].isEmpty() ? null : geocoder.getFromLocationName(params[0], 5);
                if (addresses != null) {
                    return addresses;
                }
            } catch (IOException ignored) {
            }
            return new ArrayList<>();
        }

        @Override
        protected void onPostExecute(List<Address> addresses) {
            // onPostExecute runs on the main thread, so the callback may update views.
            callback.onResult(addresses);
        }
    }

    private GeofenceViewModel getGeofenceViewModel() {
        if (viewModel == null) {
            // getBackStackEntry throws IllegalArgumentException unless nav_geofences is on the
            // back stack; scoping to that entry gives all of its screens one GeofenceViewModel.
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
            viewModel = new ViewModelProvider(navBackStackEntry).get(GeofenceViewModel.class);
        }
        return viewModel;
    }
}
