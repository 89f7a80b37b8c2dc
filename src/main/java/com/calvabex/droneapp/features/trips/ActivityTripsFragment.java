/*
 * Shows one vehicle's trips for the current trip filter: a header with the vehicle's photo, name,
 * year/make/model, a date-range label and totals, above an expandable list of trips. onViewCreated
 * picks the vehicle and, if its pricing plan enables trip reporting, reuses trips cached on it or
 * fetches them. Each fetch, from there or from swipe-to-refresh, shows the spinner; a successful
 * response is cached on that vehicle and on the app's stored copy, and redraws the list only while
 * the view lives and that vehicle is still the one shown. Tapping a trip navigates to its detail
 * screen.
 */
package com.calvabex.droneapp.features.trips;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.ApiHelpers.GetTripsPathParameters;
import com.calvabex.droneapp.ApiHelpers.GetTripsQueryParameters;
import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.features.activity.ActivityFragmentDirections;
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource;
import com.calvabex.droneapp.models.ActivityFilter;
import com.calvabex.droneapp.models.TripsResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;
import java.util.TimeZone;

import retrofit2.Response;

import timber.log.Timber;

public class ActivityTripsFragment extends DroneMobileFragment {

    private ExpandableListView elv_trips_list_view;

    private TripsView view_activity_trips_view;
    private TextView tv_activity_trips_date_range;
    private CircleImageView iv_activity_trips_vehicle_profile;
    private TextView tv_activity_trips_vehicle_name;
    private TextView tv_activity_trips_vehicle_make_model;

    private TripsListViewAdapter tripsListViewAdapter;
    /**
     * Inflated on its own and handed to the adapter; the date, vehicle and totals views are looked
     * up inside this header, not in the fragment layout.
     */
    private View vehicleTripsHeader;

    /**
     * Vehicle whose trips are shown; chosen once in onViewCreated, then reused by swipe refresh
     * and to decide whether a late response still belongs on screen.
     */
    private VehicleResponse selectedVehicle;
    /**
     * Trip filter read once per view; its vehicle ids pick the vehicle, and its date fields set
     * both the query range and the header label.
     */
    private ActivityFilter tripFilters;

    private TextView tv_home_trips_unsupported_message;

    private DroneMobileApplication app;
    private SwipeRefreshLayout swipeRefreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_trips_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        app = (DroneMobileApplication) getActivity().getApplication();

        ActivityFiltersDataSource activityFiltersDataSource = new ActivityFiltersDataSource();
        tripFilters = activityFiltersDataSource.getTripsFilter();

        tv_home_trips_unsupported_message = (TextView) v.findViewById(R.id.tv_home_trips_unsupported_message);
        // Returning true consumes every touch on the unsupported message, so taps are not
        // dispatched past it while it is shown.
        tv_home_trips_unsupported_message.setOnTouchListener((view, motionEvent) -> true);

        swipeRefreshLayout = v.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.backgroundColor1);
        swipeRefreshLayout.setOnRefreshListener(swipeRefreshListener);

        // Inflated with no parent because it is given to the adapter rather than added to this
        // fragment's layout.
        vehicleTripsHeader = getLayoutInflater().inflate(R.layout.activity_trips_fragment_trips_header, null);
        tv_activity_trips_date_range = vehicleTripsHeader.findViewById(R.id.tv_activity_trips_date_range);
        iv_activity_trips_vehicle_profile = vehicleTripsHeader.findViewById(R.id.iv_activity_trips_vehicle_profile);
        tv_activity_trips_vehicle_name = vehicleTripsHeader.findViewById(R.id.tv_activity_trips_vehicle_name);
        tv_activity_trips_vehicle_make_model = vehicleTripsHeader.findViewById(R.id.tv_activity_trips_vehicle_make_model);

        view_activity_trips_view = vehicleTripsHeader.findViewById(R.id.view_activity_trips_view);

        elv_trips_list_view = (ExpandableListView) v.findViewById(R.id.elv_trips_list_view);
        elv_trips_list_view.setNestedScrollingEnabled(true);

        tripsListViewAdapter = new TripsListViewAdapter(getActivity(), vehicleTripsHeader);
        elv_trips_list_view.setAdapter(tripsListViewAdapter);

        // The stored string must equal "true" exactly to turn miles on; null or any other value
        // calls setMilesUnit(false).
        String milesUnitPref = AppPreferences.getInstance().getPreferenceString(117);
        if (Objects.equals(milesUnitPref, "true"))
            view_activity_trips_view.setMilesUnit(true);
        else
            view_activity_trips_view.setMilesUnit(false);

        int firstSelectedVehicleId;
        // The filter's first vehicle id wins; if the list is empty or the app finds no vehicle for
        // that id, the app's selected vehicle is used instead.
        if (!tripFilters.getVehicleIds().isEmpty()) {
            firstSelectedVehicleId = tripFilters.getVehicleIds().get(0);
            selectedVehicle = app.getVehicleById(firstSelectedVehicleId);
        }

        if (selectedVehicle == null)
            selectedVehicle = app.getSelectedVehicle();

        // Trips are shown only when a pricing plan exists and enables trip reporting; otherwise
        // just the unsupported message becomes visible and no request is made.
        if (selectedVehicle.getPricingPlan() != null && selectedVehicle.getPricingPlan().getTripReporting()) {
            tv_home_trips_unsupported_message.setVisibility(View.GONE);
            updateDateRangeView();
            updateVehicleInfo(selectedVehicle);
            // Trips cached on the vehicle by an earlier response are reused without a network
            // call; only a vehicle with no cached trips triggers loadTrips.
            if (selectedVehicle.getTrips() == null) {
                loadTrips(selectedVehicle);
            } else {
                updateTripsList(selectedVehicle);
            }
        } else {
            tv_home_trips_unsupported_message.setVisibility(View.VISIBLE);
        }
    }

    private SwipeRefreshLayout.OnRefreshListener swipeRefreshListener = this::_swipeRefreshFilteredDevices;

    /**
     * Swipe refresh always refetches, ignoring any cached trips, for the vehicle chosen in
     * onViewCreated.
     */
    private void _swipeRefreshFilteredDevices() {
        loadTrips(selectedVehicle);
    }

    /**
     * Loading is skipped for a null or empty image URL, leaving the view's current drawable; a
     * failed load shows the default vehicle icon.
     */
    private void updateVehicleInfo(VehicleResponse vehicle) {
        if (!TextUtils.isEmpty(vehicle.getImage())) {
            app.picasso.load(vehicle.getImage())
                    .error(R.drawable.ic_vehicle_default)
                    .into(iv_activity_trips_vehicle_profile);
        }
        tv_activity_trips_vehicle_name.setText(vehicle.getVehicleName());

        //Set year make model string. Show '--' if any of year, make or model is not present or in unusable format
        final String year = vehicle.getVehicleYear() == null ? "--" : String.valueOf(vehicle.getVehicleYear());
        // The literal text "null" in any letter case counts as missing; for example year 2019,
        // make "NULL" and model "X" display as "2019 -- X".
        final String make = (vehicle.getVehicleMake() == null || vehicle.getVehicleMake().equalsIgnoreCase("null")) ? "--" : vehicle.getVehicleMake();
        final String model = (vehicle.getVehicleModel() == null || vehicle.getVehicleModel().equalsIgnoreCase("null")) ? "--" : vehicle.getVehicleModel();
        tv_activity_trips_vehicle_make_model.setText(String.format("%s %s %s", year, make, model));
    }

    /**
     * Three states: no response or no array clears both totals and list; an empty array shows zero
     * totals and an empty list; otherwise totals and groups are filled from the response.
     */
    private void updateTripsList(VehicleResponse vehicle) {
        TripsResponse tripsResponse = vehicle.getTrips();

        if (tripsResponse == null || tripsResponse.getTrips() == null) {
            view_activity_trips_view.clear();
            tripsListViewAdapter.clear();
        } else if (tripsResponse.getTrips().length == 0) {
            view_activity_trips_view.setValues(0, 0, 0, 0);
            tripsListViewAdapter.clear();
        } else {
            setTripsListView(tripsResponse, vehicle);
        }
        // Runs after every branch so the list redraws once the adapter's data has changed.
        tripsListViewAdapter.notifyDataSetChanged();
    }

    private void loadTrips(VehicleResponse vehicle) {
        // The spinner is turned off again in apiResponse and apiFailureWithDetail.
        swipeRefreshLayout.setRefreshing(true);
        Pair<Date, Date> dates = getDateQueryParam(tripFilters);

        String startTime = DateTimeUtils.formatTimeForServer(dates.first.getTime());
        String endTime = DateTimeUtils.formatTimeForServer(dates.second.getTime());

        // The path carries the vehicle's device key; the query carries the range start and end,
        // formatted by DateTimeUtils for the server.
        final GetTripsPathParameters getTripsPathParameters = new GetTripsPathParameters(vehicle.getDeviceKey());
        final GetTripsQueryParameters getTripsQueryParameters = new GetTripsQueryParameters(startTime, endTime);
        final ApiService.ApiGetTrips callHandler = (ApiService.ApiGetTrips) ApiService.create(ApiService.ApiGetTrips.class);
        // The callback is built with the vehicle and reads it back through getVehicle, so the
        // response is applied to the vehicle this request was made for.
        new ApiCallTask(callHandler, new TripsApiCallback(vehicle) {
            @Override
            public void apiResponse(Response response) {
                swipeRefreshLayout.setRefreshing(false);
                handleTripsResponse(response, getVehicle());
            }

            @Override
            public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
                boolean didHandle = false;
                // After reinitializing the AWS client, didHandle stays false so the try-again
                // dialog is still offered; rejected credentials log the user out with no dialog.
                if (failureCode.equalsIgnoreCase("FAILED_AWS_NOT_INITIALIZED")) {
                    didHandle = false;
                    app.initializeAwsMobileClient();
                } else if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
                    app.logOut();
                    didHandle = true;
                }

                try {
                    // The dialog needs a live activity, so it is skipped when the fragment has
                    // none or its activity is finishing; it receives this callback and the
                    // original path, query, body, content type and URL.
                    if (!didHandle && getActivity() != null && !getActivity().isFinishing()) {
                        app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url, (dialog, which) -> {}).show();
                    }
                } catch (NullPointerException e) {
                    Timber.e(e);
                }
            }

            @Override
            public void apiFailureWithDetail(Response response, String failureDetail) {
                swipeRefreshLayout.setRefreshing(false);
                app.apiFailureWithDetail(response, failureDetail);
            }
        }, getTripsPathParameters, getTripsQueryParameters, null, null, null).execute();
    }

    /**
     * Uses the filter's explicit start and end only when both are set; otherwise builds a range of
     * N local days ending today, where N is the filter's duration or 7 when that is null.
     */
    private Pair<Date, Date> getDateQueryParam(ActivityFilter filters) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        Date startDate;
        Date endDate;
        if (filters.getDateRangeStart() == null || filters.getDateRangeEnd() == null) {
            int rangeInDays;
            if (filters.getDateRangeDuration() == null)
                rangeInDays = 7;
            else
                rangeInDays = filters.getDateRangeDuration();
            // Today counts as one of the N days, so the start moves back N-1 days: with the
            // default 7, the start is 6 days ago at 00:00:00 and the end is today at 23:59:59.
            rangeInDays--;

            calendar.add(Calendar.DAY_OF_MONTH, -rangeInDays);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            startDate = calendar.getTime();
            calendarEnd.set(Calendar.HOUR_OF_DAY, 23);
            calendarEnd.set(Calendar.MINUTE, 59);
            calendarEnd.set(Calendar.SECOND, 59);
            endDate = calendarEnd.getTime();
        } else {
            startDate = filters.getDateRangeStart();
            endDate = filters.getDateRangeEnd();
        }
        return new Pair<>(startDate, endDate);
    }

    /**
     * Totals are passed in the order trip miles, trip count, speed-violation count, idle time.
     */
    private void setTripsListView(TripsResponse tripsResponse, VehicleResponse vehicle) {
        view_activity_trips_view.setValues(
                tripsResponse.getTripMiles(),
                tripsResponse.getTrips().length,
                tripsResponse.getSpeedViolationsCounter(),
                tripsResponse.getIdleTime());
        tripsListViewAdapter.setTrips(tripsResponse.getTrips());

        // Each call sets these listeners again, replacing the earlier ones, and the click handler
        // captures the vehicle passed in here.
        elv_trips_list_view.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            TripsResponse.Trip trip = (TripsResponse.Trip) elv_trips_list_view.getExpandableListAdapter().getChild(groupPosition, childPosition);

            ActivityFragmentDirections.ShowTripDetails showTripDetails = ActivityFragmentDirections.showTripDetails();
            showTripDetails.setTripId(trip.id);
            // The vehicle id string is parsed to an int for the navigation argument, and the trip
            // date is the one the adapter reports for the tapped group.
            showTripDetails.setVehicleId(Integer.parseInt(vehicle.getId()));
            showTripDetails.setTripDate(((TripsListViewAdapter) elv_trips_list_view.getExpandableListAdapter()).getTripDate(groupPosition));


            NavController navController = NavHostFragment.findNavController(this);
            navController.navigate(showTripDetails);
            // Returning false reports the child click as not consumed to the list.
            return false;
        });

        // Expand and collapse events are mirrored into the adapter by group position.
        elv_trips_list_view.setOnGroupExpandListener(groupPosition ->
                ((TripsListViewAdapter) elv_trips_list_view.getExpandableListAdapter()).setGroupExpand(groupPosition));

        elv_trips_list_view.setOnGroupCollapseListener(groupPosition ->
                ((TripsListViewAdapter) elv_trips_list_view.getExpandableListAdapter()).setGroupCollapse(groupPosition));
    }

    /**
     * Opens AlertDialogActivity with a title and body resolved from string resources; a null
     * context does nothing, and FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not an
     * activity.
     */
    public static void DisplayError(Context ctx, int messageTitle, int messageBody) {
        if (ctx != null) {
            Intent alertDialogActivty = new Intent(ctx, AlertDialogActivity.class);
            alertDialogActivty.putExtra("dialogTitle", ctx.getString(messageTitle));
            alertDialogActivty.putExtra("dialogBody", ctx.getString(messageBody));
            alertDialogActivty.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ctx.startActivity(alertDialogActivty);
        }
    }

    /**
     * A failed response or a null body changes nothing; a body of another type only logs an error.
     */
    private void handleTripsResponse(Response response, VehicleResponse vehicle) {
        if (response.isSuccessful() && response.body() != null) {
            if (response.body() instanceof TripsResponse) {
                TripsResponse tripsResponse = (TripsResponse) response.body();

                if (vehicle != null) {
                    // The result is cached on the vehicle even if the view is gone, so a later
                    // onViewCreated that gets this same object reuses it instead of fetching.
                    vehicle.setTrips(tripsResponse);
                    try {
                        if (!isDestroyed()) {
                            // The list redraws only while the view is alive and the response's
                            // vehicle matches the shown one by id, compared ignoring case.
                            if (selectedVehicle != null && selectedVehicle.getId().equalsIgnoreCase(vehicle.getId())) {
                                this.updateTripsList(vehicle);
                            }
                        }

                        // The app's stored copy gets the same trips, since it may be a different
                        // object from the vehicle passed in; any exception in this block, such as
                        // an id that will not parse, is logged and swallowed.
                        VehicleResponse storedVehicle = app.getVehicleById(Integer.parseInt(vehicle.getId()));
                        if (storedVehicle != null) {
                            storedVehicle.setTrips(tripsResponse);
                        }
                    } catch (Exception ex) {
                        Timber.e(ex);
                    }
                }
            } else {
                Timber.e("Trips response incorrect type");
            }
        }
    }

    private void updateDateRangeView() {
        Pair<Date, Date> dates = getDateQueryParam(tripFilters);
        Date startDate = dates.first;
        Date endDate = dates.second;

        // Day numbers are counted in local time, since the range is built from local day bounds.
        final TimeZone zone = TimeZone.getDefault();
        final long startDay = DateTimeUtils.millisToDays(startDate.getTime() + zone.getOffset(startDate.getTime()));
        final long endDay = DateTimeUtils.millisToDays(endDate.getTime() + zone.getOffset(endDate.getTime()));

        final long now = System.currentTimeMillis();
        final long today = DateTimeUtils.millisToDays(now + zone.getOffset(now));
        // A range ending on today's day number gets a "Last N days" label counting both end days;
        // other ranges show both dates as MM/dd/yy.
        if (endDay == today) {
            // With the default filter the start day is 6 before today and the end day is today, so
            // the label reads "Last 7 days"; an explicit range of three days ending today reads
            // "Last 3 days".
            final String text = String.format("Last %d days", (endDay - startDay + 1));
            tv_activity_trips_date_range.setText(text);
        } else {
            final String text = DateTimeUtils.formatDate(startDate, "MM/dd/yy") + " - "
                    + DateTimeUtils.formatDate(endDate, "MM/dd/yy");
            tv_activity_trips_date_range.setText(text);
        }
    }

}
