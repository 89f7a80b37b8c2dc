/*
 * Integer constants used as request codes; all values are distinct, so no two of them can be
 * confused when a code is compared.
 */
package com.calvabex.droneapp;

public class RequestCodes {
    public static final int USERPROFILE = 4;
    public static final int VEHICLEPROFILE = 5;
    public static final int STATE_SET_PASSCODE = 7;
    public static final int STATE_SET_REENTER_PASSCODE = 8;
    public static final int STATE_CLEAR_PASSCODE = 9;
    public static final int STATE_CHANGE_PASSCODE = 10;
    public static final int STATE_APP_UNLOCK = 11;
    public static final int VEHICLE_PROFILE_UPDATED = 12;
    public static final int VEHICLE_PROFILE_SCHEDULESTART = 13;
    public static final int VEHICLE_PROFILE_REMOTESTARTRUNTIME = 14;
    public static final int ALARM_UPDATED = 15;
    public static final int ACCOUNT_ADDED = 16;
    public static final int REQUEST_ACCESS_FINE_LOCATION_HOMEFRAGMENT = 17;
    public static final int REQUEST_ACCESS_FINE_LOCATION_MAPFRAGMENT = 18;
    /**
     * Placed out of numeric order. The codes in use are 4, 5 and 7 to 38, so 1 to 3 and 6 are
     * free. A new code needs 39 or one of those gaps, not a value already listed.
     */
    public static final int PERMISSION_STORAGE = 38;
    public static final int VEHICLE_PROFILE_SERVICEMODE = 19;
    public static final int HOME_SETTINGS_SAVED = 20;
    public static final int USERS_UPDATED = 21;
    public static final int USER_PROFILE_UPDATED = 22;
    public static final int VEHICLE_STATUS_UPDATED = 23;
    public static final int POINT_OF_INTERESTS_UPDATED = 24;
    public static final int USERS_VEHICLE_ACCESS_UPDATED = 25;
    public static final int ERROR_DIALOG_REQUEST_CODE = 26;
    public static final int VEHICLES_LIST_ACTIVITY = 27;

    public final static int POINT_OF_INTERESTS_ADD = 28;
    public final static int EDIT_MAINTENANCE_WIDGET = 29;
    public final static int ONBOARDING = 30;
    public final static int VEHICLE_TRANSFER = 31;
    public final static int DEVICE_UPGRADE_DISMISS = 32;
    public static final int PERMISSION_SETTINGS_RESULT = 33;
    public static final int SMS_READ_CONSENT_REQUEST = 34;

    public static final int CONTROLS_VEHICLE_CHANGED = 35;
    public static final int SETTINGS_VEHICLES_ACTIVITY = 36;
    public static final int PUSH_NOTIFICATION = 37;

}
