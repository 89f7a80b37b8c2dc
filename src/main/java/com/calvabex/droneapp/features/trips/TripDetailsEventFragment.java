/*
 * Shows one event of a recorded trip: its name, time, address and icon in an info panel, and a map
 * with a marker for every trip event that has coordinates. onCreateView resolves the vehicle, the
 * trip (with location events filtered out) and the selected event from the navigation arguments,
 * then fills the panel and starts the map. Map setup runs as a chain: onMapReady, onMapLoaded,
 * setupMap, placeGoogleMapMarkers, and finally createMarkers once the vehicle picture has loaded
 * or failed. The field event is the shared selection: panel swipes and marker taps replace it,
 * then the panel, marker icons and address lookup are refreshed from it. Missing addresses are
 * filled in by a background reverse-geocoding task.
 */
package com.calvabex.droneapp.features.trips;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.ProfileImage;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.login.SwipeListener;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.TripsResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;
import com.calvabex.droneapp.utils.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class TripDetailsEventFragment extends DroneMobileFragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {

    private static final String TAG = "TripDetailsEventFragment";
    private DroneMobileApplication app;

    private VehicleResponse vehicle;
    /**
     * Trip after filterOutLocationEvents; its logs array sets the order used by swipes and is the
     * set of events drawn as markers.
     */
    private TripsResponse.Trip trip;
    /**
     * Currently selected log entry. setMarkerParameters and updateEventInfo both compare against
     * or read it, so it must be set before either runs.
     */
    private DeviceLogResponse event;
    /**
     * Off-screen ImageView that Picasso loads the vehicle picture into; initBitmaps passes it to
     * ProfileImage.createMapsMarker when building the start and end pins.
     */
    private ImageView vehicleImage;

    private ConstraintLayout cl_activity_trips_trip_details_events;
    private FrameLayout fl_activity_trips_event_info;
    private ImageView iv_trip_details_event_image;
    private TextView tv_trip_details_event_name;
    private TextView tv_trip_details_event_address;
    private TextView tv_trip_details_event_share;
    private TextView tv_trip_details_event_time;
    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Markers currently on the map, each tagged with its event id; createMarkers rebuilds the list
     * and the tap listener walks it to restyle every marker.
     */
    private List<Marker> markers = new ArrayList<>();

    /**
     * Icons rebuilt by initBitmaps. setMarkerParameters uses the gray pin for an unselected start
     * or end, the green pin for a selected start and the red pin for a selected end; each point
     * icon has a plain and a bordered (selected) variant.
     */
    private BitmapDescriptor tripsABBitmap;
    private BitmapDescriptor tripsABitmap;
    private BitmapDescriptor tripsBBitmap;
    private BitmapDescriptor tripsViolationBitmap;
    private BitmapDescriptor tripsViolationSelectedBitmap;
    private BitmapDescriptor tripsEventBitmap;
    private BitmapDescriptor tripsEventSelectedBitmap;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.trip_details_event_fragment, container, false);

        setHasOptionsMenu(true);

        // A missing key reads as 0 from the Bundle.
        int vehicleId = getArguments().getInt("vehicleId");
        long tripId = getArguments().getLong("tripId");
        int eventId = getArguments().getInt("eventId");

        vehicle = ((DroneMobileApplication) getActivity().getApplication()).getVehicleById(vehicleId);
        if (vehicle != null && vehicle.getTrips() != null) {
            for (TripsResponse.Trip trip : vehicle.getTrips().getTrips()) {
                if (trip.id == tripId) {
                    // The trip found by id is passed through filterOutLocationEvents and stored;
                    // the loop variable still holds the unfiltered trip for the check below.
                    this.trip = TripUtils.filterOutLocationEvents(trip);
                    // The event id is looked up in both the unfiltered and the filtered trip. If
                    // it exists only in the unfiltered one, it was removed by the filter, and the
                    // selection falls back to the trip's start event.
                    DeviceLogResponse filteredOutEvent = TripUtils.getTripEventById(trip, eventId);

                    event = TripUtils.getTripEventById(this.trip, eventId);
                    if (filteredOutEvent != null && event == null) {
                        event = TripUtils.getEventByType(trip, TripUtils.TripEventType.TripStart);
                    }

                    break;
                }
            }
        }

        // If any lookup failed, the inflated layout is returned without listeners, text or map.
        if (this.vehicle == null || this.trip == null || this.event == null) {
            Timber.e("Incorrect TripEventDetails arguments");
            return view;
        }

        app = (DroneMobileApplication) getActivity().getApplication();

        //Init image
        vehicleImage = new ImageView(getContext());

        fl_activity_trips_event_info = view.findViewById(R.id.fl_activity_trips_event_info);

        //Init info
        iv_trip_details_event_image = view.findViewById(R.id.iv_trip_details_event_image);

        TextView tv_activity_trips_vehicle_name = view.findViewById(R.id.tv_activity_trips_vehicle_name);
        TextView tv_activity_trips_vehicle_make_model = view.findViewById(R.id.tv_activity_trips_vehicle_make_model);
        tv_trip_details_event_name = view.findViewById(R.id.tv_trip_details_event_name);
        tv_trip_details_event_address = view.findViewById(R.id.tv_trip_details_event_address);

        tv_trip_details_event_share = view.findViewById(R.id.tv_trip_details_event_share);
        // The share text takes the vehicle name from this label, so it reflects whatever was set
        // on it below.
        tv_trip_details_event_share.setOnClickListener(v -> onShareButtonPressed(tv_activity_trips_vehicle_name));

        tv_trip_details_event_time = view.findViewById(R.id.tv_trip_details_event_time);
        cl_activity_trips_trip_details_events = view.findViewById(R.id.cl_activity_trips_trip_details_events);

        // Swiping right on the info panel selects the previous event in trip.logs, and swiping
        // left selects the next one.
        fl_activity_trips_event_info.setOnTouchListener(new SwipeListener(getActivity()){
            @Override
            public Boolean onSwipeRight() {
                setPreviousEvent();
                return true;
            }

            @Override
            public Boolean onSwipeLeft() {
                setNextEvent();
                return true;
            }
        });

        // Starts a reverse-geocoding lookup for the selected event if it has no address yet; see
        // getEventAddress.
        getEventAddress();

        if (TripUtils.getTripEventType(event) != TripUtils.TripEventType.Location) {
            if (event.getAddress() == null || event.getAddress().isEmpty()) {
                DeviceLogResponse lookedUpEvent = event;
                new ReverseGeocoderTask(lookedUpEvent, address -> {
                    lookedUpEvent.setAddress(address);
                    if (isVisible() && lookedUpEvent == event) {
                        tv_trip_details_event_address.setText(address);
                    }
                }).execute(getActivity());
            }
        }

        // A null year shows as "--" and a null make or model as empty. For example, a null year
        // with make "X" and model "Y" gives "-- X Y".
        String year = vehicle.getVehicleYear() == null ? "--" : String.valueOf(vehicle.getVehicleYear());
        String make = vehicle.getVehicleMake() == null ? "" : vehicle.getVehicleMake();
        String model = vehicle.getVehicleModel() == null ? "" : vehicle.getVehicleModel();

        tv_activity_trips_vehicle_name.setText(vehicle.getVehicleName() != null ? vehicle.getVehicleName() : "--");
        tv_activity_trips_vehicle_make_model.setText(year + " " + make + " " + model);

        // updateEventInfo writes to the TextViews found above, so it must follow those lookups;
        // initMap needs event to center the camera.
        updateEventInfo();
        initMap();

        return view;
    }

    @Override
    public void onCreateOptionsMenu( Menu menu, MenuInflater inflater ) {
        inflater.inflate( R.menu.trips_fragments, menu );
    }

    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
        int id = item.getItemId();
        if ( id == R.id.action_trips_filter ) {
            // getView is null once the fragment's view has been destroyed, so navigation is
            // skipped then, but the item is still reported as handled.
            if (getView() != null) {
                Navigation.findNavController(getView()).navigate(R.id.tripEventFilterSettingsAction);
            }
            return true;
        }

        return super.onOptionsItemSelected( item );
    }

    ////////////////////////////////////////////////////
    public static class ReverseGeocoderTask extends AsyncTask<Context, Void, String> {
        interface GeocoderListener {
            void addressFound(String address);
        }

        private DeviceLogResponse log;
        private GeocoderListener listener;

        public ReverseGeocoderTask(DeviceLogResponse log, GeocoderListener listener) {
            this.log = log;
            this.listener = listener;
        }

        @Override
        protected String doInBackground( Context... context ) {
            String locationAddress = null;
            // A log without both latitude and longitude gives null, so onPostExecute never calls
            // the listener.
            if (log.getLatitude() != null && log.getLongitude() != null) {
                Geocoder geocoder = new Geocoder( context[0] );

                List<Address> addresses;
                try {
                    // Asks for at most one result; an IOException is logged and the task yields
                    // null.
                    addresses = geocoder.getFromLocation( log.getLatitude(), log.getLongitude(), 1);
                } catch ( IOException e) {
                    Timber.e(e);
                    return null;
                }

                if (addresses != null && addresses.size() > 0) {
                    Address address = addresses.get(0);

                    StringBuilder addressFragments = new StringBuilder();

                    // Builds two lines: house number and street, then locality, admin area and
                    // postal code. A null part becomes empty; for example, number N, street S,
                    // locality L, area A and code P give "N S\nL, A P".
                    addressFragments.append((address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " "));
                    addressFragments.append((address.getThoroughfare() == null ? "" : address.getThoroughfare()) + "\n");

                    addressFragments.append((address.getLocality() == null ? "" : address.getLocality() + ", "));
                    addressFragments.append((address.getAdminArea() == null ? "" : address.getAdminArea()) + " ");
                    addressFragments.append((address.getPostalCode() == null ? "" : address.getPostalCode()));

                    locationAddress = addressFragments.toString();
                }
            }

            return locationAddress;
        }

        @Override
        protected void onPostExecute(String address) {
            // Setting address of the event in Text view
            if(address != null)
                listener.addressFound(address);
        }
    }

    ////////////////////////////////////////////////////
    // Share button clicked
    private void onShareButtonPressed(TextView vehicleName) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // The share text holds the vehicle and event names, the event's creation date formatted
        // with the given pattern, and a map search link built from the event's latitude and
        // longitude.
        String shareMessage = String.format("%s - %s\n%s\nhttps://www.google.com/maps/search/?api=1&query=%s,%s",
                vehicleName.getText(),
                event.getEventName(),
                DateTimeUtils.formatDate(event.getCreateDate(), "yyyy-MM-dd'T'HH:mm:ss'Z'"),
                event.getLatitude(),
                event.getLongitude());

        shareIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);

        // The chooser is only shown if some installed activity can handle a plain-text
        // ACTION_SEND.
        if (shareIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.shareusing)));
        }
    }

    ////////////////////////////////////////////////////
    private void setPreviousEvent() {
        // Starting at index 1 keeps i - 1 in range. If the selection is already first, or its id
        // is not found, event stays the same, but the panel, markers and address are still
        // refreshed. createMarkers does nothing until the map is ready.
        for (int i = 1; i < trip.logs.length; i++) {
            if (Objects.equals(trip.logs[i].getId(), event.getId())) {
                event = trip.logs[i - 1];
                break;
            }
        }

        updateEventInfo();
        createMarkers();
        getEventAddress();
    }

    ////////////////////////////////////////////////////
    private void setNextEvent() {
        // Stopping one short of the end keeps i + 1 in range, so at the last event the selection
        // does not move.
        for (int i = 0; i < trip.logs.length - 1; i++) {
            if (Objects.equals(trip.logs[i].getId(), event.getId())) {
                event = trip.logs[i + 1];
                break;
            }
        }

        updateEventInfo();
        createMarkers();
        getEventAddress();
    }

    //Maps
    ////////////////////////////////////////////////////
    private void initBitmaps() {
        // initBitmaps runs inside every createMarkers call, so these pins use whatever
        // vehicleImage holds at that moment: the loaded picture, the error drawable, or nothing
        // yet.
        tripsABBitmap = BitmapDescriptorFactory.fromBitmap(ProfileImage.createMapsMarker(getContext(), vehicleImage, R.drawable.ic_pin_gray));
        tripsABitmap = BitmapDescriptorFactory.fromBitmap(ProfileImage.createMapsMarker(getContext(), vehicleImage, R.drawable.ic_pin_green));
        tripsBBitmap = BitmapDescriptorFactory.fromBitmap(ProfileImage.createMapsMarker(getContext(), vehicleImage, R.drawable.ic_pin_red));

        // The selected variant draws a translucent gray circle behind the same icon.
        tripsEventBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_point_gray, false);
        tripsEventSelectedBitmap= bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_point_gray, true);

        tripsViolationBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_point_yellow, false);
        tripsViolationSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_point_yellow, true);
    }

    ////////////////////////////////////////////////////
    private void initMap() {
        // The initial camera is centered on the selected event at zoom 12; createMarkers later
        // moves it to fit all markers.
        CameraPosition cameraPosition = new CameraPosition.Builder()
                .target(new LatLng(event.getLatitude(), event.getLongitude()))
                .zoom(12)
                .build();

        String mapTypeString = AppPreferences.getInstance().getPreferenceString(110);

        int mapType;
        // No stored value, or a value equal to MAP_TYPE_NORMAL as a string, gives a normal map;
        // any other value gives hybrid.
        if (mapTypeString == null || mapTypeString.equals(Integer.toString( GoogleMap.MAP_TYPE_NORMAL))) {
            mapType = GoogleMap.MAP_TYPE_NORMAL;
        } else {
            mapType = GoogleMap.MAP_TYPE_HYBRID;
        }

        GoogleMapOptions mapOptions = new GoogleMapOptions().camera(cameraPosition).mapType(mapType);
        SupportMapFragment supportMapFragment=  SupportMapFragment.newInstance(mapOptions);
        // The map fragment replaces the contents of the layout container. getMapAsync then calls
        // onMapReady on this fragment.
        getChildFragmentManager().beginTransaction().replace(R.id.fl_activity_trips_trip_details_event_map, supportMapFragment).commit();
        supportMapFragment.getMapAsync(this);
    }

    ////////////////////////////////////////////////////
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;
        // Marker placement waits for onMapLoaded, so setupMap runs only after the map has
        // rendered.
        this.googleMap.setOnMapLoadedCallback(this);

        if (Utils.isDarkModeOn(app)) {
            // In dark mode, the map is restyled from a raw JSON style resource.
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(app, R.raw.google_maps_dark_mode));
        }
    }

    ////////////////////////////////////////////////////
    @Override
    public void onMapLoaded() {
        setupMap();
    }

    ////////////////////////////////////////////////
    private void setupMap() {
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        // The bottom padding equals the info panel's measured height, so the map's usable area,
        // and the bounds fit in createMarkers, exclude that strip.
        int tripDetailsInfoSize = cl_activity_trips_trip_details_events.getMeasuredHeight();
        googleMap.setPadding(10, 10, 10, tripDetailsInfoSize);

        placeGoogleMapMarkers();
    }

    ////////////////////////////////////////////////
    private void placeGoogleMapMarkers() {
        // createMarkers runs in both callbacks, so markers appear whether the picture loads or
        // fails; on failure vehicleImage shows the gray pin drawable.
        app.picasso.load(vehicle.getImage())
                .error(R.drawable.ic_pin_gray)
                .into(vehicleImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        createMarkers();
                    }

                    @Override
                    public void onError(Exception e) {
                        createMarkers();
                    }
                });
    }

    ////////////////////////////////////////////////////
    private void getEventAddress() {
        if (TripUtils.getTripEventType(event) != TripUtils.TripEventType.Location) {
            if (event.getAddress() == null || event.getAddress().isEmpty()) {
                // The event is captured in a local so the callback stores the address on the event
                // that was looked up. The label is updated only if that event is still selected
                // and the fragment visible, so a swipe during the lookup keeps the newer
                // selection's label.
                DeviceLogResponse lookedUpEvent = event;
                new ReverseGeocoderTask(lookedUpEvent, address -> {
                    lookedUpEvent.setAddress(address);
                    if (isVisible() && lookedUpEvent == event) {
                        tv_trip_details_event_address.setText(address);
                    }
                }).execute(getActivity());
            }
        }
    }

    ////////////////////////////////////////////////////
    private void createMarkers() {
        // Until onMapReady stores the map, swipes only update the panel and no markers are drawn.
        if (googleMap == null) {
            return;
        }
        // Each call rebuilds the icons and all markers from scratch; clearing the map removes the
        // previous Marker objects along with the list.
        initBitmaps();
        markers.clear();
        googleMap.clear();

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        for (DeviceLogResponse tripEvent : trip.logs) {
            // Events without both coordinates get no marker and are left out of the camera bounds.
            if (tripEvent.getLatitude() == null || tripEvent.getLongitude() == null)
                continue;

            LatLng point = new LatLng(tripEvent.getLatitude(), tripEvent.getLongitude());

            MarkerOptions options = new MarkerOptions()
                    .position(point)
                    .anchor(0.5f, 0.5f);

            Marker marker = googleMap.addMarker(options);
            // The tag is the event id, which the tap listener uses to find the event again.
            marker.setTag(tripEvent.getId());

            markers.add(marker);

            setMarkerParameters(marker, tripEvent);

            builder.include(point);
        }

        // Fits all included points with 100 px padding. If no event had coordinates, the builder
        // has no points, and LatLngBounds.Builder.build throws IllegalStateException.
        googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 100));
        // A tap selects the event named by the marker's tag, restyles every marker against the new
        // selection and refreshes the panel and address. Returning false lets the map also apply
        // its default tap behaviour.
        googleMap.setOnMarkerClickListener(marker -> {
            Long markerId = (Long) marker.getTag();
            if (markerId != null) {
                event = TripUtils.getTripEventById(trip, markerId);

                for (Marker m : markers) {
                    Long mId = (Long) m.getTag();

                    if (mId != null) {
                        DeviceLogResponse e = TripUtils.getTripEventById(trip, mId);
                        if (e != null) {
                            setMarkerParameters(m, e);
                        }
                    }
                }

                updateEventInfo();
                getEventAddress();
            }
            return false;
        });
    }

    //////////////////////////////////////////////
    private void setMarkerParameters(Marker m, DeviceLogResponse e) {
        // Icons are only chosen for events with a name; an unnamed event keeps the default marker
        // icon but still gets the alpha and z-index below.
        if (e.getEventName() != null) {
            switch (TripUtils.getTripEventType(e)) {
                case TripStart:
                    // Start and end events share the gray pin when unselected; when selected, the
                    // start turns green and the end turns red.
                    if (Objects.equals(event.getId(), e.getId())) {
                        m.setIcon(tripsABitmap);
                    } else {
                        m.setIcon(tripsABBitmap);
                    }
                    break;
                case TripEnd:
                    if (Objects.equals(event.getId(), e.getId())) {
                        m.setIcon(tripsBBitmap);
                    } else {
                        m.setIcon(tripsABBitmap);
                    }
                    break;
                default:
                    // Other events use the yellow point if they are violations and the gray point
                    // otherwise, with the bordered variant when selected.
                    if (TripUtils.isTripEventViolation(e)) {
                        if (Objects.equals(event.getId(), e.getId())) {
                            m.setIcon(tripsViolationSelectedBitmap);
                        } else {
                            m.setIcon(tripsViolationBitmap);
                        }
                    } else {
                        if (Objects.equals(event.getId(), e.getId())) {
                            m.setIcon(tripsEventSelectedBitmap);
                        } else {
                            m.setIcon(tripsEventBitmap);
                        }
                    }
                    break;
            }
        }

        // The selected marker is drawn opaque and above the others; every other marker is half
        // transparent at z-index 0.
        if (!Objects.equals(event.getId(), e.getId())) {
            m.setZIndex(0f);
            m.setAlpha(0.5f);
        } else {
            m.setZIndex(1f);
            m.setAlpha(1f);
        }
    }

    ////////////////////////////////////////////////
    private void updateEventInfo() {
        // Does nothing while event is null or the fragment has no activity, since the theme and
        // resources below need a host.
        if (event != null && getActivity() != null) {
            Resources.Theme theme = getActivity().getTheme();
            tv_trip_details_event_name.setText(event.getEventName());
            tv_trip_details_event_address.setText(event.getAddress());
            // The selected event's timestamp is dereferenced here, so it must be non-null.
            tv_trip_details_event_time.setText(DateTimeUtils.getTripsTimeFromTimestamp(event.getTimestamp().getTime()));

            // Start and end events show the A and B icons, and violations show an exclamation
            // icon. Any other event hides the image with INVISIBLE, which keeps its layout space.
            switch (TripUtils.getTripEventType(event)) {
                case TripStart:
                    iv_trip_details_event_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_trips_a, theme));
                    iv_trip_details_event_image.setVisibility(View.VISIBLE);
                    break;
                case TripEnd:
                    iv_trip_details_event_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_trips_b, theme));
                    iv_trip_details_event_image.setVisibility(View.VISIBLE);
                    break;
                default:
                    if (TripUtils.isTripEventViolation(event)) {
                        iv_trip_details_event_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_trips_exclamation, theme));
                        iv_trip_details_event_image.setVisibility(View.VISIBLE);
                    } else {
                        iv_trip_details_event_image.setVisibility(View.INVISIBLE);
                    }
                    break;
            }
        }
    }

    //////////////////////////////////////////////
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId, boolean hasBorder) {
        // Draws the vector at its intrinsic size, centered on a bitmap three times its intrinsic
        // width in each direction. For example, a 24x24 icon gives a 72x72 bitmap with the icon
        // offset by 24 px on both axes.
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        int w = vectorDrawable.getIntrinsicWidth() * 3;
        int h = vectorDrawable.getIntrinsicWidth() * 3;
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The border is a gray filled circle of radius w/2 at alpha 75, drawn before the translate
        // so it is centered on the whole bitmap.
        if (hasBorder) {
            Paint myPaint = new Paint();
            myPaint.setColor(Color.GRAY);
            myPaint.setStyle(Paint.Style.FILL);
            myPaint.setAlpha(75);
            canvas.drawCircle( w/2, h/2, w/2, myPaint);
        }
        canvas.translate((w / 2 - vectorDrawable.getIntrinsicWidth() / 2), (h / 2 - vectorDrawable.getIntrinsicHeight() / 2));
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
}
