/*
 * Final step of the vehicle transfer flow: it shows the selected vehicle's name and the new owner
 * email from the navigation arguments, and sends a device transfer request on submit. ApiCallTask
 * runs the request with this fragment as its AsyncTaskCallback, so the outcome arrives in
 * apiResponse, apiFailure or apiFailureWithDetail. The serial number is kept in deviceKey between
 * onCreateView and apiResponse so that the cached vehicle can be flagged as pending transfer
 * before the success screen opens.
 */
package com.calvabex.droneapp.settings.vehicles.vehicle.transfer

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.ApiHelpers.DeviceTransferPathParameters
import com.calvabex.droneapp.ApiHelpers.DeviceTransferRequestBody
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleTransferConfirmationFragmentBinding
import com.calvabex.droneapp.models.DeviceTransferResponse
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import retrofit2.Response
import timber.log.Timber

class VehicleTransferConfirmationFragment : DroneMobileFragment(), AsyncTaskCallback {

    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    private val args: VehicleTransferConfirmationFragmentArgs by navArgs()

    /**
     * Set in onCreateView and read in apiResponse to look up the cached vehicle.
     */
    private var deviceKey: String = ""

    private lateinit var viewBinding: VehicleTransferConfirmationFragmentBinding

    private lateinit var app: DroneMobileApplication

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        app = requireActivity().application as DroneMobileApplication
        viewBinding = VehicleTransferConfirmationFragmentBinding.inflate(inflater, container, false)
        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigate(VehicleTransferConfirmationFragmentDirections.backToVehicleSettings())
        }

        app = activity?.application as DroneMobileApplication

        // With no selected vehicle the labels stay unset and neither Submit nor Cancel gets a
        // listener, so only the toolbar navigation works.
        viewModel.selectedVehicle?.let { vehicle ->
            deviceKey = vehicle.serialNumber
            val vehicleName = vehicle.name
            val subscriberId = vehicle.subscriberId
            val ownerEmail = args.newOwnerEmail

            viewBinding.tvVehicleTransferSubmitDescription.text =
                String.format(getString(R.string.vehicle_transfer_confirmation_email_title), vehicleName)

            viewBinding.tvVehicleTransferNewOwnerEmail.text = ownerEmail

            viewBinding.btnSubmit.setOnClickListener {
                // Shown before the request starts; each of the three callbacks hides it again
                // through hideProgress.
                viewBinding.progressBar.visibility = View.VISIBLE
                submit(deviceKey, subscriberId, ownerEmail)
            }

            viewBinding.btnCancel.setOnClickListener {
                findNavController().navigate(VehicleTransferConfirmationFragmentDirections.backToVehicleSettings())
            }
        }

        return viewBinding.root
    }

    /**
     * Passes this fragment to ApiCallTask as the callback, so nothing is returned here and the
     * result is delivered to the callback methods below.
     */
    private fun submit(
        deviceSerialNumber: String,
        subscriberId: Int,
        ownerEmail: String
    ) {
        // The serial number goes into the path parameters. The subscriberId is sent in the body.
        val api = ApiService.create(ApiService.ApiDeviceTransfer::class.java)
        val body = DeviceTransferRequestBody(
            newOwnerEmail = ownerEmail,
            subscriberId = subscriberId
        )
        val params =
            DeviceTransferPathParameters(deviceIdentifier = deviceSerialNumber)
        ApiCallTask(
            api, this, params, null, body,
            null, null
        ).execute()
    }

    /**
     * Only a successful response whose body is a DeviceTransferResponse updates the cache and
     * navigates; a failed status, an empty body or another body type just hides the progress bar.
     */
    override fun apiResponse(resp: Response<*>) {
        hideProgress()
        if (resp.isSuccessful) {
            if (resp.body() == null) {
                return
            }
            val deviceTransferResponse = if (resp.body() is DeviceTransferResponse)
                resp.body() as DeviceTransferResponse else return

            // Stores the email from the response, not the typed one, as newPendingOwner, then
            // saves the cache and triggers observers. If no cached vehicle matches deviceKey, this
            // block is skipped but navigation still runs.
            app.getVehicleByDeviceKey(deviceKey)?.apply {
                isPendingTransfer = true
                newPendingOwner = deviceTransferResponse.email
                app.saveVehiclesCache()
                app.vehicleStatusUpdatedObserver.triggerObservers()
            }
            // Navigation runs only while isDestroyed is false, so a response that arrives after
            // teardown leaves the back stack alone.
            if (!isDestroyed) {
                findNavController().navigate(VehicleTransferConfirmationFragmentDirections.showTransferSuccess())
            }
        }
    }

    override fun apiFailure(
        api: Any, pathParams: Any, queryParams: Any,
        body: Any, contentType: String, url: Any, err: String
    ) {

        hideProgress()
        val retryHandler: (DialogInterface?, Int) -> Unit = { _, _ ->
            // try again
            if (isAdded) {
                viewBinding.progressBar.visibility = View.VISIBLE
            }
        }
        // The comparison ignores case, so any capitalisation of this text logs the user out
        // instead of offering a retry.
        if (err.equals("incorrect authentication credentials.", true)) {
            // credentials were rejected
            app.logOut()
        } else {
            try {
                // The dialog is built only while an activity is attached and not finishing, and a
                // NullPointerException thrown while building or showing it is logged instead of
                // propagating.
                activity?.let { activity ->
                    if (!activity.isFinishing) {
                        app.showTryAgain(
                            activity, api, this@VehicleTransferConfirmationFragment,
                            pathParams, queryParams, body, contentType, url, retryHandler
                        ).show()
                    }
                }
            } catch (e: NullPointerException) {
                Timber.e(e)
            }

        }
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detailString: String) {
        hideProgress()
        app.apiFailureWithDetail(resp, detailString)
    }

    /**
     * Every API callback calls this, so the view is touched only while isDestroyed is false.
     */
    private fun hideProgress() {
        if (!isDestroyed) {
            viewBinding.progressBar.visibility = View.GONE
        }
    }
}
