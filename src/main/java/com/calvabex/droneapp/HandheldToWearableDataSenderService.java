/*
 * Runs on the phone and answers requests from a paired watch. Each started intent names a
 * category, and the service does one of three things: it replies at once, opens the splash screen,
 * or starts a backend call whose result callback builds the reply. Every reply is a DataMap put at
 * HANDHELD_TO_WEAR_DATA_PATH. Each one is marked urgent, stamped with the current time, and
 * carries a STATUS string, usually with a category and vehicle fields. The full vehicle list is
 * gathered page by page across repeated apiResponse calls, with fetchedVehicles and
 * nextGetVehiclesOffset holding the progress between them; both are reset before the first page is
 * requested.
 */
package com.calvabex.droneapp;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Wearable;
import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParameters;
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl;
import com.calvabex.droneapp.ApiHelpers.SendCommandBody;
import com.calvabex.droneapp.api.ApiCallTask;
import com.calvabex.droneapp.api.ApiCallTaskCommandWrapper;
import com.calvabex.droneapp.api.ApiCallTaskWrapper;
import com.calvabex.droneapp.api.ApiErrorCodes;
import com.calvabex.droneapp.api.ApiService;
import com.calvabex.droneapp.features.login.SplashActivity;
import com.calvabex.droneapp.models.CommandParsedResponse;
import com.calvabex.droneapp.models.CommandResponse;
import com.calvabex.droneapp.models.VehicleCommandRequest;
import com.calvabex.droneapp.models.VehicleControllerResponse;
import com.calvabex.droneapp.models.VehicleListResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

import timber.log.Timber;

public class HandheldToWearableDataSenderService extends IntentService implements AsyncTaskCallback, ApiCallTaskWrapper {

    private static final String TAG = HandheldToWearableDataSenderService.class.getSimpleName();
    /**
     * Offset for the next page request. Pages hold 100 vehicles, so after each request this sits
     * one page past the offset just requested. It is reset to 100 when a new full-list fetch
     * starts, because that fetch's first request uses offset 0.
     */
    private int nextGetVehiclesOffset = 100;
    /**
     * Collects every page's results until a page reports no next link; only then is the whole list
     * sent to the watch.
     */
    private List<VehicleResponse> fetchedVehicles = new ArrayList<>();
    /**
     * Application context set in onCreate and used for the puts in apiResponse; unlike the service
     * itself, it stays usable after the IntentService has stopped.
     */
    private Context context;

    public HandheldToWearableDataSenderService() {
        super(HandheldToWearableDataSenderService.class.getSimpleName());
    }

    public void onCreate() {
        super.onCreate();

        DroneMobileApplication droneMobileApplication = (DroneMobileApplication) getApplication();
        context = getApplicationContext();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs on the IntentService worker thread, once per started intent. The categories are tested
     * with separate exact equals checks against distinct constants, so an intent runs at most one
     * branch. The parameter extras are only read by the categories that use them and may be absent
     * otherwise.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        String dataCategory = intent.getStringExtra(HandheldWearableListenerService.DATA_CATEGORY);
        String dataParameterOne = intent.getStringExtra(HandheldWearableListenerService.DATA_PARAMETER);
        String dataParameterTwo = intent.getStringExtra(HandheldWearableListenerService.DATA_PARAMETER_TWO);
        String dataParameterThree = intent.getStringExtra(HandheldWearableListenerService.DATA_PARAMETER_THREE);
        String dataParameterFour = intent.getStringExtra(HandheldWearableListenerService.DATA_PARAMETER_FOUR);

        // Reached when the listener found no signed-in user. The watch is told the message
        // arrived, and then the splash screen is opened on the phone.
        if (dataCategory.equals(HandheldWearableListenerService.USER_NOTYET_LOGGEDIN)) {
            PutDataMapRequest mapRequest = PutDataMapRequest.create(HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
            DataMap map = mapRequest.getDataMap();
            // A fresh timestamp makes each put differ from the previous item at the same path,
            // which the data layer needs before it reports a change to the other device.
            map.putLong("Time", System.currentTimeMillis());
            map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.USER_NOTYET_LOGGEDIN);
            map.putString(HandheldWearableListenerService.DATA_STATUS, "SUCCESS");

            // Urgent items are delivered right away instead of being batched by the data layer.
            mapRequest.setUrgent();
            PutDataRequest request = mapRequest.asPutDataRequest();
            Wearable.getDataClient(this).putDataItem(request);

            Intent goToLogin = new Intent(HandheldToWearableDataSenderService.this, SplashActivity.class);
            // Starting an activity from a service context requires a new task.
            goToLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(goToLogin);
        }

        // Starts a fresh paged fetch. The first request asks for 100 vehicles at offset 0, and
        // apiResponse requests any later pages.
        if (dataCategory.equals(HandheldWearableListenerService.GET_ALL_VEHICLES_REQUEST)) {
            final ApiService.ApiGetVehicles apiGetVehicles = ApiService.create(ApiService.ApiGetVehicles.class);
            final QueryParameters queryParameters = new QueryParametersImpl(100, 0);
            if (apiGetVehicles != null)
                Utils.runOnUiThread(() -> {
                    // Cleared before the first request goes out, so vehicles from an earlier fetch
                    // are not sent again with this one.
                    fetchedVehicles.clear();
                    nextGetVehiclesOffset = 100;
                    new ApiCallTask(apiGetVehicles, HandheldToWearableDataSenderService.this, null, queryParameters, null, null, null).execute();
                });
        }

        if (dataCategory.equals(HandheldWearableListenerService.GET_VEHICLE_BY_ID_REQUEST)) {
            final ApiService.ApiGetVehicle apiGetVehicle = ApiService.create(ApiService.ApiGetVehicle.class);
            // DATA_PARAMETER must hold a decimal integer; otherwise parseInt throws and no request
            // is made.
            final GetVehiclePathParameters getVehiclePathParameters =
                    new GetVehiclePathParameters(Integer.parseInt(dataParameterOne));
            if (apiGetVehicle != null && getVehiclePathParameters.getVehicle_id() != null)
                Utils.runOnUiThread(() -> new ApiCallTask(apiGetVehicle, HandheldToWearableDataSenderService.this,
                        getVehiclePathParameters, null, null, null, null).execute());
        }

        // The listener forwards this category only for a signed-in user, so the reply is always
        // SUCCESS and needs no backend call.
        if (dataCategory.equals(HandheldWearableListenerService.LOGIN_REQUEST)) {
            PutDataMapRequest mapRequest = PutDataMapRequest.create(HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
            DataMap map = mapRequest.getDataMap();
            map.putLong("Time", System.currentTimeMillis());
            map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.LOGIN_REQUEST);
            map.putString(HandheldWearableListenerService.DATA_STATUS, "SUCCESS");

            mapRequest.setUrgent();
            PutDataRequest request = mapRequest.asPutDataRequest();
            Wearable.getDataClient(this).putDataItem(request);
        }

        if (dataCategory.equals(HandheldWearableListenerService.SEND_VEHICLE_COMMAND)) {

            // Parameter mapping for commands: DATA_PARAMETER is the command, DATA_PARAMETER_THREE
            // the device key, DATA_PARAMETER_FOUR the device type, and DATA_PARAMETER_TWO the
            // vehicle id.
            VehicleCommandRequest vehicleCommandRequest = new VehicleCommandRequest();
            vehicleCommandRequest.setDeviceKey(dataParameterThree);
            vehicleCommandRequest.setCommand(dataParameterOne);
            vehicleCommandRequest.setDeviceType(dataParameterFour);

            final ApiService.ApiSendCommand apiSendCommand = ApiService.create(ApiService.ApiSendCommand.class);
            SendCommandBody sendCommandBody = new SendCommandBody(vehicleCommandRequest);
            // The vehicle id must parse as an integer. The wrapper receives this service, which
            // implements the command callbacks below.
            if (apiSendCommand != null && sendCommandBody.getSendCommandBody() != null)
                new ApiCallTaskCommandWrapper(HandheldToWearableDataSenderService.this, apiSendCommand, sendCommandBody, Integer.parseInt(dataParameterTwo));
        }
    }

    /**
     * Handles successful ApiCallTask results and picks the reply by the body's runtime type. A
     * VehicleListResponse is one page of the full list, and a VehicleResponse is a single vehicle.
     * A null body or any other type sends nothing.
     */
    @Override
    public void apiResponse(Response result) {

        if (result.body() != null)
            if (result.body() instanceof VehicleListResponse) {

                VehicleListResponse vehicleListResponse = (VehicleListResponse) result.body();

                // Pagination example for 250 vehicles. Page one (offset 0) has a next link, so
                // offset 100 is requested and the counter becomes 200. Page two then requests
                // offset 200 and the counter becomes 300. Page three returns 50 with no next link,
                // and all 250 are sent.
                if (vehicleListResponse.getNext() != null) {
                    final ApiService.ApiGetVehicles apiGetVehicles = ApiService.create(ApiService.ApiGetVehicles.class);
                    QueryParameters queryParameters = new QueryParametersImpl(100, nextGetVehiclesOffset);
                    if (apiGetVehicles != null)
                        Utils.runOnUiThread(() -> new ApiCallTask(apiGetVehicles, HandheldToWearableDataSenderService.this, null, queryParameters, null, null, null).execute());
                    nextGetVehiclesOffset += 100;
                }

                // Results are appended after the next page has already been requested, so the list
                // grows on every page, including the last one.
                fetchedVehicles.addAll(vehicleListResponse.getResults());

                // Only the final page builds and sends the reply, covering every vehicle collected
                // so far.
                if (vehicleListResponse.getNext() == null) {
                    PutDataMapRequest mapRequest = PutDataMapRequest.create(HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
                    DataMap map = mapRequest.getDataMap();
                    map.putLong("Time", System.currentTimeMillis());
                    map.putInt("VehicleCount", fetchedVehicles.size());

                    // An empty list is still sent, with a count of 0 and a failure status.
                    if (fetchedVehicles.size() == 0)
                        map.putString(HandheldWearableListenerService.DATA_STATUS, "FAIL - NO_VEHICLES");
                    else
                        map.putString(HandheldWearableListenerService.DATA_STATUS, "SUCCESS");

                    String vehicleIdKey, deviceKeyKey, vehicleNameKey, engineStatusKey, lockedStatusKey, vehicleLatKey, vehicleLongKey;

                    // Each vehicle's fields use flat keys suffixed with its position in the list.
                    // For example, the third vehicle gets VehicleId2, DeviceKey2, VehicleName2,
                    // EngineStatus2, LockedStatus2, Lat2 and Lon2.
                    int count = 0;
                    for (VehicleResponse vehicleResponse : fetchedVehicles) {

                        vehicleIdKey = "VehicleId" + count;
                        deviceKeyKey = "DeviceKey" + count;
                        vehicleNameKey = "VehicleName" + count;
                        engineStatusKey = "EngineStatus" + count;
                        lockedStatusKey = "LockedStatus" + count;
                        vehicleLatKey = "Lat" + count;
                        vehicleLongKey = "Lon" + count;

                        // The literal string "null" is sent when state or controller data is
                        // missing, so every key present holds a string.
                        String engineStatus = "null", lockedStatus = "null", lat = "null", lon = "null";
                        // The category is written only inside this loop, so a reply for zero
                        // vehicles carries VehicleCount, STATUS and Time but no category entry.
                        map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.GET_ALL_VEHICLES_REQUEST);
                        if (vehicleResponse != null) {
                            if (vehicleResponse.getLastKnownState() != null) {
                                if (vehicleResponse.getLastKnownState().getController() != null) {
                                    engineStatus = String.valueOf(vehicleResponse.getLastKnownState().getController().getEngineOn());
                                    lockedStatus = String.valueOf(vehicleResponse.getLastKnownState().getController().getArmed());
                                }
                                lat = String.valueOf(vehicleResponse.getLastKnownState().getLatitude());
                                lon = String.valueOf(vehicleResponse.getLastKnownState().getLongitude());
                            }
                            // The vehicle id string must parse as an integer, or parseInt throws
                            // and nothing is sent.
                            map.putInt(vehicleIdKey, Integer.parseInt(vehicleResponse.getId()));
                            map.putString(deviceKeyKey, vehicleResponse.getDeviceKey());
                            map.putString(vehicleNameKey, vehicleResponse.getVehicleName());
                            map.putString(engineStatusKey, engineStatus);
                            map.putString(lockedStatusKey, lockedStatus);
                            map.putString(vehicleLatKey, lat);
                            map.putString(vehicleLongKey, lon);
                        }
                        // The count advances even for a null entry. That index then has no keys,
                        // while VehicleCount still includes it.
                        count++;
                    }

                    mapRequest.setUrgent();

                    PutDataRequest request = mapRequest.asPutDataRequest();
                    // Uses the application context kept from onCreate.
                    Wearable.getDataClient(context).putDataItem(request);
                }
            } else if (result.body() instanceof VehicleResponse) {
                // A single vehicle uses unsuffixed keys, and its longitude goes under "Long"
                // rather than the "Lon" prefix used in the list reply.
                VehicleResponse vehicleResponse = (VehicleResponse) result.body();
                String engineStatus = "null", lockedStatus = "null", lat = "null", lon = "null";
                PutDataMapRequest mapRequest = PutDataMapRequest.create(HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
                DataMap map = mapRequest.getDataMap();
                if (vehicleResponse.getLastKnownState() != null) {
                    if (vehicleResponse.getLastKnownState().getController() != null) {
                        engineStatus = String.valueOf(vehicleResponse.getLastKnownState().getController().getEngineOn());
                        lockedStatus = String.valueOf(vehicleResponse.getLastKnownState().getController().getArmed());
                    }
                    lat = String.valueOf(vehicleResponse.getLastKnownState().getLatitude());
                    lon = String.valueOf(vehicleResponse.getLastKnownState().getLongitude());
                }
                map.putLong("Time", System.currentTimeMillis());
                map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.GET_VEHICLE_BY_ID_REQUEST);
                map.putString(HandheldWearableListenerService.DATA_STATUS, "SUCCESS");
                map.putInt("VehicleId", Integer.parseInt(vehicleResponse.getId()));
                map.putString("DeviceKey", vehicleResponse.getDeviceKey());
                map.putString("VehicleName", vehicleResponse.getVehicleName());
                map.putString("EngineStatus", engineStatus);
                map.putString("LockedStatus", lockedStatus);
                map.putString("Lat", lat);
                map.putString("Long", lon);
                mapRequest.setUrgent();
                PutDataRequest request = mapRequest.asPutDataRequest();
                Wearable.getDataClient(context).putDataItem(request);
            }
    }

    /**
     * Builds the reply for a finished command call, with three outcomes. A successful
     * CommandResponse sends the new vehicle state. A successful response with any other non-null
     * body sends UNKNOWN with an unexpected-response status. An unsuccessful response or a null
     * body sends SEND_VEHICLE_COMMAND with an unsuccessful-response status.
     */
    @Override
    public void onSendCommandApiComplete(Response result, int vehicleId) {

        if (result.isSuccessful() && result.body() != null) {
            if (result.body() instanceof CommandResponse) {
                CommandResponse sendCommandResponse = (CommandResponse) result.body();
                CommandParsedResponse response = sendCommandResponse.getParsed();
                // Boxed values are used so that a missing controller is sent as the string "null"
                // instead of a default false.
                Boolean engine = null, locked = null;

                VehicleControllerResponse vehicleControllerResponse = response.getController();
                PutDataMapRequest mapRequest = PutDataMapRequest.create(
                        HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
                DataMap map = mapRequest.getDataMap();
                map.putLong("Time", System.currentTimeMillis());
                map.putString(HandheldWearableListenerService.DATA_CATEGORY,
                        HandheldWearableListenerService.SEND_VEHICLE_COMMAND);


                if (vehicleControllerResponse != null) {
                    engine = vehicleControllerResponse.getEngineOn();
                    locked = vehicleControllerResponse.getArmed();
                }

                // STATUS reflects the parsed command result, not the HTTP outcome, which already
                // passed the check above.
                if (response.getCommandSuccess())
                    map.putString(HandheldWearableListenerService.DATA_STATUS, "SUCCESS");
                else
                    map.putString(HandheldWearableListenerService.DATA_STATUS, "FAILED - CMD_FAILED");

                // For these commands the reported engine state is inverted
                if (response.getCommandSent().equalsIgnoreCase("A03,1") || response.getCommandSent().equalsIgnoreCase("A03,0")
                        || response.getCommandSent().equalsIgnoreCase("7039") || response.getCommandSent().equalsIgnoreCase("A003,09,1")
                        || response.getCommandSent().equalsIgnoreCase("A003,09,0"))
                    map.putString("EngineStatus", String.valueOf(engine == null ? null : !engine));
                else
                    map.putString("EngineStatus", String.valueOf(engine));

                // For example, an armed value of true is sent as "true", and a missing controller
                // gives "null".
                map.putString("LockedStatus", String.valueOf(locked));
                map.putInt("VehicleId", vehicleId);
                // The command response supplies no name, so an empty name is sent along with the
                // id that came with the callback.
                map.putString("VehicleName", "");
                map.putString("Lat", String.valueOf(response.getLatitude()));
                map.putString("Long", String.valueOf(response.getLongitude()));
                mapRequest.setUrgent();
                PutDataRequest request = mapRequest.asPutDataRequest();
                Wearable.getDataClient(context).putDataItem(request);

            } else {
                // A successful HTTP response whose body is not a CommandResponse is reported under
                // the UNKNOWN category.
                PutDataMapRequest mapRequest = PutDataMapRequest.create(HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
                DataMap map = mapRequest.getDataMap();
                map.putLong("Time", System.currentTimeMillis());
                map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.UNKNOWN);
                map.putString(HandheldWearableListenerService.DATA_STATUS, "FAIL - UNEXPECTED_RESPONSE");

                mapRequest.setUrgent();
                PutDataRequest request = mapRequest.asPutDataRequest();
                Task<DataItem> dataItemTask = Wearable.getDataClient(HandheldToWearableDataSenderService.this).putDataItem(request);

                dataItemTask
                        .addOnSuccessListener(new OnSuccessListener<DataItem>() {
                            @Override
                            public void onSuccess(DataItem dataItem) {

                            }
                        });
            }
        } else {
            // A non-2xx response or an empty body is reported under the command category, so the
            // watch can match the failure to its request.
            PutDataMapRequest mapRequest = PutDataMapRequest.create(
                    HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
            DataMap map = mapRequest.getDataMap();
            map.putLong("Time", System.currentTimeMillis());
            map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.SEND_VEHICLE_COMMAND);
            map.putString(HandheldWearableListenerService.DATA_STATUS, "FAIL - UNSUCCESSFUL_RESPONSE");

            mapRequest.setUrgent();

            PutDataRequest request = mapRequest.asPutDataRequest();
            Task<DataItem> dataItemTask = Wearable.getDataClient(HandheldToWearableDataSenderService.this)
                    .putDataItem(request);

            dataItemTask
                    .addOnSuccessListener(new OnSuccessListener<DataItem>() {
                        @Override
                        public void onSuccess(DataItem dataItem) {

                        }
                    });
        }
    }

    /**
     * Reports a command that failed before a response could be parsed. An authorization error
     * signs the user out; any other error is reported as an outage or as an unresponsive device.
     */
    @Override
    public void onSendCommandApiFailed(ApiErrorCodes errorCode, int vehicleId) {
        PutDataMapRequest mapRequest = PutDataMapRequest.create(HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
        DataMap map = mapRequest.getDataMap();
        map.putLong("Time", System.currentTimeMillis());

        // The user is logged out on the phone, and the watch gets the not-logged-in category so it
        // can react to the sign-out.
        if (errorCode == ApiErrorCodes.USER_NOT_AUTHORIZED) {
            Timber.i("Log out (WearableService)");
            DroneMobileApplication droneMobileApplication = (DroneMobileApplication) getApplication();
            droneMobileApplication.logOut();
            map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.USER_NOTYET_LOGGEDIN);
            map.putString(HandheldWearableListenerService.DATA_STATUS, "DEVICE_NOT_RESPONDING");

            mapRequest.setUrgent();
            PutDataRequest request = mapRequest.asPutDataRequest();
            Wearable.getDataClient(HandheldToWearableDataSenderService.this).putDataItem(request);
        } else {
            DroneMobileApplication app = (DroneMobileApplication) getApplication();
            // The outage check returns its result through a callback, so the category, status and
            // put all happen inside it. Nothing is sent to the watch until the outage info
            // arrives.
            app.outageStatusManager.getOutageInfoFromMain(outageInfoList -> {
                if (!outageInfoList.isEmpty())
                    map.putString(HandheldWearableListenerService.DATA_STATUS, HandheldWearableListenerService.ERROR_OUTAGE);
                else
                    map.putString(HandheldWearableListenerService.DATA_STATUS, "DEVICE_NOT_RESPONDING");
                map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.UNKNOWN);
                mapRequest.setUrgent();
                PutDataRequest request = mapRequest.asPutDataRequest();
                Wearable.getDataClient(HandheldToWearableDataSenderService.this).putDataItem(request);
                // The callback's type requires a return value.
                return null;
            });
        }
    }

    /**
     * Sends nothing to the watch. Its only action is to log out when the message matches the
     * credentials text, ignoring case.
     */
    @Override
    public void apiFailure(Object api, Object path, Object query, Object body, String contentType, Object url, String message) {
        if (message.equalsIgnoreCase("incorrect authentication credentials.")) {
            DroneMobileApplication droneMobileApplication = (DroneMobileApplication) getApplication();
            droneMobileApplication.logOut();
        }
    }

    /**
     * Forwards the given status string to the watch under the UNKNOWN category.
     */
    @Override
    public void apiFailureWithDetail(Response result, String status) {

        PutDataMapRequest mapRequest = PutDataMapRequest.create(
                HandheldWearableListenerService.HANDHELD_TO_WEAR_DATA_PATH);
        DataMap map = mapRequest.getDataMap();
        map.putString(HandheldWearableListenerService.DATA_CATEGORY, HandheldWearableListenerService.UNKNOWN);
        map.putLong("Time", System.currentTimeMillis());
        map.putString(HandheldWearableListenerService.DATA_STATUS, status);

        mapRequest.setUrgent();

        PutDataRequest request = mapRequest.asPutDataRequest();
        Task<DataItem> dataItemTask = Wearable.getDataClient(HandheldToWearableDataSenderService.this)
                .putDataItem(request);

        dataItemTask
                .addOnSuccessListener(new OnSuccessListener<DataItem>() {
                    @Override
                    public void onSuccess(DataItem dataItem) {

                    }
                });
    }
}
