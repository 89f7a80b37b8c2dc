/*
 * Connects one row of the trip_events_list_item layout to typed fields. inflate creates the row
 * from the layout, optionally adds it to a parent, and passes the root to bind. bind finds eight
 * required views by id in order and builds the binding through the private constructor. The first
 * missing view stops the lookups and throws a NullPointerException naming that id.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class TripEventsListItemBinding implements ViewBinding {
  /**
   * Root of the row as passed to bind, cast to ConstraintLayout and returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a view found under this row's root by bind; final and set once, so
   * never null in a constructed binding.
   */
  @NonNull
  public final ImageView ivTripDetailsEventDetails;

  @NonNull
  public final ImageView ivTripDetailsEventImage;

  @NonNull
  public final ImageView ivTripDetailsEventViolationMarker;

  @NonNull
  public final TextView tvTripDetailsEventAddress;

  @NonNull
  public final TextView tvTripDetailsEventName;

  @NonNull
  public final TextView tvTripDetailsEventTime;

  @NonNull
  public final View viewActivityTripEventLine1;

  @NonNull
  public final View viewActivityTripEventLine2;

  /**
   * Parameter order must stay matched with the call in bind; three ImageViews, three TextViews and
   * two Views share types, so a swap would compile silently.
   */
  private TripEventsListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivTripDetailsEventDetails, @NonNull ImageView ivTripDetailsEventImage,
      @NonNull ImageView ivTripDetailsEventViolationMarker,
      @NonNull TextView tvTripDetailsEventAddress, @NonNull TextView tvTripDetailsEventName,
      @NonNull TextView tvTripDetailsEventTime, @NonNull View viewActivityTripEventLine1,
      @NonNull View viewActivityTripEventLine2) {
    this.rootView = rootView;
    this.ivTripDetailsEventDetails = ivTripDetailsEventDetails;
    this.ivTripDetailsEventImage = ivTripDetailsEventImage;
    this.ivTripDetailsEventViolationMarker = ivTripDetailsEventViolationMarker;
    this.tvTripDetailsEventAddress = tvTripDetailsEventAddress;
    this.tvTripDetailsEventName = tvTripDetailsEventName;
    this.tvTripDetailsEventTime = tvTripDetailsEventTime;
    this.viewActivityTripEventLine1 = viewActivityTripEventLine1;
    this.viewActivityTripEventLine2 = viewActivityTripEventLine2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TripEventsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the row root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripEventsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays false so inflate returns the row root, not the parent; bind relies on
    // receiving that root.
    View root = inflater.inflate(R.layout.trip_events_list_item, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripEventsListItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Labeled block: a failed lookup breaks to the throw below, while success returns inside it.
    missingId: {
      // Checked in this order, so with several views missing the earliest one here is the one
      // reported.
      id = R.id.iv_trip_details_event_details;
      ImageView ivTripDetailsEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (ivTripDetailsEventDetails == null) {
        break missingId;
      }

      // Several ids here also appear in the trip details layout; the search stays under this row's
      // root, so each row binds only its own views.
      id = R.id.iv_trip_details_event_image;
      ImageView ivTripDetailsEventImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTripDetailsEventImage == null) {
        break missingId;
      }

      id = R.id.iv_trip_details_event_violation_marker;
      ImageView ivTripDetailsEventViolationMarker = ViewBindings.findChildViewById(rootView, id);
      if (ivTripDetailsEventViolationMarker == null) {
        break missingId;
      }

      id = R.id.tv_trip_details_event_address;
      TextView tvTripDetailsEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetailsEventAddress == null) {
        break missingId;
      }

      id = R.id.tv_trip_details_event_name;
      TextView tvTripDetailsEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetailsEventName == null) {
        break missingId;
      }

      id = R.id.tv_trip_details_event_time;
      TextView tvTripDetailsEventTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetailsEventTime == null) {
        break missingId;
      }

      id = R.id.view_activity_trip_event_line1;
      View viewActivityTripEventLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityTripEventLine1 == null) {
        break missingId;
      }

      id = R.id.view_activity_trip_event_line2;
      View viewActivityTripEventLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityTripEventLine2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a ConstraintLayout.
      return new TripEventsListItemBinding((ConstraintLayout) rootView, ivTripDetailsEventDetails,
          ivTripDetailsEventImage, ivTripDetailsEventViolationMarker, tvTripDetailsEventAddress,
          tvTripDetailsEventName, tvTripDetailsEventTime, viewActivityTripEventLine1,
          viewActivityTripEventLine2);
    }
    // Runs only after a break, so id names the missing view; getResourceName yields its
    // package:type/name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
