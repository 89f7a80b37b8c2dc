/*
 * Describes parking recording modes, each with three spellings: a file-name code, a settings API
 * value and a general API value. Two parsers turn text back into a constant, and both fall back to
 * None. So bad or missing input reads as no parking event instead of failing.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class ParkingEventType(val fileNameKey: String, val settingsApiKey: String, val apiKey: String) {

    None(fileNameKey = "", settingsApiKey = "off", apiKey = ""),
    Event(fileNameKey = "EV", settingsApiKey = "on_event", apiKey = "event"),
    MotionDetected(fileNameKey = "MD", settingsApiKey = "on_motion", apiKey = "motion_detected"),
    EventAndMotion(fileNameKey = "EM", settingsApiKey = "on_event_or_motion", apiKey = "event_and_motion"),
    Timelapse(fileNameKey = "TL", settingsApiKey = "timelapse", apiKey = "timelapse");

    companion object {
        /**
         * Matches only the file-name codes, so "MD" gives MotionDetected. Null or unknown codes
         * give None.
         */
        fun parseByFilename(fileNameKey: String?): ParkingEventType {
            return when (fileNameKey) {
                None.fileNameKey -> None
                Event.fileNameKey -> Event
                MotionDetected.fileNameKey -> MotionDetected
                EventAndMotion.fileNameKey -> EventAndMotion
                Timelapse.fileNameKey -> Timelapse
                else -> None
            }
        }

        /**
         * Accepts either API spelling, so "on_motion" and "motion_detected" both give
         * MotionDetected. Anything else gives None.
         */
        fun parseByValue(value: String?): ParkingEventType {
            return when (value) {
                None.settingsApiKey, None.apiKey -> None
                Event.settingsApiKey, Event.apiKey -> Event
                MotionDetected.settingsApiKey, MotionDetected.apiKey -> MotionDetected
                EventAndMotion.settingsApiKey, EventAndMotion.apiKey -> EventAndMotion
                Timelapse.settingsApiKey, Timelapse.apiKey -> Timelapse
                else -> None
            }
        }
    }
}
