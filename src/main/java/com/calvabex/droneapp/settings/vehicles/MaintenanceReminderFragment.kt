/*
 * Runs a vehicle settings screen for a maintenance reminder: a service distance interval, a
 * service due date and a switch that turns the reminder on or off. Alert rules come from the
 * shared VehiclesViewModel through two LiveData streams (cached and fresh), and one handler copies
 * them into the fields. Edits go back through viewModel.saveMaintenanceAlert from focus loss, the
 * Done action, a picked date or the switch, and the save-result stream drives the progress
 * overlay, alerts and error dialogs. Non-owners get only the date part. A step counter carries a
 * two-call reset across save results.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.DatePickerDialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import androidx.core.widget.doAfterTextChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.MaintenanceReminderFragmentBinding
import com.calvabex.droneapp.exception.AlertFailedException
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.doOnActionDone
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.Utils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import kotlin.math.roundToInt

class MaintenanceReminderFragment : DroneMobileFragment() {
    /**
     * Miles-to-kilometres factor; multiplying converts miles to km, dividing converts km to miles.
     */
    private val milesToKm = 1.60934f
    /**
     * Used both as the interval and as the remaining distance when loaded rules have none, shown
     * as "3,000".
     */
    private val defaultMaintenanceInterval = 3000
    /**
     * The same pattern formats the date field and parses it back in getNewMaintenanceDueDate, so
     * display and parsing must use the same pattern.
     */
    private val abvDateFormat = "MMMM dd, yyyy"
    /**
     * Hour of day given to every date built here, with minutes and seconds set to zero.
     */
    private val defaultLocalTime = 6
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    /**
     * Last successfully loaded rules; null until the first success. Listeners read it to compare
     * intervals and to get the current odometer value.
     */
    private var alertRulesSettings: AlertRulesSettings? = null
    /**
     * Set from the selected vehicle in onCreateView. It chooses which save call the switch makes,
     * which fields are shown and which enabled flag is read.
     */
    private var isVehicleOwner: Boolean = false
    /**
     * Reset sequence state: 0 when idle, 1 after the reset button's first call, 2 after that
     * call's Saved result schedules the second call. While it is nonzero, alert-rule results are
     * ignored and the "saved" alert is not shown.
     */
    private var resettingMaintenanceAlertSteps = 0
    /**
     * True only when the stored preference string equals "true"; otherwise distances are shown in
     * kilometres.
     */
    private var displayMiles = false
    /**
     * Switch on: owners save interval and date, non-owners only the date. Switch off: null is
     * passed for both values.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (isVehicleOwner) {
                    saveMaintenanceAlert()
                } else {
                    saveMaintenanceDateAlert()
                }
            } else {
                viewModel.saveMaintenanceAlert(null, null, displayMiles)
            }
        }
    /**
     * Days ahead of today used for the default due date.
     */
    private val defaultServiceDueDate = 90

    lateinit var binding: MaintenanceReminderFragmentBinding


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                                    savedInstanceState: Bundle?): View {
        // Read each time the view is created, so a changed preference applies on the next
        // creation.
        displayMiles =
            AppPreferences.getInstance().getPreferenceString(117) == "true"
        binding = MaintenanceReminderFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Each vehicles emission reloads alerts; the results come back through alertRulesCached
        // and alertRules.
        viewModel.vehicles.observe(viewLifecycleOwner) {
            viewModel.loadAlerts()
        }
            // With no selected vehicle, isVehicleOwner stays false but the distance fields stay
            // visible.
            viewModel.selectedVehicle?.let {
                isVehicleOwner = UserInformation.getInstance().isVehicleOwner(it.vehicleId)
                if (!isVehicleOwner) {
                    binding.tilMaintenanceDistance.visibility = View.GONE
                    binding.clDistanceUntilService.visibility = View.GONE
                }
            }

        // Cached and fresh rules go through the same handler, so whichever emits last sets the
        // fields.
        viewModel.alertRulesCached.observe(viewLifecycleOwner) {
            handleAlertRulesResult(it)
        }
        viewModel.alertRules.observe(viewLifecycleOwner) {
            handleAlertRulesResult(it)
        }
        // The clear icon deletes the due date only while the reminder switch is on; otherwise the
        // tap does nothing.
        binding.ivServiceDateClear.setOnClickListener {
            if (binding.swMaintenanceReminder.isChecked) {
                deleteMaintenanceDueDateAlertRule()
            }
        }
        viewModel.maintenanceAlertSaveResult.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncTaskState.Loading -> showProgress()
                is AsyncTaskState.Saved -> {
                    // Reset trace: the button call sets the step to 1. Its Saved result posts
                    // resetMaintenanceAlert(true) after 500 ms and moves to 2. The next Saved
                    // hides progress and returns to 0 without the saved alert.
                    if (resettingMaintenanceAlertSteps != 0) {
                        if (resettingMaintenanceAlertSteps == 1) {
                            val handler = Handler(Looper.getMainLooper())
                            handler.postDelayed({
                               viewModel.resetMaintenanceAlert(true)
                            }, 500)
                            resettingMaintenanceAlertSteps++
                        } else {
                            hideProgress()
                            resettingMaintenanceAlertSteps = 0
                        }
                    } else {
                        hideProgress()
                        showAlert(
                            R.string.vehicle_settings_saved_alert_message,
                            R.string.vehicle_settings_saved_alert_title
                        )
                    }
                }
                is AsyncTaskState.Error -> {
                    // An error ends any reset sequence, so later saves show the normal saved alert
                    // again.
                    resettingMaintenanceAlertSteps = 0
                    hideProgress()
                    handleError(it.exception)
                }
                else -> {}
            }
        }
        setMaintenanceDateClickListener()
        setResetDistanceListener()
        setMaintenanceDistanceListener()
        setViewTouchListener()
        return binding.root
    }

    /**
     * Sets the unit-specific hint and title on each resume, based on displayMiles.
     */
    override fun onResume() {
        super.onResume()
        if (displayMiles) {
            binding.tilMaintenanceDistance.hint = getString(R.string.alerts_maintenance_service_interval_miles)
            binding.tvDistanceUntilServiceTitle.text = getString(R.string.miles_until_service)
        } else {
            binding.tilMaintenanceDistance.hint = getString(R.string.alerts_maintenance_service_interval_km)
            binding.tvDistanceUntilServiceTitle.text = getString(R.string.kilometers_until_service)
        }
    }

    /**
     * Success is applied only when no reset is in progress; null data leaves the fields as they
     * are. Error goes to handleError and Loading shows progress, whatever the reset step.
     */
    private fun handleAlertRulesResult(alertRulesResult: AsyncTaskState<AlertRulesSettings?>) {
        if (alertRulesResult is AsyncTaskState.Success) {
            if (resettingMaintenanceAlertSteps == 0) {
                hideProgress()
                val data = alertRulesResult.data
                this.alertRulesSettings = data
                data?.let { alertRulesSettings ->
                    binding.etMaintenanceDistance.doAfterTextChanged { }
                    alertRulesSettings.maintenanceInterval?.let {
                        // Converted to display units and grouped, for example 3000 stored miles
                        // shown in km gives 4,828.
                        binding.etMaintenanceDistance.setText(
                            String.format(
                                "%,d",
                                updateIfUnitsNotMiles(it, alertRulesSettings.maintenanceUnitMiles)
                            )
                        )
                    } ?: run {
                        binding.etMaintenanceDistance.setText(
                            String.format(
                                "%,d",
                                defaultMaintenanceInterval
                            )
                        )
                    }
                    alertRulesSettings.maintenanceMilesUntilService?.let {
                        // A negative remaining distance is shown as 0, for example -250 becomes 0.
                        val remainingDistance = updateIfUnitsNotMiles(it, alertRulesSettings.maintenanceUnitMiles)
                        binding.tvDistanceUntilService.text =
                            String.format(
                                "%,d",
                                if (remainingDistance >= 0) remainingDistance else 0
                            )
                    } ?: run {
                        binding.tvDistanceUntilService.text =
                            String.format(
                                "%,d",
                                defaultMaintenanceInterval
                            )
                    }

                    // No due date leaves the field empty.
                    binding.etMaintenanceDate.setText(alertRulesSettings.maintenanceDueDate?.let {
                        DateTimeUtils.formatDate(it, abvDateFormat)
                    } ?: "")

                    // Owners use the general enabled flag, non-owners the due-date flag, where
                    // null counts as off. The result enables the inputs and sets the switch.
                    val serviceAlertEnabled =
                        (isVehicleOwner && alertRulesSettings.isMaintenanceAlertEnabled) ||
                                (!isVehicleOwner && alertRulesSettings.maintenanceDueDateAlertEnabled == true)
                    binding.etMaintenanceDistance.isEnabled = serviceAlertEnabled
                    binding.btnResetDistanceUntilService.isEnabled = serviceAlertEnabled
                    binding.etMaintenanceDate.isEnabled = serviceAlertEnabled

                    // The listener is detached while isChecked is set, so a loaded state does not
                    // trigger a save; it is then attached again.
                    binding.swMaintenanceReminder.setOnCheckedChangeListener(null)
                    binding.swMaintenanceReminder.isChecked = serviceAlertEnabled
                    binding.swMaintenanceReminder.setOnCheckedChangeListener(onCheckedChangeListener)
                }
            }
        } else if (alertRulesResult is AsyncTaskState.Error) {
            hideProgress()
            handleError(alertRulesResult.exception)
        } else if (alertRulesResult is AsyncTaskState.Loading) {
            showProgress()
        }
    }

    /**
     * Sends only the date; for non-owners an empty field still gives the default date from
     * getNewMaintenanceDueDate.
     */
    private fun saveMaintenanceDateAlert() {
        viewModel.saveMaintenanceAlert(
            null,
            getNewMaintenanceDueDate(),
            displayMiles
        )
    }

    /**
     * Sends only the interval, with a null date; used by focus loss and the Done action.
     */
    private fun saveMaintenanceMileageAlert() {
        viewModel.saveMaintenanceAlert(
            getNewMaintenanceInterval(),
            null,
            displayMiles
        )
    }

    /**
     * Sends interval and date together; used when an owner switches the reminder on.
     */
    private fun saveMaintenanceAlert() {
        viewModel.saveMaintenanceAlert(
            getNewMaintenanceInterval(),
            getNewMaintenanceDueDate(),
            displayMiles
        )
    }

    /**
     * On success only the date field is emptied; the switch and other fields keep their values. On
     * failure a dialog is shown only when a message exists.
     */
    private fun deleteMaintenanceDueDateAlertRule() {
        showProgress()
        viewModel.deleteMaintenanceDueDateAlert({
            hideProgress()
            binding.etMaintenanceDate.setText("")
        }, { _, message ->
            hideProgress()
            message?.let {
                displayError(it)
            }
        })
    }


    /**
     * The watcher updates the remaining distance on each edit. Saving happens only on focus loss
     * or the Done action, never while typing.
     */
    private fun setMaintenanceDistanceListener() {
        binding.etMaintenanceDistance.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                s?.let { editable ->
                    val text = editable.toString().trim()
                    if (text.isNotEmpty()) {
                        val newInterval = text.filter { it.isDigit() }.toInt()
                        // A value of 1000 or more typed without separators is reformatted, for
                        // example "1500" becomes "1,500". setText re-enters this watcher, and the
                        // text then has a separator and takes the other branch.
                        if (newInterval >= 1000 && text.all { it.isDigit() }) {
                            binding.etMaintenanceDistance.setText(
                                String.format(
                                    "%,d",
                                    newInterval
                                )
                            )
                            binding.etMaintenanceDistance.setSelection(
                                binding.etMaintenanceDistance.text?.length ?: 0
                            )
                        } else {
                            // The current odometer value is in miles and is converted when
                            // kilometres are shown. For example, 1000 miles becomes 1609 km, so a
                            // 5000 km interval leaves 3391 km.
                            val currentMiles = alertRulesSettings?.maintenanceCurrentVehicleMiles ?: 0
                            // Example with miles shown: interval 3000 and current odometer 1200
                            // leave 1800.
                            val distanceUntilService = newInterval - if (displayMiles) {
                                currentMiles
                            } else {
                                (currentMiles * milesToKm).roundToInt()
                            }
                            // Zero or a negative result is shown as "0".
                            if (distanceUntilService > 0) {
                                binding.tvDistanceUntilService.text =
                                    String.format(
                                        "%,d",
                                        if (distanceUntilService >= 0) distanceUntilService else 0
                                    )
                            } else {
                                binding.tvDistanceUntilService.text = "0"
                            }
                        }
                    } else {
                        // An empty field shows 0 remaining.
                        binding.tvDistanceUntilService.text = "0"
                    }
                }
            }
        })
        // Losing focus saves unless the typed interval equals the loaded one. With no loaded rules
        // it always saves.
        binding.etMaintenanceDistance.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    alertRulesSettings?.let {
                        if (it.maintenanceInterval == getNewMaintenanceInterval()) {
                            return@OnFocusChangeListener
                        }
                    }
                    saveMaintenanceMileageAlert()
                }
            }
        // When the interval is unchanged, Done only hides the keyboard and clears focus; the focus
        // listener then sees the same value and does not save.
        binding.etMaintenanceDistance.doOnActionDone {
            alertRulesSettings?.let {
                if (it.maintenanceInterval == getNewMaintenanceInterval()) {
                    Utils.hideKeyboard(activity)
                    binding.etMaintenanceDistance.clearFocus()
                    return@doOnActionDone
                }
            }
            saveMaintenanceMileageAlert()
        }
    }

    /**
     * Reset runs only when an interval is stored; the step counter is set right after the first
     * call.
     */
    private fun setResetDistanceListener() {
        binding.btnResetDistanceUntilService.setOnClickListener {
            alertRulesSettings?.let {
                if (it.maintenanceInterval != null) {
                    viewModel.resetMaintenanceAlert(false)
                    resettingMaintenanceAlertSteps = 1
                }
            }
        }
    }

    private fun setMaintenanceDateClickListener() {
        binding.etMaintenanceDate.setOnClickListener {
            // Disabled for 500 ms after a tap, so quick repeated taps don't open several pickers.
            binding.etMaintenanceDate.isEnabled = false
            // re-enable the field shortly after the click to block repeated taps
            lifecycleScope.launch {
                delay(500)
                binding.etMaintenanceDate.isEnabled = true
            }
            val currentTime = Calendar.getInstance()
            // The picker opens on the stored due date, or on the default date 90 days ahead.
            currentTime.time = alertRulesSettings?.maintenanceDueDate ?: getDefaultDate()
            activity?.let {
                Utils.hideKeyboard(it)
            }
            val datePickerDialog = DatePickerDialog(
                requireContext(),
                { _, year, monthOfYear, dayOfMonth ->
                    val newDate = Calendar.getInstance()
                    // The picked day is stored at the default hour.
                    newDate.set(year, monthOfYear, dayOfMonth, defaultLocalTime, 0, 0)
                    binding.etMaintenanceDate.setText(
                        DateTimeUtils.formatDate(
                            newDate.time,
                            abvDateFormat
                        )
                    )
                    // The save reads the date back from the field text, so the text must be set
                    // before this call.
                    saveMaintenanceDateAlert()
                },
                currentTime[Calendar.YEAR],
                currentTime[Calendar.MONTH],
                currentTime[Calendar.DAY_OF_MONTH]
            )
            // The earliest selectable day is tomorrow; today and past days cannot be picked.
            datePickerDialog.datePicker.minDate = getMinDate().time
            datePickerDialog.show()
        }
    }

    private fun setViewTouchListener() {
        // A touch outside the focused distance field clears its focus, which runs the focus
        // listener's save check, and hides the keyboard. Returning false leaves the touch
        // unconsumed.
        binding.touchInterceptor.setOnTouchListener { view, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                if (binding.etMaintenanceDistance.isFocused) {
                    val outRect = Rect()
                    binding.etMaintenanceDistance.getGlobalVisibleRect(outRect)
                    if (!outRect.contains(event.rawX.toInt(), event.rawY.toInt())) {
                        binding.etMaintenanceDistance.clearFocus()
                        val imm: InputMethodManager =
                            view.context.getSystemService(Context.INPUT_METHOD_SERVICE)
                                    as InputMethodManager
                        imm.hideSoftInputFromWindow(view.windowToken, 0)
                    }
                }
            }
            false
        }
    }

    /**
     * Today at the default hour plus 90 days.
     */
    private fun getDefaultDate(): Date =
        Calendar.getInstance().apply {
            this.set(
                this[Calendar.YEAR],
                this[Calendar.MONTH],
                this[Calendar.DAY_OF_MONTH],
                defaultLocalTime,
                0,
                0
            )
            this.add(Calendar.DAY_OF_YEAR, defaultServiceDueDate)
        }.time

    /**
     * Tomorrow at the default hour; used as the picker's minimum.
     */
    private fun getMinDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.set(
            calendar[Calendar.YEAR],
            calendar[Calendar.MONTH],
            calendar[Calendar.DAY_OF_MONTH],
            defaultLocalTime,
            0,
            0
        )
        calendar.add(Calendar.DAY_OF_YEAR, 1)
        return calendar.time
    }

    /**
     * Grouping separators are stripped, so "3,000" gives 3000. An empty field gives 0.
     */
    private fun getNewMaintenanceInterval(): Int {
        val text = binding.etMaintenanceDistance.text.toString().filter { it.isDigit() }
        if (text.isNotEmpty()) {
            return text.toInt()
        }
        return 0
    }

    /**
     * Empty field: non-owners get the default date, owners get null. A parsed date is returned at
     * the default hour.
     */
    private fun getNewMaintenanceDueDate(): Date? {
        val text = binding.etMaintenanceDate.text.toString().trim()
        if (text.isNotEmpty()) {
            try {
                // Parses with the same pattern string used to display the date.
                SimpleDateFormat(abvDateFormat).parse(text)?.let {
                    return Calendar.getInstance().apply {
                        time = it
                        set(
                            this[Calendar.YEAR],
                            this[Calendar.MONTH],
                            this[Calendar.DAY_OF_MONTH],
                            defaultLocalTime,
                            0,
                            0
                        )
                    }.time
                }
            } catch (ex: Exception) {
                // an unparsable date leaves the due date unset
            }
        } else if (!isVehicleOwner) {
            return getDefaultDate()
        }
        return null
    }

    /**
     * Converts a stored distance to display units. Shown in miles but stored in km divides, for
     * example 5000 gives 3107. Shown in km but stored in miles multiplies. Matching units are
     * returned unchanged.
     */
    private fun updateIfUnitsNotMiles(distance: Int, alertSaveInMiles: Boolean): Int {
        return if (displayMiles && !alertSaveInMiles) {
            (distance / milesToKm).roundToInt()
        } else if (!displayMiles && alertSaveInMiles) {
            (distance * milesToKm).roundToInt()
        } else {
            distance
        }
    }

    /**
     * For AlertFailedException the message is an error code matched case-insensitively; unknown
     * codes get the generic rule-failure text with the rule type. ApiFailureWithDetail shows its
     * message when present. Other exceptions show nothing.
     */
    private fun handleError(exception: Throwable) {
        if (exception is AlertFailedException) {
            val errorCode = exception.localizedMessage
            val ruleType = exception.alertType
            if (errorCode.equals("FAILED_OWNER", true)) {
                displayError(com.calvabex.droneapp.R.string.onlyownerisallowed)
            } else {
                if (errorCode.equals("FAILED_SPEED", true)) {
                    displayError(com.calvabex.droneapp.R.string.speedoobornotdivbyfive)
                } else if (errorCode.equals("FAILED_SPEED_X1", true)) {
                    displayError(com.calvabex.droneapp.R.string.speedoob)
                } else if (errorCode.equals("FAILED_SPEED_EMPTY", true)) {
                    displayError(com.calvabex.droneapp.R.string.speedmustnotbeempty)
                }
                else if (errorCode.equals("FAILED_DUE_DATE_FUTURE", true)) {
                    displayError(com.calvabex.droneapp.R.string.maintenanceremindererrorfuture)
                }
                else if (errorCode.equals("FAILED_MILEAGE_OOB", true)) {
                    displayError(com.calvabex.droneapp.R.string.maintenanceremindererrorintervaloob)
                }
                else if (errorCode.equals("FAILED_V1_MILEAGE", true)) {
                    displayError(com.calvabex.droneapp.R.string.maintenancereminderererrorv1mileage)
                }
                else if (errorCode.equals("FAILED_MILEAGE_INVALID", true)) {
                    displayError(com.calvabex.droneapp.R.string.maintenanceremindererrorintervalinvalid)
                }
                else if (errorCode.equals("FAILED_WRONG_PLAN", true)) {
                    displayError(com.calvabex.droneapp.R.string.plan_does_not_support_local_events)
                } else if (errorCode.equals("FAILED_TO_CREATE_RULE", true)) {
                    // The rule type, when present, is appended to the message.
                    displayErrorWithAdditionalInfo(com.calvabex.droneapp.R.string.failedtocreaterule, ruleType)
                }
                else if (errorCode.equals("FAILED_DEVICE_NO_RESPONSE", true)) {
                    displayError(com.calvabex.droneapp.R.string.device_not_responding)
                }
                else {
                    displayErrorWithAdditionalInfo(com.calvabex.droneapp.R.string.failedtocreaterule, ruleType) }
            }
        } else if (exception is ApiFailureWithDetail) {
            exception.localizedMessage?.let {
                displayError(it)
            }
        }
    }

    private fun displayError(messageId: Int) {
        // Opens the shared dialog with an empty title and the resolved string.
        val action =
            SpeedLimitFragmentDirections.openDialog("", getString(messageId))
        findNavController().navigate(action)
    }

    private fun displayError(message: String) {
        val action =
            SpeedLimitFragmentDirections.openDialog("", message)
        findNavController().navigate(action)
    }


    /**
     * Appends the rule type after a space when it is not null.
     */
    private fun displayErrorWithAdditionalInfo(resId: Int, ruleType: String?) {
        var message = resources.getString(resId)
        if (ruleType != null) {
            message += " $ruleType"
        }
        val action =
            SpeedLimitFragmentDirections.openDialog("", message)
        findNavController().navigate(action)
    }

    /**
     * The blocking view is shown and toolbar up navigation is removed, so the user cannot leave
     * while a request runs.
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.blockingView.visibility = View.VISIBLE
        binding.toolbar.setNavigationOnClickListener(null)
    }

    /**
     * Restores the up navigation that showProgress removed, matching the one set in onCreateView.
     */
    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.blockingView.visibility = View.GONE
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
