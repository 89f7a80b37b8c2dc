/*
 * Shows the user's vehicles, geofences and dealers as markers on a Google Map, with a horizontal,
 * page-snapping list of cards underneath that steers the camera. onCreate builds the set of
 * displayed vehicles and the starting card position. onViewCreated calls setUpMapIfNeeded, which
 * requests the map; onMapReady calls it again, and that second run draws markers, fills the card
 * adapter, loads geofences and geocodes dealers. The refresh button sends a locate command through
 * ApiCallTask, and apiResponse handles both command replies and paged geofence lists. The static
 * vehiclesOnMap list and the mapMarkers list are shared state, and their order matches the card
 * order.
 */
package com.calvabex.droneapp.features.tracking;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.amazonaws.mobile.auth.core.internal.util.ThreadUtils;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.squareup.picasso.Callback;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl;
import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.GeocodingTask;
import com.calvabex.droneapp.ProfileImage;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.RequestCodes;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.models.CommandParsedResponse;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.DealerResponse;
import com.calvabex.droneapp.models.GeofenceListResponse;
import com.calvabex.droneapp.models.VehicleCommandRequest;
import com.calvabex.droneapp.models.VehicleLastKnownStateResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.settings.geofences.GeofenceType;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceHelper;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceUtils;
import com.calvabex.droneapp.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements OnMapReadyCallback so getMapAsync hands the map to onMapReady. Implements
 * AsyncTaskCallback so every ApiCallTask started here reports back through apiResponse, apiFailure
 * or apiFailureWithDetail.
 */
public class MapsFragment extends DroneMobileFragment implements OnMapReadyCallback, AsyncTaskCallback {

    /**
     * Key read from the current back stack entry's SavedStateHandle; a vehicle id stored under it
     * scrolls the card list to that vehicle and centres the map on it.
     */
    public static final String EXTRA_SEARCH_VEHICLE_ID = "EXTRA_SEARCH_VEHICLE_ID";
    /**
     * Static, so it outlives any single fragment instance and is shared by all of them.
     * setUpMapIfNeeded clears and refills it, and the adapter receives this same list, so card
     * position i below its size is vehiclesOnMap.get(i).
     */
    private static final ArrayList<VehicleResponse> vehiclesOnMap = new ArrayList<>();
    /**
     * Applied as both the left and right offset of every card, so two neighbouring cards end up 20
     * pixels apart.
     */
    private final int marginBetweenVehicleCards = 10;
    private GeofenceHelper geofenceHelper;
    /**
     * Newest device fix from mLocationCallback; the centre-position button moves the camera here.
     */
    Location mLastLocation;
    Marker mCurrLocationMarker;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Created in setUpMapIfNeeded before CheckAccessFineLocationPermission passes it to
     * requestLocationUpdates.
     */
    LocationRequest mLocationRequest;
    private GoogleMap mMap;
    private DroneMobileApplication app;
    private ProgressBar progressBar;

    private RecyclerView rvCards;
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // An empty batch is ignored, so mLastLocation keeps its previous fix.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                mLastLocation = location;
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                }
            }
        }
    };
    /**
     * Holds every marker this fragment adds. Vehicle markers are tagged with the vehicle id
     * String, geofence centre pins with the Integer geofence id, and dealer markers only carry a
     * title; the centreing methods use these to pick the marker to raise.
     */
    private ArrayList<Marker> mapMarkers = new ArrayList<>();
    /**
     * Offset of the next geofence page; apiResponse raises it by 30 for every further page.
     */
    private int geofenceQueryOffset = 0;
    /**
     * Adapter position of the snapped card, counted across vehicles, geofences and dealers in that
     * order; sendLocateCommand reads it as a vehicle index.
     */
    private int currentVehicleCardPosition = 0;
    private FloatingActionButton fabRefreshLocation;
    /**
     * Makes the automatic locate in setUpMapIfNeeded happen once per fragment instance, even
     * though setup runs again whenever the map is recreated.
     */
    private boolean vehicleStatusRequested = false;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Storing the map first makes the following setUpMapIfNeeded call take its drawing branch
        // instead of requesting the map again.
        this.mMap = googleMap;
        setUpMapIfNeeded();
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The application object supplies vehicles, geofences, the selected vehicle and the
        // per-vehicle display flags used throughout.
        app = (DroneMobileApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because the loop below reads the display flags this call rebuilds.
        setupDisplayOnMap();

        // Uses the same filter as setUpMapIfNeeded, so the index found here is the selected
        // vehicle's card position. Example: vehicles A, B and C, with B hidden and C selected,
        // give the list [A, C] and position 1.
        List<VehicleResponse> vehiclesToDisplayOnMap = new ArrayList<>();

        for (VehicleResponse vehicle : this.app.getVehicles()) {
            VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();
            if (lastKnownState != null && this.app.getVehicleDisplayedOnMap(vehicle.getId()) && lastKnownState.getLatitude() != 0) {
                vehiclesToDisplayOnMap.add(vehicle);
            }
        }

        for (int i = 0; i < vehiclesToDisplayOnMap.size(); i++) {
            // If no displayed vehicle matches the selected one, the position keeps its previous
            // value.
            if (Objects.equals(vehiclesToDisplayOnMap.get(i).getId(), this.app.getSelectedVehicle().getId()))
                this.currentVehicleCardPosition = i;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.map_fragment, container, false);

        // Loads the cached geofences when none are in memory. If the set is still empty when
        // geofences are drawn, setupGeofencesOnMap fetches them from the API.
        if (this.app.getGeofences().isEmpty()) {
            this.app.getGeofenceCache();
        }
        this.geofenceHelper = new GeofenceHelper(requireActivity());

        this.progressBar = mainView.findViewById(R.id.progressBar);

        rvCards = mainView.findViewById(R.id.rv_vehicle_card);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        // Each fling goes through CustomSnapHelper.findTargetSnapPosition, which records the card
        // position and moves the camera to that card's item.
        CustomSnapHelper snapHelper = new CustomSnapHelper();
        snapHelper.attachToRecyclerView(rvCards);
        rvCards.setLayoutManager(linearLayoutManager);
        rvCards.addItemDecoration(new RecyclerViewHorizontalSpacingItemDecorator(marginBetweenVehicleCards));

        fabRefreshLocation = mainView.findViewById(R.id.fab_map_fragment_refresh_location);
        fabRefreshLocation.setOnClickListener(v -> {
            // Asks for confirmation only when this stored preference string equals "true" in any
            // letter case; a missing or different value sends the command right away.
            String showGeofencesDialog = AppPreferences.getInstance().getPreferenceString(102);
            if (showGeofencesDialog != null && showGeofencesDialog.equalsIgnoreCase("true")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setMessage(R.string.wouldyouliketoupdateyourvehicleslocation);
                builder.setPositiveButton(R.string.buttonconfirmation_yes,
                        (dialog, which) -> sendLocateCommand());
                builder.setNegativeButton(R.string.buttonconfirmation_no, null);
                AlertDialog alert = builder.show();
                // Applied after show, so the dialog closes only through its Yes or No button.
                alert.setCancelable(false);
                // center the message string
                TextView messageText = alert.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
            } else {
                sendLocateCommand();
            }
        });

        FloatingActionButton fabCenterPosition = mainView.findViewById(R.id.fab_map_fragment_center_position);
        fabCenterPosition.setOnClickListener(v -> {
            // Does nothing until at least one location fix has arrived and the map is ready.
            if (mLastLocation != null && mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude())));
            }
        });
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());
        // Keep the map's bottom padding equal to the height of the card list
        mainView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // The listener fires on every layout pass. That pass replaces the temporary padding
            // set in setUpMapIfNeeded (top 100) with a bottom padding that tracks the card list's
            // current height.
            if (mMap != null) {
                // set new padding by measured view height
                mMap.setPadding(10, 10, 10, rvCards.getHeight());
            }
        });

        Toolbar toolbar = mainView.findViewById(R.id.toolbar);
        initMenu(toolbar);

        // Tied to the view lifecycle, so observation stops with the view. An id that matches no
        // vehicle on the map leaves the cards and the camera unchanged.
        NavHostFragment.findNavController(this)
                .getCurrentBackStackEntry()
                .getSavedStateHandle()
                .getLiveData(EXTRA_SEARCH_VEHICLE_ID)
                .observe(getViewLifecycleOwner(), vehicleId -> {
                    // Linear search over the displayed vehicles; the first id match wins, and its
                    // index is also the card position.
                    for (int i = 0; i < vehiclesOnMap.size(); i++) {
                        VehicleResponse vehicle = vehiclesOnMap.get(i);
                        if (Objects.equals(vehicle.getId(), vehicleId)) {
                            rvCards.scrollToPosition(i);
                            centerMapToVehicleLocation(vehiclesOnMap.get(i));
                            currentVehicleCardPosition = i;
                            break;
                        }
                    }
                });

        return mainView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // At this point the map is usually null, so this call only requests it; the real setup
        // happens when onMapReady calls it again.
        setUpMapIfNeeded();
    }

    private void initMenu(Toolbar toolbar) {
        // Inflate a menu to be displayed in the toolbar
        toolbar.inflateMenu(R.menu.maps_fragment);

        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_maps_view) {
                NavHostFragment.findNavController(this)
                        .navigate(MapsFragmentDirections.openTrackingSettings());
                return true;
            } else if (item.getItemId() == R.id.action_search) {
                // Opens search only when there are vehicles and at least one of them is displayed;
                // otherwise the click is still consumed and nothing happens.
                if (!app.getVehicles().isEmpty() && !app.isVehicleDisplayedOnMapListEmpty()) {
                    NavHostFragment.findNavController(this)
                            .navigate(MapsFragmentDirections.searchVehicles());
                }

                return true;
            }
            // Returning false leaves unknown menu items to other handlers.
            return false;
        });
    }

    private void startProgressAnimation() {
        // Swaps the refresh icon for a spinning drawable in the app's green;
        // cancelProgressAnimation puts the icon back.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(getActivity());
        circularProgressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        circularProgressDrawable.setArrowEnabled(false);
        circularProgressDrawable.setColorSchemeColors(getResources().getColor(R.color.greenDrone));
        circularProgressDrawable.start();
        fabRefreshLocation.setImageDrawable(circularProgressDrawable);
    }

    private void cancelProgressAnimation() {
        // Skipped when the fragment is detached, because getResources would throw without a
        // context.
        if (getContext() != null) {
            fabRefreshLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh));
            fabRefreshLocation.setEnabled(true);
        }
    }

    private void sendLocateCommand() {
        // Clamps the card position to the last vehicle, so a geofence or dealer card locates the
        // last vehicle instead. Example: with 3 vehicles and the snap on position 4, i is 2. An
        // empty vehicle list gives -1, and nothing is sent.
        int i = currentVehicleCardPosition >= vehiclesOnMap.size() ? vehiclesOnMap.size() - 1 : currentVehicleCardPosition;
        if (i >= 0) {
            startProgressAnimation();

            VehicleCommandRequest request = new VehicleCommandRequest();
            // The request carries fixed device type and command strings plus the chosen vehicle's
            // device key.
            request.setDeviceType("2");
            request.setCommand("A30");
            request.setDeviceKey(vehiclesOnMap.get(i).getDeviceKey());

            VehicleResponse vehicle = vehiclesOnMap.get(i);
            // A non-empty waitingForCommand means a command is already pending for this vehicle,
            // so no second request is sent and the spinner is stopped.
            if (vehicle.getLastKnownState() != null && vehicle.getLastKnownState().getWaitingForCommand() != null && !vehicle.getLastKnownState().getWaitingForCommand().isEmpty()) {
                cancelProgressAnimation();
                return;
            }

            // The reply comes back to apiResponse as a CommandResponse, which updates that
            // vehicle's stored state and marker.
            ApiService.ApiSendCommand service = ApiService.create(ApiService.ApiSendCommand.class);
            SendCommandBody body = new SendCommandBody(request);
            // The task is started only when the body wrapper produced a payload.
            if (body.getSendCommandBody() != null)
                new ApiCallTask(service, this, null, null, body, null, null).execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops location callbacks while the fragment is paused. They are requested again when
        // setUpMapIfNeeded reaches CheckAccessFineLocationPermission.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Rebuilds the application's set of displayed vehicles. It reads a stored JSON array of
     * numeric vehicle ids; a missing or empty preference counts as "[]", which means every
     * eligible vehicle. A vehicle is eligible only if it has a last known state, a non-null
     * latitude other than zero, and is not paused. Example: stored "[12,40]", where vehicle 12 has
     * latitude 0, leaves only 40 displayed.
     */
    private void setupDisplayOnMap() {
        List<VehicleResponse> vehicles = this.app.getVehicles();

        if (vehicles != null && !vehicles.isEmpty()) {
            try {
                String preferenceResult = AppPreferences.getInstance().getPreferenceString(157);

                if (preferenceResult == null || preferenceResult.isEmpty())
                    preferenceResult = "[]";

                // Parsing happens before the set is cleared, so a malformed string goes to the
                // catch block and leaves the previous selection in place.
                JSONArray resultArray = new JSONArray(preferenceResult);

                // rebuild the displayed vehicles from the stored selection
                this.app.removeAllVehiclesDisplayOnMap();

                if (resultArray.length() > 0) {
                    for (int i = 0; i < resultArray.length(); i++) {
                        // Each stored id is compared with every vehicle by parsing the vehicle's
                        // String id as an integer.
                        int vehicleId = resultArray.getInt(i);

                        for (VehicleResponse vehicle : vehicles) {
                            VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();
                            if (lastKnownState != null && vehicleId == Integer.parseInt(vehicle.getId()) && lastKnownState.getLatitude() != null && lastKnownState.getLatitude() != 0 && !vehicle.inPausedState()) {
                                this.app.addVehicleDisplayOnMap(vehicle.getId());
                            }
                        }
                    }
                } else {
                    // no stored selection, so display every vehicle with a known position
                    for (VehicleResponse vehicle : vehicles) {
                        VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();
                        if (lastKnownState != null && lastKnownState.getLatitude() != null && lastKnownState.getLatitude() != 0 && !vehicle.inPausedState()) {
                            this.app.addVehicleDisplayOnMap(vehicle.getId());
                        }
                    }
                }
            } catch (JSONException e) {
                Timber.e(e);
            }
        }
    }

    /**
     * Moves the camera to the vehicle's last known position and brings its marker
     * to the front, hiding the info window of the other markers.
     */
    private void centerMapToVehicleLocation(VehicleResponse vehicle) {
        // Requires the vehicle, its state and the map; if any is missing, the call does nothing.
        if (vehicle != null && vehicle.getLastKnownState() != null && mMap != null) {
            VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();
            if (lastKnownState.getLongitude() == null || lastKnownState.getLatitude() == null) {
                return;
            }

            LatLng markerPosition = new LatLng(vehicle.getLastKnownState().getLatitude(), vehicle.getLastKnownState().getLongitude());

            // A zero in either coordinate is treated as no position, the same rule addMarker and
            // the vehicle filters apply.
            if (markerPosition.latitude == 0 || markerPosition.longitude == 0) {
                return;
            }

            if (mMap != null)
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerPosition, 15));

            // Resets every marker to z-index 1 and then lifts the match to 200 so it draws on top
            // of overlapping markers. Vehicle tags are Strings, so the equals check never matches
            // geofence markers, whose tags are Integers.
            for (Marker marker : mapMarkers) {
                marker.setZIndex(1f);
                if (marker.getTag() != null && marker.getTag().equals(vehicle.getId())) {
                    marker.setZIndex(200f);
                } else {
                    marker.hideInfoWindow();
                }
            }

        }
    }

    /**
     * Moves the camera to the geofence and brings its center marker
     * to the front, hiding the info window of the other markers.
     */
    private void centerMapToGeofence(GeofenceResponse geofence) {
        try {
            // A null point list means the geofence could not be turned into coordinates, so the
            // camera stays where it is.
            List<LatLng> positions = GeofenceUtils.getPointsFromGeofence(geofence);

            if (positions == null) {
                return;
            }

            if (mMap != null) {
                // GeofenceHelper picks the camera framing for the geofence's shape.
                geofenceHelper.moveCameraToGeofence(geofence, mMap);

                for (Marker marker : mapMarkers) {
                    marker.setZIndex(1f);
                    // A geofence pin must match both the geofence name and its Integer id tag, so
                    // a dealer or vehicle marker with the same title is not raised.
                    if (marker.getTitle() != null && marker.getTitle().equals(geofence.getName()) && marker.getTag() instanceof Integer && marker.getTag() == geofence.getId()) {
                        marker.setZIndex(200f);
                    } else {
                        marker.hideInfoWindow();
                    }
                }
            }
        } catch (Exception e) {
            // Any error while framing or raising markers is logged rather than allowed to crash
            // the swipe.
            Timber.e(e);
        }
    }

    /**
     * Moves the camera to the dealer's position and brings its marker
     * to the front, hiding the info window of the other markers.
     */
    private void centerMapToDealer(DealerResponse dealer) {
        try {
            // The position is set only once placeDealersMarkers has geocoded the dealer's address.
            // Until then it is null and the camera does not move.
            LatLng position = dealer.getPosition();
            if (position == null || position.latitude == 0 || position.longitude == 0) {
                return;
            }

            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));

                for (Marker marker : mapMarkers) {
                    marker.setZIndex(1f);
                    // Dealer markers have no tag, so they are matched by business name; every
                    // marker with that title is raised.
                    if (marker.getTitle() != null && marker.getTitle().equals(dealer.getBusinessName())) {
                        marker.setZIndex(200f);
                    } else {
                        marker.hideInfoWindow();
                    }
                }

            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the reference so no later callback draws on a map that has been released.
        this.mMap = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The child map goes with the view, so a new view requests its own map.
        this.mMap = null;
    }

    /**
     * Public entry point that either asks for fine-location permission or, once it is granted,
     * starts location tracking. When not granted, it shows a rationale dialog before the request
     * if the platform asks for one, using the map fragment's request code. When granted and the
     * map exists, it hides the built-in my-location button, because the centre FAB does that job,
     * and starts updates on the calling thread's looper. It needs mLocationRequest to be set
     * first.
     */
    public void CheckAccessFineLocationPermission() {
        if (getActivity() != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.enablelocationservicesformap);
                    builder.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ActivityCompat.requestPermissions(getActivity(),
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestCodes.REQUEST_ACCESS_FINE_LOCATION_MAPFRAGMENT);
                        }
                    });
                    builder.show();
                } else {
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, RequestCodes.REQUEST_ACCESS_FINE_LOCATION_MAPFRAGMENT);
                }
            } else {
                if (mMap != null) {
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    mMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    /**
     * Runs in two phases. With no map it only calls getMapAsync. Once onMapReady has stored the
     * map, it clears and redraws everything: vehicle markers and cards, the selected card and
     * camera, a one-time locate, geofences and dealers. Each run starts from a cleared map and
     * empty lists, so repeated calls do not duplicate markers.
     */
    public void setUpMapIfNeeded() {
        if (mMap == null) {
            ((SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_maps_googlemap)).getMapAsync(this);
        }

        if (mMap != null) {

            // Detaching the adapter first keeps the cards from binding against vehiclesOnMap while
            // that list is being cleared and refilled.
            rvCards.setAdapter(null);

            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(120000); // two minute interval
            // Setting the fastest interval equal to the interval keeps fixes from arriving more
            // often than every two minutes.
            mLocationRequest.setFastestInterval(120000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            // Clearing the map removes all markers and shapes, so mapMarkers is cleared too;
            // otherwise it would keep references to markers that are no longer on the map.
            mMap.clear();

            mapMarkers.clear();
            vehiclesOnMap.clear();

            // Must come before the vehicle loop, which reads the display flags this rebuilds.
            setupDisplayOnMap();

            // Temporary padding; the global layout listener in onCreateView replaces it with a
            // bottom inset the height of the cards.
            mMap.setPadding(10, 100, 10, 10);

            mMap.getUiSettings().setZoomControlsEnabled(false);

            if (Utils.isDarkModeOn(app)) {
                MapStyleOptions mapStyleOptions = MapStyleOptions.loadRawResourceStyle(app, R.raw.google_maps_dark_mode);
                mMap.setMapStyle(mapStyleOptions);
            }

            // Called here because mLocationRequest has just been built and the map is now
            // available.
            CheckAccessFineLocationPermission();

            String mapTypePreferenceString = AppPreferences.getInstance().getPreferenceString(110);

            // With getInfoWindow returning null, the map keeps its default window frame and uses
            // getInfoContents for the inside, which shows only the marker title.
            mMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {
                @Override
                public View getInfoWindow(Marker marker) {
                    return null;
                }

                @Override
                public View getInfoContents(Marker marker) {
                    View mInfoView = getLayoutInflater().inflate(R.layout.infowindow,
                            null);

                    TextView infoTitle = mInfoView.findViewById(R.id.tv_infowindow_title);
                    infoTitle.setText(marker.getTitle());
                    return mInfoView;
                }
            });

            // A missing preference, or one equal to MAP_TYPE_NORMAL written as a decimal string,
            // gives the normal map; any other stored value gives hybrid.
            mMap.setMapType((mapTypePreferenceString == null || mapTypePreferenceString.equals(Integer.toString(GoogleMap.MAP_TYPE_NORMAL)) ? GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID));

            List<VehicleResponse> vehicles = this.app.getVehicles();
            if (vehicles != null) {
                for (VehicleResponse vehicle : vehicles) {
                    VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();
                    // Same filter as onCreate, so currentVehicleCardPosition computed there lines
                    // up with the cards built here.
                    if (lastKnownState != null && this.app.getVehicleDisplayedOnMap(vehicle.getId()) && lastKnownState.getLatitude() != 0)  {
                        vehiclesOnMap.add(vehicle);

                        boolean isEngineOn;

                        // The controller's engine flag is used when a controller is present,
                        // otherwise the ignition flag; a null Boolean counts as off. apiResponse
                        // uses a different rule based on hardwired mode.
                        if (vehicle.getLastKnownState().getController() != null) {
                            isEngineOn = vehicle.getLastKnownState().getController().getEngineOn() != null && vehicle.getLastKnownState().getController().getEngineOn();
                        } else {
                            isEngineOn = vehicle.getLastKnownState().getIgnitionOn() != null && vehicle.getLastKnownState().getIgnitionOn();
                        }

                        // The marker appears later, once the vehicle image has loaded in
                        // addMarker.
                        addMarker(lastKnownState.getLatitude(), lastKnownState.getLongitude(), vehicle.getVehicleName(), vehicle.getImage(), vehicle.getId(), isEngineOn);
                    }
                }

                if (vehiclesOnMap.size() > 0) {
                    // The adapter receives the static vehiclesOnMap list itself, an empty dealer
                    // list and the cached geofences; both of those are replaced further down.
                    RecyclerViewAdapter adapter = new RecyclerViewAdapter(vehiclesOnMap, new ArrayList<>(), new ArrayList<>(app.getGeofences().values()));

                    // After any card click, the adapter's last toggle state is applied to every
                    // attached card, so all visible cards expand or collapse together. The cast
                    // holds because the adapter only creates MapCardView items.
                    adapter.setOnCardClickListener(view -> {
                        for (int i = 0; i < rvCards.getChildCount(); i++) {
                            if (((RecyclerViewAdapter) rvCards.getAdapter()).getIsExpanded()) // apply the last toggled state to every visible card
                            {
                                ((MapCardView) rvCards.getChildAt(i)).expendDetails();
                            } else {
                                ((MapCardView) rvCards.getChildAt(i)).collapseDetails();
                            }
                        }
                    });

                    rvCards.setAdapter(adapter);

                    // position out of range: log it and fall back to the first card
                    if (currentVehicleCardPosition >= vehiclesOnMap.size()) {
                        Timber.log(Log.INFO, "vehiclesOnMap:%s, currentVehicleCardPosition: %s, totalVehicles:%s", vehiclesOnMap.size(), currentVehicleCardPosition, vehicles.size());
                        Timber.e("IncorrectCurrentVehicleOnMap");
                        currentVehicleCardPosition = 0;
                    }

                    // Scrolls to the remembered card and then moves the camera to that vehicle.
                    rvCards.scrollToPosition(currentVehicleCardPosition);

                    centerMapToVehicleLocation(vehiclesOnMap.get(currentVehicleCardPosition));

                    if (!vehicleStatusRequested) {
                        vehicleStatusRequested = true;
                        // Asks the selected vehicle for a fresh position once, on the first setup
                        // that has vehicles.
                        sendLocateCommand();
                    }

                    // Tapping the vehicle count on a geofence card opens the list of vehicles in
                    // that geofence, under the same guard as the search menu item.
                    adapter.setGeofenceVehiclesClickListener(geofenceId -> {
                        if (!app.getVehicles().isEmpty() && !app.isVehicleDisplayedOnMapListEmpty()) {
                            NavHostFragment.findNavController(this)
                                    .navigate(MapsFragmentDirections.showVehiclesInGeofence(geofenceId));
                        }
                    });
                }
            }

            String displayGeofences = AppPreferences.getInstance().getPreferenceString(156);
            // A missing preference means show. Otherwise Boolean.parseBoolean decides, so any
            // value other than "true" in any case hides the geofences and empties the geofence
            // cards.
            boolean shouldPlaceGeofencesOnMap = displayGeofences == null || Boolean.parseBoolean(displayGeofences);
            if (shouldPlaceGeofencesOnMap) {
                setupGeofencesOnMap();
            } else {
                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
                if (adapter != null) {
                    adapter.setGeofences(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                }
            }

            String displayDealers = AppPreferences.getInstance().getPreferenceString(191);
            // Same show/hide rule as for geofences, applied to dealers.
            boolean shouldPlaceDealersOnMap = displayDealers == null || Boolean.parseBoolean(displayDealers);
            if (shouldPlaceDealersOnMap) {
                List<DealerResponse> dealers = new ArrayList<>();
                for (VehicleResponse vehicle : vehicles) {
                    if (vehicle.getDealer() != null) {
                        boolean dealerAlreadyAdded = false;

                        for (DealerResponse dealer : dealers) {
                            // Dealers are de-duplicated by contact email, ignoring case. Two
                            // vehicles whose dealers' emails differ only in letter case produce
                            // one dealer entry, the first one seen.
                            if (dealer.getContactEmail().equalsIgnoreCase(vehicle.getDealer().getContactEmail())) {
                                dealerAlreadyAdded = true;
                            }
                        }

                        if (!dealerAlreadyAdded) {
                            dealers.add(vehicle.getDealer());
                        }
                    }
                }

                // Markers come later, one per dealer, as each address finishes geocoding.
                placeDealersMarkers(dealers);

                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();

                if (adapter != null) {
                    // The dealer cards go after the vehicle and geofence cards.
                    adapter.setDealers(dealers);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    /**
     * Geocodes each dealer's address, built as street, city, state and postal code joined by
     * spaces. When a result comes back, it stores the position on the dealer, where
     * centerMapToDealer reads it, and adds a centred dealer icon to mapMarkers. Results that
     * arrive after the fragment is destroyed or the map is gone are dropped. A null result leaves
     * the dealer without a marker.
     */
    private void placeDealersMarkers(List<DealerResponse> dealers) {
        for (DealerResponse dealer : dealers) {
            if (mMap != null) {
                String dealerAddress = dealer.getAddress() + " " + dealer.getCity() + " " + dealer.getState() + " " + dealer.getPostalCode();

                new GeocodingTask(result -> {
                    try {
                        if (!isDestroyed()) {
                            // The map may have been released between the request and the result.
                            if (mMap == null) {
                                return;
                            }

                            if (dealer.getBusinessName() == null) {
                                return;
                            }

                            dealer.setPosition(result);

                            if (dealer.getPosition() != null) {
                                Marker marker = mMap.addMarker(new MarkerOptions()
                                        .position(dealer.getPosition())
                                        .title(dealer.getBusinessName())
                                        .icon(Utils.bitmapDescriptorFromVector(app, R.drawable.ic_dealer))
                                        .anchor(0.5f, 0.5f));
                                mapMarkers.add(marker);
                            }
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                }).execute(dealerAddress, this.getContext());
            }
        }
    }

    private void addMarker(Double latitude, Double longitude, String vehicleName, String vehicleImageUrl, String vehicleId, boolean isEngineOn) {
        // The pin is green for a running engine and gray otherwise. The same drawable also serves
        // as Picasso's error image, so a failed photo still shows a status pin.
        final int pin_status = isEngineOn ? R.drawable.ic_pin_green : R.drawable.ic_pin_gray;

        // Null coordinates become 0, which the check below then rejects, so a vehicle with either
        // coordinate missing or zero gets no marker.
        final LatLng position = new LatLng(latitude == null ? 0 : latitude, longitude == null ? 0 : longitude);

        final ImageView pin = new ImageView(getContext());

        if (position.latitude == 0 || position.longitude == 0)
            return;

        // Loads the vehicle image into an off-screen ImageView, and the marker bitmap is built
        // from that view on success. On failure it retries once with the URL parsed as a Uri; if
        // that also fails, no marker is added or updated.
        this.app.picasso.load(vehicleImageUrl).error(pin_status).into(pin, new Callback() {
            @Override
            public void onSuccess() {
                createMapMarker(position, pin, vehicleName, vehicleId, pin_status);
            }

            @Override
            public void onError(Exception e) {
                app.picasso.load(Uri.parse(vehicleImageUrl)).error(pin_status).into(pin, new Callback() {
                    @Override
                    public void onSuccess() {
                        createMapMarker(position, pin, vehicleName, vehicleId, pin_status);
                    }

                    @Override
                    public void onError(Exception e) {

                    }
                });
            }
        });
    }


    /**
     * Draws a vehicle's marker, or updates it if one already exists. The icon comes from
     * ProfileImage.createMapsMarker, built from the loaded image view and the status pin. An
     * existing marker tagged with the same vehicle id is moved and re-iconed instead of
     * duplicated, which is how a locate reply moves a vehicle; if several match, the last one is
     * used.
     */
    private void createMapMarker(LatLng position, ImageView pin, String vehicleName, String vehicleId, int pin_status) {
        Context context = getContext();
        // Image callbacks can arrive after the fragment is detached or the map is reset, so they
        // are dropped.
        if (context == null || mMap == null) {
            return;
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(ProfileImage.createMapsMarker(context, pin, pin_status));
        Marker vehicleMarker = null;
        for (Marker marker : mapMarkers) {
            if (marker.getTag() != null && marker.getTag().equals(vehicleId)) {
                vehicleMarker = marker;
            }
        }

        if (vehicleMarker == null) {
            vehicleMarker = mMap.addMarker(new MarkerOptions()
                    .position(position)
                    .icon(bitmapDescriptor)
                    .anchor(0.5f, 0.5f)
                    .title(vehicleName)
                    .zIndex(1));
            // The String vehicle id tag is what centerMapToVehicleLocation and the lookup above
            // match on.
            vehicleMarker.setTag(vehicleId);

            mapMarkers.add(vehicleMarker);
        } else {
            vehicleMarker.setPosition(position);
            vehicleMarker.setIcon(bitmapDescriptor);
        }
    }

    /**
     * If no geofences are in memory, it requests the first page, shows the progress bar and
     * returns. apiResponse pages through the rest and then calls this method again, which now
     * draws each geofence, stores how many vehicles are inside each one and gives the list to the
     * adapter.
     */
    private void setupGeofencesOnMap() {
        if (this.app.getGeofences().isEmpty()) {
            ApiService.ApiGetGeofences apiService = ApiService.create(ApiService.ApiGetGeofences.class);
            QueryParametersImpl queryParameters = new QueryParametersImpl(0, 0);
            new ApiCallTask(apiService, this, null, queryParameters, null, null, null).execute();

            if (!isDestroyed()) {
                this.progressBar.setVisibility(View.VISIBLE);
            }
        } else {
            // The drawing branch needs a live fragment and a ready map.
            if (isDestroyed() || mMap == null)
                return;

            try {
                for (GeofenceResponse geofence : this.app.getGeofences().values()) {
                    placeGeofenceOnMap(geofence);
                }

                for (GeofenceResponse geofence : this.app.getGeofences().values()) {
                    // The counts are stored on the geofence objects, which the geofence cards
                    // display.
                    List<String> vehiclesInGeofence = GeofenceUtils.getVehiclesInGeofence(geofence.getId(), this.app.getVehicles());
                    geofence.setVehiclesInGeofence(vehiclesInGeofence.size());
                }

                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
                if (adapter != null) {
                    adapter.setGeofences(new ArrayList<>(this.app.getGeofences().values()));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                // An error partway through is logged; geofences drawn before it stay on the map.
                Timber.e(e);
            }
        }
    }

    /**
     * Turns a geofence into the points and radius GeofenceHelper draws, then adds a centre pin for
     * every type except POI. A circle uses its centre as the single point and converts its radius
     * from miles to meters; for example, 0.5 miles becomes 804.67 m. A POI uses its centre with a
     * radius of 0. Polygons and rectangles use all their points with a radius of 0.
     */
    private void placeGeofenceOnMap(GeofenceResponse geofence) {
        LatLng center = GeofenceHelper.getGeofenceCenter(geofence);
        double radius = 0;

        GeofenceType type = GeofenceType.getType(geofence);

        List<LatLng> points = null;
        switch (type) {
            case CIRCLE:
                radius = geofence.getRadius() * 1609.34; // miles into meters
            // CIRCLE has no break, so it falls into this case and takes the centre as its only
            // point, keeping the radius it just computed.
            case POI: {
                points = Arrays.asList(center);
                break;
            }
            case POLYGON:
            case RECTANGLE: {
                points = GeofenceUtils.getPointsFromGeofence(geofence);
                break;
            }
        }

        this.geofenceHelper.addGeofenceToMap(type, points, radius, mMap, false);

        // The pin is tagged with the Integer geofence id, which centerMapToGeofence checks
        // together with the title.
        if (GeofenceType.getType(geofence) != GeofenceType.POI && center != null && mMap != null) {
            Marker marker = mMap.addMarker(new MarkerOptions()
                    .position(center)
                    .title(geofence.getName())
                    .icon(Utils.bitmapDescriptorFromVector(this.app, R.drawable.ic_geofence_pin_large))
                    .anchor(0.5f, 0.5f));
            marker.setTag(geofence.getId());
            mapMarkers.add(marker);
        }
    }

    @Override
    public void apiResponse(Response response) {
        if (!response.isSuccessful() || response.body() == null) {
            if (getContext() != null) {
                // replaceAll treats its pattern as a regex, so "\\{0\\}" matches the literal {0}
                // placeholder in the string resource, which is filled with the locate command's
                // name.
                Toast.makeText(getContext(), getResources().getString(R.string.xwasnotsuccessfulpleasetryagain).replaceAll("\\{0\\}", getResources().getString(R.string.locate_command)),
                        Toast.LENGTH_SHORT).show();
            }
            this.cancelProgressAnimation();
            return;
        }

        if (response.body() instanceof CommandResponse) {
            CommandResponse vehicleResponse = (CommandResponse) response.body();
            String deviceKey = vehicleResponse.getDeviceKey();

            this.cancelProgressAnimation();

            CommandParsedResponse parsedResponse = vehicleResponse.getParsed();

            // The reply is matched to a vehicle by device key. Only non-null parsed fields are
            // copied, so a partial reply never clears a stored timestamp, position, controller or
            // speed.
            VehicleResponse vehicle = this.app.getVehicleByDeviceKey(deviceKey);
            if (vehicle != null && vehicle.getLastKnownState() != null) {
                if (parsedResponse.getTimestamp() != null)
                    vehicle.getLastKnownState().setTimestamp(parsedResponse.getTimestamp());

                if (parsedResponse.getLatitude() != null)
                    vehicle.getLastKnownState().setLatitude(parsedResponse.getLatitude());

                if (parsedResponse.getLongitude() != null)
                    vehicle.getLastKnownState().setLongitude(parsedResponse.getLongitude());

                if (parsedResponse.getController() != null)
                    vehicle.getLastKnownState().setController(parsedResponse.getController());

                // A non-null hardwired mode value is stored when the vehicle has a hardwired
                // configuration.
                if (parsedResponse.getHardwiredMode() != null && vehicle.getHardwiredConfiguration() != null) {
                    vehicle.getHardwiredConfiguration().setHardwiredMode(parsedResponse.getHardwiredMode());
                    vehicle.getHardwiredConfiguration().setPoc1Configuration(parsedResponse.getHardwiredOutput());
                }

                if (parsedResponse.getSpeed() != null)
                    vehicle.getLastKnownState().setSpeed(parsedResponse.getSpeed());

                //Check if ignition is on
                if (!isDestroyed()) {

                    // Re-binds all cards so they show the newly copied state.
                    if (this.rvCards.getAdapter() != null) {
                        this.rvCards.getAdapter().notifyDataSetChanged();
                    }
                    VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();

                    // The controller's engine flag is the default. In hardwired mode the ignition
                    // flag replaces it. Example: hardwired on, controller engineOn true,
                    // ignitionOn false gives a gray pin.
                    boolean isOnHardwiredMode = vehicle.getHardwiredConfiguration() != null && vehicle.getHardwiredConfiguration().getHardwiredMode() != null && vehicle.getHardwiredConfiguration().getHardwiredMode();

                    if (lastKnownState != null) {
                        boolean isEngineOn = lastKnownState.getController() != null && lastKnownState.getController().getEngineOn() != null && lastKnownState.getController().getEngineOn();

                        if (isOnHardwiredMode) {
                            isEngineOn = lastKnownState.getIgnitionOn() != null && lastKnownState.getIgnitionOn();
                        }

                        // createMapMarker finds the marker already tagged with this vehicle id and
                        // moves it, rather than adding a second one.
                        addMarker(vehicle.getLastKnownState().getLatitude(), vehicle.getLastKnownState().getLongitude(), vehicle.getVehicleName(), vehicle.getImage(), vehicle.getId(), isEngineOn);
                    }

                    centerMapToVehicleLocation(vehicle);
                }
            }

        } else if (response.body() instanceof GeofenceListResponse) {
            // Each page is merged into the application's geofences. While the server returns a
            // next link, the offset grows by 30 and another page is requested, at offsets 0, 30,
            // 60 and so on.
            GeofenceListResponse geofenceListResponse = (GeofenceListResponse) response.body();

            if (geofenceListResponse.getResults() != null) {
                for (GeofenceResponse geofence : geofenceListResponse.getResults()) {
                    this.app.addGeofence(geofence);
                }
            }

            if (geofenceListResponse.getNext() != null) {
                geofenceQueryOffset += 30;

                ApiService.ApiGetGeofences apiService = ApiService.create(ApiService.ApiGetGeofences.class);
                QueryParametersImpl queryParameters = new QueryParametersImpl(0, geofenceQueryOffset);
                new ApiCallTask(apiService, this, null, queryParameters, null, null, null).execute();

            } else {

                if (!isDestroyed()) {
                    this.progressBar.setVisibility(View.GONE);
                }

                //Save geofences for later use
                if (!this.app.getGeofences().isEmpty()) {
                    // The cache is no longer empty, so setupGeofencesOnMap takes its drawing
                    // branch instead of requesting again. Nothing is drawn or saved when the
                    // account has no geofences.
                    ThreadUtils.runOnUiThread(this::setupGeofencesOnMap);

                    this.app.saveGeofenceCache();
                }
            }
        } else {
            if (getContext() != null) {
                Toast.makeText(getContext(), getResources().getString(R.string.xwasnotsuccessfulpleasetryagain).replaceAll("\\{0\\}", getResources().getString(R.string.locate_command)),
                        Toast.LENGTH_SHORT).show();
            }
            this.cancelProgressAnimation();
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        this.cancelProgressAnimation();

        boolean shouldReturn = false;
        if (failureCode.equalsIgnoreCase("FAILED_AWS_NOT_INITIALIZED")) {
            //This will initialize mobile client
            this.app.initializeAwsMobileClient();
        } else if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
            this.app.logOut();
            shouldReturn = true;
        }

        try {
            if (!shouldReturn && getActivity() != null && !getActivity().isFinishing()) {
                this.app.showTryAgain(
                        getActivity(),
                        api,
                        this,
                        path,
                        query,
                        body,
                        contentType,
                        url,
                        (dialogInterface, i) -> startProgressAnimation()
                ).show();
            }
        } catch (NullPointerException ex) {
            // A null pointer thrown while building or showing the retry dialog is logged instead
            // of crashing.
            Timber.e(ex);
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String detail) {
        this.cancelProgressAnimation();

        // Detailed failures are passed to the application's handler after the spinner is stopped.
        this.app.apiFailureWithDetail(response, detail);
    }

    /**
     * Shows three data sources as one list in a fixed order: vehicles, then geofences, then
     * dealers. Example: 2 vehicles, 3 geofences and 1 dealer make positions 0 to 1 vehicles, 2 to
     * 4 geofences (index position minus 2) and 5 the dealer (index 5 - 2 - 3 = 0). The setters
     * only swap lists, so callers must call notifyDataSetChanged afterwards.
     */
    public static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {

        private final int TYPE_VEHICLE = 0;
        private final int TYPE_GEOFENCE = 1;
        private final int TYPE_DEALER = 2;
        private final List<VehicleResponse> vehicles;
        private GeofenceVehiclesClickListener listener;
        private View.OnClickListener cardClickListener;
        private List<GeofenceResponse> geofences;
        private List<DealerResponse> dealers;

        /**
         * The last expand or collapse choice made on any card; the card click listener applies it
         * to every visible card.
         */
        private boolean mvCardViewsExpanded = false;

        public RecyclerViewAdapter(List<VehicleResponse> vehicles, List<DealerResponse> dealers, List<GeofenceResponse> geofences) {
            this.vehicles = vehicles;
            this.geofences = geofences;
            this.dealers = dealers;
        }

        public void setGeofences(List<GeofenceResponse> geofences) {
            this.geofences = geofences;
        }

        public void setDealers(List<DealerResponse> dealers) {
            this.dealers = dealers;
        }

        /**
         * An index at or beyond the list size returns null instead of throwing.
         */
        public GeofenceResponse getGeofence(int index) {
            if (this.geofences.size() > index) {
                return geofences.get(index);
            }


            return null;
        }

        public DealerResponse getDealer(int index) {
            if (this.dealers.size() > index) {
                return dealers.get(index);
            }

            return null;
        }

        @Override
        public int getItemViewType(int position) {
            // Position ranges follow the fixed order; anything past the vehicles and geofences is
            // a dealer.
            if (position < this.vehicles.size()) {
                return TYPE_VEHICLE;
            } else if (position >= this.vehicles.size() && position < (this.vehicles.size() + this.geofences.size())) {
                return TYPE_GEOFENCE;
            } else {
                return TYPE_DEALER;
            }
        }

        public boolean getIsExpanded() {
            return mvCardViewsExpanded;
        }

        @NonNull
        @Override
        public RecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
            // RecyclerView passes the view type here, so despite its name this parameter holds
            // TYPE_VEHICLE, TYPE_GEOFENCE or TYPE_DEALER, not a position.
            MapCardView cardView = position == TYPE_VEHICLE ?
                    new MapVehicleCardView(viewGroup.getContext()) : position == TYPE_GEOFENCE ? new MapGeofenceCardView(viewGroup.getContext()) : new MapDealerCardView(viewGroup.getContext());
            return new RecyclerViewAdapter.RecyclerViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_VEHICLE ) {
                ((MapVehicleCardView) holder.cardView).setVehicle(this.vehicles.get(position));
            } else if (holder.getItemViewType() == TYPE_GEOFENCE) {
                // Captured at bind time, so the vehicles listener reports the geofence this holder
                // was last bound to.
                int geofencePosition = position - this.vehicles.size();
                ((MapGeofenceCardView) holder.cardView).setGeofence(this.geofences.get(geofencePosition));
                ((MapGeofenceCardView) holder.cardView).setOnVehiclesClickListener(view -> {
                    if (listener != null) {
                        listener.onGeofenceVehiclesClicked(this.geofences.get(geofencePosition).getId());
                    }
                });
            } else {
                int dealerPosition = position - this.vehicles.size() - this.geofences.size();
                ((MapDealerCardView) holder.cardView).setDealer(this.dealers.get(dealerPosition));
            }

            holder.cardView.setOnClickListener(view -> {
                // Toggles only this card and records the new state, then notifies the outer
                // listener, which brings the other visible cards into the same state.
                if (holder.cardView.detailsVisible()) {
                    holder.cardView.collapseDetails();
                    mvCardViewsExpanded = false;
                } else {
                    holder.cardView.expendDetails();
                    mvCardViewsExpanded = true;
                }

                if (cardClickListener != null) {
                    cardClickListener.onClick(view);
                }
            });

            // The previous listener is removed before the new one is added, so a recycled holder
            // never piles up listeners. When a card attaches to the window it fires the card click
            // listener, so cards that scroll in take on the shared expanded state.
            holder.cardView.removeOnAttachStateChangeListener(holder.attachStateListener);
            holder.cardView.addOnAttachStateChangeListener(holder.attachStateListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if (cardClickListener != null) {
                        cardClickListener.onClick(v);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {

                }
            });
        }

        @Override
        public int getItemCount() {
            // The total must equal the sum of the three lists, because getItemViewType maps
            // positions by those same sizes.
            return this.vehicles.size() + this.geofences.size() + this.dealers.size();
        }

        public void setGeofenceVehiclesClickListener(GeofenceVehiclesClickListener listener) {
            this.listener = listener;
        }

        public void setOnCardClickListener(View.OnClickListener cardClickListener) {
            this.cardClickListener = cardClickListener;
        }

        interface GeofenceVehiclesClickListener {
            void onGeofenceVehiclesClicked(int geofenceId);
        }

        public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
            public MapCardView cardView;
            /**
             * Kept on the holder so the next bind can remove the listener it added last time.
             */
            public View.OnAttachStateChangeListener attachStateListener;

            public RecyclerViewHolder(MapCardView v) {
                super(v);
                cardView = v;
                // Full width, so with PagerSnapHelper each page holds exactly one card.
                cardView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    /**
     * Keeps the normal page snapping and, as a side effect, records the target position, fades the
     * refresh button in for vehicle cards and out for others, and moves the camera to the vehicle,
     * geofence or dealer on that card.
     */
    private class CustomSnapHelper extends PagerSnapHelper {

        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            currentVehicleCardPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);

            RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();

            if (currentVehicleCardPosition < vehiclesOnMap.size()) {
                // Alpha only changes how the button looks; a faded button still receives clicks,
                // and sendLocateCommand then clamps the position to the last vehicle.
                fabRefreshLocation.animate().alpha(1.0f);

                centerMapToVehicleLocation(vehiclesOnMap.get(currentVehicleCardPosition));
            } else if (adapter.geofences.size() > currentVehicleCardPosition - vehiclesOnMap.size()) {
                fabRefreshLocation.animate().alpha(0.0f);

                GeofenceResponse geofence = adapter.getGeofence(currentVehicleCardPosition - vehiclesOnMap.size());

                if (geofence != null) {
                    centerMapToGeofence(geofence);
                }
            } else {
                fabRefreshLocation.animate().alpha(0.0f);

                // Dealer cards follow vehicles and geofences, so both counts are subtracted to get
                // the dealer index.
                DealerResponse geofence = adapter.getDealer(currentVehicleCardPosition - vehiclesOnMap.size() - adapter.geofences.size());

                if (geofence != null) {
                    centerMapToDealer(geofence);
                }
            }

            // Returns the position the superclass chose, so the snapping itself is unchanged.
            return currentVehicleCardPosition;
        }
    }

    private class RecyclerViewHorizontalSpacingItemDecorator extends RecyclerView.ItemDecoration {

        private int spacing;

        RecyclerViewHorizontalSpacingItemDecorator(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // Gives every card the same gap on both sides, including the first and last card
            // against the list edges.
            outRect.left = this.spacing;
            outRect.right = this.spacing;
        }
    }

}
