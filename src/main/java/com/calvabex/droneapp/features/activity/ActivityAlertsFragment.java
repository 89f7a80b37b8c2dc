/*
 * Shows the alert event history for the user's vehicles in a paged, pull-to-refresh list, and
 * opens a detail screen for events that carry a location. Every load goes through buildUrl. It
 * either builds a first-page request from the cached activity filter or returns the next-page URL
 * the server sent back, kept in nextUrl. Each request runs as an ApiCallTask whose result comes
 * back to apiResponse, which stores the page in the application's shared alert history list and
 * rebinds the list view. The later flag, set just before each request, goes along with the stored
 * page. Setting nextUrl to empty restarts from the first page, and "END" stops further paging.
 */
package com.calvabex.droneapp.features.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.ApiHelpers.GetAlertEventUrl;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.enums.LogEventsFilter;
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource;
import com.calvabex.droneapp.models.ActivityFilter;
import com.calvabex.droneapp.models.AlertRuleEventListResponse;
import com.calvabex.droneapp.models.AlertRuleEventResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import retrofit2.Response;

import timber.log.Timber;

/**
 * The fragment is its own AsyncTaskCallback, so every ApiCallTask started here reports back to
 * apiResponse, apiFailure or apiFailureWithDetail on this instance.
 */
public class ActivityAlertsFragment extends DroneMobileFragment implements AsyncTaskCallback {

    private static final String TAG = "ActivityAlertsFragment";

    private DroneMobileApplication app;
    private ListView lv_alerts_list_view;
    private SwipeRefreshLayout swipeRefreshLayout;
    private TextView tv_alerts_no_alerts;
    private AlertsListViewAdapter alertsListViewAdapter;

    private Fragment fragment;

    private static final String dateFormat = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Holds this fragment so the anonymous scroll listener can pass it as the callback; inside
     * that listener, "this" would be the listener itself.
     */
    private AsyncTaskCallback callback;

    private int offset = 0;
    /**
     * Empty, null or the text "null" makes buildUrl build a first-page URL; "END" makes it return
     * an empty string; any other value is requested as-is.
     */
    private String nextUrl = "";
    /**
     * Passed with each result page to app.setAlertsHistoryLogs. Only pull-to-refresh sets it true;
     * the initial load, filter changes and scroll paging set it false.
     */
    private boolean later = true;


    /**
     * Becomes true after the first list response, so the empty-state text appears only once the
     * server has answered, not while the first load is running.
     */
    private boolean alertsReceived = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activityalertsfragment, container, false);

        fragment = this;

        callback = this;

        app = (DroneMobileApplication) getActivity().getApplication();

        // This branch returns before any view field, adapter or listener is set up, which is why
        // filtersUpdated checks alertsListViewAdapter for null.
        if(app.getSelectedVehicle() == null)
        {
            //show the tricker layout to ask the user to login
            view.findViewById(R.id.swipe_container).setVisibility(View.GONE);
            view.findViewById(R.id.ll_activity_alerts_fragment_login).setVisibility(View.VISIBLE);
            return view;
        }

        tv_alerts_no_alerts = view.findViewById(R.id.tv_alerts_no_alerts);

        lv_alerts_list_view = view.findViewById(R.id.lv_alerts_list_view);

        // The adapter reads the application's shared history list directly. Clearing that list in
        // place and then calling notifyDataSetChanged empties the visible rows.
        alertsListViewAdapter = new AlertsListViewAdapter(getActivity(), app.getAlertHistoryLogs());

        lv_alerts_list_view.setAdapter(alertsListViewAdapter);

        swipeRefreshLayout = view.findViewById(R.id.swipe_container);
        swipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
        // Set the background color:
        swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.backgroundColor1);
        // A refresh resets nextUrl so that buildUrl starts again from page one with the current
        // cached filter. The swipe gesture itself shows the spinner.
        swipeRefreshLayout.setOnRefreshListener(() -> {

            nextUrl = "";

            String urlStr = buildUrl();

            ApiService.ApiGetAlertEvent getAlertEventApi = ApiService.create(ApiService.ApiGetAlertEvent.class);
            later = true;
            GetAlertEventUrl getAlertEventUrl = new GetAlertEventUrl(urlStr);
            if (getAlertEventUrl.getAlertEventUrl() != null) {
                new ApiCallTask(getAlertEventApi, callback, null, null, null, null, getAlertEventUrl).execute();
            }

        });

        lv_alerts_list_view.setOnItemClickListener((parent, itemView, position, id) -> {

            // Only AlertRuleEventResponse rows open details. The vehicle name falls back to ""
            // when getVehicleById finds no vehicle, and the date is formatted with dateFormat.
            if (alertsListViewAdapter.getItem(position) instanceof AlertRuleEventResponse) {
                AlertRuleEventResponse alertRuleEventResponse = (AlertRuleEventResponse) alertsListViewAdapter.getItem(position);

                // A null or zero latitude counts as no location, so tapping the row does nothing.
                if (alertRuleEventResponse != null && alertRuleEventResponse.getLatitude() != null && alertRuleEventResponse.getLatitude() != 0) {
                    ActivityFragmentDirections.OpenActivityEventDetails direction =
                            ActivityFragmentDirections.openActivityEventDetails(-1, -1, alertRuleEventResponse.getVehicleId(),
                                    app.getVehicleById(alertRuleEventResponse.getVehicleId()) != null ? app.getVehicleById(alertRuleEventResponse.getVehicleId()).getVehicleName() : "", alertRuleEventResponse.getMessage(), alertRuleEventResponse.getLatitude().floatValue(), alertRuleEventResponse.getLongitude().floatValue(),
                                    DateTimeUtils.formatDate(alertRuleEventResponse.getCreateDate(), dateFormat));
                    NavHostFragment.findNavController(this).navigate(direction);
                }
            }
        });

        lv_alerts_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // canScrollVertically(1) is false once the list cannot move further down. Paging
                // is skipped while the spinner is showing, which keeps a page request from
                // starting on top of a load that is still running.
                if (!lv_alerts_list_view.canScrollVertically(1)) {
                    if (!swipeRefreshLayout.isRefreshing()) {

                        String urlStr = buildUrl();

                        // buildUrl returns an empty string only when nextUrl is "END", so there is
                        // nothing more to fetch.
                        if (urlStr.isEmpty()) {
                            return;
                        }

                        later = false;

                        ApiService.ApiGetAlertEvent getAlertEventApi = ApiService.create(ApiService.ApiGetAlertEvent.class);
                        GetAlertEventUrl getAlertEventUrl = new GetAlertEventUrl(urlStr);
                        if (getAlertEventUrl.getAlertEventUrl() != null) {
                            swipeRefreshLayout.setRefreshing(true);
                            new ApiCallTask(getAlertEventApi, callback, null, null, null, null, getAlertEventUrl).execute();
                        }
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The first child's top is 0 at the very top of the list and negative once the
                // list has scrolled. Pull-to-refresh is enabled only at the top, so a downward
                // drag mid-list scrolls instead of refreshing. An empty list counts as at the top.
                int topRowVerticalPosition =
                        (view == null || view.getChildCount() == 0) ?
                                0 : lv_alerts_list_view.getChildAt(0).getTop();
                swipeRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }
        });

        // The spinner starts before UpdateUIElements, which turns it off again when it skips the
        // request.
        swipeRefreshLayout.setRefreshing(true);
        UpdateUIElements();

        if (alertsReceived && app.getAlertHistoryLogs().isEmpty()) {
            tv_alerts_no_alerts.setVisibility(View.VISIBLE);
        } else {
            tv_alerts_no_alerts.setVisibility(View.GONE);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    private void UpdateUIElements() {
        // No request is made when the fragment is detached or app.GotHistoryLogs() is true; the
        // list then shows what the shared history already holds.
        if (!isAdded() || getActivity() == null || app.GotHistoryLogs()) {
            swipeRefreshLayout.setRefreshing(false);
            return;
        }

        // Stale rows are cleared before the first page is requested, so they do not show while it
        // loads.
        app.getAlertHistoryLogs().clear();
        alertsListViewAdapter.notifyDataSetChanged();

        nextUrl = "";

        String urlStr = buildUrl();

        later = false;

        ApiService.ApiGetAlertEvent getAlertEventApi = ApiService.create(ApiService.ApiGetAlertEvent.class);
        GetAlertEventUrl getAlertEventUrl = new GetAlertEventUrl(urlStr);
        if (getAlertEventUrl.getAlertEventUrl() != null) {
            swipeRefreshLayout.setRefreshing(true);
            new ApiCallTask(getAlertEventApi, callback, null, null, null, null, getAlertEventUrl).execute();
        }
    }

    private List<String> getVehiclesIds(ActivityFilter filter) {
        List<String> vehiclesIds = new ArrayList<>();

        // An empty filter list means all of the user's vehicles. Otherwise only ids that
        // getVehicleById resolves are kept, without duplicates; for example, filter ids [12, 12,
        // 99], where 99 is not found, give ["12"].
        if (filter.getVehicleIds().isEmpty()) {
            for (VehicleResponse vehicle : app.getVehicles()) {
                if (!vehiclesIds.contains(vehicle.getId())) {
                    vehiclesIds.add(vehicle.getId());
                }
            }
        } else {
            // If an exception is thrown, it is logged and the ids collected so far are returned.
            try {
                for (int id : filter.getVehicleIds()) {
                    String vehicleId = String.valueOf(id);
                    if (app.getVehicleById(id) != null && !vehiclesIds.contains(vehicleId)) {
                        vehiclesIds.add(vehicleId);
                    }
                }

            } catch (Exception exception) {
                Timber.e(exception);
            }
        }

        return vehiclesIds;
    }

    public void filtersUpdated() {
        // app is null until onCreateView has run, and the views stay unbound without a selected vehicle.
        if (app == null || alertsListViewAdapter == null) {
            return;
        }

        // Restarts loading from the first page with the current cached filter, replacing whatever
        // pages were shown.
        app.getAlertHistoryLogs().clear();
        alertsListViewAdapter.notifyDataSetChanged();

        nextUrl = "";

        String urlStr = buildUrl();

        // The empty-state text is hidden while the new query runs, and apiResponse decides it
        // again afterwards.
        tv_alerts_no_alerts.setVisibility(View.GONE);

        later = false;

        ApiService.ApiGetAlertEvent getAlertEventApi = ApiService.create(ApiService.ApiGetAlertEvent.class);
        GetAlertEventUrl getAlertEventUrl = new GetAlertEventUrl(urlStr);
        if (getAlertEventUrl.getAlertEventUrl() != null) {
            swipeRefreshLayout.setRefreshing(true);
            new ApiCallTask(getAlertEventApi, callback, null, null, null, null, getAlertEventUrl).execute();
        }
    }

    private String buildUrl() {
        // For example, vehicles 5 and 7 with ENGINE and CURFEW selected give
        // "alert/event?offset=0&limit=100&from_date=...&to_date=...&vehicle_id=5&vehicle_id=7&alert_type=engine&alert_type=curfew".
        if (nextUrl == null || nextUrl.equalsIgnoreCase("null") || nextUrl.isEmpty()) {
            String vehicleIds = "";

            ActivityFiltersDataSource dataSource = new ActivityFiltersDataSource();
            ActivityFilter filter = dataSource.getCachedFilter();
            StringBuilder alertTypesBuilder = new StringBuilder();

            for (LogEventsFilter alert : filter.getSelectedAlerts()) {
                if (alert == LogEventsFilter.DEVICE_MANAGEMENT || alert == LogEventsFilter.DEVICE_STATUS) {
                    continue;
                }
                alertTypesBuilder.append("&alert_type=");
                // Locale.ROOT keeps the lowercasing the same on every device locale, for example a
                // Turkish locale would otherwise change the "I" in names.
                alertTypesBuilder.append(alert.name().toLowerCase(Locale.ROOT));
            }

            List<String> vehiclesIds = getVehiclesIds(filter);
            StringBuilder vehicleIdsBuilder = new StringBuilder();
            // With no vehicles, the URL carries no vehicle_id parameter at all.
            if (!vehiclesIds.isEmpty()) {
                for (String vehicleId : vehiclesIds) {
                    vehicleIdsBuilder.append("&vehicle_id=");
                    vehicleIdsBuilder.append(vehicleId);
                }
            }

            vehicleIds = vehicleIdsBuilder.toString();

            String dateRange = getDateQueryParam(filter);

            String offsetParamName = "?offset=";
            String limitParamName = "&limit=";
            String limitParamValue = "100";

            // Only the offset parameter starts with "?"; every later part already begins with "&".
            String dataStr = offsetParamName + offset +
                    limitParamName + limitParamValue + dateRange + vehicleIds + alertTypesBuilder.toString();


            String basePath = "https://api.vendor.example/api/v1/";
            String methodPath = "alert/event";
            return basePath.concat(methodPath).concat(dataStr);
        } else {
            // "END" marks that the last page has already been loaded
            if (nextUrl.equalsIgnoreCase("END")) {
                return "";
            }
            return nextUrl;
        }
    }

    private String getDateQueryParam(ActivityFilter filter) {
        String fromDateParamName = "&from_date";
        String toDateParamName = "&to_date";
        String toDateParamValue;
        String fromDateParamValue;

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();

        // Unless both explicit dates are set, the window is rangeDuration days ending today, 7 by
        // default. For example, a duration of 7 on the 10th runs from the 4th at 00:00:00 to the
        // 10th at 23:59:59.
        if (filter.getDateRangeStart() == null || filter.getDateRangeEnd() == null) {
            int rangeDuration = filter.getDateRangeDuration() == null ? 7 : filter.getDateRangeDuration();
            // -1 because we want the end date with today
            startDate.add(Calendar.DAY_OF_MONTH, -(rangeDuration - 1));
            startDate.set(Calendar.HOUR_OF_DAY, 0);
            startDate.set(Calendar.MINUTE, 0);
            startDate.set(Calendar.SECOND, 0);
            Date startDateTime = startDate.getTime();


            endDate.set(Calendar.HOUR_OF_DAY, 23);
            endDate.set(Calendar.MINUTE, 59);
            endDate.set(Calendar.SECOND, 59);
            Date endDateTime = endDate.getTime();

            fromDateParamValue = "=" + DateTimeUtils.formatTimeForServer(startDateTime.getTime());
            toDateParamValue = "=" + DateTimeUtils.formatTimeForServer(endDateTime.getTime());
        } else {
            // Explicit dates are sent as stored, with no time-of-day adjustment.
            fromDateParamValue = "=" + DateTimeUtils.formatTimeForServer(filter.getDateRangeStart().getTime());
            toDateParamValue = "=" + DateTimeUtils.formatTimeForServer(filter.getDateRangeEnd().getTime());

        }

        // The result has the form "&from_date=<start>&to_date=<end>", with both times formatted by
        // DateTimeUtils.formatTimeForServer.
        return fromDateParamName + fromDateParamValue + toDateParamName + toDateParamValue;
    }

    /**
     * Opens AlertDialogActivity with title and body text resolved from the given resource ids.
     * FLAG_ACTIVITY_NEW_TASK lets a non-activity context start it, and a null context does
     * nothing.
     */
    public static void DisplayError(Context context, int errorTitle, int errorBody) {
        if (null != context) {
            Intent i = new Intent(context, AlertDialogActivity.class);
            i.putExtra("dialogTitle", context.getString(errorTitle));
            i.putExtra("dialogBody", context.getString(errorBody));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(i);
        }
    }

    @Override
    public void apiResponse(Response response) {
        // The spinner stops on every response, including bodies that are not an alert list.
        swipeRefreshLayout.setRefreshing(false);
        if (response.body() != null && response.body() instanceof AlertRuleEventListResponse) {
            AlertRuleEventListResponse resp = (AlertRuleEventListResponse) response.body();
            nextUrl = resp.getNext();
            // A missing next link is stored as "END", so later scrolls get an empty URL from
            // buildUrl and stop paging.
            if (nextUrl == null) {
                nextUrl = "END";
            }
            alertsReceived = true;
            // The list shown afterwards is whatever the application's shared history holds once
            // this page and the later flag have been applied.
            app.setAlertsHistoryLogs(resp.getResults(), later);
            // Views are touched only while the fragment is still attached to a context.
            if (fragment.getContext() != null) {
                ArrayList<AlertRuleEventResponse> historyLogs = app.getAlertHistoryLogs();
                if (historyLogs != null && historyLogs.size() > 0) {
                    tv_alerts_no_alerts.setVisibility(View.GONE);
                } else {
                    tv_alerts_no_alerts.setVisibility(View.VISIBLE);
                }
                // A new adapter over the updated shared list rebuilds every row.
                alertsListViewAdapter = new AlertsListViewAdapter(fragment.getContext(), historyLogs);
                lv_alerts_list_view.setAdapter(null);
                lv_alerts_list_view.setAdapter(alertsListViewAdapter);
            }
        }
    }

    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
        swipeRefreshLayout.setRefreshing(false);

        boolean signedOut = false;
        // Failure codes are compared ignoring case. When AWS is not initialized, the client is
        // re-initialized and the retry dialog is still offered. Rejected credentials log the user
        // out and skip the dialog.
        if (failureCode.equalsIgnoreCase("FAILED_AWS_NOT_INITIALIZED")) {
            app.initializeAwsMobileClient();
        } else if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
            app.logOut();
            signedOut = true;
        }

        try {
            if (!signedOut && getActivity() != null && !getActivity().isFinishing()) {
                // The dialog gets the original request pieces and this fragment as callback, so it
                // can repeat the same call. The listener passed in turns the spinner back on.
                app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url, (dialogInterface, i) -> {
                    swipeRefreshLayout.setRefreshing(true);
                }).show();
            }
        } catch (NullPointerException e) {
            // A NullPointerException while building or showing the dialog is logged instead of
            // propagated.
            Timber.e(e);
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        // Detailed failures are handed to the application after the spinner stops.
        app.apiFailureWithDetail(response, errorMessage);
    }
}
