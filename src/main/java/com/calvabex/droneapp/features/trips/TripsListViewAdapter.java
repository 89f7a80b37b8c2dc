/*
 * Feeds an expandable list with trips grouped by calendar day. setTrips files each trip under the
 * date of its first dated log and wraps each day in a DayTrips that precomputes total distance,
 * total minutes and a violations flag. It then sorts the days newest first. Group rows show a
 * day's label and totals, and child rows show one trip's addresses, times and violations. A single
 * shared header view is moved into the group row at position 0, and with no days the adapter
 * reports one placeholder group that shows only that header. Callers record expand and collapse
 * through setGroupExpand and setGroupCollapse so that updateView can turn the group indicator to
 * match.
 */
package com.calvabex.droneapp.features.trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvabex.droneapp.AppPreferences;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.TripsResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class TripsListViewAdapter extends BaseExpandableListAdapter {

    private Context context;
    /**
     * One view instance shared by every group row; it can sit in only one container at a time, so
     * GroupViewHolder moves it between rows.
     */
    private View vehicleTripsHeader;

    /**
     * Raw array from the last setTrips or clear; every count and view lookup below reads list
     * instead.
     */
    private TripsResponse.Trip[] trips;
    /**
     * Day groups in display order, newest timestamp first; list positions are the group positions
     * the ListView asks for.
     */
    private List<DayTrips> list;

    public TripsListViewAdapter(Context context, View vehicleTripsHeader) {
        this.context = context;
        this.vehicleTripsHeader = vehicleTripsHeader;
        trips = new TripsResponse.Trip[0];
        list = new ArrayList<>();
    }

    /**
     * Set the trips to show in this listView
     * @param trips Trips to represent in this listView
     */
    public void setTrips(TripsResponse.Trip[] trips) {
        this.trips = trips;
        this.list = new ArrayList<>();
        // An empty currentDate means no day has been started yet; currentReadableDate and
        // currentTimestamp belong to the day being collected in dayTrips.
        String currentDate = "";
        String currentReadableDate = "";
        long currentTimestamp = 0;
        Calendar cal = Calendar.getInstance();
        List<TripsResponse.Trip> dayTrips = new ArrayList<>();
        for (TripsResponse.Trip trip: trips) {
            // Only the first log with a creation date decides a trip's day, because of the break
            // after the add; a trip with no dated log is left out of every group.
            for (DeviceLogResponse log: trip.logs) {
                // Skip logs without a creation date
                if (log.getCreateDate() == null) {
                    continue;
                }

                // First dated log, no current day yet
                cal.setTime(log.getCreateDate());
                // The formatted date string is the day key, so two logs fall on the same day
                // exactly when this text matches.
                String date = DateTimeUtils.formatDate(cal.getTime(), "MMM dd, yyyy");
                if (currentDate.isEmpty()) {
                    currentDate = date;
                    currentTimestamp = cal.getTimeInMillis();
                    if (DateTimeUtils.isToday(cal.getTime())) {
                        currentReadableDate = "Today";
                    } else if (DateTimeUtils.isYesterday(cal)) {
                        currentReadableDate = "Yesterday";
                    } else {
                        currentReadableDate = date;
                    }
                } else {
                    // Days are split only when the key changes from one trip to the next. Trips
                    // from one date are merged only when they arrive one after another, so the
                    // order of the input array matters.
                    if (!currentDate.equals(date)) {
                        // Different day
                        // Add previous day trips
                        this.list.add(new DayTrips(dayTrips, currentReadableDate, currentTimestamp));
                        // Initialize for next day
                        dayTrips = new ArrayList<>();
                        currentDate = date;
                        currentTimestamp = cal.getTimeInMillis();
                        if (DateTimeUtils.isToday(cal.getTime())) {
                            currentReadableDate = "Today";
                        } else if (DateTimeUtils.isYesterday(cal)) {
                            currentReadableDate = "Yesterday";
                        } else {
                            currentReadableDate = date;
                        }
                    }
                }
                // The trip joins the current day once, then the break moves on to the next trip.
                dayTrips.add(trip);
                break;
            }
        }
        // Flushes the last day, which the loop never closes because no later date change follows
        // it; with no dated trips at all nothing is added.
        if (!dayTrips.isEmpty()) {
            this.list.add(new DayTrips(dayTrips, currentReadableDate, currentTimestamp));
        }
        // Newest first. The timestamp of a day is that of the first trip that opened it, so with
        // days opened at 09:00 on the 3rd and 18:00 on the 2nd, the 3rd comes first.
        Collections.sort(this.list, (o1, o2) -> Long.compare(o2.timestamp, o1.timestamp));
    }

    /**
     * Clear TripsListView
     */
    public void clear() {
        trips = new TripsResponse.Trip[0];
        list = new ArrayList<>();
    }

    /**
     * Set the group in this position to expand state
     * @param position Group's position to expand
     */
    public void setGroupExpand(int position) {
        // With no days the only group is the placeholder, which has no DayTrips to hold a
        // collapsed state.
        if (this.list.size() == 0) {
            return;
        }
        this.list.get(position).collapsed = false;
    }

    /**
     * Set the group in this position to collapse state
     * @param position Group's position to collapse
     */
    public void setGroupCollapse(int position) {
        if (this.list.size() == 0) {
            return;
        }
        this.list.get(position).collapsed = true;
    }

    /**
     * Get formatted date of trips on specified position
     * @param groupPosition Position to get the date from
     * @return Formatted date of the trips on specified position
     */
    public String getTripDate(int groupPosition) {
        // Returns the readable label, which is "Today", "Yesterday" or the "MMM dd, yyyy" text,
        // not a raw date.
        return this.list.get(groupPosition).date;
    }

    @Override
    public int getGroupCount() {
        // Reports one group when empty so getGroupView still runs and can show the header; for
        // example, 0 days gives 1 group and 3 days gives 3.
        return this.list.size() == 0 ? 1 : this.list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Keeps the placeholder group without children, so the ListView never asks getChildView
        // for a day that does not exist.
        if (this.list == null || this.list.size() == 0) {
            return 0;
        }
        return this.list.get(groupPosition).trips.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this.list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return this.list.get(groupPosition).trips.get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder;

        // Recycled rows keep their holder in the view tag, so findViewById runs only once per
        // inflated row.
        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.trips_list_group_view, null);

            holder = new GroupViewHolder();
            holder.bindView(convertView);

            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }

        // This branch handles the placeholder group: the trip summary is hidden and only the
        // shared header is shown.
        if (this.list.size() == 0) {
            // No trips to show
            // Display the header container
            holder.showHeaderOnly(vehicleTripsHeader);
            // Returns before updateView, which would need a DayTrips at groupPosition.
            return convertView;
        }

        // Update View!
        holder.updateView(this.list.get(groupPosition));

        // Update the header
        if (groupPosition == 0) {
            // First group set the header
            holder.setHeader(vehicleTripsHeader);
        } else {
            // Remove the header
            holder.removeHeader(vehicleTripsHeader);
        }

        // A recycled row may have held the header while it was at position 0, so every other
        // position removes it again.
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.trips_list_child_view, null);

            holder = new ChildViewHolder();
            holder.bindView(convertView);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }

        // Get the trip to show data
        TripsResponse.Trip trip = this.list.get(groupPosition).trips.get(childPosition);

        // Give data to the UI
        holder.update(trip);

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * View Holder for Group View
     * */
    class GroupViewHolder {

        //Views
        FrameLayout fl_vehicle_trips_header_container;
        ConstraintLayout cl_vehicle_trips_trip_info;
        TextView tv_activity_trips_date;
        TextView tv_activity_trips_info;
        ImageView iv_activity_trips_group_indicator;
        ImageView iv_activity_trips_violations_indicator;

        /**
         * Initializes view components
         * @param view View to retrieve components from
         * */
        void bindView(View view) {
            fl_vehicle_trips_header_container = view.findViewById(R.id.fl_vehicle_trips_header_container);
            cl_vehicle_trips_trip_info = view.findViewById(R.id.cl_vehicle_trips_trip_info);
            tv_activity_trips_date = view.findViewById(R.id.tv_activity_trips_date);
            tv_activity_trips_info = view.findViewById(R.id.tv_activity_trips_info);
            iv_activity_trips_group_indicator = view.findViewById(R.id.iv_activity_trips_group_indicator);
            iv_activity_trips_violations_indicator = view.findViewById(R.id.iv_activity_trips_violations_indicator);
        }

        /**
         * Updates the date, summary, collapse status and violations indicator on the view
         * @param trips Trips of this day
         */
        void updateView(DayTrips trips) {
            tv_activity_trips_date.setText(trips.date);
            // Splits total minutes into hours and remainder. For example, mileage 12 in km with
            // 135 minutes gives "12 km (2 hr 15 min)", and 45 minutes gives "12 km (45 min)"
            // because a zero hour part is dropped.
            int hours = trips.timeMinutes / 60;
            // Made visible again because showHeaderOnly may have hidden it on this recycled row.
            cl_vehicle_trips_trip_info.setVisibility(View.VISIBLE);
            String mileUnit = trips.mileUnits ? "miles" : "km";
            String info = trips.mileage + " " + mileUnit + " (" + (hours == 0 ? "" : hours + " hr " ) + trips.timeMinutes % 60 + " min)";
            tv_activity_trips_info.setText(info);
            // The indicator is turned 180 degrees for an expanded day and back to 0 for a
            // collapsed one, using the state kept in DayTrips rather than isExpanded.
            if (!trips.collapsed) {
                iv_activity_trips_group_indicator.animate().rotation(180);
            } else {
                iv_activity_trips_group_indicator.animate().rotation(0);
            }
            iv_activity_trips_violations_indicator.setVisibility(trips.violations ? View.VISIBLE : View.GONE);
        }

        /**
         * Show TripsListViewHeader only, this will happen when list has no trips to show
         */
        void showHeaderOnly(View vehicleTripsHeader) {
            cl_vehicle_trips_trip_info.setVisibility(View.GONE);
            // Add header
            if (fl_vehicle_trips_header_container.getChildCount() == 0) {
                setHeader(vehicleTripsHeader);
            }
        }

        /**
         * Set the Header View for this group
         */
        void setHeader(View vehicleTripsHeader) {
            // A View can have only one parent, and Android's addView throws if the child is
            // already attached, so the header is detached from its current row first.
            if (vehicleTripsHeader.getParent() != null) {
                ((ViewGroup)vehicleTripsHeader.getParent()).removeView(vehicleTripsHeader);
            }
            fl_vehicle_trips_header_container.addView(vehicleTripsHeader);
        }

        /**
         * Remove the header from this group
         */
        void removeHeader(View vehicleTripsHeader) {
            fl_vehicle_trips_header_container.removeView(vehicleTripsHeader);
        }
    }

    /**
     * View Holder for Child View
     * */
    class ChildViewHolder {

        //Views
        TextView tv_activity_trip_from_address;
        TextView tv_activity_trip_from_time;
        TextView tv_activity_trip_to_address;
        TextView tv_activity_trip_to_time;
        ImageView iv_activity_view_trip;
        ImageView iv_activity_trip_violations_indicator;
        TextView tv_activity_trip_violations;
        /**
         * Holds the count from the latest update call; it decides between a single violation name
         * and the counted message.
         */
        int violationsCount = 0;

        /**
         * Initializes view components
         * @param view View to retrieve components from
         * */
        void bindView(View view) {
            tv_activity_trip_from_address = view.findViewById(R.id.tv_activity_trip_from_address);
            tv_activity_trip_from_time = view.findViewById(R.id.tv_activity_trip_from_time);
            tv_activity_trip_to_address = view.findViewById(R.id.tv_activity_trip_to_address);
            tv_activity_trip_to_time = view.findViewById(R.id.tv_activity_trip_to_time);
            iv_activity_view_trip = view.findViewById(R.id.iv_activity_view_trip);
            iv_activity_trip_violations_indicator = view.findViewById(R.id.iv_activity_trip_violations_indicator);
            tv_activity_trip_violations = view.findViewById(R.id.tv_activity_trip_violations);
        }

        /**
         * Updates the contents (text, images, and other properties) of the view.
         * @param trip the trip associated with the current item.
         */
        void update(TripsResponse.Trip trip) {
            tv_activity_trip_from_address.setText(trip.startAddress);
            DeviceLogResponse event = TripUtils.getEventByType(trip, TripUtils.TripEventType.TripStart);
            // Each time is written only when the matching start or end event is found.
            if (event != null) {
                tv_activity_trip_from_time.setText(DateTimeUtils.getTripsTimeFromTimestamp(event.getTimestamp().getTime()));
            }
            tv_activity_trip_to_address.setText(trip.endAddress);
            event = TripUtils.getEventByType(trip, TripUtils.TripEventType.TripEnd);
            if (event != null) {
                tv_activity_trip_to_time.setText(DateTimeUtils.getTripsTimeFromTimestamp(event.getTimestamp().getTime()));
            }
            // Update Violations
            if ((this.violationsCount = TripUtils.getViolationsCount(trip)) > 0) {
                iv_activity_trip_violations_indicator.setVisibility(View.VISIBLE);
                tv_activity_trip_violations.setVisibility(View.VISIBLE);
                // Exactly one violation shows that violation's name. Two or more show the
                // trips_violations_message string formatted with the count, for example 3.
                tv_activity_trip_violations.setText(this.violationsCount == 1 ? TripUtils.getViolationName(trip) : context.getString(R.string.trips_violations_message, this.violationsCount));
            } else {
                iv_activity_trip_violations_indicator.setVisibility(View.GONE);
                tv_activity_trip_violations.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Represents a list of trips of a date
     */
    private class DayTrips {
        /**
         * The list built in setTrips; the constructor passes it to TripUtils.sort, and getChild
         * and getChildView index it after that.
         */
        List<TripsResponse.Trip> trips;
        /**
         * Starts true for every new day, so each group begins with the indicator at 0 degrees
         * until setGroupExpand is called.
         */
        boolean collapsed;
        String date;
        long timestamp;
        //Info
        private int mileage;
        private int timeMinutes;
        private boolean mileUnits;
        boolean violations;

        /**
         * Totals are computed once here from the trips. The preference is read at construction, so
         * a later change of unit appears only after setTrips builds new DayTrips.
         */
        public DayTrips(List<TripsResponse.Trip> trips, String date, long timestamp) {
            this.trips = trips;
            this.date = date;
            this.timestamp = timestamp;
            this.collapsed = true;
            TripUtils.sort(trips);
            this.violations = TripUtils.hasViolations(trips);
            this.mileage = 0;
            this.timeMinutes = 0;
            for (TripsResponse.Trip trip : trips) {
                // Sums whole-number mileage per trip before any conversion; the unit change
                // happens once on the total below.
                this.mileage += TripUtils.getTripMileage(trip);
                this.timeMinutes += TripUtils.getTripTime(trip);
            }

            // Preference 117 holds the mile units setting
            String units = AppPreferences.getInstance().getPreferenceString(117);
            // Only the exact text "true" selects miles; null or any other value means kilometres.
            this.mileUnits = Objects.equals(units, "true");

            if (!this.mileUnits) {
                // The summed total is converted once to km, and updateView then labels it "km".
                this.mileage = TripUtils.milesToKm(this.mileage);
            }
        }

    }
}
