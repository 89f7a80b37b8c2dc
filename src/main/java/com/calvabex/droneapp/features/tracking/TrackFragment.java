/*
 * Shows the user's vehicles, geofences and dealers on a Google map, with a horizontally snapping
 * card list underneath that stays in step with the map camera. The map arrives asynchronously, so
 * setUpMapIfNeeded first only requests it. onMapReady then calls it again, and that call clears
 * and rebuilds the markers, the static vehiclesOnMap list and the card adapter from the
 * application's cached vehicles, geofences and track filters. Cards are ordered vehicles, then
 * geofences, then dealers, and currentVehicleCardPosition indexes that combined order; swipes,
 * marker taps and search results update it and recenter the map. Locate commands and paged
 * geofence downloads go through ApiCallTask, whose replies reach apiResponse, which patches
 * vehicle state, moves pins or stores geofences and then redraws.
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
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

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
import com.calvabex.droneapp.GeocodingTask;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.RequestCodes;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.base.DroneMobileFragment;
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
import com.calvabex.droneapp.settings.geofences.helpers.PointOfInterestUpdatedObserver;
import com.calvabex.droneapp.utils.MapUtils;
import com.calvabex.droneapp.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import retrofit2.Response;

import timber.log.Timber;

public class TrackFragment extends DroneMobileFragment implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
        AsyncTaskCallback, Observer {
    
    /**
     * Key under which a vehicle id is read from this screen's back stack SavedStateHandle; the
     * observer set up in onCreateView scrolls to that vehicle's card and centers the map on it.
     */
    public static final String EXTRA_SEARCH_VEHICLE_ID = "EXTRA_SEARCH_VEHICLE_ID";
    
    /**
     * Pixels added on the left and the right of every card by the item decoration, so two adjacent
     * cards end up 20 px apart.
     */
    private final int marginBetweenVehicleCards = 10;
    /**
     * Static, so one list is shared by every instance of this fragment in the process. It is the
     * same list object the card adapter holds, so its order defines the first vehiclesOnMap.size()
     * card positions.
     */
    private static final ArrayList<VehicleResponse> vehiclesOnMap = new ArrayList<>();
    private ProgressBar progressBar;
    private GoogleMap mMap;
    /**
     * Keeps the newest fused-location fix in mLastLocation for the center-position button; updates
     * only arrive after CheckAccessFineLocationPermission requests them, and onPause removes them.
     */
    LocationCallback mLocationCallback = new LocationCallback() {
        @Override
        public void onLocationResult(LocationResult locationResult) {
            List<Location> locationList = locationResult.getLocations();
            // An empty batch leaves the previous fix in place.
            if (locationList.size() > 0) {
                //The last location in the list is the newest
                Location location = locationList.get(locationList.size() - 1);
                mLastLocation = location;
                // A stored current-location marker is taken off the map whenever a newer fix
                // arrives.
                if (mCurrLocationMarker != null) {
                    mCurrLocationMarker.remove();
                }
            }
        }
    };
    /**
     * Null until the first fix arrives; until then the center-position button does nothing.
     */
    Location mLastLocation;
    Marker mCurrLocationMarker;
    FusedLocationProviderClient mFusedLocationClient;
    /**
     * Built in setUpMapIfNeeded just before CheckAccessFineLocationPermission passes it to the
     * fused client.
     */
    LocationRequest mLocationRequest;
    /**
     * Vehicle, dealer and point-of-interest markers placed by this fragment, found by their tag
     * (vehicle id, dealer business name, or geofence id as a string) to restack or move them;
     * cleared together with the map in setUpMapIfNeeded.
     */
    private ArrayList<Marker> mapMarkers = new ArrayList<>();
    private RecyclerView rvCards;
    private FloatingActionButton fabRefreshLocation;
    private TrackViewModel viewModel;
    private DroneMobileApplication app;
    /**
     * Offset of the next geofence page request; it grows by 30 for each further page requested in
     * apiResponse.
     */
    private int geofenceQueryOffset = 0;
    private GeofenceHelper geofenceHelper;
    /**
     * Index into the combined card order of the card in view; a value at or past the vehicle count
     * means a geofence or dealer card.
     */
    private int currentVehicleCardPosition = 0;
    /**
     * Set by the first map build that finds a vehicle on the map, so the automatic locate command
     * goes out only once per fragment instance.
     */
    private boolean vehicleStatusRequested = false;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // setUpMapIfNeeded requested the map with getMapAsync while mMap was null; calling it
        // again now takes its second branch and builds markers and cards.
        setUpMapIfNeeded();
    }

    /**
     * an on marker click listener that scrolls the recycler view to the card of the selected marker
     */
    @Override
    public boolean onMarkerClick(final Marker marker) {
        if (rvCards != null && rvCards.getAdapter() != null) {
            if (rvCards.getAdapter() instanceof RecyclerViewAdapter) {
                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
                // Vehicle and point-of-interest markers carry ids and dealer markers carry
                // business names; getPosition turns any of these into a card index, and an unknown
                // tag gives 0, the first card.
                String id = (String) marker.getTag();
                if (adapter != null && id != null) {
                    int index = adapter.getPosition(id);
                    rvCards.scrollToPosition(index);
                    currentVehicleCardPosition = index;
                }
            }
        }
        // Returning false lets the map also run its default marker handling after the cards have
        // scrolled.
        return false;
    }

    /**
     * Gives every card the same left and right inset; nothing is added above or below a card.
     */
    private class RecyclerViewHorizontalSpacingItemDecorator extends RecyclerView.ItemDecoration {

        private int spacing = 0;

        RecyclerViewHorizontalSpacingItemDecorator(int spacing) {
            this.spacing = spacing;
        }

        @Override
        public void getItemOffsets(
                Rect outRect,
                View view,
                RecyclerView parent,
                RecyclerView.State state) {

            outRect.left = spacing;
            outRect.right = spacing;

        }
    }

    public TrackFragment() {
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Cached here because onCreate and onCreateView read the application's vehicles, geofences
        // and display set before any view exists.
        app = (DroneMobileApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Refreshes the application's displayed-on-map set from the saved track filters before the
        // loop below reads it.
        this.setupDisplayOnMap();
        // Uses the same filter setUpMapIfNeeded applies when filling vehiclesOnMap (known state,
        // displayed on map, latitude not 0), so the index found is the selected vehicle's card
        // index. Example: with vehicles A, B, C passing the filter and B selected, the position
        // becomes 1.
        List<VehicleResponse> vehiclesDisplayedOnMap = new ArrayList<>();
        for (VehicleResponse response : app.getVehicles()) {
            VehicleLastKnownStateResponse stateResponse = response.getLastKnownState();
            if (stateResponse != null) {
                if (!app.getVehicleDisplayedOnMap(response.getId())) {
                    continue;
                }
                if (stateResponse.getLatitude() == 0) {
                    continue;
                }
                vehiclesDisplayedOnMap.add(response);
            }
        }
        // When the selected vehicle is not in the list, the position keeps its previous value, 0
        // on a new instance.
        for (int i = 0; i < vehiclesDisplayedOnMap.size(); i++) {
            if (Objects.equals(vehiclesDisplayedOnMap.get(i).getId(), app.getSelectedVehicle().getId())) {
                currentVehicleCardPosition = i;
            }
        }
        // The view model is scoped to this fragment and initialized with the application's outage
        // status manager; sendLocateCommand asks it about outages and maintenance.
        viewModel = new ViewModelProvider(this).get(TrackViewModel.class);
        viewModel.initialize(app.outageStatusManager, app);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.track_fragment, container, false);

        // An empty geofence collection is first filled from the application's cache;
        // setupGeofencesOnMap downloads geofences only if the collection is still empty when it
        // runs.
        if (app.getGeofences().isEmpty()) {
            app.getGeofenceCache();
        }

        // Draws geofence shapes and moves the camera onto them, for placeGeofenceOnMap and
        // centerMapToGeofence.
        geofenceHelper = new GeofenceHelper(requireActivity());

        progressBar = view.findViewById(R.id.progressBar);
        rvCards = view.findViewById(R.id.rv_vehicle_card);
        // A horizontal list with the custom snap helper settles on one card at a time and reports
        // each fling target through findTargetSnapPosition.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        CustomSnapHelper helper = new CustomSnapHelper();
        helper.attachToRecyclerView(rvCards);
        rvCards.setLayoutManager(layoutManager);
        rvCards.addItemDecoration(new RecyclerViewHorizontalSpacingItemDecorator(marginBetweenVehicleCards));
        fabRefreshLocation = view.findViewById(R.id.fab_map_fragment_refresh_location);
        // A confirmation dialog comes first only when the preference read with key 102 equals the
        // string true, ignoring case; a missing or different value sends the command at once.
        fabRefreshLocation.setOnClickListener(v -> {
            String prefConfermareInvioComando = AppPreferences.getInstance()
                    .getPreferenceString(102);
            if (prefConfermareInvioComando != null && prefConfermareInvioComando.equalsIgnoreCase("true")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setMessage(R.string.wouldyouliketoupdateyourvehicleslocation);
                dialog.setPositiveButton(R.string.buttonconfirmation_yes, (dialogInterface, i) -> sendLocateCommand());
                dialog.setNegativeButton(R.string.buttonconfirmation_no, null);
                // setCancelable is applied after show, so back presses and outside taps cannot
                // close the dialog; only its two buttons do.
                final AlertDialog myDialog = dialog.show();
                myDialog.setCancelable(false);
                // The dialog's message view exists only once the dialog is shown, so its gravity
                // is set after show.
                TextView messageText = myDialog.findViewById(android.R.id.message);
                messageText.setGravity(Gravity.CENTER);
            } else {
                sendLocateCommand();
            }
        });
        FloatingActionButton fabCenterPosition = view
                .findViewById(R.id.fab_map_fragment_center_position);
        // Moves the camera to the last fused-location fix without changing zoom; if there is no
        // fix yet or no map, nothing happens.
        fabCenterPosition.setOnClickListener(v -> {
            if (mLastLocation != null && mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLng(
                        new LatLng(mLastLocation.getLatitude(), mLastLocation.getLongitude())));
            }
        });
        // Created with each view; updates through it are started in
        // CheckAccessFineLocationPermission and removed in onPause.
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(getActivity());

        ViewTreeObserver vto = view.getViewTreeObserver();
        // Runs on every layout pass and sets the map's bottom padding to the card list's height,
        // so the camera center and map controls sit above the cards. It replaces the 10 px bottom
        // padding set in setUpMapIfNeeded.
        vto.addOnGlobalLayoutListener(() -> {
            if (mMap != null) {
                mMap.setPadding(10, 10, 10, rvCards.getHeight());
            }
        });
        initMenu(view.findViewById(R.id.toolbar));

        // Receive selected vehicle from search fragment
        NavController navController = NavHostFragment.findNavController(this);
        // Uses this screen's own entry, so a value stored under EXTRA_SEARCH_VEHICLE_ID in this
        // entry's handle reaches the observer while the view is active.
        NavBackStackEntry navBackStackEntry = navController.getCurrentBackStackEntry();
        SavedStateHandle stateHandle = navBackStackEntry.getSavedStateHandle();
        stateHandle.getLiveData(EXTRA_SEARCH_VEHICLE_ID).observe(getViewLifecycleOwner(), selectedVehicleId -> {
            // Walks vehiclesOnMap, whose indexes equal card indexes; an id that is not on the map
            // leaves the cards and the camera untouched.
            int index = 0;
            for (VehicleResponse vehicleOnMap : vehiclesOnMap) {
                if (Objects.equals(vehicleOnMap.getId(), selectedVehicleId)) {
                    rvCards.scrollToPosition(index);
                    centerMapToVehicleLocation(vehiclesOnMap.get(index));
                    currentVehicleCardPosition = index;
                    break;
                }
                index++;
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no map yet, this only calls getMapAsync; the actual build happens in onMapReady.
        this.setUpMapIfNeeded();

        // Registers for point-of-interest updates, which rebuild the map in update; onDestroyView
        // and onDestroy remove the registration.
        app.getPointOfInterestUpdatedObserver().addObserver(this);
    }

    private void initMenu(Toolbar toolbar) {
        toolbar.inflateMenu(R.menu.maps_fragment);
        // Both handled items return true. The search item navigates only when the application has
        // vehicles and at least one is displayed on the map; otherwise the tap is consumed with no
        // effect.
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_maps_view) {
                NavController navController = NavHostFragment.findNavController(this);
                NavDirections action = TrackFragmentDirections.openTrackingSettings();
                navController.navigate(action);
                return true;
            } else if (item.getItemId() == R.id.action_search) {
                if (!app.getVehicles().isEmpty()) {
                    if (!app.isVehicleDisplayedOnMapListEmpty()) {
                        NavController navController = NavHostFragment.findNavController(this);
                        NavDirections action = TrackFragmentDirections.searchVehicles();
                        navController.navigate(action);
                    }
                }
                return true;
            }
            return false;
        });
    }

    /**
     * Replaces the refresh button icon with a spinning progress drawable while a command is in
     * flight; cancelProgressAnimation puts the icon back.
     */
    private void startProgressAnimation() {
        CircularProgressDrawable progressDrawable = new CircularProgressDrawable(getActivity());
        progressDrawable.setStyle(CircularProgressDrawable.DEFAULT);
        progressDrawable.setArrowEnabled(false);
        progressDrawable.setColorSchemeColors(getResources().getColor(R.color.greenDrone));
        progressDrawable.start();
        fabRefreshLocation.setImageDrawable(progressDrawable);
    }

    private void cancelProgressAnimation() {
        // Skipped once the fragment is detached, where getResources would throw.
        if (getContext() != null) {
            fabRefreshLocation.setImageDrawable(getResources().getDrawable(R.drawable.ic_refresh));
            fabRefreshLocation.setEnabled(true);
        }
    }

    private void sendLocateCommand() {
        // Clamps the card position to the last vehicle, so a geofence or dealer card still targets
        // a vehicle. With 3 vehicles and position 4 this picks index 2; with no vehicles the
        // result is -1 and nothing is sent.
        int currentVehicleInMap = currentVehicleCardPosition >= vehiclesOnMap.size()
                ? vehiclesOnMap.size() - 1 : currentVehicleCardPosition;
        if (currentVehicleInMap < 0) {
            return;
        }
        // Creating CommandRequest
        VehicleCommandRequest commandRequest = new VehicleCommandRequest();
        // The device type and command code are fixed values, sent together with the chosen
        // vehicle's device key.
        commandRequest.setDeviceType("2");
        commandRequest.setCommand("A30");
        commandRequest.setDeviceKey(vehiclesOnMap.get(currentVehicleInMap).getDeviceKey());
        VehicleResponse vehicleResponse = vehiclesOnMap.get(currentVehicleInMap);
        // When the vehicle's last state has a non-empty waitingForCommand, no locate command is
        // sent.
        if (vehicleResponse.getLastKnownState() != null) {
            String waitingForCommand = vehicleResponse.getLastKnownState().getWaitingForCommand();
            if (waitingForCommand != null && !waitingForCommand.isEmpty()) {
                // skip
                return;
            }
        }
        // An ongoing outage or maintenance opens its details dialog instead of sending; outage is
        // checked first.
        if (viewModel.isOutageInProgress(vehicleResponse)) {
            NavController navController = NavHostFragment.findNavController(this);
            NavDirections action = TrackFragmentDirections.openOutageDetailsDialog();
            navController.navigate(action);
            return;
        } else if (viewModel.isMaintenanceInProgress(vehicleResponse)) {
            NavController navController = NavHostFragment.findNavController(this);
            NavDirections action = TrackFragmentDirections.openMaintenanceDetailsDialog();
            navController.navigate(action);
            return;
        }
        ApiService.ApiSendCommand apiCommandCall = ApiService.create(ApiService.ApiSendCommand.class);
        SendCommandBody body = new SendCommandBody(commandRequest);
        // The spinner starts only when a request actually goes out; ApiCallTask reports back
        // through apiResponse, apiFailure or apiFailureWithDetail on this fragment.
        if (body.getSendCommandBody() != null) {
            startProgressAnimation();
            new ApiCallTask(apiCommandCall, this, null, null, body, null, null).execute();
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Stops the updates started in CheckAccessFineLocationPermission; they are requested again
        // only when that method next reaches its granted branch.
        if (mFusedLocationClient != null) {
            mFusedLocationClient.removeLocationUpdates(mLocationCallback);
        }
    }

    /**
     * Sets list of VehicleDisplayedOnMap according to the track filters
     */
    private void setupDisplayOnMap() {
        List<VehicleResponse> vehicles = app.getVehicles();
        // With no vehicles in the application, the previous displayed set is left as it was.
        if (vehicles != null && !vehicles.isEmpty()) {
            TrackFilters vf = TrackFilters.Companion.fromPrefs();
            // Clearing first means a vehicle that no longer passes the checks below drops off the
            // map.
            app.removeAllVehiclesDisplayOnMap();
            // A non-empty id list in the filters limits the map to those vehicles; an empty list
            // lets every vehicle be considered.
            if (vf.getVehicleIds().size() > 0) {
                for (int i = 0; i < vf.getVehicleIds().size(); i++) {
                    String vehicleId = vf.getVehicleIds().get(i);
                    for (VehicleResponse vehicleFromArray : vehicles) {
                        VehicleLastKnownStateResponse stateResponse = vehicleFromArray.getLastKnownState();
                        if (stateResponse != null) {
                            if (Objects.equals(vehicleId, vehicleFromArray.getId())) {
                                if (stateResponse.getLatitude() != null) {
                                    // A latitude of exactly 0.0 counts as no position; paused
                                    // vehicles and vehicles without location support are also left
                                    // off.
                                    if (stateResponse.getLatitude() != 0.0 && !vehicleFromArray
                                            .inPausedState() && vehicleFromArray.isLocationSupported()) {
                                        app.addVehicleDisplayOnMap(vehicleFromArray.getId());
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                for (VehicleResponse vehicleFromArray : vehicles) {
                    VehicleLastKnownStateResponse stateResponse = vehicleFromArray.getLastKnownState();
                    if (stateResponse != null) {
                        if (stateResponse.getLatitude() != null) {
                            if (stateResponse.getLatitude() != 0.0 && !vehicleFromArray
                                    .inPausedState() && vehicleFromArray.isLocationSupported()) {
                                app.addVehicleDisplayOnMap(vehicleFromArray.getId());
                            }
                        }
                    }
                }
            }
        }
    }

    private void centerMapToVehicleLocation(VehicleResponse response) {
        // Moves the camera to zoom 15 on the vehicle's last known position and raises its pin. A
        // missing map, state or coordinate, or either coordinate exactly 0.0, leaves both camera
        // and markers as they are.
        if (response != null  && response.getLastKnownState() != null) {
            if (mMap == null)
                return;
            if (response.getLastKnownState().getLongitude() == null ||
                    response.getLastKnownState().getLatitude() == null)
                return;
            LatLng latLng = new LatLng(response.getLastKnownState().getLatitude(),
                    response.getLastKnownState().getLongitude());
            if (latLng.latitude == 0.0 || latLng.longitude == 0.0) {
                return;
            }
            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            }

            // Every marker drops to z-index 1 and the matching one rises to 200, so only the
            // selected vehicle's pin draws on top.
            for (Marker marker : mapMarkers) {
                marker.setZIndex(1);
                if (marker.getTag() != null && marker.getTag().equals(response.getId())) {
                    marker.setZIndex(200);
                }
            }
        }
    }

    private void centerMapToGeofence(GeofenceResponse geofence) {
        if (geofence == null) {
            return;
        }

        // The geofence must give at least one point, and exceptions from the helpers are logged
        // instead of reaching the snap helper that called here.
        try {
            List<LatLng> geofencePoints = GeofenceUtils.getPointsFromGeofence(geofence);
            if (geofencePoints.isEmpty()) {
                return;
            }

            if (mMap != null) {
                geofenceHelper.moveCameraToGeofence(geofence, mMap);

                for (Marker marker : mapMarkers) {
                    marker.setZIndex(1);
                    // Only point-of-interest geofences have markers, tagged with the id as a
                    // string; for other shapes every marker just drops to 1.
                    if (marker.getTag() != null && marker.getTag().equals(geofence.getId().toString())) {
                        marker.setZIndex(200);
                    }
                }
            }
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    private void centerMapToDealer(DealerResponse dealer) {
        try {
            // A dealer gets a position only after geocoding in placeDealersMarkers finishes, so
            // swiping to its card earlier returns here without moving the camera.
            LatLng position = dealer.getPosition();
            if (position == null) {
                return;
            }

            if (position.latitude == 0.0 || position.longitude == 0.0) {
                return;
            }

            if (mMap != null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));

                for (Marker marker : mapMarkers) {
                    marker.setZIndex(1);
                    // Dealer markers are matched by business name, the tag set in
                    // placeDealersMarkers.
                    if (marker.getTag() != null && marker.getTag().equals(dealer.getBusinessName())) {
                        marker.setZIndex(200);
                    }
                }
            }
        } catch (Exception exception) {
            Timber.e(exception);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        app.getPointOfInterestUpdatedObserver().deleteObserver(this);

        // The map belongs to the destroyed view, so the next view requests a new one.
        mMap = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Repeats the view cleanup; deleteObserver leaves the Observable unchanged when this
        // fragment is no longer registered.
        app.getPointOfInterestUpdatedObserver().deleteObserver(this);

        mMap = null;
    }

    /**
     * Three outcomes: a rationale dialog whose OK button requests the permission, a direct
     * request, or, when the permission is already granted, turning on the location layer and
     * starting fused updates.
     */
    public void CheckAccessFineLocationPermission() {
        if (null != getActivity()) {
            if (ActivityCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat
                        .shouldShowRequestPermissionRationale(getActivity(),
                                Manifest.permission.ACCESS_FINE_LOCATION)) {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(R.string.enablelocationservicesformap)
                            .setPositiveButton(R.string.ok,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // The request goes through the activity, so the result
                                            // arrives in the activity's permission callback under
                                            // REQUEST_ACCESS_FINE_LOCATION_MAPFRAGMENT.
                                            ActivityCompat.requestPermissions(getActivity(),
                                                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                                                    RequestCodes.REQUEST_ACCESS_FINE_LOCATION_MAPFRAGMENT);
                                        }
                                    });
                    builder.show();
                } else {
                    // No explanation needed, we can request the permission.
                    ActivityCompat.requestPermissions(getActivity(),
                            new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                            RequestCodes.REQUEST_ACCESS_FINE_LOCATION_MAPFRAGMENT);
                }
            } else {
                // Relies on mLocationRequest, which setUpMapIfNeeded builds just before calling
                // here; the built-in my-location button is hidden, and the center-position button
                // uses mLastLocation instead.
                if (mMap != null) {
                    mMap.getUiSettings().setMyLocationButtonEnabled(false);
                    // Results go to mLocationCallback on the looper of the calling thread, which
                    // is the main thread when this is reached from onMapReady or onViewCreated.
                    mFusedLocationClient.requestLocationUpdates(mLocationRequest, mLocationCallback, Looper.myLooper());
                    mMap.setMyLocationEnabled(true);
                }
            }
        }
    }

    /**
     * Works in two phases: while mMap is null it only requests the map. Once onMapReady has stored
     * the map, each call tears down and rebuilds the markers, vehiclesOnMap and the card adapter
     * from current application data and filters.
     */
    public void setUpMapIfNeeded() {
        if (mMap == null) {
            ((SupportMapFragment) getChildFragmentManager()
                    .findFragmentById(R.id.fragment_maps_googlemap))
                    .getMapAsync(this);
        }

        // The old adapter holds the same vehiclesOnMap list, so it is detached here before that
        // list is cleared below; otherwise the RecyclerView would see its data change without any
        // notification.
        if (mMap != null) {
            //reset card list
            rvCards.setAdapter(null);

            // Balanced-power updates at a fixed period, for CheckAccessFineLocationPermission to
            // request.
            mLocationRequest = new LocationRequest();
            mLocationRequest.setInterval(120000); // two minute interval
            mLocationRequest.setFastestInterval(120000);
            mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);

            TrackFilters vf = TrackFilters.Companion.fromPrefs();

            // The map, the marker list and the vehicle list are cleared together, so tags in
            // mapMarkers refer only to markers on the current map.
            mMap.clear();
            mapMarkers.clear();
            vehiclesOnMap.clear();

            // Refreshes the displayed-on-map set before the loop below filters with it.
            setupDisplayOnMap();

            mMap.setOnMarkerClickListener(this);
            // This bottom padding lasts only until the next layout pass, when the listener in
            // onCreateView sets it to the card list's height.
            mMap.setPadding(10, 100, 10, 10);
            mMap.getUiSettings().setZoomControlsEnabled(false);

            // Setup dark mode.
            if (Utils.isDarkModeOn(app)) {
                MapStyleOptions style = MapStyleOptions
                        .loadRawResourceStyle(app, R.raw.google_maps_dark_mode);
                mMap.setMapStyle(style);
            }

            // Called only after the map exists, because the granted branch turns on the location
            // layer of mMap.
            CheckAccessFineLocationPermission();

            // Any map type other than normal in the filters is shown as hybrid.
            mMap.setMapType(vf.getMapType() == GoogleMap.MAP_TYPE_NORMAL ?
                    GoogleMap.MAP_TYPE_NORMAL : GoogleMap.MAP_TYPE_HYBRID);
            ArrayList<VehicleResponse> vehicles = app.getVehicles();
            if (vehicles != null) {
                // Setup RecyclerView.
                for (VehicleResponse vehicle : vehicles) {
                    // Vehicles need a state, must be in the displayed set and must have a non-zero
                    // latitude; those that pass are added to vehiclesOnMap in application order,
                    // which fixes the first card positions.
                    VehicleLastKnownStateResponse stateResponse = vehicle.getLastKnownState();
                    if (stateResponse != null) {
                        if (!app.getVehicleDisplayedOnMap(vehicle.getId())) {
                            continue;
                        }
                    } else {
                        continue;
                    }
                    if (stateResponse.getLatitude() == 0) {
                        continue;
                    }
                    vehiclesOnMap.add(vehicle);

                    // With controller data the pin is green only when engineOn is TRUE; without it
                    // the ignition flag decides, and a null flag counts as off.
                    boolean vehicleIsOn = vehicle.getLastKnownState().getController() != null
                        ? Boolean.TRUE.equals(vehicle.getLastKnownState().getController().getEngineOn()) : vehicle.getLastKnownState().getIgnitionOn() != null && vehicle.getLastKnownState().getIgnitionOn();
                    addMarker(stateResponse.getLatitude(), stateResponse.getLongitude(), vehicle.getImage(), vehicle.getId(), vehicleIsOn);
                }
                // Dealers start empty and are filled in below if enabled; geofences are copied
                // into a new list, so the adapter's in-place name sort does not touch the
                // application's collection.
                RecyclerViewAdapter rvAdapter = new RecyclerViewAdapter(vehiclesOnMap, new ArrayList<>(), new ArrayList<>(app.getGeofences().values()));
                // After any card tap, every visible card is set to the adapter's single expanded
                // flag, so all cards expand or collapse together.
                rvAdapter.setOnCardClickListener(v -> {
                    for (int i = 0; i < rvCards.getChildCount(); i++) {
                        if (((RecyclerViewAdapter) rvCards.getAdapter()).getIsExpanded()) {
                            ((MapCardView) rvCards.getChildAt(i)).expendDetails();
                        } else {
                            ((MapCardView) rvCards.getChildAt(i)).collapseDetails();
                        }
                    }
                });
                rvCards.setAdapter(rvAdapter);

                if (vehiclesOnMap.size() > 0) {
                    // A stale position, for example 3 after the list shrank to 2 vehicles, is
                    // logged and reset to the first card.
                    if (currentVehicleCardPosition >= vehiclesOnMap.size()) {
                        Timber.log(Log.INFO, "vehiclesOnMap:%s, currentVehicleCardPosition: %s, totalVehicles:%s",
                                vehiclesOnMap.size(), currentVehicleCardPosition, vehicles.size());
                        Timber.e("IncorrectCurrentVehicleOnMap");
                        currentVehicleCardPosition = 0;
                    }
                    rvCards.scrollToPosition(currentVehicleCardPosition);
                    centerMapToVehicleLocation(vehiclesOnMap.get(currentVehicleCardPosition));

                    if (!vehicleStatusRequested) {
                        vehicleStatusRequested = true;
                        // Sends one locate command for the card in view; later rebuilds, such as
                        // those from point-of-interest updates, skip it.
                        sendLocateCommand();
                    }
                } else if (!app.getGeofences().isEmpty()) {
                    centerMapToGeofence(rvAdapter.getGeofence(0));
                }

                // The vehicles link on a geofence card opens the list of vehicles in that
                // geofence, guarded the same way as the search menu item.
                rvAdapter.setGeofenceVehiclesClickListener((geofenceId) -> {
                    if (!app.getVehicles().isEmpty()) {
                        if (!app.isVehicleDisplayedOnMapListEmpty()) {
                            NavController navController = NavHostFragment.findNavController(this);
                            NavDirections action = TrackFragmentDirections.showVehiclesInGeofence(geofenceId);
                            navController.navigate(action);
                        }
                    }
                });
            }

            // When geofences are hidden their cards are removed; nothing needs erasing from the
            // map, which was just cleared.
            if (vf.getShowGeofences()) {
                setupGeofencesOnMap();
            } else {
                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
                if (adapter != null) {
                    adapter.setGeofences(new ArrayList<>());
                    adapter.notifyDataSetChanged();
                }
            }

            if (vf.getShowDealers()) {
                // Dealers are deduplicated by contact email, ignoring case; two vehicles whose
                // dealers share an email give one marker and one card.
                List<DealerResponse> dealerList = new ArrayList<>();
                for (VehicleResponse vehicle : vehicles) {
                    if (vehicle.getDealer() != null) {
                        boolean dealerAlreadyInList = false;
                        for (DealerResponse dealer : dealerList) {
                            if (dealer.getContactEmail().equalsIgnoreCase(vehicle.getDealer().getContactEmail())) {
                                dealerAlreadyInList = true;
                            }
                        }
                        if (!dealerAlreadyInList) {
                            dealerList.add(vehicle.getDealer());
                        }
                    }
                }
                // The cards get the dealer list at once, while the markers appear only once
                // geocoding returns.
                placeDealersMarkers(dealerList);
                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
                if (adapter != null) {
                    adapter.setDealers(dealerList);
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }

    private void placeDealersMarkers(List<DealerResponse> dealers) {
        // Geocodes each dealer's address, city, state and postal code joined by spaces,
        // asynchronously, and adds a dealer-icon marker once a position comes back.
        for (DealerResponse dealer : dealers) {
            if (mMap != null) {
                String address = dealer.getAddress() + " " +
                        dealer.getCity() + " " +
                        dealer.getState() + " " +
                        dealer.getPostalCode();
                GeocodingTask geocodingTask = new GeocodingTask(latLng -> {
                    try {
                        // The callback can arrive after the view or map is gone, so both are
                        // checked again before mMap is used.
                        if (isDestroyed() || mMap == null) {
                            return;
                        }
                        // Dealers without a business name get no marker, since the name is the tag
                        // that cards use to find it.
                        if (dealer.getBusinessName() == null) {
                            return;
                        }
                        // The geocoded position is stored on the dealer object, which is what
                        // centerMapToDealer later reads.
                        dealer.setPosition(latLng);
                        if (dealer.getPosition() != null) {
                            Marker currentMarker = mMap.addMarker(
                                    new MarkerOptions().position(dealer.getPosition())
                                            .icon(Utils.bitmapDescriptorFromVector(app,
                                                    R.drawable.ic_dealer)));
                            currentMarker.setTag(dealer.getBusinessName());
                            mapMarkers.add(currentMarker);
                        }
                    } catch (Exception e) {
                        Timber.e(e);
                    }
                });
                geocodingTask.execute(address, getContext());
            }
        }
    }

    private void addMarker(Double latitude, Double longitude, String url, String id, boolean vehicleIsOn) {
        // Picks a green pin when the vehicle is on and a gray one otherwise; the same image also
        // serves as Picasso's error image.
        int pinImage = vehicleIsOn ? R.drawable.ic_pin_green : R.drawable.ic_pin_gray;
        final int errorImage = pinImage;

        if (latitude == null) {
            // Null coordinates become 0.0, which puts the pin at 0,0 and skips the image load
            // below.
            latitude = 0.0;
        }

        if (longitude == null) {
            longitude = 0.0;
        }

        LatLng latLng = new LatLng(latitude, longitude);
        ImageView pin = new ImageView(getContext());
        // The marker is created before any image request, so the vehicle has a pin even if its
        // image never loads; the success callbacks then replace its icon.
        createMapMarker(latLng, pin, id, errorImage);
        // A zero latitude or longitude, or a vehicle without an image, still gets a pin but never
        // loads the remote image (Picasso refuses an empty path).
        if (latLng.latitude != 0.0 && latLng.longitude != 0.0 && !url.isEmpty()) {
            app.picasso
                    .load(url)
                    .error(errorImage)
                    .into(pin, new Callback() {
                        @Override
                        public void onSuccess() {
                            // Same id, so createMapMarker finds the existing marker and updates
                            // its icon and position instead of adding a second one.
                            createMapMarker(latLng, pin, id, errorImage);
                        }

                        @Override
                        public void onError(Exception e) {
                            // Retry with the image address parsed as a Uri
                            Uri uri = Uri.parse(url);
                            // If this second attempt also fails, nothing more happens and the
                            // marker from the first createMapMarker call stays.
                            app.picasso
                                    .load(uri)
                                    .error(errorImage)
                                    .into(pin, new Callback() {
                                        @Override
                                        public void onSuccess() {
                                            createMapMarker(latLng, pin, id, errorImage);
                                        }

                                        @Override
                                        public void onError(Exception e) {

                                        }
                                    });
                        }
                    });
        }
    }

    private void createMapMarker(LatLng latLng, ImageView pin, String id, int errorImage) {
        Context context = getContext();
        // Returns without drawing once the fragment is detached or the map is gone, for instance
        // when an image load finishes late.
        if (context == null || mMap == null) {
            return;
        }

        BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(MapUtils.createMapsMarker(context, pin, errorImage));

        // Find existing marker.
        Marker currentMarker = null;
        // Matches markers by tag; if several shared the id, the last one in the list would be
        // reused.
        for (Marker marker : mapMarkers) {
            if (marker.getTag() != null && marker.getTag().equals(id)) {
                currentMarker = marker;
            }
        }

        // A new marker starts at z-index 1, the level the center methods drop unselected markers
        // to.
        if (currentMarker == null) {
            // Place new marker.
            currentMarker = mMap.addMarker(new MarkerOptions()
                    .position(latLng)
                    .icon(bitmapDescriptor)
                    .zIndex(1));
            currentMarker.setTag(id);
            mapMarkers.add(currentMarker);
        } else {
            // Update markers position with new one.
            currentMarker.setPosition(latLng);
            currentMarker.setIcon(bitmapDescriptor);
        }
    }

    private void setupGeofencesOnMap() {
        // Draws cached geofences, or starts fetching them page by page when none are cached;
        // apiResponse calls back here on the UI thread once the last page has been stored.
        if (!app.getGeofences().isEmpty()) {
            // Checked only on the cached path, so a destroyed fragment neither draws nor touches
            // the adapter.
            if (isDestroyed() || mMap == null) {
                return;
            }

            try {
                for (GeofenceResponse geofence : app.getGeofences().values()) {
                    placeGeofenceOnMap(geofence);
                }

                // Each geofence's vehicle count is recomputed from the application's vehicles so
                // its card can show it.
                for (GeofenceResponse geofence : app.getGeofences().values()) {
                    int vehiclesInGeofence = GeofenceUtils.getVehiclesInGeofence(geofence.getId(), app.getVehicles()).size();
                    geofence.setVehiclesInGeofence(vehiclesInGeofence);
                }

                RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
                if (adapter != null) {
                    adapter.setGeofences(new ArrayList<>(app.getGeofences().values()));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception exception) {
                Timber.e(exception);
            }
        } else {
            // The first page is requested at offset 0; apiResponse asks for the following pages
            // while the reply has a next value.
            ApiService.ApiGetGeofences geofencesApi = ApiService.create(ApiService.ApiGetGeofences.class);
            QueryParametersImpl geofencesQueryParameters = new QueryParametersImpl(0, 0);
            ApiCallTask geofensesTask = new ApiCallTask(geofencesApi, this, null, geofencesQueryParameters, null, null, null);
            geofensesTask.execute();

            // The progress bar stays visible until apiResponse receives the last page.
            if (!isDestroyed()) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void placeGeofenceOnMap(GeofenceResponse geofence) {
        // Draws one geofence according to its type; only points of interest become markers, so
        // only they can be raised by centerMapToGeofence or matched by marker taps.
        GeofenceType geofenceType = GeofenceType.getType(geofence);
        List<LatLng> points = GeofenceUtils.getPointsFromGeofence(geofence);

        switch (geofenceType) {
            case RECTANGLE: case POLYGON:
                geofenceHelper.addGeofenceToMap(geofenceType, points, 0.0, mMap, false);
                break;
            case CIRCLE:
                // The stored radius is multiplied by 1609.34 before drawing; a radius of 2 becomes
                // 3218.68.
                double partialRadius = geofence.getRadius() * 1609.34;
                geofenceHelper.addGeofenceToMap(geofenceType, points, partialRadius, mMap, false);
                break;
            case POI:
                BitmapDescriptor bitmap = Utils.bitmapDescriptorFromVector(requireContext(), R.drawable.ic_geofence_pin_large_blue);
                // The marker sits on the geofence's first point and is tagged with the id as a
                // string, which getPosition and centerMapToGeofence match.
                Marker currentMarker = mMap.addMarker(new MarkerOptions()
                    .position(points.get(0))
                    .icon(bitmap));
                if (currentMarker != null) {
                    currentMarker.setTag(geofence.getId().toString());
                    mapMarkers.add(currentMarker);
                }
                break;
        }
    }

    @Override
    public void apiResponse(Response response) {
        // Dispatches on the body type: a CommandResponse updates the vehicle and its pin, and a
        // GeofenceListResponse stores a page and may request the next one. Any other body, or an
        // unsuccessful reply, shows the locate-failed toast.
        if (response.isSuccessful() && response.body() != null) {
            if (response.body() instanceof CommandResponse) {
                CommandResponse commandResponse = (CommandResponse) response.body();
                // The vehicle is found by the device key echoed in the reply, not by the card
                // currently in view.
                String vehicleIdentifier = commandResponse.getDeviceKey();
                // The spinner stops before the checks below, so a reply for an unknown vehicle
                // still restores the refresh icon.
                cancelProgressAnimation();
                //Parse response to use class properties saved
                CommandParsedResponse commandParsedResponse = commandResponse.getParsed();

                VehicleResponse vehicle = app.getVehicleByDeviceKey(vehicleIdentifier);
                if (vehicle == null) {
                    return;
                }
                if (vehicle.getLastKnownState() == null) {
                    return;
                }
                // Only fields present in the parsed reply overwrite the cached state; absent
                // fields keep their earlier values.
                if (commandParsedResponse.getTimestamp() != null) {
                    vehicle.getLastKnownState().setTimestamp(commandParsedResponse.getTimestamp());
                }
                if (commandParsedResponse.getLatitude() != null) {
                    vehicle.getLastKnownState().setLatitude(commandParsedResponse.getLatitude());
                }
                if (commandParsedResponse.getLongitude() != null) {
                    vehicle.getLastKnownState().setLongitude(commandParsedResponse.getLongitude());
                }
                if (commandParsedResponse.getController() != null) {
                    vehicle.getLastKnownState().setController(commandParsedResponse.getController());
                }
                // A non-null hardwired mode in the reply is stored when the vehicle has a
                // hardwired configuration.
                if (commandParsedResponse.getHardwiredMode() != null && vehicle.getHardwiredConfiguration() != null) {
                    vehicle.getHardwiredConfiguration().setHardwiredMode(commandParsedResponse.getHardwiredMode());
                    vehicle.getHardwiredConfiguration().setPoc1Configuration(commandParsedResponse.getHardwiredOutput());
                }
                if (commandParsedResponse.getSpeed() != null) {
                    vehicle.getLastKnownState().setSpeed(commandParsedResponse.getSpeed());
                }

                // The cached state above is updated even after the fragment is destroyed; the view
                // work below runs only while it is alive.
                if (!isDestroyed()) {
                    if (rvCards.getAdapter() != null) {
                        rvCards.getAdapter().notifyDataSetChanged();
                    }
                    VehicleLastKnownStateResponse lastKnownState = vehicle.getLastKnownState();
                    // In hardwired mode the pin color follows the ignition flag; otherwise it
                    // follows the controller's engineOn, with nulls counting as off.
                    boolean isHardwiredMode = vehicle.getHardwiredConfiguration() != null &&
                        vehicle.getHardwiredConfiguration().getHardwiredMode() != null &&
                        vehicle.getHardwiredConfiguration().getHardwiredMode();
                    boolean vehicleIsOn = false;
                    if (lastKnownState != null) {
                        boolean vehicleIsOnProduction = lastKnownState.getController() != null && lastKnownState.getController().getEngineOn() != null && lastKnownState.getController().getEngineOn();
                        if (isHardwiredMode) {
                            if (lastKnownState.getIgnitionOn() != null && lastKnownState.getIgnitionOn()) {
                                vehicleIsOn = true;
                            }
                        } else {
                            vehicleIsOn = vehicleIsOnProduction;
                        }
                        // addMarker finds the existing pin by vehicle id and moves it to the new
                        // coordinates.
                        addMarker(vehicle.getLastKnownState().getLatitude(), vehicle.getLastKnownState().getLongitude(), vehicle.getImage(), vehicle.getId(), vehicleIsOn);
                    }
                    // The camera then follows this vehicle, even if another card is in view.
                    centerMapToVehicleLocation(vehicle);
                }

            } else if (response.body() instanceof GeofenceListResponse) {
                GeofenceListResponse geofenceListResponse = (GeofenceListResponse) response.body();
                if (geofenceListResponse.getResults() != null) {
                    List<GeofenceResponse> geofences = geofenceListResponse.getResults();
                    for (GeofenceResponse geofence : geofences) {
                        // Each result goes into the application's geofence collection as pages
                        // arrive.
                        app.addGeofence(geofence);
                    }
                }

                // A non-null next value means more pages: offsets run 0, 30, 60 and so on, and
                // each reply comes back here.
                if (geofenceListResponse.getNext() != null) {
                    // There are more geofences to fetch.
                    geofenceQueryOffset += 30;

                    ApiService.ApiGetGeofences geofencesApi = ApiService.create(ApiService.ApiGetGeofences.class);
                    QueryParametersImpl geofencesQueryParameters = new QueryParametersImpl(0, geofenceQueryOffset);
                    ApiCallTask geofensesTask = new ApiCallTask(geofencesApi, this, null, geofencesQueryParameters, null, null, null);
                    geofensesTask.execute();
                } else {
                    if (!isDestroyed()) {
                        progressBar.setVisibility(View.GONE);
                    }

                    // Drawing is posted to the UI thread, and the cache is saved only when
                    // geofences were received; an empty result just hides the progress bar.
                    if (!app.getGeofences().isEmpty()) {
                        Utils.runOnUiThread(this::setupGeofencesOnMap);

                        // Save geofences to cache.
                        app.saveGeofenceCache();
                    }
                }
            } else {
                // Any other successful body type is reported as a failed locate command.
                if (getContext() != null) {
                    String message = getResources().getString(R.string.xwasnotsuccessfulpleasetryagain)
                            .replaceAll("\\{0\\}", getResources().getString(R.string.locate_command));
                    Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
                }
                cancelProgressAnimation();
            }
        } else {
            if (getContext() != null) {
                String message = getResources().getString(R.string.xwasnotsuccessfulpleasetryagain)
                        .replaceAll("\\{0\\}", getResources().getString(R.string.locate_command));
                Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
            }
            cancelProgressAnimation();
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        // Stops the spinner before choosing between logout and a retry dialog.
        cancelProgressAnimation();
        // The failure code is compared, ignoring case, with a fixed message; a match logs the user
        // out instead of offering a retry.
        if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
            // Incorrect credentials
            app.logOut();
        } else {
            // Show modal dialog.
            try {
                // The retry dialog is shown only to a live activity; its retry callback restarts
                // the spinner for the repeated call.
                if (null != getActivity() && !getActivity().isFinishing()) {
                    app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url,
                            (dialog, tryAgainAttemptsLeft) -> startProgressAnimation())
                            .show();
                }
            } catch (NullPointerException e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String detail) {
        cancelProgressAnimation();
        // Reporting of the detailed failure is left to the application.
        app.apiFailureWithDetail(response, detail);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A PointOfInterestUpdatedObserver notification rebuilds the whole map and card list;
        // notifications from other observables are ignored.
        if (o instanceof PointOfInterestUpdatedObserver) {
            setUpMapIfNeeded();
        }
    }

    /**
     * Stores each fling target in currentVehicleCardPosition and centers the map on what that card
     * shows; the refresh button is faded in only for vehicle cards.
     */
    private class CustomSnapHelper extends PagerSnapHelper {
        @Override
        public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
            currentVehicleCardPosition = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
            RecyclerViewAdapter adapter = (RecyclerViewAdapter) rvCards.getAdapter();
            if (currentVehicleCardPosition < vehiclesOnMap.size()) {
                fabRefreshLocation.animate().alpha(1);
                centerMapToVehicleLocation(vehiclesOnMap.get(currentVehicleCardPosition));
            } else if (adapter.geofences.size() > currentVehicleCardPosition - vehiclesOnMap.size()) {
                fabRefreshLocation.animate().alpha(0);
                GeofenceResponse geofence = adapter.getGeofence(currentVehicleCardPosition - vehiclesOnMap.size());
                if (geofence != null) {
                    centerMapToGeofence(geofence);
                }
            } else {
                fabRefreshLocation.animate().alpha(0);
                // getDealer returns null past the end, which leaves the camera where it is.
                DealerResponse dealer = adapter.getDealer(currentVehicleCardPosition - vehiclesOnMap.size() - adapter.geofences.size());
                if (dealer != null) {
                    centerMapToDealer(dealer);
                }
            }
            // The target from PagerSnapHelper is returned unchanged, so snapping itself behaves as
            // in the base class.
            return currentVehicleCardPosition;
        }
    }

    /**
     * Shows three card types in one list: vehicles first, then geofences sorted by name, then
     * dealers. The vehicle list is held by reference, so changes to it appear after a notify.
     */
    public static class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.RecyclerViewHolder> {
        private final int TYPE_VEHICLE = 0;
        private final int TYPE_GEOFENCE = 1;
        private final int TYPE_DEALER = 2;
        private final List<VehicleResponse> vehicles;
        private List<GeofenceResponse> geofences;
        private List<DealerResponse> dealers;
        private GeofenceVehiclesClickListener listener;
        /**
         * One flag for all cards, set by the last card tapped; the fragment's click listener and
         * the attach listener make every card follow it.
         */
        private boolean mvCardViewsExpanded = false;
        private View.OnClickListener cardClickListener;

        public RecyclerViewAdapter(List<VehicleResponse> vehicles, List<DealerResponse> dealers, List<GeofenceResponse> geofences) {
            // Sorts the caller's list in place by name; the fragment passes it a fresh copy.
            Collections.sort(geofences, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));

            this.vehicles = vehicles;
            this.geofences = geofences;
            this.dealers = dealers;
        }

        public void setGeofences(List<GeofenceResponse> geofences) {
            // Also sorts in place; callers must notify afterwards, as the fragment does after each
            // call.
            Collections.sort(geofences, (lhs, rhs) -> lhs.getName().compareTo(rhs.getName()));
            this.geofences = geofences;
        }

        public GeofenceResponse getGeofence(int position) {
            // Returns null for an index past the end of the list.
            if (geofences.size() > position) {
                return geofences.get(position);
            }
            return null;
        }

        public DealerResponse getDealer(int position) {
            if (dealers.size() > position) {
                return dealers.get(position);
            }
            return null;
        }

        /**
         * Searches vehicles by id, geofences by id string and dealers by business name, adding the
         * sizes of the groups before each. With 3 vehicles and 2 geofences the first dealer is
         * position 5; an unknown id gives 0, the first card.
         */
        public int getPosition(String id) {
            for (int i = 0; i < vehicles.size(); i++) {
                if (vehicles.get(i).getId().equals(id)) {
                    return i;
                }
            }
            for (int i = 0; i < geofences.size(); i++) {
                if (geofences.get(i).getId().toString().equals(id)) {
                    return vehicles.size() + i;
                }
            }
            for (int i = 0; i < dealers.size(); i++) {
                if (dealers.get(i).getBusinessName().equals(id)) {
                    return vehicles.size() + geofences.size() + i;
                }
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // Ranges follow the card order: [0, v) vehicles, [v, v+g) geofences, and everything
            // after that dealers.
            if (position < vehicles.size()) {
                return TYPE_VEHICLE;
            } else if (position >= vehicles.size() && position < vehicles.size() + geofences.size()) {
                return TYPE_GEOFENCE;
            } else {
                return TYPE_DEALER;
            }
        }

        @Override
        public RecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            MapCardView cardView;
            if (viewType == TYPE_VEHICLE) {
                cardView = new MapVehicleCardView(parent.getContext());
            } else if (viewType == TYPE_GEOFENCE) {
                cardView = new MapGeofenceCardView(parent.getContext());
            } else {
                cardView = new MapDealerCardView(parent.getContext());
            }
            return new RecyclerViewAdapter.RecyclerViewHolder(cardView);
        }

        @Override
        public void onBindViewHolder(RecyclerViewHolder holder, int position) {
            if (holder.getItemViewType() == TYPE_VEHICLE) {
                ((MapVehicleCardView) holder.cardView).setVehicle(vehicles.get(position));
            } else if (holder.getItemViewType() == TYPE_GEOFENCE) {
                // geofencePosition is captured at bind time, so the vehicles link reports the id
                // of the geofence bound here.
                int geofencePosition = position - vehicles.size();
                ((MapGeofenceCardView) holder.cardView).setGeofence(geofences.get(geofencePosition));
                ((MapGeofenceCardView) holder.cardView).setOnVehiclesClickListener(v -> {
                    if (listener != null) {
                        listener.onGeofenceVehiclesClicked(geofences.get(geofencePosition).getId());
                    }
                });
            } else {
                int dealerPosition = position - vehicles.size() - geofences.size();
                ((MapDealerCardView) holder.cardView).setDealer(dealers.get(dealerPosition));
            }
            // Toggles this card and records the new state in the shared flag before calling the
            // fragment's listener, which then syncs every visible card.
            holder.cardView.setOnClickListener(view -> {
                if (holder.cardView.detailsVisible()) {
                    holder.cardView.collapseDetails();
                    mvCardViewsExpanded = false;
                } else {
                    holder.cardView.expendDetails();
                    mvCardViewsExpanded = true;
                }
                if (this.cardClickListener != null) {
                    this.cardClickListener.onClick(view);
                }
            });
            // When a card is attached, for example scrolled into view, the card click listener
            // runs so the new card takes on the shared expanded state.
            final View.OnAttachStateChangeListener attachStateChangeListener = new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    if(null != cardClickListener) {
                        cardClickListener.onClick(v);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            };
            // Recycled holders are bound again, so the previous attach listener is removed first,
            // leaving one per card view.
            if (holder.attachStateChangeListener != null) {
                holder.cardView.removeOnAttachStateChangeListener(holder.attachStateChangeListener);
            }
            holder.attachStateChangeListener = attachStateChangeListener;
            holder.cardView.addOnAttachStateChangeListener(attachStateChangeListener);
        }

        @Override
        public int getItemCount() {
            // Total across the three groups; the position arithmetic in getItemViewType and
            // onBindViewHolder depends on this order.
            return vehicles.size() + geofences.size() + dealers.size();
        }

        public boolean getIsExpanded() {
            return this.mvCardViewsExpanded;
        }

        public void setDealers(List<DealerResponse> dealers) {
            this.dealers = dealers;
        }

        public void setGeofenceVehiclesClickListener(GeofenceVehiclesClickListener listener) {
            this.listener = listener;
        }

        public void setOnCardClickListener(View.OnClickListener listener) {
            this.cardClickListener = listener;
        }

        /**
         * Keeps the card view and the attach listener from its last bind, so onBindViewHolder can
         * remove that listener when the holder is bound again.
         */
        public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
            public MapCardView cardView;
            public View.OnAttachStateChangeListener attachStateChangeListener;

            public RecyclerViewHolder(MapCardView v) {
                super(v);
                cardView = v;
                // Each card takes the full width of the list, with the item decoration's spacing
                // at its sides.
                RecyclerView.LayoutParams layoutParams = new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT
                );
                cardView.setLayoutParams(layoutParams);
            }
        }

        /**
         * Receives the geofence id when the vehicles link on a geofence card is tapped.
         */
        interface GeofenceVehiclesClickListener {
            void onGeofenceVehiclesClicked(int geofenceId);
        }
    }
}
