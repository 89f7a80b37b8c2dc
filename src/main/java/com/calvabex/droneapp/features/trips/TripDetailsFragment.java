/*
 * Shows one trip of one vehicle as a map with a marker for each located log, a bottom sheet
 * listing the trip's events, and a slide-in panel with details of the selected event. onCreateView
 * finds the vehicle and trip from the arguments, fills the header and list, then starts the map.
 * Map setup runs onMapReady, then onMapLoaded, then setupMap, then the vehicle image load, which
 * builds the markers whether the load succeeds or fails. The field event holds the current
 * selection and is shared by the list callback, marker clicks and the close button. Each change
 * restyles the markers and updates or closes the panel, and an event with no address is
 * reverse-geocoded off the main thread, with the result stored on that log.
 */
package com.calvabex.droneapp.features.trips;

import android.content.Context;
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
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdate;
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
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.TripsResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.BottomSheetUtils;
import com.calvabex.droneapp.utils.DateTimeUtils;
import com.calvabex.droneapp.utils.MapUtils;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widgets.MediaThumbnailView;

import java.io.IOException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import timber.log.Timber;

public class TripDetailsFragment extends DroneMobileFragment implements OnMapReadyCallback, GoogleMap.OnMapLoadedCallback {
    private static final String TAG = "TripDetailsFragment";

    private DroneMobileApplication app;

    private Toolbar toolbar;

    /**
     * Set in onCreateView from the application's vehicle cache. The map and the markers read it
     * later, so every later step assumes it is non-null.
     */
    private VehicleResponse vehicle;
    /**
     * The matching trip after TripUtils.filterOutLocationEvents. Its logs array is the source for
     * markers, camera bounds, marker-id lookups and previous/next stepping.
     */
    private TripsResponse.Trip trip;
    /**
     * The currently selected trip event, or null when none is selected. Marker styling and the
     * detail panel both read it, so every change to it is followed by updateMarkers and by
     * updateEventInfo or closeEventInfo.
     */
    private DeviceLogResponse event;

    private TextView tv_vehicle_name;
    private TextView tv_activity_trips_date;
    private TextView tv_activity_trips_vehicle_name;
    private TextView tvEventDetailsDateTime;
    private TextView tv_trip_details_event_name;
    private TextView tv_trip_details_event_details;
    private TextView tv_trip_details_event_address;
    private MediaThumbnailView mediaThumbnailView;
    private ImageView iv_trip_details_event_image;
    private ImageView iv_trip_details_event_violation_marker;
    private View trip_details_event_address_divider;
    private ScrollView sv_activity_trips_trip_event;

    private View view_activity_trips_separator;
    private RecyclerView rv_activity_trip_events;

    /**
     * Holds the markers added by the last createMarkers call, each tagged with its log id.
     * updateMarkers walks this list instead of the map, so it is cleared whenever the map is
     * cleared.
     */
    private List<Marker> markers = new ArrayList<>();

    private GoogleMap googleMap;

    private CoordinatorLayout bottomSheetContainer;
    private ConstraintLayout bottomSheet;
    private ConstraintLayout bottomSheetPeekContent;
    BottomSheetBehavior<ConstraintLayout> bottomSheetBehavior;

    private ImageView vehicleImage;
    /**
     * Normal and selected icon pairs for plain events and each violation kind. initBitmaps
     * rebuilds all of them before every marker build, so they need a live context at that point.
     */
    private BitmapDescriptor tripsEventBitmap;
    private BitmapDescriptor tripsEventSelectedBitmap;
    private BitmapDescriptor tripsViolationBitmap;
    private BitmapDescriptor tripsViolationSelectedBitmap;
    private BitmapDescriptor tripsGeofenceViolationBitmap;
    private BitmapDescriptor tripsGeofenceViolationSelectedBitmap;
    private BitmapDescriptor tripsCurfewViolationBitmap;
    private BitmapDescriptor tripsCurfewViolationSelectedBitmap;
    private BitmapDescriptor tripsSpeedingViolationBitmap;
    private BitmapDescriptor tripsSpeedingViolationSelectedBitmap;
    private BitmapDescriptor tripsIdleViolationBitmap;
    private BitmapDescriptor tripsIdleViolationSelectedBitmap;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reads the required arguments directly. A missing arguments bundle fails here, while
        // getTripDate below tolerates it and yields an empty string.
        app = (DroneMobileApplication) getActivity().getApplication();
        setHasOptionsMenu(true);

        int vehicleId = getArguments().getInt("vehicleId");
        long tripId = getArguments().getLong("tripId");
        String tripDate = getTripDate();

        View root = inflater.inflate(R.layout.trip_details_fragment, container, false);

        toolbar = root.findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        toolbar.inflateMenu(R.menu.trips_fragments);
        toolbar.setOnMenuItemClickListener(this::onOptionsItemSelected);

        // Finds the trip by a linear scan of the vehicle's cached trips. If no id matches, trip
        // stays null and the error branch below runs.
        vehicle = app.getVehicleById(vehicleId);
        if (vehicle != null && vehicle.getTrips() != null) {
            for(TripsResponse.Trip t : vehicle.getTrips().getTrips()){
                if (t.id == tripId) {
                    trip = TripUtils.filterOutLocationEvents(t);
                    break;
                }
            }
        }

        // On a missing vehicle or trip, only the inflated layout is returned. The views are left
        // unbound and the map is never started, so no later map or bottom-sheet code runs for this
        // instance.
        if (vehicle == null || trip == null) {
            String errorMessage = "";
            if (vehicle == null) {
                errorMessage += "vehicle is null, ";
            }
            if (trip == null) {
               errorMessage += "trip is null, ";
            }
            if (vehicle != null && vehicle.getTrips() == null) {
                errorMessage += "trips list is null, ";
            }
            Timber.log(Log.INFO, errorMessage);
            Timber.log(Log.INFO, "vehicleId:" + vehicleId + ", tripId:" + tripId);
            Timber.e("Incorrect TripDetails arguments");
            return root;
        }

        vehicleImage = new ImageView(getContext());

        tv_vehicle_name = root.findViewById(R.id.tv_vehicle_name);
        tv_vehicle_name.setText(vehicle.getVehicleName() == null ? "--" : vehicle.getVehicleName());

        tv_activity_trips_date = root.findViewById(R.id.tv_activity_trips_date);
        // getTripDate yields text in the "MMM dd, yyyy" pattern, which is parsed here and shown as
        // "MM/dd/yy". Today and yesterday labels are already turned into that pattern.
        String formattedTripDate = DateTimeUtils.formatDate(DateTimeUtils.getDateFromTimestamp(tripDate, "MMM dd, yyyy"), "MM/dd/yy");
        tv_activity_trips_date.setText(formattedTripDate);

        bottomSheetContainer = root.findViewById(R.id.bottomSheetContainer);

        bottomSheet = root.findViewById(R.id.bottomSheet);
        bottomSheetPeekContent = root.findViewById(R.id.bottomSheetPeekContent);

        sv_activity_trips_trip_event = root.findViewById(R.id.sv_activity_trips_trip_event);

        mediaThumbnailView = root.findViewById(R.id.mediaThumbnailView);
        iv_trip_details_event_image = root.findViewById(R.id.iv_trip_details_event_image);
        iv_trip_details_event_violation_marker = root.findViewById(R.id.iv_trip_details_event_violation_marker);
        tv_activity_trips_vehicle_name =  root.findViewById(R.id.tv_activity_trips_vehicle_name);
        tvEventDetailsDateTime = root.findViewById(R.id.tv_event_details_date_time);
        tv_trip_details_event_name = root.findViewById(R.id.tv_trip_details_event_name);
        tv_trip_details_event_details = root.findViewById(R.id.tv_trip_details_event_details);
        tv_trip_details_event_address = root.findViewById(R.id.tv_trip_details_event_address);
        trip_details_event_address_divider = root.findViewById(R.id.trip_details_event_address_divider);

        ImageButton ibtn_trips_details_event_close = root.findViewById(R.id.ibtn_trips_details_event_close);
        // Closing clears the selection first, so updateMarkers returns every marker to full
        // opacity and z-index 1 before the panel slides away.
        ibtn_trips_details_event_close.setOnClickListener(v -> {
            event = null;
            updateMarkers();
            closeEventInfo();
        });

        TextView tv_activity_trips_info = root.findViewById(R.id.tv_activity_trips_info);
        // Worked example: tripMinutes 135 gives tripHours 2 and 135 % 60 = 15, so the text ends
        // "(2 hr 15 min)". With 45 minutes the hour part is dropped and it reads "(45 min)".
        int tripMinutes = TripUtils.getTripTime(trip);
        int tripHours = tripMinutes / 60;
        int tripMiles = TripUtils.getTripMileage(trip);

        // Preference 117 holds "true" when distances are shown in miles
        String distanceUnits = "miles";
        if(!Objects.equals(AppPreferences.getInstance().getPreferenceString(117), "true")){
            // The mileage is an int, so the converted kilometre value is also a whole number.
            tripMiles = TripUtils.milesToKm(tripMiles);
            distanceUnits = "km";
        }

        tv_activity_trips_info.setText(tripMiles + " " + distanceUnits + " (" + (tripHours != 0 ? (tripHours + " hr ") : "") + tripMinutes % 60 + " min)");

        view_activity_trips_separator = root.findViewById(R.id.view_activity_trips_separator);

        rv_activity_trip_events = root.findViewById(R.id.rv_activity_trip_events);
        rv_activity_trip_events.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Picking an event from the list makes it the selection, refreshes the panel, markers and
        // camera, then collapses the sheet so the map is visible.
        rv_activity_trip_events.setAdapter(new TripEventsListViewAdapter(getActivity(), trip, selectedEvent -> {
            event = selectedEvent;
            updateViewsWithSelectedEvent();
            collapseBottomSheet();
        }));

        tv_activity_trips_vehicle_name.setText(vehicle.getVehicleName() == null ? "--" : vehicle.getVehicleName());

        // The map comes first so its fragment transaction is queued before the bottom sheet
        // measures itself. Both need the trip, which is why they follow the null checks above.
        initMap();
        initBottomSheet();
        return root;
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        inflater.inflate(R.menu.trips_fragments, menu);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Returns true even when there is no view to navigate from, so the click is always
        // consumed.
        if (item.getItemId() == R.id.action_trips_filter) {
            if (getView() != null) {
                Navigation.findNavController(getView()).navigate(R.id.tripsFilterSettingsAction);
            }
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Each pair draws the same vector twice, once plain and once over the translucent selection
     * circle added by bitmapDescriptorFromVector.
     */
    private void initBitmaps(){
        tripsEventBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_point_gray, false);
        tripsEventSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_point_gray, true);
        tripsViolationBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_exclamation, false);
        tripsViolationSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_exclamation, true);
        tripsGeofenceViolationBitmap= bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_geofence, false);
        tripsGeofenceViolationSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_geofence, true);
        tripsCurfewViolationBitmap= bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_curfew, false);
        tripsCurfewViolationSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_curfew, true);
        tripsSpeedingViolationBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_speeding, false);
        tripsSpeedingViolationSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_speeding, true);
        tripsIdleViolationBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_idling, false);
        tripsIdleViolationSelectedBitmap = bitmapDescriptorFromVector(getContext(), R.drawable.ic_trips_idling, true);
    }

    private void initBottomSheet() {
        BottomSheetUtils.INSTANCE.setBottomSheetBackground(bottomSheet);

        bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet);

        // The peek height is set in a posted runnable because the peek content has no measured
        // height until after layout. The collapsed sheet then shows exactly that content.
        bottomSheetPeekContent.post(() -> bottomSheetBehavior.setPeekHeight(bottomSheetPeekContent.getMeasuredHeight()));

        bottomSheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // The separator is hidden only in the collapsed state. Any other state, including
                // dragging and settling, shows it.
                if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    hideTripsSeparator();
                } else {
                    showTripsSeparator();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });

        setBottomSheetMaxExpandedHeight();
    }

    private void setBottomSheetMaxExpandedHeight(){
        // Posted so the container has been laid out and reports a real height. The 7 dp margin is
        // converted to pixels; at a density of 3.0 that is 21 px, so an 1800 px container caps the
        // sheet at 1779 px.
        bottomSheetContainer.post(() -> {
            int margin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 7, getResources().getDisplayMetrics());
            bottomSheet.setMaxHeight(bottomSheetContainer.getHeight() - margin);});
    }

    private void collapseBottomSheet(){
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    private void hideTripsSeparator(){
        view_activity_trips_separator.setVisibility(View.INVISIBLE);
    }

    private void showTripsSeparator(){
        view_activity_trips_separator.setVisibility(View.VISIBLE);
    }

    private void initMap() {
        // A null value or the string form of MAP_TYPE_NORMAL gives a normal map. Any other stored
        // value gives a hybrid map.
        String mapType = AppPreferences.getInstance().getPreferenceString(110);
        GoogleMapOptions options = new GoogleMapOptions().mapType(mapType == null || mapType.equals(Integer.toString(GoogleMap.MAP_TYPE_NORMAL)) ?
                GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID);

        // Fallback camera target when the first log has no coordinates
        float zoom = 2f;
        LatLng latLng = new LatLng(40.634, -101.601);
        // The first log's coordinates, when present, give a close zoom of 12. Otherwise the camera
        // stays at the fallback point with zoom 2 until createMarkers fits it to the markers.
        if (trip.logs.length > 0) {
            if (trip.logs[0].getLatitude() != null && trip.logs[0].getLongitude() != null) {
                latLng = new LatLng(trip.logs[0].getLatitude(), trip.logs[0].getLongitude());
                zoom = 12;
            }
        }
        options.camera(new CameraPosition.Builder().target(latLng).zoom(zoom).build());

        // The map fragment is created with these options and placed into the container.
        // getMapAsync then calls back into onMapReady on this fragment.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance(options);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.fl_activity_trips_trip_details_map, mapFragment)
                .commit();

        mapFragment.getMapAsync(this);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        TripDetailsFragment.this.googleMap = googleMap;

        // Marker creation waits for the load callback rather than onMapReady, so setupMap runs
        // once the map has finished loading.
        googleMap.setOnMapLoadedCallback(this);

        if (Utils.isDarkModeOn(app)) {
            googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(app, R.raw.google_maps_dark_mode));
        }
    }

    @Override
    public void onMapLoaded() {
        setupMap();
    }

    private void setupMap(){
        googleMap.getUiSettings().setZoomControlsEnabled(false);
        googleMap.getUiSettings().setMapToolbarEnabled(false);

        int mapPadding = 10;
        int height = bottomSheetPeekContent.getMeasuredHeight();
        // The bottom padding equals the peek content height, so fitted bounds and camera moves
        // keep markers above the collapsed sheet.
        googleMap.setPadding(mapPadding, mapPadding, mapPadding, height);

        placeGoogleMapMarkers();
    }

    private void placeGoogleMapMarkers(){
        // Both Picasso callbacks build the markers. On failure the view holds the gray pin error
        // drawable, so start and end pins still get an image.
        app.picasso
                .load(vehicle.getImage())
                .error(R.drawable.ic_pin_gray)
                .into(vehicleImage, new Callback() {
                    @Override
                    public void onSuccess() {
                        createMarkers(vehicleImage);
                    }

                    @Override
                    public void onError(Exception e) {
                        createMarkers(vehicleImage);
                    }
                });
    }

    private void createMarkers(ImageView pinImageView){
        // The image load can finish after the fragment is gone, so marker creation stops here when
        // isDestroyed() reports true.
        if (isDestroyed()){
            return;
        }
        initBitmaps();

        // Clearing both the map and the list keeps markers in step with what is on the map if this
        // runs more than once.
        googleMap.clear();
        markers.clear();

        LatLngBounds.Builder boundsBuilder = LatLngBounds.builder();

        for (DeviceLogResponse log : trip.logs) {
            // Logs without coordinates get no marker and do not count toward the camera bounds.
            if (log.getLatitude() == null || log.getLongitude() == null) {
                continue;
            }
            LatLng logLatLng = new LatLng(log.getLatitude(), log.getLongitude());

            MarkerOptions markerOptions = new MarkerOptions().position(logLatLng)
                    .anchor(0.5f, 0.5f)
                    .zIndex(1.0f);

            // A log with no event name, or one with a single violation whose four flags are all
            // false, gets no icon call here, so the map's default marker is used. With a single
            // violation the flags are tried in the order geofence, speed, curfew, idle and the
            // first true one wins.
            if (log.getEventName() != null) {
                switch (TripUtils.getTripEventType(log)) {
                    case TripStart: {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.createMapsMarker(getContext(), pinImageView, R.drawable.ic_pin_green)));
                        break;
                    }
                    case TripEnd: {
                        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(MapUtils.createMapsMarker(getContext(), pinImageView, R.drawable.ic_pin_red)));
                        break;
                    }
                    default: {
                        int violationsCount = TripUtils.getViolationsCount(log);
                        if (violationsCount == 0) {
                            markerOptions.icon(tripsEventBitmap);
                        }else if (violationsCount == 1){
                            if (Boolean.TRUE.equals(log.isGeofenceViolation())) {
                                markerOptions.icon(tripsGeofenceViolationBitmap);
                            } else if (Boolean.TRUE.equals(log.isSpeedViolation())) {
                                markerOptions.icon(tripsSpeedingViolationBitmap);
                            } else if (Boolean.TRUE.equals(log.isCurfewViolation())) {
                                markerOptions.icon(tripsCurfewViolationBitmap);
                            } else if (Boolean.TRUE.equals(log.isIdleViolation())) {
                                markerOptions.icon(tripsIdleViolationBitmap);
                            }
                        } else {
                            markerOptions.icon(tripsViolationBitmap);
                        }
                    }
                }
            }

            googleMap.setOnMarkerClickListener(marker -> {
                // The tag is the log id set below, so the matching log is found again by id in the
                // trip.
                Long id = (Long) marker.getTag();
                if (id != null) {
                    event = TripUtils.getTripEventById(trip, id);
                    updateMarkers();
                    updateEventInfo();
                    collapseBottomSheet();
                }
                // Returning false keeps the map's default marker click behaviour after the
                // selection update.
                return false;
            });

            Marker marker = googleMap.addMarker(markerOptions);
            marker.setTag(log.getId());
            markers.add(marker);
            boundsBuilder.include(logLatLng);
        }

        if (!markers.isEmpty()) {
            // Fits all markers with 200 px of padding, in addition to the map padding set in
            // setupMap.
            CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), 200);
            googleMap.moveCamera(cu);
        }
    }

    /**
     * Restyles every marker from the current selection. Markers whose tag or log is not found are
     * left as they are.
     */
    private void updateMarkers(){
        for (Marker marker : markers){
            Long id = (Long) marker.getTag();
            if (id != null) {
                DeviceLogResponse log = TripUtils.getTripEventById(trip, id);
                if (log != null){
                    setMarkerParameters(marker, log);
                }
            }
        }
    }

    private void setMarkerParameters(Marker marker, DeviceLogResponse log){
        if (log.getEventName() != null) {
            int violationsCount = TripUtils.getViolationsCount(log);
            switch (TripUtils.getTripEventType(log)) {
                // Start and end pins keep the image built in createMarkers. They still get the
                // opacity and z-index change below.
                case TripStart:
                case TripEnd:
                    break;
                default: {
                    if (violationsCount == 0) {
                        // A log counts as selected when its id equals the selected event's id.
                        // Comparing ids with Objects.equals also matches two null ids.
                        if (event != null && Objects.equals(event.getId(), log.getId())){
                            marker.setIcon(tripsEventSelectedBitmap);
                        }else{
                            marker.setIcon(tripsEventBitmap);
                        }
                    }else if (violationsCount == 1){
                        if (event != null && Objects.equals(event.getId(), log.getId())){
                            if (Boolean.TRUE.equals(log.isGeofenceViolation())) {
                                marker.setIcon(tripsGeofenceViolationSelectedBitmap);
                            } else if (Boolean.TRUE.equals(log.isSpeedViolation())) {
                                marker.setIcon(tripsSpeedingViolationSelectedBitmap);
                            } else if (Boolean.TRUE.equals(log.isCurfewViolation())) {
                                marker.setIcon(tripsCurfewViolationSelectedBitmap);
                            } else if (Boolean.TRUE.equals(log.isIdleViolation())) {
                                marker.setIcon(tripsIdleViolationSelectedBitmap);
                            }
                        } else {
                            if (Boolean.TRUE.equals(log.isGeofenceViolation())) {
                                marker.setIcon(tripsGeofenceViolationBitmap);
                            } else if (Boolean.TRUE.equals(log.isSpeedViolation())) {
                                marker.setIcon(tripsSpeedingViolationBitmap);
                            } else if (Boolean.TRUE.equals(log.isCurfewViolation())) {
                                marker.setIcon(tripsCurfewViolationBitmap);
                            } else if (Boolean.TRUE.equals(log.isIdleViolation())) {
                                marker.setIcon(tripsIdleViolationBitmap);
                            }
                        }
                    }
                    else {
                        if (event != null && Objects.equals(event.getId(), log.getId())){
                            marker.setIcon(tripsViolationSelectedBitmap);
                        }else {
                            marker.setIcon(tripsViolationBitmap);
                        }
                    }
                }
            }
        }
        // While an event is selected, every other marker drops to z-index 0 and half opacity, so
        // the selected one is drawn on top. With no selection, all markers return to z-index 1 and
        // full opacity.
        if (event != null && !Objects.equals(event.getId(), log.getId())) {
            marker.setZIndex(0.0f);
            marker.setAlpha(0.5f);
        } else {
            marker.setZIndex(1.0f);
            marker.setAlpha(1.0f);
        }
    }

    private void updateEventInfo() {
        // Slides the panel back into place, undoing the 2000 px offset set by closeEventInfo. The
        // details line starts hidden and is shown only when alerts are present.
        sv_activity_trips_trip_event.animate().translationY(0).setDuration(300);

          if (event != null && getActivity() != null) {

             toolbar.setTitle(R.string.activity_trip_event_details);
             tv_trip_details_event_details.setVisibility(View.GONE);

             Resources.Theme theme = getActivity().getTheme();

             tv_trip_details_event_name.setText(event.getEventName());
             // Lower-casing with Locale.ROOT turns the AM/PM marker into "am" or "pm" whatever the
             // device locale is.
             String eventTime = DateTimeUtils.formatDate(event.getCreateDate(), "h:mma, MM/dd/yy").toLowerCase(Locale.ROOT);
               tvEventDetailsDateTime.setText(eventTime);

             int violations = TripUtils.getViolationsCount(event);
             if (violations > 0){
                  if (violations == 1){
                      // Start and end events keep their event name as the title. Other events are
                      // titled by their violation name, or by a count message when they have more
                      // than one violation.
                      if (TripUtils.getTripEventType(event) != TripUtils.TripEventType.TripStart && TripUtils.getTripEventType(event) != TripUtils.TripEventType.TripEnd) {
                          tv_trip_details_event_name.setText(TripUtils.getViolationName(event));
                      }
                      // With one violation, only the first alert is shown. An empty or null alerts
                      // array leaves the details line hidden.
                      if (event.getAlerts() != null && event.getAlerts().length > 0) {
                          tv_trip_details_event_details.setText(event.getAlerts()[0]);
                          tv_trip_details_event_details.setVisibility(View.VISIBLE);
                      }
                 } else {
                      if (TripUtils.getTripEventType(event) != TripUtils.TripEventType.TripStart && TripUtils.getTripEventType(event) != TripUtils.TripEventType.TripEnd) {
                          tv_trip_details_event_name.setText(getContext().getString(R.string.trips_violations_message, violations));
                      }
                      if (event.getAlerts() != null){
                          StringBuilder alerts = new StringBuilder();
                          // Each alert becomes a bullet line, and the last newline is removed. For
                          // alerts "a" and "b" the text is "● a\n● b".
                          for (String s : event.getAlerts()){
                              alerts.append("\u25CF ").append(s).append("\n");
                          }
                          if (alerts.length() > 0) {
                              alerts.deleteCharAt(alerts.length() - 1);
                          }
                          tv_trip_details_event_details.setText(alerts.toString());
                          tv_trip_details_event_details.setVisibility(View.VISIBLE);
                      }
                 }
             }

             // A cached or server address is shown at once. An empty one hides the address and its
             // divider, and getEventAddress may fill them in later.
             if (event.getAddress() != null && !event.getAddress().isEmpty()) {
                 tv_trip_details_event_address.setText(event.getAddress());
                 checkIfShouldShowEventDetailsAddressDivider();
                 tv_trip_details_event_address.setVisibility(View.VISIBLE);
             } else {
                  trip_details_event_address_divider.setVisibility(View.GONE);
                  tv_trip_details_event_address.setVisibility(View.GONE);
             }

             switch (TripUtils.getTripEventType(event)) {
                  case TripStart:
                      iv_trip_details_event_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_trips_a, theme));
                      iv_trip_details_event_image.setVisibility(View.VISIBLE);
                      if (violations > 0) {
                          iv_trip_details_event_violation_marker.setVisibility(View.VISIBLE);
                      } else {
                          iv_trip_details_event_violation_marker.setVisibility(View.GONE);
                      }
                      break;
                  case TripEnd:
                      iv_trip_details_event_image.setImageDrawable(getResources().getDrawable(R.drawable.ic_trips_b, theme));
                      iv_trip_details_event_image.setVisibility(View.VISIBLE);
                      if (violations > 0) {
                          iv_trip_details_event_violation_marker.setVisibility(View.VISIBLE);
                      } else {
                          iv_trip_details_event_violation_marker.setVisibility(View.GONE);
                      }
                      break;
                  default:
                      iv_trip_details_event_violation_marker.setVisibility(View.GONE);
                      // For other events, the image shows the violation kind, or an exclamation
                      // when there are several. The flags are checked one after another, so when
                      // more than one is true the last one checked (idle) wins. The image is
                      // hidden when there are no violations.
                      if (violations > 0) {
                          int resId = R.drawable.ic_trips_exclamation;
                          if (violations == 1) {
                              if (Boolean.TRUE.equals(event.isSpeedViolation())) {
                                  resId = R.drawable.ic_trips_speeding;
                              }
                              if (Boolean.TRUE.equals(event.isGeofenceViolation())) {
                                  resId = R.drawable.ic_trips_geofence;
                              }
                              if (Boolean.TRUE.equals(event.isCurfewViolation())) {
                                  resId = R.drawable.ic_trips_curfew;
                              }
                              if (Boolean.TRUE.equals(event.isIdleViolation())) {
                                  resId = R.drawable.ic_trips_idling;
                              }
                          }
                          iv_trip_details_event_image.setImageDrawable(getResources().getDrawable(resId, theme));
                          iv_trip_details_event_image.setVisibility(View.VISIBLE);
                      } else {
                          iv_trip_details_event_image.setVisibility(View.GONE);
                      }
                      break;
              }

          }

         // Runs even when the panel was filled from a cached address. It does nothing when the
         // event already has a non-empty address or is a Location event.
         getEventAddress();
    }

    private void checkIfShouldShowEventDetailsAddressDivider(){
        // The address divider is shown only when the media thumbnail is not visible.
        if (mediaThumbnailView.getVisibility() == View.VISIBLE){
            trip_details_event_address_divider.setVisibility(View.GONE);
        } else {
            trip_details_event_address_divider.setVisibility(View.VISIBLE);
        }
    }

    private void closeEventInfo() {
        toolbar.setTitle(R.string.activity_trip_details);

        // Moves the panel 2000 px down rather than hiding it, so updateEventInfo can slide it back
        // to 0.
        sv_activity_trips_trip_event.animate().translationY(2000).setDuration(300);
    }

    private void getEventAddress() {
        if (TripUtils.getTripEventType(event) != TripUtils.TripEventType.Location && (event.getAddress() == null || event.getAddress().isEmpty())) {
            // The selection is captured so a late result is stored on the right log. The views are
            // updated only if the fragment is visible and that log is still the selection.
            DeviceLogResponse selectedEvent = event;
            ReverseGeocoderTask task = new ReverseGeocoderTask(selectedEvent,  address -> {
                // Storing the looked-up address on the log lets a later selection of the same
                // event skip geocoding.
                selectedEvent.setAddress(address);
                if (isVisible() && selectedEvent == event) {
                    if (address != null && !address.isEmpty()) {
                        tv_trip_details_event_address.setText(address);
                        checkIfShouldShowEventDetailsAddressDivider();
                        tv_trip_details_event_address.setVisibility(View.VISIBLE);
                    } else {
                        trip_details_event_address_divider.setVisibility(View.GONE);
                        tv_trip_details_event_address.setVisibility(View.GONE);
                    }
                }
            });
            // The activity is passed as the geocoder's context to doInBackground.
            task.execute(getActivity());
        }
    }

    private void setPreviousEvent() {
        // Starts at 1 so that i - 1 is always in range. On the first event, or an event not found
        // in the trip, the selection stays unchanged.
        for (int i = 1; i < trip.logs.length; i++) {
            if (Objects.equals(trip.logs[i].getId(), event.getId())) {
                event = trip.logs[i - 1];
                break;
            }
        }
    }

    private void setNextEvent() {
        // Stops one short of the end so that i + 1 is always in range. On the last event the
        // selection stays unchanged.
        for (int i = 0; i < trip.logs.length - 1; i++) {
            if (Objects.equals(trip.logs[i].getId(), event.getId())) {
                event = trip.logs[i + 1];
                break;
            }
        }
    }

    private void updateViewsWithSelectedEvent(){
        updateEventInfo();
        updateMarkers();

        if (event != null && event.getLatitude() != null && event.getLongitude() != null) {
            CameraUpdate cu = CameraUpdateFactory.newLatLng(new LatLng(event.getLatitude(), event.getLongitude()));
            // Recentres on the selected event over 200 ms without changing the zoom. Events
            // without coordinates leave the camera where it is.
            googleMap.animateCamera(cu, 200, null);
        }
    }

    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId, boolean isSelected) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        // The bitmap is a square three times the drawable's width on each side. For a 24 px icon
        // that gives 72 px, a circle of radius 36 and a shift of 36 - 12 = 24 px so the icon sits
        // in the centre. The width is used for both sides and integer division applies.
        int circleSize = vectorDrawable.getIntrinsicWidth() * 3;
        vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(circleSize, circleSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        if (isSelected) {
            Paint circlePaint = new Paint();
            circlePaint.setColor(Color.GRAY);
            circlePaint.setStyle(Paint.Style.FILL);
            // An alpha of 75 out of 255 makes the selection halo a faint gray disc behind the
            // icon.
            circlePaint.setAlpha(75);
            canvas.drawCircle(circleSize / 2, circleSize / 2, circleSize / 2, circlePaint);
        }

        canvas.translate(circleSize / 2 - vectorDrawable.getIntrinsicWidth() / 2, circleSize / 2 - vectorDrawable.getIntrinsicHeight() / 2);
        vectorDrawable.draw(canvas);
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }

    /**
     * Turns the localized "today" and "yesterday" labels, matched case-insensitively, into a date
     * in the "MMM dd, yyyy" pattern. Any other value is returned as given, and with no arguments
     * the result is an empty string.
     */
    private String getTripDate(){
        String tripDate = "";
        if (getArguments() != null) {
            tripDate = getArguments().getString("tripDate");
            String yesterday = getString(R.string.yesterday);
            String today = getString(R.string.today);
            LocalDateTime now = LocalDateTime.now();
            if (tripDate != null && tripDate.equalsIgnoreCase(yesterday)) {
                tripDate = DateTimeUtils.formatDate(DateTimeUtils.convertLocalDateTimeToDate(now.minusDays(1)), "MMM dd, yyyy");
            } else if (tripDate != null && tripDate.equalsIgnoreCase(today)) {
                tripDate = DateTimeUtils.formatDate(DateTimeUtils.convertLocalDateTimeToDate(now), "MMM dd, yyyy");
            }
        }
        return tripDate;
    }

    /**
     * Reverse-geocodes one log on a background thread and passes the formatted address to the
     * listener on the main thread. Nothing is reported when no address is produced.
     */
    public static class ReverseGeocoderTask extends AsyncTask<Context, Void, String> {

        interface GeocoderListener{
            void addressFound(String address);
        }

        private DeviceLogResponse log;

        private GeocoderListener listener;

        public ReverseGeocoderTask(DeviceLogResponse log, GeocoderListener listener) {
            this.log = log;
            this.listener = listener;
        }

        @Override
        protected String doInBackground(Context... params) {
            // Only the first match is requested. Missing parts are left out, so a full result
            // reads "number street", a newline, then "locality, area postcode". The space before
            // the postcode is always there.
            if (log.getLatitude() != null && log.getLongitude() != null) {
                Geocoder geocoder = new Geocoder(params[0]);

                try {
                    List<Address> listAddresses = geocoder.getFromLocation(log.getLatitude(), log.getLongitude(), 1);
                    if(null!=listAddresses&&listAddresses.size()>0){
                        Address address = listAddresses.get(0);
                        return (address.getSubThoroughfare() == null ? "" : address.getSubThoroughfare() + " ") +
                               (address.getThoroughfare() == null ? "" : address.getThoroughfare()) + "\n" +
                               (address.getLocality() == null ? "" : address.getLocality() + ", ") +
                               (address.getAdminArea() == null ? "" : address.getAdminArea()) + " " +
                               (address.getPostalCode() == null ? "" : address.getPostalCode());
                    }
                }catch (IOException e){
                    // I/O failures are only logged, and the method then returns null.
                    Timber.e(e);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            // A null result skips the listener, so the panel keeps whatever address state it
            // already shows and nothing is cached on the log.
            if(null!=result) {
                listener.addressFound(result);
            }
        }

    }
}
