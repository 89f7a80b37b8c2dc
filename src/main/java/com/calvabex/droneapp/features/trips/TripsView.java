package com.calvabex.droneapp.features.trips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calvabex.droneapp.R;

import java.util.Locale;

/**
 * Summary panel of trip totals. Distance is shown in kilometers unless setMilesUnit(true) is
 * called before setValues.
 */
public class TripsView extends RelativeLayout {

    TextView tv_home_driving_miles_label;
    TextView tv_home_driving_miles_value;
    TextView tv_trips_total_trips_value;
    TextView tv_trips_engine_hours_value;
    TextView tv_trips_speeding_value;
    TextView tv_trips_idling_value;
    FrameLayout fl_trips_loading;
    boolean milesUnit;

    public TripsView(Context context) {
        super(context);
        init();
    }

    public TripsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TripsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public TripsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflating with this view as root attaches the layout to it, so the lookups below search
        // inside it.
        View view = inflate(getContext(), R.layout.trips_view, this);
        tv_home_driving_miles_label = view.findViewById(R.id.tv_home_driving_miles_label);
        tv_home_driving_miles_value = view.findViewById(R.id.tv_home_driving_miles_value);
        tv_trips_total_trips_value = view.findViewById(R.id.tv_trips_total_trips_value);
        tv_trips_engine_hours_value = view.findViewById(R.id.tv_trips_engine_hours_value);
        tv_trips_speeding_value = view.findViewById(R.id.tv_trips_speeding_value);
        tv_trips_idling_value = view.findViewById(R.id.tv_trips_idling_value);
        fl_trips_loading = view.findViewById(R.id.fl_trips_loading);
        // Kilometers by default.
        milesUnit = false;
    }

    /**
     * Set the trips information on the UI
     * @param miles Miles traveled in the selected period
     * @param total_trips Total of trips
     * @param enginesHours Total of engine hours in the selected period
     * @param speeding Speeding value shown in the selected period
     * @param idling Total idling in seconds
     */
    public void setValues(int miles, int total_trips, int enginesHours, int speeding, int idling) {
        // The label is reset on every call so it follows the unit in force now.
        tv_home_driving_miles_label.setText(R.string.miles);
        if (!milesUnit) {
            tv_home_driving_miles_label.setText(R.string.kilometers_short);
            // The incoming value is in miles and is converted for display only.
            miles = TripUtils.milesToKm(miles);
        }
        tv_home_driving_miles_value.setText(String.valueOf(miles));
        tv_trips_total_trips_value.setText(String.valueOf(total_trips));
        tv_trips_engine_hours_value.setText(String.valueOf(enginesHours));
        tv_trips_speeding_value.setText(String.valueOf(speeding));
        // Idling seconds are shown as hours:minutes with leftover seconds dropped. For example,
        // 5430 shows "1:30".
        tv_trips_idling_value.setText(String.format(Locale.getDefault(), "%d:%02d", idling / 3600, (idling % 3600) / 60));
    }

    /**
     * Clear Trips View.
     */
    public void clear() {
        // The unit label keeps its last text.
        tv_home_driving_miles_value.setText("--");
        tv_trips_total_trips_value.setText("--");
        tv_trips_engine_hours_value.setText("--");
        tv_trips_speeding_value.setText("--");
        tv_trips_idling_value.setText("--");
    }

    /**
     * Set the state of Miles unit, true for miles, false for kilometers
     * @param milesUnit True for miles, false for kilometers
     */
    public void setMilesUnit(boolean milesUnit) {
        // Takes effect on the next setValues call. Values already shown are not redrawn.
        this.milesUnit = milesUnit;
    }

    /**
     * Set loading
     * @param loading Boolean that means to show loading, true to show loading indicator, false otherwise
     */
    public void setLoading(boolean loading) {
        if (loading) {
            this.fl_trips_loading.setVisibility(View.VISIBLE);
        } else {
            this.fl_trips_loading.setVisibility(View.GONE);
        }
    }
}
