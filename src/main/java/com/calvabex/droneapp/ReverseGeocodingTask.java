/*
 * Looks up a street address for a coordinate off the main thread and shows it in a TextView.
 * doInBackground asks the platform Geocoder for one match, replaces the region name with a state
 * code from AddressHelper when one is found, and formats a two-line string. onPostExecute runs on
 * the main thread and writes that string to the view and, when a vehicle was given, to the
 * vehicle.
 */
package com.calvabex.droneapp;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.settings.account.AddressHelper;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

public class ReverseGeocodingTask extends AsyncTask<LatLng, Void, String> {
    private final static String TAG = ReverseGeocodingTask.class.getSimpleName();
    private Context context;
    private TextView tv;
    private VehicleResponse vehicle;

    public ReverseGeocodingTask(Context context, TextView tv, VehicleResponse veh) {
        super();
        this.context = context;
        this.tv = tv;
        this.vehicle = veh;
    }

    @Override
    protected String doInBackground(LatLng... params) {
        Geocoder geocoder = new Geocoder(context);
        // Only the first coordinate is used; executing the task with no argument throws
        // ArrayIndexOutOfBoundsException.
        LatLng loc = params[0];
        List<Address> addresses = null;
        String address = "";
        try {

            // Asks for at most one match. An empty or null list and an IOException both yield
            // null, which leaves the view and vehicle unchanged.
            addresses = geocoder.getFromLocation(loc.latitude, loc.longitude, 1);
            if (addresses != null && addresses.size() > 0) {
                Address addr = addresses.get(0);
                String state = addr.getAdminArea();

                // A failure inside the state lookup is only logged, and the address is still built
                // with whatever state holds at that point.
                try {
                    AddressHelper addressHelper = new AddressHelper();
                    addressHelper.load(context);
                    state = addressHelper.getStateCode(addr.getCountryCode(), addr.getAdminArea());
                    if (state.isEmpty()) {
                        state = addr.getAdminArea();
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).e(e, e.getLocalizedMessage());
                }
                // With house number N, street S, locality L, state C and postal code P, the text
                // is "N S\nL, C P". A missing number, street, locality or postal code drops out
                // with its own separator, while the newline and the space after the state always
                // stay.
                address = (addr.getSubThoroughfare() == null ? "" : addr.getSubThoroughfare() + " ") +
                        (addr.getThoroughfare() == null ? "" : addr.getThoroughfare()) + "\n" +
                        (addr.getLocality() == null ? "" : addr.getLocality() + ", ") + state + " " +
                        (addr.getPostalCode() != null ? addr.getPostalCode() : "");
            } else {
                return null;
            }
        } catch (IOException ex) {
            Timber.tag(TAG).e(ex, ex.getLocalizedMessage());
            return null;
        }
        return address;
    }

    @Override
    protected void onPostExecute(String address) {
        if (address != null) {
            tv.setText(address);
            if (vehicle != null) {
                vehicle.setAddress(address);
            }
        }
    }

}
