/*
 * Backs a dashcam widget by exposing its live-view stream source, camera channel, capability flags
 * and latest snapshot as LiveData. refresh combines the stored widget preferences with what the
 * selected vehicle supports, and can also reload the snapshot. The two switch methods flip the
 * current value, persist it, and in the camera case reload the snapshot. Snapshot loading runs in
 * viewModelScope under one job, which is cancelled before every new request so that only the
 * newest request posts a result.
 */
package com.calvabex.droneapp.features.home.widget

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras

import com.google.gson.Gson
import com.calvabex.droneapp.ApiHelpers.GetMediaQueryParameters
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.home.DashcamSnapshotInfo
import com.calvabex.droneapp.models.ApiListResponse
import com.calvabex.droneapp.models.DeviceMediaResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.models.xc.StreamSource
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.DateTimeUtils
import com.calvabex.droneapp.utils.executeApiCall

import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import timber.log.Timber

/**
 * selectedVehicle is invoked on every capability check and snapshot request, so the results follow
 * whichever vehicle is selected at call time, not the one selected at construction.
 */
class DashcamWidgetViewModel(
    private val selectedVehicle: () -> VehicleResponse?,
    private val appPreferences: AppPreferencesKt
) : ViewModel() {

    companion object {
        /**
         * checkNotNull throws if the creation extras lack APPLICATION_KEY, and the cast fails
         * unless the application is a DroneMobileApplication.
         */
        val Factory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
                val application =
                    checkNotNull(extras[ViewModelProvider.AndroidViewModelFactory.APPLICATION_KEY]) as DroneMobileApplication
                extras.createSavedStateHandle()

                return DashcamWidgetViewModel(
                    selectedVehicle = { application.getSelectedVehicle() },
                    appPreferences = AppPreferencesKtImpl(application, Gson())
                ) as T
            }
        }
    }

    /**
     * Starts as LTE and Front; init's refresh then posts the resolved values, and because
     * postValue is delivered later, observers may briefly see these defaults.
     */
    private val _dashcamLiveViewSource = MutableLiveData<StreamSource>(StreamSource.LTE)
    val dashcamLiveViewSource: LiveData<StreamSource>
        get() = _dashcamLiveViewSource

    private val _dashcamLiveViewCamera = MutableLiveData<CameraChannel>(CameraChannel.Front)
    val dashcamLiveViewCamera: LiveData<CameraChannel>
        get() = _dashcamLiveViewCamera

    /**
     * Has no initial value, so it stays null until the first snapshot result or empty result is
     * posted.
     */
    private val _dashcamLastSnapshotInfo = MutableLiveData<DashcamSnapshotInfo>()
    val dashcamLastSnapshotInfo: LiveData<DashcamSnapshotInfo> = _dashcamLastSnapshotInfo

    private val _isLTEStreamSupported = MutableLiveData<Boolean>()
    val isLTEStreamSupported: LiveData<Boolean>
        get() = _isLTEStreamSupported

    private val _isRearCameraSupported = MutableLiveData<Boolean>()
    val isRearCameraSupported: LiveData<Boolean>
        get() = _isRearCameraSupported

    /**
     * Holds the in-flight snapshot request so that a newer request, or an ineligible vehicle, can
     * cancel it.
     */
    private var snapshotJob: Job? = null

    init {
        refresh(true)
    }

    fun refresh(refreshSnapshot: Boolean) {
        // A stored choice applies only if the vehicle supports it. For example, a stored LTE on a
        // vehicle without the streaming add-on resolves to WIFI, and a stored Rear without a rear
        // camera resolves to Front.
        val selectedLTE = appPreferences.getDashcamWidgetStreamSource() == StreamSource.LTE
        val selectedRear = appPreferences.getDashcamWidgetCameraView() == CameraChannel.Rear

        val dashcamStreamSource =
            if (isDashcamCellularSupported() && selectedLTE) StreamSource.LTE else StreamSource.WIFI
        val dashcamCameraSource =
            if (isRearCameraSupported() && selectedRear) CameraChannel.Rear else CameraChannel.Front

        // postValue lets refresh run off the main thread, unlike the switch methods, which assign
        // value directly.
        _dashcamLiveViewSource.postValue(dashcamStreamSource)
        _dashcamLiveViewCamera.postValue(dashcamCameraSource)
        _isLTEStreamSupported.postValue(isDashcamCellularSupported())
        _isRearCameraSupported.postValue(isRearCameraSupported())
        if (refreshSnapshot) refreshLastSnapshot(dashcamCameraSource)
    }

    private fun refreshLastSnapshot(cameraChannel: CameraChannel) {
        // Cancels before branching, so a pending request cannot overwrite the empty result posted
        // for an ineligible vehicle.
        snapshotJob?.cancel()
        val vehicle = selectedVehicle.invoke()
        // hasStreamingPlanAddOn may return null, and the != true check treats null the same as
        // false.
        if (vehicle == null || vehicle.pricingPlan.hasStreamingPlanAddOn() != true) {
            _dashcamLastSnapshotInfo.postValue(
                DashcamSnapshotInfo(
                    url = null,
                    timestamp = null
                )
            )
        } else {
            snapshotJob = viewModelScope.launch {
                var dashcamThumbnails: DashcamSnapshotInfo? = null
                // Only the 20 items returned for this channel are searched. If none of them has a
                // thumbnail URL, the empty result is posted.
                val apiCallResult = executeApiCall(
                    service = ApiService.create(ApiService.ApiGetDeviceMedia::class.java),
                    deviceKey = vehicle.deviceKey,
                    queryParameters = GetMediaQueryParameters(
                        limit = 20,
                        cameraChannel = cameraChannel
                    )
                )
                when (apiCallResult) {
                    is ApiResult.Error -> Timber.i("Error getting dashcam last snapshot: ${apiCallResult.exception}")
                    is ApiResult.Success -> {
                        val response = apiCallResult.data as ApiListResponse<DeviceMediaResponse>?
                        // First media item that has at least one thumbnail with a non-empty URL
                        val firstWithThumb = response?.results?.firstOrNull {
                            // Items whose thumbnail URLs are all null or empty are skipped, and so
                            // are items with no thumbnails list.
                            it.thumbnails?.any { !it.url.isNullOrEmpty() } == true
                        }
                        if (firstWithThumb != null) {
                            val thumbUrl =
                                firstWithThumb.thumbnails?.firstOrNull { !it.url.isNullOrEmpty() }?.url
                            val timestamp =
                                DateTimeUtils.parseServerDate(firstWithThumb.createDate ?: "")
                            dashcamThumbnails = DashcamSnapshotInfo(
                                url = thumbUrl,
                                timestamp = timestamp
                            )
                        }
                    }
                }
                // The isActive check stops a cancelled job from posting a stale snapshot. Both an
                // error and a miss post DashcamSnapshotInfo(null, null).
                if (isActive) _dashcamLastSnapshotInfo.postValue(dashcamThumbnails ?: DashcamSnapshotInfo(null, null))
            }
        }
    }

    fun switchLiveViewSource() {
        // A null current value falls to else, so the first switch selects LTE.
        val newSource = when (dashcamLiveViewSource.value) {
            StreamSource.LTE -> StreamSource.WIFI
            else -> StreamSource.LTE
        }
        // The toggle does not consult isDashcamCellularSupported. A later refresh reapplies that
        // check to the persisted choice.
        _dashcamLiveViewSource.value = newSource
        appPreferences.setDashcamWidgetStreamSource(newSource)
    }

    fun switchLiveViewCamera() {
        val newCamera = when (dashcamLiveViewCamera.value) {
            CameraChannel.Front -> CameraChannel.Rear
            else -> CameraChannel.Front
        }
        _dashcamLiveViewCamera.value = newCamera
        appPreferences.setDashcamWidgetCameraView(newCamera)
        // Only a camera change reloads the snapshot, because snapshots are requested per camera
        // channel and not per stream source.
        refreshLastSnapshot(newCamera)
    }

    private fun isDashcamCellularSupported(): Boolean {
        return selectedVehicle.invoke()?.pricingPlan?.hasStreamingPlanAddOn() ?: false
    }

    private fun isRearCameraSupported(): Boolean {
        return selectedVehicle.invoke()?.hasRearCamera() ?: false
    }
}
