package com.calvabex.droneapp.settings.vehicles.dashcam

import android.app.AlertDialog
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment

open class BaseDashcamSettingsFragment : DroneMobileFragment() {

    // Initial settings object from dashcam
    private var initialSettingValues = listOf<Any?>()

    // Callback to check if data has been modified while user tries to go to another page
    fun checkIfSettingsHaveBeenChanged(finalSettingValues: List<Any?>, onDiscard: () -> Unit, onSave: () -> Unit) {
        if(areSettingsChanged(finalSettingValues)) {
            // Show action prompt if any changes have been made
            AlertDialog.Builder(requireContext())
                    .setTitle(R.string.leavepage)
                    .setMessage(R.string.yourchangesmaynotbesaved1)
                    .setNegativeButton(R.string.save_lower_case) { _, _ ->
                        onSave()
                    }
                    .setPositiveButton(R.string.discardlowercase) { _, _ ->
                        onDiscard()
                    }
                    .create()
                    .show()
        } else {
            // With no changes, onDiscard runs at once without a prompt.
            onDiscard()
        }
    }

    // Simple checker to know if values have been updated
    fun checkIfSettingsHaveBeenChanged(finalSettingValues: List<Any?>) = areSettingsChanged(finalSettingValues)

    // Method to show settings updated confirmation
    fun showSettingsUpdatedAlert() {
        showAlert(R.string.dashcam_settings_update_success_alerter_desc, R.string.dashcam_settings_update_success_alerter_title)
    }

    // Internal comparison logic; lists of different sizes are not treated as changed
    private fun areSettingsChanged(finalSettingValues: List<Any?>): Boolean =
            if(finalSettingValues.size != initialSettingValues.size) {
                false
            }
            else {
                // Compares position by position with equals(), and the first difference returns
                // true. [true, 5] against [true, 6] reports changed.
                initialSettingValues.forEachIndexed { index, initialSetting ->
                    if(initialSetting != finalSettingValues[index]) {
                        return@areSettingsChanged true
                    }
                }
                false
            }

    // Method to save current setting values to check if data is changed when there is a move to another View
    fun setInitialSettingValues(initialSettingValues: List<Any?>) {
        // The list is kept as given. Until this is called the baseline is empty, so any non-empty
        // final list differs in size and reports unchanged.
        this.initialSettingValues = initialSettingValues
    }
}
