/*
 * Keeps a set of outage and maintenance on/off switches, a check interval and a testing flag,
 * stored as JSON in app preferences under key 211. The companion holds an in-memory cache:
 * getSettings fills it only when nothing is stored, while saveSettings always sets it before
 * writing. A successfully parsed stored value is returned without being cached, so each call reads
 * and parses again until saveSettings runs. isTestingMode needs both the stored flag and
 * isTestingBuild, which returns false, so it is false whatever is saved.
 */
package com.calvabex.droneapp.settings

import com.google.gson.Gson
import com.calvabex.droneapp.AppPreferences
import timber.log.Timber

data class OutageTestSettings(
    val outageEnabled: Boolean,
    val outageResolvedEnabled: Boolean,
    val outageDegradedEnabled: Boolean,
    val outageMonitoringEnabled: Boolean,
    val outageIdentifiedEnabled: Boolean,
    val outageInvestigatingEnabled: Boolean,
    val outageDREnabled: Boolean,
    val outageX1Enabled: Boolean,
    val upcomingMaintenanceEnabled: Boolean,
    val activeMaintenanceEnabled: Boolean,
    val checkInterval: Int,
    val testingEnabled: Boolean
) {

    companion object {

        /**
         * Stays null until getSettings finds no stored value or saveSettings is called; once set,
         * getSettings returns it without touching preferences.
         */
        private var savedSettings: OutageTestSettings? = null

        /**
         * Only outageX1Enabled is on by default, and the check interval is 300.
         */
        fun default(): OutageTestSettings {
            return OutageTestSettings(
                outageEnabled = false,
                outageResolvedEnabled = false,
                outageDegradedEnabled = false,
                outageMonitoringEnabled = false,
                outageIdentifiedEnabled = false,
                outageInvestigatingEnabled = false,
                outageDREnabled = false,
                outageX1Enabled = true,
                upcomingMaintenanceEnabled = false,
                activeMaintenanceEnabled = false,
                checkInterval = 300,
                testingEnabled = false
            )
        }

        fun getSettings(): OutageTestSettings {
            if (savedSettings == null) {
                val settings = AppPreferences.getInstance().getPreferenceString(211)

                if (settings != null) {
                    try {
                        return Gson().fromJson(settings, OutageTestSettings::class.java)
                    } catch (ex: Exception) {
                        Timber.e(ex)
                        return default()
                    }
                } else {
                    savedSettings = default()
                }
            }

            return savedSettings ?: default()
        }

        fun saveSettings(settings: OutageTestSettings) {
            // Setting the cache first means later getSettings calls return this exact object
            // rather than re-reading preferences.
            savedSettings = settings
            AppPreferences.getInstance().setPreferenceString(211,
                Gson().toJson(settings))
        }

        fun isTestingMode(): Boolean {
            return getSettings().testingEnabled && isTestingBuild()
        }

        fun isTestingBuild(): Boolean {
            return false
        }
    }
}
