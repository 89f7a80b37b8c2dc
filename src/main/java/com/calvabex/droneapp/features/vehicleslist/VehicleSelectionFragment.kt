/*
 * Lists the app's cached vehicles, lets the user filter them by name, and handles picking one. A
 * pick starts two requests through ApiCallTask, one for the vehicle and one for its device, with
 * this fragment as the callback. apiResponse tells the replies apart by body type. Vehicle bodies
 * update the app's vehicle store, cache and preferences, then leave the screen; device bodies copy
 * device fields onto the matching vehicle. Failures hide the progress bar and either log out or
 * offer a retry dialog. While the view exists the keyboard resizes the window, and onDestroyView
 * sets it back to pan.
 */
package com.calvabex.droneapp.features.vehicleslist

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.ApiHelpers.GetDeviceQueryParameters
import com.calvabex.droneapp.ApiHelpers.GetVehiclePathParameters
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.AsyncTaskCallback
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.api.ApiCallTask
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleSelectionFragmentBinding
import com.calvabex.droneapp.models.DeviceResponse
import com.calvabex.droneapp.models.VehicleResponse
import com.calvabex.droneapp.widget.DroneMobileWidgetProvider
import retrofit2.Response
import timber.log.Timber
import java.util.Locale

/**
 * Implements AsyncTaskCallback so that each ApiCallTask started here reports its result or failure
 * back to this fragment.
 */
class VehicleSelectionFragment : DroneMobileFragment(), AsyncTaskCallback {

    private lateinit var binding: VehicleSelectionFragmentBinding
    private lateinit var app: DroneMobileApplication

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The application is kept from attach onward because onCreateView, the list handlers and
        // the API callbacks all read and change its vehicle state.
        app = context.applicationContext as DroneMobileApplication
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Resizing keeps the list visible above the keyboard while searching; onDestroyView undoes
        // this so other screens go back to panning.
        requireActivity().window.setSoftInputMode (WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        binding = VehicleSelectionFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        initMenu(binding.toolbar)
        configureVehicleList()

        binding.searchView.setSearchTextChangedListener { filterList(it) }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        requireActivity().window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    private fun configureVehicleList() {
        val vehicles = app.vehicles

        // The search bar only appears for longer lists: with 7 vehicles it is hidden, with 8 it is
        // shown.
        if (vehicles.size < 8) binding.searchView!!.visibility = View.GONE

        val listAdapter = VehicleSelectionListViewAdapter(context, vehicles)
        binding.vehicleList.adapter = listAdapter
        binding.vehicleList.onItemClickListener = AdapterView.OnItemClickListener { _, _, position, _ ->
            val vehicle = (binding.vehicleList.adapter.getItem(position) as VehicleResponse)
            showProgress()
            val vehicleId = vehicle.id as String
            val deviceKey = vehicle.deviceKey
            // Both requests start without waiting on each other, so their replies may arrive in
            // either order.
            getVehicleInformation(vehicleId)
            getDeviceInformation(deviceKey as String)

            // The selection is recorded at once, before either reply arrives.
            app.selectedVehicleId = vehicleId

            DroneMobileWidgetProvider.refreshVehicleIfNeeded(context)
        }
    }

    private fun filterList(text: String) {
        val vehicles = app.vehicles
        val filteredList = ArrayList<VehicleResponse>()
        for (item in vehicles) {
            if (item.vehicleName.lowercase(Locale.ROOT)
                    .contains(text.lowercase(Locale.ROOT))
            ) {
                // Matches keep the order of app.vehicles. An empty query matches every vehicle, so
                // clearing the search shows the full list.
                filteredList.add(item)
            }
        }

        // A new adapter is built on every text change; the click listener belongs to the list
        // view, so it keeps working with each new adapter.
        val listAdapter = VehicleSelectionListViewAdapter(context, filteredList)
        binding.vehicleList.adapter = listAdapter
    }

    private fun showProgress() {
        // The isDestroyed check stops a late API callback from touching the view after it is gone.
        if (!isDestroyed) binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        if (!isDestroyed) binding.progressBar.visibility = View.GONE
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.add)
        toolbar.setOnMenuItemClickListener { menuItem ->
            if (menuItem.itemId == R.id.action_add) {
                navController(binding.root)
                    .navigate(VehicleSelectionFragmentDirections.addVehicle())
            }
            // Returns true for every menu item, so each click counts as handled, even one other
            // than add.
            true
        }
    }

    private fun navController(view: View) = Navigation.findNavController(view)

    private fun getDeviceInformation(deviceKey: String) {

        val apiDevice = ApiService.create(ApiService.ApiGetDevice::class.java)

        val queryParams = GetDeviceQueryParameters(deviceKey)

        // The request only runs when the parameters object reports a device key.
        if (queryParams.getDeviceKey() != null) {
            ApiCallTask(apiDevice, this, null, queryParams, null, null, null).execute()
        }
    }

    private fun getVehicleInformation(vehicleId: String) {

        val api = ApiService.create(ApiService.ApiGetVehicle::class.java)
        // toInt throws NumberFormatException when the vehicle id is not numeric.
        val pathParams = GetVehiclePathParameters(vehicleId.toInt())
        if (pathParams.getVehicle_id() != null) {
            ApiCallTask(api, this, pathParams, null, null, null, null).execute()
        }
    }

    override fun apiResponse(response: Response<*>) {

        val responseObject = response.body()
        if (responseObject != null) {
            if (responseObject is VehicleResponse) {
                if (responseObject.id != null) {

                    val vehicleId = responseObject.id as String

                    // The vehicle is added only when no vehicle with that id is stored, so
                    // repeated replies do not create duplicates.
                    if (app.getVehicleById(vehicleId.toInt()) == null) {
                        app.vehicles.add(responseObject)
                    }

                    app.updateSelectedVehicle(responseObject)

                    // The cache is saved after the add and the update, so it holds both changes.
                    app.saveVehiclesCache()

                    if (responseObject.hardwiredConfiguration != null) {
                        AppPreferences.getInstance()
                            .setPreferenceString(
                                173,
                                (responseObject.hardwiredConfiguration!!.hardwiredMode ?: false).toString()
                            )
                        AppPreferences.getInstance().setPreferenceString(
                            174,
                            responseObject.hardwiredConfiguration!!.poc1Configuration
                        )
                        DroneMobileWidgetProvider.refreshVehicleIfNeeded(context)
                    }
                    app.vehicleStatusUpdatedObserver.triggerObservers()
                    // After a vehicle reply the screen goes back; the guard skips navigation if
                    // the view was already destroyed.
                    if (!isDestroyed) {
                        findNavController().navigateUp()
                    }
                }
            } else if (responseObject is DeviceResponse) {

                // Each of these lines looks the vehicle up again by device key, and together they
                // copy five device fields onto it; a device reply changes no UI.
                app.getVehicleByDeviceKey(responseObject.deviceKey).productName = responseObject.productName
                app.getVehicleByDeviceKey(responseObject.deviceKey).deviceState = responseObject.deviceState
                app.getVehicleByDeviceKey(responseObject.deviceKey).setReplacementOrderPlaced(responseObject.replacementOrderPlaced)
                app.getVehicleByDeviceKey(responseObject.deviceKey).dashcamSettings = responseObject.cameraSettings
                app.getVehicleByDeviceKey(responseObject.deviceKey).dashcamSDCardUsage = responseObject.dashcamSDUsage

            }

        }
    }

    override fun apiFailure(incomingCall: Any?, pathParameters: Any?, queryParameters: Any?, body: Any?, contentType: String?, requestURL: Any?, failureCode: String?) {
        hideProgress()
        // The match ignores case; a null failureCode does not match and falls through to the retry
        // dialog.
        if (failureCode.equals("incorrect authentication credentials.", ignoreCase = true)) {
            app.logOut()
        } else {
            try {
                val activity = activity
                if (activity != null && !activity.isFinishing) {
                    // The failed call and its parameters are passed along so the dialog can issue
                    // the same request again, again with this fragment as the callback.
                    val errorDialog = app.showTryAgain(activity, incomingCall, this, pathParameters, queryParameters, body, contentType, requestURL, { _, _ -> })
                    errorDialog.show()
                }
            } catch (e: NullPointerException) {
                // A NullPointerException thrown while building or showing the dialog is only
                // logged.
                Timber.e(e)
            }
        }
    }

    override fun apiFailureWithDetail(resp: Response<*>?, detail: String?) {
        hideProgress()
        // Handling of detailed failures is passed to the application once the progress bar is
        // hidden.
        app.apiFailureWithDetail(resp, detail)
    }
}
