/*
 * Turns the application's vehicle records into VehicleItem rows, publishes them through LiveData,
 * and carries out edits on the selected vehicle. Each save goes out as an ApiCallTask whose
 * callback posts an AsyncTaskState to the LiveData the screen observes. On success, the app's copy
 * is updated and the rows are rebuilt. Alert rule work is passed to an AlertRulesHelper that is
 * cached per vehicle id, and its replies are routed to whichever screen started the last save. The
 * custom controls editor keeps mutable pages in controlCommandsTypes, so a layout must be opened
 * through controlsLayout or selectControls before the editing methods act on it. The app observer
 * is registered in init and removed in onCleared.
 */
package com.calvabex.droneapp.settings.vehicles

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calvabex.droneapp.ApiHelpers.UpdateVehicleBody
import com.calvabex.droneapp.ApiHelpers.UpdateVehiclePathParameters
import com.calvabex.droneapp.ApiHelpers.TouchpadRemovePinQuery
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.Constants
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.UploadImageTask
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.exception.AlertFailedException
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.CustomControlsEmptyException
import com.calvabex.droneapp.exception.EmptyFieldException
import com.calvabex.droneapp.exception.IncorrectYearException
import com.calvabex.droneapp.features.controls.v2.ControlIcon
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsDataSource
import com.calvabex.droneapp.features.controls.v2.ControlsPageItem
import com.calvabex.droneapp.models.AlertType
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.models.CustomControlsPage
import com.calvabex.droneapp.models.CustomControlsPageItem
import com.calvabex.droneapp.models.CustomControlsUi
import com.calvabex.droneapp.models.DeviceFeaturesResponse
import com.calvabex.droneapp.models.ImageResponse
import com.calvabex.droneapp.models.TouchpadResponse
import com.calvabex.droneapp.models.TouchpadSetPinBody
import com.calvabex.droneapp.models.TouchpadUpdatePathParameters
import com.calvabex.droneapp.models.VehicleControllerResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.ImageLoadState
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import java.text.SimpleDateFormat
import java.time.LocalTime
import java.util.Date
import java.util.Locale
import java.util.Observable
import java.util.Observer
import retrofit2.Response

/**
 * Shared by the screens of the vehicles graph: the vehicle list and the selected vehicle, its
 * profile, alert rules, keylocker PINs and custom controls layouts.
 */
class VehiclesViewModel(private val app: DroneMobileApplication) : ViewModel(), Observer,
    AlertRulesHelper.AlertResultListener {

    /**
     * Rebuilt from app.vehicles in init, on every observer update and after each successful save.
     * Nothing else writes whole lists into it.
     */
    private val _vehicles = MutableLiveData<List<VehicleItem>>()
    val vehicles: LiveData<List<VehicleItem>> = _vehicles

    /**
     * Starts at the app's selected vehicle, so screens opened by deep link edit that vehicle.
     */
    var selectedVehicleId: Int = app.selectedVehicle?.idAsInt ?: -1

    /**
     * Looked up again on each read, so it returns null when the id is not in the list, for example
     * while the id is still -1.
     */
    val selectedVehicle: VehicleItem?
        get() = getVehicleById(selectedVehicleId)

    /**
     * Falls back to the app's own selected vehicle when no vehicle has selectedVehicleId.
     */
    val selectedVehicleResponse: VehicleResponse
        get() = app.getVehicleById(selectedVehicleId) ?: app.selectedVehicle

    private val _vehicleSaveResult = SingleMutableLiveData<AsyncTaskState<VehicleResponse>>()
    val vehicleSaveResult: LiveData<AsyncTaskState<VehicleResponse>> = _vehicleSaveResult

    private val _vehicleImageSaveResult = MutableLiveData<ImageLoadState<*>>()
    val vehicleImageSaveResult: LiveData<ImageLoadState<*>> = _vehicleImageSaveResult

    /**
     * Set to true instead of saving when the typed serial differs from the vehicle's device key.
     * Calling saveVehicle again with allowDeviceSwap = true passes this check.
     */
    private val _vehicleSwapConfirmation = SingleMutableLiveData<Boolean>()
    val vehicleSwapConfirmation: LiveData<Boolean> = _vehicleSwapConfirmation

    /**
     * Registering here makes update() run whenever the app announces vehicle changes. The first
     * list is set directly, so it is readable as soon as the model exists.
     */
    init {
        app.vehicleStatusUpdatedObserver.addObserver(this)
        _vehicles.value = createVehicleItems()
    }

    /**
     * The app-level observable outlives this model. Removing the observer stops it from calling
     * update() on a cleared model.
     */
    override fun onCleared() {
        super.onCleared()
        app.vehicleStatusUpdatedObserver.deleteObserver(this)
    }

    /**
     * Vehicle updates may be announced off the main thread, so the list is posted.
     */
    override fun update(o: Observable?, arg: Any?) {
        _vehicles.postValue(createVehicleItems())
    }

    /**
     * Uses the published list, or builds a fresh one when nothing is published yet. If two rows
     * share an id, the last one wins.
     */
    fun getVehicleById(vehicleId: Int): VehicleItem? =
        (_vehicles.value ?: createVehicleItems()).lastOrNull { it.vehicleId == vehicleId }

    fun getSelectedVehicleResponse(vehicleId: Int): VehicleResponse = app.getVehicleById(vehicleId)

    /**
     * Only the app-wide selection changes here. This model's selectedVehicleId keeps its value.
     */
    fun setSelectedVehicleResponse(vehicleId: Int) {
        app.selectedVehicleId = vehicleId.toString()
    }

    private fun createVehicleItems(): List<VehicleItem> = app.vehicles.map { createVehicleItem(it) }

    /**
     * The short info joins only the parts that are present, and trim drops the trailing space.
     * Year 2019, make null and model "Civic" give "2019 Civic". Year 2019, make "Honda" and model
     * null give "2019 Honda". Every feature flag defaults to false when the vehicle has no
     * controller state.
     */
    private fun createVehicleItem(vehicle: VehicleResponse): VehicleItem {
        val shortInfo = StringBuilder()
        if (vehicle.vehicleYear != null) shortInfo.append("${vehicle.vehicleYear} ")
        if (vehicle.vehicleMake != null) shortInfo.append("${vehicle.vehicleMake} ")
        if (vehicle.vehicleModel != null) shortInfo.append(vehicle.vehicleModel)
        val planName = vehicle.pricingPlan?.name ?: ""
        val expiration = vehicle.expirationDate
        val dealer = vehicle.dealer
        val touchpad = vehicle.touchpad
        val keylocker = vehicle.keylocker
        val controller = vehicle.lastKnownState?.controller
        // The argument order must match DeviceFeaturesResponse's constructor. A swapped pair would
        // silently move one flag into another.
        val features = DeviceFeaturesResponse(
            controller?.timerStartEnabled ?: false,
            controller?.sirenEnabled ?: false,
            controller?.shockSensorEnabled ?: false,
            controller?.turboTimerStartEnabled ?: false,
            controller?.passiveArmingEnabled ?: false,
            controller?.valetModeEnabled ?: false,
            controller?.driveLockEnabled ?: false
        )
        // These are positional arguments, so a new VehicleItem field means updating this call in
        // the same order. Without a touchpad, PIN lengths default to 4 and valid inputs to the
        // digits 0 through 9. The plan text is the name alone when there is no expiration.
        // Otherwise a missing plan name leaves only the expiration after trim. The dealer address
        // skips null parts, so a dealer with only a state and postal code gets those two joined by
        // ", ". Mileage is truncated to a whole number.
        return VehicleItem(
            vehicle.idAsInt,
            vehicle.vehicleName ?: "",
            shortInfo.toString().trim(),
            vehicle.deviceKey ?: "",
            vehicle.vehicleYear?.toString() ?: "",
            vehicle.vehicleMake ?: "",
            vehicle.vehicleModel ?: "",
            vehicle.vehicleLicensePlate ?: "",
            vehicle.vin ?: "",
            vehicle.lastKnownState?.mileage?.toInt()?.toString() ?: "",
            vehicle.subscriberId ?: -1,
            vehicle.initialRuntime,
            DeviceType.getType(vehicle.deviceKey ?: ""),
            vehicle.productName,
            vehicle.lastKnownState?.controllerModel ?: "",
            vehicle.isX1Max || vehicle.isX2Max,
            app.determinePlanType(vehicle.pricingPlan),
            if (expiration.isEmpty()) planName else "$planName $expiration".trim(),
            vehicle.image ?: "",
            keylocker != null,
            keylocker?.remoteControl ?: false,
            keylocker?.isButtonDisabled ?: false,
            keylocker?.isButtonControllable ?: false,
            touchpad?.masterPin ?: "",
            touchpad?.secondaryPin ?: "",
            touchpad?.secondaryPinEndDate?.let { toDisplayDate(it) },
            touchpad?.isSecondaryPinShared ?: false,
            touchpad?.minPinCodeLength ?: 4,
            touchpad?.maxPinCodeLength ?: 4,
            touchpad?.validPinCodeInputs ?: (0..9).toList(),
            vehicle.isHardwired,
            vehicle.isPendingTransfer ?: false,
            dealer != null,
            dealer?.businessName ?: "",
            listOfNotNull(dealer?.address, dealer?.city, dealer?.state, dealer?.postalCode).joinToString(", "),
            dealer?.phoneNumber ?: "",
            dealer?.website ?: "",
            features,
            vehicle.inPausedState(),
            null,
            vehicle.needsVehicleOnboarding
        )
    }

    /**
     * The cache is saved before the list is rebuilt, and the app observers are triggered last.
     * This model is one of those observers, registered in init.
     */
    private fun refreshVehicles() {
        app.saveVehiclesCache()
        _vehicles.value = createVehicleItems()
        app.vehicleStatusUpdatedObserver.triggerObservers()
    }

    /**
     * Checks the fields, asks before moving the vehicle to another device, then patches the
     * vehicle. The odometer is shown only; the vehicle has no field that stores it.
     */
    fun saveVehicle(
        serialNumber: String, name: String, year: String, make: String, model: String,
        license: String, vin: String, odometer: String, allowDeviceSwap: Boolean = false
    ) {
        // The vehicle is read once, so a change of selection during the request does not redirect
        // the update.
        val vehicle = selectedVehicleResponse
        // The checks run in this order, and the first failure is reported. A year such as "abc"
        // parses as 0 and so fails the range check with IncorrectYearException rather than an
        // empty field error.
        val error = when {
            serialNumber.isEmpty() -> EmptyFieldException("serial")
            name.isEmpty() -> EmptyFieldException("name")
            year.isEmpty() -> EmptyFieldException("year")
            (year.toIntOrNull() ?: 0) !in Constants.MIN_VEHICLE_YEAR..Constants.MAX_VEHICLE_YEAR -> IncorrectYearException()
            else -> null
        }
        // Field errors are posted without any network call.
        if (error != null) {
            _vehicleSaveResult.value = AsyncTaskState.Error(error)
            return
        }
        // The comparison ignores case, so "abc123" against "ABC123" is not a change. A vehicle
        // with a null device key always counts as changed.
        val deviceChanged = !serialNumber.equals(vehicle.deviceKey, true)
        if (deviceChanged && !allowDeviceSwap) {
            _vehicleSwapConfirmation.value = true
            return
        }
        // Make, model, plate and VIN are sent even when empty. The odometer argument is not sent.
        val values = hashMapOf(
            "vehicle_name" to name, "vehicle_year" to year, "vehicle_make" to make,
            "vehicle_model" to model, "vehicle_license_plate" to license, "vin" to vin
        )
        // device_key is included only on a confirmed swap. Otherwise the server's device link is
        // left untouched.
        if (deviceChanged) values["device_key"] = serialNumber
        _vehicleSaveResult.value = AsyncTaskState.Loading()
        updateVehicle(vehicle, values, object : VehicleUpdateCallback() {
            override fun apiResponse(response: Response<*>) {
                // A body that is missing or of another type is reported as ApiFailure.
                val saved = response.body() as? VehicleResponse
                if (saved == null) {
                    _vehicleSaveResult.value = AsyncTaskState.Error(ApiFailure())
                    return
                }
                // The app's copy must be replaced before refreshVehicles, because the rows are
                // rebuilt from app.vehicles.
                app.updateSelectedVehicle(saved)
                refreshVehicles()
                _vehicleSaveResult.value = AsyncTaskState.Saved()
            }

            override fun failed(exception: Exception) {
                _vehicleSaveResult.value = AsyncTaskState.Error(exception)
            }
        })
    }

    /**
     * Uploads the picked image, then stores its id on the vehicle.
     */
    fun saveVehicleImage(uri: String) {
        // Both requests in the chain target this same vehicle object.
        val vehicle = selectedVehicleResponse
        _vehicleImageSaveResult.value = ImageLoadState.Loading()
        // One callback serves two requests. The upload replies with an ImageResponse, which starts
        // the vehicle patch with this same callback. The patch then replies with a
        // VehicleResponse, which ends the chain.
        val callback = object : VehicleUpdateCallback() {
            override fun apiResponse(response: Response<*>) {
                when (val body = response.body()) {
                    is ImageResponse -> updateVehicle(vehicle, hashMapOf("image" to body.image), this)
                    is VehicleResponse -> {
                        // Only the image field of the local record is updated from the patch
                        // reply. The rest of the vehicle is not replaced.
                        vehicle.image = body.image
                        refreshVehicles()
                        _vehicleImageSaveResult.value = ImageLoadState.Success(body.image ?: "")
                    }
                    else -> failed(ApiFailure())
                }
            }

            override fun failed(exception: Exception) {
                _vehicleImageSaveResult.value = ImageLoadState.Error(exception)
            }
        }
        // A false return is treated as a failure at once, since no reply will arrive.
        if (!UploadImageTask(app).uploadImage("vehicle", uri, callback)) {
            callback.failed(ApiFailure())
        }
    }

    /**
     * The request runs asynchronously, and its reply comes to the callback. The vehicle id goes in
     * the path, and the changed fields go in the body.
     */
    private fun updateVehicle(vehicle: VehicleResponse, values: Map<String, String>, callback: AsyncTaskCallback) {
        val api = ApiService.create(ApiService.ApiUpdateVehicle::class.java)
        ApiCallTask(api, callback, UpdateVehiclePathParameters(vehicle.idAsInt), null,
            UpdateVehicleBody(values), null, null).execute()
    }

    /**
     * A callback whose two failure forms both end in failed().
     */
    private abstract class VehicleUpdateCallback : AsyncTaskCallback {
        abstract fun failed(exception: Exception)

        override fun apiFailure(api: Any?, path: Any?, query: Any?, body: Any?, contentType: String?,
                                url: Any?, failureCode: String?) {
            // Failures without detail lose their code and url and arrive as a plain ApiFailure.
            failed(ApiFailure())
        }

        override fun apiFailureWithDetail(response: Response<*>?, detail: String?) {
            failed(ApiFailureWithDetail(detail))
        }
    }

    /**
     * Features read back from the device are kept on the vehicle's controller state.
     */
    fun updateModelDeviceFeatures(features: DeviceFeaturesResponse) {
        // Returns without change when the vehicle has no last known state or controller. Otherwise
        // the controller is updated in place and the rows are rebuilt, so the item's features
        // reflect the device.
        val controller = selectedVehicleResponse.lastKnownState?.controller ?: return
        controller.timerStartEnabled = features.timerStartEnabled
        controller.sirenEnabled = features.sirenEnabled
        controller.valetModeEnabled = features.valetModeEnabled
        controller.shockSensorEnabled = features.shockSensorEnabled
        controller.driveLockEnabled = features.driveLockEnabled
        controller.turboTimerStartEnabled = features.turboTimerStartEnabled
        controller.passiveArmingEnabled = features.passiveArmingEnabled
        _vehicles.value = createVehicleItems()
    }

    /**
     * A null controller keeps the current one, but the runtime is always replaced. Without a last
     * known state, the controller assignment is skipped.
     */
    fun updateModelDeviceFeatures(controllerResponse: VehicleControllerResponse?, runtime: Int) {
        val vehicle = selectedVehicleResponse
        if (controllerResponse != null) vehicle.lastKnownState?.controller = controllerResponse
        vehicle.initialRuntime = runtime
        _vehicles.value = createVehicleItems()
    }

    // ---------------------------------------------------------------- alerts

    private val _alertRules = MutableLiveData<AsyncTaskState<AlertRulesSettings>>()
    /**
     * Receives Loading, the loaded settings, and the results of the simple toggle saves, which
     * share this LiveData.
     */
    val alertRules: LiveData<AsyncTaskState<AlertRulesSettings>> = _alertRules

    /**
     * Filled when the helper reports settings through alertRulesCached.
     */
    private val _alertRulesCached = MutableLiveData<AsyncTaskState<AlertRulesSettings?>>()
    val alertRulesCached: LiveData<AsyncTaskState<AlertRulesSettings?>> = _alertRulesCached

    /**
     * Each of these per-screen results is fed only while its screen's save is the latest one
     * started.
     */
    private val _speedLimitAlertSaveResult = SingleMutableLiveData<AsyncTaskState<AlertRulesSettings>>()
    val speedLimitAlertSaveResult: LiveData<AsyncTaskState<AlertRulesSettings>> = _speedLimitAlertSaveResult

    private val _curfewAlertSaveResult = SingleMutableLiveData<AsyncTaskState<AlertRulesSettings>>()
    val curfewAlertSaveResult: LiveData<AsyncTaskState<AlertRulesSettings>> = _curfewAlertSaveResult

    private val _maintenanceAlertSaveResult = SingleMutableLiveData<AsyncTaskState<AlertRulesSettings>>()
    val maintenanceAlertSaveResult: LiveData<AsyncTaskState<AlertRulesSettings>> = _maintenanceAlertSaveResult

    /**
     * The helper is reused only while it belongs to the vehicle whose id is stored in
     * alertRulesVehicleId.
     */
    private var alertRulesHelper: AlertRulesHelper? = null
    private var alertRulesVehicleId = -1

    /**
     * The screen whose save is running; its result goes there.
     */
    private var alertSaveResult = _alertRules

    /**
     * Builds a new helper when none exists or when the selection has changed. For example, with a
     * helper built for vehicle 5 and vehicle 7 now selected, a helper is built from
     * app.getAlertRules(7).
     */
    private fun alertRulesHelper(): AlertRulesHelper {
        val vehicle = selectedVehicleResponse
        val helper = alertRulesHelper
        if (helper != null && alertRulesVehicleId == vehicle.idAsInt) return helper
        alertRulesVehicleId = vehicle.idAsInt
        return AlertRulesHelper(vehicle, app.getAlertRules(vehicle.idAsInt)).also { alertRulesHelper = it }
    }

    /**
     * The routing is reset to the list, so a failure during loading is shown on the alerts list
     * and not on a screen whose save ran before.
     */
    fun loadAlerts() {
        _alertRules.value = AsyncTaskState.Loading()
        alertSaveResult = _alertRules
        alertRulesHelper().loadAlertRules(selectedVehicleResponse.idAsInt, this)
    }

    /**
     * The next use builds a new helper from the rules the app holds.
     */
    fun clearAlerts() {
        alertRulesHelper = null
        _alertRules.value = AsyncTaskState.Loading()
    }

    /**
     * Simple toggles report on the shared alerts list.
     */
    private fun saveAlert(type: AlertRuleType, enable: Boolean) {
        startAlertSave(_alertRules).saveAlert(type, enable)
    }

    /**
     * The route and the Loading state are set before the helper is fetched and used. This way any
     * reply reaching this listener lands on the screen that asked.
     */
    private fun startAlertSave(result: MutableLiveData<AsyncTaskState<AlertRulesSettings>>): AlertRulesHelper {
        alertSaveResult = result
        result.value = AsyncTaskState.Loading()
        return alertRulesHelper()
    }

    fun saveAlarmAlert(enable: Boolean) = saveAlert(AlertRuleType.ALARM_ALERT, enable)
    fun saveRemoteStart(enable: Boolean) = saveAlert(AlertRuleType.REMOTE_START, enable)
    fun saveTowing(enable: Boolean) = saveAlert(AlertRuleType.TOWING, enable)
    fun saveIdling(enable: Boolean) = saveAlert(AlertRuleType.IDLING, enable)
    fun saveLowBattery(enable: Boolean) = saveAlert(AlertRuleType.LOW_BATTERY, enable)
    fun saveLowBackupBattery(enable: Boolean) = saveAlert(AlertRuleType.LOW_BACKUP_BATTERY, enable)
    fun saveEngineMonitoring(enable: Boolean) = saveAlert(AlertRuleType.ENGINE_MONITORING, enable)
    fun saveUnpairingEvents(enable: Boolean) = saveAlert(AlertRuleType.UNPAIRING_EVENTS, enable)
    fun savePinCodesFailure(enable: Boolean) = saveAlert(AlertRuleType.PIN_CODE_FAILURE, enable)
    fun saveDoorClosureFailure(enable: Boolean) = saveAlert(AlertRuleType.DOOR_CLOSURE_FAILURE, enable)

    fun saveSpeedLimitAlert(speedLimit: Int?) {
        startAlertSave(_speedLimitAlertSaveResult).saveSpeedLimitAlert(speedLimit)
    }

    fun saveCurfewHoursAlert(enable: Boolean, startTime: LocalTime, endTime: LocalTime) {
        startAlertSave(_curfewAlertSaveResult).saveCurfewHoursAlert(enable, startTime, endTime)
    }

    /**
     * Neither an interval nor a date turns the reminder off.
     */
    fun saveMaintenanceAlert(maintenanceDistance: Int?, maintenanceDueDate: Date?, inMiles: Boolean) {
        // The save is started before branching, so both the disable path and the save path report
        // on the maintenance result.
        val helper = startAlertSave(_maintenanceAlertSaveResult)
        if (maintenanceDistance == null && maintenanceDueDate == null) {
            helper.disableMaintenanceAlert()
        } else {
            helper.saveMaintenanceAlert(maintenanceDistance, maintenanceDueDate, inMiles)
        }
    }

    fun resetMaintenanceAlert(reset: Boolean) {
        startAlertSave(_maintenanceAlertSaveResult).resetMaintenanceAlert(reset)
    }

    /**
     * Bypasses startAlertSave, so results come only through the lambdas. On success, the app drops
     * the rule from its own store before the caller's onSuccess runs.
     */
    fun deleteMaintenanceDueDateAlert(onSuccess: (Int) -> Unit, onError: (String?, String?) -> Unit) {
        alertRulesHelper().deleteMaintenanceDueDateAlert({ id ->
            app.deleteAlertRule(id)
            onSuccess(id)
        }, onError)
    }

    fun saveCloudStorageAlert(push: Boolean, email: Boolean) {
        startAlertSave(_alertRules).saveCloudStorageAlert(alertTypes(push, email))
    }

    fun saveDataUsageAlert(push: Boolean, email: Boolean) {
        startAlertSave(_alertRules).saveDataUsageAlert(alertTypes(push, email))
    }

    /**
     * push = true with email = false gives [PUSH]. Both false gives an empty list.
     */
    private fun alertTypes(push: Boolean, email: Boolean): List<AlertType> =
        listOfNotNull(if (push) AlertType.PUSH else null, if (email) AlertType.EMAIL else null)

    override fun alertRulesCached(alertRulesSettings: AlertRulesSettings) {
        _alertRulesCached.value = AsyncTaskState.Success(alertRulesSettings)
    }

    override fun alertRulesLoaded(alertRulesSettings: AlertRulesSettings) {
        _alertRules.value = AsyncTaskState.Success(alertRulesSettings)
    }

    /**
     * A result other than SUCCESS names the failure, e.g. FAILED_SPEED.
     */
    override fun postAlertCreateTaskResult(alertRulesSettings: AlertRulesSettings, alertType: String, result: String) {
        // The comparison ignores case. On success the starting screen gets Saved, and the list
        // always gets the new settings. For a toggle both target _alertRules, so Saved is followed
        // at once by Success.
        if (result.equals("SUCCESS", true)) {
            alertSaveResult.value = AsyncTaskState.Saved()
            _alertRules.value = AsyncTaskState.Success(alertRulesSettings)
        } else {
            // The helper's result text and the alert type travel in the exception for the screen
            // to report.
            alertSaveResult.value = AsyncTaskState.Error(AlertFailedException(result, alertType))
        }
    }

    override fun apiFailure(api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?,
                            url: Any?, failureCode: String) {
        // Like the detailed form below, this goes to whichever screen started the latest load or
        // save.
        alertSaveResult.value = AsyncTaskState.Error(ApiFailure())
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
        alertSaveResult.value = AsyncTaskState.Error(ApiFailureWithDetail(detail))
    }

    // ---------------------------------------------------------------- keylocker

    private val _keylockerPassiveArming = MutableLiveData<AsyncTaskState<Boolean>>()
    /**
     * A read ends in Success with the flag, a write ends in Saved, and either can end in Error.
     */
    val keylockerPassiveArming: LiveData<AsyncTaskState<Boolean>> = _keylockerPassiveArming

    private val _keylockerSaveResult = SingleMutableLiveData<AsyncTaskState<Boolean>>()
    val keylockerSaveResult: LiveData<AsyncTaskState<Boolean>> = _keylockerSaveResult

    /**
     * Passive arming is a feature of the keylocker device, read with keylocker=true.
     */
    fun getKeylockerPassiveArming(deviceKey: String) {
        val api = ApiService.create(ApiService.ApiGetDeviceFeatures::class.java)
        _keylockerPassiveArming.value = AsyncTaskState.Loading()
        // The keylocker flag is passed as true, so the feature request targets the keylocker
        // device.
        ApiCallTask(api, keylockerFeaturesCallback(deviceKey, false), deviceKey, true, null, null, null).execute()
    }

    fun saveKeylockerDeviceFeatures(deviceKey: String, passiveArming: Boolean) {
        val api = ApiService.create(ApiService.ApiSetDeviceFeature::class.java)
        // Only passive arming is set on the body. The other features stay at the no-argument
        // constructor's values.
        val features = DeviceFeaturesResponse()
        features.passiveArmingEnabled = passiveArming
        _keylockerPassiveArming.value = AsyncTaskState.Loading()
        ApiCallTask(api, keylockerFeaturesCallback(deviceKey, true), deviceKey, true, features, null, null).execute()
    }

    /**
     * saving chooses Saved for a write and Success for a read, so the screen can tell them apart.
     */
    private fun keylockerFeaturesCallback(deviceKey: String, saving: Boolean) = object : VehicleUpdateCallback() {
        override fun apiResponse(response: Response<*>) {
            val features = response.body() as? DeviceFeaturesResponse
            if (features == null) {
                failed(ApiFailure())
                return
            }
            // A missing flag counts as not armed.
            val armed = features.passiveArmingEnabled ?: false
            // Rows with this serial are changed in place, and no new list is posted. Nothing
            // happens when no list is published yet.
            _vehicles.value?.filter { it.serialNumber == deviceKey }?.forEach { it.keylockerPassiveArming = armed }
            _keylockerPassiveArming.value = if (saving) AsyncTaskState.Saved() else AsyncTaskState.Success(armed)
        }

        override fun failed(exception: Exception) {
            _keylockerPassiveArming.value = AsyncTaskState.Error(exception)
        }
    }

    /**
     * The guest PIN is the touchpad's secondary PIN; turning it off removes it.
     */
    fun updateGuestPin(vehicle: VehicleItem, enabled: Boolean, pin: String, expirationDate: String, sendPin: Boolean) {
        // Enabling sets the PIN, and disabling removes the secondary PIN. The PIN text is sent as
        // entered.
        if (enabled) {
            val body = TouchpadSetPinBody()
            body.pin = pin
            body.secondaryPin = true
            body.secondaryPinShared = sendPin
            // An empty date sends no end date.
            body.secondaryEndDate = if (expirationDate.isEmpty()) null else toServerDate(expirationDate)
            setPin(vehicle, body)
        } else {
            removePin(vehicle, false)
        }
    }

    /**
     * Disabling removes the master PIN through the same removal request, with masterPin set to
     * true.
     */
    fun updateMasterPin(vehicle: VehicleItem, enabled: Boolean, pin: String) {
        if (enabled) {
            val body = TouchpadSetPinBody()
            body.pin = pin
            body.secondaryPin = false
            setPin(vehicle, body)
        } else {
            removePin(vehicle, true)
        }
    }

    /**
     * The touchpad is addressed by the vehicle's serial number.
     */
    private fun setPin(vehicle: VehicleItem, body: TouchpadSetPinBody) {
        val api = ApiService.create(ApiService.ApiTouchpadSetPin::class.java)
        _keylockerSaveResult.value = AsyncTaskState.Loading()
        ApiCallTask(api, pinCallback(vehicle), TouchpadUpdatePathParameters(vehicle.serialNumber), null,
            body, null, null).execute()
    }

    private fun removePin(vehicle: VehicleItem, masterPin: Boolean) {
        val api = ApiService.create(ApiService.ApiTouchpadRemovePin::class.java)
        // masterPin picks which PIN is removed: true for the master PIN, false for the secondary
        // PIN.
        val query = TouchpadRemovePinQuery()
        query.masterPin = masterPin
        _keylockerSaveResult.value = AsyncTaskState.Loading()
        ApiCallTask(api, pinCallback(vehicle), TouchpadUpdatePathParameters(vehicle.serialNumber), query,
            null, null, null).execute()
    }

    /**
     * A successful reply without a TouchpadResponse body still reports Success but leaves the
     * stored touchpad and the rows unchanged.
     */
    private fun pinCallback(vehicle: VehicleItem) = object : VehicleUpdateCallback() {
        override fun apiResponse(response: Response<*>) {
            if (!response.isSuccessful) {
                failed(ApiFailure())
                return
            }
            (response.body() as? TouchpadResponse)?.let {
                // If the vehicle is no longer in the app, the touchpad is not stored, but the rows
                // are still rebuilt.
                app.getVehicleById(vehicle.vehicleId)?.touchpad = it
                refreshVehicles()
            }
            _keylockerSaveResult.value = AsyncTaskState.Success(true)
        }

        override fun failed(exception: Exception) {
            _keylockerSaveResult.value = AsyncTaskState.Error(exception)
        }
    }

    /**
     * A new formatter is made on each access, so no instance is shared between calls.
     */
    private val serverDateFormat: SimpleDateFormat
        get() = SimpleDateFormat("yyyy-MM-dd", Locale.US)

    /**
     * Parses the text in the device locale's default date style and writes it as year-month-day.
     * Text that does not parse is sent exactly as typed.
     */
    private fun toServerDate(displayDate: String): String = try {
        SimpleDateFormat.getDateInstance().parse(displayDate)?.let { serverDateFormat.format(it) } ?: displayDate
    } catch (e: Exception) {
        displayDate
    }

    /**
     * The reverse of toServerDate. A server value that does not parse is shown unchanged.
     */
    private fun toDisplayDate(serverDate: String): String = try {
        SimpleDateFormat.getDateInstance().format(serverDateFormat.parse(serverDate)!!)
    } catch (e: Exception) {
        serverDate
    }

    // ---------------------------------------------------------------- custom controls

    private val controlsDataSource = ControlsDataSource()

    /**
     * Holds every saved layout, with the vehicle's chosen layout marked.
     */
    private val _controlsList = MutableLiveData<AsyncTaskState<List<CustomControls>>>()
    val controlsLayoutList: LiveData<AsyncTaskState<List<CustomControls>>> = _controlsList

    /**
     * The layout open in the editor as it was loaded or last saved.
     */
    var selectedControlsOriginal: CustomControls? = null

    /**
     * The editor's pages of buttons, changed in place by each edit.
     */
    var controlCommandsTypes: MutableList<MutableList<ControlsPageItem>> = mutableListOf()

    /**
     * The published value is the same list object that the edits change in place.
     */
    val _selectedControls = MutableLiveData<List<List<ControlsPageItem>>>()
    val controls: LiveData<List<List<ControlsPageItem>>> = _selectedControls

    /**
     * Index of the page shown in the editor. addButton places buttons here first and moves it.
     */
    var selectedPage = 0

    /**
     * Set to true after addButton so the editor shows the page that received the button.
     */
    private val _forcePageSelection = SingleMutableLiveData<Boolean>()
    val forcePageSelection: LiveData<Boolean> = _forcePageSelection

    private val _availableControls = MutableLiveData<List<ControlsPageItem>>()
    val availableControls: LiveData<List<ControlsPageItem>> = _availableControls

    /**
     * Icons picked for the AUX buttons on offer.
     */
    private val auxIcons = mutableMapOf<ControlsCommandType, ControlIcon>()

    /**
     * Reading it opens the selected vehicle's layout in the editor.
     */
    val controlsLayout: CustomControls
        get() {
            // Each read replaces the editor's pages with the stored layout, so unsaved edits are
            // lost.
            val controls = controlsDataSource.getSelectedControls(selectedVehicleResponse)
            editControls(controls)
            return controls
        }

    /**
     * The original is kept separate from the editable pages, and saves rebuild from the pages.
     */
    private fun editControls(controls: CustomControls) {
        selectedControlsOriginal = controls
        controlCommandsTypes = customControlsToControlsItems(controls)
        _selectedControls.value = controlCommandsTypes
    }

    /**
     * Empty slots are skipped, which closes gaps. A page with items 1, 2 and 4 set becomes three
     * buttons in that order.
     */
    fun customControlsToControlsItems(customControls: CustomControls): MutableList<MutableList<ControlsPageItem>> =
        customControls.customUi.pages.map { page ->
            listOfNotNull(page.item1, page.item2, page.item3, page.item4, page.item5, page.item6)
                .map { ControlsPageItem(ControlsCommandType.getType(it.control), icon = ControlIcon.getType(it.icon)) }
                .toMutableList()
        }.toMutableList()

    /**
     * The layout chosen for the vehicle is marked selected.
     */
    fun getControlsList() {
        _controlsList.value = AsyncTaskState.Loading()
        controlsDataSource.getControlsList(object : ControlsDataSource.OnControlsListener {
            override fun onSuccess(customControls: List<CustomControls>) {
                // Only the layout whose id matches the vehicle's current choice is marked. With
                // ids 3 and 8 and choice 8, layout 3 is unmarked.
                val selectedId = controlsDataSource.getSelectedControls(selectedVehicleResponse).id
                customControls.forEach { it.isSelected = it.id == selectedId }
                _controlsList.value = AsyncTaskState.Success(customControls)
            }

            override fun onError(exception: Exception) {
                _controlsList.value = AsyncTaskState.Error(exception)
            }
        })
    }

    /**
     * The choice is stored for the vehicle before the editor opens it.
     */
    fun selectControls(customControls: CustomControls) {
        controlsDataSource.saveControls(selectedVehicleResponse.idAsInt, customControls)
        editControls(customControls)
    }

    fun selectedPageChanged(page: Int) {
        selectedPage = page
    }

    fun removeButton(commandType: ControlsCommandType) {
        // The button is taken from every page. A page left empty stays in place until controlsUi
        // drops it on save.
        controlCommandsTypes.forEach { page -> page.removeAll { it.commandType == commandType } }
        _selectedControls.value = controlCommandsTypes
    }

    /**
     * The two buttons swap places; the pages are shown again once the drag ends.
     */
    fun buttonPositionChanged(from: ControlsCommandType, to: ControlsCommandType) {
        // Returns without change if either button is missing. Both may be on the same page, which
        // gives a swap within that page.
        val fromPage = controlCommandsTypes.firstOrNull { page -> page.any { it.commandType == from } } ?: return
        val toPage = controlCommandsTypes.firstOrNull { page -> page.any { it.commandType == to } } ?: return
        val fromIndex = fromPage.indexOfFirst { it.commandType == from }
        val toIndex = toPage.indexOfFirst { it.commandType == to }
        val fromItem = fromPage[fromIndex]
        // Nothing is published here. finishButtonPositionChange shows the result.
        fromPage[fromIndex] = toPage[toIndex]
        toPage[toIndex] = fromItem
    }

    fun finishButtonPositionChange() {
        _selectedControls.value = controlCommandsTypes
    }

    /**
     * Offers every button the vehicle can have that is not in the layout yet; dashcam buttons only
     * on dashcam vehicles.
     */
    fun getAvailableButtons() {
        // Non-dashcam vehicles and a missing selection both count as not dashcam.
        val isXC = selectedVehicle?.isXC() ?: false
        val used = controlCommandsTypes.flatten().map { it.commandType }
        // UNKNOWN and buttons already placed are left out. Types with a chosen icon use it, and
        // all others get the default icon.
        _availableControls.value = ControlsCommandType.values()
            .filter { it != ControlsCommandType.UNKNOWN && it !in used }
            .filter { isXC || (it != ControlsCommandType.XC_CAPTURE && it != ControlsCommandType.XC_PANIC) }
            .map { ControlsPageItem(it, icon = auxIcons[it] ?: ControlIcon.DEFAULT) }
    }

    /**
     * The button goes on the shown page when it has room, else on the first page with room, else
     * on a new page, which is then shown.
     */
    fun addButton(commandType: ControlsCommandType, icon: ControlIcon) {
        val item = ControlsPageItem(commandType, icon = icon)
        // Pages with sizes [6, 3] and selectedPage 0 put the button on page 1. Sizes [6, 6] give
        // -1 and open page 2. A selectedPage out of range falls through to the first page with
        // room.
        val pageIndex = if (controlCommandsTypes.getOrNull(selectedPage)?.let { it.size < PAGE_BUTTONS } == true) {
            selectedPage
        } else {
            controlCommandsTypes.indexOfFirst { it.size < PAGE_BUTTONS }
        }
        if (pageIndex >= 0) {
            controlCommandsTypes[pageIndex].add(item)
            selectedPage = pageIndex
        } else {
            // A new page starts with just this button.
            controlCommandsTypes.add(mutableListOf(item))
            selectedPage = controlCommandsTypes.size - 1
        }
        _selectedControls.value = controlCommandsTypes
        _forcePageSelection.value = true
    }

    fun selectIconForAux(commandType: ControlsCommandType, icon: ControlIcon) {
        // The offer list is rebuilt so the new icon shows at once.
        auxIcons[commandType] = icon
        getAvailableButtons()
    }

    /**
     * Empty pages are dropped. A page with four buttons leaves slots 5 and 6 null, and any buttons
     * past the sixth are not stored.
     */
    private fun controlsUi(layoutName: String) = CustomControlsUi(
        controlCommandsTypes.filter { it.isNotEmpty() }.map { page ->
            val items = page.map { CustomControlsPageItem(it.commandType.value, it.icon.value) }
            CustomControlsPage(items.getOrNull(0), items.getOrNull(1), items.getOrNull(2),
                items.getOrNull(3), items.getOrNull(4), items.getOrNull(5))
        },
        layoutName
    )

    /**
     * Keeps the edited layout for the vehicle; a layout saved in favourites is updated on the
     * server too.
     */
    fun saveSelectedControls(): LiveData<AsyncTaskState<CustomControls>> {
        val result = MutableLiveData<AsyncTaskState<CustomControls>>()
        // When no layout is open, reading controlsLayout opens the vehicle's stored layout, which
        // replaces the pages before the empty check.
        val original = selectedControlsOriginal ?: controlsLayout
        // A layout with no buttons on any page is refused before anything is stored.
        if (controlCommandsTypes.flatten().isEmpty()) {
            result.value = AsyncTaskState.Error(CustomControlsEmptyException())
            return result
        }
        result.value = AsyncTaskState.Loading()
        // The copy keeps the id and the other fields of the original and replaces only the pages,
        // keeping the layout name.
        val controls = original.copy(customUi = controlsUi(original.customUi.layoutName))
        // Stored for the vehicle and kept as the original before the server replies, so a server
        // failure does not undo the local save.
        controlsDataSource.saveControls(selectedVehicleResponse.idAsInt, controls)
        selectedControlsOriginal = controls
        // The server update uses the copy's id and name, and the listener delivers the outcome to
        // result.
        controlsDataSource.updateControlsLayout(controls.id, controls.customUi.layoutName,
            SaveSelectedControlsListener(result))
        return result
    }

    fun saveControlsLayoutToFavorites(layoutName: String): LiveData<AsyncTaskState<CustomControls>> {
        // Each call gets its own LiveData, which the caller observes for this request only.
        val result = MutableLiveData<AsyncTaskState<CustomControls>>()
        if (controlCommandsTypes.flatten().isEmpty()) {
            result.value = AsyncTaskState.Error(CustomControlsEmptyException())
            return result
        }
        result.value = AsyncTaskState.Loading()
        // The layout goes out under the current user's id and the selected vehicle's id. The
        // listener also gets this model.
        controlsDataSource.addToFavorites(controlsUi(layoutName), UserInformation.getInstance().userId,
            selectedVehicleResponse.idAsInt, SaveControlsLayoutToFavoritesListener(result, this))
        return result
    }

    fun updateControlsLayout(controlsLayoutId: Int, layoutName: String): LiveData<AsyncTaskState<CustomControls>> {
        val result = MutableLiveData<AsyncTaskState<CustomControls>>()
        result.value = AsyncTaskState.Loading()
        // Renames a layout by id. Only the name is sent, not the edited pages.
        controlsDataSource.updateControlsLayout(controlsLayoutId, layoutName, UpdateControlsLayoutListener(result))
        return result
    }

    fun deleteControlsLayout(controlsLayoutId: Int): LiveData<AsyncTaskState<*>> {
        val result = MutableLiveData<AsyncTaskState<*>>()
        result.value = AsyncTaskState.Loading()
        // Nothing stored in this model is changed here, so the list is refreshed only if the
        // caller calls getControlsList again.
        controlsDataSource.deleteControlsLayout(controlsLayoutId, DeleteControlsLayoutListener(result))
        return result
    }

    companion object {
        /**
         * Matches the six item slots of a CustomControlsPage.
         */
        private const val PAGE_BUTTONS = 6
    }
}
