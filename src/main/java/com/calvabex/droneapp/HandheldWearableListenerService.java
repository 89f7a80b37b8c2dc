/*
 * Receives data items that the watch writes on the watch-to-phone path and turns each one into
 * work on the phone. A start request opens the splash screen directly. Any other category first
 * waits for the sign-in check and is then forwarded as an intent to
 * HandheldToWearableDataSenderService: as USER_NOTYET_LOGGEDIN when signed out, or under its own
 * category when signed in. The public constants are the shared keys and values used in both the
 * data maps and the intent extras.
 */
package com.calvabex.droneapp;

import android.content.Intent;

import com.google.android.gms.wearable.DataEvent;
import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.WearableListenerService;
import com.calvabex.droneapp.core.AuthManager;
import com.calvabex.droneapp.features.login.SplashActivity;

public class HandheldWearableListenerService extends WearableListenerService  {

    private static final String TAG = "HandheldWearableListenerService";

    /**
     * Replies are written at the first path and requests are read from the second; both devices
     * must use the same strings.
     */
    public static final String HANDHELD_TO_WEAR_DATA_PATH = "/htowcommand";
    public static final String WEAR_TO_HANDHELD_DATA_PATH = "/wtohcommand";
    /**
     * Key used both in data maps and in intent extras to select the request type.
     */
    public static final String DATA_CATEGORY = "datacategory";
    public static final String LOGIN_REQUEST = "LOGIN_REQUEST";
    public static final String GET_VEHICLE_BY_ID_REQUEST = "GET_VEHICLE_BY_ID_REQUEST";
    public static final String GET_ALL_VEHICLES_REQUEST = "GET_ALL_VEHICLES_REQUEST";
    /**
     * The value differs from the constant's name; the watch has to send the value, not the name.
     */
    public static final String SEND_VEHICLE_COMMAND = "SEND_VEHICLE_COMMAND_REQUEST";
    /**
     * The value differs from the name here too.
     */
    public static final String USER_NOTYET_LOGGEDIN = "USER_NOT_LOGGED_IN";
    public static final String UNKNOWN = "UNKNOWN";
    /**
     * These keys are read from the watch's data map and reused unchanged as intent extra names for
     * the sender service.
     */
    public static final String DATA_PARAMETER = "dataparameter";
    public static final String DATA_PARAMETER_TWO = "dataparametertwo";
    public static final String DATA_PARAMETER_THREE = "dataparameterthree";
    public static final String DATA_PARAMETER_FOUR = "dataparameterfour";
    public static final String DATA_STATUS = "STATUS";
    public static final String START_DRONEMOBILE_ON_HANDHELD = "startdronemobileonhandheld";

    /**
     * STATUS value sent when a failed command coincides with a reported outage.
     */
    public static final String ERROR_OUTAGE = "ERROR_OUTAGE";

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {

        for (DataEvent dataEvent : dataEvents) {
            // Only changed items are handled, so deletions on the data path are ignored.
            if (dataEvent.getType() == DataEvent.TYPE_CHANGED) {
                DataItem dataItem = dataEvent.getDataItem();
                // Items on any other path are skipped, including this app's own replies at
                // HANDHELD_TO_WEAR_DATA_PATH.
                if (dataItem.getUri().getPath().compareTo(WEAR_TO_HANDHELD_DATA_PATH) == 0) {
                    DataMap dataMap = DataMapItem.fromDataItem(dataItem).getDataMap();
                    String datacategory = dataMap.getString(DATA_CATEGORY);


                    // A start request opens the app without checking sign-in state.
                    if (datacategory.equals(START_DRONEMOBILE_ON_HANDHELD)) {
                        Intent startDroneMobile = new Intent(HandheldWearableListenerService.this, SplashActivity.class);
                        startDroneMobile.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(startDroneMobile);
                        // Moves on to the next event, so any later events in the same
                        // buffer are still handled.
                        continue;
                    } else {

                        // One intent is built per event, and the sign-in callback fills it in
                        // before starting the service.
                        Intent intent =  new Intent(this, HandheldToWearableDataSenderService.class);

                        AuthManager authManager = AuthManager.Companion.getInstance();
                        // Forwarding waits for the sign-in result, so the sender service starts
                        // only from inside this callback.
                        authManager.isSignedIn(loggedIn -> {
                            // When signed out, every category is turned into a not-logged-in
                            // request, which makes the sender service open the splash screen.
                            if (!loggedIn) {
                                intent.putExtra(DATA_CATEGORY, USER_NOTYET_LOGGEDIN);
                                intent.putExtra(DATA_PARAMETER, dataMap.getString(DATA_PARAMETER));

                                startService(intent);
                            } else {

                                // The category is matched ignoring case but passed on exactly as
                                // received, while the branches below pass their constants.
                                if (datacategory.equalsIgnoreCase(LOGIN_REQUEST)) {
                                    intent.putExtra(DATA_CATEGORY, datacategory);

                                    startService(intent);
                                }

                                if (datacategory.equalsIgnoreCase(GET_ALL_VEHICLES_REQUEST)) {
                                    intent.putExtra(DATA_CATEGORY, GET_ALL_VEHICLES_REQUEST);
                                    intent.putExtra(DATA_PARAMETER, dataMap.getString(DATA_PARAMETER));

                                    startService(intent);
                                }

                                if (datacategory.equalsIgnoreCase(GET_VEHICLE_BY_ID_REQUEST)) {
                                    intent.putExtra(DATA_CATEGORY, GET_VEHICLE_BY_ID_REQUEST);
                                    intent.putExtra(DATA_PARAMETER, dataMap.getString(DATA_PARAMETER));

                                    startService(intent);
                                }


                                // Commands carry all four parameters: the command, the vehicle id,
                                // the device key and the device type.
                                if (datacategory.equalsIgnoreCase(SEND_VEHICLE_COMMAND)) {
                                    intent.putExtra(DATA_CATEGORY, SEND_VEHICLE_COMMAND);
                                    intent.putExtra(DATA_PARAMETER, dataMap.getString(DATA_PARAMETER));
                                    intent.putExtra(DATA_PARAMETER_TWO, dataMap.getString(DATA_PARAMETER_TWO));
                                    intent.putExtra(DATA_PARAMETER_THREE, dataMap.getString(DATA_PARAMETER_THREE));
                                    intent.putExtra(DATA_PARAMETER_FOUR, dataMap.getString(DATA_PARAMETER_FOUR));

                                    startService(intent);
                                }
                            }
                        });
                    }
                }
            }
        }
    }
}
