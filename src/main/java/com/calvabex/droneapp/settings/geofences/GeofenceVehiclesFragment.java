/*
 * Shows the vehicles the geofence being edited applies to, and lets the user toggle an alert rule
 * for each one before going on to the edit screen. The shared edit state comes from a view model
 * scoped to the geofence navigation graph. Toggles written into its alertRules map, and the
 * fetched rule list, therefore carry across the screens of that graph. On first view the fragment
 * pages through every alert rule from the API, 100 at a time, and acts as its own callback. The
 * finished list is cached in the edit state and passed to the access helper, whose callback builds
 * the list adapter.
 */
package com.calvabex.droneapp.settings.geofences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.base.DroneMobileFragment;
import com.calvabex.droneapp.databinding.GeofenceVehiclesFragmentBinding;
import com.calvabex.droneapp.models.AlertRuleListResponse;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.settings.geofences.helpers.GeofenceVehicleAccessHelper;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class GeofenceVehiclesFragment extends DroneMobileFragment implements AsyncTaskCallback {
    private GeofenceEdit geofenceEdit;
    private DroneMobileApplication app;
    private GeofenceVehicleAccessHelper vehicleAccessHelper;
    /**
     * The paging fields live on the fragment instance, not on the view, so offset, flag and
     * accumulated rules carry over when only the view is recreated.
     */
    private int alertOffset = 0;
    private int alertLimit = 100;
    private boolean alertRulesLoading = false;
    private List<AlertRuleResponse> alertRules = new ArrayList<>();
    private GeofenceVehiclesFragmentBinding view;
    private GeofenceViewModel viewModel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        app = (DroneMobileApplication) requireActivity().getApplication();
        view = GeofenceVehiclesFragmentBinding.inflate(inflater);
        view.toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());
        geofenceEdit = getGeofenceViewModel().geofenceEdit;
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireContext());
        view.rvGeofenceVehicles.setLayoutManager(layoutManager);
        view.rvGeofenceVehicles.addItemDecoration(new DividerItemDecoration(view.getRoot().getContext(), layoutManager.getOrientation()));
        // Next and Skip navigate the same way and never set geofenceId, so the edit screen
        // receives -1 for it.
        view.btnNext.setOnClickListener(v -> Navigation.findNavController(v).navigate(GeofenceVehiclesFragmentDirections.actionGeofenceVehiclesFragmentToGeofenceEditFragment()));
        view.btnSkip.setOnClickListener(v -> Navigation.findNavController(v).navigate(GeofenceVehiclesFragmentDirections.actionGeofenceVehiclesFragmentToGeofenceEditFragment()));

        // The last argument is the helper's callback: each list it produces replaces the adapter,
        // and every toggle in that adapter goes straight into the shared alertRules map, keyed by
        // the vehicle entry.
        vehicleAccessHelper = new GeofenceVehicleAccessHelper(
                geofenceEdit.type,
                geofenceEdit.alertRules,
                app.getVehicles(),
                app.getGeofences().values(),
                list -> view.rvGeofenceVehicles.setAdapter(new GeofenceVehicleAccessAdapter(list, geofenceEdit.type, (geofenceVehicles, alertRuleToggle) -> geofenceEdit.alertRules.put(geofenceVehicles, alertRuleToggle)))
        );

        if (geofenceEdit.alertRuleResponseList == null) {
            // A paging chain still running from an earlier view keeps going and delivers here.
            if (alertRulesLoading) {
                view.progressBar.setVisibility(View.VISIBLE);
            } else {
                loadAlertRules(alertLimit, alertOffset);
            }
        } else {
            // The rules were already fetched during this edit flow, so the cached list is reused
            // and no request is made.
            vehicleAccessHelper.setAlerts(-1, geofenceEdit.alertRuleResponseList);
        }

        if (geofenceEdit.type == GeofenceType.POI) {
            view.tvGeofenceAssignVehiclesDescription.setText(R.string.geofence_poi_assign_vehicles_desc);
        }
        return view.getRoot();
    }

    private void loadAlertRules(int alertLimit, int alertOffset) {
        // The flag is set before the request fires, so a view recreated meanwhile waits for this
        // chain instead of starting a second one.
        alertRulesLoading = true;
        view.progressBar.setVisibility(View.VISIBLE);
        ApiService.ApiGetAlertRules getAlertRules = ApiService.create(ApiService.ApiGetAlertRules.class);
        QueryGetAlertRuleParameters alertRuleParams = new QueryGetAlertRuleParameters(alertLimit, alertOffset, null);
        new ApiCallTask(getAlertRules, this, null, alertRuleParams, null, null, null).execute();
    }

    @Override
    public void apiResponse(Response response) {
        // The spinner is hidden even when another page follows, and loadAlertRules then shows it
        // again.
        hideProgress();
        alertRulesLoading = false;
        // A body of any other type clears the flag without caching anything, so a later view
        // creation requests again.
        if (response.body() != null && response.body() instanceof AlertRuleListResponse) {
            AlertRuleListResponse rulesResponse = (AlertRuleListResponse) response.body();
            alertRules.addAll(rulesResponse.getResults());

            // A further page exists only when next is non-null, is not the text "null" and is not
            // empty. With a limit of 100 the requested offsets run 0, 100, 200 until a page
            // reports no next link.
            if (rulesResponse.getNext() != null && !rulesResponse.getNext().equalsIgnoreCase("null") && !rulesResponse.getNext().isEmpty()) {
                alertOffset += alertLimit;
                loadAlertRules(alertLimit, alertOffset);
            } else {
                // Caching in the shared edit state is what lets later views skip the network path.
                geofenceEdit.alertRuleResponseList = alertRules;
                vehicleAccessHelper.setAlerts(-1, alertRules);
            }
        }
    }

    private void hideProgress() {
        // Responses can arrive after teardown, so the binding is touched only when isDestroyed
        // reports false.
        if (!isDestroyed()) {
            view.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String errorResponse) {
        hideProgress();
        alertRulesLoading = false;
        // A credentials error, matched ignoring case, logs the user out instead of offering a
        // retry.
        if (errorResponse.equalsIgnoreCase("incorrect authentication credentials.")) {
            app.logOut();
        } else {
            try {
                if (getActivity() != null && !getActivity().isFinishing()) {
                    // The retry dialog gets the original request parts and this fragment. Its
                    // listener marks loading again and shows the spinner only while the fragment
                    // is attached.
                    app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url, (dialog, id) -> {
                        alertRulesLoading = true;
                        if (isAdded()) {
                            view.progressBar.setVisibility(View.VISIBLE);
                        }
                    }).show();
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String errorResponse) {
        hideProgress();
        alertRulesLoading = false;
        app.apiFailureWithDetail(response, errorResponse);
    }

    private GeofenceViewModel getGeofenceViewModel() {
        // Created once and scoped to the nav_geofences back stack entry, so every screen in that
        // graph shares one GeofenceViewModel and its geofenceEdit.
        if (viewModel == null) {
            NavBackStackEntry navBackStackEntry = NavHostFragment.findNavController(this).getBackStackEntry(R.id.nav_geofences);
            viewModel = new ViewModelProvider(navBackStackEntry).get(GeofenceViewModel.class);
        }
        return viewModel;
    }
}
