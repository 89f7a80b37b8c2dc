/*
 * Shows one vehicle's name, engine state and lock state on a watch, with a scrolling list of six
 * control items below a header, and keeps that view in step with data-layer events. onCreate
 * builds the UI, registers this activity for data changes and connects a client whose callback is
 * a SyncCallback. onDataChanged reads events on the path "/htowcommand" and, by their STATUS and
 * datacategory fields, shows errors, asks for login, or fills app.vehicles and app.selectedVehicle
 * before redrawing the header. onActivityResult sends vehicle commands, redraws, reconnects or
 * closes, depending on the request code. The static vehicleCounter and the stored preference key
 * 104 carry the vehicle selection across these paths.
 */
package com.calvabex.droneapp;

import datalayer.DataEventBuffer;
import datalayer.DataMap;
import datalayer.ListenerRegistry;
import datalayer.OnDataChangedListener;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.wear.widget.WearableLinearLayoutManager;
import androidx.wear.widget.WearableRecyclerView;

import api.ClientOptions;

import buffer.DataEventIterator;

import click.ClickHandler;

import client.ClientCallback;
import client.GoogleClient;
import client.WearableApi;

import core.CommandTask;
import core.ControlItem;
import core.ControlsAdapter;
import core.LayoutScrollListener;
import core.PrefsHolder;
import core.SyncCallback;
import core.Vehicle;
import core.VehicleController;

import dataapi.ClientBuilder;
import dataapi.DataEvent;
import dataapi.DataItemRef;

import datamap.DataMapWrapper;

import key.ClientKey;

import prefs.PrefsHelper;

import splash.SplashScreenApi31;
import splash.SplashScreenCompat;

import sync.SyncRunnable;

import java.util.ArrayList;
import java.util.Objects;

public class MainWearActivity extends Activity implements OnDataChangedListener {

    /**
     * The application object; its selectedVehicle and vehicles list are read and replaced by the
     * data handler and by result handling.
     */
    public DroneWearApplication app;
    public Context appContext;
    /**
     * Taken from PrefsHolder.INSTANCE; key 104 holds the selected vehicle id as a decimal string.
     */
    public PrefsHelper prefsHelper;
    /**
     * Cleared in onCreate and at the start of every activity result.
     */
    public boolean resultPending;
    /**
     * Self reference, used as the Context for notification intents and the header click handler.
     */
    public MainWearActivity mainActivity;

    /**
     * Static, so it is shared by every instance of this activity. It counts vehicle rows handled
     * since the last connect and is reset to 0 only in onCreate and before a reconnect in
     * onActivityResult.
     */
    public static int vehicleCounter;

    public TextView vehicleNameView;
    public TextView engineStatusView;
    public TextView doorStatusView;
    public SwipeRefreshLayout refreshLayout;

    public WearableRecyclerView controlsRecycler;

    /**
     * Holds ControlItem objects in display order; the adapter receives this list.
     */
    public ArrayList controlItems;

    public VehicleController controller;

    /**
     * Each call starts a new background thread running a SyncRunnable with this activity; nothing
     * here keeps or stops the thread.
     */
    public final void startSync()
    {
        new Thread( new SyncRunnable(50,2,this) ).start();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        resultPending = false;
        switch (requestCode) {
            case 1:
                new CommandTask(app, "A30", "SEND_VEHICLE_COMMAND", getBaseContext()).execute(new String[]{"parameters"});
                break;
            case 2:
                //command result returned
                if ((resultCode == 1) ||(resultCode == 7))
                {
                    // The spinner is turned on before resending so the header shows work in
                    // progress until the next status event stops it.
                    refreshLayout.setRefreshing(true);
                    new CommandTask(app, "A30", "SEND_VEHICLE_COMMAND", getBaseContext()).execute(new String[]{"parameters"});
                } else {
                    // Example: with a selected vehicle whose engineOn is null and locked is true,
                    // the header shows its name, the unknown text and the locked text. With no
                    // selection it shows the fixed placeholders.
                    Vehicle vehicle = app.selectedVehicle;
                    vehicleNameView.setText((vehicle == null) ? "VEHICLE NAME" : vehicle.name);
                    engineStatusView.setText((vehicle == null) ? "STATUS" : ((vehicle.engineOn == null) ? getResources().getString(R.string.unknown) : (vehicle.engineOn.booleanValue() ? getResources().getString(R.string.on) : getResources().getString(R.string.off))));
                    doorStatusView.setText((vehicle == null) ? "STATUS" : ((vehicle.locked == null) ? getResources().getString(R.string.unknown) : (vehicle.locked.booleanValue() ? getResources().getString(R.string.locked) : getResources().getString(R.string.unlocked))));
                    refreshLayout.setRefreshing(false);
                }
                break;
            case 3:
                if (resultCode == 2) {
                    //reload vehicle data here
                    vehicleCounter = 0;
                    GoogleClient client = new ClientBuilder(appContext, ClientOptions.DEFAULT, 0).build();
                    SyncCallback syncCallback = new SyncCallback(this);
                    ClientKey clientKey = WearableApi.KEY;
                    ClientCallback clientCallback = new ClientCallback(clientKey, syncCallback);
                    client.listenerQueue.add(clientCallback);
                    client.dispatchListeners();
                } else {
                    // Any result other than 2 for this request closes the activity.
                    finish();
                }
                break;
            default:
                refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        (Build.VERSION.SDK_INT >= 31 ? new SplashScreenApi31(this) : new SplashScreenCompat(this)).install();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_wear_activity);
        app = (DroneWearApplication) this.getApplication();
        appContext = this.getApplicationContext();
        prefsHelper = PrefsHolder.INSTANCE;
        mainActivity = this;
        resultPending = false;
        // Registered here and again in every onResume, and removed only in onDestroy.
        ListenerRegistry.getClient(this).addListener(this);

        RelativeLayout controlLayout = (RelativeLayout) findViewById(R.id.rl_vehicle_name);
        vehicleNameView = (TextView) findViewById(R.id.vehiclename);
        engineStatusView = (TextView) findViewById(R.id.engineStatus);
        doorStatusView = (TextView) findViewById(R.id.doorStatus);

        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeContainer);
        // The spinner starts on and stays on until a vehicle status is drawn, an error is shown or
        // a result arrives.
        refreshLayout.setRefreshing(true);

        controlsRecycler = (WearableRecyclerView) findViewById(R.id.main_wear_activity_view);
        controlsRecycler.setHasFixedSize(false);
        controlsRecycler.setEdgeItemsCenteringEnabled(true);
        controlsRecycler.setLayoutManager(new WearableLinearLayoutManager(this));

        // The order of these six items is the order they appear in the list.
        controlItems = new ArrayList<ControlItem>();
        controlItems.add(new ControlItem(R.drawable.ic_control_lock, getResources().getString(R.string.lock)));
        controlItems.add(new ControlItem(R.drawable.ic_control_unlock, getResources().getString(R.string.unlock)));
        controlItems.add(new ControlItem(R.drawable.ic_control_remote_start, getResources().getString(R.string.remoteStart)));
        controlItems.add(new ControlItem(R.drawable.ic_control_trunk, getResources().getString(R.string.trunk)));
        controlItems.add(new ControlItem(R.drawable.ic_control_track, getResources().getString(R.string.track)));
        controlItems.add(new ControlItem(R.drawable.ic_control_switch, getResources().getString(R.string.selectVehicle)));

        // The header is raised above the recycler and laid out and redrawn so it stays visible
        // over the list.
        controlLayout.bringToFront();
        controlLayout.requestLayout();
        controlLayout.invalidate();
        controlLayout.setOnClickListener(new ClickHandler(mainActivity));

        // Items get their own SyncCallback, separate from the one used for refresh and connect.
        controlsRecycler.setAdapter(new ControlsAdapter(controlItems, new SyncCallback(this)));

        // The scroll listener is given the header layout.
        LayoutScrollListener layoutScrollListener = new LayoutScrollListener(controlLayout);
        controlsRecycler.f(layoutScrollListener);

        // A pull-to-refresh gesture is handled by a SyncCallback for this activity.
        refreshLayout.setOnRefreshListener(new SyncCallback(this));

        vehicleCounter = 0;
        // The callback is queued under WearableApi.KEY before dispatchListeners runs, so it is in
        // the queue when the listeners are dispatched.
        GoogleClient client = new ClientBuilder(appContext, ClientOptions.DEFAULT, 0).build();
        SyncCallback syncCallback = new SyncCallback(this);
        ClientKey clientKey = WearableApi.KEY;
        ClientCallback clientCallback = new ClientCallback(clientKey, syncCallback);
        client.listenerQueue.add(clientCallback);
        client.dispatchListeners();
    }

    @Override
    public final void onDestroy() {
        // The listener is removed before super.onDestroy, so no data event reaches a destroyed
        // activity through this registration.
        ListenerRegistry.getClient(this).removeListener(this);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Registers again on every resume; onPause does not unregister.
        ListenerRegistry.getClient(this).addListener(this);
    }

    /**
     * Opens the notification screen as type 1 with the phone-not-connected title and body, then
     * closes the given activity so the notification replaces it.
     */
    public static void showPhoneNotConnected(MainWearActivity activity) {
        Intent intent4Activity = new Intent(activity.mainActivity, NotificationWearActivity.class);
        intent4Activity.putExtra("EXTRA_NOTIF_TYPE", 1);
        intent4Activity.putExtra("TITLE", activity.getResources().getString(R.string.notifyPhoneNotConnectedTitle));
        intent4Activity.putExtra("BODY", activity.getResources().getString(R.string.notifyPhoneNotConnectedBody));
        activity.startActivity(intent4Activity);
        activity.finish();

    }

    @Override
    public final void onDataChanged(DataEventBuffer dataEvents) {
        // Events are taken in buffer order. Only those whose URI path is exactly "/htowcommand"
        // are read, since compareTo returns 0 only for equal strings.
        DataEventIterator iterator = new DataEventIterator(dataEvents);
        while (iterator.hasNext()) {
            DataEvent dataEvent = (DataEvent) iterator.next();
            DataItemRef dataItem = new DataItemRef(dataEvent.dataHolder, dataEvent.rowIndex, dataEvent.childCount);
            String uriPath  = dataItem.getUri().getPath();
            // An event with no path is skipped.
            if (uriPath != null)
            if ((uriPath.compareTo("/htowcommand")) == 0) {

                // The event's data map is read through a wrapper built on the same row of the
                // event's data holder.
                DataMapWrapper fromDataItem = new DataMapWrapper(dataItem);
                DataMap dataMap;
                switch(18) {
                    case 18:
                        dataMap = (DataMap) fromDataItem.map;
                        break;
                    default:
                        dataMap = (DataMap) fromDataItem.map;
                        break;
                }

                // STATUS is checked first. For example, "FAIL_NO_VEHICLES" contains both FAIL and
                // NO_VEHICLES, so it shows the no-vehicles message and stops.
                String connectionStatus = dataMap.getString("STATUS");
                if (connectionStatus != null) {
                    if (connectionStatus.contains("FAIL")) {
                        if (connectionStatus.contains("NO_VEHICLES")) {
                            //no vehicles under this account
                            showResult("FAILED_NO_VEHICLE");
                        } else {
                            if (connectionStatus.contains("UNEXPECTED_RESPONSE"))
                                showResult("UNEXPECTED_RESPONSE");
                            else if (connectionStatus.contains("UNSUCCESSFUL_RESPONSE"))
                                showResult("UNSUCCESSFUL_RESPONSE");
                            else
                                showResult("UNSUCCESSFUL_RESPONSE");
                        }
                        // Any status containing "FAIL" returns here, even when it matches none of
                        // the three kinds. Such a status is shown as an unsuccessful response.
                        // This return, like most others in this loop, also drops every later
                        // event in the same buffer.
                        return;
                    }
                    // Matched as a whole string, ignoring case, and only when the status holds no
                    // FAIL.
                    if (connectionStatus.equalsIgnoreCase("DEVICE_NOT_RESPONDING")) {
                        showResult("DEVICE_NOT_RESPONDING");
                        return;
                    }
                }

                // The same variable is reused for the datacategory field, which picks the action
                // when STATUS did not end the handling.
                connectionStatus = dataMap.getString("datacategory");
                if (connectionStatus != null) {
                    // Opens the login-request notification and closes this activity.
                    if (connectionStatus.equalsIgnoreCase("USER_NOT_LOGGED_IN")) {
                        //not logged in - ask for login at phone
                        Intent intent4Activity = new Intent(mainActivity, NotificationWearActivity.class);
                        intent4Activity.putExtra("EXTRA_NOTIF_TYPE", 1);
                        intent4Activity.putExtra("TITLE", getResources().getString(R.string.notifyLoginRequestTitle));
                        intent4Activity.putExtra("BODY", getResources().getString(R.string.notifyLoginRequestBody));
                        startActivity(intent4Activity);
                        finish();
                        return;
                    } else if (connectionStatus.equalsIgnoreCase("LOGIN_REQUEST")) {
                        //user logged in - re-send command
                        new CommandTask(app, "", "GET_ALL_VEHICLES", appContext).execute(new String[]{"parameters"});
                        return;
                    } else if (connectionStatus.equalsIgnoreCase("GET_ALL_VEHICLES_REQUEST")) {
                        // Each vehicle's fields carry its index as a suffix; for i = 1 the keys
                        // are "VehicleId1", "DeviceKey1", "VehicleName1", "EngineStatus1",
                        // "LockedStatus1", "Lat1" and "Lon1". A count of 0 skips the loop.
                        int vehicleTotalCount = dataMap.getInt("VehicleCount");
                        for (int i = 0; i < vehicleTotalCount; i++) {
                            String vehicleIdKey = ("VehicleId" + i);
                            String deviceKeyKey = ("DeviceKey" + i);
                            String vehicleNameKey = ("VehicleName" + i);
                            String engineStatusKey = ("EngineStatus" + i);
                            String lockedStatusKey = ("LockedStatus" + i);
                            String latitudeKey = ("Lat" + i);
                            String longitudeKey = ("Lon" + i);

                            int vehicleId = dataMap.getInt(vehicleIdKey);
                            String deviceKey = dataMap.getString(deviceKeyKey);
                            String vehicleName = dataMap.getString(vehicleNameKey);

                            // A null or empty name takes the currently selected vehicle's name,
                            // even when that vehicle has a different id; with no selection it
                            // takes the unknown text.
                            if (vehicleName == null) {
                                if (app.selectedVehicle != null)
                                    vehicleName = app.selectedVehicle.name;
                                else
                                    vehicleName = getResources().getString(R.string.unknown);
                            } else if (vehicleName.isEmpty()) {
                                if (app.selectedVehicle != null)
                                    vehicleName = app.selectedVehicle.name;
                                else
                                    vehicleName = getResources().getString(R.string.unknown);
                            }

                            String engineStatus = dataMap.getString(engineStatusKey);
                            String lockedStatus = dataMap.getString(lockedStatusKey);
                            String lat = dataMap.getString(latitudeKey);
                            String lng = dataMap.getString(longitudeKey);
                            Boolean engine = null;
                            Boolean locked = null;
                            Double latitude = null;
                            Double longitude = null;

                            // The literal text "null", in any case, leaves a field null.
                            // Boolean.parseBoolean gives true only for "true" in any case, so
                            // "yes" becomes false. Double.parseDouble throws NumberFormatException
                            // on text that is not a number.
                            if (!engineStatus.equalsIgnoreCase("null"))
                                engine = Boolean.parseBoolean(engineStatus);
                            if (!lockedStatus.equalsIgnoreCase("null"))
                                locked = Boolean.parseBoolean(lockedStatus);
                            if (!lat.equalsIgnoreCase("null"))
                                latitude = Double.parseDouble(lat);
                            if (!lng.equalsIgnoreCase("null"))
                                longitude = Double.parseDouble(lng);
                            Vehicle v = new Vehicle(vehicleId, deviceKey, vehicleName, engine, locked, latitude, longitude);

                            // If the id stored under key "104" in the WHIZ_USER_PREFS file equals
                            // this row's id, this row becomes the selection. The stored text must
                            // parse as an int.
                            String selectedVehicleId = prefsHelper.context.getSharedPreferences("WHIZ_USER_PREFS", 0).getString(Integer.toString(104), null);
                            if ((selectedVehicleId != null) && (!selectedVehicleId.isEmpty())) {
                                if (Integer.parseInt(selectedVehicleId) == vehicleId)
                                    app.setSelectedVehicle(v);
                            }
                            app.getSortedVehicles();
                            //add the vehicle unless one with the same id is already listed
                            boolean alreadyListed = false;
                            // The list keeps at most one vehicle per id. A repeated id leaves the
                            // listed vehicle as it was, without this row's new status.
                            for (Vehicle listedVehicle : (ArrayList<Vehicle>) app.vehicles) {
                                if (listedVehicle.id == vehicleId) {
                                    alreadyListed = true;
                                    break;
                                }
                            }
                            if (!alreadyListed)
                                app.vehicles.add(v);
                            // Counts every row, including ones skipped as already listed.
                            vehicleCounter += 1;

                            //select vehicle automatically
                            if ((vehicleTotalCount == 1) && (vehicleTotalCount == vehicleCounter)) {
                                //set vehicleId - single vehicle only
                                app.setSelectedVehicle(v);
                                prefsHelper.saveValue(104,Integer.toString(vehicleId));

                                new CommandTask(app, "A30", "SEND_VEHICLE_COMMAND", getBaseContext()).execute(new String[]{"parameters"});
                            }
                            // The header is redrawn as soon as the row for the selected vehicle is
                            // read, even before the rest of the list is processed.
                            if ((app.selectedVehicle != null) && (vehicleId == app.selectedVehicle.id)) {
                                vehicleNameView.setText(v.name);
                                engineStatusView.setText(engine == null ? getResources().getString(R.string.unknown) : (engine.booleanValue() ? getResources().getString(R.string.on) : getResources().getString(R.string.off)));
                                doorStatusView.setText(locked == null ? getResources().getString(R.string.unknown) : (locked.booleanValue() ? getResources().getString(R.string.locked) : getResources().getString(R.string.unlocked)));
                                refreshLayout.setRefreshing(false);
                            }
                        }
                        // If no row matched a selection, the first vehicle of the sorted list is
                        // selected, shown and saved under key 104; an empty or null list leaves
                        // nothing selected.
                        if (app.selectedVehicle == null) {
                            if (app.getSortedVehicles() != null)
                                if (!app.getSortedVehicles().isEmpty()) {
                                    //take first existing vehicle
                                    Vehicle firstVehicle = (Vehicle) app.getSortedVehicles().get(0);
                                    app.setSelectedVehicle(firstVehicle);
                                    vehicleNameView.setText(firstVehicle.name);
                                    engineStatusView.setText((firstVehicle.engineOn == null) ? getResources().getString(R.string.unknown) : (firstVehicle.engineOn ? getResources().getString(R.string.on) : getResources().getString(R.string.off)));
                                    doorStatusView.setText((firstVehicle.locked == null) ? getResources().getString(R.string.unknown) : (firstVehicle.locked ? getResources().getString(R.string.locked) : getResources().getString(R.string.unlocked)));
                                    refreshLayout.setRefreshing(false);

                                    String strValue = String.valueOf(firstVehicle.id);
                                    prefsHelper.saveValue(104, strValue);
                                }
                        }
                    } else if (connectionStatus.equalsIgnoreCase("SEND_VEHICLE_COMMAND_REQUEST") ||
                            connectionStatus.equalsIgnoreCase("GET_VEHICLE_BY_ID_REQUEST")) {
                        //take selected vehicle id from here
                        int vehicleId = dataMap.getInt("VehicleId");
                        String deviceKey = dataMap.getString("DeviceKey");
                        String vehicleName = dataMap.getString("VehicleName");
                        // Unlike the list branch, a missing name falls back to the listed vehicle
                        // with the same id, and then to the unknown text.
                        if (vehicleName == null) {
                            Vehicle known = app.findVehicle(vehicleId);
                            vehicleName = (known != null) ? known.name : getResources().getString(R.string.unknown);
                        } else if (vehicleName.isEmpty()) {
                            Vehicle known = app.findVehicle(vehicleId);
                            vehicleName = (known != null) ? known.name : getResources().getString(R.string.unknown);
                        }
                        String engineStatus = dataMap.getString("EngineStatus");
                        String lockedStatus = dataMap.getString("LockedStatus");
                        String lat = dataMap.getString("Lat");
                        String lng = dataMap.getString("Long");
                        Boolean engine = null;
                        Boolean locked = null;
                        Double latitude = null;
                        Double longitude = null;

                        if (!engineStatus.equalsIgnoreCase("null"))
                            engine = Boolean.parseBoolean(engineStatus);
                        if (!lockedStatus.equalsIgnoreCase("null"))
                            locked = Boolean.parseBoolean(lockedStatus);
                        if (!lat.equalsIgnoreCase("null"))
                            latitude = Double.parseDouble(lat);
                        if (!lng.equalsIgnoreCase("null"))
                            longitude = Double.parseDouble(lng);

                        // A known vehicle is updated in place, so entries in app.vehicles see the
                        // new state; its device key is left unchanged. An unknown id gets a new
                        // Vehicle that is selected but not added to app.vehicles here.
                        Vehicle v = app.findVehicle(vehicleId);
                        if (v != null) {

                            v.locked = locked;
                            v.engineOn = engine;
                            // Objects.equals treats two nulls as equal, so a null position
                            // replaces a stored one only when they differ.
                            if (!Objects.equals(v.longitude, longitude))
                                v.longitude = longitude;

                            if (!Objects.equals(v.latitude, latitude))
                                v.latitude = latitude;
                            v.name = vehicleName;

                            app.setSelectedVehicle(v);
                        } else {
                            v = new Vehicle(vehicleId, deviceKey, vehicleName, engine, locked, latitude, longitude);
                            app.setSelectedVehicle(v);
                        }
                        vehicleNameView.setText(vehicleName);
                        engineStatusView.setText(engine == null ? getResources().getString(R.string.unknown) : (engine.booleanValue() ? getResources().getString(R.string.on) : getResources().getString(R.string.off)));
                        doorStatusView.setText(locked == null ? getResources().getString(R.string.unknown) : (locked.booleanValue() ? getResources().getString(R.string.locked) : getResources().getString(R.string.unlocked)));
                        refreshLayout.setRefreshing(false);
                        // Goes on to the next event. This branch, the list branch, UNKNOWN and
                        // events not on "/htowcommand" are the only cases that let later events in
                        // the buffer be handled.
                        continue;
                    } else if (connectionStatus.equalsIgnoreCase("UNKNOWN")) {
                        //not found communication result
                        Vehicle vehicle = app.selectedVehicle;

                        // Same redraw as showResult, followed by the device-not-responding
                        // message.
                        vehicleNameView.setText(vehicle == null ? "VEHICLE NAME" : vehicle.name);
                        engineStatusView.setText(vehicle == null ? "STATUS" : ((vehicle.engineOn == null) ? getResources().getString(R.string.unknown) : (vehicle.engineOn.booleanValue() ? getResources().getString(R.string.on) : getResources().getString(R.string.off))));
                        doorStatusView.setText(vehicle == null ? "STATUS" : ((vehicle.locked == null) ? getResources().getString(R.string.unknown) : (vehicle.locked.booleanValue() ? getResources().getString(R.string.locked) : getResources().getString(R.string.unlocked))));
                        refreshLayout.setRefreshing(false);
                        Toast.makeText(getBaseContext(), this.getResources().getString(R.string.device_not_responding), Toast.LENGTH_LONG).show();
                    }
                }
            }
        }
    }

    /**
     * Redraws the header from the selected vehicle, using the fixed placeholders when there is
     * none, and stops the spinner. For any code other than "SUCCESS" (case ignored) it shows a
     * long toast. A code it does not know, for example "TIMEOUT", gets the unsuccessful-response
     * text.
     */
    public final void showResult(String statusCode) {
        Vehicle vehicle = app.selectedVehicle;
        vehicleNameView.setText(vehicle == null ? "VEHICLE NAME" : vehicle.name);
        engineStatusView.setText(vehicle == null ? "STATUS" : ((vehicle.engineOn == null) ? getResources().getString(R.string.unknown) : (vehicle.engineOn.booleanValue() ? getResources().getString(R.string.on) : getResources().getString(R.string.off))));
        doorStatusView.setText(vehicle == null ? "STATUS" : ((vehicle.locked == null) ? getResources().getString(R.string.unknown) : (vehicle.locked.booleanValue() ? getResources().getString(R.string.locked) : getResources().getString(R.string.unlocked))));
        refreshLayout.setRefreshing(false);

        if (!statusCode.equalsIgnoreCase("SUCCESS")) {
            if (statusCode.equalsIgnoreCase("DEVICE_NOT_RESPONDING")) {
                Toast.makeText(getBaseContext(), this.getResources().getString(R.string.device_not_responding), Toast.LENGTH_LONG).show();
            } else if (statusCode.equalsIgnoreCase("FAILED_NO_VEHICLE"))
                Toast.makeText(getBaseContext(), this.getResources().getString(R.string.no_vehicles_on_account), Toast.LENGTH_LONG).show();
            else if (statusCode.equalsIgnoreCase("UNEXPECTED_RESPONSE"))
                Toast.makeText(getBaseContext(), this.getResources().getString(R.string.unexpected_response), Toast.LENGTH_LONG).show();
            else if (statusCode.equalsIgnoreCase("UNSUCCESSFUL_RESPONSE"))
                Toast.makeText(getBaseContext(), this.getResources().getString(R.string.unsuccessful_response), Toast.LENGTH_LONG).show();
            else
                Toast.makeText(getBaseContext(), this.getResources().getString(R.string.unsuccessful_response), Toast.LENGTH_LONG).show();
        }
    }

}
