/*
 * Backs a vehicle controls screen: it turns the selected vehicle's custom layout into pages of
 * buttons, sends the pressed command to the server and keeps a per-vehicle remote-start countdown.
 * setApplication must run before anything else, because nearly every method reads the lateinit app
 * and it registers this object with two java.util.Observable instances. Button presses pass
 * through transfer, pause, outage and maintenance checks, then sendCommand posts the request and
 * its callbacks publish results through LiveData. handleDeviceResponse writes the parsed reply
 * into the cached vehicle, starts or stops timers held in the shared counters map, and notifies
 * observers. The companion version applies the same state update without a ViewModel and reaches
 * any registered instances only through observer notifications.
 */
package com.calvabex.droneapp.features.controls.v2

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.RemoteStartRuntimeObserver
import com.calvabex.droneapp.RemoteStartRuntimeObserverData
import com.calvabex.droneapp.ServerCommunication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.VehicleStatusUpdatedObserver
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.OutageStatusManager
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.IncorrectCredentialsException
import com.calvabex.droneapp.exception.NoInternetException
import com.calvabex.droneapp.exception.RuntimeDelayException
import com.calvabex.droneapp.exception.ServiceMaintenanceException
import com.calvabex.droneapp.exception.ServiceOutageException
import com.calvabex.droneapp.exception.VehiclePausedStateException
import com.calvabex.droneapp.exception.VehicleTransferStateException
import com.calvabex.droneapp.models.CommandParsedResponse
import com.calvabex.droneapp.models.CommandResponse
import com.calvabex.droneapp.models.CustomControlsPageItem
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Utils
import java.util.Observable
import java.util.Observer
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch
import retrofit2.Response
import timber.log.Timber

/**
 * Implements java.util.Observer so the app's vehicle-status and remote-start observables can call
 * update; no member may be used before setApplication has set app.
 */
class ControlsViewModel : ViewModel(), Observer {

    /**
     * Set only by setApplication; reading it earlier, including in onCleared, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var app: DroneMobileApplication

    init {
        Timber.i("Controls view model init")
    }

    /**
     * May be called more than once. Each call rebuilds the screen data and re-registers, and
     * java.util.Observable.addObserver ignores an observer it already holds, so repeat calls do
     * not cause duplicate notifications.
     */
    fun setApplication(droneApp: DroneMobileApplication) {
        // Captured before the assignment below, so stored countdowns are restored only on the
        // first call and are not restarted on later calls.
        val isFirstApp = !this::app.isInitialized
        app = droneApp
        vehicleUpdated()
        app.vehicleStatusUpdatedObserver.addObserver(this)
        app.remoteStartRuntimeObserver.addObserver(this)

        if (isFirstApp) {
            initRuntimeForVehicle(app)
        }
    }

    /**
     * Restarts a local countdown for every cached vehicle that has a stored remote-start record,
     * so a timer started earlier keeps showing after the screen is recreated.
     */
    private fun initRuntimeForVehicle(app: DroneMobileApplication) {
        val vehicles = app.vehicles

        vehicles.forEach {
            // The stored timers are keyed by the integer form of the vehicle id, the same key the
            // counters map uses.
            val vehicleTimer = app.getVehicleRemoteStartRunTimer(it.id.toInt())
            if (vehicleTimer != null) {
                updateTimer(it.id.toInt(), vehicleTimer.runtime)
            }
        }
    }

    /**
     * A runtime below zero means expiry: it removes the stored record and stops the local counter.
     * Exactly zero, which the companion sends after it has already removed the record, only stops
     * the local counter. A positive value restarts the countdown from the stored start time.
     */
    override fun update(o: Observable?, arg: Any?) {
        if (o is VehicleStatusUpdatedObserver) {
            vehicleUpdated()
        } else if (o is RemoteStartRuntimeObserver) {
            if (arg is RemoteStartRuntimeObserverData) {
                // if runtime<0 then timer expired, remove timer
                if (arg.runtime<0) {
                    // The vehicle is looked up first, so an id with no cached vehicle leaves the
                    // stored record alone.
                    val vehicleId = app.getVehicleById(arg.vehicleId)?.id
                    if (vehicleId != null) {
                        app.stopVehicleRemoteStartRunTimer(vehicleId.toInt())
                    }
                }

                if (arg.runtime<=0) {
                    stopTimer(arg.vehicleId)
                }else {
                    updateTimer(arg.vehicleId, arg.runtime)
                }
            }
        }
    }

    override fun onCleared() {
        Timber.i("Controls view model onCleared")
        super.onCleared()
        app.vehicleStatusUpdatedObserver.deleteObserver(this)
        app.remoteStartRuntimeObserver.deleteObserver(this)
    }

    /**
     * Does nothing when no vehicle is selected. Each page lists items 1 to 6 in order and skips
     * the null ones. For example, a page with only item1 and item4 gives a two-button list, and a
     * page with no items is left out entirely.
     */
    private fun vehicleUpdated() {
        val vehicle = app.selectedVehicle
        if (vehicle != null) {
            // Only an explicit true counts; a null onboarding flag publishes false.
            _needsDashCameraOnboarding.value = vehicle.needsVehicleOnboarding == true
            _isDevicePaused.value = vehicle.inPausedState()

            val controlsDataSource = ControlsDataSource()
            val customControls = controlsDataSource.getSelectedControls(vehicle)

            // Only the exact stored string "true" enables either hold flag; a missing or different
            // value means false.
            val remoteStartHold = AppPreferences.getInstance().getPreferenceString(200) == "true"
            val trunkHold = AppPreferences.getInstance().getPreferenceString(201) == "true"

            val pageItemLists =
                mutableListOf<List<ControlsPageItem>>()
            customControls.customUi.pages.forEach { page ->
                val pageItemList = mutableListOf<ControlsPageItem>()

                page.item1?.let {
                    pageItemList.add(createControlsPageItem(it, remoteStartHold, trunkHold))
                }
                page.item2?.let {
                    pageItemList.add(createControlsPageItem(it, remoteStartHold, trunkHold))
                }
                page.item3?.let {
                    pageItemList.add(createControlsPageItem(it, remoteStartHold, trunkHold))
                }
                page.item4?.let {
                    pageItemList.add(createControlsPageItem(it, remoteStartHold, trunkHold))
                }
                page.item5?.let {
                    pageItemList.add(createControlsPageItem(it, remoteStartHold, trunkHold))
                }
                page.item6?.let {
                    pageItemList.add(createControlsPageItem(it, remoteStartHold, trunkHold))
                }

                if (pageItemList.isNotEmpty()) {
                    pageItemLists.add(pageItemList)
                }
            }

            _selectedVehicle.value = ControlsVehicleInfo(
                vehicle.vehicleName,
                vehicle.getImage(),
                pageItemLists
            )

            // When the newly selected vehicle has no running counter, the countdown display is
            // cleared, so a countdown belonging to another vehicle does not stay on screen.
            if (!counters.containsKey(vehicle.id.toInt())) {
                _runTimer.value = -1
            }
        }
    }

    /**
     * The transfer check comes before the pause check, and both fail at once on the calling
     * thread. The outage and maintenance checks need suspend calls, so they run in viewModelScope
     * and cancel with the ViewModel.
     */
    fun buttonPressed(commandType: ControlsCommandType) {
        Timber.d("Button pressed")
        if (app.selectedVehicle?.isPendingTransfer == true) {
            _commandsState.value = CommandTaskState.Failure(commandType, VehicleTransferStateException())
        } else if (app.selectedVehicle?.inPausedState() == true) {
            _commandsState.value = CommandTaskState.Failure(commandType, VehiclePausedStateException())
        } else {
            viewModelScope.launch {
                if (!isServiceInterruption(commandType)) {
                    sendCommand(commandType)
                }
            }
        }
    }

    /**
     * An outage takes precedence over maintenance. A true result means a failure state has already
     * been published and the command must not be sent.
     */
    private suspend fun isServiceInterruption(commandType: ControlsCommandType) : Boolean {
        return when {
            isOutageInProcess() -> {
                _commandsState.value = CommandTaskState.Failure(commandType, ServiceOutageException())
                true
            }
            isMaintenanceInProcess() -> {
                _commandsState.value = CommandTaskState.Failure(commandType, ServiceMaintenanceException())
                true
            }
            else -> false
        }
    }

    /**
     * firstOrNull suspends until the flow emits its first value; a flow that completes without
     * emitting counts as no outages.
     */
    suspend fun isOutageInProcess(): Boolean {
        val outages = app.outageStatusManager.outages.firstOrNull() ?: emptyList()
        return OutageStatusManager.isOutageInProgressForVehicle(app.selectedVehicle, outages)
    }

    suspend fun isMaintenanceInProcess(): Boolean {
        val maintenance = app.outageStatusManager.activeMaintenance.firstOrNull() ?: emptyList()
        return OutageStatusManager.isMaintenanceInProgressForVehicle(app.selectedVehicle, maintenance)
    }

    /**
     * Only REMOTE_START and TRUNK receive a hold flag, and every other type receives an icon. A
     * control string that getType cannot map becomes UNKNOWN with its icon.
     */
    private fun createControlsPageItem(item: CustomControlsPageItem, remoteStartHold: Boolean, trunkHold: Boolean): ControlsPageItem {
        val commandType = ControlsCommandType.getType(item.control)

        return when(commandType) {
            ControlsCommandType.REMOTE_START -> ControlsPageItem(commandType, remoteStartHold)
            ControlsCommandType.TRUNK -> ControlsPageItem(commandType, trunkHold)
            else -> ControlsPageItem(
                commandType ?: ControlsCommandType.UNKNOWN, icon = ControlIcon.getType(item.icon))
        }
    }

    /**
     * A null selected vehicle makes this a no-op, with no loading or failure state published.
     */
    private fun sendCommand(commandType: ControlsCommandType) {
        val selectedVehicle = app.selectedVehicle
        if (selectedVehicle != null) {
            if (commandType == ControlsCommandType.REMOTE_START) {
                // A positive value means the last start was too recent. For example, an XAny
                // device with 5 returned by getTimeAfterLastStart gives 15 − 5 = 10, and the
                // failure carries 10 and the XAny flag.
                val time = getStartTimeout(selectedVehicle)
                if (time > 0) {
                    val isXanyDevice = DeviceType.getType(selectedVehicle.deviceKey) == DeviceType.XAny
                    _commandsState.value = CommandTaskState.Failure(commandType, RuntimeDelayException(isXanyDevice, time))
                    return
                }
            }

            // Loading is set to true here, and each of the three callback paths below sets it back
            // to false for the same command type.
            _commandLoading.value = CommandTaskState.Loading(commandType, true)

            // An unknown engine state counts as off, so remote start then sends its start variant.
            val engineOn = selectedVehicle.lastKnownState?.controller?.engineOn ?: false
            val panicOn = selectedVehicle.isPanicOn

            val commandRequest = VehicleCommandRequest()
            commandRequest.deviceKey = selectedVehicle.deviceKey
            commandRequest.deviceType = CommandDeviceType.CONTROLLER.code
            // isPanicOn is force-unwrapped, so it must be set on any vehicle that reaches this
            // point.
            commandRequest.command = getServerCommand(commandType, engineOn, panicOn!!)

            val sendBody = SendCommandBody(commandRequest)

            val sendCommandApi = ApiService.create(
                ApiService.ApiSendCommand::class.java
            )
            val apiCallTask = ApiCallTask(
                sendCommandApi,
                object : AsyncTaskCallback {
                    override fun apiResponse(response: Response<*>) {
                        // The body is cast directly to CommandResponse. A missing parsed section
                        // and a reported commandSuccess of false both end in a generic failure.
                        val commandResponse = response.body() as CommandResponse
                        val parsedResponse = commandResponse.parsed

                        if (parsedResponse != null) {
                            if (parsedResponse.commandSuccess) {
                                val deviceKey = commandResponse.deviceKey
                                // State is applied before Success is published, so observers
                                // reacting to Success already see the updated vehicle.
                                handleDeviceResponse(commandRequest, deviceKey, parsedResponse)
                                _commandsState.value = CommandTaskState.Success(commandType)
                            } else {
                                _commandsState.value = CommandTaskState.Failure(commandType, Exception("Command not successful"))
                            }
                        } else {
                            _commandsState.value = CommandTaskState.Failure(commandType, Exception("Command response is empty"))
                            Timber.e(Exception("Command parsed response is null"))
                        }

                        _commandLoading.value = CommandTaskState.Loading(commandType, false)
                    }

                    override fun apiFailure(
                        api: Any?,
                        pathParams: Any?,
                        queryParams: Any?,
                        requestBody: Any?,
                        contentType: String?,
                        url: Any?,
                        failureCode: String?
                    ) {
                        // Matching ignores case; a null failureCode matches neither string and
                        // falls through to ApiFailure.
                        if (failureCode.equals("incorrect authentication credentials.", true)) {
                            _commandsState.value = CommandTaskState.Failure(commandType, IncorrectCredentialsException())
                        } else if (failureCode.equals("FAILED_NO_INTERNET", true)) {
                            _commandsState.value = CommandTaskState.Failure(commandType, NoInternetException())
                        } else {
                            _commandsState.value = CommandTaskState.Failure(commandType, ApiFailure())
                        }

                        _commandLoading.value = CommandTaskState.Loading(commandType, false)
                    }

                    // Passes the server's detail text through to the UI inside
                    // ApiFailureWithDetail.
                    override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
                        _commandsState.value = CommandTaskState.Failure(commandType, ApiFailureWithDetail(detail))
                        _commandLoading.value = CommandTaskState.Loading(commandType, false)
                    }
                },
                null,
                null,
                sendBody,
                null,
                null
            )
            apiCallTask.execute()
        }
    }

    /**
     * Holds at most one CountDownTimer per vehicle id; startTimer cancels any existing one before
     * replacing it.
     */
    private val counters = mutableMapOf<Int, CountDownTimer>()

    /**
     * initRuntime is in seconds and the stored startTime is in epoch milliseconds. For example,
     * 900 s with a start 120000 ms ago gives 900000 − 120000 = 780000 ms left, shown as 780 and
     * counting down.
     */
    private fun updateTimer(vehicleId: Int, initRuntime: Int) {
        val vehicleTimer = app.getVehicleRemoteStartRunTimer(vehicleId)
        if (vehicleTimer != null) {
            val runtime = initRuntime * 1000
            val runlen = System.currentTimeMillis()-vehicleTimer.startTime
            // If more time has passed than the runtime, millis is negative and
            // CountDownTimer.start goes straight to onFinish.
            val millis = runtime - runlen
            // create new counter
            stopTimer(vehicleId)
            startTimer(vehicleId, millis)
        } else {
            Timber.w("Remote start runtime not found for vehicle $vehicleId")
        }
    }

    /**
     * Ticks every 1000 ms. Each tick publishes whole seconds by integer division, so 4999 ms shows
     * as 4, and it publishes only while this vehicle is the selected one; other vehicles' counters
     * keep running unseen.
     */
    private fun startTimer(vehicleId: Int, initRuntime: Long) {
        counters.remove(vehicleId)?.cancel()

        val vehicleTimerCounter = object : CountDownTimer(initRuntime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val vehicle = app.selectedVehicle
                if (vehicle != null) {
                    if (vehicle.id.toInt() == vehicleId) {
                        val res = millisUntilFinished.toInt() / 1000
                        _runTimer.value = res
                    }
                }
            }

            // On expiry the cached vehicle is marked engine-off, but the stored record in app is
            // not touched here.
            override fun onFinish() {
                stopTimer(vehicleId)
                app.getVehicleById(vehicleId)?.apply {
                    lastKnownState?.controller?.engineOn = false
                }
            }
        }
        // Stored before start() so that an immediate onFinish, caused by a non-positive duration,
        // finds and removes this same counter.
        counters[vehicleId] = vehicleTimerCounter
        vehicleTimerCounter.start()
    }

    /**
     * Safe to call when no counter exists. The display is reset to -1 only when this vehicle is
     * selected, so stopping another vehicle's timer leaves the visible countdown as it is.
     */
    private fun stopTimer(vehicleId: Int) {
        counters.remove(vehicleId)?.cancel()

        val vehicle = app.selectedVehicle
        if (vehicle != null) {
            if (vehicle.id.toInt() == vehicleId) {
                _runTimer.value = -1
            }
        }
    }

    /**
     * REMOTE_START and PANIC choose their variant from the current engine or panic state, and
     * every code passes through determineCommandAlias. Unhandled types, including UNKNOWN, produce
     * an empty command string.
     */
    private fun getServerCommand(
        commandType: ControlsCommandType,
        engineOn: Boolean = false,
        panicOn: Boolean = false
    ) : String {
        return when(commandType) {
            ControlsCommandType.REMOTE_START -> if (engineOn) ServerCommunication.determineCommandAlias("A03,0") else ServerCommunication.determineCommandAlias("A03,1")
            ControlsCommandType.TRUNK -> ServerCommunication.determineCommandAlias("A04")
            ControlsCommandType.LOCK -> ServerCommunication.determineCommandAlias("A01,1")
            ControlsCommandType.UNLOCK -> ServerCommunication.determineCommandAlias("A01,0")
            ControlsCommandType.PANIC -> if (panicOn) ServerCommunication.determineCommandAlias("A02,0") else ServerCommunication.determineCommandAlias("A02,1")
            ControlsCommandType.AUX1 -> ServerCommunication.determineCommandAlias("A05")
            ControlsCommandType.AUX2 -> ServerCommunication.determineCommandAlias("A06")
            else -> ""
        }
    }

    /**
     * Delay - only for Remote Start
     */
    private fun getStartTimeout(selectedVehicle: VehicleResponse): Int {
        // Base lockout is 60, or 15 for XAny devices, minus the time since the last recorded
        // start; zero or less allows a new start.
        var runtime = 60
        val deviceType = DeviceType.getType(selectedVehicle.deviceKey)
        if (deviceType == DeviceType.XAny) {
            runtime = 15
        }

        return runtime - Utils.getTimeAfterLastStart(selectedVehicle.deviceKey)
    }

    /**
     * Copies each non-null field of the reply onto the cached vehicle and keeps previous values
     * for nulls. If lastKnownState is null, all state writes are skipped silently. The controller
     * is replaced first, so the engineOn and armed writes below land on the new controller object.
     */
    fun handleDeviceResponse(command: VehicleCommandRequest, deviceKey: String, parsed: CommandParsedResponse) {
        val respVehicle = app.getVehicleByDeviceKey(deviceKey)

        if (respVehicle != null) {
            parsed.controller?.let {
                respVehicle.lastKnownState?.controller = it
            }
            parsed.backupBatteryVoltage?.let {
                respVehicle.lastKnownState?.backupBatteryVoltage = it
            }
            parsed.speed?.let {
                respVehicle.lastKnownState?.speed = it
            }
            parsed.mileage?.let {
                respVehicle.lastKnownState?.mileage = it
            }
            parsed.latitude?.let {
                respVehicle.lastKnownState?.latitude = it
            }
            parsed.longitude?.let {
                respVehicle.lastKnownState?.longitude = it
            }
            parsed.ignitionOn?.let {
                respVehicle.lastKnownState?.ignitionOn = it
            }
            parsed.isPanicOn?.let {
                respVehicle.isPanicOn = it
            }

            // The match is against the string produced by getServerCommand, so a branch runs only
            // when that alias equals one of these names.
            when (command.command) {
                "REMOTE_START" -> {
                    respVehicle.lastKnownState?.controller?.engineOn = true
                    Utils.setLastStartTime(deviceKey)
                    // A missing initialRuntime defaults to 900. Values under 100 are treated as
                    // minutes: 15 becomes 900 seconds, while 100 stays 100 seconds.
                    val initRuntime = respVehicle.initialRuntime ?: 900

                    var runtime = initRuntime
                    if (initRuntime<100) {
                        runtime *= 60
                    }

                    // Starts the local counter and records seconds plus start time in app, the
                    // record that updateTimer and initRuntimeForVehicle later read.
                    startTimer(respVehicle.id.toInt(), runtime*1000L)
                    app.startVehicleRemoteStartRunTimer(respVehicle.id.toInt(), runtime, System.currentTimeMillis())
                }
                "ARM" -> respVehicle.lastKnownState?.controller?.armed = true
                "REMOTE_STOP" -> {
                    respVehicle.lastKnownState?.controller?.engineOn = false
                    stopTimer(respVehicle.id.toInt())
                    app.stopVehicleRemoteStartRunTimer(respVehicle.id.toInt())
                }
                "DISARM" -> respVehicle.lastKnownState?.controller?.armed = false
            }
            // The cache is saved before notifying. The notification calls update on every
            // registered observer, this one included, which rebuilds the screen data through
            // vehicleUpdated.
            app.saveVehiclesCache()
            app.vehicleStatusUpdatedObserver.triggerObservers()
        }
    }


    private val _selectedVehicle = MutableLiveData<ControlsVehicleInfo>()
    val selectedVehicle: LiveData<ControlsVehicleInfo>
        get() = _selectedVehicle

    /**
     * Carries the Success or Failure outcome of each command attempt, tagged with its command
     * type.
     */
    private val _commandsState = SingleMutableLiveData<CommandTaskState>()
    val commandsState: LiveData<CommandTaskState>
        get() = _commandsState

    /**
     * Holds whole seconds left for the selected vehicle, or -1 when it has no active countdown.
     */
    private val _runTimer = MutableLiveData<Int>()
    val runTimer: LiveData<Int>
        get() = _runTimer

    /**
     * Tracks the in-flight flag per command type, set true before a request and false after any
     * callback.
     */
    private val _commandLoading = MutableLiveData<CommandTaskState.Loading>()
    val commandLoading: LiveData<CommandTaskState.Loading>
        get() = _commandLoading

    private val _isDevicePaused = SingleMutableLiveData<Boolean>()
    val isDevicePaused: LiveData<Boolean>
        get() = _isDevicePaused

    private val _showControlsLayoutEditor = SingleMutableLiveData<Boolean>()
    val showControlsLayoutEditor: LiveData<Boolean>
        get() = _showControlsLayoutEditor

    private val _needsDashCameraOnboarding = SingleMutableLiveData<Boolean>()
    /**
     * Publicly named for vehicle onboarding; its value is set from the vehicle's
     * needsVehicleOnboarding flag in vehicleUpdated.
     */
    val needsVehicleOnboarding: LiveData<Boolean>
        get() = _needsDashCameraOnboarding

    /**
     * Only emits the event; opening the editor is left to whoever observes
     * showControlsLayoutEditor.
     */
    fun showControlsLayoutEditor() {
        _showControlsLayoutEditor.value = true
    }

    companion object {
        /**
         * Applies the same reply to cached state without a ViewModel, so it has no counters to
         * touch. Countdowns start or stop in registered ViewModels through
         * remoteStartRuntimeObserver. Notifications go through Utils.runOnUiThread because
         * observers set LiveData values, which must be done on the main thread.
         */
        fun handleDeviceResponse(
            app: DroneMobileApplication,
            command: VehicleCommandRequest,
            deviceKey: String,
            parsed: CommandParsedResponse
        ) {
            val respVehicle = app.getVehicleByDeviceKey(deviceKey)

            if (respVehicle != null) {
                parsed.controller?.let {
                    respVehicle.lastKnownState?.controller = it
                }
                parsed.backupBatteryVoltage?.let {
                    respVehicle.lastKnownState?.backupBatteryVoltage = it
                }
                parsed.speed?.let {
                    respVehicle.lastKnownState?.speed = it
                }
                parsed.mileage?.let {
                    respVehicle.lastKnownState?.mileage = it
                }
                parsed.latitude?.let {
                    respVehicle.lastKnownState?.latitude = it
                }
                parsed.longitude?.let {
                    respVehicle.lastKnownState?.longitude = it
                }
                parsed.ignitionOn?.let {
                    respVehicle.lastKnownState?.ignitionOn = it
                }
                parsed.isPanicOn?.let {
                    respVehicle.isPanicOn = it
                }

                when (command.command) {
                    "REMOTE_START" -> {
                        respVehicle.lastKnownState?.controller?.engineOn = true
                        Utils.setLastStartTime(deviceKey)
                        val initRuntime = respVehicle.initialRuntime ?: 900

                        var runtime = initRuntime
                        if (initRuntime<100) {
                            runtime *= 60
                        }

                        // The stored record must exist before the notification, because update
                        // then calls updateTimer, which logs a warning and shows no countdown when
                        // the record is missing.
                        app.startVehicleRemoteStartRunTimer(respVehicle.id.toInt(), runtime, System.currentTimeMillis())
                        Utils.runOnUiThread {
                            app.remoteStartRuntimeObserver.triggerObservers(
                                RemoteStartRuntimeObserverData(
                                    respVehicle.id.toInt(),
                                    runtime
                                )
                            )
                        }
                    }
                    "ARM" -> respVehicle.lastKnownState?.controller?.armed = true
                    "REMOTE_STOP" -> {
                        respVehicle.lastKnownState?.controller?.engineOn = false
                        app.stopVehicleRemoteStartRunTimer(respVehicle.id.toInt())
                        Utils.runOnUiThread {
                            // Runtime 0 tells observers to stop only their local counter, since
                            // the stored record was already removed just above.
                            app.remoteStartRuntimeObserver.triggerObservers(
                                RemoteStartRuntimeObserverData(respVehicle.id.toInt(), 0)
                            )
                        }
                    }
                    "DISARM" -> respVehicle.lastKnownState?.controller?.armed = false
                }
                // The cache is saved on the calling thread, and only the status notification is
                // moved to the UI thread.
                app.saveVehiclesCache()
                Utils.runOnUiThread {
                    app.vehicleStatusUpdatedObserver.triggerObservers()
                }
            }
        }

    }
}
