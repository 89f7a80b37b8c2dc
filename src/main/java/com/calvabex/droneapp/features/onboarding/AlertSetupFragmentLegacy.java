/*
 * Onboarding screen where the user picks which of five push alert rules to keep for the selected
 * vehicle. When the view is created, it fetches the vehicle's existing rules, caches one
 * AlertRuleRequest per type, and records each rule's enabled state as loaded; duplicate enabled
 * rules of one type are switched off on the server. Checkbox listeners then edit the cache,
 * comparing against that recorded state to mark requests for creation, update or removal. Saving
 * requires system notifications to be on, drops requests that change nothing, and hands the rest
 * to an AlertRuleCreateTask, retrying once; success reaches continueOn, which picks the next
 * navigation step.
 */
package com.calvabex.droneapp.features.onboarding;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.navigation.fragment.NavHostFragment;

import com.calvabex.droneapp.AlertRuleCreateTask;
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters;
import com.calvabex.droneapp.AsyncAlertRuleCreateTaskCallback;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.R;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.ApiService.ApiGetAlertRules;
import com.calvabex.droneapp.api.ApiService.ApiUpdateAlertRule;
import com.calvabex.droneapp.enums.DeviceType;
import com.calvabex.droneapp.models.AlertRuleListResponse;
import com.calvabex.droneapp.models.AlertRuleRequest;
import com.calvabex.droneapp.models.AlertRuleRequestBody;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.AlertType;
import com.calvabex.droneapp.models.VehicleResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import retrofit2.Response;

public class AlertSetupFragmentLegacy extends BaseOnboardingFragment implements AsyncTaskCallback, AsyncAlertRuleCreateTaskCallback {

  private static final String TAG = AlertSetupFragmentLegacy.class.getSimpleName();
  /**
   * Shared instance handed out by getInstance; it is created on first request and then reused for
   * every later call.
   */
  private static AlertSetupFragmentLegacy mAlertSetupFragment;

  private SetupVehicleCompleteViewModel viewModel;
  /**
   * Collects the loaded rules whose type is one of the five shown here; apiResponse appends to it
   * and does not clear it first.
   */
  private ArrayList<AlertRuleResponse> alertRules = new ArrayList<>();
  /**
   * Pending requests keyed by alert type, at most one per type. ConcurrentHashMap lets saveAlerts
   * remove entries while iterating its key set without a ConcurrentModificationException.
   */
  private Map<AlertRuleResponse.Key, AlertRuleRequest> alertRuleRequestsCache = new ConcurrentHashMap<>();
  /**
   * Enabled state of each rule as it came from the server. A null lookup means no rule of that
   * type existed, which the listeners read as "create new" rather than "update existing".
   */
  private Map<AlertRuleResponse.Key, Boolean> originalAlertsEnabled = new HashMap<>();
  private DroneMobileApplication app;
  private VehicleResponse selectedVehicle;
  private String planType;
  private DeviceType deviceType;
  /**
   * The empty string means no value; the speeding and maintenance listeners fill in defaults when
   * checked and reset to empty when unchecked, and both values are passed to every
   * AlertRuleCreateTask.
   */
  private String speedingLimit = "";
  private String maintenanceInterval = "";
  /**
   * Allows exactly one automatic retry per fragment instance; it is set false on the first failure
   * and never reset.
   */
  private Boolean firstAttempt = true;
  private CheckBox cbTheft, cbBattery, cbMaintenance, cbSpeeding, cbRemoteStart;
  private ProgressBar progressBar;

  public AlertSetupFragmentLegacy() {
  }

  public static AlertSetupFragmentLegacy getInstance() {
    if (mAlertSetupFragment == null) {
      mAlertSetupFragment = new AlertSetupFragmentLegacy();
    }
    return mAlertSetupFragment;
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Scoped to the activity, so the same view model instance is shared with other fragments of
    // that activity rather than recreated per fragment.
    this.viewModel = new ViewModelProvider(requireActivity(), SetupVehicleCompleteViewModel.Companion.getFactory())
      .get(SetupVehicleCompleteViewModel.class);
  }

  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    // Without an attached activity no view is built and null is returned, so none of the listeners
    // or observers below are registered.
    if (getActivity() != null) {
      app = (DroneMobileApplication) getActivity().getApplication();
      View view = inflater.inflate(R.layout.onboard_alerts_setup_fragment, container, false);

      Toolbar toolbar = view.findViewById(R.id.toolbar);

      toolbar.setNavigationOnClickListener(v -> NavHostFragment.findNavController(this).navigateUp());

      progressBar = view.findViewById(R.id.alertsPicProgressBar);
      view.findViewById(R.id.save_alerts).setOnClickListener((li) -> saveAlerts());
      view.findViewById(R.id.skip).setOnClickListener((li) -> continueOn());

      cbTheft = view.findViewById(R.id.cb_onboard_alarm_trigger);
      cbBattery = view.findViewById(R.id.cb_onboard_battery_low);
      cbMaintenance = view.findViewById(R.id.cb_onboard_maintenance_due);
      cbSpeeding = view.findViewById(R.id.cb_onboard_speeding);
      cbRemoteStart = view.findViewById(R.id.cb_onboard_remote_start);

      // Checked, no pending request and no server rule: a new create request is queued. Checked
      // with a disabled pending request: it is re-enabled and flagged for update. Unchecked: a
      // server-backed request is disabled and flagged for update, while a purely local create
      // request is dropped. Example: with theft_alarm loaded as enabled, unchecking sets enabled
      // false and update true; re-checking sets enabled true again, and saveAlerts later drops it
      // because nothing differs from the server.
      cbTheft.setOnCheckedChangeListener((view1, isChecked) -> {
        if (isChecked) {
          if (getCachedAlertRuleRequest("theft_alarm") == null) {
            if (isAlertEnabled("theft_alarm") == null) {
              addAlert("theft_alarm");
            }
          } else if (!getCachedAlertRuleRequest("theft_alarm").getEnabled()) {
            getCachedAlertRuleRequest("theft_alarm").setEnabled(true);
            getCachedAlertRuleRequest("theft_alarm").setUpdateAlert(true);
          }
        } else {
          if (getCachedAlertRuleRequest("theft_alarm") != null) {
            if (isAlertEnabled("theft_alarm") != null) {
              getCachedAlertRuleRequest("theft_alarm").setEnabled(false);
              getCachedAlertRuleRequest("theft_alarm").setUpdateAlert(true);
            } else {
              removeAlertRuleRequest("theft_alarm");
            }
          }
        }
      });

      cbBattery.setOnCheckedChangeListener((view12, isChecked) -> {
        if (isChecked) {
          if (getCachedAlertRuleRequest("low_battery") == null) {
            if (isAlertEnabled("low_battery") == null) {
              addAlert("low_battery");
            }
          } else if (!getCachedAlertRuleRequest("low_battery").getEnabled()) {
            getCachedAlertRuleRequest("low_battery").setEnabled(true);
            getCachedAlertRuleRequest("low_battery").setUpdateAlert(true);
          }
        } else {
          if (getCachedAlertRuleRequest("low_battery") != null) {
            if (isAlertEnabled("low_battery") != null) {
              getCachedAlertRuleRequest("low_battery").setEnabled(false);
              getCachedAlertRuleRequest("low_battery").setUpdateAlert(true);
            } else {
              removeAlertRuleRequest("low_battery");
            }
          }
        }
      });

      // Same rules as the theft listener, plus the interval: checking sets it to the default
      // "3000", and unchecking always clears it, even when there was no pending request.
      cbMaintenance.setOnCheckedChangeListener((view13, isChecked) -> {
        if (isChecked) {
          if (getCachedAlertRuleRequest("maintenance_mileage_interval") == null) {
            if (isAlertEnabled("maintenance_mileage_interval") == null) {
              maintenanceInterval = "3000";
              addAlert("maintenance_mileage_interval");
            }
          } else if (!getCachedAlertRuleRequest("maintenance_mileage_interval").getEnabled()) {
            getCachedAlertRuleRequest("maintenance_mileage_interval").setEnabled(true);
            getCachedAlertRuleRequest("maintenance_mileage_interval").setUpdateAlert(true);
            maintenanceInterval = "3000";
          }
        } else {
          if (getCachedAlertRuleRequest("maintenance_mileage_interval") != null) {
            if (isAlertEnabled("maintenance_mileage_interval") != null) {
              getCachedAlertRuleRequest("maintenance_mileage_interval").setEnabled(false);
              getCachedAlertRuleRequest("maintenance_mileage_interval").setUpdateAlert(true);
            } else {
              removeAlertRuleRequest("maintenance_mileage_interval");
            }
          }
          maintenanceInterval = "";
        }
      });

      // Same pattern as the maintenance listener, using the default limit "80", which is cleared
      // to empty on uncheck.
      cbSpeeding.setOnCheckedChangeListener((view14, isChecked) -> {
        if (isChecked) {
          if (getCachedAlertRuleRequest("speed_limit") == null) {
            if (isAlertEnabled("speed_limit") == null) {
              speedingLimit = "80";
              addAlert("speed_limit");
            }
          } else if (!getCachedAlertRuleRequest("speed_limit").getEnabled()) {
            getCachedAlertRuleRequest("speed_limit").setEnabled(true);
            getCachedAlertRuleRequest("speed_limit").setUpdateAlert(true);
            speedingLimit = "80";
          }
        } else {
          if (getCachedAlertRuleRequest("speed_limit") != null) {
            if (isAlertEnabled("speed_limit") != null) {
              getCachedAlertRuleRequest("speed_limit").setEnabled(false);
              getCachedAlertRuleRequest("speed_limit").setUpdateAlert(true);
            } else {
              removeAlertRuleRequest("speed_limit");
            }
          }
          speedingLimit = "";
        }
      });

      cbRemoteStart.setOnCheckedChangeListener((view15, isChecked) -> {
        if (isChecked) {
          if (getCachedAlertRuleRequest("remote_start_event") == null) {
            if (isAlertEnabled("remote_start_event") == null) {
              addAlert("remote_start_event");
            }
          } else if (!getCachedAlertRuleRequest("remote_start_event").getEnabled()) {
            getCachedAlertRuleRequest("remote_start_event").setEnabled(true);
            getCachedAlertRuleRequest("remote_start_event").setUpdateAlert(true);
          }
        } else {
          if (getCachedAlertRuleRequest("remote_start_event") != null) {
            if (isAlertEnabled("remote_start_event") != null) {
              getCachedAlertRuleRequest("remote_start_event").setEnabled(false);
              getCachedAlertRuleRequest("remote_start_event").setUpdateAlert(true);
            } else {
              removeAlertRuleRequest("remote_start_event");
            }
          }
        }
      });

      // Existing rules are fetched only when a vehicle is selected. planType stays null when there
      // is no pricing plan, which later skips the BASIC check in updateAlertSwitches.
      this.selectedVehicle = app.getSelectedVehicle();
      if (this.selectedVehicle != null) {
        if (this.selectedVehicle.getPricingPlan() != null) {
          planType = app.determinePlanType(this.selectedVehicle.getPricingPlan()).toUpperCase();
        }

        deviceType = DeviceType.getType(this.selectedVehicle.getDeviceKey());

        getAlerts();
      }

      // This observer is the only place in this class that navigates to finish; first it stores
      // the updated vehicle in the application and persists the vehicle cache.
      viewModel.getUpdatedSelectedVehicle().observe(getViewLifecycleOwner(),
        (vehicleResponse) -> {
          app.updateSelectedVehicle(vehicleResponse);
          app.saveVehiclesCache();
          this.navigate(AlertSetupFragmentDirections.finish());
        }
      );
      viewModel.getError().observe(getViewLifecycleOwner(),
        (error) -> showAlertError(error, null)
      );
      viewModel.isLoading().observe(getViewLifecycleOwner(),
        (isLoading) -> {
          if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
          } else {
            progressBar.setVisibility(View.GONE);
          }
        }
      );

      return view;
    }

    return null;
  }

  /**
   * Builds a create request, enabled and not flagged as an update, for the current vehicle with
   * push as its only delivery channel, replacing any pending request of the same type.
   */
  private void addAlert(String type) {
    AlertRuleRequest alert = new AlertRuleRequest();
    alert.setCreateAlert(true);
    alert.setEnabled(true);
    alert.setUpdateAlert(false);
    alert.setType(type);
    // Integer.parseInt throws NumberFormatException if the vehicle id is not numeric, and
    // selectedVehicle must be non-null here.
    alert.setVehicleId(Integer.parseInt(selectedVehicle.getId()));
    alert.setAlertTypeValues(Collections.singletonList(AlertType.PUSH.getValue()));

    putAlertRuleRequest(alert);
  }

  private void saveAlerts() {
    if (getActivity() != null) {
      // When notifications are off, nothing is sent and the pending cache is left untouched, so
      // the user can save again after enabling them.
      boolean pushNotificationsEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
      if (!pushNotificationsEnabled) {
        showNotificationsNotEnabled();
      } else {
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);

        // Drop requests for alerts that were already enabled and still are
        for (AlertRuleResponse.Key key : alertRuleRequestsCache.keySet()) {
          // isAlertEnabled returns a Boolean that may be null, so it is null-checked before
          // unboxing. A request is removed only when the rule was enabled on the server and is
          // still enabled, meaning saving would change nothing.
          if (isAlertEnabled(key.name) != null && alertRuleRequestsCache.get(key) != null && isAlertEnabled(key.name) && alertRuleRequestsCache.get(key).getEnabled()) {
            alertRuleRequestsCache.remove(key);
          }
        }

        // Progress and the outcome come back through postAlertCreateTaskExecute; this fragment is
        // passed as the callback.
        new AlertRuleCreateTask(this, null, maintenanceInterval, 0, 0, speedingLimit, alertRuleRequestsCache, selectedVehicle).execute();
      }
    }
  }

  private void getAlerts() {
    progressBar.setVisibility(View.VISIBLE);
    progressBar.setIndeterminate(true);

    // The response is delivered to apiResponse on success, or to apiFailure / apiFailureWithDetail
    // on failure, because this fragment is passed as the callback.
    ApiGetAlertRules apiGetAlerts = ApiService.create(ApiGetAlertRules.class);
    QueryGetAlertRuleParameters queryParams = new QueryGetAlertRuleParameters(100, 0, selectedVehicle.getId());
    new ApiCallTask(apiGetAlerts, this, null, queryParams, null, null, null).execute();
  }

  private void showNotificationsNotEnabled() {
    if (getActivity() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.onboard_push_notifications_enable_dialog_desc)
        .setCancelable(false)
        .setTitle(R.string.onboard_push_notifications_enable_dialog_title)
        .setPositiveButton(R.string.ok, (dialogInterface, idx) ->
          ((OnboardingActivity) getActivity()).enablePushNotifications()
        )
        .setNegativeButton(R.string.cancel, (dialogInterface, idx) -> dialogInterface.dismiss());
      AlertDialog ad = builder.create();
      ad.show();
    }
  }

  private void showAlertRuleFailureDialog() {
    if (getActivity() != null) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
      builder.setMessage(R.string.alert_event_error)
        .setCancelable(false)
        .setTitle(R.string.onboard_push_notifications)
        .setPositiveButton(R.string.ok, (dialogInterface, idx) ->
          continueOn()
        );
      AlertDialog ad = builder.create();
      ad.show();
    }
  }

  @Override
  public void apiResponse(Response apiResponse) {

    progressBar.setVisibility(View.GONE);
    progressBar.setIndeterminate(false);

    if (apiResponse.isSuccessful()) {
      if (apiResponse.body() != null) {
        if (apiResponse.body() instanceof AlertRuleListResponse) {
          List<AlertRuleResponse> rules = ((AlertRuleListResponse) apiResponse.body()).getResults();

          for (AlertRuleResponse rule : rules) {
            if (rule.getType().equalsIgnoreCase("theft_alarm") ||
              rule.getType().equalsIgnoreCase("low_battery") ||
              rule.getType().equalsIgnoreCase("maintenance_mileage_interval") ||
              rule.getType().equalsIgnoreCase("speed_limit") ||
              rule.getType().equalsIgnoreCase("remote_start_event")) {
              if (rule.getType().equalsIgnoreCase("maintenance_mileage_interval")) {
                // Maintenance rules with no unit flag default to miles (isInKm false) before being
                // kept.
                if (rule.getParameters().getIsInKm() == null) {
                  rule.getParameters().setIsInKm(false);
                }
              }
              alertRules.add(rule);
            }
          }

          for (AlertRuleResponse ruleResponse : alertRules) {
            // Only rules for the selected vehicle become requests. The vehicle is read from the
            // application here but from the field below, so both must refer to the same vehicle.
            if (ruleResponse.getVehicleId() == Integer.parseInt(app.getSelectedVehicle().getId())) {
              AlertRuleRequest rule = new AlertRuleRequest(ruleResponse);
              if (!rule.getEnabled()) {
                // A disabled rule loses its delivery channels, so re-enabling it through a
                // listener flags it for update without a push channel.
                rule.setAlertTypeValues(new ArrayList<>());
              }
              rule.setCreateAlert(false);
              rule.setUpdateAlert(false);
              rule.setVehicleId(Integer.parseInt(selectedVehicle.getId()));
              // Duplicate handling: the first rule seen for a type is cached. A later one is
              // disabled on the server only if its id is higher than the cached one and it is
              // enabled. Example: enabled speed_limit rules 12 then 15 leave 12 cached and send a
              // disable for 15; if 15 came first, 15 stays cached and 12 is left as is.
              if (getCachedAlertRuleRequest(rule) != null) {
                // A newer enabled duplicate of an already cached rule gets disabled
                if (getCachedAlertRuleRequest(rule).getAlertId() < rule.getAlertId() && ruleResponse.getEnabled()) {
                  disableAlert(rule);
                }
              } else {
                if (ruleResponse.getType().equalsIgnoreCase("maintenance_mileage_interval")) {
                  if (!ruleResponse.getEnabled()) {
                    rule.setParameters(null);
                  }
                } else if (ruleResponse.getType().equalsIgnoreCase("maintenance_due_date") && !ruleResponse.getEnabled()) {
                  rule.setParameters(null);
                }
                // Only the first rule of each type is cached and recorded as original state, and
                // only it is registered with the application.
                AlertRuleResponse.Key alertRuleResponseKey = new AlertRuleResponse.Key(rule.getType());
                putAlertRuleRequest(rule);
                originalAlertsEnabled.put(alertRuleResponseKey, rule.getEnabled());
                app.addAlertRule(ruleResponse);
              }
              if (ruleResponse.getParameters() != null) {
                rule.setParameters(ruleResponse.getParameters());
              }
            }
          }
          // Runs after the cache has been filled, so the checkbox listeners triggered by
          // setChecked find enabled requests and change nothing.
          this.updateAlertSwitches();
        }
      }
    }
  }

  /**
   * Only ever checks boxes and never unchecks them, so a box the user already ticked stays ticked.
   * Rows are hidden by plan and device: a BASIC plan hides both the maintenance and speeding rows,
   * and otherwise any device type other than XAny hides only the maintenance row.
   */
  private void updateAlertSwitches() {
    if (getCachedAlertRuleRequest("theft_alarm") != null && getCachedAlertRuleRequest("theft_alarm").getEnabled()) {
      cbTheft.setChecked(true);
    }

    if (getCachedAlertRuleRequest("low_battery") != null && getCachedAlertRuleRequest("low_battery").getEnabled()) {
      cbBattery.setChecked(true);
    }

    if (getCachedAlertRuleRequest("maintenance_mileage_interval") != null && getCachedAlertRuleRequest("maintenance_mileage_interval").getEnabled()) {
      cbMaintenance.setChecked(true);
    }

    if (getCachedAlertRuleRequest("speed_limit") != null && getCachedAlertRuleRequest("speed_limit").getEnabled()) {
      cbSpeeding.setChecked(true);
    }

    if (getCachedAlertRuleRequest("remote_start_event") != null && getCachedAlertRuleRequest("remote_start_event").getEnabled()) {
      cbRemoteStart.setChecked(true);
    }

    if (getView() != null) {
      // planType was upper-cased when it was derived, so this match ignores the original casing.
      if (planType != null && planType.contains("BASIC")) {
        getView().findViewById(R.id.rl_onboard_maintenance).setVisibility(View.GONE);
        getView().findViewById(R.id.rl_onboard_speeding).setVisibility(View.GONE);
      } else if (deviceType != DeviceType.XAny) {
        getView().findViewById(R.id.rl_onboard_maintenance).setVisibility(View.GONE);
      }
    }
  }

  /**
   * Each lookup builds a new Key from the type string, so a hit depends on Key equality following
   * the type value.
   */
  private AlertRuleRequest getCachedAlertRuleRequest(String type) {
    return alertRuleRequestsCache.get(new AlertRuleResponse.Key(type));
  }

  /**
   * Returns null, not false, for types the server had no rule for; callers rely on that
   * distinction.
   */
  private Boolean isAlertEnabled(String type) {
    return originalAlertsEnabled.get(new AlertRuleResponse.Key(type));
  }

  private AlertRuleRequest getCachedAlertRuleRequest(AlertRuleRequest alertRuleRequest) {
    return alertRuleRequestsCache.get(new AlertRuleResponse.Key(alertRuleRequest.getType()));
  }

  private void removeAlertRuleRequest(String type) {
    alertRuleRequestsCache.remove(new AlertRuleResponse.Key(type));
  }

  private void putAlertRuleRequest(AlertRuleRequest alertRuleRequest) {
    alertRuleRequestsCache.put(new AlertRuleResponse.Key(alertRuleRequest.getType()), alertRuleRequest);
  }

  @Override
  public void updateSuccessfulAlertResponse(AlertRuleResponse value) {
  }

  @Override
  public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String failureCode) {
    // Failures from both the initial fetch and a duplicate disable end up here and show the same
    // dialog, whose OK continues onboarding.
    progressBar.setVisibility(View.GONE);
    progressBar.setIndeterminate(false);
    showAlertRuleFailureDialog();
  }

  @Override
  public void apiFailureWithDetail(retrofit2.Response response, String detail) {
    progressBar.setVisibility(View.GONE);
    progressBar.setIndeterminate(false);
    showAlertRuleFailureDialog();
  }

  @Override
  public void postAlertCreateTaskExecute(Map<AlertRuleResponse.Key, AlertRuleRequest> alertRuleRequestsCache, String result, String alertType) {
    // The result is compared case-insensitively, and any value other than SUCCESS counts as a
    // failure.
    if (result.equalsIgnoreCase("SUCCESS")) {
      continueOn();
    } else {
      // Retry once before showing the failure dialog
      if (firstAttempt) {
        firstAttempt = false;
        // The retry reuses the map handed back by the task rather than the field.
        new AlertRuleCreateTask(this, null, maintenanceInterval, 0, 0, speedingLimit, alertRuleRequestsCache, selectedVehicle).execute();
      } else {
        showAlertRuleFailureDialog();
      }
    }
  }

  private void continueOn() {
    // Three outcomes: finished with needsXCOnboarding true navigates past the standard pages;
    // finished alone only updates the view model, leaving navigation to the updated-vehicle
    // observer; not finished takes the regular continue action.
    boolean finished = isStandardOnboardingFinished();

    if (finished && needsXCOnboarding()) {
      navigate(AlertSetupFragmentDirections.continueOnWithoutStandardPages());
    } else if (finished) {
      viewModel.setNeedsVehicleOnboardingToFalse();
    } else {
      this.navigate(AlertSetupFragmentDirections.continueOn());
    }
  }

  /**
   * Used only for newer duplicates that were never cached. Setting enabled false on this request
   * object changes only what is sent. The call is skipped if the body or the path id is null, and
   * the response comes back through apiResponse or the failure callbacks.
   */
  private void disableAlert(AlertRuleRequest rule) {
    ApiUpdateAlertRule apiUpdateAlertRule = ApiService.create(ApiUpdateAlertRule.class);
    rule.setEnabled(false);
    AlertRuleRequestBody alertRuleRequestBody = new AlertRuleRequestBody(rule);
    UpdateAlertRuleBody body = new UpdateAlertRuleBody(alertRuleRequestBody);
    UpdateAlertRulePathParameters updateAlertRulePathParameters = new UpdateAlertRulePathParameters(rule.getAlertId());
    if (body.getAlertRuleRequestBody() != null && updateAlertRulePathParameters.getAlertRulesId() != null) {
      new ApiCallTask(apiUpdateAlertRule, this, updateAlertRulePathParameters, null, body, null, null).execute();
    }
  }

}
