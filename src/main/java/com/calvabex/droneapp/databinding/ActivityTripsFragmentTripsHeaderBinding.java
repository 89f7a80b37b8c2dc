/*
 * Binds the trips header layout to typed references. inflate builds the tree from
 * R.layout.activity_trips_fragment_trips_header and passes the root to bind. bind finds the
 * circular vehicle image, three text views and the TripsView below that root and stores them with
 * the root in a new instance. Each of the five views is required; the first one absent makes bind
 * throw, naming that view's id, and no partial binding is returned.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.trips.TripsView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * All public fields are final and are set only through the private constructor. Since bind calls
 * it only after every lookup succeeds, none of them is ever null.
 */
public final class ActivityTripsFragmentTripsHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivActivityTripsVehicleProfile;

  @NonNull
  public final TextView tvActivityTripsNoTripsMessage;

  @NonNull
  public final TextView tvActivityTripsVehicleMakeModel;

  @NonNull
  public final TextView tvActivityTripsVehicleName;

  @NonNull
  public final TripsView viewActivityTripsView;

  private ActivityTripsFragmentTripsHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivActivityTripsVehicleProfile,
      @NonNull TextView tvActivityTripsNoTripsMessage,
      @NonNull TextView tvActivityTripsVehicleMakeModel,
      @NonNull TextView tvActivityTripsVehicleName, @NonNull TripsView viewActivityTripsView) {
    this.rootView = rootView;
    this.ivActivityTripsVehicleProfile = ivActivityTripsVehicleProfile;
    this.tvActivityTripsNoTripsMessage = tvActivityTripsNoTripsMessage;
    this.tvActivityTripsVehicleMakeModel = tvActivityTripsVehicleMakeModel;
    this.tvActivityTripsVehicleName = tvActivityTripsVehicleName;
    this.viewActivityTripsView = viewActivityTripsView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the root gets no container layout parameters and stays
   * detached until the caller adds it.
   */
  @NonNull
  public static ActivityTripsFragmentTripsHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent influences only the layout parameters made during inflation. When attachToParent is
   * true, addView attaches the root afterwards, and a null parent is not allowed in that case.
   */
  @NonNull
  public static ActivityTripsFragmentTripsHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_trips_fragment_trips_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripsFragmentTripsHeaderBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // The five lookups run in field order, so the exception always names the earliest absent view
    // in that order, not every missing one.
    missingId: {
      id = R.id.iv_activity_trips_vehicle_profile;
      // The lookup is cast to CircleImageView through the inferred type. A plain ImageView under
      // this id would throw ClassCastException here.
      CircleImageView ivActivityTripsVehicleProfile = ViewBindings.findChildViewById(rootView, id);
      if (ivActivityTripsVehicleProfile == null) {
        break missingId;
      }

      id = R.id.tv_activity_trips_no_trips_message;
      TextView tvActivityTripsNoTripsMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTripsNoTripsMessage == null) {
        break missingId;
      }

      id = R.id.tv_activity_trips_vehicle_make_model;
      TextView tvActivityTripsVehicleMakeModel = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTripsVehicleMakeModel == null) {
        break missingId;
      }

      id = R.id.tv_activity_trips_vehicle_name;
      TextView tvActivityTripsVehicleName = ViewBindings.findChildViewById(rootView, id);
      if (tvActivityTripsVehicleName == null) {
        break missingId;
      }

      id = R.id.view_activity_trips_view;
      // TripsView is the app's own view type. Any other view carrying this id fails the cast in
      // this lookup.
      TripsView viewActivityTripsView = ViewBindings.findChildViewById(rootView, id);
      if (viewActivityTripsView == null) {
        break missingId;
      }

      // The root has to be a ConstraintLayout, or this cast throws ClassCastException.
      return new ActivityTripsFragmentTripsHeaderBinding((ConstraintLayout) rootView,
          ivActivityTripsVehicleProfile, tvActivityTripsNoTripsMessage,
          tvActivityTripsVehicleMakeModel, tvActivityTripsVehicleName, viewActivityTripsView);
    }
    // The id still holds the last id tried, which is the one whose lookup returned null.
    // getResourceName turns it into a readable package:type/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
