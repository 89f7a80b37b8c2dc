/*
 * Shows and edits keylocker settings for the vehicle currently selected in the shared vehicles
 * view model. The master and guest PIN rows open the PIN editor, and there are switches for remote
 * control, button enabled and passive arming. Remote control and button changes go straight to the
 * API through ApiCallTask. Passive arming goes through the view model and comes back on its
 * keylockerPassiveArming LiveData. Every ApiCallTask request calls showProgress first and its
 * callbacks call hideProgress, a failure resets the switch from the last stored vehicle value, and
 * a confirmed success writes the new value into both vehicle and vehicleResponse.
 */
package com.calvabex.droneapp.settings.vehicles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.ApiHelpers.UpdateKeylockerRemoteAccessPathParameters
import com.calvabex.droneapp.ApiHelpers.UpdateOptionTableGroup2KeylockerParametersRequest
import com.calvabex.droneapp.ApiHelpers.UpdateOptionTableKeylockerRemoteAccessRequestBody
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.KeylockerFragmentBinding
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.OptionTableResponse
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.sharing.SharingFragmentDirections
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import retrofit2.Response

class KeylockerFragment : DroneMobileFragment() {
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    private lateinit var app: DroneMobileApplication
    private lateinit var binding: KeylockerFragmentBinding
    /**
     * Assigned only inside the vehicles observer, yet every save and command method reads
     * serialNumber or state from it, so no switch action may run before a selected vehicle has
     * been delivered.
     */
    private lateinit var vehicle: VehicleItem
    /**
     * Server-side copy of the selected vehicle; its keylocker fields are updated together with
     * vehicle after each confirmed save so the two stay in agreement.
     */
    private lateinit var vehicleResponse: VehicleResponse

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept for logOut and apiFailureWithDetail, which the failure handlers call.
        app = activity?.application as DroneMobileApplication
        binding = KeylockerFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // PIN rows are clickable at once, even before any vehicle data has been observed.
        setListeners()
        // Runs on each vehicles emission but acts only when the view model has a selectedVehicle;
        // otherwise the screen keeps its previous state.
        viewModel.vehicles.observe(viewLifecycleOwner) {
            viewModel.selectedVehicle?.let {
                vehicle = it
                // A PIN row only switches to "on" when the PIN string is non-empty; an empty PIN
                // leaves the row text as it is.
                if (vehicle.masterPin.isNotEmpty()) {
                    binding.tvMasterPinState.setText(R.string.on)
                }
                if (vehicle.guestPin.isNotEmpty()) {
                    binding.tvGuestPinState.setText(R.string.on)
                }
                binding.scKeylockerSettingsRemoteControl.isChecked = vehicle.remoteControl
                binding.scKeylockerSettingsButtonEnabled.isChecked =
                    !vehicle.isButtonDisabled
                // Looked up by vehicleId so later saves can write confirmed values into the same
                // response object.
                vehicleResponse =
                    viewModel.getSelectedVehicleResponse(vehicle.vehicleId)
                // When the vehicle carries no passive arming value, the view model is asked to
                // load it, and the result reaches the switch through the keylockerPassiveArming
                // observer below.
                vehicle.keylockerPassiveArming?.let {
                    binding.scKeylockerSettingsPassiveArming.isChecked = it
                } ?: run {
                    viewModel.getKeylockerPassiveArming(vehicle.serialNumber)
                }
                // Within this block the switch values are assigned before the change listeners are
                // attached, so filling in the stored values does not send a save.
                binding.scKeylockerSettingsRemoteControl.setOnCheckedChangeListener { _, isChecked ->
                    saveRemoteControl(isChecked)
                }
                binding.scKeylockerSettingsButtonEnabled.setOnCheckedChangeListener { _, isChecked ->
                    saveButtonState(isChecked)
                }
                binding.scKeylockerSettingsPassiveArming.setOnCheckedChangeListener { _, isChecked ->
                    savePassiveArming(isChecked)
                }
                // Restores the PIN row click listeners, which showProgress may have cleared.
                setListeners()
            }
        }

        // Drives the passive arming switch and progress state from the view model; Loading covers
        // both the fetch and the save made by savePassiveArming.
        viewModel.keylockerPassiveArming.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncTaskState.Success -> {
                    hideProgress()
                    // Quiet update so a loaded value is not sent straight back through
                    // savePassiveArming.
                    setCheckedQuietly(binding.scKeylockerSettingsPassiveArming, it.data, ::savePassiveArming)
                }
                is AsyncTaskState.Saved -> {
                    hideProgress()
                }
                is AsyncTaskState.Error -> {
                    hideProgress()
                    // A failure with detail shows the server message when there is one; a plain
                    // ApiFailure shows the generic text, and any other exception only clears
                    // progress.
                    if (it.exception is ApiFailureWithDetail) {
                        it.message?.let { detail ->
                            findNavController().navigate(
                                SharingFragmentDirections.openDialog(
                                    "",
                                    detail
                                )
                            )
                        }
                    } else if (it.exception is ApiFailure) {
                        findNavController().navigate(
                            SharingFragmentDirections.openDialog(
                                "",
                                getString(R.string.unable_to_complete_request)
                            )
                        )
                    }
                }
                is AsyncTaskState.Loading -> {
                    showProgress()
                }
            }
        }

        return binding.root
    }

    /**
     * Sends the keylocker_status command after a button change is confirmed; the response body is
     * never read, so success only clears the progress state.
     */
    private fun sendCommandToSyncVehiclePayloadAndOptionsTable() {
        val sendCommandRequest = VehicleCommandRequest().apply {
            deviceKey = vehicle.serialNumber
            deviceType = "4"
            command = "keylocker_status"
        }
        val service: ApiService.ApiSendCommand =
            ApiService.create(ApiService.ApiSendCommand::class.java)
        val commandRequestBody = SendCommandBody(sendCommandRequest)
        // Nothing is sent, and progress is never shown, if SendCommandBody produced no body.
        if (commandRequestBody.sendCommandBody != null) {
            showProgress()
            ApiCallTask(service, object : AsyncTaskCallback {
                override fun apiResponse(response: Response<*>?) {
                    hideProgress()
                }

                override fun apiFailure(
                    api: Any?,
                    apiPathParams: Any?,
                    apiQueryParams: Any?,
                    apiRequestBody: Any?,
                    contentType: String?,
                    apiUrlOverride: Any?,
                    failureCode: String
                ) {
                    handleApiFailure(failureCode)
                }

                override fun apiFailureWithDetail(resp: Response<*>?, failure: String?) {
                    handleApiFailureWithDetail(resp, failure)
                }
            }, null, null, commandRequestBody, null, null).execute()
        }
    }

    /**
     * Writes the remote access choice to the option table. The switch has already moved, so
     * failure callbacks put it back to vehicle.remoteControl, the last confirmed value.
     */
    private fun saveRemoteControl(isChecked: Boolean) {
        val keylockerRemoteAccessRequest = UpdateOptionTableKeylockerRemoteAccessRequestBody()
        val params = UpdateOptionTableGroup2KeylockerParametersRequest()
        params.setRemoteAccess(isChecked)
        keylockerRemoteAccessRequest.keylockerRequest = params

        val pathParams = UpdateKeylockerRemoteAccessPathParameters(vehicle.serialNumber)
        val service: ApiService.ApiUpdateKeylockerRemoteAccess =
            ApiService.create(ApiService.ApiUpdateKeylockerRemoteAccess::class.java)

        // The request is sent only if setRemoteAccess left keyAccess or remoteDisarm non-null;
        // otherwise the switch keeps its new position with no call made.
        if (params.keyAccess != null || params.remoteDisarm != null) {
            showProgress()
            ApiCallTask(
                service,
                object : AsyncTaskCallback {
                    override fun apiResponse(response: Response<*>) {
                        hideProgress()
                        handleRemoteControlSavingResponse(response)
                    }

                    override fun apiFailure(
                        api: Any?,
                        apiPathParams: Any?,
                        apiQueryParams: Any?,
                        apiRequestBody: Any?,
                        contentType: String?,
                        apiUrlOverride: Any?,
                        failureCode: String
                    ) {
                        if (!isDestroyed) {
                            // Quiet reset so the rollback does not start another save.
                            setCheckedQuietly(binding.scKeylockerSettingsRemoteControl, vehicle.remoteControl, ::saveRemoteControl)
                        }
                        handleApiFailure(failureCode)
                    }

                    override fun apiFailureWithDetail(resp: Response<*>?, failure: String?) {
                        if (!isDestroyed) {
                            setCheckedQuietly(binding.scKeylockerSettingsRemoteControl, vehicle.remoteControl, ::saveRemoteControl)
                        }
                        handleApiFailureWithDetail(resp, failure)
                    }
                },
                pathParams,
                null,
                keylockerRemoteAccessRequest,
                null,
                null
            ).execute()
        }
    }

    /**
     * Trusts only the echoed option table, not the HTTP status alone. A body that is not an
     * OptionTableResponse, or one that does not match, leaves the stored values unchanged while
     * the switch stays where the user put it.
     */
    private fun handleRemoteControlSavingResponse(response: Response<*>) {
        if (response.isSuccessful) {
            (response.body() as? OptionTableResponse)?.let {
                // The server reports the setting as text. For example, with the switch checked the
                // expected value is "Yes", and only an exact "Yes" in
                // group2.keylockerRemoteControl stores true.
                if (it.group2?.keylockerRemoteControl != null && it.group2.keylockerRemoteControl.equals(
                        if (binding.scKeylockerSettingsRemoteControl.isChecked) "Yes" else "No"
                    )
                ) {
                    vehicleResponse.keylocker.remoteControl =
                        binding.scKeylockerSettingsRemoteControl.isChecked
                    vehicle.remoteControl = binding.scKeylockerSettingsRemoteControl.isChecked
                }
            }
        }
    }

    /**
     * Two paths. If the button is already controllable, the command goes out directly. If not, the
     * option table is first updated to make it controllable, and
     * handleButtonControllableSavingResponse sends the command once that is confirmed.
     */
    private fun saveButtonState(isChecked: Boolean) {
        val keylockerRemoteAccessRequest = UpdateOptionTableKeylockerRemoteAccessRequestBody()
        val params = UpdateOptionTableGroup2KeylockerParametersRequest()
        // The button is toggled by command only once it is controllable
        if (vehicle.isButtonControllable) {
            sendCommandToControlKeylockerButton(isChecked)
        } else {
            // Only this branch fills params, so on the controllable path the option table request
            // below is sent only if the fresh params already pass its null check.
            params.setButtonControllable(true)
        }
        keylockerRemoteAccessRequest.keylockerRequest = params

        val pathParams = UpdateKeylockerRemoteAccessPathParameters(vehicle.serialNumber)
        val service: ApiService.ApiUpdateKeylockerRemoteAccess =
            ApiService.create(ApiService.ApiUpdateKeylockerRemoteAccess::class.java)

        // Same gate as in saveRemoteControl: keyAccess or remoteDisarm must be non-null for the
        // option table call to go out.
        if (params.keyAccess != null || params.remoteDisarm != null) {
            showProgress()
            ApiCallTask(
                service,
                object : AsyncTaskCallback {
                    override fun apiResponse(response: Response<*>) {
                        hideProgress()
                        handleButtonControllableSavingResponse(response)
                    }

                    override fun apiFailure(
                        api: Any?,
                        apiPathParams: Any?,
                        apiQueryParams: Any?,
                        apiRequestBody: Any?,
                        contentType: String?,
                        apiUrlOverride: Any?,
                        failureCode: String
                    ) {
                        if (!isDestroyed) {
                            // Rollback uses the inverse of isButtonDisabled because the switch
                            // shows "enabled".
                            setCheckedQuietly(binding.scKeylockerSettingsButtonEnabled, !vehicle.isButtonDisabled, ::saveButtonState)
                        }
                        handleApiFailure(failureCode)
                    }

                    override fun apiFailureWithDetail(resp: Response<*>?, failure: String?) {
                        if (!isDestroyed) {
                            setCheckedQuietly(binding.scKeylockerSettingsButtonEnabled, !vehicle.isButtonDisabled, ::saveButtonState)
                        }
                        handleApiFailureWithDetail(resp, failure)
                    }
                },
                pathParams,
                null,
                keylockerRemoteAccessRequest,
                null,
                null
            ).execute()
        }
    }

    /**
     * Expects group2.isKeylockerButtonControllable to read exactly "Enabled"; any other value
     * leaves the button uncontrollable and sends no command.
     */
    private fun handleButtonControllableSavingResponse(response: Response<*>) {
        if (response.isSuccessful) {
            (response.body() as? OptionTableResponse)?.let {
                if (it.group2?.isKeylockerButtonControllable != null && it.group2.isKeylockerButtonControllable.equals(
                        "Enabled"
                    )
                ) {
                    vehicleResponse.keylocker.isButtonControllable = true
                    vehicle.isButtonControllable = true
                    // Uses the switch's current state rather than the value first passed to
                    // saveButtonState, in case the switch changed in the meantime.
                    sendCommandToControlKeylockerButton(binding.scKeylockerSettingsButtonEnabled.isChecked)
                }
            }
        }
    }

    /**
     * Defaults to the close-and-disable command and swaps in the enable command only when isEnable
     * is true, so false always both closes the keylocker and disables the button.
     */
    private fun sendCommandToControlKeylockerButton(isEnable: Boolean) {
        val sendCommandRequest = VehicleCommandRequest().apply {
            deviceKey = vehicle.serialNumber
            deviceType = "4"
            command = "close_keylocker_and_disable_button"
        }
        if (isEnable) {
            sendCommandRequest.command = "enable_keylocker_button"
        }
        val service: ApiService.ApiSendCommand =
            ApiService.create(ApiService.ApiSendCommand::class.java)
        val commandRequestBody = SendCommandBody(sendCommandRequest)

        // A null body skips the call, and with it the progress state and the rollback.
        if (commandRequestBody.sendCommandBody != null) {
            showProgress()
            ApiCallTask(service, object : AsyncTaskCallback {
                override fun apiResponse(response: Response<*>) {
                    hideProgress()
                    handleButtonStateSavingResponse(response)
                }

                override fun apiFailure(
                    api: Any?,
                    apiPathParams: Any?,
                    apiQueryParams: Any?,
                    apiRequestBody: Any?,
                    contentType: String?,
                    apiUrlOverride: Any?,
                    failureCode: String
                ) {
                    if (!isDestroyed) {
                        setCheckedQuietly(binding.scKeylockerSettingsButtonEnabled, !vehicle.isButtonDisabled, ::saveButtonState)
                    }
                    handleApiFailure(failureCode)
                }

                override fun apiFailureWithDetail(resp: Response<*>?, failure: String?) {
                    if (!isDestroyed) {
                        setCheckedQuietly(binding.scKeylockerSettingsButtonEnabled, !vehicle.isButtonDisabled, ::saveButtonState)
                    }
                    handleApiFailureWithDetail(resp, failure)
                }
            }, null, null, commandRequestBody, null, null).execute()
        }
    }

    /**
     * Requires both an HTTP success and parsed.commandSuccess. A missing parsed block or a false
     * flag leaves isButtonDisabled unchanged and sends no sync command.
     */
    private fun handleButtonStateSavingResponse(response: Response<*>) {
        if (response.isSuccessful) {
            (response.body() as? CommandResponse)?.let {
                it.parsed?.let { parsed ->
                    if (parsed.commandSuccess) {
                        // Stored as the inverse of the switch: checked means enabled, so
                        // isButtonDisabled becomes false.
                        vehicleResponse.keylocker.isButtonDisabled =
                            !binding.scKeylockerSettingsButtonEnabled.isChecked
                        vehicle.isButtonDisabled =
                            !binding.scKeylockerSettingsButtonEnabled.isChecked
                        // Follow-up status command. Its own showProgress runs after the
                        // hideProgress already called in apiResponse.
                        sendCommandToSyncVehiclePayloadAndOptionsTable()
                    }
                }
            }
        }
    }

    /**
     * Progress and errors for this save arrive through the keylockerPassiveArming observer, not
     * through a callback here.
     */
    private fun savePassiveArming(isChecked: Boolean) {
        viewModel.saveKeylockerDeviceFeatures(
            vehicle.serialNumber,
            isChecked
        )
    }

    fun handleApiFailure(failureCode: String) {
        hideProgress()
        // Case-insensitive match on the failure text. Only this exact message logs the user out;
        // any other code just clears the progress state.
        if (failureCode.equals("incorrect authentication credentials.", true)) {
            app.logOut()
        }
    }

    /**
     * Clears progress and hands the response and message to the application-level handler.
     */
    fun handleApiFailureWithDetail(resp: Response<*>?, failure: String?) {
        hideProgress()
        app.apiFailureWithDetail(resp, failure)
    }

    /**
     * While a request runs, all three switches are disabled and the PIN rows lose their click
     * listeners, so no second request or navigation starts from this screen.
     */
    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        binding.scKeylockerSettingsButtonEnabled.isEnabled = false
        binding.scKeylockerSettingsRemoteControl.isEnabled = false
        binding.scKeylockerSettingsPassiveArming.isEnabled = false
        removeListeners()
    }

    private fun hideProgress() {
        // Skipped when isDestroyed is true, so a late callback does not touch the binding of a
        // view that is gone.
        if (!isDestroyed) {
            binding.progressBar.visibility = View.GONE
            binding.scKeylockerSettingsButtonEnabled.isEnabled = true
            binding.scKeylockerSettingsRemoteControl.isEnabled = true
            binding.scKeylockerSettingsPassiveArming.isEnabled = true
            setListeners()
        }
    }

    /**
     * The boolean passed to openPinEditScreen is false for the master PIN and true for the guest
     * PIN.
     */
    private fun setListeners() {
        binding.flMasterPin.setOnClickListener {
            findNavController().navigate(KeylockerFragmentDirections.openPinEditScreen(false))
        }

        binding.flGuestPin.setOnClickListener {
            findNavController().navigate(KeylockerFragmentDirections.openPinEditScreen(true))
        }
    }

    private fun removeListeners() {
        binding.flMasterPin.setOnClickListener(null)
        binding.flGuestPin.setOnClickListener(null)
    }

    /** Sets a switch without firing its listener, then puts the listener back. */
    private fun setCheckedQuietly(switch: CompoundButton, checked: Boolean, onChange: (Boolean) -> Unit) {
        switch.setOnCheckedChangeListener(null)
        switch.isChecked = checked
        // Attaches a new lambda in place of any earlier listener, so afterwards the switch reports
        // only to onChange.
        switch.setOnCheckedChangeListener { _, isChecked -> onChange(isChecked) }
    }
}
