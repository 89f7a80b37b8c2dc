/*
 * Validates a batch of alert rule edits for one vehicle on a background thread and sends each
 * changed rule to the server as a create or update call, one blocking call at a time.
 * doInBackground checks each request against the rules for its type (plan, ownership, ranges,
 * dates), fills in its parameters, bumps expectedResponses and calls createOrUpdateAlertRule. That
 * method runs the Retrofit call and updates the shared counters, result and resultAlertType. The
 * loop stops as soon as result holds a failure, so processing ends at the first rejected or failed
 * rule. onPostExecute then hands the request map, the final result and the last alert type to the
 * callback.
 */
package com.calvabex.droneapp;

import android.os.AsyncTask;

import com.calvabex.droneapp.ApiHelpers.AlertRuleCreateResponse;
import com.calvabex.droneapp.ApiHelpers.CreateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRuleBody;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.api.ApiUtils;
import com.calvabex.droneapp.api.ApiUtilsKt;
import com.calvabex.droneapp.models.AlertRuleParametersRequest;
import com.calvabex.droneapp.models.AlertRuleRequest;
import com.calvabex.droneapp.models.AlertRuleRequestBody;
import com.calvabex.droneapp.models.AlertRuleResponse;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.DateTimeUtils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class AlertRuleCreateTask extends AsyncTask<String, Void, String> {

	private static final String TAG = "AlertRuleCreateTask";
	private static final String dateFormat = "MMMM d, yyyy";
	private static final String alertDateFormat =  "yyyy-MM-dd HH:mm:ss";
	private static final String dueDatePattern = "yyyy-MM-dd HH:mm:ss";


	private VehicleResponse vehicle;
	private Date maintenanceDueDate;
	private String maintenanceInterval;
	private int curfewStart;
	private int curfewEnd;
	private String speedLimit;
	private AsyncAlertRuleCreateTaskCallback callback;
	/**
	 * The constructor replaces this map with the caller's. doInBackground changes its entries
	 * (parameters, type, email), and the same map is handed back in onPostExecute.
	 */
	private Map<AlertRuleResponse.Key, AlertRuleRequest> alertRuleRequests = new HashMap<>();
	/**
	 * Token read at the start of doInBackground and sent with every create and update call.
	 */
	String authentication = "";

	/**
	 * expectedResponses grows before each call and one of the other two grows after it, except on
	 * HTTP 424 or an early return, where neither does. Calls are synchronous, so after every
	 * counted call the success and failure counts add up to expected.
	 */
	private int expectedResponses;
	private int successfulResponses = 0;
	private int unsuccessfulResponses = 0;
	/**
	 * Alert type of the request most recently handled; after a validation return it names the
	 * rejected rule.
	 */
	private String resultAlertType = "";
	/**
	 * Empty until a call completes, then "SUCCESS" while every call so far has succeeded, or a
	 * failure code that stops the loop.
	 */
	private String result = "";
	/**
	 * Copied onto cloud storage and cellular usage warnings; empty means no address is added.
	 */
	private String email = "";

	public static final String FAILED_TO_CREATE_RULE = "FAILED_TO_CREATE_RULE";
	public static final String FAILED_DEVICE_NO_RESPONSE = "FAILED_DEVICE_NO_RESPONSE";
	public static final String FAILED_WRONG_PLAN = "FAILED_WRONG_PLAN";
	public static final String FAILED_DUE_DATE_FUTURE = "FAILED_DUE_DATE_FUTURE";
	public static final String FAILED_SPEED = "FAILED_SPEED";
	public static final String FAILED_SPEED_X1 = "FAILED_SPEED_X1";
	public static final String FAILED_SPEED_EMPTY = "FAILED_SPEED_EMPTY";
	public static final String FAILED_MILEAGE_OOB = "FAILED_MILEAGE_OOB";
	public static final String FAILED_MILEAGE_INVALID = "FAILED_MILEAGE_INVALID";
	public static final String FAILED_V1_MILEAGE = "FAILED_V1_MILEAGE";
	public static final String FAILED_OWNER = "FAILED_OWNER";

	/**
	 * Only stores the inputs; no validation happens until doInBackground. speedLimit and the
	 * mileage interval are later read with isEmpty, so they must be non-null when their rule is
	 * processed.
	 */
	public AlertRuleCreateTask(AsyncAlertRuleCreateTaskCallback callback
			, Date maintenanceDueDate
			, String maintenanceMileageInterval
			, int curfewStart
			, int curfewEnd
			, String speedLimit
			, Map<AlertRuleResponse.Key, AlertRuleRequest> alertRuleRequests
			, VehicleResponse vehicle) {
		this.callback = callback;
		this.maintenanceDueDate = maintenanceDueDate;
		this.maintenanceInterval = maintenanceMileageInterval;
		this.curfewStart = curfewStart;
		this.curfewEnd = curfewEnd;
		this.speedLimit = speedLimit;
		this.alertRuleRequests = alertRuleRequests;
		this.vehicle = vehicle;
	}

	/**
	 * Same as the other constructor, plus an email for cloud storage and cellular usage warnings.
	 */
	public AlertRuleCreateTask(AsyncAlertRuleCreateTaskCallback callback, Date maintenanceDueDate, String maintenanceInterval, int curfewStart, int curfewEnd, String speedLimit, Map<AlertRuleResponse.Key, AlertRuleRequest> alertRuleRequests, VehicleResponse vehicle, String email) {
		this(callback, maintenanceDueDate, maintenanceInterval, curfewStart, curfewEnd, speedLimit, alertRuleRequests, vehicle);
		this.email = email;
	}

	@Override
	protected void onPreExecute() {
	}

	@Override
	protected String doInBackground(String... strings) {
		authentication = ApiUtilsKt.INSTANCE.getToken();
		// Only speed and curfew rules require a plan with local events or location services.
		boolean eligiblePlan = vehicle.getPricingPlan().getLocalEvents() || vehicle.getPricingPlan().getLocationServices();
		// Device generation is derived from the device key
		String version;
		// For example a key starting "GG" gives V2, one starting with a digit gives X1, and
		// anything else gives V1.
		if (vehicle.getDeviceKey().startsWith("GG")) {
			version = "V2";
		} else if (vehicle.getDeviceKey().matches("^[0-9].*$")) {
			version = "X1";
		} else {
			version = "V1";
		}

		for (AlertRuleRequest alertRuleRequest : alertRuleRequests.values()) {
			resultAlertType = alertRuleRequest.getType();

			// Checks the outcome of the previous call before handling the next request: any
			// non-empty result other than SUCCESS, including a device no-response, ends the run
			// with that code.
			if (result.equalsIgnoreCase(FAILED_DEVICE_NO_RESPONSE)) {
				return result;
			} else if (!result.isEmpty() && !result.equalsIgnoreCase("SUCCESS")) {
				return result;
			}

			// Requests with neither flag set are skipped and add nothing to expectedResponses.
			boolean changedRule = alertRuleRequest.getCreateAlert() || alertRuleRequest.getUpdateAlert();

			if (changedRule) {
				if (alertRuleRequest.getType().equalsIgnoreCase("speed_limit")) {
					if (eligiblePlan) {
						// Preference 117 equal to "true" selects mph for non-V2 devices; any other
						// value, including null, selects kmh.
						boolean speedUnits = Objects.equals(AppPreferences.getInstance().getPreferenceString(117), "true");

						// An enabled rule needs a limit and a disabled rule must have none:
						// enabled with "" or disabled with "65" both return FAILED_SPEED_EMPTY.
						if ((!speedLimit.isEmpty() && alertRuleRequest.getEnabled()) || (speedLimit.isEmpty() && !alertRuleRequest.getEnabled())) {
							double limit;
							try {
								// Empty text, which only a disabled rule reaches, becomes 0; text
								// such as "6o" returns FAILED_SPEED.
								limit = (!speedLimit.isEmpty()) ? Double.parseDouble(speedLimit) : 0;
							} catch (NumberFormatException e) {
								return FAILED_SPEED;
							}
							// V2 devices always get the limit in mph; in both branches a disabled
							// rule keeps its existing parameters.
							if (version.equalsIgnoreCase("V2")) {
								if (alertRuleRequest.getEnabled()) {
									AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
									alertRuleParametersRequest.setSpeedUnit("mph");
									alertRuleParametersRequest.setSpeedLimit(limit);
									alertRuleRequest.setParameters(alertRuleParametersRequest);
								}
							} else {
								if (alertRuleRequest.getEnabled()) {
									AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
									alertRuleParametersRequest.setSpeedUnit(speedUnits ? "mph" : "kmh");
									alertRuleParametersRequest.setSpeedLimit(limit);
									alertRuleRequest.setParameters(alertRuleParametersRequest);
								}
							}
							// The call is counted before it is made so the completion checks
							// inside createOrUpdateAlertRule compare against a total that includes
							// it.
							expectedResponses++;
							createOrUpdateAlertRule(alertRuleRequest);
						} else {
							return FAILED_SPEED_EMPTY;
						}
					} else {
						return FAILED_WRONG_PLAN;
					}
				} else if (alertRuleRequest.getType().equalsIgnoreCase("curfew")) {
					if (eligiblePlan) {
						SubscriberResponse subscriberResponse = UserInformation.getInstance().getSubscriber();
						// A missing subscriber or id maps to -1.
						int subscriberId = (subscriberResponse == null || subscriberResponse.getId() == null) ? -1 : subscriberResponse.getId();

						// Only the vehicle's own subscriber may change curfews, and the stored
						// subscriber id must not be -1; anyone else gets FAILED_OWNER. Start and
						// end are sent as given, without range checks.
						if (vehicle.getSubscriberId() == subscriberId && UserInformation.getInstance().getSubscriberId() != -1) {
							AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
							alertRuleParametersRequest.setCurfewStart(curfewStart);
							alertRuleParametersRequest.setCurfewEnd(curfewEnd);
							alertRuleRequest.setParameters(alertRuleParametersRequest);

							expectedResponses++;
							createOrUpdateAlertRule(alertRuleRequest);
						} else {
							return FAILED_OWNER;
						}
					} else {
						return FAILED_WRONG_PLAN;
					}
				} else if (alertRuleRequest.getType().equalsIgnoreCase("maintenance_mileage_interval")) {
					// A disabled mileage rule is sent without checking the interval.
					if (alertRuleRequest.getEnabled()) {
						if (!maintenanceInterval.isEmpty()) {
							float mInterval;
							try {
								mInterval = Float.parseFloat(maintenanceInterval);
							} catch (NumberFormatException e) {
								return FAILED_MILEAGE_INVALID;
							}
							// Accepts 10 to 260000 inclusive: "9.5" returns FAILED_MILEAGE_OOB and
							// "10" passes.
							if (mInterval >= 10f && mInterval <= 260000f) {
								AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
								alertRuleParametersRequest.setMaintenanceMileageInterval(mInterval);
								// Keeps the unit flag from the existing parameters and uses false
								// when there are none or the flag is null.
								alertRuleParametersRequest.setIsInKm(alertRuleRequest.getParameters() != null && alertRuleRequest.getParameters().getIsInKm() != null && alertRuleRequest.getParameters().getIsInKm());
								alertRuleRequest.setParameters(alertRuleParametersRequest);

								expectedResponses++;
								createOrUpdateAlertRule(alertRuleRequest);
							} else {
								return FAILED_MILEAGE_OOB;
							}
						} else {
							return FAILED_MILEAGE_INVALID;
						}
					} else {
						expectedResponses++;
						createOrUpdateAlertRule(alertRuleRequest);
					}
				} else if (alertRuleRequest.getType().equalsIgnoreCase("maintenance_due_date")) {
					// An enabled due-date rule needs a date; a disabled one may have none and is
					// then sent without new parameters.
					if (alertRuleRequest.getEnabled() && maintenanceDueDate == null) {
						return FAILED_DUE_DATE_FUTURE;
					} else if (!alertRuleRequest.getEnabled() || maintenanceDueDate != null) {
						if (maintenanceDueDate != null) {
							// The date must not be earlier than now plus one day. A date 12 hours
							// ahead fails an enabled rule, while a disabled rule with that date is
							// still sent with its old parameters.
							Calendar c = Calendar.getInstance();
							c.add(Calendar.DAY_OF_YEAR, 1);
							if (!maintenanceDueDate.before(c.getTime())) {
								AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
								// Sent formatted with the alertDateFormat pattern.
								alertRuleParametersRequest.setMaintenanceDueDate(DateTimeUtils.maintenanceDateToServer(maintenanceDueDate, alertDateFormat));
								alertRuleRequest.setParameters(alertRuleParametersRequest);
							} else if (alertRuleRequest.getEnabled()) {
								return FAILED_DUE_DATE_FUTURE;
							}
						}
						expectedResponses++;
						createOrUpdateAlertRule(alertRuleRequest);
					}
				} else if (alertRuleRequest.getType().equalsIgnoreCase("low_battery")) {
					// V1 devices send low battery as type battery_state with no voltage; other
					// generations get an 11.7 threshold. The renamed type stays in the map that
					// goes back to the callback.
					if (version.equalsIgnoreCase("V1")) {
						alertRuleRequest.setType("battery_state");
					} else {
						AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
						alertRuleParametersRequest.setLowBatteryVoltage(11.7f);
						alertRuleRequest.setParameters(alertRuleParametersRequest);
					}

					expectedResponses++;
					createOrUpdateAlertRule(alertRuleRequest);
				} else if (alertRuleRequest.getType().equalsIgnoreCase("theft_alarm") ||
						alertRuleRequest.getType().equalsIgnoreCase("towing_detection") ||
						alertRuleRequest.getType().equalsIgnoreCase("remote_start_event") ||
						alertRuleRequest.getType().equalsIgnoreCase("remote_start_fail") ||
						alertRuleRequest.getType().equalsIgnoreCase("accelerometer_event") ||
						alertRuleRequest.getType().equalsIgnoreCase("ignition") ||
						alertRuleRequest.getType().equalsIgnoreCase("engine_idle") ||
						alertRuleRequest.getType().equalsIgnoreCase("battery_state") ||
						alertRuleRequest.getType().equalsIgnoreCase("keylocker_paging_events") ||
						alertRuleRequest.getType().equalsIgnoreCase("key_locker_pin_result") ||
						alertRuleRequest.getType().equalsIgnoreCase("key_locker_door_closure_failure") ||
						alertRuleRequest.getType().equalsIgnoreCase("cloud_storage_warning") ||
						alertRuleRequest.getType().equalsIgnoreCase("cellular_usage_warning")) {
					// The types listed above carry no parameters and are sent unchanged.
					expectedResponses++;
					createOrUpdateAlertRule(alertRuleRequest);
				} else if (alertRuleRequest.getType().equalsIgnoreCase("backup_low_battery")) {
					// Always a fixed 3.5 threshold, replacing any parameters already on the
					// request.
					AlertRuleParametersRequest alertRuleParametersRequest = new AlertRuleParametersRequest();
					alertRuleParametersRequest.setBackupLowBatteryVoltage(3.5f);
					alertRuleRequest.setParameters(alertRuleParametersRequest);

					expectedResponses++;
					createOrUpdateAlertRule(alertRuleRequest);
				} else {
					// An unknown type ends the run with plain "FAILED" and no further requests are
					// sent.
					Timber.e("Failed to create alert, unexpected alertType: " + alertRuleRequest.getType());
					return "FAILED";
				}
			}
		}

		// Equal counters mean no issued call failed or went uncounted.
		if (expectedResponses == successfulResponses) {
			return "SUCCESS";
		}

		// Otherwise returns the code left in result by the last call.
		return result;
	}

	/**
	 * Sends one request synchronously, with create taking precedence when both flags are set, and
	 * folds the outcome into the counters and result. Call it only after expectedResponses
	 * includes this request, since the completion checks compare against it.
	 */
	private void createOrUpdateAlertRule(AlertRuleRequest alertRuleRequest) {
		// Only the two warning types get the email, and only when one was given.
		if (email != null && !email.isEmpty() && (alertRuleRequest.getType().equalsIgnoreCase("cloud_storage_warning") ||
				alertRuleRequest.getType().equalsIgnoreCase("cellular_usage_warning"))) {
			alertRuleRequest.setEmail(email);
		}

		if (alertRuleRequest.getCreateAlert() != null && alertRuleRequest.getCreateAlert()) {
			ApiService.ApiCreateAlertRule apiCreateAlertRule = ApiService.create(ApiService.ApiCreateAlertRule.class);
			AlertRuleRequestBody alertRuleRequestBody = new AlertRuleRequestBody(alertRuleRequest);
			CreateAlertRuleBody createAlertRuleBody = new CreateAlertRuleBody(alertRuleRequestBody);
			// If the body or service is missing, returns without a call and neither counter
			// changes.
			if (createAlertRuleBody.getAlertRuleRequestBody() == null || apiCreateAlertRule == null) {
				return;
			}
			Call<AlertRuleCreateResponse> createAlertRuleCall = apiCreateAlertRule.createAlertRule(authentication, createAlertRuleBody.getAlertRuleRequestBody());

			try {
				Response<AlertRuleCreateResponse> createAlertRuleResponse = createAlertRuleCall.execute();

				if (createAlertRuleResponse.isSuccessful() && createAlertRuleResponse.body() != null) {
					// Only the first rule in the create response is passed to the callback.
					AlertRuleResponse alertRuleResponse = createAlertRuleResponse.body().getAlertRules().get(0);

					successfulResponses++;
					// The callback fires after each success as long as none has failed: when calls
					// 1 and 2 both succeed it fires twice, since expected equals successful each
					// time.
					if (expectedResponses == successfulResponses) {
						result = "SUCCESS";
						resultAlertType = alertRuleRequest.getType();
						callback.updateSuccessfulAlertResponse(alertRuleResponse);
					} else if (successfulResponses + unsuccessfulResponses == expectedResponses) {
						result = FAILED_TO_CREATE_RULE;
						resultAlertType = alertRuleRequest.getType();
					}
				} else {
					// HTTP 424 sets FAILED_DEVICE_NO_RESPONSE without touching either counter; the
					// next loop check or the final comparison then returns it.
					if (createAlertRuleResponse.code() == 424) {
						result = FAILED_DEVICE_NO_RESPONSE;
						resultAlertType = alertRuleRequest.getType();
					} else {
						// Because calls are sequential, the sum reaches expectedResponses here.
						// For example, first call succeeds and second fails: 1 + 1 == 2, so result
						// becomes FAILED_TO_CREATE_RULE.
						unsuccessfulResponses++;
						if (successfulResponses + unsuccessfulResponses == expectedResponses) {
							result = FAILED_TO_CREATE_RULE;
							resultAlertType = alertRuleRequest.getType();
						}
					}
				}
			} catch (IOException e) {
				Timber.e(e);

				// An IOException from the call counts as a failed call, just like a non-success
				// response.
				unsuccessfulResponses++;
				if (successfulResponses + unsuccessfulResponses == expectedResponses) {
					result = FAILED_TO_CREATE_RULE;
					resultAlertType = alertRuleRequest.getType();
				}
			}

		} else if (alertRuleRequest.getUpdateAlert() != null && alertRuleRequest.getUpdateAlert()) {

			AlertRuleRequestBody alertRuleRequestBody = new AlertRuleRequestBody(alertRuleRequest);

			ApiService.ApiUpdateAlertRule apiUpdateAlertRule = ApiService.create(ApiService.ApiUpdateAlertRule.class);
			AlertRuleRequestBody updateAlertRuleRequestBody = new AlertRuleRequestBody(alertRuleRequest);
			UpdateAlertRuleBody updateAlertRuleBody = new UpdateAlertRuleBody(updateAlertRuleRequestBody);

			if (updateAlertRuleBody.getAlertRuleRequestBody() == null || apiUpdateAlertRule == null) {
				return;
			}

			// Updates target the existing rule by its alert id.
			Call<AlertRuleResponse> updateAlertRuleCall = apiUpdateAlertRule.updateAlertRule(authentication, alertRuleRequest.getAlertId(), alertRuleRequestBody);

			try {
				Response<AlertRuleResponse> updateAlertRuleResponse = updateAlertRuleCall.execute();

				if (updateAlertRuleResponse.isSuccessful() && updateAlertRuleResponse.body() != null) {
					successfulResponses++;
					if (expectedResponses == successfulResponses) {
						result = "SUCCESS";
						resultAlertType = alertRuleRequest.getType();
						callback.updateSuccessfulAlertResponse(updateAlertRuleResponse.body());
					} else if (successfulResponses + unsuccessfulResponses == expectedResponses) {
						result = FAILED_TO_CREATE_RULE;
						resultAlertType = alertRuleRequest.getType();
					}
				} else {
					if (updateAlertRuleResponse.code() == 424) {
						result = FAILED_DEVICE_NO_RESPONSE;
						resultAlertType = alertRuleRequest.getType();
					} else {
						unsuccessfulResponses++;
						if (successfulResponses + unsuccessfulResponses == expectedResponses) {
							// On a failed update, the server's error text replaces
							// FAILED_TO_CREATE_RULE when it is present and not blank, and becomes
							// the run's result.
							String serverResult = ApiUtils.extractErrorFromResponse(updateAlertRuleResponse);
							if (serverResult != null && !serverResult.isBlank()) {
								result = serverResult;
							} else {
								result = FAILED_TO_CREATE_RULE;
							}
							resultAlertType = alertRuleRequest.getType();
						}
					}
				}
			} catch (IOException e) {
				Timber.e( e );
				unsuccessfulResponses++;
				if (successfulResponses + unsuccessfulResponses == expectedResponses) {
					result = FAILED_TO_CREATE_RULE;
					resultAlertType = alertRuleRequest.getType();
				}
			}
		}
	}



	@Override
	protected void onPostExecute(String result) {
		callback.postAlertCreateTaskExecute(this.alertRuleRequests, result, resultAlertType);
	}

}
