/*
 * Lets the user turn a vehicle's speed-limit alert on or off and set its value, saving it through
 * the shared VehiclesViewModel when the user presses back. onCreateView chooses the display unit
 * and the allowed range from the selected vehicle's device type. It also observes the loaded alert
 * rules and the save result, and re-validates typed speeds after a pause. handleBackButton then
 * decides whether to save a new value, clear the limit or just navigate up. isError is the shared
 * flag that validation, error handling and saving write and the back handler reads.
 */
package com.calvabex.droneapp.settings.vehicles

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.SpeedLimitFragmentBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.exception.AlertFailedException
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.hideKeyboard
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SpeedLimitFragment : DroneMobileFragment() {
    private lateinit var viewBinding: SpeedLimitFragmentBinding

    /**
     * Miles-to-km factor; most km bounds below are the mile bounds converted and rounded, e.g. 20
     * * 1.60934 = 32.19 gives 32 and 150 gives 241.4, so 241.
     */
    private val milesToKm = 1.60934f
    /**
     * Range for devices that are neither XAny nor V1.
     */
    private var speedMinimumMiles = 20
    private var speedMinimumKm = 32
    private var speedMaximumMiles = 150
    private var speedMaximumKm = 241

    /**
     * Range used when the device type is XAny or V1.
     */
    private var speedMinimumX1Km = 16
    private var speedMinimumX1Miles = 10
    private var speedMaximumX1Miles = 200
    private var speedMaximumX1Km = 321

    /**
     * Default shown in the field before the stored rules arrive.
     */
    private var initialSpeedLimitMiles = 70
    private var initialSpeedLimitKm = 113

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    /**
     * Limit as loaded from the server, in its stored units; null means no limit was set, so
     * switching off only needs a save when this is non-null.
     */
    private var initialSpeedLimit: Int? = null
    /**
     * Unit the stored limit was saved in, taken from the loaded rules.
     */
    private var speedLimitInMiles = true
    /**
     * Unit used for display and input, from preference 117; forced to miles for V2.
     */
    private var distanceInMiles = true
    private var isX1orV1 = true

    /**
     * True after a failed validation or a handled load/save error; cleared on each edit and before
     * each save.
     */
    internal var isError = false
    private var isV2 = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The preference is stored as text and compared with "true".
        distanceInMiles = AppPreferences.getInstance().getPreferenceString(117) == "true"

        viewBinding = SpeedLimitFragmentBinding.inflate(inflater, container, false)
        viewBinding.toolbar.setNavigationOnClickListener { handleBackButton() }

        // Stays disabled until the rules load and the switch is on.
        viewBinding.etSpeedLimit.isEnabled = false

        viewModel.selectedVehicle?.let { vehicle ->

            isX1orV1 = DeviceType.getType(vehicle.serialNumber) == DeviceType.XAny ||
                DeviceType.getType(vehicle.serialNumber) == DeviceType.V1
            isV2 = DeviceType.getType(vehicle.serialNumber) == DeviceType.V2
            // V2 devices always work in mph, whatever the preference says.
            if (isV2) {
                distanceInMiles = true
            }
        }
        viewBinding.tvSpeedUnits.text = if (distanceInMiles) getString(R.string.mph) else getString(R.string.kmph)
        viewBinding.etSpeedLimit.setText(if (distanceInMiles) initialSpeedLimitMiles.toString() else initialSpeedLimitKm.toString())

        viewBinding.swSpeedLimit.setOnCheckedChangeListener { _, isChecked ->
            viewBinding.etSpeedLimit.isEnabled = isChecked
        }

        // On success the switch is turned on only when a limit exists, and the field's enabled
        // state then follows the switch.
        viewModel.alertRules.observe(viewLifecycleOwner) { state ->
            if (state is AsyncTaskState.Success) {
                hideProgress()
                speedLimitInMiles = state.data.speedLimitInMiles
                initialSpeedLimit = state.data.speedLimit
                state.data.speedLimit?.let { speedLimit ->
                    viewBinding.swSpeedLimit.isChecked = true
                    // Converts into the display unit, e.g. a stored 100 km/h shown in mph is 100 /
                    // 1.60934 = 62.14, so 62.
                    viewBinding.etSpeedLimit.setText(updateIfUnitsNotMiles(speedLimit, speedLimitInMiles).toString())
                }
                viewBinding.etSpeedLimit.isEnabled = viewBinding.swSpeedLimit.isChecked
            } else if (state is AsyncTaskState.Loading)
                showProgress()
            else if (state is AsyncTaskState.Error) {
                hideProgress()
                handleError(state.exception)
            }
        }

        viewModel.speedLimitAlertSaveResult.observe(viewLifecycleOwner) { state ->
            if (state is AsyncTaskState.Loading) {
                showProgress()
            } else if (state is AsyncTaskState.Saved) {
                hideProgress()
                showAlert(R.string.vehicle_settings_saved_alert_message, R.string.vehicle_settings_saved_alert_title)
                // Waits one second so the saved alert can be seen, and skips navigation once
                // isDestroyed is set.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isDestroyed) {
                        findNavController().navigateUp()
                    }
                }, 1000)
            } else if (state is AsyncTaskState.Error) {
                hideProgress()
                handleError(state.exception)
            }
        }

        // Validate the entered speed once typing has paused for 500 ms
        var debounceJob: Job? = null
        viewBinding.etSpeedLimit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Each edit cancels the pending check, so only the text left 500 ms after the last
                // change is validated; isError is cleared while that check waits.
                debounceJob?.cancel()
                isError = false
                debounceJob = lifecycleScope.launch {
                    delay(500)
                    val speed = viewBinding.etSpeedLimit.text
                    isError = !isSpeedValid(speed.trim().toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Results arrive through the alertRules observer above.
        viewModel.loadAlerts()

        return viewBinding.root
    }

    /**
     * Returns false for empty text. Otherwise it picks the min/max by device family and unit and
     * shows an error alert when the value is out of range. For example, an XAny device in km/h
     * accepts 16..321, so 400 fails.
     */
    internal fun isSpeedValid(speedText: String): Boolean {
        if (speedText.isEmpty()) return false

        val speed = speedText.toInt()
        val units = if (distanceInMiles) getString(R.string.mph) else getString(R.string.kmph)
        val speedMin = if (isX1orV1) {
            if (distanceInMiles) {
                speedMinimumX1Miles
            } else {
                speedMinimumX1Km
            }
        } else {
            if (distanceInMiles) {
                speedMinimumMiles
            } else {
                speedMinimumKm
            }
        }
        val speedMax = if (isX1orV1) {
            if (distanceInMiles) {
                speedMaximumX1Miles
            } else {
                speedMaximumX1Km
            }
        } else {
            if (distanceInMiles) {
                speedMaximumMiles
            } else {
                speedMaximumKm
            }
        }

        if (speed < speedMin || speed > speedMax) {
            showAlertError(
                getString(R.string.alerts_speed_limit_value_incorrect,
                    speedMin.toString(), speedMax.toString(), units
                ), duration = 2000L)
            return false
        } else {
            // The V2 multiple-of-5 rule is only checked once the range passes; e.g. 72 mph is
            // rejected and 75 is accepted.
            if (isV2 && (speed % 5 != 0)) {
                showAlertError(getString(R.string.alerts_speed_limit_error), duration = 2000L)
                return false
            }
        }
        return true
    }

    /**
     * Runs on toolbar back. After an error it only clears a stored limit when the switch is off,
     * otherwise it leaves without saving. With the switch on it re-validates and saves only a
     * valid value that differs from the stored one. Empty text shows a dialog and the user stays
     * on the screen.
     */
    private fun handleBackButton() {
        if (isError) {
            if (!viewBinding.swSpeedLimit.isChecked && initialSpeedLimit != null) {
                saveSpeedLimit(null)
            } else {
                findNavController().navigateUp()
            }

            return
        }

        if (viewBinding.swSpeedLimit.isChecked) {
            val speedLimitText = viewBinding.etSpeedLimit.text.toString()
            if (speedLimitText.isNotEmpty()) {
                // Stored value in display units, e.g. a stored 70 mph shown in km/h is 113; typing
                // 113 then counts as unchanged and nothing is saved.
                val checkedValue = initialSpeedLimit?.let { updateIfUnitsNotMiles(it, speedLimitInMiles) }
                isError = !isSpeedValid(speedLimitText)
                if (checkedValue == null || speedLimitText.toInt() != checkedValue) {
                    if (!isError) {
                        saveSpeedLimit(speedLimitText.toInt())
                    } else {
                        findNavController().navigateUp()
                    }
                } else {
                    findNavController().navigateUp()
                }
            } else {
                findNavController()
                    .navigate(SpeedLimitFragmentDirections.openDialog("", getString(R.string.alerts_speed_limit_not_set)))
            }
        } else {
            if (initialSpeedLimit != null) {
                saveSpeedLimit(null)
            } else {
                findNavController().navigateUp()
            }
        }
    }

    /**
     * Clearing isError first lets a failure of this save be flagged afresh; the outcome arrives
     * through the speedLimitAlertSaveResult observer.
     */
    private fun saveSpeedLimit(speedLimit: Int?) {
        isError = false
        hideKeyboard()
        viewModel.saveSpeedLimitAlert(speedLimit)
    }

    /**
     * Converts only when the two units differ. For example, 70 stored in miles and shown in km is
     * 70 * 1.60934 = 112.65, which rounds to 113.
     */
    private fun updateIfUnitsNotMiles(distance: Int, alertSaveInMiles: Boolean): Int {
        if (distanceInMiles && !alertSaveInMiles) {
            return kotlin.math.round((distance / milesToKm).toDouble()).toInt()
        } else if (!distanceInMiles && alertSaveInMiles) {
            return kotlin.math.round((distance * milesToKm).toDouble()).toInt()
        }
        return distance
    }

    /**
     * Always sets isError, so the next back press skips the validated save. AlertFailedException
     * codes are matched case-insensitively against localizedMessage. The two speed codes show a
     * dialog only when preference 117 is "true". Other exception types show nothing.
     */
    private fun handleError(exception: Throwable) {
        isError = true
        if (exception is AlertFailedException) {
            val errorCode = exception.localizedMessage
            val alertType = exception.alertType

            when {
                errorCode.equals("FAILED_OWNER", true) -> {
                    displayError(R.string.onlyownerisallowed)
                }
                errorCode.equals("FAILED_SPEED", true) -> {
                    if (AppPreferences.getInstance().getPreferenceString(117) == "true") {
                        displayError(R.string.speedoobornotdivbyfive)
                    }
                }
                errorCode.equals("FAILED_SPEED_X1", true) -> {
                    if (AppPreferences.getInstance().getPreferenceString(117) == "true") {
                        displayError(R.string.speedoob)
                    }
                }
                errorCode.equals("FAILED_SPEED_EMPTY", true) -> {
                    displayError(R.string.speedmustnotbeempty)
                }
                errorCode.equals("FAILED_WRONG_PLAN", true) -> {
                    displayError(R.string.plan_does_not_support_local_events)
                }
                errorCode.equals("FAILED_TO_CREATE_RULE", true) -> {
                    displayErrorWithAdditionalInfo(R.string.failedtocreaterule, "")
                }
                errorCode.equals("FAILED_DEVICE_NO_RESPONSE", true) -> {
                    displayError(R.string.device_not_responding)
                }
                else -> {
                    // A blank message falls back to the generic rule-creation failure text.
                    if (exception.message == null || exception.message!!.isBlank()) {
                        displayErrorWithAdditionalInfo(R.string.failedtocreaterule, "")
                    } else {
                        displayError(exception.message ?: "")
                    }
                }
            }
        } else if (exception is ApiFailureWithDetail) {
            // An ApiFailureWithDetail is shown only when it has a localized message.
            exception.localizedMessage?.let { displayError(it) }
        }
    }


    /**
     * Disables both inputs so the value can't change while a request runs.
     */
    private fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.swSpeedLimit.isEnabled = false
        viewBinding.etSpeedLimit.isEnabled = false
    }

    private fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.swSpeedLimit.isEnabled = true
        // The field is re-enabled only when the switch is on.
        viewBinding.etSpeedLimit.isEnabled = viewBinding.swSpeedLimit.isChecked
    }

    /**
     * Every error is shown as a navigation dialog with an empty title.
     */
    private fun displayError(messageId: Int) {
        findNavController()
            .navigate(
                SpeedLimitFragmentDirections.openDialog("", getString(messageId))
            )
    }

    private fun displayError(message: String) {
        findNavController()
            .navigate(
                SpeedLimitFragmentDirections.openDialog("", message)
            )
    }

    /**
     * When additionalInfo is non-null it is appended after a space, so an empty string still adds
     * a trailing space.
     */
    private fun displayErrorWithAdditionalInfo(messageId: Int, additionalInfo: String?) {
        var message = resources.getString(messageId)
        if (additionalInfo != null) {
            message += " $additionalInfo"
        }
        findNavController()
            .navigate(
                SpeedLimitFragmentDirections.openDialog("", message)
            )
    }

}
