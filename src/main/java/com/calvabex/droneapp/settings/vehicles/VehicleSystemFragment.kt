/*
 * Shows and edits one vehicle's system settings: feature switches, a four-step remote-start
 * runtime slider and sensor sensitivity sliders. On creation it copies the selected vehicle from
 * the shared view model, shows or hides controls by the hardwired flag and runtime eligibility,
 * and may send a device command and fetch device features. Saving sends up to three independent
 * API calls. Each call raises expectedResponses and each callback raises receivedResponses, and
 * the blocking progress overlay stays up until the two match. Saved features are checked with a
 * follow-up fetch and the runtime against the server reply; only a save with no error updates the
 * view model, writes the vehicle cache and leaves the screen.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.AlertDialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleRuntimePathParameter
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleSystemFragmentBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.ControllerConfigurationResponse
import com.calvabex.droneapp.models.DeviceFeaturesResponse
import com.calvabex.droneapp.models.OptionTableResponse
import com.calvabex.droneapp.models.UpdateOptionTableGroup1RuntimeParametersRequest
import com.calvabex.droneapp.models.UpdateOptionTableRuntimeRequestBody
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleControllerResponse
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import retrofit2.Response
import timber.log.Timber

/**
 * Implements AsyncTaskCallback so each ApiCallTask started here reports back through apiResponse,
 * apiFailure or apiFailureWithDetail, which dispatch on the response body type.
 */
class VehicleSystemFragment : DroneMobileFragment(), AsyncTaskCallback {

    /**
     * Supplies vehicles and selectedVehicle, and receives confirmed device features and runtime
     * through updateModelDeviceFeatures.
     */
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    /**
     * Assigned only when the view model has a selected vehicle; the back handler checks
     * isInitialized before reading it.
     */
    private lateinit var vehicleItem: VehicleItem
    private lateinit var view: VehicleSystemFragmentBinding
    private lateinit var app: DroneMobileApplication
    private val expirationFormat = "MM/dd/yyyy"
    /**
     * Device level and slider progress are inverted via progress = MAX - (level - 1): shock level
     * 1 gives progress 6 and level 6 gives progress 1.
     */
    private val MAX_SHOCK_SENSITIVITY = 6
    /**
     * Same inversion for the window sensor: level 1 gives progress 8 and level 8 gives progress 1.
     */
    private val MAX_WINDOW_SENSITIVITY = 8
    /**
     * Slider index 0..3 derived from the stored runtime and applied once after the first layout
     * pass.
     */
    private var defaultSbPos = 0
    /**
     * Minutes for slider positions 0, 1, 2 and 3 in determineRuntime, and the bucket thresholds
     * used when the screen opens.
     */
    private val THREE_MINS = 3
    private val FIFTEEN_MINS = 15
    private val TWENTY_FIVE_MINS = 25
    private val FOURTY_FIVE_MINS = 45
    /**
     * Compared with expectedResponses in isLastResponse; incremented once per success or failure
     * callback.
     */
    private var receivedResponses = 0
    private var expectedResponses = 0
    /**
     * True once any save request has been sent; it gates the verification fetch and the final
     * success handling, and is cleared after the last response or on any failure.
     */
    private var saving = false
    private var saveError = false
    /**
     * Eight values in the order filled from the command reply: shock 1, shock 2, window break,
     * tilt, crash detection, then g-sensor x, y and z. A zero at index 0, 2 or 3 means that
     * sensor's row stays hidden and is ignored by the change check.
     */
    private val sensorValues = intArrayOf(0, 0, 0, 0, 0, 0, 0, 0)
    /**
     * Baseline for detecting a runtime change; replaced by the vehicle's runtime, then by the
     * server value after a confirmed save.
     */
    private var initialRemoteStartRuntime = FIFTEEN_MINS
    private var deviceType: DeviceType = DeviceType.XAny
    /**
     * Set from a ControllerConfigurationResponse and passed to the view model when a save
     * completes without error.
     */
    private var controllerResponse: VehicleControllerResponse? = null
    private var controllerModel: String = ""
    /**
     * Marks that the next DeviceFeaturesResponse during a save is the verification fetch rather
     * than the reply to the set request.
     */
    private var checkingSavedSettings = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        app = activity?.application as DroneMobileApplication
        view = VehicleSystemFragmentBinding.inflate(inflater)
        val toolbar = view.toolbar
        initMenu(toolbar)

        // The sensor rows appear only for hardwired vehicles or when the command reply reports a
        // nonzero level.
        view.llSystemX1maxShockSensor.visibility = View.GONE
        view.llSystemWindowBreakSensor.visibility = View.GONE
        view.llSystemTiltSensor.visibility = View.GONE

        // Refreshes the cached vehicle fields when the vehicle list changes; it does not rebuild
        // any controls.
        viewModel.vehicles.observe(viewLifecycleOwner) {
            viewModel.selectedVehicle?.let { selectedVehicle ->
                vehicleItem = selectedVehicle
                deviceType = vehicleItem.deviceType
                initialRemoteStartRuntime = vehicleItem.initialRuntime
                controllerModel = vehicleItem.controllerModel
            }
        }

        // All control setup and network requests below run only when a vehicle is selected;
        // otherwise the screen keeps its layout defaults.
        viewModel.selectedVehicle?.let { selectedVehicle ->
            vehicleItem = selectedVehicle
            deviceType = vehicleItem.deviceType
            initialRemoteStartRuntime = vehicleItem.initialRuntime
            controllerModel = vehicleItem.controllerModel
            if (canEditRuntime()) {
                // The hint position depends on the slider's measured width, which is known only
                // after layout, so this one-shot listener removes itself on its first call. It
                // runs after defaultSbPos is computed below.
                view.mainLayout.viewTreeObserver.addOnGlobalLayoutListener(object :
                    ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        view.mainLayout.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        // Integer part is pos * (width - 3 * thumbOffset) / max. For example, with
                        // width 600, thumbOffset 20, max 3 and pos 2 that is 2 * 540 / 3 = 360,
                        // and then the slider's x and 20 / 2.5 = 8 are added.
                        view.tvHintSbRemoteStartRuntime.x = ((defaultSbPos *
                                (view.sbSystemRemoteStartRuntime.measuredWidth - (3 *
                                        view.sbSystemRemoteStartRuntime.thumbOffset))) /
                                view.sbSystemRemoteStartRuntime.max) +
                                view.sbSystemRemoteStartRuntime.x +
                                (view.sbSystemRemoteStartRuntime.thumbOffset / 2.5f)
                        // When the value differs from the current progress, setting it runs
                        // onProgressChanged, which rewrites the hint text with the bucket's
                        // minutes.
                        view.sbSystemRemoteStartRuntime.progress = defaultSbPos
                    }
                })

                // A runtime of zero or less leaves the slider at position 0 and does not set the
                // hint text here.
                if (initialRemoteStartRuntime > 0) {
                    // Largest threshold first: 20 minutes maps to position 1 (15), 30 maps to 2
                    // (25), 60 maps to 3 (45), and 2 maps to 0 (3).
                    defaultSbPos = when {
                        initialRemoteStartRuntime >= FOURTY_FIVE_MINS -> 3
                        initialRemoteStartRuntime >= TWENTY_FIVE_MINS -> 2
                        initialRemoteStartRuntime >= FIFTEEN_MINS -> 1
                        else -> 0
                    }
                    // The hint shows the exact stored minutes, not the bucket value, until the
                    // slider moves.
                    view.tvHintSbRemoteStartRuntime.text = initialRemoteStartRuntime.toString()
                }

                view.sbSystemRemoteStartRuntime.setOnSeekBarChangeListener(object :
                    SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(
                        seekBar: SeekBar,
                        progress: Int,
                        fromUser: Boolean
                    ) {
                        // Same placement formula as the layout listener, using the live width, so
                        // the hint follows the thumb while dragging.
                        val x = ((progress * (seekBar.width - 3 * seekBar.thumbOffset)) /
                                (seekBar.max)) + seekBar.x + seekBar.thumbOffset / 2.5f
                        view.tvHintSbRemoteStartRuntime.text =
                            determineRuntime(progress).toString()
                        view.tvHintSbRemoteStartRuntime.x = x

                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {}

                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            } else {
                // The runtime row is hidden whenever canEditRuntime is false, so the slider is
                // never read for such vehicles.
                view.llSystemRemoteStartRuntime.visibility = View.GONE
            }

            // Hardwired vehicles hide the feature switches and dividers and show all three sensor
            // rows; settingsChanged then compares only the sensors.
            if (vehicleItem.hardwired) {
                view.tswSystemShock.visibility = View.GONE
                view.tswSystemSiren.visibility = View.GONE
                view.viewSirenDivider.visibility = View.GONE

                view.tswSystemValet.visibility = View.GONE
                view.viewValetDivider.visibility = View.GONE

                view.tswSystemDriveLock.visibility = View.GONE
                view.viewSmartLocksDivider.visibility = View.GONE

                view.tswSystemTurboTimer.visibility = View.GONE
                view.viewTurboTimerDivider.visibility = View.GONE

                view.tswSystemPassiveArming.visibility = View.GONE
                view.viewAutoLockDivider.visibility = View.GONE

                view.llSystemWindowBreakSensor.visibility = View.VISIBLE
                view.llSystemTiltSensor.visibility = View.VISIBLE
                view.llSystemX1maxShockSensor.visibility = View.VISIBLE
            } else {
                // Switches start from the cached features, which deviceFeaturesChanged later
                // compares against; toggling them only changes isChecked, and values are read at
                // save time.
                view.tswSystemSiren.isChecked = vehicleItem.deviceFeatures.sirenEnabled
                view.tswSystemValet.isChecked = vehicleItem.deviceFeatures.valetModeEnabled
                view.tswSystemShock.isChecked = vehicleItem.deviceFeatures.shockSensorEnabled
                view.tswSystemDriveLock.isChecked = vehicleItem.deviceFeatures.driveLockEnabled
                view.tswSystemTurboTimer.isChecked = vehicleItem.deviceFeatures.turboTimerStartEnabled
                view.tswSystemPassiveArming.isChecked = vehicleItem.deviceFeatures.passiveArmingEnabled

                view.tswSystemSiren.setOnCheckedChangeListener { }
                view.tswSystemValet.setOnCheckedChangeListener { }
                view.tswSystemShock.setOnCheckedChangeListener { }
                view.tswSystemDriveLock.setOnCheckedChangeListener { }
                view.tswSystemTurboTimer.setOnCheckedChangeListener { }
                view.tswSystemPassiveArming.setOnCheckedChangeListener { }
            }

            // A paused device gets only the expiry dialog, and no network request is sent.
            if (vehicleItem.inPausedState) {
                showDevicePausedDialog()
            } else {
                // The reply arrives as a CommandResponse and fills sensorValues. The expected
                // count rises only when a body is actually built, so the overlay is shown only
                // when a callback will follow.
                if (vehicleItem.isX1X2Max) {
                    // Request the current sensor settings from the device
                    val cmd = VehicleCommandRequest()
                    cmd.setDeviceType(CommandDeviceType.DRONE.code)
                    cmd.setDeviceKey(vehicleItem.serialNumber)
                    cmd.setCommand("C99?")
                    val api = ApiService.create(ApiService.ApiSendCommand::class.java)
                    val body = SendCommandBody(cmd)
                    if (body.getSendCommandBody() != null) {
                        expectedResponses += 1
                        view.progressBar.visibility = View.VISIBLE
                        view.viewBlockFrame.visibility = View.VISIBLE
                        ApiCallTask(api, this, null, null, body, null, null).execute()
                    }
                }

                // Hardwired vehicles skip this because their feature switches are hidden.
                if (!vehicleItem.hardwired) {
                    // Query the server for the current device features
                    getDeviceFeatures()
                }
            }

        }
        return view.root
    }

    /**
     * Returns 0 after destruction so late callbacks never read the slider through the binding.
     */
    private fun getCurrentRuntime(): Int {
        return if (isDestroyed) {
            0
        } else {
            determineRuntime(view.sbSystemRemoteStartRuntime.progress)
        }
    }

    /**
     * Raises expectedResponses before dispatch so the overlay stays up. apiResponse also calls
     * this for the post-save verification fetch.
     */
    private fun getDeviceFeatures() {
        expectedResponses++
        view.progressBar.visibility = View.VISIBLE
        view.viewBlockFrame.visibility = View.VISIBLE
        val deviceFeatures = ApiService.create(ApiService.ApiGetDeviceFeatures::class.java)
        ApiCallTask(deviceFeatures, this, vehicleItem.serialNumber, null, null, null, null).execute()

    }

    /**
     * Navigates to the shared dialog with the expiry text built from the vehicle's plan and date.
     */
    private fun showDevicePausedDialog() {
        findNavController().navigate(
            VehicleSystemFragmentDirections.openDialog(
                String.format(
                    getString(R.string.expired_with_date),
                    vehicleItem.pricingPlanAndExpirationDate
                ),
                getString(R.string.expired_device)
            )
        )
    }

    /**
     * Wires the back arrow to warn about unsaved edits and the save menu item to start a save.
     */
    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.save)
        view.toolbar.setNavigationOnClickListener {
            // The warning appears only when a vehicle is loaded, the device is not paused, no
            // transfer is pending, something changed and no save is in progress; otherwise back
            // navigates immediately.
            if (this::vehicleItem.isInitialized) {
                if (!vehicleItem.inPausedState) {
                    if (!vehicleItem.isPendingTransfer && settingsChanged() && !saving) {
                        // Save starts updateControllerSettings and leaves navigation to
                        // apiResponse after a successful save. Discard navigates up after a 500 ms
                        // delay on the main looper.
                        val builder = AlertDialog.Builder(activity)
                        builder.setMessage(R.string.yourchangesmaynotbesaved)
                            .setCancelable(false)
                            .setTitle(R.string.leavepage)
                            .setPositiveButton(
                                R.string.save_lower_case
                            ) { _, _ ->
                                updateControllerSettings()
                            }
                            .setNegativeButton(R.string.discarduppercase) { _, _ ->
                                Handler(
                                    Looper.getMainLooper()
                                ).postDelayed({ findNavController().navigateUp() }, 500)
                            }
                        val alert = builder.create()
                        alert.show()
                        return@setNavigationOnClickListener
                    }
                }
            }

            findNavController().navigateUp()
        }

        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_save) {
                // With nothing changed, Save does nothing; the listener returns true for every
                // item.
                if (settingsChanged()) {
                    updateControllerSettings()
                }
            }
            true
        }
    }

    /**
     * Hardwired vehicles have only sensor sliders to compare; other vehicles also compare switches
     * and runtime.
     */
    private fun settingsChanged(): Boolean {
        return if (vehicleItem.hardwired) {
            sensorSettingsChanged()
        } else {
            deviceFeaturesChanged() || remoteStartTimerChanged() || sensorSettingsChanged()
        }
    }

    /**
     * True if any of the six switches differs from the cached device features.
     */
    private fun deviceFeaturesChanged(): Boolean {
        return vehicleItem.deviceFeatures.sirenEnabled != view.tswSystemSiren.isChecked
                || vehicleItem.deviceFeatures.valetModeEnabled != view.tswSystemValet.isChecked
                || vehicleItem.deviceFeatures.shockSensorEnabled != view.tswSystemShock.isChecked
                || vehicleItem.deviceFeatures.driveLockEnabled != view.tswSystemDriveLock.isChecked
                || vehicleItem.deviceFeatures.turboTimerStartEnabled != view.tswSystemTurboTimer.isChecked
                || vehicleItem.deviceFeatures.passiveArmingEnabled != view.tswSystemPassiveArming.isChecked
    }

    private fun remoteStartTimerChanged(): Boolean {
        // Short-circuits, so the slider is read only when the runtime is editable.
        return canEditRuntime() && initialRemoteStartRuntime != getCurrentRuntime()
    }

    private fun sensorSettingsChanged(): Boolean {
        // A sensor counts only if its stored level is above zero. Stored shock 3 expects progress
        // 6 - 2 = 4; tilt stored 1 expects progress 1, and any other positive value expects 0.
        return (sensorValues[0] > 0 && (MAX_SHOCK_SENSITIVITY - (sensorValues[0] - 1)) != view.sbSystemX1maxShockSensor.progress) ||
                (sensorValues[2] > 0 && (MAX_WINDOW_SENSITIVITY - (sensorValues[2] - 1)) != view.sbControllerX1maxWindowSensor.progress) ||
                sensorValues[3] > 0 && (if (sensorValues[3] == 1) 1 else 0) != view.sbControllerX1maxTiltSensor.progress
    }

    private fun canEditRuntime(): Boolean {
        // Requires a non-hardwired XAny device whose controller model contains one of the five
        // listed substrings.
        return !vehicleItem.hardwired && (deviceType == DeviceType.XAny) &&
                (controllerModel.contains("CM7200") ||
                        controllerModel.contains("CM7000") ||
                        controllerModel.contains("CM900S") ||
                        controllerModel.contains("CM900AS") ||
                        controllerModel.contains("CMX"))
    }

    private fun updateControllerSettings() {
        // Cleared at the start of each save so an earlier failure does not block success handling.
        saveError = false
        // A paused device cannot save; the overlay is hidden and the expiry dialog is shown
        // instead.
        if (vehicleItem.inPausedState) {
            view.progressBar.visibility = View.GONE
            showDevicePausedDialog()
            return
        }

        // The new feature set is built entirely from the current switch states; its reply is a
        // DeviceFeaturesResponse, which triggers verification.
        if (!vehicleItem.hardwired && deviceFeaturesChanged()) {
            val deviceFeatures = DeviceFeaturesResponse()
            deviceFeatures.setSirenEnabled(view.tswSystemSiren.isChecked)
            deviceFeatures.setValetModeEnabled(view.tswSystemValet.isChecked)
            deviceFeatures.setShockSensorEnabled(view.tswSystemShock.isChecked)
            deviceFeatures.setDriveLockEnabled(view.tswSystemDriveLock.isChecked)
            deviceFeatures.setTurboTimerStartEnabled(view.tswSystemTurboTimer.isChecked)
            deviceFeatures.setPassiveArmingEnabled(view.tswSystemPassiveArming.isChecked)

            val api = ApiService.create(ApiService.ApiSetDeviceFeature::class.java)
            ApiCallTask(
                api, this, vehicleItem.serialNumber, null,
                deviceFeatures, null, null
            ).execute()
            expectedResponses++
            saving = true
        }

        // Converts the sliders back to device levels in place: shock progress 4 gives 6 - 3 = 3,
        // and shock 2 becomes 3 + 2 = 5. Window progress 8 gives 1, and tilt progress 1 gives 1,
        // otherwise 2.
        if (sensorSettingsChanged()) {
            if (sensorValues[0] > 0) {
                sensorValues[0] = MAX_SHOCK_SENSITIVITY - (view.sbSystemX1maxShockSensor.progress - 1)
                sensorValues[1] = sensorValues[0] + 2
            }
            if (sensorValues[2] > 0) {
                sensorValues[2] =
                    MAX_WINDOW_SENSITIVITY - (view.sbControllerX1maxWindowSensor.progress - 1)
            }
            if (sensorValues[3] > 0) {
                sensorValues[3] = if (view.sbControllerX1maxTiltSensor.progress == 1) 1 else 2
            }

            val cmd = VehicleCommandRequest()
            cmd.setDeviceKey(vehicleItem.serialNumber)
            cmd.setDeviceType(CommandDeviceType.DRONE.code)
            // The command string is "C39" followed by all eight values, each preceded by a comma,
            // in sensorValues order.
            var command = "C39"
            for (value in sensorValues) {
                command += ",$value"
            }
            cmd.setCommand(command)

            val api = ApiService.create(ApiService.ApiConfigureController::class.java)
            val body = SendCommandBody(cmd)
            ApiCallTask(api, this, null, null, body, null, null).execute()
            expectedResponses++
            saving = true
        }

        // Sends the slider's mapped minutes with the serial number as the path parameter; the
        // reply is an OptionTableResponse checked in apiResponse.
        if (canEditRuntime() && remoteStartTimerChanged()) {
            val runtimeBody = UpdateOptionTableGroup1RuntimeParametersRequest()
            runtimeBody.setRuntime(getCurrentRuntime())
            val request = UpdateOptionTableRuntimeRequestBody()
            request.setRuntimeRequest(runtimeBody)
            val api = ApiService.create(ApiService.ApiUpdateVehicleRuntime::class.java)
            ApiCallTask(
                api,
                this,
                UpdateVehicleRuntimePathParameter(vehicleItem.serialNumber),
                null,
                request,
                null,
                null
            ).execute()
            expectedResponses++
            saving = true
        }

        // If no request was sent the counters already match and the overlay stays hidden;
        // otherwise the screen is blocked until the last callback.
        if (!isLastResponse()) {
            view.viewBlockFrame.visibility = View.VISIBLE
            view.progressBar.visibility = View.VISIBLE
        }
    }

    /**
     * Compares server features with the switches, which still hold the user's choice. Each
     * mismatching switch is set back to the server value, and false is returned if any differed.
     */
    private fun checkIfDeviceFeaturesSaved(deviceFeatures: DeviceFeaturesResponse): Boolean {
        var pass = true
        if (deviceFeatures.getSirenEnabled() != view.tswSystemSiren.isChecked) {
            view.tswSystemSiren.isChecked = deviceFeatures.getSirenEnabled()
            pass = false
        }
        if (deviceFeatures.getValetModeEnabled() != view.tswSystemValet.isChecked) {
            view.tswSystemValet.isChecked =
                deviceFeatures.getValetModeEnabled()
            pass = false
        }
        if (deviceFeatures.getShockSensorEnabled() != view.tswSystemShock.isChecked) {
            view.tswSystemShock.isChecked =
                deviceFeatures.getShockSensorEnabled()
            pass = false
        }
        if (deviceFeatures.getDriveLockEnabled() != view.tswSystemDriveLock.isChecked) {
            view.tswSystemDriveLock.isChecked =
                deviceFeatures.getDriveLockEnabled()
            pass = false
        }
        if (deviceFeatures.getTurboTimerStartEnabled() != view.tswSystemTurboTimer.isChecked) {
            view.tswSystemTurboTimer.isChecked =
                deviceFeatures.getTurboTimerStartEnabled()
            pass = false
        }
        if (deviceFeatures.getPassiveArmingEnabled() != view.tswSystemPassiveArming.isChecked) {
            view.tswSystemPassiveArming.isChecked =
                deviceFeatures.getPassiveArmingEnabled()
            pass = false
        }
        return pass
    }

    private fun displayStringError(message: String) {
        // The error dialog is skipped once the fragment is destroyed, because navigation needs an
        // attached fragment.
        if (!isDestroyed) {
            findNavController().navigate(
                VehicleSystemFragmentDirections.openDialog(
                    getString(R.string.display_error_title),
                    message
                )
            )
        }
    }

    /**
     * Restores only the feature switches from the cached features; the sensor and runtime sliders
     * keep their current positions.
     */
    private fun resetUi() {
        if (!vehicleItem.hardwired) {
            view.tswSystemSiren.isChecked = vehicleItem.deviceFeatures.sirenEnabled
            view.tswSystemValet.isChecked = vehicleItem.deviceFeatures.valetModeEnabled
            view.tswSystemShock.isChecked = vehicleItem.deviceFeatures.shockSensorEnabled
            view.tswSystemDriveLock.isChecked = vehicleItem.deviceFeatures.driveLockEnabled
            view.tswSystemTurboTimer.isChecked = vehicleItem.deviceFeatures.turboTimerStartEnabled
            view.tswSystemPassiveArming.isChecked = vehicleItem.deviceFeatures.passiveArmingEnabled
        }
    }

    override fun apiResponse(resp: Response<out Any?>) {
        // Every callback is counted first, including ones with a null body, so isLastResponse
        // below stays accurate.
        receivedResponses++

        if (resp.body() != null) {
            if (resp.body() is DeviceFeaturesResponse) {
                resp.body()?.let { body ->
                    val deviceFeatures = body as DeviceFeaturesResponse
                    // During a save, the first features reply triggers a second fetch. That fetch
                    // raises expectedResponses before the final check, so the save is not finished
                    // yet, and its reply is then verified against the switches.
                    if (saving) {
                        if (checkingSavedSettings) {
                            checkingSavedSettings = false
                            if (!checkIfDeviceFeaturesSaved(deviceFeatures)) {
                                if (!isDestroyed) {
                                    displayStringError(getString(R.string.controller_settings_save_error_message))
                                }
                                saveError = true
                            }
                        } else {
                            getDeviceFeatures()
                            checkingSavedSettings = true
                        }
                    }
                    // Every features reply, not only during a save, updates the view model and
                    // overwrites the switches with the server values.
                    viewModel.updateModelDeviceFeatures(deviceFeatures)
                    if (!isDestroyed) {
                        view.tswSystemSiren.isChecked = deviceFeatures.getSirenEnabled()
                        view.tswSystemValet.isChecked =
                            deviceFeatures.getValetModeEnabled()
                        view.tswSystemShock.isChecked =
                            deviceFeatures.getShockSensorEnabled()
                        view.tswSystemDriveLock.isChecked =
                            deviceFeatures.getDriveLockEnabled()
                        view.tswSystemTurboTimer.isChecked =
                            deviceFeatures.getTurboTimerStartEnabled()
                        view.tswSystemPassiveArming.isChecked =
                            deviceFeatures.getPassiveArmingEnabled()
                    }
                }
            } else if (resp.body() is ControllerConfigurationResponse) {
                val payload = resp.body() as ControllerConfigurationResponse
                // Stored only when the parsed payload has a controller response.
                payload.getParsed()?.vehicleControllerResponse?.let {
                    controllerResponse = it
                }
            } else if (resp.body() is CommandResponse) {
                val body = resp.body() as CommandResponse
                // A reply without DAS data changes nothing; otherwise all eight sensor values are
                // replaced.
                val cmddasparsed = body.getParsed()
                val dasConfig = body.getParsed().x1Das
                if (dasConfig != null) {
                    sensorValues[0] = dasConfig.shock1Level
                    sensorValues[1] = dasConfig.shock2Level
                    sensorValues[2] = dasConfig.windowBreakSensor
                    sensorValues[3] = dasConfig.tiltSensor
                    sensorValues[4] = dasConfig.crashDetectionLevel
                    sensorValues[5] = dasConfig.gSensor.x
                    sensorValues[6] = dasConfig.gSensor.y
                    sensorValues[7] = dasConfig.gSensor.z

                    // Each row is shown only for a nonzero level; the shock slider replaces the
                    // shock switch. Shock level 1 sets progress 6.
                    if (sensorValues[0] > 0) {
                        view.llSystemX1maxShockSensor.visibility = View.VISIBLE
                        view.tswSystemShock.visibility = View.GONE
                        view.sbSystemX1maxShockSensor.progress =
                            MAX_SHOCK_SENSITIVITY - (sensorValues[0] - 1)
                    }
                    if (sensorValues[2] > 0) {
                        view.llSystemWindowBreakSensor.visibility = View.VISIBLE
                        view.sbControllerX1maxWindowSensor.progress =
                            MAX_WINDOW_SENSITIVITY - (sensorValues[2] - 1)
                    }
                    if (sensorValues[3] > 0) {
                        view.llSystemTiltSensor.visibility = View.VISIBLE
                        // A tilt level of 1 sets progress 1; any other positive level sets 0.
                        view.sbControllerX1maxTiltSensor.progress = if (sensorValues[3] == 1) 1 else 0
                    }

                    // Controller features in the same reply overwrite the switches, so later
                    // change checks compare against the cached features.
                    cmddasparsed.controller?.let {
                        with(it) {
                            view.tswSystemSiren.isChecked = sirenEnabled
                            view.tswSystemValet.isChecked = valetModeEnabled
                            view.tswSystemShock.isChecked = shockSensorEnabled
                            view.tswSystemDriveLock.isChecked = driveLockEnabled
                            view.tswSystemTurboTimer.isChecked = turboTimerStartEnabled
                            view.tswSystemPassiveArming.isChecked = passiveArmingEnabled
                        }
                    }
                }
            } else if (resp.body() is OptionTableResponse) {
                val body = resp.body() as OptionTableResponse
                // A missing group or runtime is only logged; it neither sets saveError nor shows a
                // dialog.
                if (body.group2 == null || body.group2.remoteStartRuntime == null) {
                    Timber.log(Log.INFO, "Group 2${resp.body()}")
                    Timber.e("Update Vehicle Runtime Unexpected Response")
                } else {
                    val savedRuntime = body.group2.remoteStartRuntime
                    val currentVal = getCurrentRuntime()
                    // The saved runtime must equal the slider's mapped minutes. A mismatch reports
                    // the server value and marks the save as failed, and a match makes it the new
                    // baseline.
                    if (savedRuntime == null ||  savedRuntime != currentVal) {
                        if (!isDestroyed) {
                            val message = String.format(
                                getString(R.string.failed_to_update_current_runtime),
                                body.group2.remoteStartRuntime.toString()
                            )
                            displayStringError(message)
                        }
                        saveError = true
                    } else {
                        initialRemoteStartRuntime = body.group2.remoteStartRuntime
                    }
                }
            }
        }

        // Runs once all expected callbacks have arrived, whether or not any of them failed.
        if (isLastResponse()) {
            hideProgress()

            if (saving && !saveError) {
                // The view model and cache are written only if controller config arrived or the
                // runtime baseline moved, for example from 15 to a confirmed 25.
                if (controllerResponse != null || initialRemoteStartRuntime != vehicleItem.initialRuntime) {
                    viewModel.updateModelDeviceFeatures(
                        controllerResponse,
                        initialRemoteStartRuntime
                    )
                    app.saveVehiclesCache()
                }
                if (!isDestroyed) {
                    showAlert(
                        R.string.vehicle_settings_saved_alert_message,
                        R.string.vehicle_settings_saved_alert_title
                    )
                    // A save with no error closes the screen after the confirmation alert.
                    findNavController().navigateUp()
                }
            }

            // Cleared after the last response so the next features reply is not treated as a save
            // reply.
            saving = false
        }
    }

    override fun apiFailure(
        api: Any?,
        pathParams: Any?,
        queryParams: Any?,
        body: Any?,
        contentType: String?,
        url: Any?,
        failureCode: String
    ) {
        // Counted like a success so the overlay can still close; the switches revert to the cached
        // features.
        receivedResponses++
        resetUi()
        saving = false
        // This exact credentials message, in any letter case, logs the user out instead of
        // offering a retry.
        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
            app.logOut()
        } else {
            try {
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    // The retry dialog's callback raises expectedResponses and shows the overlay
                    // again, keeping the counters balanced for the repeated request.
                    app.showTryAgain(
                        activity,
                        api,
                        this,
                        pathParams,
                        queryParams,
                        body,
                        contentType,
                        url
                    ) { _, _ ->
                        expectedResponses += 1
                        view.progressBar.visibility = View.VISIBLE
                        view.viewBlockFrame.visibility = View.VISIBLE
                    }.show()
                }
            } catch (ex: NullPointerException) {
                // A NullPointerException while building or showing the dialog is logged and the
                // failure is otherwise dropped.
                Timber.e(ex)
            }
        }

        if (isLastResponse()) {
            hideProgress()
        }
    }

    override fun apiFailureWithDetail(resp: Response<out Any?>?, detail: String?) {
        // Same counting and reset as apiFailure, but the message is shown through the application.
        receivedResponses++
        if (!isDestroyed) {
            resetUi()
        }
        saving = false
        app.apiFailureWithDetail(resp, detail)
        if (isLastResponse()) {
            hideProgress()
        }
    }

    private fun hideProgress() {
        // Skipped after destruction so late callbacks never touch the binding.
        if (!isDestroyed) {
            view.progressBar.visibility = View.GONE
            view.viewBlockFrame.visibility = View.GONE
        }
    }

    private fun determineRuntime(seekBarProgress: Int): Int {
        // Maps positions 0..3 to 3, 15, 25 and 45 minutes; any other position falls back to 3.
        return when (seekBarProgress) {
            0 -> THREE_MINS
            1 -> FIFTEEN_MINS
            2 -> TWENTY_FIVE_MINS
            3 -> FOURTY_FIVE_MINS
            else -> THREE_MINS
        }
    }

    private fun isLastResponse(): Boolean {
        // With two requests sent and one answered this is false; a retry or verification fetch
        // raises expectedResponses and pushes completion back.
        return expectedResponses == receivedResponses
    }
}
