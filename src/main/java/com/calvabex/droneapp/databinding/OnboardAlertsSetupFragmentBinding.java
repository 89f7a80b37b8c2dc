/*
 * Binds the alerts-setup onboarding layout, whose root is a ScrollView, to fourteen typed child
 * views. These are three text views, a progress bar, five checkboxes, two RelativeLayout
 * containers, two buttons and a toolbar. inflate builds the tree and hands its root to bind. bind
 * searches for each child in the order the fields are declared and calls the private constructor
 * only after all fourteen are found. A missing view ends the process with an exception naming it,
 * so no partly bound instance can exist. The fields are final and set once.
 */
package com.calvabex.droneapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.calvabex.droneapp.R;

public final class OnboardAlertsSetupFragmentBinding implements ViewBinding {
  /**
   * The root is a ScrollView rather than a ConstraintLayout, so getRoot returns a ScrollView, and
   * bind accepts only a root of that type.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView alertSetup;

  @NonNull
  public final TextView alertSetupAlertMeWhen;

  @NonNull
  public final TextView alertSetupDesc;

  @NonNull
  public final ProgressBar alertsPicProgressBar;

  @NonNull
  public final CheckBox cbOnboardAlarmTrigger;

  @NonNull
  public final CheckBox cbOnboardBatteryLow;

  @NonNull
  public final CheckBox cbOnboardMaintenanceDue;

  @NonNull
  public final CheckBox cbOnboardRemoteStart;

  @NonNull
  public final CheckBox cbOnboardSpeeding;

  @NonNull
  public final RelativeLayout rlOnboardMaintenance;

  @NonNull
  public final RelativeLayout rlOnboardSpeeding;

  @NonNull
  public final Button saveAlerts;

  @NonNull
  public final Button skip;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private and reached only from bind; the parameter order must match the order of the
   * constructor call in bind, since several parameters share a type and would compile if swapped.
   */
  private OnboardAlertsSetupFragmentBinding(@NonNull ScrollView rootView,
      @NonNull TextView alertSetup, @NonNull TextView alertSetupAlertMeWhen,
      @NonNull TextView alertSetupDesc, @NonNull ProgressBar alertsPicProgressBar,
      @NonNull CheckBox cbOnboardAlarmTrigger, @NonNull CheckBox cbOnboardBatteryLow,
      @NonNull CheckBox cbOnboardMaintenanceDue, @NonNull CheckBox cbOnboardRemoteStart,
      @NonNull CheckBox cbOnboardSpeeding, @NonNull RelativeLayout rlOnboardMaintenance,
      @NonNull RelativeLayout rlOnboardSpeeding, @NonNull Button saveAlerts, @NonNull Button skip,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.alertSetup = alertSetup;
    this.alertSetupAlertMeWhen = alertSetupAlertMeWhen;
    this.alertSetupDesc = alertSetupDesc;
    this.alertsPicProgressBar = alertsPicProgressBar;
    this.cbOnboardAlarmTrigger = cbOnboardAlarmTrigger;
    this.cbOnboardBatteryLow = cbOnboardBatteryLow;
    this.cbOnboardMaintenanceDue = cbOnboardMaintenanceDue;
    this.cbOnboardRemoteStart = cbOnboardRemoteStart;
    this.cbOnboardSpeeding = cbOnboardSpeeding;
    this.rlOnboardMaintenance = rlOnboardMaintenance;
    this.rlOnboardSpeeding = rlOnboardSpeeding;
    this.saveAlerts = saveAlerts;
    this.skip = skip;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static OnboardAlertsSetupFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnboardAlertsSetupFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so bind gets the ScrollView root itself; attaching, when asked for, is done
    // below.
    View root = inflater.inflate(R.layout.onboard_alerts_setup_fragment, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnboardAlertsSetupFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Fourteen lookups in a row, each leaving the block on a miss: if all three text views and
    // alertsPicProgressBar are found but cb_onboard_alarm_trigger is absent, id stays at that
    // value, the last ten lookups never run, and the exception reports that id.
    missingId: {
      id = R.id.alert_setup;
      TextView alertSetup = ViewBindings.findChildViewById(rootView, id);
      if (alertSetup == null) {
        break missingId;
      }

      // Snake_case ids map to camelCase fields, so a renamed id in the layout must be matched here
      // and in the field name.
      id = R.id.alert_setup_alert_me_when;
      TextView alertSetupAlertMeWhen = ViewBindings.findChildViewById(rootView, id);
      if (alertSetupAlertMeWhen == null) {
        break missingId;
      }

      id = R.id.alert_setup_desc;
      TextView alertSetupDesc = ViewBindings.findChildViewById(rootView, id);
      if (alertSetupDesc == null) {
        break missingId;
      }

      id = R.id.alertsPicProgressBar;
      ProgressBar alertsPicProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (alertsPicProgressBar == null) {
        break missingId;
      }

      // Each CheckBox id is required; a layout that drops any one of the five checkboxes makes
      // bind throw instead of returning a binding without it.
      id = R.id.cb_onboard_alarm_trigger;
      CheckBox cbOnboardAlarmTrigger = ViewBindings.findChildViewById(rootView, id);
      if (cbOnboardAlarmTrigger == null) {
        break missingId;
      }

      id = R.id.cb_onboard_battery_low;
      CheckBox cbOnboardBatteryLow = ViewBindings.findChildViewById(rootView, id);
      if (cbOnboardBatteryLow == null) {
        break missingId;
      }

      id = R.id.cb_onboard_maintenance_due;
      CheckBox cbOnboardMaintenanceDue = ViewBindings.findChildViewById(rootView, id);
      if (cbOnboardMaintenanceDue == null) {
        break missingId;
      }

      id = R.id.cb_onboard_remote_start;
      CheckBox cbOnboardRemoteStart = ViewBindings.findChildViewById(rootView, id);
      if (cbOnboardRemoteStart == null) {
        break missingId;
      }

      id = R.id.cb_onboard_speeding;
      CheckBox cbOnboardSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (cbOnboardSpeeding == null) {
        break missingId;
      }

      id = R.id.rl_onboard_maintenance;
      RelativeLayout rlOnboardMaintenance = ViewBindings.findChildViewById(rootView, id);
      if (rlOnboardMaintenance == null) {
        break missingId;
      }

      id = R.id.rl_onboard_speeding;
      RelativeLayout rlOnboardSpeeding = ViewBindings.findChildViewById(rootView, id);
      if (rlOnboardSpeeding == null) {
        break missingId;
      }

      id = R.id.save_alerts;
      Button saveAlerts = ViewBindings.findChildViewById(rootView, id);
      if (saveAlerts == null) {
        break missingId;
      }

      id = R.id.skip;
      Button skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      // The toolbar id is searched only inside this root, so the same id used in other layouts
      // does not clash with it.
      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Casting to ScrollView throws ClassCastException if the layout root is of any other type,
      // even after every child was found.
      return new OnboardAlertsSetupFragmentBinding((ScrollView) rootView, alertSetup,
          alertSetupAlertMeWhen, alertSetupDesc, alertsPicProgressBar, cbOnboardAlarmTrigger,
          cbOnboardBatteryLow, cbOnboardMaintenanceDue, cbOnboardRemoteStart, cbOnboardSpeeding,
          rlOnboardMaintenance, rlOnboardSpeeding, saveAlerts, skip, toolbar);
    }
    // getResourceName expands the numeric id into its full resource name, so the message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
