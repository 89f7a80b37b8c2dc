package com.calvabex.droneapp;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;

import timber.log.Timber;

/**
 * Looks up the first geocoder result for an address. Run with execute(address, context); the
 * callback gets the position on the main thread, and is not called when nothing is found.
 */
public class GeocodingTask extends AsyncTask<Object, Void, LatLng> {
    private final static String TAG = GeocodingTask.class.getSimpleName();

    public interface Callback {
        void onResult(LatLng latLng);
    }

    private final Callback callback;

    public GeocodingTask(Callback callback) {
        super();
        this.callback = callback;
    }

    @Override
    protected LatLng doInBackground(Object... params) {
        String address = (String) params[0];
        Context context = (Context) params[1];
        try {
            List<Address> addresses = new Geocoder(context).getFromLocationName(address, 1);
            if (addresses != null && addresses.size() > 0) {
                return new LatLng(addresses.get(0).getLatitude(), addresses.get(0).getLongitude());
            }
        } catch (IOException ex) {
            Timber.tag(TAG).e(ex, ex.getLocalizedMessage());
        }
        return null;
    }

    @Override
    protected void onPostExecute(LatLng latLng) {
        if (latLng != null) {
            callback.onResult(latLng);
        }
    }
}
