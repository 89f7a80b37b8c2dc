/*
 * Shows the selected vehicle's device log history as an expandable list and fetches pages of it
 * from the logs API. If no vehicle is selected, a login panel replaces the feed. The delayed first
 * load (getFeed), swipe-to-refresh (refreshFeed) and the scroll-to-bottom handler all get a
 * request URL from buildUrl and start an ApiCallTask with this fragment as the callback.
 * apiResponse stores the server's next-page link in nextUrl, passes the results to the application
 * object and redraws the list. Clearing nextUrl makes buildUrl build a first-page query from the
 * cached filter, while a real link makes the next request follow it.
 */
package com.calvabex.droneapp.features.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.navigation.fragment.NavHostFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calvabex.droneapp.AlertDialogActivity;
import com.calvabex.droneapp.ApiHelpers.GetDeviceLogsUrl;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.DroneMobileFragment;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.enums.LogEventsFilter;
import com.calvabex.droneapp.features.activity.filters.ActivityFiltersDataSource;
import com.calvabex.droneapp.models.ActivityFilter;
import com.calvabex.droneapp.models.DeviceLogListResponse;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

/**
 * Implements AsyncTaskCallback so that each ApiCallTask started here reports back through
 * apiResponse, apiFailure or apiFailureWithDetail.
 */
public class ActivityFeedFragment extends DroneMobileFragment implements AsyncTaskCallback {
    private DroneMobileApplication app;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ExpandableListView elv_feed_list_view;
    private TextView tv_feed_no_feed;
    /**
     * Sent as the offset parameter of every first-page query. Nothing in this class changes it, so
     * it stays 0.
     */
    private int offset = 0;
    /**
     * Passed to app.setHistoryLogs with each response. refreshFeed sets it to true, while getFeed
     * and the scroll loader set it to false before their requests.
     */
    private boolean later = true;
    private AsyncTaskCallback callback;
    /**
     * Next-page link from the last successful response. Null, empty or the literal text "null" all
     * mean there is no next page, and buildUrl then builds a fresh query.
     */
    private String nextUrl;

    private ActivityExpandListViewAdapter feedExpandListViewAdapter;
    /**
     * Read from the filter cache in onCreateView. buildUrl dereferences it, so it must be set
     * before any request is made.
     */
    private ActivityFilter selectedFilter;

    public ActivityFeedFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.activityfeedfragment, container, false);
        // Stored in a field so the scroll listener's anonymous class can hand this fragment to
        // ApiCallTask as its callback.
        callback = this;
        app = (DroneMobileApplication) getActivity().getApplication();
        VehicleResponse selectedVehicle = app.getSelectedVehicle();
        // Without a selected vehicle, only the panels are swapped. None of the feed views or
        // listeners below are set up, and no request is scheduled.
        if (selectedVehicle == null)
        {
            view.findViewById(R.id.ll_activity_feed_fragment_feed).setVisibility(View.GONE);
            view.findViewById(R.id.ll_activity_feed_fragment_login).setVisibility(View.VISIBLE);
        } else
        {
            tv_feed_no_feed = view.findViewById(R.id.tv_feed_no_feed);
            swipeRefreshLayout = view.findViewById(R.id.swipe_container);
            swipeRefreshLayout.setColorSchemeResources(R.color.swipeRefreshColor);
            swipeRefreshLayout.setProgressBackgroundColorSchemeResource(R.color.backgroundColor1);
            swipeRefreshLayout.setOnRefreshListener(this::refreshFeed);

            // Create new expandable list reference
            elv_feed_list_view = view.findViewById(R.id.elv_feed_list_view);
            // Group and child positions index into app.getActivityGroups(), which is the same list
            // given to the adapter, so the positions match the rows on screen.
            elv_feed_list_view.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
                DeviceLogResponse deviceLog = app.getActivityGroups().get(groupPosition).historyLogList.get(childPosition);
                // Only events with a known location open the details screen
                if (deviceLog != null && deviceLog.getLatitude() != null && deviceLog.getLatitude() != 0.0) {
                    // Only the group and child positions identify the event. The other navigation
                    // arguments are fixed values.
                    NavHostFragment.findNavController(ActivityFeedFragment.this).
                            navigate(com.calvabex.droneapp.features.activity.ActivityFragmentDirections.openActivityEventDetails(
                                    groupPosition,
                                    childPosition,
                                    -1,
                                    "",
                                    "",
                                    0.0f,
                                    0.0f,
                                    ""));
                }

                // Returning false leaves the click unconsumed by this listener.
                return false;
            });

            // Pass the activity groups to the adapter
            feedExpandListViewAdapter = new ActivityExpandListViewAdapter(getActivity(), app.getActivityGroups());
            // Set the adpater to display to the expandable list
            elv_feed_list_view.setAdapter(feedExpandListViewAdapter);
            elv_feed_list_view.setOnScrollListener(new AbsListView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    // canScrollVertically(1) is false once the list can't move further down.
                    // Together with the idle state and a non-empty adapter, this means the user
                    // has stopped at the bottom of a loaded feed.
                    if (!view.canScrollVertically(1) && scrollState == SCROLL_STATE_IDLE &&
                            feedExpandListViewAdapter != null && feedExpandListViewAdapter.getGroupCount() > 0) {
                        // load more items
                        if(!swipeRefreshLayout.isRefreshing() && nextUrl != null && !nextUrl.isEmpty()
                                && !nextUrl.equalsIgnoreCase("null")) {
                            // nextUrl is non-empty here, so buildUrl returns it unchanged as the
                            // request URL.
                            String query = buildUrl();
                            later = false;
                            ApiService.ApiGetDeviceLogs apiGetLogsService = ApiService.create(ApiService.ApiGetDeviceLogs.class);
                            GetDeviceLogsUrl getDeviceLogsUrl = new GetDeviceLogsUrl(query);
                            // A request is sent only when GetDeviceLogsUrl yields a non-null URL;
                            // otherwise nothing happens and no spinner is changed.
                            if (getDeviceLogsUrl.getGetDeviceLogsUrl() != null) {
                                new ApiCallTask(apiGetLogsService, callback, null, null, null, null, getDeviceLogsUrl).execute();
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem,
                                     int visibleItemCount, int totalItemCount) {
                    // Swipe refresh stays enabled only while the first child's top edge is at or
                    // below the list top. For example, scrolled 40px into the first row gives top
                    // = -40, which disables it. An empty list keeps it enabled.
                    boolean enable = true;
                    if(view != null && view.getChildCount() != 0){
                        View firstChild =elv_feed_list_view.getChildAt(0);
                        int top = 0;
                        if(firstChild != null)
                            top = firstChild.getTop();
                        enable = (top >= 0);
                    }
                    swipeRefreshLayout.setEnabled(enable);
                }
            });

            // The "no feed" message appears only after logs have been fetched and came back empty.
            // Before the first fetch it stays hidden.
            if (app.GotHistoryLogs() && app.getHistoryLogs().isEmpty()){
                tv_feed_no_feed.setVisibility(View.VISIBLE);
            } else {
                tv_feed_no_feed.setVisibility(View.GONE);
            }
            if(!app.getHistoryLogs().isEmpty()){
                elv_feed_list_view.expandGroup(0);
            }

            ActivityFiltersDataSource activityFiltersDataSource = new ActivityFiltersDataSource();
            // The filter is read once per view creation, so a later filter change only takes
            // effect when the view is created again.
            selectedFilter = activityFiltersDataSource.getCachedFilter();

            // The first fetch runs 500 ms later on the Handler of the thread running onCreateView.
            // It only runs if the application has no logs yet, so cached logs are reused. The
            // isDestroyed check keeps it from touching views of a fragment that is gone.
            new Handler().postDelayed(() -> {
                //Update GUI
                if (!app.GotHistoryLogs() && !isDestroyed()) {
                    swipeRefreshLayout.setRefreshing(true);
                    getFeed();
                }
            }, 500);
        }

        return view;
    }

    /**
     * Clears nextUrl so that buildUrl builds a first-page query from the filter. It differs from
     * refreshFeed only in setting later to false.
     */
    private void getFeed(){
        nextUrl = "";
        String query = buildUrl();
        later = false;
        ApiService.ApiGetDeviceLogs apiGetLogsService = ApiService.create(ApiService.ApiGetDeviceLogs.class);
        GetDeviceLogsUrl getDeviceLogsUrl = new GetDeviceLogsUrl(query);
        if (getDeviceLogsUrl.getGetDeviceLogsUrl() != null) {
            new ApiCallTask(apiGetLogsService, callback, null, null, null, null, getDeviceLogsUrl).execute();
        }
    }

    /**
     * Called by the swipe listener. Like getFeed it restarts from the first page, but it sets
     * later to true.
     */
    private void refreshFeed(){
        nextUrl = "";
        String query = buildUrl();
        later = true;
        ApiService.ApiGetDeviceLogs apiGetLogsService = ApiService.create(ApiService.ApiGetDeviceLogs.class);
        GetDeviceLogsUrl getDeviceLogsUrl = new GetDeviceLogsUrl(query);
        if (getDeviceLogsUrl.getGetDeviceLogsUrl() != null) {
            new ApiCallTask(apiGetLogsService, callback, null, null, null, null, getDeviceLogsUrl).execute();
        }
    }

    /**
     * Returns nextUrl as a complete URL when it holds a real link. Otherwise it builds a query
     * string and prefixes the logs endpoint. For example, offset 0 with vehicles 12 and 15 gives
     * ?offset=0&limit=100&sort=desc&from_date=…&to_date=…&vehicle_id=12&vehicle_id=15, followed by
     * any alert command fragments.
     */
    private String buildUrl() {
        String query;
        if(nextUrl != null && !nextUrl.equalsIgnoreCase("null") && !nextUrl.isEmpty())
        {
            return nextUrl;
        }
        else {
            StringBuilder commandsBuilder = new StringBuilder();
            // Each selected alert's fragment is appended as is. No separator is added here, so
            // each fragment has to carry its own.
            for (LogEventsFilter element : selectedFilter.getSelectedAlerts()) {
                commandsBuilder.append(element.getOldCommandFilterFormat());
            }

            List<String> vehiclesIds = getVehiclesIds(selectedFilter);
            StringBuilder idsBuilder = new StringBuilder();
            // Repeats the vehicle_id parameter once for each id.
            if (!vehiclesIds.isEmpty()) {
                for (String element : vehiclesIds) {
                    idsBuilder.append("&vehicle_id=").append(element);
                }
            }

            String fromDate = getDateQueryParam(selectedFilter);

            String apiQuery = "?offset=" + offset;
            String limitAndSort = "&limit=100" + "&sort=desc";
            query = apiQuery + limitAndSort + fromDate + idsBuilder + commandsBuilder.toString();
        }

        // The endpoint prefix is added only to built queries; a next-page link returned above is
        // used whole.
        return "https://api.remote-start.example/api/v1/" + "iot/logs" + query;
    }

    /**
     * Uses the filter's explicit start and end when both are set, unchanged. Otherwise it covers a
     * number of whole days ending today, 7 when no duration is set. For example, a duration of 30
     * on day D gives a start of D-29 at 00:00:00 and an end of D at 23:59:59.
     */
    private String getDateQueryParam(ActivityFilter selectedFilter) {
        Calendar startCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        Date dateStart;
        Date dateEnd;

        if (selectedFilter.getDateRangeStart() != null && selectedFilter.getDateRangeEnd() != null) {
            dateStart = selectedFilter.getDateRangeStart();
            dateEnd = selectedFilter.getDateRangeEnd();
        } else {
            Integer daysInterval = selectedFilter.getDateRangeDuration() == null ? 7 : selectedFilter.getDateRangeDuration();
            // 7 -> last seven days, today included
            startCalendar.add(Calendar.DATE, -(daysInterval - 1));
            startCalendar.set(Calendar.HOUR_OF_DAY, 0);
            startCalendar.set(Calendar.MINUTE, 0);
            startCalendar.set(Calendar.SECOND, 0);
            dateStart = startCalendar.getTime();
            endCalendar.set(Calendar.HOUR_OF_DAY,23);
            endCalendar.set(Calendar.MINUTE,59);
            endCalendar.set(Calendar.SECOND,59);
            dateEnd = endCalendar.getTime();
        }

        String fromDateParam = DateTimeUtils.formatTimeForServer(dateStart.getTime());
        String toDateParam = DateTimeUtils.formatTimeForServer(dateEnd.getTime());
        return String.format("&from_date=%s&to_date=%s", fromDateParam, toDateParam);
    }

    /**
     * With no vehicles in the filter, returns every vehicle id from the application state.
     * Otherwise it returns only the filter ids the application still knows (getVehicleById
     * non-null), as strings. Both branches drop duplicates and keep first-seen order. An exception
     * is logged, and the ids gathered so far are returned.
     */
    private List<String> getVehiclesIds(ActivityFilter selectedFilter) {
        List<String> result = new ArrayList<>();
        if (selectedFilter.getVehicleIds().isEmpty()) {
//            get all user's vehicles from app state
            for (VehicleResponse vehicle : app.getVehicles()) {
                if(!result.contains(vehicle.getId()))
                    result.add(vehicle.getId());
            }
        } else {
            try {
                for (Integer element : selectedFilter.getVehicleIds()) {
                    String numberAsString = String.valueOf(element);
                    if(app.getVehicleById(element) != null) {
                        if(!result.contains(numberAsString))
                            result.add(numberAsString);
                    }
                }
            }
            catch(Exception e){
                Timber.e(e);
            }
        }

        return result;
    }

    /**
     * A null or empty history hides the list and shows the message. Otherwise it re-supplies the
     * groups to the adapter and expands the first group, which assumes the groups list is
     * non-empty whenever the history is.
     */
    public void feedAdapterDataSetChanged()
    {
        List<DeviceLogResponse> list = app.getHistoryLogs();
        if(list != null && list.size()>0) {
            feedExpandListViewAdapter.setHistoryLogs(app.getActivityGroups());
            feedExpandListViewAdapter.notifyDataSetChanged();
            elv_feed_list_view.setVisibility(View.VISIBLE);
            tv_feed_no_feed.setVisibility(View.GONE);
            elv_feed_list_view.expandGroup(0);
        }
        else {
            elv_feed_list_view.setVisibility(View.GONE);
            tv_feed_no_feed.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Resolves the title and body from resources and shows them in AlertDialogActivity.
     * FLAG_ACTIVITY_NEW_TASK is needed because the context need not be an Activity. A null context
     * does nothing.
     */
    public static void DisplayError(Context globalContext, int titleResource, int bodyResource)
    {
        if(globalContext != null) {
            Intent intent = new Intent(globalContext, AlertDialogActivity.class);
            intent.putExtra("dialogTitle", globalContext.getString(titleResource));
            intent.putExtra("dialogBody", globalContext.getString(bodyResource));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); //start activity from outside of any activity instance
            globalContext.startActivity(intent);
        }
    }

    @Override
    public void apiResponse(Response response) {
        // The spinner is stopped for every response, including those ignored below.
        swipeRefreshLayout.setRefreshing(false);
        // Only a successful response whose body is a DeviceLogListResponse changes state; any
        // other response is dropped with no message.
        if(response.isSuccessful()&&
                response.body()!=null&&
                response.body() instanceof DeviceLogListResponse) {
            DeviceLogListResponse deviceLogListResponse = (DeviceLogListResponse) response.body();
            // getNext() may be null or "null", which stops further paging from the scroll handler.
            nextUrl = deviceLogListResponse.getNext();
            // Passes the later flag set by whichever method started this request.
            app.setHistoryLogs(deviceLogListResponse.getResults(), later);

            feedAdapterDataSetChanged();
        }
    }

    /**
     * Failure codes are matched without regard to case. An AWS-not-initialized failure
     * re-initializes the client and still offers a retry. The credentials failure logs out and
     * shows no dialog. Any other code just offers a retry.
     */
    @Override
    public void apiFailure(Object api, Object path, Object query,
                           Object body, String contentType, Object url, String failureCode) {
        swipeRefreshLayout.setRefreshing(false);
        boolean mLoggedOut = false;
        if(failureCode.equalsIgnoreCase("FAILED_AWS_NOT_INITIALIZED")) {
            app.initializeAwsMobileClient();
        } else if (failureCode.equalsIgnoreCase("incorrect authentication credentials.")) {
            app.logOut();
            mLoggedOut = true;
        }

        try{
            // The dialog is shown only while the activity is attached and not finishing.
            if (!mLoggedOut && getActivity()!= null && !getActivity().isFinishing()) {
                // showTryAgain gets the original request parts so the dialog can re-issue the call
                // with this fragment as its callback; its listener turns the spinner back on.
                app.showTryAgain(getActivity(), api, this, path, query, body, contentType, url,
                        (dialog, which) -> {
                            swipeRefreshLayout.setRefreshing(true);
                        }).show();
            }
        } catch (NullPointerException e){
            Timber.e(e);
        }
    }

    @Override
    public void apiFailureWithDetail(Response response, String errorMessage) {
        swipeRefreshLayout.setRefreshing(false);
        // Detailed failures are left to the application after the spinner is stopped.
        app.apiFailureWithDetail(response, errorMessage);
    }
}
