/*
 * Runs one REST call to the backend on a background thread and reports how it went to an
 * AsyncTaskCallback on the main thread. The constructor only stores a service object and loosely
 * typed path, query, body, content type and URL holders. doInBackground first gets an auth token,
 * then finds the branch whose service interface the service object implements. It casts the
 * holders into the arguments that interface's method takes, builds the Retrofit Call and runs it
 * synchronously. onPostExecute then sorts the Response, or its absence, into apiResponse,
 * apiFailureWithDetail or apiFailure. The two phases share the response field and the apiFailure
 * marker string, which the background phase sets and the main-thread phase reads.
 */
package com.calvabex.droneapp.api;

import android.os.AsyncTask;
import android.util.Log;

import com.calvabex.droneapp.ApiHelpers.AddVehicleBody;
import com.calvabex.droneapp.ApiHelpers.CognitoConfirmSignInBody;
import com.calvabex.droneapp.ApiHelpers.CognitoSignInBody;
import com.calvabex.droneapp.ApiHelpers.CognitoSignInParams;
import com.calvabex.droneapp.ApiHelpers.CreateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.CreateCustomControlsBody;
import com.calvabex.droneapp.ApiHelpers.CreateGeofenceBody;
import com.calvabex.droneapp.ApiHelpers.CreateSubscriberBody;
import com.calvabex.droneapp.ApiHelpers.DeleteGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.DeleteMediaBody;
import com.calvabex.droneapp.ApiHelpers.DeletePendingInviteQueryParameters;
import com.calvabex.droneapp.ApiHelpers.DeleteUserParameters;
import com.calvabex.droneapp.ApiHelpers.DeviceTransferCancelQueryParameters;
import com.calvabex.droneapp.ApiHelpers.DeviceTransferPathParameters;
import com.calvabex.droneapp.ApiHelpers.DeviceTransferRequestBody;
import com.calvabex.droneapp.ApiHelpers.GetAlertEventsQueryParams;
import com.calvabex.droneapp.ApiHelpers.GetDeviceLogsQueryParams;
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters;
import com.calvabex.droneapp.ApiHelpers.GetDeviceReadyStatePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetFirmwareUpdateQuery;
import com.calvabex.droneapp.ApiHelpers.GetGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetMediaQueryParameters;
import com.calvabex.droneapp.ApiHelpers.GetNewsParams;
import com.calvabex.droneapp.ApiHelpers.GetPromosParams;
import com.calvabex.droneapp.ApiHelpers.GetServiceModePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetSingleDeviceMediaPathParameters;
import com.calvabex.droneapp.ApiHelpers.GetTripsPathParameters;
import com.calvabex.droneapp.ApiHelpers.GetTripsQueryParameters;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataPathParameters;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataQueryParameters;
import com.calvabex.droneapp.ApiHelpers.InitDashcamStreamBody;
import com.calvabex.droneapp.ApiHelpers.InviteUserBody;
import com.calvabex.droneapp.ApiHelpers.QueryGetAlertRuleParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParameters;
import com.calvabex.droneapp.ApiHelpers.RegisterUserBody;
import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.ApiHelpers.TouchpadRemovePinQuery;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRuleBody;
import com.calvabex.droneapp.ApiHelpers.UpdateAlertRulePathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateGeofenceBody;
import com.calvabex.droneapp.ApiHelpers.UpdateGeofencePathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateKeylockerRemoteAccessPathParameters;
import com.calvabex.droneapp.ApiHelpers.UpdateMediaBody;
import com.calvabex.droneapp.ApiHelpers.UpdateOptionTableKeylockerRemoteAccessRequestBody;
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
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleRuntimePathParameter;
import com.calvabex.droneapp.ApiHelpers.UploadImageBody;
import com.calvabex.droneapp.ApiHelpers.UserInformationPathParameters;
import com.calvabex.droneapp.ApiHelpers.UserTokenBody;
import com.calvabex.droneapp.AsyncTaskCallback;
import com.calvabex.droneapp.DroneMobileApplication;
import com.calvabex.droneapp.api.ApiService.*;
import com.calvabex.droneapp.exception.NotFoundException;
import com.calvabex.droneapp.exception.NullApiCallException;
import com.calvabex.droneapp.exception.UnsuccessfulApiCallException;
import com.calvabex.droneapp.models.DeviceFeaturesResponse;
import com.calvabex.droneapp.models.TouchpadSetPinBody;
import com.calvabex.droneapp.models.TouchpadUpdatePathParameters;
import com.calvabex.droneapp.models.UpdateOptionTableRuntimeRequestBody;
import com.calvabex.droneapp.models.VehicleCommandRequest;

import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class ApiCallTask extends AsyncTask<Void, Void, Response> {
    private static final String TAG = "ApiCallTask";
    /**
     * Receives exactly one of apiResponse, apiFailure or apiFailureWithDetail per run, except on
     * the logging-only paths in onPostExecute, where it receives nothing.
     */
    private AsyncTaskCallback callback;
    /**
     * A Retrofit service object; its runtime type chooses the branch in doInBackground, and the
     * simple name of its first implemented interface is used in log lines.
     */
    private Object api;
    /**
     * path, query and body are untyped; the type each must have depends on the branch, e.g.
     * ApiDeleteAlertRule needs path to be an Integer, while ApiGetDeviceFeatures needs path to be
     * a String and query a Boolean.
     */
    private Object path;
    private Object query;
    private Object body;
    private String contentType;
    /**
     * Read only by the two "WithUrl" branches, where it must be a String, and handed back
     * unchanged on a no-internet failure.
     */
    private Object url;
    private Call call;
    /**
     * Stays null when no call was built, when the token check fails, or when execute throws;
     * onPostExecute treats null as a failure to classify.
     */
    private Response response;
    /**
     * Empty unless doInBackground stores a token failure marker or "FAILED_NO_INTERNET";
     * onPostExecute uses it to pick the failure callback when the response is null.
     */
    private String apiFailure = "";

    /**
     * Nothing is checked here. A holder of the wrong type shows up later as a ClassCastException
     * inside doInBackground, which is caught and logged, and the caller then gets the generic
     * failure response.
     */
    public ApiCallTask(Object api, AsyncTaskCallback callback, Object path, Object query, Object body,
                       String contentType, Object  url) {
        this.callback = callback;
        this.api = api;
        this.path = path;
        this.query = query;
        this.body = body;
        this.contentType = contentType;
        this.url = url;
    }

    @Override
    protected Response doInBackground(Void... voids) {
        // The token is fetched afresh on every run; the two marker strings below mean no usable
        // token is available.
        String token = ApiUtilsKt.INSTANCE.getToken();
        // The check ignores case and gates every branch, including those whose call does not use
        // the token. On a marker the method skips the network and goes to the else branch at the
        // end.
        if (!token.equalsIgnoreCase("FAILED_TOKEN_NULL") && !token.equalsIgnoreCase("FAILED_SIGNED_OUT")) {
            try {
                // Left empty except for sendCommand, so the log line only gets a command suffix
                // for that service.
                String command = "";
                // Branches are tried in order and the first interface the service object
                // implements wins; each branch only builds the Call, and execution happens after
                // the chain.
                if (api instanceof ApiGetSubscriber) {
                    call = ((ApiGetSubscriber) api).getSubscriber(token);
                } else if (api instanceof ApiUpdateSubscriber) {
                    call = ((ApiUpdateSubscriber) api).updateSubscriber(token, ((UpdateSubscriberPathParameters) path).getSubscriberId(), ((UpdateSubscriberBody) body).getSubscriberRequestBody());
                } else if (api instanceof ApiUpdateUser) {
                    call = ((ApiUpdateUser) api).updateUser(token, ((UpdateUserPathParameters) path).getUserId(), ((UpdateUserBody) body).getUserBody());
                } else if (api instanceof ApiUpdateUserVehicleAccess) {
                    call = ((ApiUpdateUserVehicleAccess) api).updateUserVehicleAccess(token, ((UpdateUserVehicleAccessPathParameters) path).getUserId(), ((UpdateUserVehicleAccessBody) body).getUpdateUserVehicleAccessBody());
                } else if (api instanceof ApiUserInformation) {
                    call = ((ApiUserInformation) api).getUserInformation(token, ((UserInformationPathParameters) path).getUserInformationId());
                } else if (api instanceof ApiGetUser) {
                    call = ((ApiGetUser) api).getUser(token);
                } else if (api instanceof ApiAddVehicle) {
                    call = ((ApiAddVehicle) api).addVehicle(token, ((AddVehicleBody) body).getAddVehicleBody());
                } else if (api instanceof ApiAddVehicleWithResponse) {
                    call = ((ApiAddVehicleWithResponse) api).addVehicle(token, ((AddVehicleBody) body).getAddVehicleBody());
                } else if (api instanceof ApiUpdateVehicle) {
                    call = ((ApiUpdateVehicle) api).updateVehicle(token, ((UpdateVehiclePathParameters) path).getVehicleId(), ((UpdateVehicleBody) body).getVehicleBody());
                } else if (api instanceof ApiGetVehicles) {
                    // Paging values come from QueryParameters; the same holder type serves
                    // vehicles, geofences and the plain alert-rule query.
                    call = ((ApiGetVehicles) api).getVehicles(token, ((QueryParameters) query).getLimit(), ((QueryParameters) query).getOffset());
                } else if (api instanceof ApiGetVehicle) {
                    call = ((ApiGetVehicle) api).getVehicle(token, ((GetVehiclePathParameters) path).getVehicle_id());
                } else if (api instanceof ApiUploadImage) {
                    // Unlike the other calls, the content type is passed ahead of the token, and
                    // the body holder supplies the file to upload.
                    call = ((ApiUploadImage) api).uploadImage(contentType, token, ((UploadImageBody) body).getFile());
                } else if (api instanceof ApiCreateGeofence) {
                    call = ((ApiCreateGeofence) api).createGeofence(token, ((CreateGeofenceBody) body).getGeofenceRequestBody());
                } else if (api instanceof ApiGetGeofence) {
                    call = ((ApiGetGeofence) api).getGeofence(token, ((GetGeofencePathParameters) path).getGeofence_id());
                } else if (api instanceof ApiGetGeofences) {
                    call = ((ApiGetGeofences) api).getGeofences(token, ((QueryParameters) query).getLimit(), ((QueryParameters) query).getOffset());
                } else if (api instanceof ApiUpdateGeofence) {
                    call = ((ApiUpdateGeofence) api).updateGeofence(token, ((UpdateGeofencePathParameters) path).getGeofenceId(), ((UpdateGeofenceBody) body).getGeofenceRequestBody());
                } else if (api instanceof ApiDeleteGeofence) {
                    call = ((ApiDeleteGeofence) api).deleteGeofence(token, ((DeleteGeofencePathParameters) path).getGeofenceId());
                } else if (api instanceof ApiGetAlertRules) {
                    // Two query shapes are accepted: the alert-rule holder adds a vehicle id,
                    // while plain QueryParameters sends null in its place.
                    if (query instanceof QueryGetAlertRuleParameters) {
                        call = ((ApiGetAlertRules) api).getAlertRules(token, ((QueryGetAlertRuleParameters) query).getLimit(), ((QueryGetAlertRuleParameters) query).getOffset(), ((QueryGetAlertRuleParameters) query).getVehicleId());
                    } else {
                        call = ((ApiGetAlertRules) api).getAlertRules(token, ((QueryParameters) query).getLimit(), ((QueryParameters) query).getOffset(), null);
                    }
                } else if (api instanceof ApiCreateAlertRule) {
                    call = ((ApiCreateAlertRule) api).createAlertRule(token, ((CreateAlertRuleBody) body).getAlertRuleRequestBody());
                } else if (api instanceof ApiUpdateAlertRule) {
                    call = ((ApiUpdateAlertRule) api).updateAlertRule(token, ((UpdateAlertRulePathParameters) path).getAlertRulesId(), ((UpdateAlertRuleBody) body).getAlertRuleRequestBody());
                } else if (api instanceof ApiUpdateAlertRuleEnabledStatus) {
                    // The body is passed as a raw Map rather than a wrapper, so the caller builds
                    // the enabled-status payload itself.
                    call = ((ApiUpdateAlertRuleEnabledStatus) api).updateAlertRuleEnabledStatus(token, ((UpdateAlertRulePathParameters) path).getAlertRulesId(), (Map) body);
                } else if (api instanceof ApiDeleteAlertRule) {
                    // Here path is a boxed Integer id, not a parameters object.
                    call = ((ApiDeleteAlertRule) api).deleteAlertRule(token, (Integer) path);
                } else if (api instanceof ApiSendCommand) {
                    VehicleCommandRequest request = ((SendCommandBody) body).getSendCommandBody();
                    // The command string is captured before the call so the log line can show
                    // which vehicle command was sent.
                    command = request.getCommand();
                    call = ((ApiSendCommand) this.api).sendCommand(token, request);
                } else if (api instanceof ApiConfigureController) {
                    call = ((ApiConfigureController) api).configureController(token, ((SendCommandBody) body).getSendCommandBody());
                } else if (api instanceof ApiGetServiceMode) {
                    call = ((ApiGetServiceMode) api).getServiceMode(token, ((GetServiceModePathParameters) path).getDeviceKey());
                } else if (api instanceof ApiUpdateServiceMode) {
                    call = ((ApiUpdateServiceMode) api).updateServiceMode(token, ((UpdateServiceModePathParameters) path).getDeviceKey(), ((UpdateServiceModeBody) body).getUpdateServiceModeBody());
                } else if (api instanceof ApiGetDeviceLogs) {
                    GetDeviceLogsQueryParams queryParams = ((GetDeviceLogsQueryParams) query);
                    call = ((ApiGetDeviceLogs) api).getDeviceLogs(token, queryParams.getLimit(), queryParams.getOffset(), queryParams.getVehicleIds(), queryParams.getDateFrom(), queryParams.getDateTo(), queryParams.getLogTypes(), true);
                } else if (api instanceof ApiGetDeviceLogsWithUrl) {
                    // The WithUrl variants take a full URL string instead of limit, offset and
                    // filter values.
                    String urlLink = (String) url;
                    call = ((ApiGetDeviceLogsWithUrl) api).getDeviceLogs(token, urlLink);
                } else if (api instanceof ApiGetAlertEvent) {
                    GetAlertEventsQueryParams queryParams = ((GetAlertEventsQueryParams) query);
                    call = ((ApiGetAlertEvent) api).getAlertEvent(token, queryParams.getLimit(), queryParams.getOffset(), queryParams.getVehicleIds(), queryParams.getDateFrom(), queryParams.getDateTo(), queryParams.getAlertTypes(), true);
                } else if (api instanceof ApiGetAlertEventWithUrl) {
                    String urlLink = (String) url;
                    call = ((ApiGetAlertEventWithUrl) api).getAlertEvent(token, urlLink);
                } else if (api instanceof ApiGetVehiclePendingData) {
                    call = ((ApiGetVehiclePendingData) api).getVehiclePendingData(token,
                            ((GetVehiclePendingDataPathParameters) path).getDeviceKey(),
                            ((GetVehiclePendingDataQueryParameters) query).getSubscriberId());
                } else if (api instanceof ApiInviteUser) {
                    call = ((ApiInviteUser) api).inviteUser(token, ((InviteUserBody) body).getInvite());
                } else if (api instanceof ApiInviteResend) {
                    call = ((ApiInviteResend) api).resendInvite(token, ((DeletePendingInviteQueryParameters) query).getToken());
                } else if (api instanceof ApiGetDevice) {
                    call = ((ApiGetDevice) api).getDevice(token, ((GetDeviceQueryParameters) query).getDeviceKey());
                } else if (api instanceof ApiGetFirmwareReleaseNotes) {
                    call = ((ApiGetFirmwareReleaseNotes) api).getFirmwareReleaseNotes(token,
                            ((GetFirmwareUpdateQuery) query).getSupportedHardware(),
                            ((GetFirmwareUpdateQuery) query).getLimit());
                } else if (api instanceof ApiCheckFirmwareUpdate) {
                    // Any object works as path here, because only its toString result is sent.
                    call = ((ApiCheckFirmwareUpdate) api).checkFirmwareUpdate(token, path.toString());
                } else if (api instanceof ApiCreateSubscriber) {
                    call = ((ApiCreateSubscriber) api).createSubscriber(token,
                            ((CreateSubscriberBody) body).getSubscriberCreateRequestBody());
                } else if (api instanceof ApiGetDeviceReadyState) {
                    call = ((ApiGetDeviceReadyState) api).getDeviceReadyState(token,
                            ((GetDeviceReadyStatePathParameters) path).getDeviceKey());
                } else if (api instanceof ApiRegisterUser) {
                    // Registration sends only the body; the token is not passed to this call.
                    call = ((ApiRegisterUser) api).createSubscriber((RegisterUserBody) body);
                } else if (api instanceof ApiCreateNotificationToken) {
                    call = ((ApiCreateNotificationToken) api).createUserToken(token, (UserTokenBody) body);
                } else if (api instanceof ApiDeleteNotificationToken) {
                    call = ((ApiDeleteNotificationToken) api).deleteUserToken(token, (UserTokenBody) body);
                } else if (api instanceof ApiGetTrips) {
                    call = ((ApiGetTrips) api).getTrips(token,
                            ((GetTripsPathParameters) path).getDeviceKey(),
                            ((GetTripsQueryParameters) query).getFromDate(),
                            ((GetTripsQueryParameters) query).getToDate());
                } else if (api instanceof ApiUpdateVehicleRuntime) {
                    call = ((ApiUpdateVehicleRuntime) api).updateVehicleRuntime(token,
                            ((UpdateVehicleRuntimePathParameter) path).getDeviceKey(),
                            (UpdateOptionTableRuntimeRequestBody) body);
                } else if (api instanceof ApiDeviceTransfer) {
                    call = ((ApiDeviceTransfer) api).transferDevice(token,
                            ((DeviceTransferPathParameters) path).getDeviceIdentifier(),
                            (DeviceTransferRequestBody) body);
                } else if (api instanceof ApiCancelDeviceTransfer) {
                    // The cancel token is read from the path slot, not from the query slot.
                    call = ((ApiCancelDeviceTransfer) api).cancelTransfer(token,
                            ((DeviceTransferCancelQueryParameters) path).getToken());
                } else if (api instanceof ApiGetUserTokens) {
                    call = ((ApiGetUserTokens) api).getUserTokens(token);
                } else if (api instanceof ApiGetReleaseNotes) {
                    call = ((ApiGetReleaseNotes) api).getReleaseNotes(token);
                } else if (api instanceof ApiDeletePendingInvite) {
                    call = ((ApiDeletePendingInvite) api).deletePendingInvite(token,
                            ((DeletePendingInviteQueryParameters) query).getToken());
                } else if (api instanceof ApiDeleteUser) {
                    // DeleteUserParameters supplies the user id from path and the subscriber id
                    // from query, so the caller puts this type in both slots.
                    call = ((ApiDeleteUser) api).deleteUser(token,
                            ((DeleteUserParameters) path).getUserId(),
                            ((DeleteUserParameters) query).getSubscriberId());
                } else if (api instanceof ApiTouchpadSetPin) {
                    call = ((ApiTouchpadSetPin) api).setPin(
                            token,
                            ((TouchpadUpdatePathParameters) path).getDeviceKey(),
                            (TouchpadSetPinBody) body);
                } else if (api instanceof ApiTouchpadRemovePin) {
                    call = ((ApiTouchpadRemovePin) api).removePin(
                            token,
                            ((TouchpadUpdatePathParameters) path).getDeviceKey(),
                            ((TouchpadRemovePinQuery) query).getMasterPin());
                } else if (api instanceof ApiUpdateKeylockerRemoteAccess) {
                    call = ((ApiUpdateKeylockerRemoteAccess) api).updateKeylockerRemoteAccess(
                            token,
                            ((UpdateKeylockerRemoteAccessPathParameters) path).getDeviceKey(),
                            (UpdateOptionTableKeylockerRemoteAccessRequestBody) body);
                } else if (api instanceof ApiGetDeviceFeatures) {
                    call = ((ApiGetDeviceFeatures) api).getDeviceFeatures(
                            token,
                            (String) path,
                            (Boolean) query);
                } else if (api instanceof ApiSetDeviceFeature) {
                    call = ((ApiSetDeviceFeature) api).setDeviceFeature(
                            token,
                            (String) path,
                            (Boolean) query,
                            (DeviceFeaturesResponse) body);
                } else if (api instanceof ApiGetCustomControls) {
                    // Only the token is variable; the second argument is always the literal true.
                    call = ((ApiGetCustomControls) api).getCustomControls(token, true);
                } else if (api instanceof ApiCreateCustomControls) {
                    call = ((ApiCreateCustomControls) api).createCustomControls(
                            token,
                            (CreateCustomControlsBody)body);
                } else if (api instanceof ApiUpdateCustomControls) {
                    call = ((ApiUpdateCustomControls) api).updateCustomControls(
                            token,
                            (Integer) path,
                            (CreateCustomControlsBody)body);
                } else if (api instanceof ApiDeleteCustomControls) {
                    call = ((ApiDeleteCustomControls) api).deleteCustomControls(
                            token,
                            (Integer) path);
                } else if (api instanceof ApiGetDeviceMedia) {
                    GetMediaQueryParameters queryParams = (GetMediaQueryParameters) query;
                    // Only filters that are set go into the map, so unset ones are left out of the
                    // request entirely instead of being sent as empty values.
                    Map<String, String> queryMap = new HashMap<>();
                    // Numbers and Booleans are sent as text, e.g. a limit of 20 becomes "20" and
                    // an isFavorite of TRUE becomes "true".
                    if (queryParams.getLimit() != null) { queryMap.put("limit", queryParams.getLimit().toString());}
                    if (queryParams.getOffset() != null) { queryMap.put("offset", queryParams.getOffset().toString()); }

                    if (queryParams.isAboutToExpire() != null) { queryMap.put("is_about_to_expire", queryParams.isAboutToExpire().toString()); }
                    if (queryParams.isFavorite() != null) { queryMap.put("is_favorite", queryParams.isFavorite().toString()); }
                    if (queryParams.getSort() != null) { queryMap.put("sort", queryParams.getSort()); }
                    if (queryParams.getToDate() != null) { queryMap.put("to_date", queryParams.getToDate()); }
                    if (queryParams.getFromDate() != null) { queryMap.put("from_date", queryParams.getFromDate()); }
                    if (queryParams.isStream() != null) { queryMap.put("is_stream", queryParams.isStream().toString());}
                    if (queryParams.isLiveStream() != null) { queryMap.put("is_live_stream", queryParams.isLiveStream().toString());}
                    // The camera channel is sent as its API key, not as its enum name.
                    if (queryParams.getCameraChannel() != null) { queryMap.put("camera_channel", queryParams.getCameraChannel().getApiKey());}

                    // The trigger type is passed as a separate argument, not through the map, so
                    // it is handled outside the null filtering above.
                    call = ((ApiGetDeviceMedia) api).getDeviceMedia(
                            token,
                            (String) path,
                            queryMap,
                            queryParams.getTriggerType());
                } else if (api instanceof ApiGetSingleDeviceMedia) {
                    GetSingleDeviceMediaPathParameters pathParams = (GetSingleDeviceMediaPathParameters) path;
                    call = ((ApiGetSingleDeviceMedia) api).getSingleDeviceMedia(
                            token,
                            pathParams.getDeviceKey(),
                            pathParams.getMediaId());
                } else if (api instanceof ApiDeleteDeviceMedia) {
                    call = ((ApiDeleteDeviceMedia) api).deleteDeviceMedia(
                            token,
                            (String) path,
                            (DeleteMediaBody) body);
                } else if (api instanceof ApiUpdateDeviceMedia) {
                    call = ((ApiUpdateDeviceMedia) api).updateDeviceMedia(
                            token,
                            (String) path,
                            (UpdateMediaBody) body);
                } else if (api instanceof ApiInitDashcamStream) {
                    call = ((ApiInitDashcamStream) api).initDashcamStream(
                            token,
                            (String) path,
                            (InitDashcamStreamBody) body);
                } else if (api instanceof ApiGetStreamUrl) {
                    call = ((ApiGetStreamUrl) api).getStreamUrl(
                            token,
                            (String) path,
                            (String) query);
                } else if (api instanceof ApiStreamPing) {
                    call = ((ApiStreamPing) api).streamPing(
                            token,
                            (String) path);
                } else if (api instanceof ApiCognitoSignIn) {
                    // The Cognito branches take their headers and region from the query holder and
                    // send no app token.
                    CognitoSignInParams queryParams = (CognitoSignInParams) query;
                    call = ((ApiCognitoSignIn) api).cognitoSignIn(
                            queryParams.getHeaders(),
                            queryParams.getAwsRegion(),
                            (CognitoSignInBody) body);
                } else if (api instanceof ApiCognitoConfirmSignIn) {
                    CognitoSignInParams queryParams = (CognitoSignInParams) query;
                    call = ((ApiCognitoConfirmSignIn) api).cognitoConfirmSignIn(
                            queryParams.getHeaders(),
                            queryParams.getAwsRegion(),
                            (CognitoConfirmSignInBody) body);
                } else if (api instanceof GetNews) {
                    GetNewsParams queryParams = (GetNewsParams) query;

                    // News and promos are fetched from a URL carried in the params holder.
                    call = ((GetNews) api).getFiles(queryParams.getUrl());
                } else if (api instanceof ApiGetPromos) {
                    GetPromosParams queryParams = (GetPromosParams) query;

                    call = ((ApiGetPromos) api).getPromos(queryParams.getUrl(), queryParams.getLimit());
                } else { Timber.e(new Exception("Unknown ApiService: " + api.getClass().getName())); }

                if (call != null) {
                    // For a service object that implements ApiSendCommand, this logs "ApiCallTask
                    // call: ApiSendCommand (<command>)". An object with no interfaces would throw
                    // here and land in the catch below.
                    String name = api.getClass().getInterfaces()[0].getSimpleName();
                    final String logString = "ApiCallTask call: " + (
                        !command.isEmpty()
                            ? name + " (" + command + ")"
                            : name);
                    Timber.log(Log.INFO, logString);
                    // execute blocks this background thread. HTTP error statuses still return a
                    // Response; only transport failures and similar errors throw.
                    response = call.execute();
                } else {
                    Timber.e(new NullApiCallException());
                }
            } catch (Exception ex) {
                // These three types are treated as lost connectivity. Setting the marker makes
                // onPostExecute return the original arguments with "FAILED_NO_INTERNET" so the
                // caller can retry.
                if (ex instanceof UnknownHostException || ex instanceof SocketTimeoutException || ex instanceof SocketException) {
                    Timber.log(Log.INFO, "ApiCallTask network error: ");
                    apiFailure = "FAILED_NO_INTERNET";
                } else {
                    // Any other exception, including a ClassCastException from a mismatched
                    // holder, leaves apiFailure empty and response null, which leads to the
                    // generic failure callback.
                    if (api != null) {
                        Timber.log(Log.INFO, "ApiCallTask service name: " + api.getClass().getInterfaces()[0].getSimpleName());
                    }
                    Timber.e(ex, "ApiCallTask error");
                }
            }
            // Returns the field, so a caught exception yields null.
            return response;
        } else {
            // The marker from getToken is kept so onPostExecute can report it as an authentication
            // failure.
            apiFailure = token;
            return null;
        }
    }

    @Override
    protected void onPostExecute(Response response) {
        super.onPostExecute(response);
        if (response != null) {
            Timber.log(Log.INFO, "ApiCallTask response code: ");
            Timber.log(Log.INFO, "ApiCallTask response code: " + response.code());

            // Retrofit's isSuccessful covers only 2xx codes, so successful responses are delivered
            // through apiResponse; this is the only place it is called.
            if (response.isSuccessful()) {
                if (response.code() < HttpURLConnection.HTTP_BAD_REQUEST) {
                    callback.apiResponse(response);
                } else {
                    Timber.e("ApiCallTask error response code");
                }
            } else {
                // With no error body, the failure is only logged and the callback is never called.
                if(response.errorBody() != null) {
                    //the error body is not read for these status codes
                    String errStr;
                    // For 404, 500, 502, 503 and 504 the body is not read and errStr stays empty.
                    Set<Integer> ignoredStatusCodes = new HashSet<>(Arrays.asList(HttpURLConnection.HTTP_NOT_FOUND,
                            HttpURLConnection.HTTP_INTERNAL_ERROR,
                            HttpURLConnection.HTTP_BAD_GATEWAY,
                            HttpURLConnection.HTTP_UNAVAILABLE,
                            HttpURLConnection.HTTP_GATEWAY_TIMEOUT));
                    if(!ignoredStatusCodes.contains(response.code())) {
                        // The extracted message is used as-is; an empty result is still passed on
                        // by the branches below, except for 424.
                        errStr = ApiUtils.extractErrorFromResponse(response);
                        if (errStr.isEmpty()) {
                            Timber.log(Log.INFO, "ApiCallTask error contained empty string");
                        } else {
                            Timber.log(Log.INFO, "ApiCallTask response error:");
                            Timber.log(Log.INFO, "ApiCallTask response error: " + errStr);
                        }
                    } else {
                        errStr = "";
                    }

                    // A 403 carrying exactly that credentials message (any case) is reported the
                    // same way as a missing token; any other 403 goes out with its detail.
                    if(response.code() == HttpURLConnection.HTTP_FORBIDDEN){
                        if (errStr.equalsIgnoreCase("incorrect authentication credentials.")) {
                            callback.apiFailure(null,null,
                                    null,null,
                                    null, null, "incorrect authentication credentials.");
                        } else {
                            callback.apiFailureWithDetail(response, errStr);
                        }
                    } else if(response.code() == 424){
                        if(!errStr.isEmpty()) {
                            callback.apiFailureWithDetail(response, errStr);
                        } else {
                            Timber.e("API: Response is 424 but the err body is empty.");
                        }
                    } else if(response.code() == HttpURLConnection.HTTP_NOT_FOUND){
                        callback.apiFailureWithDetail(response, new NotFoundException().getMessage());
                    }
                    else {
                        // Everything else, e.g. a 400 whose body yields "x", goes through with
                        // that message, or with "" for 500, 502, 503 and 504.
                        callback.apiFailureWithDetail(response, errStr);
                    }
                } else {
                    Timber.e(new UnsuccessfulApiCallException());
                }
            }
        } else {
            Timber.log(Log.INFO, "ApiCallTask response is null");
            // A null response is sorted by apiFailure: token markers become an authentication
            // failure with all-null arguments, and no-internet echoes the request arguments.
            if (apiFailure.equalsIgnoreCase("FAILED_TOKEN_NULL") || apiFailure.equalsIgnoreCase("FAILED_SIGNED_OUT")) {
                Timber.log(Log.INFO, "ApiCallTask " + apiFailure);
                callback.apiFailure(null,null,
                        null,null,
                        null, null, "incorrect authentication credentials.");
            } else if (apiFailure.equalsIgnoreCase("FAILED_NO_INTERNET")) {
                Timber.log(Log.INFO, "ApiCallTask FAILED_NO_INTERNET");
                callback.apiFailure(api, path, query, body, contentType, url, "FAILED_NO_INTERNET");
            } else {
                // Any other null result, such as a caught exception or an unknown service, becomes
                // a synthetic 400 response whose JSON body and detail are both the shared failure
                // text. Callers therefore see it the same way as a server error.
                final Response errorResponse = Response.error(HttpURLConnection.HTTP_BAD_REQUEST,
                        ResponseBody.create(MediaType.parse("application/json; charset=utf-8"),
                                DroneMobileApplication.failureToCompleteRequest));
                callback.apiFailureWithDetail(errorResponse, DroneMobileApplication.failureToCompleteRequest);
            }
        }
    }
}
