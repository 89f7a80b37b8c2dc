/*
 * RecyclerView adapter that lists a trip's device log entries in array order, one row for each
 * entry of trip.logs. Each bind picks the row title from the violation count and event type, shows
 * or hides the address, and formats the time. It also sets the two connector lines, the icon and
 * the violation marker, depending on whether the entry is the trip start, the trip end or a point
 * in between. Row clicks go to the TripEventListener field, which is read at click time, so
 * setTripEventListener also affects rows that are already bound.
 */
package com.calvabex.droneapp.features.trips;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.models.DeviceLogResponse;
import com.calvabex.droneapp.models.TripsResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

public class TripEventsListViewAdapter extends RecyclerView.Adapter<TripEventsListViewAdapter.DeviceEventViewHolder>
{
    private LayoutInflater layoutInflater;
    private Context context;
    /**
     * trip.logs must be non-null, since the item count and each bind index it directly.
     */
    private TripsResponse.Trip trip;
    private TripEventListener listener;

    public TripEventsListViewAdapter(Context context, TripsResponse.Trip trip, TripEventListener listener) {
        this.context = context;
        this.trip = trip;
        layoutInflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    /**
     * The view fields are filled by onCreateViewHolder after construction, not by the constructor.
     */
    public class DeviceEventViewHolder extends RecyclerView.ViewHolder {

        public View view_activity_trip_event_line1;
        public View view_activity_trip_event_line2;
        public ImageView iv_trip_details_event_image;
        public ImageView iv_trip_details_event_violation_marker;
        public TextView tv_trip_details_event_name;
        public TextView tv_trip_details_event_address;
        public TextView tv_trip_details_event_time;

        public DeviceEventViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public DeviceEventViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        final View view = layoutInflater.inflate(R.layout.trip_events_list_item, parent, false);
        DeviceEventViewHolder deviceEventViewHolder = new DeviceEventViewHolder(view);
        deviceEventViewHolder.view_activity_trip_event_line1 = view.findViewById(R.id.view_activity_trip_event_line1);
        deviceEventViewHolder.view_activity_trip_event_line2 = view.findViewById(R.id.view_activity_trip_event_line2);
        deviceEventViewHolder.iv_trip_details_event_image = view.findViewById(R.id.iv_trip_details_event_image);
        deviceEventViewHolder.iv_trip_details_event_violation_marker = view.findViewById(R.id.iv_trip_details_event_violation_marker);
        deviceEventViewHolder.tv_trip_details_event_name = view.findViewById(R.id.tv_trip_details_event_name);
        deviceEventViewHolder.tv_trip_details_event_address = view.findViewById(R.id.tv_trip_details_event_address);
        deviceEventViewHolder.tv_trip_details_event_time = view.findViewById(R.id.tv_trip_details_event_time);
        return deviceEventViewHolder;
    }

    @Override
    public void onBindViewHolder(final DeviceEventViewHolder holder, int position) {

        final DeviceLogResponse deviceLog = trip.logs[position];
        // The listener must be non-null when a row is clicked.
        holder.itemView.setOnClickListener(view -> listener.eventSelected(deviceLog));

        int violationsCount = TripUtils.getViolationsCount(deviceLog);
        // Start and end rows always use the event name, and their violations appear only through
        // the marker. Any other row shows the violation's name when it has one violation, and a
        // count message when it has more, e.g. trips_violations_message formatted with 3.
        if ((violationsCount > 0) && (TripUtils.getTripEventType(deviceLog) != TripUtils.TripEventType.TripStart && TripUtils.getTripEventType(deviceLog) != TripUtils.TripEventType.TripEnd)) {

            if (violationsCount == 1) {
                holder.tv_trip_details_event_name.setText(TripUtils.getViolationName(deviceLog));
            } else {
                holder.tv_trip_details_event_name.setText(context.getString(R.string.trips_violations_message, violationsCount));
            }

        } else {
            // No violations, or trip start/end: use the event name
            holder.tv_trip_details_event_name.setText(deviceLog.getEventName());
        }

        // Both branches set the visibility, so a recycled row never keeps an earlier row's address
        // visible when the new entry has none.
        if (deviceLog.getAddress() != null && !deviceLog.getAddress().isEmpty()) {
            holder.tv_trip_details_event_address.setText(deviceLog.getAddress());
            holder.tv_trip_details_event_address.setVisibility(View.VISIBLE);
        } 
        else {
            holder.tv_trip_details_event_address.setVisibility(View.GONE);
        }

        // getTimestamp must return a non-null value here.
        holder.tv_trip_details_event_time.setText(DateTimeUtils.getTripsTimeFromTimestamp(deviceLog.getTimestamp().getTime()));

        // Reset on every bind because holders are recycled; for the same reason, every branch
        // below sets both lines and the marker.
        holder.iv_trip_details_event_image.setVisibility(View.VISIBLE);

        switch (TripUtils.getTripEventType(deviceLog)) {

            case TripStart: {
                // Start hides line1 and end hides line2, so the connector runs only between the
                // first and last rows; middle rows show both lines.
                holder.view_activity_trip_event_line1.setVisibility(View.INVISIBLE);
                holder.view_activity_trip_event_line2.setVisibility(View.VISIBLE);
                holder.iv_trip_details_event_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trips_a, context.getTheme()));

                if (violationsCount > 0) {
                    holder.iv_trip_details_event_violation_marker.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_trip_details_event_violation_marker.setVisibility(View.INVISIBLE);
                }
                break;
            }

            case TripEnd: {
                holder.view_activity_trip_event_line1.setVisibility(View.VISIBLE);
                holder.view_activity_trip_event_line2.setVisibility(View.INVISIBLE);
                holder.iv_trip_details_event_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trips_b, context.getTheme()));

                if (violationsCount > 0) {
                    holder.iv_trip_details_event_violation_marker.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_trip_details_event_violation_marker.setVisibility(View.INVISIBLE);
                }
                break;
            }

            default: {

                holder.view_activity_trip_event_line1.setVisibility(View.VISIBLE);
                holder.view_activity_trip_event_line2.setVisibility(View.VISIBLE);
                // Middle rows never show the marker; their violations change the icon instead.
                holder.iv_trip_details_event_violation_marker.setVisibility(View.INVISIBLE);

                if (violationsCount > 0) {

                    int imageId = R.drawable.ic_trips_exclamation;

                    // With a single violation the later checks win, so if several flags are set
                    // the precedence is idle, curfew, geofence, then speed. A count of one with no
                    // flag set, or any count above one, keeps the exclamation icon.
                    if (violationsCount == 1) {
                        if (Boolean.TRUE.equals(deviceLog.isSpeedViolation())) {
                            imageId = R.drawable.ic_trips_speeding;
                        }
                        if (Boolean.TRUE.equals(deviceLog.isGeofenceViolation())) {
                            imageId = R.drawable.ic_trips_geofence;
                        }
                        if (Boolean.TRUE.equals(deviceLog.isCurfewViolation())) {
                            imageId = R.drawable.ic_trips_curfew;
                        }
                        if (Boolean.TRUE.equals(deviceLog.isIdleViolation())) {
                            imageId = R.drawable.ic_trips_idling;
                        }
                    }

                    holder.iv_trip_details_event_image.setImageDrawable(context.getResources().getDrawable(imageId, context.getTheme()));
                } else {
                    // No violations
                    holder.iv_trip_details_event_image.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_trips_point_gray, context.getTheme()));
                }
            }
        }
    }

    public void setTripEventListener(TripEventListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // The count is the log array's length, read on each call.
        return trip.logs.length;
    }

    /**
     * Callback that receives the log entry of the clicked row.
     */
    interface TripEventListener {
        void eventSelected(DeviceLogResponse deviceLogResponse);
    }
}
