/*
 * Gives a filter screen typed references to the views of the trips activity filter layout: an
 * apply button and its container, a vehicle flexbox and its title, alerts and scroll containers, a
 * toolbar, a divider and a date range widget. Both inflate overloads end in bind, which can also
 * take a root inflated elsewhere. bind either finds every required view or throws, so a
 * constructed binding never holds a null reference.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.features.activity.ActivityFilterDateRangeWidget;

public final class FragmentTripsActivityFilterBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given view to ConstraintLayout, so a root of another type
   * fails with a ClassCastException before construction.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApplyFilter;

  @NonNull
  public final FlexboxLayout fbFilterVehicle;

  @NonNull
  public final LinearLayout llActivityAlerts;

  @NonNull
  public final LinearLayout llApplyButton;

  @NonNull
  public final ScrollView svFilters;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilterVehicleTitle;

  @NonNull
  public final View vEndDivider;

  @NonNull
  public final ActivityFilterDateRangeWidget widgetFilterDateRange;

  private FragmentTripsActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyFilter, @NonNull FlexboxLayout fbFilterVehicle,
      @NonNull LinearLayout llActivityAlerts, @NonNull LinearLayout llApplyButton,
      @NonNull ScrollView svFilters, @NonNull Toolbar toolbar,
      @NonNull TextView tvFilterVehicleTitle, @NonNull View vEndDivider,
      @NonNull ActivityFilterDateRangeWidget widgetFilterDateRange) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.fbFilterVehicle = fbFilterVehicle;
    this.llActivityAlerts = llActivityAlerts;
    this.llApplyButton = llApplyButton;
    this.svFilters = svFilters;
    this.toolbar = toolbar;
    this.tvFilterVehicleTitle = tvFilterVehicleTitle;
    this.vEndDivider = vEndDivider;
    this.widgetFilterDateRange = widgetFilterDateRange;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTripsActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTripsActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's root rather than the parent;
    // the parent only supplies layout parameters, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_trips_activity_filter, parent, false);
    // attachToParent true needs a non-null parent, since addView is called on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTripsActivityFilterBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup so that after a break it still names the view that was not
    // found.
    int id;
    // Lookups run in a fixed order and stop at the first miss, so only the earliest missing view
    // is reported.
    missingId: {
      id = R.id.btn_apply_filter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.fb_filter_vehicle;
      FlexboxLayout fbFilterVehicle = ViewBindings.findChildViewById(rootView, id);
      if (fbFilterVehicle == null) {
        break missingId;
      }

      id = R.id.ll_activity_alerts;
      LinearLayout llActivityAlerts = ViewBindings.findChildViewById(rootView, id);
      if (llActivityAlerts == null) {
        break missingId;
      }

      id = R.id.ll_apply_button;
      LinearLayout llApplyButton = ViewBindings.findChildViewById(rootView, id);
      if (llApplyButton == null) {
        break missingId;
      }

      id = R.id.sv_filters;
      ScrollView svFilters = ViewBindings.findChildViewById(rootView, id);
      if (svFilters == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_filter_vehicle_title;
      TextView tvFilterVehicleTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterVehicleTitle == null) {
        break missingId;
      }

      id = R.id.v_end_divider;
      View vEndDivider = ViewBindings.findChildViewById(rootView, id);
      if (vEndDivider == null) {
        break missingId;
      }

      id = R.id.widget_filter_date_range;
      ActivityFilterDateRangeWidget widgetFilterDateRange = ViewBindings.findChildViewById(rootView, id);
      if (widgetFilterDateRange == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a view.
      return new FragmentTripsActivityFilterBinding((ConstraintLayout) rootView, btnApplyFilter,
          fbFilterVehicle, llActivityAlerts, llApplyButton, svFilters, toolbar,
          tvFilterVehicleTitle, vEndDivider, widgetFilterDateRange);
    }
    // Example: if tv_filter_vehicle_title is absent, the first six lookups pass, id holds
    // R.id.tv_filter_vehicle_title, and the message ends with that ID's full name in
    // package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
