/*
 * Builds Retrofit calls for the app's REST endpoints and runs them on a thread pool, sending every
 * outcome to a single AsyncTaskCallback. Callers first queue calls with addApiCallRunnable, which
 * obtains an authorization token, picks the branch for whichever ApiService interface the api
 * object implements, casts the parameter holders to that endpoint's helper types and appends the
 * Call to callList. execute then submits one runnable per queued call. Each runnable checks
 * connectivity, runs its call synchronously, and maps exceptions, error bodies and sentinel token
 * values onto apiResponse, apiFailure or apiFailureWithDetail.
 */
package com.calvabex.droneapp.api;

import android.util.Log;

import com.calvabex.droneapp.ApiHelpers.AddVehicleBody;
import com.calvabex.droneapp.ApiHelpers.CreateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.CreateGeofenceBody;
import com.calvabex.droneapp.ApiHelpers.CreateSubscriberBody;
import com.calvabex.droneapp.ApiHelpers.DeleteGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.DeletePendingInviteQueryParameters;
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters;
import com.calvabex.droneapp.ApiHelpers.GetDeviceReadyStatePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetFirmwareUpdateQuery;
import com.calvabex.droneapp.ApiHelpers.GetGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetServiceModePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataPathParameters;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataQueryParameters;
import com.calvabex.droneapp.ApiHelpers.InviteUserBody;
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParameters;
import com.calvabex.droneapp.ApiHelpers.RegisterUserBody;
import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateGeofenceBody;
import com.calvabex.droneapp.ApiHelpers.UpdateGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateServiceModeBody;
import com.calvabex.droneapp.ApiHelpers.UpdateServiceModePathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateSubscriberBody;
import com.calvabex.droneapp.ApiHelpers.UpdateSubscriberPathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateUserBody;
import com.calvabex.droneapp.ApiHelpers.UpdateUserPathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateUserVehicleAccessBody;
import com.calvabex.droneapp.ApiHelpers.UpdateUserVehicleAccessPathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateVehiclePathParameters;
import com.calvabex.droneapp.ApiHelpers.UploadImageBody;
import com.calvabex.droneapp.ApiHelpers.UserInformationPathParameters;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.ServerCommunication;
import com.calvabex.droneapp.exception.NullApiCallException;
import com.calvabex.droneapp.exception.UnsuccessfulApiCallException;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ApiCallThreadExecutor {

    /**
     * Prefix for this class's log lines.
     */
    private static final String TAG = "ApiCallThreadExecutor";
    /**
     * Calls in the order addApiCallRunnable queued them; execute reads the list without removing
     * entries, and it is a plain ArrayList with no locking.
     */
    private List<Call> callList = new ArrayList<>();

    /**
     * Five core and at most ten threads, with idle ones released after 60 seconds. A
     * ThreadPoolExecutor only starts threads beyond the core size when its queue rejects a task,
     * and this LinkedBlockingQueue is unbounded, so at most five calls run at once and the rest
     * wait in the queue.
     */
    private final ThreadPoolExecutor executor = new ThreadPoolExecutor(
            5, 10,
            60L, TimeUnit.SECONDS,
            new LinkedBlockingQueue<>());

    /**
     * Receives every result; its methods are invoked on pool threads, not on the thread that
     * called execute.
     */
    private AsyncTaskCallback callback;

    public ApiCallThreadExecutor(AsyncTaskCallback callback) {
        this.callback = callback;
        // Lets the five core threads also time out after 60 idle seconds, so an executor with
        // nothing to do holds no threads.
        executor.allowCoreThreadTimeOut(true);
    }

    /**
     * Submits every non-null queued call. Before submission, the Authorization header the call was
     * built with is compared, ignoring case, against three sentinel values; a match is carried
     * into the runnable as errorToken so the call is never sent.
     */
    public void execute() {
        for (Call call : callList) {
            if (call != null) {
                // Empty means the call is sent normally; any other value makes the runnable skip
                // execution and build an error response instead.
                String errorToken = "";
                String token = call.request().header("Authorization");
                if (token != null) {
                    // Example: a header of "Bearer abc" leaves errorToken empty and the call runs,
                    // while "failed_signed_out" matches ignoring case, becomes errorToken, and is
                    // later mapped to a 403.
                    if (token.equalsIgnoreCase("FAILED_TOKEN_NULL")
                            || token.equalsIgnoreCase("FAILED_SIGNED_OUT")
                            || token.equalsIgnoreCase("FAILED_CONNECTION_ERROR")) {
                        errorToken = token;
                    }
                } else {
                    // A call built without an Authorization header is handled like a missing token
                    // and is not sent.
                    errorToken = "FAILED_TOKEN_NULL";
                }
                // Calls are submitted in list order, but because several run at once their
                // callbacks may arrive in any order.
                executor.execute(getRunnable(call, errorToken));
            }
        }
    }

    /**
     * Builds one Call for the endpoint represented by api and appends it to callList; nothing is
     * sent until execute. pathParams, params and body must be the helper types the matching branch
     * casts them to, or a ClassCastException reaches the caller. The token lookup may block this
     * thread for up to two seconds.
     */
    public void addApiCallRunnable(Object api, Object pathParams, Object params, Object body, String contentType, Object extras) {
        String token = ApiUtilsKt.INSTANCE.getToken();
        // At most two retries: getToken is called at most three times and the thread sleeps at
        // most twice.
        int numberOfTries = 2;

        if(token == null) {
            // A null token becomes an empty bearer value, so the Authorization header is present
            // and execute does not treat the call as missing a token.
            token = "Bearer ";
        }

        // Retry fetching the token while it reports a connection error
        while(token.equalsIgnoreCase("FAILED_CONNECTION_ERROR") && numberOfTries != 0) {
            // Example: if the first two fetches return FAILED_CONNECTION_ERROR, numberOfTries goes
            // from 2 to 1 to 0, with a one-second sleep before each refetch. The third result is
            // used as is, and if it is still the sentinel, execute turns the call into a 400
            // failure without sending it.
            numberOfTries--;
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                // interruption only shortens the wait before the next attempt
            }
            token = ApiUtilsKt.INSTANCE.getToken();
        }

        // Logs the simple name of the first interface that api's class implements, identifying the
        // endpoint in the log.
        if (api != null)
            Timber.log(Log.INFO, TAG+" call: "+api.getClass().getInterfaces()[0].getSimpleName());

        // The first matching interface wins. Each branch passes the token as the first argument,
        // except image upload and user registration.
        if (api instanceof ApiService.ApiGetSubscriber) {
            callList.add(((ApiService.ApiGetSubscriber) api).getSubscriber(token));
        } else if (api instanceof ApiService.ApiUpdateSubscriber) {
            callList.add(((ApiService.ApiUpdateSubscriber) api).updateSubscriber(
                    token,
                    ((UpdateSubscriberPathParameters)pathParams).getSubscriberId(),
                    ((UpdateSubscriberBody)body).getSubscriberRequestBody()
            ));
        } else if (api instanceof ApiService.ApiUpdateUser) {
            callList.add(((ApiService.ApiUpdateUser) api).updateUser(
                    token,
                    ((UpdateUserPathParameters)pathParams).getUserId(),
                    ((UpdateUserBody)body).getUserBody()
            ));
        } else if (api instanceof ApiService.ApiUpdateUserVehicleAccess) {
            callList.add(((ApiService.ApiUpdateUserVehicleAccess) api).updateUserVehicleAccess(
                    token,
                    ((UpdateUserVehicleAccessPathParameters)pathParams).getUserId(),
                    ((UpdateUserVehicleAccessBody)body).getUpdateUserVehicleAccessBody()
            ));
        } else if (api instanceof ApiService.ApiUserInformation) {
            callList.add(((ApiService.ApiUserInformation) api).getUserInformation(
                    token,
                    ((UserInformationPathParameters)pathParams).getUserInformationId()
            ));
        } else if (api instanceof ApiService.ApiGetUser) {
            callList.add(((ApiService.ApiGetUser) api).getUser(token));
        } else if (api instanceof ApiService.ApiAddVehicle) {
            callList.add(((ApiService.ApiAddVehicle) api).addVehicle(
                    token,
                    ((AddVehicleBody)body).getAddVehicleBody()
            ));
        } else if (api instanceof ApiService.ApiUpdateVehicle) {
            callList.add(((ApiService.ApiUpdateVehicle) api).updateVehicle(
                    token,
                    ((UpdateVehiclePathParameters)pathParams).getVehicleId(),
                    ((UpdateVehicleBody)body).getVehicleBody()
            ));
        } else if (api instanceof ApiService.ApiGetVehicles) {
            // Only the limit and offset from params are used; pathParams and body are ignored.
            callList.add(((ApiService.ApiGetVehicles) api).getVehicles(
                    token,
                    ((QueryParameters)params).getLimit(),
                    ((QueryParameters)params).getOffset()
            ));
        } else if (api instanceof ApiService.ApiGetVehicle) {
            callList.add(((ApiService.ApiGetVehicle) api).getVehicle(
                    token,
                    ((GetVehiclePathParameters)pathParams).getVehicle_id()
            ));
        } else if (api instanceof ApiService.ApiUploadImage) {
            // This is the only branch that passes contentType, and it passes it before the token.
            callList.add(((ApiService.ApiUploadImage) api).uploadImage(
                    contentType,
                    token,
                    ((UploadImageBody)body).getFile()
            ));
        } else if (api instanceof ApiService.ApiCreateGeofence) {
            callList.add(((ApiService.ApiCreateGeofence) api).createGeofence(
                    token,
                    ((CreateGeofenceBody)body).getGeofenceRequestBody()
            ));
        } else if (api instanceof ApiService.ApiGetGeofence) {
            callList.add(((ApiService.ApiGetGeofence) api).getGeofence(
                    token,
                    ((GetGeofencePathParameters)pathParams).getGeofence_id()
            ));
        } else if (api instanceof ApiService.ApiUpdateGeofence) {
            callList.add(((ApiService.ApiUpdateGeofence) api).updateGeofence(
                    token,
                    ((UpdateGeofencePathParameters)pathParams).getGeofenceId(),
                    ((UpdateGeofenceBody)body).getGeofenceRequestBody()
            ));
        } else if (api instanceof ApiService.ApiDeleteGeofence) {
            callList.add(((ApiService.ApiDeleteGeofence) api).deleteGeofence(
                    token,
                    ((DeleteGeofencePathParameters)pathParams).getGeofenceId()
            ));
        } else if (api instanceof ApiService.ApiGetAlertRules) {
            // Only a QueryGetAlertRuleParameters holder supplies a vehicle id. Any other params
            // must be a QueryParameters, and the vehicle argument is then sent as null.
            if (params instanceof QueryGetAlertRuleParameters) {
                callList.add(((ApiService.ApiGetAlertRules) api).getAlertRules(
                        token,
                        ((QueryGetAlertRuleParameters) params).getLimit(),
                        ((QueryGetAlertRuleParameters) params).getOffset(),
                        ((QueryGetAlertRuleParameters) params).getVehicleId()
                ));
            } else  {
                callList.add(((ApiService.ApiGetAlertRules) api).getAlertRules(
                        token,
                        ((QueryParameters) params).getLimit(),
                        ((QueryParameters) params).getOffset(),
                        null
                ));
            }
        } else if(api instanceof ApiService.ApiCreateAlertRule){
            callList.add(((ApiService.ApiCreateAlertRule) api).createAlertRule(
                    token,
                    ((CreateAlertRuleBody) body).getAlertRuleRequestBody()
            ));
        } else if (api instanceof ApiService.ApiUpdateAlertRule) {
            callList.add(((ApiService.ApiUpdateAlertRule) api).updateAlertRule(
                    token,
                    ((UpdateAlertRulePathParameters) pathParams).getAlertRulesId(),
                    ((UpdateAlertRuleBody) body).getAlertRuleRequestBody()
            ));
        } else if (api instanceof ApiService.ApiUpdateAlertRuleEnabledStatus) {
            // The body is passed through as a raw Map rather than a helper type.
            callList.add(((ApiService.ApiUpdateAlertRuleEnabledStatus) api).updateAlertRuleEnabledStatus(
                    token,
                    ((UpdateAlertRulePathParameters) pathParams).getAlertRulesId(),
                    (Map) body
            ));
        }  else if(api instanceof ApiService.ApiSendCommand) {
            // Sending a command and configuring the controller both take a SendCommandBody and
            // differ only in the endpoint called.
            callList.add(((ApiService.ApiSendCommand) api).sendCommand(token,
                    ((SendCommandBody)body).getSendCommandBody()
            ));
        }  else if(api instanceof ApiService.ApiConfigureController) {
            callList.add(((ApiService.ApiConfigureController) api).configureController(token,
                    ((SendCommandBody)body).getSendCommandBody()
            ));
        } else if (api instanceof ApiService.ApiGetServiceMode) {
            callList.add(((ApiService.ApiGetServiceMode) api).getServiceMode(
                    token,
                    ((GetServiceModePathParameters)pathParams).getDeviceKey()
            ));
        } else if (api instanceof ApiService.ApiUpdateServiceMode) {
            callList.add(((ApiService.ApiUpdateServiceMode) api).updateServiceMode(
                    token,
                    ((UpdateServiceModePathParameters)pathParams).getDeviceKey(),
                    ((UpdateServiceModeBody)body).getUpdateServiceModeBody()
            ));
        }  else if (api instanceof ApiService.ApiGetDeviceLogs) {
            // no call is queued for device logs
        } else if(api instanceof ApiService.ApiGetAlertEvent) {
            // no call is queued for alert events
        }
        else if (api instanceof ApiService.ApiGetVehiclePendingData) {
            callList.add(((ApiService.ApiGetVehiclePendingData) api).getVehiclePendingData(
                            token,
                            ((GetVehiclePendingDataPathParameters)pathParams).getDeviceKey(),
                            ((GetVehiclePendingDataQueryParameters)params).getSubscriberId()
            ));
        } else if (api instanceof ApiService.ApiInviteUser) {
            callList.add(((ApiService.ApiInviteUser) api).inviteUser(
                token,
                 ((InviteUserBody)body).getInvite()
            ));
        } else if(api instanceof ApiService.ApiInviteResend){
            callList.add(((ApiService.ApiInviteResend) api).resendInvite(
                    token,
                    ((DeletePendingInviteQueryParameters)params).getToken()
            ));
        } else if (api instanceof ApiService.ApiGetDevice) {
            callList.add(((ApiService.ApiGetDevice) api).getDevice(
                    token,
                    ((GetDeviceQueryParameters)params).getDeviceKey()
            ));
        } else if (api instanceof ApiService.ApiGetFirmwareReleaseNotes) {
            callList.add(((ApiService.ApiGetFirmwareReleaseNotes) api).getFirmwareReleaseNotes(
                    token,
                    ((GetFirmwareUpdateQuery)params).getSupportedHardware(),
                    ((GetFirmwareUpdateQuery)params).getLimit()
            ));
        } else if (api instanceof ApiService.ApiCreateSubscriber) {
            callList.add(((ApiService.ApiCreateSubscriber) api).createSubscriber(
                    token,
                    ((CreateSubscriberBody)body).getSubscriberCreateRequestBody()
            ));
        } else if (api instanceof ApiService.ApiGetDeviceReadyState) {
            callList.add(((ApiService.ApiGetDeviceReadyState) api).getDeviceReadyState(
                    token,
                    ((GetDeviceReadyStatePathParameters)pathParams).getDeviceKey()
            ));
        } else if(api instanceof ApiService.ApiRegisterUser){
            // Registration passes the whole RegisterUserBody and no token, so whether execute
            // sends it depends on the Authorization header of the built call.
            callList.add(((ApiService.ApiRegisterUser) api).createSubscriber(
                    ((RegisterUserBody)body)
            ));
        }
        else {
            // An unmatched api queues nothing; the error is only logged.
            Timber.e(new Exception("Unknown ApiService: " + api.getClass().getName()));
        }
    }

    /**
     * Each runnable executes one call synchronously on a pool thread. Successful responses reach
     * apiResponse; a failed response, a call skipped for its token or one ended by an exception
     * reaches apiFailure or apiFailureWithDetail.
     */
    Runnable getRunnable(Call call, String errorToken) {
        // The lambda captures call and errorToken; callback is read when the runnable runs on a
        // pool thread.
        return () -> {
            // With no connection the call is not sent, and the callback hears FAILED_NO_INTERNET.
            if (!ServerCommunication.isInternetAvailable()) {
                Timber.log(Log.INFO, TAG +": No Internet Connection");
                callback.apiFailure(null, null, null, null, null, null, "FAILED_NO_INTERNET");
                return;
            }
            // execute never submits a null call, so this matters only for direct callers of
            // getRunnable; nothing reaches the callback in that case.
            if (call == null) {
                Timber.e(new NullApiCallException());
                return;
            }

            // Stays null when errorToken is set, so the call is not sent and control falls through
            // to the synthesized-error branch at the end.
            Response response = null;
            if (errorToken.isEmpty()) {
                try {
                    response = call.execute();
                } catch (SocketTimeoutException | UnknownHostException | SocketException e) {
                    Timber.log(Log.INFO, TAG+" error: "+e.getLocalizedMessage());
                    callback.apiFailure(null, null, null, null, null, null, "FAILED_NO_INTERNET");
                    return;
                } catch (Exception e) {
                    Timber.log(Log.INFO, TAG+" error");
                    Timber.log(Log.INFO, "Url: "+call.request().url());
                    Timber.e(e);
                    callback.apiFailureWithDetail(Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), DroneMobileApplication.failureToCompleteRequest)), DroneMobileApplication.failureToCompleteRequest);
                    return;
                }
            }
            if(response != null) {
                Timber.log(Log.INFO, TAG + " response code: " + response.code());
                if (response.isSuccessful()) {
                    if (response.code() < HttpURLConnection.HTTP_BAD_REQUEST) {
                        // Only a successful response reaches apiResponse.
                        callback.apiResponse(response);
                    } else {
                        Timber.log(Log.INFO, "Response: " + response.toString());
                        Timber.e("%s: Error response code", TAG);
                    }
                } else {
                    // While installerAttemptedLogin is set, unsuccessful responses are dropped
                    // with no log and no callback.
                    if (DroneMobileApplication.installerAttemptedLogin) {
                        return;
                    }
                    Timber.log(Log.INFO, "Response: " + response.toString());
                    // extractErrorFromResponse reads the error body with string(), which consumes
                    // it. The response later passed to apiFailureWithDetail therefore no longer
                    // has a readable body, and callbacks should use the detail string.
                    if (response.errorBody() != null) {
                        String errBody = ApiUtils.extractErrorFromResponse(response);
                        if (errBody.isEmpty())
                            Timber.log(Log.INFO, TAG + ": detail contained empty string");
                        // As in ApiCallTask: a 403 with the credentials text is an authentication
                        // failure, and a 424 with an empty detail is only logged. Every other
                        // failure reaches apiFailureWithDetail with its detail.
                        if (response.code() == HttpURLConnection.HTTP_FORBIDDEN) {
                            // Example: a 403 whose body is {"detail":"Incorrect authentication
                            // credentials."} yields that text, which matches ignoring case.
                            // apiFailure then receives the lowercase message, which
                            // ApiCallTaskCommandWrapper maps to USER_NOT_AUTHORIZED.
                            if (errBody.equalsIgnoreCase("incorrect authentication credentials.")) {
                                callback.apiFailure(null, null, null, null, null, null, "incorrect authentication credentials.");
                            } else {
                                callback.apiFailureWithDetail(response, errBody);
                            }
                        } else if (response.code() == 424) {
                            if (errBody.isEmpty()) {
                                Timber.e("API RESPONSE: Response is 424 but the err body is empty.");
                            } else {
                                callback.apiFailureWithDetail(response, errBody);
                            }
                        } else {
                            callback.apiFailureWithDetail(response, errBody);
                        }
                    } else {
                        // An unsuccessful response with no error body is logged as an exception,
                        // and no callback is made.
                        Timber.e(new UnsuccessfulApiCallException());
                    }
                }
            } else {
                // Reached when errorToken was set and the call was skipped.
                Timber.log(Log.INFO, TAG+ " response is null");
                // Missing-token and signed-out states map to a 403 error response. A
                // connection-error token maps to 400. Both carry failureToCompleteRequest as their
                // body and reach apiFailureWithDetail with it as the detail.
                if (errorToken.equalsIgnoreCase("FAILED_TOKEN_NULL") || errorToken.equalsIgnoreCase("FAILED_SIGNED_OUT")) {
                    Timber.log(Log.INFO, TAG + " " + errorToken);
                    response = Response.error(HttpURLConnection.HTTP_FORBIDDEN, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), DroneMobileApplication.failureToCompleteRequest));
                } else {
                    response = Response.error(HttpURLConnection.HTTP_BAD_REQUEST, ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), DroneMobileApplication.failureToCompleteRequest));
                }
                // Every skipped call gets the same detail text, so callbacks can tell a missing or
                // signed-out token from a connection error only by the 403 or 400 code.
                callback.apiFailureWithDetail(response, DroneMobileApplication.failureToCompleteRequest);
            }
        };
    }
}
