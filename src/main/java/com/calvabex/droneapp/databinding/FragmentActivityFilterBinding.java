/*
 * Binds the fragment_activity_filter layout to seventeen typed child fields plus its
 * ConstraintLayout root. Both inflate variants end in bind, which looks each id up in field order,
 * leaves the labeled block at the first null and throws a NullPointerException naming that id.
 * Otherwise bind hands every view to the private constructor, which only stores them. Each lookup
 * result is assigned to a declared type, so a view whose id matches but whose class does not, for
 * example a plain Button where a CheckBox is expected, fails with ClassCastException instead.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

/**
 * Instances exist only through bind, so each public field is non-null and fixed for the binding's
 * lifetime.
 */
public final class FragmentActivityFilterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnApplyFilter;

  /**
   * btnShowAllAlerts, btnShowAllCommand and btnShowAllVehicles are typed CheckBox, so each carries
   * a checked state.
   */
  @NonNull
  public final CheckBox btnShowAllAlerts;

  @NonNull
  public final CheckBox btnShowAllCommand;

  @NonNull
  public final CheckBox btnShowAllVehicles;

  /**
   * FlexboxLayout containers from the flexbox library; the binding only holds them and adds no
   * children.
   */
  @NonNull
  public final FlexboxLayout fbFilterAlert;

  @NonNull
  public final FlexboxLayout fbFilterCommand;

  @NonNull
  public final FlexboxLayout fbFilterVehicle;

  @NonNull
  public final LinearLayout llActivityAlerts;

  @NonNull
  public final LinearLayout llApplyButton;

  @NonNull
  public final LinearLayout llFilterCommandsAndAlerts;

  @NonNull
  public final ScrollView svFilters;

  /**
   * This is the androidx.appcompat Toolbar, not android.widget.Toolbar; a layout using the
   * platform class under this id makes bind throw ClassCastException.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvFilterAlertTitle;

  @NonNull
  public final TextView tvFilterCommandTitle;

  @NonNull
  public final TextView tvFilterVehicleTitle;

  /**
   * Typed only as View, so any view class placed under v_end_divider binds without a cast failure.
   */
  @NonNull
  public final View vEndDivider;

  /**
   * The lookup returns this already typed as ActivityFilterDateRangeWidget, so callers reach its
   * own methods without casting.
   */
  @NonNull
  public final ActivityFilterDateRangeWidget widgetFilterDateRange;

  /**
   * Stores each argument as given without null checks, since bind calls it only after every lookup
   * succeeded.
   */
  private FragmentActivityFilterBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnApplyFilter, @NonNull CheckBox btnShowAllAlerts,
      @NonNull CheckBox btnShowAllCommand, @NonNull CheckBox btnShowAllVehicles,
      @NonNull FlexboxLayout fbFilterAlert, @NonNull FlexboxLayout fbFilterCommand,
      @NonNull FlexboxLayout fbFilterVehicle, @NonNull LinearLayout llActivityAlerts,
      @NonNull LinearLayout llApplyButton, @NonNull LinearLayout llFilterCommandsAndAlerts,
      @NonNull ScrollView svFilters, @NonNull Toolbar toolbar, @NonNull TextView tvFilterAlertTitle,
      @NonNull TextView tvFilterCommandTitle, @NonNull TextView tvFilterVehicleTitle,
      @NonNull View vEndDivider, @NonNull ActivityFilterDateRangeWidget widgetFilterDateRange) {
    this.rootView = rootView;
    this.btnApplyFilter = btnApplyFilter;
    this.btnShowAllAlerts = btnShowAllAlerts;
    this.btnShowAllCommand = btnShowAllCommand;
    this.btnShowAllVehicles = btnShowAllVehicles;
    this.fbFilterAlert = fbFilterAlert;
    this.fbFilterCommand = fbFilterCommand;
    this.fbFilterVehicle = fbFilterVehicle;
    this.llActivityAlerts = llActivityAlerts;
    this.llApplyButton = llApplyButton;
    this.llFilterCommandsAndAlerts = llFilterCommandsAndAlerts;
    this.svFilters = svFilters;
    this.toolbar = toolbar;
    this.tvFilterAlertTitle = tvFilterAlertTitle;
    this.tvFilterCommandTitle = tvFilterCommandTitle;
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
  public static FragmentActivityFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with parent but attach false gives the root layout params from parent. The addView
   * below needs parent non-null whenever attachToParent is true, and it runs before bind, so a
   * failing bind leaves the view attached.
   */
  @NonNull
  public static FragmentActivityFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_activity_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentActivityFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Ids are checked from btn_apply_filter to widget_filter_date_range; a layout lacking both
    // sv_filters and toolbar reports sv_filters, since it comes first.
    missingId: {
      id = R.id.btn_apply_filter;
      Button btnApplyFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnApplyFilter == null) {
        break missingId;
      }

      id = R.id.btn_show_all_alerts;
      CheckBox btnShowAllAlerts = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllAlerts == null) {
        break missingId;
      }

      id = R.id.btn_show_all_command;
      CheckBox btnShowAllCommand = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllCommand == null) {
        break missingId;
      }

      id = R.id.btn_show_all_vehicles;
      CheckBox btnShowAllVehicles = ViewBindings.findChildViewById(rootView, id);
      if (btnShowAllVehicles == null) {
        break missingId;
      }

      id = R.id.fb_filter_alert;
      FlexboxLayout fbFilterAlert = ViewBindings.findChildViewById(rootView, id);
      if (fbFilterAlert == null) {
        break missingId;
      }

      id = R.id.fb_filter_command;
      FlexboxLayout fbFilterCommand = ViewBindings.findChildViewById(rootView, id);
      if (fbFilterCommand == null) {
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

      id = R.id.ll_filter_commands_and_alerts;
      LinearLayout llFilterCommandsAndAlerts = ViewBindings.findChildViewById(rootView, id);
      if (llFilterCommandsAndAlerts == null) {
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

      id = R.id.tv_filter_alert_title;
      TextView tvFilterAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterAlertTitle == null) {
        break missingId;
      }

      id = R.id.tv_filter_command_title;
      TextView tvFilterCommandTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFilterCommandTitle == null) {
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

      // Assigning to ActivityFilterDateRangeWidget inserts a checked cast, so a view of another
      // class under this id throws ClassCastException instead of taking the missing-id path.
      id = R.id.widget_filter_date_range;
      ActivityFilterDateRangeWidget widgetFilterDateRange = ViewBindings.findChildViewById(rootView, id);
      if (widgetFilterDateRange == null) {
        break missingId;
      }

      // Reached only when all seventeen lookups succeeded; the ConstraintLayout cast of the root
      // is the last step that can fail.
      return new FragmentActivityFilterBinding((ConstraintLayout) rootView, btnApplyFilter,
          btnShowAllAlerts, btnShowAllCommand, btnShowAllVehicles, fbFilterAlert, fbFilterCommand,
          fbFilterVehicle, llActivityAlerts, llApplyButton, llFilterCommandsAndAlerts, svFilters,
          toolbar, tvFilterAlertTitle, tvFilterCommandTitle, tvFilterVehicleTitle, vEndDivider,
          widgetFilterDateRange);
    }
    // id still holds the value that caused the break, so the message names the first missing view
    // in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
