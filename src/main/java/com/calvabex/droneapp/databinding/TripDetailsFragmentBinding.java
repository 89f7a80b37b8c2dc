/*
 * Connects the trip_details_fragment layout to typed fields for a screen showing a trip's map, its
 * events, and the details of one event. inflate turns the layout resource into a view tree,
 * optionally adds it to a parent, and passes the root to bind. bind looks up twenty-four required
 * views by id, one after another. When all are present it builds the binding through the private
 * constructor, which stores them in final fields. If any is absent it stops at that view and
 * throws a NullPointerException carrying the resource name of the missing id. No partly filled
 * binding is ever returned.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.widgets.MediaThumbnailView;

public final class TripDetailsFragmentBinding implements ViewBinding {
  /**
   * Root of the layout as handed to bind, cast to ConstraintLayout; exposed only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field below is a view found somewhere beneath the root by bind; all are final and
   * assigned once in the constructor, so none is null while the binding exists.
   */
  @NonNull
  public final ConstraintLayout bottomSheet;

  @NonNull
  public final CoordinatorLayout bottomSheetContainer;

  @NonNull
  public final View bottomSheetHandle;

  @NonNull
  public final ConstraintLayout bottomSheetPeekContent;

  @NonNull
  public final FrameLayout flActivityTripsEventInfo;

  @NonNull
  public final FrameLayout flActivityTripsTripDetailsMap;

  @NonNull
  public final ImageButton ibtnTripsDetailsEventClose;

  @NonNull
  public final ImageView ivTripDetailsEventImage;

  @NonNull
  public final ImageView ivTripDetailsEventViolationMarker;

  @NonNull
  public final MediaThumbnailView mediaThumbnailView;

  @NonNull
  public final RecyclerView rvActivityTripEvents;

  @NonNull
  public final ScrollView svActivityTripsTripEvent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final View tripDetailsEventAddressDivider;

  @NonNull
  public final View tripDetailsEventDivider1;

  @NonNull
  public final TextView tvActivityTripsDate;

  @NonNull
  public final TextView tvActivityTripsInfo;

  @NonNull
  public final TextView tvActivityTripsVehicleName;

  @NonNull
  public final TextView tvEventDetailsDateTime;

  @NonNull
  public final TextView tvTripDetailsEventAddress;

  @NonNull
  public final TextView tvTripDetailsEventDetails;

  @NonNull
  public final TextView tvTripDetailsEventName;

  @NonNull
  public final TextView tvVehicleName;

  @NonNull
  public final View viewActivityTripsSeparator;

  /**
   * Takes the root first, then the twenty-four views in the same order bind finds them. Keep this
   * order matched with the call in bind when a view is added or removed, since many parameters
   * share a type (nine TextViews, four plain Views) and a swap would still compile.
   */
  private TripDetailsFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout bottomSheet, @NonNull CoordinatorLayout bottomSheetContainer,
      @NonNull View bottomSheetHandle, @NonNull ConstraintLayout bottomSheetPeekContent,
      @NonNull FrameLayout flActivityTripsEventInfo,
      @NonNull FrameLayout flActivityTripsTripDetailsMap,
      @NonNull ImageButton ibtnTripsDetailsEventClose, @NonNull ImageView ivTripDetailsEventImage,
      @NonNull ImageView ivTripDetailsEventViolationMarker,
      @NonNull MediaThumbnailView mediaThumbnailView, @NonNull RecyclerView rvActivityTripEvents,
      @NonNull ScrollView svActivityTripsTripEvent, @NonNull Toolbar toolbar,
      @NonNull View tripDetailsEventAddressDivider, @NonNull View tripDetailsEventDivider1,
      @NonNull TextView tvActivityTripsDate, @NonNull TextView tvActivityTripsInfo,
      @NonNull TextView tvActivityTripsVehicleName, @NonNull TextView tvEventDetailsDateTime,
      @NonNull TextView tvTripDetailsEventAddress, @NonNull TextView tvTripDetailsEventDetails,
      @NonNull TextView tvTripDetailsEventName, @NonNull TextView tvVehicleName,
      @NonNull View viewActivityTripsSeparator) {
    this.rootView = rootView;
    this.bottomSheet = bottomSheet;
    this.bottomSheetContainer = bottomSheetContainer;
    this.bottomSheetHandle = bottomSheetHandle;
    this.bottomSheetPeekContent = bottomSheetPeekContent;
    this.flActivityTripsEventInfo = flActivityTripsEventInfo;
    this.flActivityTripsTripDetailsMap = flActivityTripsTripDetailsMap;
    this.ibtnTripsDetailsEventClose = ibtnTripsDetailsEventClose;
    this.ivTripDetailsEventImage = ivTripDetailsEventImage;
    this.ivTripDetailsEventViolationMarker = ivTripDetailsEventViolationMarker;
    this.mediaThumbnailView = mediaThumbnailView;
    this.rvActivityTripEvents = rvActivityTripEvents;
    this.svActivityTripsTripEvent = svActivityTripsTripEvent;
    this.toolbar = toolbar;
    this.tripDetailsEventAddressDivider = tripDetailsEventAddressDivider;
    this.tripDetailsEventDivider1 = tripDetailsEventDivider1;
    this.tvActivityTripsDate = tvActivityTripsDate;
    this.tvActivityTripsInfo = tvActivityTripsInfo;
    this.tvActivityTripsVehicleName = tvActivityTripsVehicleName;
    this.tvEventDetailsDateTime = tvEventDetailsDateTime;
    this.tvTripDetailsEventAddress = tvTripDetailsEventAddress;
    this.tvTripDetailsEventDetails = tvTripDetailsEventDetails;
    this.tvTripDetailsEventName = tvTripDetailsEventName;
    this.tvVehicleName = tvVehicleName;
    this.viewActivityTripsSeparator = viewActivityTripsSeparator;
  }

  /**
   * Returns the view bind received; after inflate this is the top of the inflated tree, which the
   * caller must place in its own hierarchy.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflating without a parent means no parent layout params are applied to the layout root and
   * nothing is attached; the caller adds getRoot itself.
   */
  @NonNull
  public static TripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TripDetailsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is passed as false even when a parent is given: with attach set, inflate would
    // return the parent rather than the layout root, and bind must receive the root. The parent
    // here only supplies layout params.
    View root = inflater.inflate(R.layout.trip_details_fragment, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TripDetailsFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Labeled block: any failed lookup breaks to the throw that follows, while success returns
    // from inside, so the lines after the block run only when a view is missing.
    missingId: {
      // bottomSheet is checked first, so a root lacking it reports bottomSheet even if later views
      // are absent too; in general the reported id is the earliest missing one in this sequence.
      id = R.id.bottomSheet;
      // The lookup returns whatever type the variable declares, so a view with this id but of
      // another class fails with ClassCastException at this assignment rather than being reported
      // as missing.
      ConstraintLayout bottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheet == null) {
        break missingId;
      }

      // Views nested inside this container are found by the same root-based lookups, because the
      // search covers the whole tree under the root, not only its direct children.
      id = R.id.bottomSheetContainer;
      CoordinatorLayout bottomSheetContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetContainer == null) {
        break missingId;
      }

      id = R.id.bottomSheetHandle;
      View bottomSheetHandle = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetHandle == null) {
        break missingId;
      }

      id = R.id.bottomSheetPeekContent;
      ConstraintLayout bottomSheetPeekContent = ViewBindings.findChildViewById(rootView, id);
      if (bottomSheetPeekContent == null) {
        break missingId;
      }

      id = R.id.fl_activity_trips_event_info;
      FrameLayout flActivityTripsEventInfo = ViewBindings.findChildViewById(rootView, id);
      if (flActivityTripsEventInfo == null) {
        break missingId;
      }

      id = R.id.fl_activity_trips_trip_details_map;
      FrameLayout flActivityTripsTripDetailsMap = ViewBindings.findChildViewById(rootView, id);
      if (flActivityTripsTripDetailsMap == null) {
        break missingId;
      }

      id = R.id.ibtn_trips_details_event_close;
      ImageButton ibtnTripsDetailsEventClose = ViewBindings.findChildViewById(rootView, id);
      if (ibtnTripsDetailsEventClose == null) {
        break missingId;
      }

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

      id = R.id.mediaThumbnailView;
      // MediaThumbnailView follows the same typed lookup: the layout must declare a view of that
      // exact class, or a subclass, under this id.
      MediaThumbnailView mediaThumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (mediaThumbnailView == null) {
        break missingId;
      }

      id = R.id.rv_activity_trip_events;
      RecyclerView rvActivityTripEvents = ViewBindings.findChildViewById(rootView, id);
      if (rvActivityTripEvents == null) {
        break missingId;
      }

      id = R.id.sv_activity_trips_trip_event;
      ScrollView svActivityTripsTripEvent = ViewBindings.findChildViewById(rootView, id);
      if (svActivityTripsTripEvent == null) {
        break missingId;
      }

      // The search is confined to the tree under rootView, so this toolbar id, also used by the
      // tracking settings layout, matches only the toolbar inside this layout.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.trip_details_event_address_divider;
      View tripDetailsEventAddressDivider = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsEventAddressDivider == null) {
        break missingId;
      }

      id = R.id.trip_details_event_divider_1;
      View tripDetailsEventDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (tripDetailsEventDivider1 == null) {
        break missingId;
      }

      id = R.id.tv_activity_trips_date;
      TextView tvActivityTripsDate = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTripsDate == null) {
        break missingId;
      }

      id = R.id.tv_activity_trips_info;
      TextView tvActivityTripsInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTripsInfo == null) {
        break missingId;
      }

      id = R.id.tv_activity_trips_vehicle_name;
      TextView tvActivityTripsVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTripsVehicleName == null) {
        break missingId;
      }

      id = R.id.tv_event_details_date_time;
      TextView tvEventDetailsDateTime = ViewBindings.findChildViewById(rootView, id);
      if (tvEventDetailsDateTime == null) {
        break missingId;
      }

      id = R.id.tv_trip_details_event_address;
      TextView tvTripDetailsEventAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetailsEventAddress == null) {
        break missingId;
      }

      id = R.id.tv_trip_details_event_details;
      TextView tvTripDetailsEventDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetailsEventDetails == null) {
        break missingId;
      }

      id = R.id.tv_trip_details_event_name;
      TextView tvTripDetailsEventName = ViewBindings.findChildViewById(rootView, id);
      if (tvTripDetailsEventName == null) {
        break missingId;
      }

      id = R.id.tv_vehicle_name;
      TextView tvVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvVehicleName == null) {
        break missingId;
      }

      id = R.id.view_activity_trips_separator;
      View viewActivityTripsSeparator = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityTripsSeparator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a ConstraintLayout.
      return new TripDetailsFragmentBinding((ConstraintLayout) rootView, bottomSheet,
          bottomSheetContainer, bottomSheetHandle, bottomSheetPeekContent, flActivityTripsEventInfo,
          flActivityTripsTripDetailsMap, ibtnTripsDetailsEventClose, ivTripDetailsEventImage,
          ivTripDetailsEventViolationMarker, mediaThumbnailView, rvActivityTripEvents,
          svActivityTripsTripEvent, toolbar, tripDetailsEventAddressDivider,
          tripDetailsEventDivider1, tvActivityTripsDate, tvActivityTripsInfo,
          tvActivityTripsVehicleName, tvEventDetailsDateTime, tvTripDetailsEventAddress,
          tvTripDetailsEventDetails, tvTripDetailsEventName, tvVehicleName,
          viewActivityTripsSeparator);
    }
    // Only reached after a break, so id still holds the failed lookup; getResourceName converts it
    // to package:type/name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
