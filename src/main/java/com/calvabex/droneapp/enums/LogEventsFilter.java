/*
 * Lists the alert and command categories that the activity filter can select, each paired with a
 * fixed string of "&event=" query parameters. Each non-empty string starts with "&", so it can be
 * appended directly after other query parameters. Entries with an empty string add no event
 * parameters. Codes overlap between entries, so joining several strings can repeat a parameter.
 * The alerts list builds its "alert_type" values from the lowercased constant name, not from this
 * string.
 */
package com.calvabex.droneapp.enums;

/**
 * The Log Events Options.
 */
public enum LogEventsFilter {

    ACCELEROMETER_EVENT("&event=R60&event=R61&event=R62&event=R63&event=6035&event=E39"),
    THEFT_ALARM("&event=R06&event=R35&event=R111&event=6104&event=E32&event=E36"),
    BATTERY_STATE("&event=3009&event=6009&event=6010&event=E33"),
    CAR_CALL("&event=R10&event=6106"),
    CURFEW("&event=R40&event=C019&event=E45"),
    DTC("&event=R64&event=E48&event=R40&event=6045"),
    ENGINE("&event=E30&event=E31"),
    /**
     * Values with a comma, such as "C004,01", are kept as one parameter value and are not escaped
     * here.
     */
    GEOFENCES("&event=E43&event=E44&event=R38&event=R39&event=C004,01&event=C010,2&event=5004&event=5002&event=5001&event=5050&event=6004&event=E46&event=E47"),
    ENGINE_IDLE("&event=R44&event=3013&event=6016&event=6092&event=6093&event=E49"),
    IGNITION("&event=R01&event=R02&event=C007&event=3001&event=3002&event=3012&event=4001&event=4002&event=4003&event=4004&event=6013&event=6014&event=E30&event=E31"),
    LOW_BATTERY("&event=3008&event=6008&event=E42"),
    BACKUP_LOW_BATTERY("&event=3082&event=6096&event=E38"),
    MAINTENANCE_DUE_DATE("&event=6005"),
    /**
     * An empty string means this category contributes no event parameters when its string is
     * appended.
     */
    MAINTENANCE_MILEAGE_INTERVAL(""),
    PIC_ARM_TRIGGER(""),
    PIC_DISARM_TRIGGER(""),
    PIC_STARTER_KILL_TRIGGER(""),
    POWER_UP_GPS_LOCKED("&event=R36"),
    REMOTE_START_EVENT("&event=R08&event=R09&event=6105"),
    /**
     * REMOTE_START_FAIL and REMOTE_START_TURBO carry the same string, which is a subset of
     * REMOTE_START_EVENT. Their event parameters alone cannot tell these categories apart.
     */
    REMOTE_START_FAIL("&event=R08&event=6105"),
    REMOTE_START_TURBO("&event=R08&event=6105"),
    SERVICE_MODE_ENDED(""),
    SPEED_LIMIT("&event=R43&event=C004,01&event=3004&event=6002&event=E41"),
    TOWING_DETECTION("&event=R31&event=R32&event=3014&event=6017&event=6018&event=E35"),

    //Keylocker Triggers
    //kl_locker_pin_result
    KEY_LOCKER_PIN_RESULT("&event=R90,1&event=R90,2&event=R91,02"),
    //key locker paging events
    KEYLOCKER_PAGING_EVENTS(""),
    //key locker door closure failure
    KEY_LOCKER_DOOR_CLOSURE_FAILURE("&event=R90,1"),
    /**
     * Shares its first three codes with THEFT_ALARM.
     */
    BATTERY_DISCONNECTED("&event=R06&event=R35&event=R111&event=4005"),
    DEVICE_STATUS_ALERT("&event=R30&event=R37&event=R90&event=R90,0&event=R91,03&event=R91,04&event=R91,05&event=4006&event=4050&event=6001&event=7001&event=E40"),
    /**
     * DEVICE_MANAGEMENT and DEVICE_STATUS are the two entries that the alerts fragment leaves out
     * of its "alert_type" parameters.
     */
    DEVICE_MANAGEMENT(""),
    DEVICE_MANAGEMENT_ALERT("&event=R41&event=R42&event=C001,01&event=C001,09&event=C004,03&event=C011&event=C023,1&event=C995&event=1001&event=3003&event=3092&event=E99"),

    /**
     * The entries from here on share codes too; for example, REMOTE_START and REMOTE_STOP both
     * include "&event=A08&event=A003,09&event=7039".
     */
    REMOTE_AUX1("&event=A05&event=A36&event=A003,15&event=A003,31&event=A003,32&event=A003,33&event=7034"),
    REMOTE_AUX2("&event=A06&event=A37&event=A003,16&event=7035"),
    REMOTE_AUX3("&event=A38&event=7038"),
    KEYLOCKER("&event=A90&event=A91&event=A91,0&event=A91,1&event=A92"),
    ARM("&event=A01,1&event=A003,01&event=7032"),
    DISARM("&event=A01,0&event=A003,02"),
    PANIC("&event=A02,1&event=A02,0&event=A003,03,0&event=A003,03,1&event=7033"),
    REMOTE_START("&event=A03,1&event=A08&event=A003,09&event=7039"),
    REMOTE_STOP("&event=A03,0&event=A08&event=A003,09&event=7039"),
    TRUNK("&event=A04&event=A003,11&event=7037"),
    //device_status
    DEVICE_STATUS(""),
    DEVICE_STATUS_CMD("&event=A30&event=A002&event=7001"),
    STARTER_KILL("&event=A39&event=A003,04,0&event=A003,04,1&event=7036"),
    //Device Management
    DEVICE_MANAGEMENT_CMD("&event=A09&event=A07&event=A31&event=A32&event=A33&event=A34&event=A40&event=A61&event=A93&event=A007,0&event=A007,1&event=A007,2&event=7003&event=7004&event=7006"),

    UNKNOWN("");


    private final String oldCommandFilterFormat;

    LogEventsFilter(String oldCommandFilterFormat) {
        this.oldCommandFilterFormat = oldCommandFilterFormat;
    }

    /**
     * Returns the stored string unchanged, including the empty string for categories without
     * codes.
     */
    public String getOldCommandFilterFormat() {
        return oldCommandFilterFormat;
    }
}
