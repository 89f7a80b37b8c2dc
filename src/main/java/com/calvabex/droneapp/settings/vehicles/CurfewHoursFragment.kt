/*
 * Shows a curfew alert switch with start and end hour fields, and saves them through
 * VehiclesViewModel. Loaded alert rules fill the switch and the fields, and the field text is then
 * the only place the chosen times are kept until the next save. Tapping the switch or picking an
 * hour calls saveCurfewAlert, which parses both fields back into LocalTime with the shared
 * formatter and sends them to the view model. Errors from loading and from saving both go through
 * handleError, which turns AlertFailedException codes into string resources.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.CurfewHoursFragmentBinding
import com.calvabex.droneapp.exception.AlertFailedException
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.util.Locale
import timber.log.Timber

class CurfewHoursFragment : DroneMobileFragment() {

    private lateinit var binding: CurfewHoursFragmentBinding
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    /**
     * Times pass through text in this format, for example 21:00 is shown as "09:00pm" by toText
     * and read back as 21:00 by getTime. Parsing ignores case, so both spellings are accepted.
     */
    private val formatter: DateTimeFormatter = DateTimeFormatterBuilder()
        .parseCaseInsensitive()
        .appendPattern("hh:mma")
        .toFormatter()

    /**
     * These hold the times from the last successful load and are used only to fill the text
     * fields.
     */
    private var previousStartTime: LocalTime? = null
    private var previousEndTime: LocalTime? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CurfewHoursFragmentBinding.inflate(inflater, container, false)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // A click listener runs only on user taps, not when isChecked is set in code, so filling
        // the switch from loaded data never triggers a save. CompoundButton toggles before calling
        // this listener, so saveCurfewAlert reads the new switch state.
        binding.swCurfewHours.setOnClickListener {
            saveCurfewAlert()
        }
        // This runs for both user and programmatic changes. Each time the switch turns on, the
        // field click listeners are set again, replacing the earlier ones rather than adding to
        // them. When the switch is off, the listeners stay in place, but the disabled fields do
        // not deliver clicks.
        binding.swCurfewHours.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isChecked) {
                // The picker opens at the hour already in the field, or at 0 if the field is
                // empty. The minute is fixed at 0.
                binding.etCurfewStartTime.setOnClickListener { view ->
                    TimePickerDialog(
                        view.context,
                        { _, hourOfDay: Int, _: Int ->
                            // only whole hours are stored
                            binding.etCurfewStartTime.setText(toText(LocalTime.of(hourOfDay, 0)))
                            // The save happens right after each pick. If the other field is still
                            // empty, saveCurfewAlert shows an error instead of saving.
                            saveCurfewAlert()
                        }, getHours(binding.etCurfewStartTime), 0, isTime24Format()
                    ).show()
                }
                binding.etCurfewEndTime.setOnClickListener { view ->
                    TimePickerDialog(
                        view.context,
                        { _, hourOfDay: Int, _: Int ->
                            binding.etCurfewEndTime.setText(toText(LocalTime.of(hourOfDay, 0)))
                            saveCurfewAlert()
                        }, getHours(binding.etCurfewEndTime), 0, isTime24Format()
                    ).show()
                }
                enableTimePickerUIs()
            } else {
                disableTimePickerUIs()
            }
        }

        // LiveData gives a new observer its latest value, so starting the load before observing
        // does not lose the result.
        viewModel.loadAlerts()

        viewModel.alertRules.observe(viewLifecycleOwner){
            it?.let { state ->
                when (state) {
                    is AsyncTaskState.Success -> {
                        state.data.run {
                            // If the value changes, setting isChecked fires the checked-change
                            // listener. The explicit enable and disable calls below still cover
                            // the case where the value stays the same and the listener does not
                            // run.
                            binding.swCurfewHours.isChecked = this.isCurfewAlertEnabled
                            previousStartTime = this.curfewStartTime
                            previousEndTime = this.curfewEndTime
                            //Update the UI elements
                            binding.etCurfewStartTime.setText(toText(previousStartTime))
                            binding.etCurfewEndTime.setText(toText(previousEndTime))
                            if(this.isCurfewAlertEnabled){
                                enableTimePickerUIs()
                            } else {
                                disableTimePickerUIs()
                            }
                        }
                    }
                    is AsyncTaskState.Saved -> {
                        //do nothing
                    }
                    is AsyncTaskState.Loading -> {
                        //do nothing
                    }
                    is AsyncTaskState.Error -> {
                        handleError(state.exception)
                    }
                }
            }
        }
        // The progress bar stays visible only while the save is in the Loading state.
        viewModel.curfewAlertSaveResult.observe(viewLifecycleOwner){
            it?.let { curfewSaveState ->
                binding.progressBar.visibility = if (
                    curfewSaveState is AsyncTaskState.Loading
                ) View.VISIBLE else View.GONE

                when(curfewSaveState){
                    is AsyncTaskState.Success -> {
                        //do nothing
                    }
                    is AsyncTaskState.Loading -> {
                        //do nothing
                    }
                    is AsyncTaskState.Saved -> {
                        //do nothing
                    }
                    is AsyncTaskState.Error -> {
                        handleError(curfewSaveState.exception)
                    }
                }
            }
        }

        return binding.root
    }

    //Save the curfew alert settings
    private fun saveCurfewAlert() {
        // The progress bar is hidden again either by the save-result observer or by the
        // failed-parse branch below.
        binding.progressBar.visibility = View.VISIBLE
        val startTime = getTime(binding.etCurfewStartTime)
        val endTime = getTime(binding.etCurfewEndTime)
        if (startTime != null && endTime != null) {
            viewModel.saveCurfewHoursAlert(binding.swCurfewHours.isChecked, startTime, endTime)
        } else {
            binding.progressBar.visibility = View.GONE
            showAlertError("Incorrect time selected")
        }
    }

    /**
     * Returns null for blank or unparseable text. For example, "09:00pm" is uppercased to
     * "09:00PM" and parses to 21:00.
     */
    private fun getTime(editText: EditText): LocalTime? {
        val timeStr = editText.text.toString().uppercase(Locale.ROOT)
        if (timeStr.isBlank()) {
            return null
        }
        return try {
            LocalTime.parse(timeStr.uppercase(Locale.ROOT), formatter)
        } catch (e: Exception) {
            Timber.d(e)
            null
        }
    }

    /**
     * Falls back to hour 0 when the field is empty or cannot be parsed. A blank string makes
     * LocalTime.parse throw, which ends up in that fallback.
     */
    private fun getHours(editText: EditText): Int {
        val timeStr = editText.text.toString().uppercase(Locale.ROOT)
        return try {
            LocalTime.parse(timeStr, formatter).hour
        } catch (e: Exception) {
            Timber.d(e)
            0
        }
    }

    /**
     * Returns an empty string for a null time, so a missing value leaves the field empty. Output
     * is lowercased, giving "am" and "pm".
     */
    private fun toText(time: LocalTime?): String {
        if (time == null) {
            return ""
        }
        return try {
            time.format(formatter).lowercase(Locale.ROOT)
        } catch (e: Exception) {
            Timber.d(e)
            ""
        }
    }

    private fun displayError(@StringRes msg: Int) {
        showAlertError(getString(msg))
    }

    /**
     * The extra info, such as the alert type, is added after a space only when it is present.
     */
    private fun displayErrorWithAdditionalInfo(@StringRes msg: Int, info: String?) {
        var errorString = resources.getString(msg)
        if (info != null) {
            errorString = errorString + " " + info
        }
        showAlertError(errorString)
    }

    /**
     * The exception message is compared case-insensitively against known codes. Any other
     * AlertFailedException gets the generic failed-rule text plus the alert type. Exceptions of
     * other types, and null, show nothing.
     */
    private fun handleError(exception: Throwable?) {
        if (exception is AlertFailedException) {
            val errMsg = exception.localizedMessage
            val alertType = exception.alertType
            if (errMsg.equals("FAILED_OWNER", ignoreCase = true)) {
                displayError(R.string.onlyownerisallowed)
            } else if (errMsg.equals("FAILED_SPEED", ignoreCase = true)) {
                displayError(R.string.speedoobornotdivbyfive)
            } else if (errMsg.equals("FAILED_SPEED_X1", ignoreCase = true)) {
                displayError(R.string.speedoob)
            } else if (errMsg.equals("FAILED_SPEED_EMPTY", ignoreCase = true)) {
                displayError(R.string.speedmustnotbeempty)
            } else if (errMsg.equals("FAILED_DUE_DATE_FUTURE", ignoreCase = true)) {
                displayError(R.string.maintenanceremindererrorfuture)
            } else if (errMsg.equals("FAILED_MILEAGE_OOB", ignoreCase = true)) {
                displayError(R.string.maintenanceremindererrorintervaloob)
            } else if (errMsg.equals("FAILED_V1_MILEAGE", ignoreCase = true)) {
                displayError(R.string.maintenancereminderererrorv1mileage)
            } else if (errMsg.equals("FAILED_MILEAGE_INVALID", ignoreCase = true)) {
                displayError(R.string.maintenanceremindererrorintervalinvalid)
            } else if (errMsg.equals("FAILED_WRONG_PLAN", ignoreCase = true)) {
                displayError(R.string.plan_does_not_support_local_events)
            } else if (errMsg.equals("FAILED_TO_CREATE_RULE", ignoreCase = true)) {
                displayErrorWithAdditionalInfo(R.string.failedtocreaterule, alertType)
            } else if (errMsg.equals("FAILED_DEVICE_NO_RESPONSE", ignoreCase = true)) {
                displayError(R.string.device_not_responding)
            } else {
                displayErrorWithAdditionalInfo(R.string.failedtocreaterule, alertType)
            }
        } else if (exception is ApiFailureWithDetail) {
            showAlertError(exception.localizedMessage)
        }
    }

    /**
     * Disabling blocks picker clicks, and the textColor2 colour marks the fields as inactive.
     */
    private fun disableTimePickerUIs(){
        binding.etCurfewStartTime.isEnabled = false
        binding.etCurfewEndTime.isEnabled = false

        binding.etCurfewStartTime.setTextColor(resources.getColor(R.color.textColor2,null))
        binding.etCurfewEndTime.setTextColor(resources.getColor(R.color.textColor2,null))
    }

    /**
     * Called whenever the switch is on after a load or a toggle, so the fields are usable only
     * while the curfew alert is enabled.
     */
    private fun enableTimePickerUIs(){
        binding.etCurfewStartTime.isEnabled = true
        binding.etCurfewEndTime.isEnabled = true

        //set color back to its original color
        binding.etCurfewStartTime.setTextColor(resources.getColor(R.color.textColor1,null))
        binding.etCurfewEndTime.setTextColor(resources.getColor(R.color.textColor1,null))
    }

    /**
     * This always returns false, so pickers use a 12-hour clock, which matches the "hh:mma"
     * pattern used for display.
     */
    private fun isTime24Format(): Boolean {
        return false
    }
}
