/*
 * Shows a vehicle's pending ownership transfer and lets the user cancel it through two chained API
 * calls. Each emission of the view model's vehicle list runs initUi. initUi stores the vehicle,
 * its serial number and the pending owner's email in fields that apiResponse reads later. Pressing
 * cancel fetches the user's tokens, and apiResponse then sends a cancel request for each
 * transfer_request token whose device key and email match those fields. The first cancel reply
 * clears the cached pending transfer, shows an alert and navigates up after three seconds, while
 * failures hide the progress bar and either log out or offer a retry.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.calvabex.droneapp.ApiHelpers.DeviceTransferCancelQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetUserTokensQueryParameters
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleTransferPendingFragmentBinding
import com.calvabex.droneapp.models.UserTokenListResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem

import retrofit2.Response

import timber.log.Timber

class VehicleTransferPendingFragment : DroneMobileFragment(), AsyncTaskCallback{

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    private lateinit var view: VehicleTransferPendingFragmentBinding
    private lateinit var app: DroneMobileApplication

    /**
     * Both start empty and are overwritten by initUi; apiResponse compares token parameters
     * against them, ignoring case.
     */
    private var deviceKey: String? = ""
    private var newPendingOwner: String? = ""
    private var vehicle: VehicleResponse? = null
    /**
     * Set by the first successful reply that is not a token list. When several matching tokens
     * each start a cancel call, the cache update, alert and delayed navigation then run only once.
     */
    private var cancelCompleted = false


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        app = requireActivity().application as DroneMobileApplication
        view = VehicleTransferPendingFragmentBinding.inflate(inflater, container, false)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The view model's own selection is preferred, and the labeled return keeps the fallback
        // below from initializing the UI a second time with the application's selected vehicle.
        viewModel.vehicles.observe(viewLifecycleOwner) { vehicles ->

            viewModel.selectedVehicle?.let { vehicleItem ->

                viewModel.getSelectedVehicleResponse(vehicleItem.vehicleId)?.let { vehicleResponse ->
                    initUi(vehicleItem, vehicleResponse)
                    return@observe
                }
            }

            // Fall back to the vehicle currently selected in the application
            val vehicleItem =
                vehicles.lastOrNull { it.vehicleId == app.selectedVehicle.id.toInt() }

            // If several items share the id the last one wins. If none matches, initUi never runs
            // and the cancel button gets no listener.
            vehicleItem?.let { vehicleItem ->
                val vehicleResponse = app.selectedVehicle
                initUi(vehicleItem, vehicleResponse)
            }
        }

        return view.root
    }

    /**
     * The observer can fire repeatedly, so this can run more than once; each call overwrites the
     * fields and replaces the click listener.
     */
    private fun initUi(vehicleItem: VehicleItem, vehicleResponse: VehicleResponse) {

        vehicle = vehicleResponse
        newPendingOwner = vehicleResponse.newPendingOwner
        deviceKey = vehicleItem.serialNumber

        view.tvVehicleTransferSubmitDescription.text = String.format(
            getString(R.string.vehicle_transfer_cancel_description),
            vehicleItem.name
        )

        view.tvVehicleTransferNewOwnerEmail.text = vehicleResponse.newPendingOwner

        view.btnCancelTransfer.setOnClickListener {
            view.progressBar.visibility = View.VISIBLE

            // The cancel needs a transfer token, so the flow starts by listing the logged-in
            // user's tokens; cancelTransfer follows only once apiResponse finds a match.
            val userId= UserInformation.getInstance().userId
            getTransferToken(userId)
        }
    }

    /**
     * Runs the request through ApiCallTask with this fragment as the callback, so the token list
     * arrives in apiResponse.
     */
    private fun getTransferToken(userId: Int) {
        val apiToken = ApiService.create(ApiService.ApiGetUserTokens::class.java)

        val getUserTokensQueryParameters = GetUserTokensQueryParameters(userId)

        apiToken.let { apiService ->
            ApiCallTask(
                apiService,
                this,
                getUserTokensQueryParameters,
                null,
                null,
                null,
                null
            ).execute()
        }
    }

    /**
     * Sends the cancel for one token. Its successful reply is not a UserTokenListResponse, so it
     * is handled by the else branch of apiResponse.
     */
    private fun cancelTransfer(token: String) {

        val apiService = ApiService.create(ApiService.ApiCancelDeviceTransfer::class.java)

        val deviceTransferCancelQueryParameters =
            DeviceTransferCancelQueryParameters(token)

        apiService.let { apiService ->
            ApiCallTask(
                apiService,
                this,
                deviceTransferCancelQueryParameters,
                null,
                null,
                null,
                null
            ).execute()
        }
    }

    override fun apiResponse(response: Response<*>) {
        if (response.isSuccessful) {
            when (response.body()) {
                is UserTokenListResponse -> {

                    val tokensList = response.body() as UserTokenListResponse
                    // Records whether any cancel was sent; with no matching token nothing else
                    // would hide the progress bar.
                    var cancelStarted = false

                    // Cancel every transfer request token matching this device and the pending owner
                    for (userToken in tokensList.results) {

                        val params = userToken.parameters

                        if((userToken.tokenType.equals("transfer_request", true)) &&
                            (params != null)) {

                            val deviceKey = params.deviceKey
                            val email = params.email

                            if(deviceKey != null && (deviceKey.equals(this.deviceKey, true))  &&
                                email != null && (email.equals(newPendingOwner, true))) {

                                val token = userToken.token
                                cancelStarted = true
                                cancelTransfer(token)
                            }
                        }
                    }
                    if (!cancelStarted) {
                        hideProgress()
                    }
                }
                else -> {
                    if (cancelCompleted) {
                        return
                    }
                    cancelCompleted = true
                    hideProgress()

                    // Clears the pending state on the cached vehicle object, saves the cache and
                    // notifies status observers so that other screens see the cancellation.
                    vehicle?.let {
                        it.newPendingOwner = ""
                        it.setPendingTransfer(false)
                        app.saveVehiclesCache()

                        app.vehicleStatusUpdatedObserver.triggerObservers()
                    }

                    showAlert(
                        R.string.vehicle_transfer_canceled_alert_message,
                        R.string.vehicle_transfer_canceled_alert_title
                    )

                    // The 3000 ms delay leaves the alert visible before leaving the screen;
                    // isDestroyed guards against navigating after the fragment is gone.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if(!isDestroyed) {
                            findNavController().navigateUp()
                        }
                    }, 3000L)
                }
            }
        } else {
            // An unsuccessful HTTP reply only hides the progress bar and shows no message.
            hideProgress()
        }
    }

    override fun apiFailure(
        api: Any,
        pathParams: Any,
        queryParams: Any,
        body: Any,
        contentType: String,
        url: Any,
        failureCode: String
    ) {
        hideProgress()
        // This credentials message, matched ignoring case, logs the user out. Any other failure
        // shows a retry dialog whose callback shows the progress bar again.
        if(failureCode.equals("incorrect authentication credentials.", true)) {
            app.logOut()
        } else {
            // A NullPointerException raised while building the dialog is logged instead of
            // propagated.
            try {
                val activity = activity
                if(activity != null && !activity.isFinishing) {
                    app.showTryAgain(
                        activity, api, this, pathParams, queryParams,
                        body, contentType, url) { _, _ ->
                        view.progressBar.visibility = View.VISIBLE
                    }.show()
                }
            } catch (ex: NullPointerException) {
                Timber.e(ex)
            }
        }
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String) {
        hideProgress()
        app.apiFailureWithDetail(resp, detail)
    }

    /**
     * Asynchronous callbacks can arrive after the fragment is destroyed, so the binding is touched
     * only while it is alive.
     */
    private fun hideProgress() {
        if (!isDestroyed) {
            view.progressBar.visibility = View.GONE
        }
    }
}
