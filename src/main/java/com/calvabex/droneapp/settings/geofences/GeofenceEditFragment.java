/*
 * Shows one geofence on a static map and lets the user rename it, change per-vehicle alert access,
 * and create, save or delete it through the server API. The editing state lives in a GeofenceEdit
 * held by a view model scoped to the geofences navigation graph, so it outlives this fragment
 * while that graph is on the back stack, and alert rules already fetched are not requested again
 * when the view is recreated. Each request is an ApiCallTask that reports to apiResponse or to one
 * of the two failure callbacks, and apiResponse tells results apart by response body type. A
 * create or update is followed by per-vehicle alert rule requests that run one at a time from a
 * queue, each response starting the next. Only after the last one is the cache saved, a success
 * alert shown and navigation run 2 seconds later. The geofence is drawn once the map has loaded
 * and the edit state is filled, whichever happens last.
 */
package com.calvabex.droneapp.settings.geofences;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse;
import com.calvabex.droneapp.ApiHelpers.CreateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.CreateGeofenceBody;
import com.calvabex.droneapp.ApiHelpers.DeleteGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateGeofenceBody;
import com.calvabex.droneapp.ApiHelpers.UpdateGeofencePathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.ImageLoader;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.GeofenceEditFragmentBinding;
import com.calvabex.droneapp.models.AlertRuleListResponse;
import com.calvabex.droneapp.models.AlertRuleParametersRequest;
import com.calvabex.droneapp.models.AlertRuleRequest;
import com.calvabex.droneapp.models.AlertRuleRequestBody;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.AlertType;
import com.calvabex.droneapp.models.GeofenceListResponse;
import com.calvabex.droneapp.models.GeofenceRequest;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceHelper;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceUtils;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceVehicleAccessHelper;
import com.calvabex.droneapp.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import retrofit2.Response;

import timber.log.Timber;

public class GeofenceEditFragment extends DroneMobileFragment implements OnMapReadyCallback, AsyncTaskCallback {
    /**
     * Geofence id from the navigation arguments, or -1 when creating. A positive value decides in
     * isOpenedFromHome where navigation goes after success, and apiResponse matches it to pick the
     * reloaded geofence out of the list.
     */
    private int editedGeofenceId = -1;
    /**
     * Paging state for alert rule loading: apiResponse grows the offset by alertLimit per page,
     * e.g. 0, 100, 200, until the server reports no next page.
     */
    private int alertOffset = 0;
    private int alertLimit = 100;

    private GeofenceEditFragmentBinding view;
    private GoogleMap googleMap;
    private DroneMobileApplication app;
    private GeofenceHelper geofenceHelper;
    /**
     * Collects alert rules across pages; it is handed to geofenceEdit only when the last page
     * arrives.
     */
    private List<AlertRuleResponse> alertRules = new ArrayList<>();
    /**
     * Both flags gate drawing: the geofence is drawn once per map, either from the map-loaded
     * callback or from showSelectedGeofenceParameters if the map has already loaded. Resetting
     * geofenceAddedToMap forces a redraw.
     */
    private boolean geofenceAddedToMap = false;
    private boolean mapLoaded = false;
    /**
     * Pending alert rule create and update calls, run one at a time; apiResponse polls the next as
     * each finishes, and whether the queue is empty decides if the progress overlay is hidden.
     */
    private Queue<ApiCallTask> alertRuleApiCallTasks = new LinkedList<>();

    /**
     * Edit state taken from the shared view model in onCreate; every request body and view field
     * is read from it.
     */
    private GeofenceEdit geofenceEdit;
    private GeofenceVehicleAccessHelper vehicleAccessHelper;
    private GeofenceViewModel viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = ((DroneMobileApplication) getActivity().getApplication());
        // Must be set before the arguments are handled, because showGeofence writes into this
        // object.
        geofenceEdit = getGeofenceViewModel().geofenceEdit;
        GeofenceEditFragmentArgs args = GeofenceEditFragmentArgs.fromBundle(getArguments());
        // A positive id means editing an existing geofence; otherwise geofenceEdit keeps whatever
        // it already holds and the screen confirms a new one.
        if (args.getGeofenceId() > 0) {
            // Editing an existing geofence
            geofenceEdit.editMode = true;
            editedGeofenceId = args.getGeofenceId();
            GeofenceResponse geofenceResponse = app.getGeofenceById(editedGeofenceId);
            // When the geofence is not in the app cache, loadGeofences fetches it, and apiResponse
            // fills the edit state and refreshes the views once it arrives.
            if (geofenceResponse == null) {
                // Need to load it first
                loadGeofences();
            } else {
                // Can just show it
                showGeofence(geofenceResponse);
            }
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set up views
        view = GeofenceEditFragmentBinding.inflate(inflater);

        view.toolbar.setNavigationOnClickListener((v) -> NavHostFragment.findNavController(this).navigateUp());

        // MapView needs its own onCreate before use, and the lifecycle overrides below forward the
        // remaining callbacks. getMapAsync calls onMapReady later, so no drawing happens here.
        view.mapView.onCreate(new Bundle());
        view.mapView.setClickable(false);
        view.mapView.getMapAsync(this);
        // Fills the views from geofenceEdit now; when onCreate had to load the geofence,
        // apiResponse calls this again after the data arrives.
        showSelectedGeofenceParameters();

        if (geofenceEdit.editMode) {
            view.toolbar.setTitle(R.string.geofence_edit_title);
            view.btnSave.setVisibility(View.VISIBLE);
            view.btnDelete.setVisibility(View.VISIBLE);
            view.btnCreate.setVisibility(View.GONE);
        } else {
            view.toolbar.setTitle(R.string.geofence_confirm_title);
            view.btnSave.setVisibility(View.GONE);
            view.btnDelete.setVisibility(View.GONE);
            view.btnCreate.setVisibility(View.VISIBLE);
        }

        view.ivGeofenceAddressEdit.setOnClickListener(v -> {
            GeofenceEditFragmentDirections.ActionEditGeofenceAddress action = GeofenceEditFragmentDirections.actionEditGeofenceAddress();
            // Each edit screen reached from here is told whether it edits a new geofence, which is
            // the inverse of editMode.
            action.setEditNewGeofence(!geofenceEdit.editMode);
            Navigation.findNavController(v).navigate(action);
        });
        view.ivGeofenceTypeEdit.setOnClickListener(v -> {
            GeofenceEditFragmentDirections.ActionEditGeofenceType action = GeofenceEditFragmentDirections.actionEditGeofenceType();
            action.setEditNewGeofence(!geofenceEdit.editMode);
            Navigation.findNavController(v).navigate(action);
        });
        view.ivGeofenceImageEdit.setOnClickListener(v -> {
            GeofenceEditFragmentDirections.ActionEditGeofenceImage action = GeofenceEditFragmentDirections.actionEditGeofenceImage();
            action.setEditNewGeofence(!geofenceEdit.editMode);
            Navigation.findNavController(v).navigate(action);
        });
        view.btnCreate.setOnClickListener(v -> {
            // An invalid name leaves the button enabled so the user can correct it.
            if (isGeofenceNameValid(GeofenceEditFragment.this.view.tietGeofenceName.getText().toString().trim())) {
                createGeofence();
                // Disabled only after a valid name has started the request; apiFailure and
                // apiFailureWithDetail enable it again.
                GeofenceEditFragment.this.view.btnCreate.setEnabled(false);
            }
        });
        view.btnDelete.setOnClickListener(v -> {
            // Both buttons are disabled so no save can start during deletion; the failure
            // callbacks turn them back on.
            deleteGeofence();
            GeofenceEditFragment.this.view.btnDelete.setEnabled(false);
            GeofenceEditFragment.this.view.btnSave.setEnabled(false);
        });
        view.btnSave.setOnClickListener(v -> {
            // saveGeofence returns false for an invalid name or when no stored geofence is being
            // edited, and in that case the buttons stay usable.
            if (saveGeofence()) {
                // Don't allow this to be clicked again while saving
                GeofenceEditFragment.this.view.btnSave.setEnabled(false);
                GeofenceEditFragment.this.view.btnDelete.setEnabled(false);
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        view.rvGeofenceVehicles.setLayoutManager(layoutManager);
        view.rvGeofenceVehicles.addItemDecoration(new DividerItemDecoration(
                view.getRoot().getContext(), layoutManager.getOrientation()));

        // Load the alert rules from the server unless they are already known
        if (geofenceEdit.alertRuleResponseList == null) {
            // Starts at offset 0 with limit 100; apiResponse keeps requesting further pages until
            // none are left.
            loadAlertRules(alertLimit, alertOffset);
        }

        initMenu(view.toolbar);
        // Checking on every edit shows or clears the name error at once; the returned result is
        // ignored here.
        view.tietGeofenceName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                isGeofenceNameValid(s.toString().trim());
            }
        });
        return view.getRoot();
    }

    private void initMenu(Toolbar toolbar) {
        if (geofenceEdit.editMode) {
            // The save menu item exists only in edit mode, but the listener is set either way.
            // Saving from the menu does not disable the buttons, unlike btnSave's handler.
            toolbar.inflateMenu(R.menu.save);
        }
        toolbar.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == R.id.action_save) {
                saveGeofence();
                return true;
            }
            return false;
        });
    }

    @Override
    public void onMapReady(@NonNull GoogleMap map) {
        this.googleMap = map;
        geofenceHelper = new GeofenceHelper(requireContext());
        // The map is a static preview: all gestures are off, and the view was made non-clickable.
        map.getUiSettings().setAllGesturesEnabled(false);
        if (Utils.isDarkModeOn(requireContext())) {
            map.setMapStyle(MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.google_maps_dark_mode));
        }

        // A new map has nothing drawn on it, so both flags are reset and drawing waits for the
        // map-loaded callback.
        geofenceAddedToMap = false;
        mapLoaded = false;
        map.setOnMapLoadedCallback(() -> {
            showGeofenceOnMap();
            mapLoaded = true;
        });
    }

    /**
     * Returns true only for a non-empty name made of ASCII letters, digits and spaces, and sets or
     * clears the field error along the way. Callers trim first, so "  " fails as required, "Home
     * 2" passes, and "Café" fails the format check because é is outside a-z.
     */
    private boolean isGeofenceNameValid(String name) {
        if (name.length() > 0) {
            // Must only contain alphanumeric characters and spaces
            if (name.matches("[a-zA-Z0-9 ]+")) {
                view.tilGeofenceName.setError(null);
                return true;
            } else {
                view.tilGeofenceName.setError(getString(R.string.geofence_name_format_error));
            }
        } else {
            view.tilGeofenceName.setError(getString(R.string.required_field));
        }
        return false;
    }

    private void showSelectedGeofenceParameters() {
        view.tietGeofenceName.setText(geofenceEdit.name);
        view.tvGeofenceAddress.setText(geofenceEdit.fullAddress);
        if (geofenceEdit.imagePath != null) {
            ImageLoader.INSTANCE.load(geofenceEdit.imagePath.toString(), view.ivGeofenceImage);
        }

        // Pre-populate list of geofence access settings for every vehicle under the user
        vehicleAccessHelper = new GeofenceVehicleAccessHelper(geofenceEdit.type, geofenceEdit.alertRules,
                app.getVehicles(), app.getGeofences().values(), list ->
                view.rvGeofenceVehicles.setAdapter(new GeofenceVehicleAccessAdapter(list,
                        geofenceEdit.type,
                        (vehicleId, geofenceRuleType) -> {
                            // Record the vehicle access change
                            geofenceEdit.alertRules.put(vehicleId, geofenceRuleType);
                        }))
        );
        if (geofenceEdit.alertRuleResponseList != null) {
            // Applies alert rules fetched earlier right away when the view is recreated; otherwise
            // apiResponse applies them once the last page loads.
            vehicleAccessHelper.setAlerts(-1, geofenceEdit.alertRuleResponseList);
        }

        // Load geofence on the map
        if (mapLoaded) {
            showGeofenceOnMap();
        }
    }

    /**
     * Copies a server geofence into the edit state. It sets no views, so callers refresh the UI
     * separately.
     */
    private void showGeofence(GeofenceResponse geofence) {
        geofenceEdit.id = geofence.getId();
        geofenceEdit.name = geofence.getName();
        geofenceEdit.editMode = true;
        geofenceEdit.position = GeofenceHelper.getGeofenceCenter(geofence);
        geofenceEdit.fullAddress = formatAddress(geofence);
        geofenceEdit.address = geofence.getAddress();
        geofenceEdit.city = geofence.getCity();
        geofenceEdit.state = geofence.getState();
        geofenceEdit.postalCode = geofence.getPostalCode();
        // The server radius is in miles and the edit state holds meters, e.g. 0.5 mi becomes
        // 804.67 m; createGeofence and saveGeofence divide by the same factor.
        geofenceEdit.radius = geofence.getRadius() * 1609.34;
        geofenceEdit.imagePath = Uri.parse(geofence.getImage());
        geofenceEdit.points = GeofenceUtils.getPointsFromGeofence(geofence);
        geofenceEdit.type = GeofenceType.getType(geofence);
    }

    private void showGeofenceOnMap() {
        // The flag makes repeated calls do nothing until it is reset; clear removes any earlier
        // overlay before the single geofence is added.
        if (!geofenceAddedToMap) {
            googleMap.clear();
            geofenceHelper.addGeofenceToMap(geofenceEdit.type, geofenceEdit.points, geofenceEdit.radius, googleMap, true);
            geofenceAddedToMap = true;
        }
    }

    /**
     * Builds a create request from geofenceEdit using the trimmed name from the field; the result
     * arrives in apiResponse as a GeofenceResponse.
     */
    private void createGeofence() {
        showProgress();
        geofenceEdit.name = view.tietGeofenceName.getText().toString().trim();
        GeofenceRequest geofenceRequest = new GeofenceRequest();
        geofenceRequest.setName(geofenceEdit.name);
        geofenceRequest.setType(geofenceEdit.type.code);
        geofenceRequest.setAddress(geofenceEdit.address);
        geofenceRequest.setCity(geofenceEdit.city);
        geofenceRequest.setState(geofenceEdit.state);
        geofenceRequest.setPostalCode(geofenceEdit.postalCode);
        geofenceRequest.setCoordinates(GeofenceUtils.convertCoordinatesForServer(geofenceEdit.type, geofenceEdit.points));
        // A negative radius is left out of the request; otherwise meters become miles, e.g. 804.67
        // m becomes 0.5.
        if (geofenceEdit.radius >= 0) {
            // Convert radius to miles to send to server
            geofenceRequest.setRadius((float) (geofenceEdit.radius / 1609.34));
        }
        // Only a positive image id is sent; otherwise the image field stays unset.
        if (geofenceEdit.imageId > 0) {
            geofenceRequest.setImage(geofenceEdit.imageId);
        }
        final ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiCreateGeofence.class), this, null, null,
                new CreateGeofenceBody(geofenceRequest), null, null);
        task.execute();
    }

    /**
     * Sends an update only for a stored geofence in edit mode, and returns whether a request was
     * started so the save button knows whether to disable itself.
     */
    private boolean saveGeofence() {
        String name = view.tietGeofenceName.getText().toString().trim();
        if (!isGeofenceNameValid(name)) {
            return false;
        }
        if (geofenceEdit.editMode && geofenceEdit.id > 0) {
            Utils.hideKeyboard(getActivity());
            showProgress();
            geofenceEdit.name = name;
            GeofenceRequest geofenceRequest = new GeofenceRequest();
            geofenceRequest.setName(geofenceEdit.name);
            geofenceRequest.setType(geofenceEdit.type.code);
            if (geofenceEdit.radius >= 0) {
                // Convert radius to miles to send to server
                geofenceRequest.setRadius((float) (geofenceEdit.radius / 1609.34));
            }
            if (geofenceEdit.imageId > 0) {
                geofenceRequest.setImage(geofenceEdit.imageId);
            }
            geofenceRequest.setAddress(geofenceEdit.address);
            geofenceRequest.setCity(geofenceEdit.city);
            geofenceRequest.setState(geofenceEdit.state);
            geofenceRequest.setPostalCode(geofenceEdit.postalCode);
            geofenceRequest.setCoordinates(GeofenceUtils.convertCoordinatesForServer(geofenceEdit.type, geofenceEdit.points));
            ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiUpdateGeofence.class),
                    this, new UpdateGeofencePathParameters(geofenceEdit.id), null,
                    new UpdateGeofenceBody(geofenceRequest), null, null);
            task.execute();
            return true;
        }
        return false;
    }

    /**
     * The progress overlay is shown before the edit-mode check. apiResponse recognizes a
     * successful delete by an empty body with code 204.
     */
    private void deleteGeofence() {
        showProgress();
        if (geofenceEdit.editMode && geofenceEdit.id > 0) {
            DeleteGeofencePathParameters pathParameters = new DeleteGeofencePathParameters(geofenceEdit.id);
            final ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiDeleteGeofence.class), this,
                    pathParameters, null, null, null, null);
            // The request is sent only when the path parameters report a non-null geofence id.
            if (pathParameters.getGeofenceId() != null) {
                task.execute();
            }
        }
    }

    /**
     * Joins the non-null parts, e.g. "1 Main St", "Springfield", "IL", "62701" gives "1 Main
     * St\nSpringfield, IL 62701". trim removes trailing whitespace, such as the space after a
     * state with no postal code, and all parts null gives an empty string.
     */
    private String formatAddress(GeofenceResponse geofence) {
        String address = "";
        if (geofence.getAddress() != null) {
            address = geofence.getAddress() + "\n";
        }
        if (geofence.getCity() != null) {
            address += geofence.getCity() + ", ";
        }
        if (geofence.getState() != null) {
            address += geofence.getState() + " ";
        }
        if (geofence.getPostalCode() != null) {
            address += geofence.getPostalCode();
        }
        return address.trim();
    }

    /**
     * Keeps only geofence alert rules (type compared ignoring case) that point at the edited
     * geofence, mapping vehicle id to rule type; a later rule for the same vehicle overwrites an
     * earlier one.
     */
    private Map<Integer, Integer> getAlertRulesFromResponse(List<AlertRuleResponse> alertRuleResponses) {
        Map<Integer, Integer> alerts = new HashMap<>();
        for (AlertRuleResponse alert : alertRuleResponses) {
            if (alert.getType().equalsIgnoreCase("geofences")) {
                int vehicleId = alert.getVehicleId();
                if (alert.getParameters().getGeofenceId() == geofenceEdit.id) {
                    alerts.put(vehicleId, alert.getParameters().getGeofenceRuleType());
                }
            }
        }
        return alerts;
    }

    /**
     * Copies the cached image onto the selected vehicle's first current geofence when that is this
     * geofence. It relies on apiResponse having cached the response just before the call.
     */
    private void updateVehicleGeofenceImage() {
        // Update the image of the selected vehicle's current geofence
        GeofenceResponse geofence = app.getGeofenceById(geofenceEdit.id);
        VehicleResponse vehicle = app.getSelectedVehicle();
        if (vehicle.getCurrentGeofences() != null && vehicle.getCurrentGeofences().length > 0
                && vehicle.getCurrentGeofences()[0].getId() == geofenceEdit.id) {
            vehicle.getCurrentGeofences()[0].setImage(geofence.getImage());
        }
    }

    /**
     * Removes every entry with the given id from the selected vehicle's current geofences and
     * saves the vehicle cache; a vehicle with no current geofences is left untouched.
     */
    private void clearVehicleGeofenceImage(int geofenceId) {
        VehicleResponse vehicle = app.getSelectedVehicle();
        if (vehicle.getCurrentGeofences() != null && vehicle.getCurrentGeofences().length > 0) {
            List<GeofenceResponse> geofences = new ArrayList<>();
            for (GeofenceResponse geofence : vehicle.getCurrentGeofences()) {
                if (geofence.getId() != geofenceId) {
                    geofences.add(geofence);
                }
            }
            vehicle.setCurrentGeofences(geofences.toArray(new GeofenceResponse[0]));
            app.saveVehiclesCache();
        }
    }

    /**
     * Returns the id of the first alert rule whose type contains "geofences" and that matches this
     * vehicle and geofence, or -1 when none matches or geofenceEdit.id is negative. It walks
     * alertRuleResponseList, so that list must be loaded before the call.
     */
    private int getAlertRuleIdForVehicle(int vehicleId) {
        int id = -1;
        if (geofenceEdit.id < 0) {
            return id;
        }
        for (AlertRuleResponse alert : geofenceEdit.alertRuleResponseList) {
            if (alert.getType().contains("geofences") && alert.getVehicleId() == vehicleId
                    && alert.getParameters().getGeofenceId() == geofenceEdit.id) {
                id = alert.getId();
                break;
            }
        }

        return id;
    }

    /**
     * Turns each vehicle's chosen access into one alert rule request that points at geofenceId,
     * the id taken from the server response.
     */
    private void updateAlertRules(int geofenceId) {
        Map<Integer, Integer> alertRuleMap = geofenceEdit.alertRules;
        for (int vehicleId : alertRuleMap.keySet()) {
            Integer accessType = alertRuleMap.get(vehicleId);
            AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
            alertRuleParametersRequest.setGeofenceId(geofenceId);
            alertRuleParametersRequest.setGeofenceRuleType(accessType);

            AlertRuleRequest alertRuleRequest = new AlertRuleRequest();
            alertRuleRequest.setType("geofences");
            // Access type 0 is sent as a disabled rule with rule type 3 instead of 0; every other
            // value is sent enabled, exactly as chosen.
            if (accessType == 0) {
                alertRuleRequest.setEnabled(false);
                alertRuleParametersRequest.setGeofenceRuleType(3);
            } else {
                alertRuleRequest.setEnabled(true);
            }
            alertRuleRequest.setVehicleId(vehicleId);
            alertRuleRequest.setAlertTypeValues(Collections.singletonList(AlertType.PUSH.getValue()));
            alertRuleRequest.setParameters(alertRuleParametersRequest);
            // A positive id means the vehicle already has a rule for this geofence, so that rule
            // is updated instead of a new one being created.
            int alertId = getAlertRuleIdForVehicle(vehicleId);
            if (alertId > 0) {
                // The alert for this geofence already exists, update it
                alertRuleRequest.setAlertId(alertId);
                alertRuleRequest.setCreateAlert(false);
                alertRuleRequest.setUpdateAlert(true);

                alertRuleApiCallTasks.add(createUpdateGeofenceAlertRuleApiCallTask(alertRuleRequest));
            } else {
                // A new geofence alert, create it
                alertRuleRequest.setCreateAlert(true);
                alertRuleRequest.setUpdateAlert(false);

                alertRuleApiCallTasks.add(createCreateGeofenceAlertRuleApiCallTask(alertRuleRequest));
            }
        }
        // Only the first task starts here; apiResponse starts each next one after the previous
        // succeeds, so the requests never overlap. E.g. with two vehicles, two tasks are queued:
        // one runs now and the second runs after the first response.
        if (!alertRuleApiCallTasks.isEmpty()) {
            ApiCallTask task = alertRuleApiCallTasks.poll();
            task.execute();
        }
    }

    /**
     * Fetches one page of up to 100 geofences at offset 0; apiResponse caches them and shows the
     * edited one if it is among them.
     */
    private void loadGeofences() {
        showProgress();
        final ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiGetGeofences.class),
                this, null, new QueryParametersImpl(
                100, 0), null, null, null);
        task.execute();
    }

    private void loadAlertRules(int limit, int offset) {
        showProgress();
        final ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiGetAlertRules.class),
                this, null, new QueryGetAlertRuleParameters(limit, offset, null),
                null, null, null);
        task.execute();
    }

    /**
     * Shows the progress overlay when the task is built, not when it runs; the queue decides when
     * it runs.
     */
    private ApiCallTask createCreateGeofenceAlertRuleApiCallTask(AlertRuleRequest alertRuleRequest) {
        showProgress();
        final ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiCreateAlertRule.class),
                 this, null, null,
                new CreateAlertRuleBody(new AlertRuleRequestBody(alertRuleRequest)), null, null);
        return task;
    }

    private ApiCallTask createUpdateGeofenceAlertRuleApiCallTask(AlertRuleRequest alertRuleRequest) {
        showProgress();
        final ApiCallTask task = new ApiCallTask(ApiService.create(ApiService.ApiUpdateAlertRule.class),
                this, new UpdateAlertRulePathParameters(alertRuleRequest.getAlertId()),
                null, new UpdateAlertRuleBody(new AlertRuleRequestBody(alertRuleRequest)), null, null);
        return task;
    }

    // Handles the responses of all API calls made by this screen
    @Override
    public void apiResponse(Response apiResponse) {
        // The overlay stays up while alert rule tasks remain queued. Tracing two rules: the
        // geofence response arrives with an empty queue and hides it, building the tasks shows it
        // again, the first rule response finds one task left and keeps it up, and the second finds
        // the queue empty and hides it before finishing.
        if (alertRuleApiCallTasks.isEmpty()) {
            hideProgress();
        }
        if (apiResponse.body() != null) {
            // Responses are told apart by body type: geofence list, single geofence, alert rule
            // list, created alert rule and updated alert rule.
            if (apiResponse.body() instanceof GeofenceListResponse) {
                for (GeofenceResponse geofence : ((GeofenceListResponse) apiResponse.body()).getResults()) {
                    // Add the geofence to cache
                    app.addGeofence(geofence);

                    // Every geofence in the page is cached, but only the one navigated to
                    // refreshes the screen, and only while the fragment is alive.
                    if (!isDestroyed() && geofence.getId() == editedGeofenceId) {
                        // The geofence that was navigated to has been reloaded, show it
                        showGeofence(geofence);
                        if (view != null) {
                            // Reset so that showSelectedGeofenceParameters redraws the map with
                            // the newly loaded shape.
                            geofenceAddedToMap = false;
                            showSelectedGeofenceParameters();
                        }
                    }
                }
            } else if (apiResponse.body() instanceof GeofenceResponse) {
                GeofenceResponse geofenceResponse = ((GeofenceResponse) apiResponse.body());
                // New or updated geofence received in response, add or update it to the cache
                app.addGeofence(geofenceResponse);
                app.getPointOfInterestUpdatedObserver().triggerObservers();
                // The selected vehicle's copy of the image is updated only when an image id was
                // chosen.
                if (geofenceEdit.imageId > 0) {
                    updateVehicleGeofenceImage();
                }
                // With no access changes recorded, the save is complete now; otherwise finishing
                // waits for the last alert rule response.
                if (geofenceEdit.alertRules.isEmpty()) {
                    app.saveGeofenceCache();
                    if (!isDestroyed()) {
                        showSaveSuccess();
                        navigateUp();
                    }
                } else {
                    updateAlertRules(geofenceResponse.getId());
                }
            } else if (apiResponse.body() instanceof AlertRuleListResponse) {
                AlertRuleListResponse alertRuleListResponse = (AlertRuleListResponse) apiResponse.body();
                alertRules.addAll(alertRuleListResponse.getResults());

                // The server's next link ends paging when it is null, the text "null" or empty.
                // Otherwise the offset grows by the limit, e.g. from 0 to 100, and the next page
                // is requested.
                if (alertRuleListResponse.getNext() == null || alertRuleListResponse.getNext().equalsIgnoreCase("null") || alertRuleListResponse.getNext().isEmpty()) {
                    // Both the raw list and the derived vehicle-to-rule map are stored in the view
                    // model, so a recreated view skips reloading them.
                    geofenceEdit.alertRuleResponseList = alertRules;
                    geofenceEdit.alertRules = getAlertRulesFromResponse(geofenceEdit.alertRuleResponseList);
                    // If the helper exists, its list is refreshed here; if not,
                    // showSelectedGeofenceParameters applies the stored list when it creates the
                    // helper.
                    if (vehicleAccessHelper != null) {
                        vehicleAccessHelper.setAlertRules(geofenceEdit.alertRules);
                        vehicleAccessHelper.setAlerts(geofenceEdit.id, geofenceEdit.alertRuleResponseList);
                    }
                } else {
                    alertOffset = alertOffset + alertLimit;
                    loadAlertRules(alertLimit, alertOffset);
                }
            } else if (apiResponse.body() instanceof AlertRuleCreateResponse) {
                // Created and updated alert rules are handled the same way: run the next queued
                // task, or, when none is left, save the cache and finish.
                if (!alertRuleApiCallTasks.isEmpty()) {
                    ApiCallTask task = alertRuleApiCallTasks.poll();
                    task.execute();
                } else {
                    app.saveGeofenceCache();
                    if (!isDestroyed()) {
                        showSaveSuccess();
                        navigateUp();
                    }

                }
            } else if (apiResponse.body() instanceof AlertRuleResponse) {
                if (!alertRuleApiCallTasks.isEmpty()) {
                    ApiCallTask task = alertRuleApiCallTasks.poll();
                    task.execute();
                } else {
                    app.saveGeofenceCache();
                    if (!isDestroyed()) {
                        showSaveSuccess();
                        navigateUp();
                    }
                }
            }
        } else if (apiResponse.code() == 204) {
            // Geofence was deleted, remove it from cache
            app.removeGeofenceById(geofenceEdit.id);
            // An empty 204 response is taken as the delete result: observers are notified, the
            // geofence is dropped from the selected vehicle and the geofence cache is saved. Other
            // empty responses are ignored.
            app.getPointOfInterestUpdatedObserver().triggerObservers();
            clearVehicleGeofenceImage(geofenceEdit.id);
            app.saveGeofenceCache();
            if (!isDestroyed()) {
                showRemoveSuccess();
                navigateUp();
            }
        }
    }

    /**
     * Shows the spinner and a blocking view over the screen; both steps are skipped once the
     * fragment is destroyed.
     */
    private void showProgress() {
        if (!isDestroyed()) {
            view.progressBar.setVisibility(View.VISIBLE);
            view.blockingView.setVisibility(View.VISIBLE);
        }
    }

    private void hideProgress() {
        if (!isDestroyed()) {
            view.progressBar.setVisibility(View.GONE);
            view.blockingView.setVisibility(View.GONE);
        }
    }

    private void showSaveSuccess() {
        if (!isDestroyed()) {
            // The wording depends on editMode, so an update and a creation get different titles;
            // both messages include the saved name.
            if (geofenceEdit.editMode) {
                showAlert(getResources().getString(R.string.geofence_saved_description,
                        geofenceEdit.name), getString(R.string.geofence_saved_title), null);
            } else {
                showAlert(getResources().getString(R.string.geofence_created_description,
                        geofenceEdit.name), getString(R.string.geofence_created_title), null);
            }
        }
    }

    private void showRemoveSuccess() {
        if (!isDestroyed()) {
            showAlert(getResources().getString(R.string.geofence_deleted_description,
                    geofenceEdit.name), getString(R.string.geofence_deleted_title), null);
        }
    }

    private void navigateUp() {
        // Navigation runs on the main thread 2000 ms later, after the success alert appears, and
        // checks isDestroyed again because the fragment may be gone by then.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(() -> {
            if (!isDestroyed()) {
                // Return to the previous screen or to the list of geofences
                NavController navController = Navigation.findNavController(view.getRoot());
                // A geofence opened by id goes back one step; a newly created one goes to the
                // geofence list.
                if (isOpenedFromHome()) {
                    navController.navigateUp();
                } else {
                    navController.navigate(GeofenceEditFragmentDirections.actionGeofenceList());
                }
            }
        }, 2000);
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body,
                           String contentType, Object url, String responseMessage) {
        // Every button is enabled again so the user can retry after any failed call.
        hideProgress();
        view.btnCreate.setEnabled(true);
        view.btnSave.setEnabled(true);
        view.btnDelete.setEnabled(true);

        // This exact message, compared ignoring case, ends the session. Any other failure offers a
        // retry dialog that resends the same call with this fragment as callback, shown only while
        // the activity is not finishing.
        if (responseMessage.equalsIgnoreCase("incorrect authentication credentials.")) {
            // Invalid user session, log out
            app.logOut();
        } else {
            try {
                if (getActivity() != null) {
                    if (!getActivity().isFinishing()) {
                        app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url, (dialogInterface, i) -> {
                            // do nothing
                        }).show();
                    }
                }
            } catch (NullPointerException e) {
                // A NullPointerException while building or showing the dialog is logged, not
                // rethrown.
                Timber.e(e);
            }
        }
    }

    @Override
    public void apiFailureWithDetail(Response apiResponse, String detailedMessage) {
        hideProgress();
        view.btnCreate.setEnabled(true);
        view.btnSave.setEnabled(true);
        view.btnDelete.setEnabled(true);

        if (detailedMessage == null || detailedMessage.isEmpty()) {
            // Without a server message, the fallback is chosen by URL: a request URL containing
            // "alert" gets the alert rule error, and all others get the geofence error.
            if (apiResponse.raw().request().url().toString().contains("alert")) {
                detailedMessage = getString(R.string.geofence_alert_create_error);
            } else {
                detailedMessage = getString(R.string.geofence_create_error);
            }
        }
        app.apiFailureWithDetail(apiResponse, detailedMessage);
    }

    @Override
    public void onStart() {
        super.onStart();
        // MapView must receive the host's lifecycle callbacks to render and to release its
        // resources; each override here forwards one.
        view.mapView.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        view.mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        view.mapView.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        view.mapView.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The map is destroyed with the view while the binding field stays set; onCreateView
        // builds a new binding and map.
        view.mapView.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        view.mapView.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        view.mapView.onLowMemory();
    }

    /**
     * Created lazily and scoped to the back stack entry of the nav_geofences graph, so it outlives
     * this fragment while that entry exists; getBackStackEntry throws if the entry is not on the
     * back stack.
     */
    private GeofenceViewModel getGeofenceViewModel() {
        if (viewModel == null) {
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
            viewModel = new ViewModelProvider(navBackStackEntry).get(GeofenceViewModel.class);
        }
        return viewModel;
    }

    private boolean isOpenedFromHome() {
        // True whenever an id above zero came in the arguments; navigateUp uses this to choose its
        // destination.
        return editedGeofenceId > 0;
    }
}
