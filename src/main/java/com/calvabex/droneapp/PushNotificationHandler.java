/*
 * Applies server push notifications to the app's in-memory state. The raw body is JSON whose
 * json_dump key holds a second JSON document, and the keys present in that document pick a handler
 * for vehicles, users, geofences, removed users, remote start failures or dashcam streams.
 * Handlers look up the target record through the application object, calling its cache getter when
 * the list is empty, and change the record in place. They then save the matching cache and trigger
 * observers on the UI thread. The two static flags are shared by every instance and suppress
 * vehicle reloads, cache saves and restarts.
 */
package com.calvabex.droneapp;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.Gson;
import com.calvabex.droneapp.ApiHelpers.GeofenceResponse;
import com.calvabex.droneapp.exception.FailedStartStreamException;
import com.calvabex.droneapp.exception.PushNotificationException;
import com.calvabex.droneapp.models.SubscriberResponse;
import com.calvabex.droneapp.models.UserVehicleAccessResponse;
import com.calvabex.droneapp.models.VehicleControllerResponse;
import com.calvabex.droneapp.models.VehicleLastKnownStateResponse;
import com.calvabex.droneapp.models.VehicleResponse;
import com.calvabex.droneapp.models.xc.LTEStreamResult;
import com.calvabex.droneapp.utils.Response;
import com.calvabex.droneapp.utils.Utils;
import com.calvabex.droneapp.widget.DroneMobileWidgetProvider;

import io.sentry.Breadcrumb;
import io.sentry.Sentry;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PushNotificationHandler {
    /**
     * Application object that owns the vehicle, user and geofence lists, the caches, the remote
     * start timers and the observers every handler uses.
     */
    private DroneMobileApplication app;
    /**
     * Outer notification JSON as received; when null, only the title check runs.
     */
    private String rawNotificationBody;
    private String title;

    /**
     * Static and public, so its value is shared by all instances; while true, a vehicle
     * notification that empties the list or adds the first vehicle does not restart the app.
     */
    public static boolean addVehicleFromOnboarding;
    /**
     * While true, vehicle notifications skip the vehicles cache save and the status observer, and
     * a create action does not request a reload of vehicles and users.
     */
    public static boolean addVehicleFromApp;

    /**
     * Only stores its arguments; no parsing happens until handlePushNotification is called.
     */
    public PushNotificationHandler(DroneMobileApplication app, String rawNotificationBody, String title) {
        this.app = app;
        this.rawNotificationBody = rawNotificationBody;
        this.title = title;
    }

    public void handlePushNotification() {

        String entityType;

        // Checked independently of the body, so the firmware observers fire even when the body is
        // null or fails to parse; the match is a case-sensitive substring test.
        if (title != null && title.contains("Firmware Update")) {//fota task finished
            Utils.runOnUiThread(new Thread(){
                @Override
                public void run() {
                    app.getFirmwareUpdateObserver().triggerObservers();
                }
            });
        }

        // With a null body nothing past the firmware check runs and nothing is logged.
        if (rawNotificationBody != null) {
            // The outer body must contain a json_dump key whose string value is itself JSON; a
            // missing key or malformed text throws JSONException, which lands in the catch at the
            // end.
            try {
                // Create a JSONObject from the payload
                JSONObject jsonObject = new JSONObject(rawNotificationBody);

                // Extract the value of the json_dump key as a JSONObject
                JSONObject jsonDump = new JSONObject(jsonObject.getString("json_dump"));

                Timber.d(jsonDump.toString());

                // The branches are exclusive and tried in this order: entity, alertType,
                // removed_user_id, trigger. A payload with entity but lacking action or id matches
                // none of the later branches and is dropped without a log line.
                if (jsonDump.has("entity")) {
                    if (jsonDump.has("action")
                            && jsonDump.has("id")) {
                        entityType = jsonDump.getString("entity");

                        // Entity names are matched exactly and case-sensitively; for example
                        // "vehicle" in lower case falls to the default.
                        switch (entityType) {
                            case "Vehicle": {
                                handleVehiclePushNotification(jsonDump);
                                break;
                            }

                            case "User": {
                                handleUserPushNotification(jsonDump);
                                break;
                            }

                            case "GeoFence": {
                                handleGeofencePushNotification(jsonDump);
                                break;
                            }

                            default: {
                                Timber.log(Log.INFO, "PushNotification with unknown entity");
                            }
                        }

                        // Logged after the handler returns, for known and unknown entities alike;
                        // if the handler throws, this line is skipped and the outer catch logs
                        // instead.
                        String message = String.format("PUSH: %s %s", jsonDump.getString("entity"), jsonDump.getString("action"));
                        Timber.log(Log.INFO, message );
                    }
                } else if (jsonDump.has("alertType")) {
                    String alertType = jsonDump.getString("alertType");
                    // Only remote_start_fail changes state; the other alert types, known or not,
                    // just reach the log line after the switch.
                    switch (alertType) {
                        // Push policies
                        case "ignition": {
                            break;
                        }
                        case "geofences": {
                            break;
                        }
                        // Remote start fail
                        case "remote_start_fail": {
                            // A remote_start_fail without vehicle_id is only logged.
                            if (jsonDump.has("vehicle_id")) {//remote start fail event
                                handleRemoteStartFail(jsonDump);
                            }
                            break;
                        }
                        // General remote start event
                        case "remote_start_event": {
                            break;
                        }
                        default: {
                            break;
                        }
                    }
                    String message = String.format("PUSH: AlertType: %s", jsonDump.getString("alertType"));
                    Timber.log(Log.INFO, message);
                } else if (jsonDump.has("removed_user_id")) {
                    // The log line below runs only if handleRemoveUserById returns without
                    // throwing, including its early return for an unknown user.
                    handleRemoveUserById(jsonDump);
                    Timber.log(Log.INFO, "PUSH: Removed user");
                }

                //XC Dashcam streaming
                else if (jsonDump.has("trigger")) {
                    // Only two trigger values act, both by posting a result to the dashcam device
                    // manager; any other trigger is ignored without a log line.
                    handleDashcamStreamingResult(jsonDump);
                }

                else {
                    // Both the raw body and the not-handled note go to the INFO log so the
                    // unmatched payload can be inspected.
                    Timber.log(Log.INFO, rawNotificationBody );
                    Timber.log(Log.INFO, "Push notification not handled" );
                }

            } catch (Exception e) {
                Timber.log(Log.INFO, rawNotificationBody );
                Timber.e( new PushNotificationException(e));
            }
        }
    }

    /**
     * A ready trigger needs both device_key and uuid; a missing one throws JSONException, which
     * this method's own catch logs, so no result is posted in that case.
     */
    private void handleDashcamStreamingResult(JSONObject json) {
        try {
            Timber.log(Log.INFO, "PUSH: XC Dashcam streaming");
            if (json.getString("trigger").equals("camera_stream_ready")) {
                String deviceKey = json.getString("device_key");
                String sessionUuid = json.getString("uuid");

                // Takes the first vehicle whose device key equals the payload's. If it is also the
                // selected vehicle, a Success carrying the key and session uuid is posted; if it
                // exists but another vehicle is selected, nothing is posted; if none matches, an
                // Error is posted.
                app.getVehicles()
                    .stream()
                    .filter(it -> it.getDeviceKey().equals(deviceKey))
                    .findFirst()
                    .ifPresentOrElse(
                        vehicle -> {
                            String vehicleDeviceKey = app.getSelectedVehicle().getDeviceKey();
                            if (vehicleDeviceKey.equals(vehicle.getDeviceKey())) {
                                Response.Success success = new Response.Success<>(new LTEStreamResult(deviceKey, sessionUuid));
                                Utils.runOnUiThread(() -> {
                                    app.xcDeviceManager.setLTEStreamResult(success);
                                });
                            }
                        },
                        () -> {
                            Response.Error error = new Response.Error(new Exception("Vehicle not found"), "Vehicle not found");
                            Utils.runOnUiThread(() -> {
                                app.xcDeviceManager.setLTEStreamResult(error);
                            });
                        }
                );

            } else if (json.getString("trigger").equals("camera_stream_start_failure")) {
                // A start failure posts an Error whose message is the exception's localized
                // message, whatever vehicle the payload names.
                FailedStartStreamException exception = new FailedStartStreamException();
                Response.Error error = new Response.Error(exception, exception.getLocalizedMessage());
                Utils.runOnUiThread(() -> {
                    app.xcDeviceManager.setLTEStreamResult(error);
                });
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The vehicle is looked up before the action is read, so an unknown or non-numeric id leaves
     * updatedVehicle null. Create then still runs and delete still checks for an empty list, while
     * the other actions do nothing; the cache save, observer, widget refresh and possible restart
     * after the switch run in every case.
     */
    private void handleVehiclePushNotification(JSONObject json) throws JSONException {
        VehicleResponse updatedVehicle = getVehicle(json.getString("id"));
        boolean needRestartApp = false;
        boolean needHomeScreenRedraw = false;
        String actionType = json.getString("action");

        switch (actionType) {
            case "create": {
                // Read before createVehicle, which only posts a reload to the UI thread, so this
                // reflects the list before the new vehicle arrives. For example, with zero
                // vehicles a create sets it to true and the restart below follows.
                needHomeScreenRedraw = app.getVehicles().isEmpty();
                createVehicle();
                break;
            }

            case "delete": {
                if (updatedVehicle != null) {
                    deleteVehicle(updatedVehicle);
                }
                // Read after the removal, so deleting the last vehicle sets the restart flag; it
                // is also set when the vehicle was not found and the list is still empty after
                // getVehicle's cache call.
                needRestartApp = app.getVehicles().isEmpty();
                break;
            }

            case "update": {
                if (updatedVehicle != null) {
                    updateVehicle(json, updatedVehicle);
                }
                break;
            }

            case "engine_on":
            case "engine_off": {
                if (updatedVehicle != null) {
                    handleVehicleEngineOnOff(json, updatedVehicle);
                }
                break;
            }

            case "remote_start_status_query": {
                if (updatedVehicle != null) {
                    handleVehicleRemoteStartStatusQuery(json, updatedVehicle);
                }
                break;
            }

            // ignition_off_event can carry a flattened last known state
            case "ignition_off_event": {
                if (updatedVehicle != null) {
                    handleVehicleIgnitionOffEvent(json, updatedVehicle);
                }
                break;
            }

            // The raw body is attached as a Sentry breadcrumb so it travels with later Sentry
            // events, not just the local log.
            default: {
                Breadcrumb crumb = new Breadcrumb();
                crumb.setMessage(rawNotificationBody);
                Sentry.addBreadcrumb(crumb);
                Timber.log(Log.INFO, "PushNotificationHandler vehicle unknown action");
                break;
            }
        }

        // Skipped while addVehicleFromApp is set, so changes made by the switch above stay in
        // memory without being saved here.
        if (!addVehicleFromApp) {
            updateVehiclesCache();

            Utils.runOnUiThread(() -> {
                app.getVehicleStatusUpdatedObserver().triggerObservers();
            });
        }
        // Runs for every vehicle notification, whatever the flags.
        DroneMobileWidgetProvider.Companion.refreshVehicleIfNeeded(app);

        // A restart needs one of the two conditions and is suppressed while
        // addVehicleFromOnboarding is set.
        if ((needRestartApp || needHomeScreenRedraw) && !addVehicleFromOnboarding) {
            app.restartApp();
        }
    }

    /**
     * Ignores the payload: instead of building the vehicle locally, it asks the app on the UI
     * thread to request vehicles and users again. The try covers only posting that request.
     */
    private void createVehicle() {
        try {
            if (!addVehicleFromApp) {
                Timber.log(Log.INFO, "PushNotificationHandler: New vehicle created");
                Utils.runOnUiThread(() -> {
                    app.requestVehiclesAndUsers();
                });
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Reads vehicle_id instead of id. The observer gets runtime -1, which sets a failed start
     * apart from the normal stops elsewhere in this class, which report 0.
     */
    private void handleRemoteStartFail(JSONObject json) throws JSONException {
        VehicleResponse updatedVehicle = getVehicle(json.getString("vehicle_id"));
        if (updatedVehicle != null) {
            updatedVehicle.setRuntime(0);
            // Kept in a local because the lambda below needs an effectively final value. A
            // non-numeric id throws NumberFormatException to the outer catch, with the runtime
            // already set to 0 and the timer not yet stopped.
            int vehicleId = Integer.valueOf(updatedVehicle.getId());
            Utils.clearLastStartTime(updatedVehicle.getDeviceKey());
            app.stopVehicleRemoteStartRunTimer(Integer.valueOf(updatedVehicle.getId()));
            Utils.runOnUiThread(() -> {
                app.getRemoteStartRuntimeObserver().triggerObservers(new RemoteStartRuntimeObserverData(vehicleId, -1));
            });
        }
    }

    /**
     * Merges rather than replaces: the controller and coordinates change only when supplied and
     * when the vehicle already has a last known state; a vehicle without one gets only the runtime
     * update.
     */
    private void handleVehicleRemoteStartStatusQuery(JSONObject json, VehicleResponse updatedVehicle) throws JSONException {
        if (json.has("controller")) {
            JSONObject controllerJson = json.getJSONObject("controller");
            VehicleControllerResponse controllerResponse = new Gson().fromJson(controllerJson.toString(), VehicleControllerResponse.class);
            if (updatedVehicle.getLastKnownState() != null && controllerResponse != null) {
                updatedVehicle.getLastKnownState().setController(controllerResponse);
            }
        }

        int vehicleId;
        if (updatedVehicle.getLastKnownState() != null) {
            // getString turns a numeric latitude into text, so numbers pass the emptiness check
            // and "" is skipped; a non-empty non-numeric value makes getDouble throw
            // JSONException, ending the whole notification in the outer catch.
            if (json.has("latitude") && !json.getString("latitude").isEmpty()) {
                updatedVehicle.getLastKnownState().setLatitude(json.getDouble("latitude"));
            }
            if (json.has("longitude") && !json.getString("longitude").isEmpty()) {
                updatedVehicle.getLastKnownState().setLongitude(json.getDouble("longitude"));
            }
        }

        // A remote_start_status given as a string or as JSON null fails the instanceof test and
        // leaves the runtime unchanged.
        if (json.has("remote_start_status") && json.get("remote_start_status") instanceof JSONObject) {
            JSONObject jsonObject = json.getJSONObject("remote_start_status");

            if (jsonObject.has("runtime")) {
                vehicleId = Integer.valueOf(updatedVehicle.getId());
                // optInt converts numeric strings and falls back to 0 otherwise, so a runtime of
                // "abc" is treated as 0 and stops the timer.
                int runTime = jsonObject.optInt("runtime", 0);
                updatedVehicle.setRuntime(runTime);
                if (runTime == 0) {
                    app.stopVehicleRemoteStartRunTimer(vehicleId);
                    Utils.runOnUiThread(() -> {
                        app.getRemoteStartRuntimeObserver().triggerObservers(new RemoteStartRuntimeObserverData(vehicleId, runTime));
                    });

                } else {
                    // For example, runtime 600 sets both runtime and initial runtime to 600 and
                    // gives the app's timer for this vehicle 600 along with the current
                    // System.currentTimeMillis() value.
                    updatedVehicle.setInitialRuntime(runTime);
                    app.updateVehicleRemoteStartRunTimer(vehicleId, runTime, System.currentTimeMillis());
                    Utils.runOnUiThread(() -> {
                        app.getRemoteStartRuntimeObserver().triggerObservers(new RemoteStartRuntimeObserverData(vehicleId, runTime));
                    });
                }
            }
        }
    }

    /**
     * Gson maps the whole flat payload onto a last-known-state object: keys matching its fields
     * fill it, and unrelated keys such as entity or action are ignored. The result replaces the
     * vehicle's state entirely, and a type mismatch throws an unchecked Gson exception to the
     * outer catch. Runtime is always zeroed and the timer stopped, even when the mapping yields
     * null.
     */
    private void handleVehicleIgnitionOffEvent(JSONObject json, VehicleResponse updatedVehicle) {
        int vehicleId;
        VehicleLastKnownStateResponse lastKnownStateResponse = new Gson().fromJson(json.toString(), VehicleLastKnownStateResponse.class);
        if (lastKnownStateResponse != null) {
            // Applies only when the vehicle already had a state; otherwise the new state keeps a
            // null controller.
            if (updatedVehicle.getLastKnownState() != null && lastKnownStateResponse.getController() == null) {
                // Keep the known controller when the event carries none
                lastKnownStateResponse.setController(updatedVehicle.getLastKnownState().getController());
            }
            updatedVehicle.setLastKnownState(lastKnownStateResponse);
        }
        updatedVehicle.setRuntime(0);

        vehicleId = updatedVehicle.getIdAsInt();
        app.stopVehicleRemoteStartRunTimer(vehicleId);
        Utils.runOnUiThread(() -> {
            app.getRemoteStartRuntimeObserver().triggerObservers(new RemoteStartRuntimeObserverData(vehicleId, 0));
        });
    }

    /**
     * Shares the controller and coordinate merge of the status query, but coordinates also need
     * isLocationSupported. Only engine_off touches the runtime; engine_on just updates state and
     * starts no timer.
     */
    private void handleVehicleEngineOnOff(JSONObject json, VehicleResponse updatedVehicle) throws JSONException {
        if (json.has("controller")) {
            JSONObject controllerJson = json.getJSONObject("controller");
            VehicleControllerResponse controllerResponse = new Gson().fromJson(controllerJson.toString(), VehicleControllerResponse.class);
            if (updatedVehicle.getLastKnownState() != null && controllerResponse != null) {
                updatedVehicle.getLastKnownState().setController(controllerResponse);
            }
        }

        int vehicleId;
        if (updatedVehicle.getLastKnownState() != null && updatedVehicle.isLocationSupported()) {
            if (json.has("latitude") && !json.getString("latitude").isEmpty()) {
                updatedVehicle.getLastKnownState().setLatitude(json.getDouble("latitude"));
            }
            if (json.has("longitude") && !json.getString("longitude").isEmpty()) {
                updatedVehicle.getLastKnownState().setLongitude(json.getDouble("longitude"));
            }
        }

        // The action is read again from the payload; the caller routes only engine_on and
        // engine_off here.
        if (json.getString("action").equals("engine_off")) {
            updatedVehicle.setRuntime(0);

            vehicleId = updatedVehicle.getIdAsInt();
            app.stopVehicleRemoteStartRunTimer(vehicleId);
            Utils.runOnUiThread(() -> {
                app.getRemoteStartRuntimeObserver().triggerObservers(new RemoteStartRuntimeObserverData(vehicleId, 0));
            });
        }
    }

    /**
     * Removes every entry whose id equals the target's, so duplicates go too. Objects.equals
     * tolerates null ids, and removing through the iterator avoids ConcurrentModificationException
     * while walking the list.
     */
    private void deleteVehicle(VehicleResponse updatedVehicle) {
        Iterator<VehicleResponse> it = app.getVehicles().iterator();
        while (it.hasNext()) {
            VehicleResponse next = it.next();
            if (Objects.equals(next.getId(), updatedVehicle.getId())) {
                it.remove();
            }
        }
    }

    /**
     * Partial update: only keys present in the payload are applied, so an absent key keeps its old
     * value.
     */
    private void updateVehicle(JSONObject json, VehicleResponse updatedVehicle) throws JSONException {

        if (json.has("device")) {
            JSONObject device = json.getJSONObject("device");

            if (device.has("device_key")) {
                updatedVehicle.setDeviceKey(device.getString("device_key"));
            }
        }

        if (json.has("vehicle_year")) {
            // An unparsable year clears the field rather than keeping the old value: "2021" gives
            // 2021, while "" or "n/a" gives null, which is then set.
            Integer year;
            try {
                year = Integer.parseInt(json.getString("vehicle_year"));
            } catch (NumberFormatException e) {
                year = null;
            }
            updatedVehicle.setVehicleYear(year);
        }

        if (json.has("vehicle_name")) {
            updatedVehicle.setVehicleName(json.getString("vehicle_name"));
        }

        if (json.has("vehicle_make")) {
            updatedVehicle.setVehicleMake(json.getString("vehicle_make"));
        }

        if (json.has("vehicle_model")) {
            updatedVehicle.setVehicleModel(json.getString("vehicle_model"));
        }

        if (json.has("vehicle_license_plate")) {
            updatedVehicle.setVehicleLicensePlate(json.getString("vehicle_license_plate"));
        }

        if (json.has("vin")) {
            updatedVehicle.setVin(json.getString("vin"));
        }

        if (json.has("file_key")) {
            String imageUrl = json.getString("file_key");
            // The file key becomes the image only when it contains "https" anywhere in its text;
            // otherwise the old image stays.
            if (imageUrl.contains("https")) {
                updatedVehicle.setImage(imageUrl);
            }
        }

        // an "image" field means the vehicle has to be reloaded
        if (json.has("image")) {
            // The value of image is not read; its presence alone fires the update-required
            // observers on the UI thread.
            Utils.runOnUiThread(() -> {
                app.getVehicleUpdateRequiredObserver().triggerObservers();
            });
        }
    }

    /**
     * Returns early, without saving any cache, when removed_user_id is non-numeric or names no
     * known user. Otherwise subscriber_id, vehicle_ids and user_fully_removed are all required; a
     * missing one throws JSONException to the outer catch.
     */
    private void handleRemoveUserById(JSONObject jsonDump) throws JSONException {
        User removedUser = getUser(jsonDump.getString("removed_user_id"));
        if (removedUser == null) {
            return;
        }

        int subscriberId = Integer.parseInt(jsonDump.getString("subscriber_id"));
        // vehicle_ids is read as a string and parsed again, so a string holding a JSON array
        // works. Each element is cast to Integer, so an element that parses as anything else, such
        // as a quoted id, throws ClassCastException.
        String vehicleIdsJsonArrayString = jsonDump.getString("vehicle_ids");
        JSONArray vehicleIdsJsonArray = new JSONArray(vehicleIdsJsonArrayString);

        ArrayList<Integer> vehicleIds = new ArrayList<>();
        for (int i = 0; i < vehicleIdsJsonArray.length(); i++) {
            vehicleIds.add((Integer) vehicleIdsJsonArray.get(i));
        }

        UserInformation userInfo = UserInformation.getInstance();

        int removedUserId = removedUser.getUserId();
        int infoUserId = userInfo.getUserId();
        // True when the removed user is the signed-in user, comparing ids with the session
        // singleton.
        boolean currentUserDeleted = removedUserId == infoUserId
                ? true : false;

        // Boolean.parseBoolean yields true only for "true" in any letter case; any other text,
        // such as "1" or "yes", counts as not fully removed.
        boolean isFullyRemoved = Boolean.parseBoolean(jsonDump.getString("user_fully_removed"));
        // True only when the session has a subscriber id other than -1 and the payload's
        // subscriber_id differs from the current subscriber's id. Example: with session subscriber
        // 7, a payload of 9 gives true, while 7 gives false and the next branch is used.
        boolean isFullyRemovedFromSingleSub = UserInformation.getInstance().getSubscriberId() != -1
                && subscriberId != userInfo.getSubscriber().getId();
        // The same cache getters that getUser and getVehicle call on an empty list run here
        // unconditionally, before the branches below change the lists.
        app.getUsersCache();
        app.getVehiclesCache();
        if (isFullyRemoved && isFullyRemovedFromSingleSub) {//user is fully removed from subscription
            // The signed-in user was dropped from another subscription: all users are cleared,
            // each listed vehicle is removed from the app and from the user's vehicle access, and
            // the user is added back as the only entry.
            if (currentUserDeleted) {//current user is removed
                app.getUsers().clear();
                for (int vehicleId : vehicleIds) {
                    app.removeVehicleById(vehicleId);
                    removedUser.removeVehicleAccess(vehicleId);
                }
                app.getUsers().add(removedUser);
            } else {//current user is not removed, but removed sub user related to another sub
                // Keeps only users with at least one vehicle access whose subscriber equals the
                // current subscriber id, or -1 when there is no subscriber; users with no accesses
                // are removed too.
                for (Iterator<User> userIt = app.getUsers().iterator(); userIt.hasNext(); ) {
                    User user = userIt.next();
                    boolean isUserSubScriber = false;

                    for (UserVehicleAccessResponse access : user.getVehiclesAndAccess().values()) {
                        SubscriberResponse subscriber = UserInformation.getInstance().getSubscriber();
                        int subscriberIdToCompare = subscriber != null &&  subscriber.getId() != null ? subscriber.getId() : -1;
                        if (access.getSubscriber().intValue() == subscriberIdToCompare) {
                            isUserSubScriber = true;
                            break;
                        }
                    }

                    if (!isUserSubScriber) {
                        userIt.remove();//remove not subscriber user of current sub
                    }
                }
            }
        } else if (isFullyRemoved) {//user is removed from single subscription
            if (currentUserDeleted) {//current user fully removed from single subscription
                Timber.d("Log out (PushNotificationHandler)");
                app.logOut();
            } else {//another sub user fully removed from single subscription
                app.getUsers().remove(app.getUserById(removedUser.getUserId()));
                Intent removedNotice = new Intent(app, SharedUserRemovedActivity.class);
                removedNotice.putExtra(SharedUserRemovedActivity.REMOVED_SHARED_USER_EMAIL, removedUser.getLoginEmail());
                // The flag is needed because the activity is started from the application object
                // rather than from an activity.
                removedNotice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                app.startActivity(removedNotice);
            }
        } else {//user is not fully removed
            // Partial removal: only the listed vehicle accesses are revoked, and the vehicles
            // themselves leave the app's list only when the signed-in user lost them.
            for (int vehicleId : vehicleIds) {
                app.getUserById(removedUser.getUserId()).removeVehicleAccess(vehicleId);
                if (currentUserDeleted) {//current user revoke vehicle access from sub app
                    app.removeVehicleById(vehicleId);
                }
            }
        }

        // Only the vehicles cache is saved here, after whichever branch ran.
        app.saveVehiclesCache();
    }

    /**
     * After any action, including unknown ones, updateUsersCache saves the users and notifies
     * observers; it is skipped only if a step throws.
     */
    private void handleUserPushNotification(JSONObject json) throws JSONException {
        User updatedUser = getUser(json.getString("id"));
        String actionType = json.getString("action");

        switch (actionType) {
            case "create": {
                createUser(json);
                break;
            }

            case "delete": {
                if (updatedUser != null) {
                    deleteUser(updatedUser);
                }
                break;
            }

            case "update": {
                if (updatedUser != null) {
                    updateUser(json, updatedUser);
                }
                break;
            }

            default: {
                Timber.log(Log.INFO, rawNotificationBody);
                Timber.e("PushNotificationHandler vehicle unknown action");
                break;
            }
        }

        updateUsersCache();
    }

    /**
     * Deleting the signed-in user logs out. Otherwise every entry carrying that id is dropped: the
     * survivors are copied out, then the list is cleared and refilled with them, keeping their
     * order.
     */
    private void deleteUser(User user) {
        if (user.getUserId() == UserInformation.getInstance().getUserId()) {
            app.logOut();
        } else {
            List<User> currentUsers = new ArrayList<>();
            for (User caseUser : app.getUsers()) {
                if (caseUser.getUserId() != user.getUserId()) {
                    currentUsers.add(caseUser);
                }
            }

            app.getUsers().clear();
            app.getUsers().addAll(currentUsers);
        }
    }

    /**
     * Applies each present key to the User. When it is the signed-in user, the same keys also go
     * to the session singleton before gotUserInformation is called and updateSubscriber is posted
     * to the UI thread. getBoolean accepts true, false or their string forms.
     */
    private void updateUser(JSONObject json, User updatedUser) throws JSONException {

        if (json.has("email")) {
            updatedUser.setLoginEmail(json.getString("email"));
        }

        if (json.has("country")) {
            updatedUser.setCountry(json.getString("country"));
        }

        if (json.has("city")) {
            updatedUser.setCity(json.getString("city"));
        }

        if (json.has("state")) {
            updatedUser.setState(json.getString("state"));
        }

        if (json.has("postal_code")) {
            updatedUser.setPostalCode(json.getString("postal_code"));
        }

        if (json.has("address")) {
            updatedUser.setAddress(json.getString("address"));
        }

        if (json.has("first_name")) {
            updatedUser.setFirstName(json.getString("first_name"));
        }

        if (json.has("last_name")) {
            updatedUser.setLastName(json.getString("last_name"));
        }

        if (json.has("phone_number")) {
            updatedUser.setPhonenumber(json.getString("phone_number"));
        }

        if (json.has("allow_app_analytics")) {
            updatedUser.setAllowAppAnalytics(json.getBoolean("allow_app_analytics"));
        }

        boolean userImageUpdate = json.has("image");

        UserInformation info = UserInformation.getInstance();
        if (info.getUserId() == updatedUser.getUserId()) {
            if (json.has("email")) {
                info.setEmail(json.getString("email"));
            }

            if (json.has("country")) {
                info.setCountry(json.getString("country"));
            }

            if (json.has("city")) {
                info.setCity(json.getString("city"));
            }

            if (json.has("state")) {
                info.setState(json.getString("state"));
            }

            if (json.has("postal_code")) {
                info.setPostalCode(json.getString("postal_code"));
            }

            if (json.has("address")) {
                info.setAddress(json.getString("address"));
            }

            if (json.has("first_name")) {
                info.setFirstName(json.getString("first_name"));
            }

            if (json.has("last_name")) {
                info.setLastName(json.getString("last_name"));
            }

            if (json.has("phone_number")) {
                info.setPhoneNumber(json.getString("phone_number"));
            }

            if (json.has("allow_app_analytics")) {
                info.setAllowAppAnalytics(json.getBoolean("allow_app_analytics"));
            }

            info.gotUserInformation();

            Utils.runOnUiThread(() -> app.updateSubscriber());
        }
    }

    /**
     * A non-numeric id creates nothing. Otherwise the name, phone, address, city, state, country
     * and postal code keys must all exist, or JSONException aborts the create before any user is
     * added. Email comes from parameters.email and defaults to an empty string. There is no check
     * for an existing user with the same id, so a repeated create adds a second entry.
     */
    private void createUser(JSONObject json) throws JSONException {
        Integer userId;
        try {
            userId = Integer.parseInt(json.getString("id"));
        } catch (NumberFormatException e) {
            userId = null;
        }

        if (userId != null) {

            String firstName = json.getString("first_name");
            String lastName = json.getString("last_name");
            String userImagePath = "";
            String phoneNumber = json.getString("phone_number");
            String address = json.getString("address");
            String city = json.getString("city");
            String state = json.getString("state");
            String country = json.getString("country");
            String postalCode = json.getString("postal_code");
            String emailAddress;
            if (json.has("parameters")) {
                JSONObject paramsObject = json.getJSONObject("parameters");
                if (paramsObject.has("email")) {
                    emailAddress = paramsObject.getString("email");
                } else {
                    emailAddress = "";
                }
            } else {
                emailAddress = "";
            }

            Boolean phoneNumberVerified = false;

            // The new user starts with an empty image path and an unverified phone number.
            User newUser = new User(userId, firstName, lastName, emailAddress, address, city, state, postalCode,
                    country, phoneNumber, "SOME_TIME_ZONE", userImagePath, phoneNumberVerified);
            app.getUsers().add(newUser);

            Handler mainHandler = new Handler(Looper.getMainLooper());
            // Users-updated observers are notified here and again when the caller runs
            // updateUsersCache, so a create notifies them twice.
            mainHandler.post(() -> {
                app.getUsersUpdatedObserver().triggerObservers();
            });
        }
    }

    /**
     * Saves first, then posts the notification; a post to the main looper runs later, even when
     * called on the main thread.
     */
    private void updateUsersCache() {
        app.saveUsersCache();

        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(() -> {
            app.getUsersUpdatedObserver().triggerObservers();
        });
    }

    /**
     * Only saves; for vehicles, the caller triggers the observers itself.
     */
    private void updateVehiclesCache() {
        app.saveVehiclesCache();
    }

    /**
     * Same shape as the user handler: after any action, the geofence cache is saved and
     * point-of-interest observers fire on the UI thread.
     */
    private void handleGeofencePushNotification(JSONObject jsonDump) throws JSONException {
        GeofenceResponse updatedGeofence = getGeofence(jsonDump.getString("id"));
        String actionType = jsonDump.getString("action");

        switch (actionType) {
            case "create": {
                createGeofence(jsonDump);
                break;
            }

            case "delete": {
                if (updatedGeofence != null) {
                    deleteGeofence(updatedGeofence);
                }
                break;
            }

            case "update": {
                if (updatedGeofence != null) {
                    updateGeofence(jsonDump, updatedGeofence);
                }
                break;
            }

            default: {
                Timber.log(Log.INFO, rawNotificationBody);
                Timber.e("PushNotificationHandler vehicle unknown action");
                break;
            }
        }

        app.saveGeofenceCache();

        Utils.runOnUiThread(() -> {
            app.getPointOfInterestUpdatedObserver().triggerObservers();
        });
    }

    /**
     * Gson maps the whole payload onto a new geofence, ignoring keys such as entity and action
     * that have no matching field, and the result is passed to addGeofence.
     */
    private void createGeofence(JSONObject json) throws JSONException {
        GeofenceResponse geofence = new Gson().fromJson(json.toString(), GeofenceResponse.class);

        if (geofence != null) {
            app.addGeofence(geofence);
        }
    }

    /**
     * Text fields are copied only when the mapped payload has them, so absent keys keep their old
     * values. Radius is copied unconditionally, so a payload without it sets whatever default the
     * mapped object holds. Coordinates are copied only when the coordinates object is present.
     */
    private void updateGeofence(JSONObject json, GeofenceResponse updatedGeofence) throws JSONException {
        GeofenceResponse geofence = new Gson().fromJson(json.toString(), GeofenceResponse.class);

        if (geofence != null) {
            if (geofence.getName() != null) {
                updatedGeofence.setName(geofence.getName());
            }

            if (geofence.getImage() != null) {
                updatedGeofence.setImage(geofence.getImage());
            }

            if (geofence.getType() != null) {
                updatedGeofence.setType(geofence.getType());
            }

            if (geofence.getAddress() != null) {
                updatedGeofence.setAddress(geofence.getAddress());
            }

            if (geofence.getCity() != null) {
                updatedGeofence.setCity(geofence.getCity());
            }

            if (geofence.getState() != null) {
                updatedGeofence.setState(geofence.getState());
            }

            if (geofence.getPostalCode() != null) {
                updatedGeofence.setPostalCode(geofence.getPostalCode());
            }

            updatedGeofence.setRadius(geofence.getRadius());

            if (geofence.getCoordinatesObject() != null) {
                updatedGeofence.setCoordinatesObject(geofence.getCoordinatesObject());

                if (geofence.getCoordinates() != null) {
                    updatedGeofence.setCoordinates(geofence.getCoordinates());
                }
            }
        }
    }

    /**
     * Passes the matched geofence's id to remove on the collection returned by getGeofences.
     */
    private void deleteGeofence(GeofenceResponse updatedGeofence) {
        app.getGeofences().remove(updatedGeofence.getId());
    }

    /**
     * Returns null for a non-numeric id such as "abc". Otherwise it calls getGeofenceCache first
     * when the list is empty, then looks the id up, so "12" reaches getGeofenceById as 12.
     */
    private GeofenceResponse getGeofence(String geofenceId) {
        Integer id;
        try {
            id = Integer.valueOf(geofenceId);
        } catch (NumberFormatException e) {
            id = null;
        }

        if ( id != null ) {
            if ( app.getGeofences().isEmpty() ) {
                app.getGeofenceCache();
            }
            return app.getGeofenceById(id);
        }
        return null;
    }

    /**
     * Same lookup as getGeofence, for users: a non-numeric id gives null, and an empty list
     * triggers getUsersCache before getUserById.
     */
    private User getUser(String userId) {
        Integer id;
        try {
            id = Integer.valueOf(userId);
        } catch (NumberFormatException e) {
            id = null;
        }

        if ( id != null ) {
            if ( app.getUsers().isEmpty() ) {
                app.getUsersCache();
            }
            return app.getUserById(id);
        }
        return null;
    }

    /**
     * Same lookup for vehicles; parseInt parses ids the same way valueOf does, so "42" reaches
     * getVehicleById as 42.
     */
    private VehicleResponse getVehicle(String vehicleId) {
        Integer id;
        try {
            id = Integer.parseInt(vehicleId);
        } catch (NumberFormatException e) {
            id = null;
        }

        if ( id != null ) {
            if ( app.getVehicles().isEmpty() ) {
                app.getVehiclesCache();
            }
            return app.getVehicleById(id);
        }
        return null;
    }
}
