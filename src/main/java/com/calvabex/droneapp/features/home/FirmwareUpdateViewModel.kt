/*
 * Runs a firmware update for the app's selected vehicle and reports progress through LiveData.
 * setApplication stores the application and fetches release notes through a callback-based
 * ApiCallTask. startFirmwareUpdate sends an UPDATE_FIRMWARE command in a coroutine and, if it
 * succeeds, starts a CountDownTimer that re-fetches the vehicle until its FOTA flag clears or time
 * runs out. setApplication must run first, since later steps read app.
 */
package com.calvabex.droneapp.features.home

import android.os.CountDownTimer
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters
import com.calvabex.droneapp.ApiHelpers.SendCommandBody
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.CommandDeviceType
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.SingleMutableLiveData
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.exception.ApiFailure
import com.calvabex.droneapp.exception.ApiFailureWithDetail
import com.calvabex.droneapp.exception.IncorrectCredentialsException
import com.calvabex.droneapp.exception.TimeoutException
import com.calvabex.droneapp.exception.VehiclePausedStateException
import com.calvabex.droneapp.models.FirmwareUpdateCheckResponse
import com.calvabex.droneapp.models.VehicleCommandRequest
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.executeApiCall
import kotlinx.coroutines.launch
import retrofit2.Response

class FirmwareUpdateViewModel : ViewModel(){
    /**
     * Polling window for startTimer: 180000 ms at 5000 ms per tick gives roughly 36 polls before
     * onFinish reports a timeout.
     */
    private val twoMinutesInMilli: Long = 180000
    /**
     * Set only by startTimer after a command succeeds, hence the isInitialized checks before
     * cancelling.
     */
    private lateinit var timer: CountDownTimer

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading

    private val _updateStatus = SingleMutableLiveData<AsyncTaskState<Any>>()
    val updateStatus: LiveData<AsyncTaskState<Any>> = _updateStatus

    private val _releaseNotes = MutableLiveData<List<String>>()
    val releaseNotes: LiveData<List<String>> = _releaseNotes

    private val _error = SingleMutableLiveData<Exception>()
    val error: LiveData<Exception> = _error

    lateinit var app: DroneMobileApplication

    fun setApplication(app: DroneMobileApplication) {
        this.app = app
        // With no vehicle selected, nothing is fetched and isLoading is never set.
        this.app.selectedVehicle?.let { loadFirmwareReleaseNotes(it) }
    }

    private fun loadFirmwareReleaseNotes(selectedVehicle: VehicleResponse) {
        _isLoading.postValue(true)

        val api =ApiService.create(ApiService.ApiCheckFirmwareUpdate::class.java)

        ApiCallTask(
            api,
            object : AsyncTaskCallback {
                override fun apiResponse(response: Response<*>) {
                    _isLoading.postValue(false)

                    if (response.body() is FirmwareUpdateCheckResponse) {
                        val releaseNotes = (response.body() as FirmwareUpdateCheckResponse).releaseNotes
                        // A null releaseNotes still yields a one-element list holding an empty
                        // string; a body of another type posts no notes.
                        _releaseNotes.postValue(listOf(releaseNotes ?: ""))
                    }
                }

                override fun apiFailure(api: Any?, pathParams: Any?, queryParams: Any?, body: Any?, contentType: String?, url: Any?, failureCode: String?,) {
                    _isLoading.postValue(false)

                    // A null failureCode compares as unequal, so it maps to ApiFailure; only this
                    // message, in any letter case, maps to IncorrectCredentialsException.
                    val error = if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
                        IncorrectCredentialsException()
                    } else {
                        ApiFailure()
                    }

                    _error.postValue(error)
                }

                override fun apiFailureWithDetail(resp: Response<*>, detail: String) {
                    _isLoading.postValue(false)
                    _error.postValue(ApiFailureWithDetail(detail))
                }
            },
            selectedVehicle.deviceKey, null, null, null, null,
        ).execute()
    }

    fun startFirmwareUpdate() {
        // A paused vehicle gets an immediate Error state and no command is sent.
        if (app.selectedVehicle.inPausedState()) {
            _updateStatus.value = AsyncTaskState.Error(VehiclePausedStateException())
        } else {
            val selectedVehicle = app.selectedVehicle
            startUpdate(selectedVehicle)
        }
    }

    private fun startUpdate(selectedVehicle: VehicleResponse) {
        viewModelScope.launch {
            _updateStatus.value = AsyncTaskState.Loading()

            val request = VehicleCommandRequest().apply {
                this.deviceType = CommandDeviceType.DRONE.code
                this.command = "UPDATE_FIRMWARE"
                this.deviceKey = selectedVehicle.deviceKey
            }

            val api = ApiService.create(ApiService.ApiSendCommand::class.java)
            val result = executeApiCall(
                api = api,
                requestBody = SendCommandBody(request)
            )

            // Only a successful send starts polling; an Error result ends the flow with that
            // exception.
            if (result is ApiResult.Success) {
                startTimer()
            } else if (result is ApiResult.Error) {
                _updateStatus.value = AsyncTaskState.Error(result.exception)
            }
        }
    }

    // Polls the vehicle every 5 seconds until the update finishes or the timer runs out
    private fun startTimer() {
        // Cancelling the old timer keeps a repeated start from leaving two timers polling and both
        // firing onFinish.
        if (::timer.isInitialized) timer.cancel()
        timer = object : CountDownTimer(twoMinutesInMilli, 5000) {
            override fun onTick(millisUntilFinished: Long) {
                checkIfUpdateFinished()
            }

            override fun onFinish() {
                // Reached only if no poll saw the FOTA flag clear, since completion cancels the
                // timer.
                _updateStatus.value = AsyncTaskState.Error(TimeoutException())
            }
        }.start()
    }

    private fun checkIfUpdateFinished() {
        viewModelScope.launch {
            val api = ApiService.create(ApiService.ApiGetVehicle::class.java)
            val result = executeApiCall(
                api = api,
                pathParams = GetVehiclePathParameters(app.selectedVehicle.id.toInt())
            )

            if (result is ApiResult.Success) {
                val updatedVehicle = (result as ApiResult.Success<VehicleResponse>).data
                // The update is done once the vehicle no longer reports a FOTA in progress
                if (updatedVehicle != null && updatedVehicle.lastKnownState != null && updatedVehicle.lastKnownState!!.ioStatus != null && !updatedVehicle.lastKnownState!!.ioStatus!!.fotaStatus) {
                    // Cancelling first stops further ticks and the timeout before the refreshed
                    // vehicle is stored, cached and Success posted.
                    timer.cancel()
                    app.updateSelectedVehicle(updatedVehicle)
                    app.saveVehiclesCache()
                    _updateStatus.value = AsyncTaskState.Success(true)
                }
            } else if (result is ApiResult.Error) {
                // A failed poll posts Error but leaves the timer running, so later ticks can still
                // post Success or the timeout.
                _updateStatus.value = AsyncTaskState.Error(result.exception)
            }
        }
    }

    override fun onCleared() {
        // Stops ticks from launching requests after the ViewModel is gone; the guard covers the
        // case where no update started.
        if (::timer.isInitialized) timer.cancel()
        super.onCleared()
    }
}
