/*
 * Drives the add-vehicle screen, where a serial number (typed or returned by the barcode scanner)
 * is checked against the backend before it is registered to the user's subscriber account. Every
 * network call goes through ApiCallTask with this fragment as callback, and apiResponse routes
 * each reply by the type of its body, so the flow is a chain of callbacks rather than sequential
 * code. A device lookup leads either to pending vehicle data or to an error dialog. Adding first
 * creates a subscriber if none exists, then adds the vehicle, reloads the full vehicle list page
 * by page, and looks the device up again to finish. The fragment keeps recentlyAddedVehicle,
 * fetchedVehicles and nextGetVehiclesOffset across these callbacks.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.AddVehicleBody
import com.calvabex.droneapp.ApiHelpers.CreateSubscriberBody
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataPathParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePendingDataQueryParameters
import com.calvabex.droneapp.ApiHelpers.QueryParameters
import com.calvabex.droneapp.ApiHelpers.QueryParametersImpl
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.PushNotificationHandler
import com.calvabex.droneapp.R
import com.calvabex.droneapp.User
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.ValidateVehicle
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.AddVehicleFragmentBinding
import com.calvabex.droneapp.features.onboarding.OnboardingActivity
import com.calvabex.droneapp.models.DeviceListResponse
import com.calvabex.droneapp.models.DeviceResponse
import com.calvabex.droneapp.models.SubscriberCreateRequest
import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.models.VehicleAddRequest
import com.calvabex.droneapp.models.VehicleListResponse
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.utils.Utils
import retrofit2.Response
import timber.log.Timber

class AddVehicleFragment : DroneMobileFragment(), AsyncTaskCallback {

    /**
     * View binding, inflated in onCreateView; callbacks that can arrive late check isDestroyed
     * before touching it.
     */
    private lateinit var view: AddVehicleFragmentBinding
    private lateinit var app: DroneMobileApplication
    /**
     * Set from the add-vehicle reply and used by onVehicleAdded to decide whether to open
     * onboarding for the new vehicle.
     */
    private var recentlyAddedVehicle: VehicleResponse? = null
    /**
     * Collects the filtered vehicles from each page of the list call until the last page arrives.
     */
    private val fetchedVehicles = ArrayList<VehicleResponse>()
    /**
     * Offset of the next page to request; the first page is fetched at offset 0 with a limit of
     * 100, so the next one starts at 100.
     */
    private var nextGetVehiclesOffset = 100

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        app = activity?.application as DroneMobileApplication
        // Held true while this view exists and reset in onDestroyView, so the push handler can
        // tell a vehicle is being added from inside the app.
        PushNotificationHandler.addVehicleFromApp = true
        view = AddVehicleFragmentBinding.inflate(inflater, container, false)

        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        initMenu(view.toolbar)

        view.tvViewPrivacyPolicy.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/legal/privacy-policy"))
            startActivity(intent)
        }

        view.tvWhereIsMySerialNumber.setOnClickListener {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/hc/en-us/articles/360021530291-Where-is-My-Serial-Number-"))
            startActivity(intent)
        }

        view.btnAdd.setOnClickListener {
            checkVehicleInformation()
        }

        view.ivBarcodeScan.setOnClickListener {
            findNavController().navigate(AddVehicleFragmentDirections.openBarcodeScanner())
        }

        // The barcode scanner hands the serial back through this entry's saved state; the value is
        // removed once used so it is not applied again when the observer is re-attached.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(BarcodeScannerFragment.SERIAL_NUMBER)?.observe(viewLifecycleOwner) { serialNumber ->
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                view.etSerialNumber.setText(serialNumber)
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(BarcodeScannerFragment.SERIAL_NUMBER)
                checkDeviceReady()
            }
        }

        return view.root
    }

    override fun onResume() {
        super.onResume()
        // Installed only while resumed and removed in onPause; leaving the serial field runs the
        // device check, but only while no vehicle name has been entered yet.
        view.etSerialNumber.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if(view.etSerialNumber == v) {
                if(!hasFocus && view.etVehicleName.text.isNullOrBlank()) {
                    checkDeviceReady()
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        view.etSerialNumber.onFocusChangeListener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        PushNotificationHandler.addVehicleFromApp = false
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener { item: MenuItem ->
            when (item.itemId) {

                R.id.action_save -> {
                    // The menu save action obeys the same enabled state as the add button, which
                    // apiFailureWithDetail can switch off.
                    if (view.btnAdd.isEnabled) {
                        checkVehicleInformation()
                    }
                    true
                }
                // Return true to notify Android that we have consumed the event
                else -> true

            }
        }
    }

    /**
     * Checks the device ready state before adding the vehicle
     */
    fun checkDeviceReady() {
        // The lookup is skipped only when the subscriber id is exactly -1; a missing
        // UserInformation or id still lets the check run.
        val userInfo = UserInformation.getInstance()
        val id = userInfo?.subscriberId
        if (id == null || id != -1) {
            if (view.etSerialNumber.text!!.length > 0) {
                // Trimmed and uppercased so the key matches the one compared against the device
                // list in apiResponse.
                val serialNumber = view.etSerialNumber.text!!.trim().toString().uppercase()
                val queryParams: QueryParameters = GetDeviceQueryParameters(serialNumber)
                showProgress()
                // The reply is a DeviceListResponse, handled in apiResponse.
                ApiCallTask((ApiService.create(ApiService.ApiGetDevice::class.java)),
                    this,
                    null, queryParams, null, null, null).execute()
            }
        }
    }

    /**
     * Starts the add flow from the button or the save menu item, after the serial number passes
     * validation.
     */
    private fun checkVehicleInformation() {
        Utils.hideKeyboard(activity)
        if (DroneMobileApplication.validateSerialnumber(view.etSerialNumber.context, view.etSerialNumber)) {
            //create subscriber if subscriber is -1
            val id = UserInformation.getInstance()?.subscriberId
            // With a known subscriber the vehicle is added directly; an id of -1 means a consumer
            // subscriber must first be created, and the SubscriberResponse branch of apiResponse
            // then calls createVehicle.
            if (id == null || id != -1) {
                createVehicle()
            } else {
                val subscriberCreateRequest = SubscriberCreateRequest()
                val serialNumber = view.etSerialNumber.text.toString().uppercase()
                subscriberCreateRequest.deviceKey = serialNumber.trim()
                subscriberCreateRequest.setSubscriberType("consumer")
                val body = CreateSubscriberBody(subscriberCreateRequest)
                if (body.subscriberCreateRequestBody != null) {
                    showProgress()
                    ApiCallTask((ApiService.create(ApiService.ApiCreateSubscriber::class.java)),
                        this,
                        null, null, body, null, null).execute()
                }
            }
        }
    }

    /**
     * Builds the add request from the form; the reply is either a VehicleResponse or an empty 201,
     * both handled by the final branch of apiResponse.
     */
    private fun createVehicle() {

        val vehicle = VehicleAddRequest()
        // An empty name falls back to the default vehicle name string; whitespace-only input is
        // kept and trimmed to an empty string.
        val vehicleName = if (view.etVehicleName.text.isNullOrEmpty()) getString(R.string.my_vehicle) else view.etVehicleName.text.toString().trim()
        vehicle.vehicleName = vehicleName
        // Sent as a string, with "-1" used when no subscriber is loaded.
        val subscriberId: String = UserInformation.getInstance()?.getSubscriber()?.id?.toString() ?: "-1"
        vehicle.subscriberId = subscriberId
        vehicle.deviceKey = view.etSerialNumber.text.toString().uppercase().trim()
        val body = AddVehicleBody(vehicle)
        if (body.addVehicleBody != null) {
            showProgress()
            ApiCallTask((ApiService.create(ApiService.ApiAddVehicleWithResponse::class.java)),
                this,
                null, null, body, null, null).execute()
        }
    }

    /**
     * Fetches the pending data for an installed device, keyed by the serial number as a path
     * parameter and the subscriber id as a query parameter; the reply reaches updateVehicleData.
     */
    private fun getVehiclePendingData() {
        val serialNumber = view.etSerialNumber.text.toString().trim().uppercase()
        val pendingData: ApiService.ApiGetVehiclePendingData = ApiService.create(ApiService.ApiGetVehiclePendingData::class.java)
        val subscriberId: Int? = UserInformation.getInstance()?.getSubscriber()?.id ?: -1
        if (subscriberId == null || subscriberId != -1) {
            val queryParams = GetVehiclePendingDataQueryParameters(subscriberId)
            val pathParameters = GetVehiclePendingDataPathParameters(serialNumber)
            if (queryParams.subscriberId != null && pathParameters.deviceKey != null) {
                showProgress()
                ApiCallTask(pendingData, this, pathParameters, queryParams, null, null, null).execute()
            }
        } else {
            Timber.log(Log.INFO, " DeviceReadyStateResponse subscriber is null")
        }
    }

    /**
     * Restarts the paged vehicle load from the first page, clearing earlier results and resetting
     * the offset.
     */
    private fun getAllVehicles() {
        val apiGetVehicles = ApiService.create(ApiService.ApiGetVehicles::class.java)
        val queryParams: QueryParameters = QueryParametersImpl(100, 0)
        fetchedVehicles.clear()
        nextGetVehiclesOffset = 100
        val limit = queryParams.limit
        if (limit != null) {
            showProgress()
            ApiCallTask(apiGetVehicles, this, null, queryParams, null, null, null).execute()
        }
    }

    /**
     * Second device lookup, run after the vehicle list reloads, so the DeviceListResponse branch
     * can find the new vehicle in the application's list and finish.
     */
    private fun getDeviceInformation(imei: String?) {
        if(imei.isNullOrEmpty()) {
            //There should be a serial number present....
            findNavController().navigateUp()
            return
        }
        val deviceService = ApiService.create(ApiService.ApiGetDevice::class.java)
        val queryParams = GetDeviceQueryParameters(imei)
        if (queryParams.deviceKey != null) {
            ApiCallTask(deviceService, this, null, queryParams, null, null, null).execute()
        }
    }

    private fun updateVehicleData(vehiclePendingDataResponse: VehiclePendningDataResponse) {
        if(vehiclePendingDataResponse.detail != null) { // This vehicle is not installed, so we can't add it here
            displayErrorWithLink(activity, R.string.devicenotinstalled, R.string.installassistance, "https://www.vendor.example/find-a-dealer")
            // Clearing the serial keeps the same device from being submitted again.
            view.etSerialNumber.setText("")
        } else {
            view.etVehicleName.setText(vehiclePendingDataResponse.vehicleName ?: "")
        }
    }

    /**
     * Dispatches each reply by the type of its body; an empty body is only processed for status
     * 201, which reaches the last branch and reloads the vehicles.
     */
    override fun apiResponse(resp: Response<*>) {
        hideProgress()
        if (resp.body() != null || resp.code() == 201) {

            // Pending data means the device can be added, so the add button is re-enabled and the
            // name field filled on the UI thread.
            if (resp.body() is VehiclePendningDataResponse) {
                val vehiclePendingDataResponse = resp.body() as VehiclePendningDataResponse
                if (!isDestroyed) {
                    Utils.runOnUiThread {
                        view.btnAdd.isEnabled = true
                        updateVehicleData(vehiclePendingDataResponse)
                    }
                }

            } else if (resp.body() is VehicleListResponse) {
                val vehicleList = resp.body() as VehicleListResponse?

                if(vehicleList?.next != null) { // Load more vehicles
                    showProgress();
                    val apiGetVehicles = ApiService.create(ApiService.ApiGetVehicles::class.java)
                    val queryParams: QueryParameters = QueryParametersImpl(100, nextGetVehiclesOffset)
                    ApiCallTask(apiGetVehicles, this, null, queryParams, null, null, null).execute()
                    nextGetVehiclesOffset += 100
                }

                var results = vehicleList?.results
                // Each page is filtered by ValidateVehicle against the vehicles the application
                // already holds before it is collected.
                val validVehicleList: List<VehicleResponse> = ArrayList<VehicleResponse>(ValidateVehicle(app.getVehicles()).validateVehicles(results))

                fetchedVehicles.addAll(validVehicleList)

                // On the last page the collected list replaces the application's vehicles, is
                // cached, observers are notified, and the device is looked up again.
                if(vehicleList?.next == null) { // No next vehicle available
                    hideProgress()
                    app.vehicles = ArrayList(fetchedVehicles)
                    app.saveVehiclesCache()

                    app.vehicleStatusUpdatedObserver.triggerObservers()

                    try {
                        if (!isDestroyed) {
                            getDeviceInformation(imei = view.etSerialNumber.text.toString().trim().uppercase())
                        }
                    } catch (e: Exception) {
                        Timber.log(Log.INFO, e.localizedMessage)
                    }
                }
            } else if(resp.body() is SubscriberResponse) {
                // The new subscriber is stored; when it has an owner, the current user is marked
                // as owner in both UserInformation and the application's user record, and the
                // pending vehicle add then continues.
                val subscriber = resp.body() as SubscriberResponse
                val userInfo = UserInformation.getInstance()
                userInfo.setSubscriber(subscriber)
                if (subscriber.owner != null) {
                    userInfo.setUserType(subscriber.id, "owner")
                    val user: User = app.getUserById(userInfo.userId)
                    user.setUserType(subscriber.id, "owner")
                }
                createVehicle()
            } else if(resp.body() is DeviceListResponse) {
                val deviceListResponse = resp.body() as DeviceListResponse
                val items: List<DeviceResponse> = deviceListResponse.results
                // Only the device whose key equals the trimmed, uppercased serial is used; no
                // match shows the unable-to-add dialog.
                val deviceResponse = items.firstOrNull { it.deviceKey == view.etSerialNumber.text.toString().trim().uppercase() }
                if(deviceResponse != null) {
                    // if is already added to vehicles on web, update app vehicle obj related info
                    if (app.getVehicleByDeviceKey(deviceResponse.deviceKey) != null) {
                        app.getVehicleByDeviceKey(deviceResponse.deviceKey).productName = deviceResponse.productName
                        app.getVehicleByDeviceKey(deviceResponse.deviceKey).deviceState = deviceResponse.deviceState
                        app.getVehicleByDeviceKey(deviceResponse.deviceKey).isReplacementOrderPlaced = deviceResponse.replacementOrderPlaced
                        app.getVehicleByDeviceKey(deviceResponse.deviceKey).dashcamSettings = deviceResponse.cameraSettings
                        app.getVehicleByDeviceKey(deviceResponse.deviceKey).dashcamSDCardUsage = deviceResponse.dashcamSDUsage
                        onVehicleAdded()
                    } else if (deviceResponse.deviceState.equals("installed", ignoreCase = true)) {
                        getVehiclePendingData()
                    } else {
                        showUnableToAddVehicleDialog()
                    }
                } else {
                    showUnableToAddVehicleDialog()
                }
            } else {

                // An empty 201 body leaves recentlyAddedVehicle as it was; either way the vehicle
                // list is reloaded.
                if (resp.body() is VehicleResponse) {
                    recentlyAddedVehicle = (resp.body() as VehicleResponse)
                }

                getAllVehicles()
            }
        }
    }

    /**
     * Shows a non-cancelable dialog with an OK button and a second button that opens the given
     * link in a browser; failures while building or showing it are logged.
     */
    private fun displayErrorWithLink(context: Context?,
                                     alertTitle: Int,
                                     alertBody: Int,
                                     link: String) {
        if (context != null) {
            try {
                val alertDialogBuilder = AlertDialog.Builder(context)

                alertDialogBuilder
                    .setTitle(alertTitle)
                    .setMessage(alertBody)
                    .setCancelable(false)
                    .setPositiveButton(context.getText(R.string.ok), null)
                    .setNegativeButton(context.resources.getString(R.string.visitsite)
                    ) { _, _ ->
                        val browserIntent = Intent(Intent.ACTION_VIEW, Uri.parse(link))
                        context.startActivity(browserIntent)
                    }
                val alertDialog = alertDialogBuilder.create()
                alertDialog.show()
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    /**
     * Called when a request fails without usable detail; the arguments describe the failed call so
     * the try-again dialog can repeat it.
     */
    override fun apiFailure(api: Any?,
                            pathParams: Any?,
                            queryParams: Any?,
                            body: Any?,
                            contentType: String?,
                            url: Any?,
                            failureCode: String) {
        hideProgress()
        // This exact message, compared ignoring case, logs the user out instead of offering a
        // retry.
        if ("Incorrect authentication credentials.".equals(failureCode, ignoreCase = true)) {
            app.logOut()
        } else {
            try {
                val activity = activity
                // The retry dialog is shown only while the activity is alive and not finishing.
                if (activity != null && !activity.isFinishing) {
                    app.showTryAgain(activity,
                        api,
                        this,
                        pathParams,
                        queryParams,
                        body,
                        contentType,
                        url) { _, _ ->
                        if (api is ApiService.ApiGetDeviceReadyState) {
                            showProgress()
                        } else {
                            showProgress()
                        }
                    }?.show()
                }
            } catch (e: NullPointerException) {
                Timber.e(e)
            }
        }
    }

    /**
     * Error details are reported by the application object; a detail saying the device is not
     * available for registration disables the add button, which the save menu item also respects.
     */
    override fun apiFailureWithDetail(resp: Response<*>, detail: String?) {
        hideProgress()
        app.apiFailureWithDetail(resp, detail)
        if(detail != null && detail.contains("device is not available for registration")) {
            view.btnAdd.isEnabled = false
        }
    }

    private fun showProgress() {
        view.progressBar.visibility = View.VISIBLE
        view.blockingView.visibility = View.VISIBLE
    }

    /**
     * Guarded because replies can arrive after the view has been destroyed.
     */
    private fun hideProgress() {
        if (!isDestroyed) {
            view.progressBar.visibility = View.GONE
            view.blockingView.visibility = View.GONE
        }
    }

    /**
     * Confirms the add, then opens onboarding only when the just-added vehicle is in the
     * application's list and needs it; every other case returns to the previous screen.
     */
    private fun onVehicleAdded() {
        if (!isDestroyed) {
            showAlert(R.string.vehicles_vehicle_added_message, R.string.vehicles_vehicle_added_title)

                if (recentlyAddedVehicle != null) {
                    val vehicle: VehicleResponse? = app.vehicles?.firstOrNull { it.id == recentlyAddedVehicle?.id }
                    if (vehicle != null) {
                        if(vehicle.needsVehicleOnboarding) {
                            // The onboarding screen works on the selected vehicle, so it is set
                            // first; the flags start onboarding as a fresh task and clear the
                            // current one.
                            app.selectedVehicleId = vehicle.id
                            startActivity(Intent(activity, OnboardingActivity::class.java).apply {
                                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                            })
                        } else {
                            findNavController().navigateUp()
                        }
                    }else {
                        findNavController().navigateUp()
                    }
                }else {
                    findNavController().navigateUp()
                }

        }
    }

    /**
     * Shown when no device matches the serial number or the device is not installed.
     */
    private fun showUnableToAddVehicleDialog() {
        AlertDialog
            .Builder(context)
            .setTitle(R.string.unable_to_add_vehicle_title)
            .setMessage(R.string.unable_to_add_vehicle_description)
            .setPositiveButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
            .show()
    }
}
