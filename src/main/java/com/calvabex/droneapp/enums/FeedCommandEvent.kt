/*
 * Lists the remote command kinds a feed can show, each with a display label, a filter name and the
 * command result strings that map to it. Lookups by label or filter name return the first entry in
 * declaration order, or null. Command lists overlap: REMOTE_START and REMOTE_STOP share "A08",
 * "A003,09" and "7039".
 */
package com.calvabex.droneapp.enums

// these values match the Featured View API values
enum class FeedCommandEvent(
    override val apiLabel: String,
    override val filterName: String,
    // this is api result for the command
    val commandsList: List<String>
) : FeedEvent {
    REMOTE_AUX1("Aux 1", "aux1", listOf("A05", "A36", "A003,15", "A003,31", "A003,32", "A003,33", "7034")),
    REMOTE_AUX2("Aux 2", "aux2", listOf("A06", "A37", "A003,16", "7035")),
    REMOTE_AUX3("Aux 3", "aux3", listOf("A38", "7038")),
    KEYLOCKER("KeyLocker", "keylocker", listOf("A90", "A91", "A91,0", "A91,1", "A92")),
    ARM("Lock", "lock", listOf("A01,1", "A003,01", "7032")),
    PANIC("Panic", "panic", listOf("A02,1", "A02,0", "A003,03,0", "A003,03,1", "7033")),
    REMOTE_START("Remote Start", "remote_start", listOf("A03,1", "A08", "A003,09", "7039")),
    TRUNK("Trunk", "trunk", listOf("A04", "A003,11", "7037")),
    DISARM("Unlock", "unlock", listOf("A01,0", "A003,02")),
    REMOTE_STOP("Remote Stop", "remote_stop", listOf("A03,0", "A08", "A003,09", "7039")),
    DEVICE_STATUS("Device Status", "device_status", listOf("A30", "A002", "7001")),
    STARTER_KILL("Starter Kill", "starter_kill", listOf("A39", "A003,04,0", "A003,04,1", "7036")),
    DEVICE_MANAGEMENT(
        "Device Management",
        "device_management",
        listOf(
            "A09",
            "A07",
            "A31",
            "A32",
            "A33",
            "A34",
            "A40",
            "A61",
            "A93",
            "A007,0",
            "A007,1",
            "A007,2",
            "7003",
            "7004",
            "7006"
        )
    ),
    /**
     * All three alarm entries share the filter name "alarm", so a filter name lookup always gives
     * ALARM_TRIGGERED. The first and third also share a label, so a label lookup on "Alarm
     * Triggered" gives ALARM_TRIGGERED as well.
     */
    ALARM_TRIGGERED("Alarm Triggered", "alarm", listOf("R06")),
    ALARM_CAMERA_UPLOAD("Alarm (Video)", "alarm", listOf("R16")),
    ALARM_TRIGGERED_FTX1("Alarm Triggered", "alarm",  listOf("R35"));

    companion object {
        fun fromApiLabel(apiLabel: String): FeedCommandEvent? =
            values().find { it.apiLabel == apiLabel }

        fun fromFilterName(filterName: String): FeedCommandEvent? =
            values().find { it.filterName == filterName }

        /**
         * Keeps declaration order and drops the three alarm entries, which leaves thirteen of the
         * sixteen.
         */
        fun allowedFilters(): List<FeedCommandEvent> {
            // alarm events are not offered as filters
            val excludedCommandEvents = listOf(ALARM_TRIGGERED, ALARM_CAMERA_UPLOAD, ALARM_TRIGGERED_FTX1)
            return FeedCommandEvent.values().filter { !excludedCommandEvents.contains(it) }
        }
    }

}
