/*
 * Holds typed references to the trip_details_event_fragment layout: a FrameLayout root and
 * thirteen children found by id. The children are one ConstraintLayout, two FrameLayouts, two
 * ImageViews, two plain Views and six TextViews. Callers inflate the layout through one of the
 * inflate overloads or hand an existing root to bind. bind resolves every child in a fixed order
 * and builds the instance through the private constructor only when all are present. When a child
 * is absent, the first absent id is reported in a NullPointerException, and later ids are never
 * looked up.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class TripDetailsEventFragmentBinding implements ViewBinding {
    /**
     * Private and returned by getRoot() with its FrameLayout type; unlike the ConstraintLayout
     * child below, it is never looked up by id.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ConstraintLayout clActivityTripsTripDetailsEvents;

    @NonNull
    public final FrameLayout flActivityTripsEventInfo;

    @NonNull
    public final FrameLayout flActivityTripsTripDetailsEventMap;

    @NonNull
    public final ImageView ivTripDetailsEventImage;

    @NonNull
    public final ImageView ivTripDetailsEventShare;

    /**
     * Typed as plain View, so the view under trip_details_event_divider_1 can be of any view class
     * without a ClassCastException in bind.
     */
    @NonNull
    public final View tripDetailsEventDivider1;

    /**
     * Also plain View, so any view class placed under trip_details_event_divider_2 passes the
     * lookup.
     */
    @NonNull
    public final View tripDetailsEventDivider2;

    @NonNull
    public final TextView tvActivityTripsVehicleMakeModel;

    @NonNull
    public final TextView tvActivityTripsVehicleName;

    @NonNull
    public final TextView tvTripDetailsEventAddress;

    @NonNull
    public final TextView tvTripDetailsEventName;

    @NonNull
    public final TextView tvTripDetailsEventShare;

    @NonNull
    public final TextView tvTripDetailsEventTime;

    /**
     * Six TextView parameters sit next to each other. A swapped argument in bind would compile yet
     * show text in the wrong view, so the order must match the return statement there.
     */
    private TripDetailsEventFragmentBinding(
            @NonNull FrameLayout rootView,
            @NonNull ConstraintLayout clActivityTripsTripDetailsEvents,
            @NonNull FrameLayout flActivityTripsEventInfo,
            @NonNull FrameLayout flActivityTripsTripDetailsEventMap,
            @NonNull ImageView ivTripDetailsEventImage,
            @NonNull ImageView ivTripDetailsEventShare,
            @NonNull View tripDetailsEventDivider1,
            @NonNull View tripDetailsEventDivider2,
            @NonNull TextView tvActivityTripsVehicleMakeModel,
            @NonNull TextView tvActivityTripsVehicleName,
            @NonNull TextView tvTripDetailsEventAddress,
            @NonNull TextView tvTripDetailsEventName,
            @NonNull TextView tvTripDetailsEventShare,
            @NonNull TextView tvTripDetailsEventTime
    ) {
        this.rootView = rootView;
        this.clActivityTripsTripDetailsEvents = clActivityTripsTripDetailsEvents;
        this.flActivityTripsEventInfo = flActivityTripsEventInfo;
        this.flActivityTripsTripDetailsEventMap = flActivityTripsTripDetailsEventMap;
        this.ivTripDetailsEventImage = ivTripDetailsEventImage;
        this.ivTripDetailsEventShare = ivTripDetailsEventShare;
        this.tripDetailsEventDivider1 = tripDetailsEventDivider1;
        this.tripDetailsEventDivider2 = tripDetailsEventDivider2;
        this.tvActivityTripsVehicleMakeModel = tvActivityTripsVehicleMakeModel;
        this.tvActivityTripsVehicleName = tvActivityTripsVehicleName;
        this.tvTripDetailsEventAddress = tvTripDetailsEventAddress;
        this.tvTripDetailsEventName = tvTripDetailsEventName;
        this.tvTripDetailsEventShare = tvTripDetailsEventShare;
        this.tvTripDetailsEventTime = tvTripDetailsEventTime;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as the three-argument overload with no parent and no attachment. The root then lacks
     * parent-specific layout params until it is added somewhere.
     */
    @NonNull
    public static TripDetailsEventFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TripDetailsEventFragmentBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing the parent lets LayoutInflater create matching layout params, while attachment
        // is left to the explicit addView below. With attachToParent true the parent is
        // dereferenced, so it must be non-null then.
        View root = inflater.inflate(R.layout.trip_details_event_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TripDetailsEventFragmentBinding bind(@NonNull View rootView) {
        // Holds the id of the current lookup for the message after the block. For instance, if the
        // first five lookups succeed and trip_details_event_divider_1 is absent, the exception
        // names that divider, and the remaining seven ids are never checked.
        int id;
        missingId: {
            id = R.id.cl_activity_trips_trip_details_events;
            ConstraintLayout clActivityTripsTripDetailsEvents = ViewBindings.findChildViewById(rootView, id);
            if (clActivityTripsTripDetailsEvents == null) break missingId;

            id = R.id.fl_activity_trips_event_info;
            FrameLayout flActivityTripsEventInfo = ViewBindings.findChildViewById(rootView, id);
            if (flActivityTripsEventInfo == null) break missingId;

            id = R.id.fl_activity_trips_trip_details_event_map;
            FrameLayout flActivityTripsTripDetailsEventMap = ViewBindings.findChildViewById(rootView, id);
            if (flActivityTripsTripDetailsEventMap == null) break missingId;

            id = R.id.iv_trip_details_event_image;
            ImageView ivTripDetailsEventImage = ViewBindings.findChildViewById(rootView, id);
            if (ivTripDetailsEventImage == null) break missingId;

            id = R.id.iv_trip_details_event_share;
            ImageView ivTripDetailsEventShare = ViewBindings.findChildViewById(rootView, id);
            if (ivTripDetailsEventShare == null) break missingId;

            id = R.id.trip_details_event_divider_1;
            View tripDetailsEventDivider1 = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailsEventDivider1 == null) break missingId;

            id = R.id.trip_details_event_divider_2;
            View tripDetailsEventDivider2 = ViewBindings.findChildViewById(rootView, id);
            if (tripDetailsEventDivider2 == null) break missingId;

            id = R.id.tv_activity_trips_vehicle_make_model;
            TextView tvActivityTripsVehicleMakeModel = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTripsVehicleMakeModel == null) break missingId;

            id = R.id.tv_activity_trips_vehicle_name;
            TextView tvActivityTripsVehicleName = ViewBindings.findChildViewById(rootView, id);
            if (tvActivityTripsVehicleName == null) break missingId;

            id = R.id.tv_trip_details_event_address;
            TextView tvTripDetailsEventAddress = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDetailsEventAddress == null) break missingId;

            id = R.id.tv_trip_details_event_name;
            TextView tvTripDetailsEventName = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDetailsEventName == null) break missingId;

            id = R.id.tv_trip_details_event_share;
            TextView tvTripDetailsEventShare = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDetailsEventShare == null) break missingId;

            id = R.id.tv_trip_details_event_time;
            TextView tvTripDetailsEventTime = ViewBindings.findChildViewById(rootView, id);
            if (tvTripDetailsEventTime == null) break missingId;

            // The root cast throws ClassCastException if the layout root is not a FrameLayout.
            // That differs from the missing-view NullPointerException below.
            return new TripDetailsEventFragmentBinding(
                    (FrameLayout) rootView,
                    clActivityTripsTripDetailsEvents,
                    flActivityTripsEventInfo,
                    flActivityTripsTripDetailsEventMap,
                    ivTripDetailsEventImage,
                    ivTripDetailsEventShare,
                    tripDetailsEventDivider1,
                    tripDetailsEventDivider2,
                    tvActivityTripsVehicleMakeModel,
                    tvActivityTripsVehicleName,
                    tvTripDetailsEventAddress,
                    tvTripDetailsEventName,
                    tvTripDetailsEventShare,
                    tvTripDetailsEventTime
            );
        }
        // Reached only by leaving the labelled block. getResourceName expands the numeric id into
        // its package:type/entry name, so the message shows which layout id, such as
        // tv_trip_details_event_time, was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
