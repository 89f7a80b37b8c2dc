/*
 * Maps partition-layout strings to three modes and defaults unknown input to MODE_1.
 */
package com.calvabex.droneapp.models.xc

enum class PartitionMode(val value: String) {
    MODE_1("driving_60_event_15_parking_20"),
    MODE_2("driving_75_event_15_parking_5"),
    MODE_3("driving_40_event_15_parking_40");

    companion object {
        /**
         * The match is exact, so null or any other text returns MODE_1 and parse never fails.
         */
        fun parse(mode: String?) = when (mode) {
            MODE_1.value -> MODE_1
            MODE_2.value -> MODE_2
            MODE_3.value -> MODE_3
            else -> MODE_1
        }
    }
}
