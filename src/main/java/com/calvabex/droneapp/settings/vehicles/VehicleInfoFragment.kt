/*
 * Shows one vehicle's profile and, for the vehicle's own subscriber, lets it be edited and saved.
 * Each emission of the view model's vehicle list fills the form from either the selected vehicle
 * or the list entry matching the selected response id. That emission also wires the dealer links
 * and, for the owner only, the edit controls. Saves, image uploads and device-swap prompts go out
 * through the view model and come back as LiveData states. Those states toggle a progress overlay
 * and show alerts or dialogs. A serial number read by the barcode scanner returns through the
 * current back stack entry's saved state handle.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.github.drjacky.imagepicker.ImagePicker
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.UserInformation
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.VehicleProfileFragmentBinding
import com.calvabex.droneapp.exception.EmptyFieldException
import com.calvabex.droneapp.exception.IncorrectYearException
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.ImageLoadState
import com.calvabex.droneapp.settings.setNotEditable
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.Utils

class VehicleInfoFragment : DroneMobileFragment() {

    /**
     * Carries showDealerInfo, which triggers the scroll in onViewCreated, and an optional
     * scannedSerialNumber that initUi writes over the stored serial.
     */
    private val args by navArgs<VehicleInfoFragmentArgs>()

    /**
     * Assigned only inside the vehicles observer, right before initUi. Every listener and
     * vehicleChanged reads it, so none of them may run before the first list emission.
     */
    private lateinit var vehicleItem: VehicleItem

    private val viewModel by vehiclesGraphViewModels<VehiclesViewModel>()

    /**
     * Registered while the fragment is constructed, since activity result launchers must be
     * registered before the fragment starts. A cancelled pick or a result without a URI does
     * nothing. Otherwise the picked image is shown at once and then sent to the view model to be
     * saved.
     */
    private val imagePickerLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (it.resultCode == Activity.RESULT_OK) {
                val fileUri = it.data?.data

                fileUri?.let { uri ->
                    ImageLoader.load(uri.toString(), viewBinding.ivVehicleImage)
                    viewModel.saveVehicleImage(uri.toString())
                }
            }
        }

    /**
     * Replaced on every onCreateView, so it always refers to the current view hierarchy.
     */
    private lateinit var viewBinding: VehicleProfileFragmentBinding

    /**
     * Stops handleVehicleSaveResult from adding a second observer when initUi runs again on a
     * later list emission.
     */
    private var saveResultObserved = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = VehicleProfileFragmentBinding.inflate(inflater)
        // A new view comes with a new viewLifecycleOwner whose observers start empty, so the guard
        // must be cleared to let the save-result observer attach again.
        saveResultObserved = false
        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        // Runs on every list emission, so initUi may run many times per view. When no vehicle is
        // selected, findLast keeps the last entry whose vehicleId equals the response id. If no
        // entry matches, the form stays empty.
        viewModel.vehicles.observe(viewLifecycleOwner) { list ->
            val item = viewModel.selectedVehicle
            if (item == null) {
                val response = viewModel.selectedVehicleResponse
                val id = response.id.toInt()
                val existingVehicle = list.findLast { item ->
                    item.vehicleId == id
                }
                existingVehicle?.let { exItem ->
                    vehicleItem = exItem
                    initUi()
                }
            } else {
                vehicleItem = item
                initUi()
            }
        }
        // Only Success shows an alert. Loading shows the overlay, and Error hides it and shows a
        // generic save error.
        viewModel.vehicleImageSaveResult.observe(viewLifecycleOwner) {
            when (it) {
                is ImageLoadState.Success -> {
                    showAlert(
                        R.string.vehicle_info_image_saved_message,
                        R.string.vehicle_info_saved_title
                    )
                    hideProgress()
                }
                is ImageLoadState.Loading -> showProgress()
                is ImageLoadState.Error -> {
                    hideProgress()
                    showAlertError(getString(R.string.save_error_message))
                }
            }
        }
        // A false value is ignored; only true opens the swap dialog.
        viewModel.vehicleSwapConfirmation.observe(viewLifecycleOwner) {
            if(it) {
                showVehicleSwapConfirmation()
            }
        }
        // Serial number handed back by the barcode scanner
        findNavController().currentBackStackEntry
            ?.savedStateHandle
            ?.getLiveData<String>(BarcodeScannerFragment.SERIAL_NUMBER)
            ?.observe(viewLifecycleOwner) {
                // Waits until the view is resumed, after returning from the scanner, before
                // writing the serial. Removing the key afterwards stops the same value from being
                // applied again when the LiveData is observed later.
                viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                    viewBinding.etVehicleSerialNumber.setText(it)
                    findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(BarcodeScannerFragment.SERIAL_NUMBER)
                }
            }
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (args.showDealerInfo) {
            // Posted so the scroll runs after layout, when the height is known. Scrolling by the
            // content height lands at the bottom, where the dealer block sits.
            viewBinding.svVehicleInfo.post {
                viewBinding.svVehicleInfo.scrollTo(0, viewBinding.svVehicleInfo.getChildAt(0).height)
            }
        }
    }

    /**
     * Fills every field from vehicleItem, wires the dealer actions and sets up either the owner's
     * edit controls or a read-only form. Because it reruns on each list emission, anything typed
     * into the fields is overwritten by the stored values.
     */
    private fun initUi() {
        viewBinding.etVehicleSerialNumber.setText(vehicleItem.serialNumber)
        // A serial passed in the navigation arguments takes priority over the stored one.
        args.scannedSerialNumber?.let {
            viewBinding.etVehicleSerialNumber.setText(it)
        }
        viewBinding.etVehicleName.setText(vehicleItem.name)
        viewBinding.etVehicleYear.setText(vehicleItem.year)
        viewBinding.etVehicleMake.setText(vehicleItem.make)
        viewBinding.etVehicleModel.setText(vehicleItem.model)
        viewBinding.etVehicleLicense.setText(vehicleItem.licensePlate)
        viewBinding.etVehicleVin.setText(vehicleItem.vin)
        viewBinding.etVehicleOdometer.setText(vehicleItem.odometer)
        ImageLoader.load(vehicleItem.image, viewBinding.ivVehicleImage)
        if (vehicleItem.dealerPresent) {
            viewBinding.llDealerInfo.visibility = View.VISIBLE
            viewBinding.tvDealerName.text = vehicleItem.dealerName
            viewBinding.tvDealerAddress.text = vehicleItem.dealerAddress
            viewBinding.tvDealerPhone.text = vehicleItem.dealerPhone
            // Only the displayed text loses the scheme; the website click below parses the stored
            // value unchanged.
            viewBinding.tvDealerWebsite.text = vehicleItem.dealerWebsite
                .replace("http://", "")
                .replace("https://", "")
            viewBinding.ivDealerAddress.setOnClickListener {
                // The address is URI-encoded so spaces and commas survive inside the q parameter;
                // for example, "1 Main St" becomes "1%20Main%20St".
                val uri = String.format(
                            "https://www.google.com/maps?q=%s",
                            Uri.encode(vehicleItem.dealerAddress)
                        )
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
            }
            viewBinding.ivDealerPhone.setOnClickListener {
                val uri = Uri.parse("tel:${vehicleItem.dealerPhone}")
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                startActivity(Intent(Intent.ACTION_DIAL, uri))
            }
            viewBinding.ivDealerWebsite.setOnClickListener {
                val uri = Uri.parse(vehicleItem.dealerWebsite)
                startActivity(Intent(Intent.ACTION_VIEW, uri))
            }
        } else {
            viewBinding.llDealerInfo.visibility = View.GONE
        }
        // A missing subscriber becomes -1, so the edit branch runs only when the ids match.
        // Everyone else gets hidden buttons and non-editable fields.
        val userSubscriberId = UserInformation.getInstance().subscriber?.id ?: -1
        if (userSubscriberId == vehicleItem.subscriberId) {
            viewBinding.toolbar.initMenu()
            viewBinding.btnScanBarcode.setOnClickListener {
                val action = VehicleInfoFragmentDirections.openBarcodeScanner()
                findNavController().navigate(action)
            }
            viewBinding.ivEditImage.setOnClickListener {
                openImagePicker()
            }
            viewBinding.btnVehicleSave.setOnClickListener {
                if (vehicleChanged()) {
                    saveVehicle()
                } else {
                    showAlert(
                        R.string.vehicle_info_saved_message,
                        R.string.vehicle_info_saved_title
                    )
                }
            }
            // Called on every initUi in the owner branch; the guard inside makes sure only the
            // first call attaches an observer.
            handleVehicleSaveResult()
        } else {
            viewBinding.ivEditImage.visibility = View.GONE
            viewBinding.btnScanBarcode.visibility = View.GONE
            viewBinding.btnVehicleSave.visibility = View.GONE
            viewBinding.etVehicleSerialNumber.setNotEditable()
            viewBinding.etVehicleName.setNotEditable()
            viewBinding.etVehicleYear.setNotEditable()
            viewBinding.etVehicleMake.setNotEditable()
            viewBinding.etVehicleModel.setNotEditable()
            viewBinding.etVehicleLicense.setNotEditable()
            viewBinding.etVehicleVin.setNotEditable()
            viewBinding.etVehicleOdometer.setNotEditable()
        }
    }

    /**
     * Offers camera or gallery with an oval crop. The intent it builds goes through
     * imagePickerLauncher, and the callback there handles the result.
     */
    private fun openImagePicker() {
        ImagePicker.with(requireActivity())
            .bothCameraGallery()
            .crop()
            .cropOval()
            .createIntentFromDialog {
                imagePickerLauncher.launch(it)
            }
    }

    private fun handleVehicleSaveResult() {
        // Must stay before the observe call, otherwise each list emission would attach another
        // observer and every state would be handled several times.
        if (saveResultObserved) return
        saveResultObserved = true
        // Saved hides the overlay, shows the saved alert and marks the hosting activity's result
        // as RESULT_OK. Success only hides the overlay. Error first hides the overlay and then
        // picks a message by exception type.
        viewModel.vehicleSaveResult.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncTaskState.Success -> hideProgress()
                is AsyncTaskState.Loading -> showProgress()
                is AsyncTaskState.Saved -> {
                    hideProgress()
                    showAlert(
                        R.string.vehicle_info_saved_message,
                        R.string.vehicle_info_saved_title
                    )
                    activity?.setResult(Activity.RESULT_OK)
                }
                is AsyncTaskState.Error -> {
                    hideProgress()
                    when (it.exception) {
                        is IncorrectYearException -> {
                            val action = VehicleInfoFragmentDirections.openDialog(
                                getString(R.string.failedtoupdate_title),
                                getString(R.string.invalidvehicleyear_message)
                            )
                            findNavController().navigate(action)
                        }
                        is EmptyFieldException -> {
                            // An empty year is reported with the same invalid-year dialog as
                            // IncorrectYearException. Any other empty field gets the generic
                            // empty-field message.
                            if (it.exception.fieldName == "year") {
                                val action = VehicleInfoFragmentDirections.openDialog(
                                    getString(R.string.failedtoupdate_title),
                                    getString(R.string.invalidvehicleyear_message)
                                )
                                findNavController().navigate(action)
                            } else {
                                val action = VehicleInfoFragmentDirections.openDialog(
                                    getString(R.string.failedtoupdate_title),
                                    getString(R.string.empty_field_error)
                                )
                                findNavController().navigate(action)
                            }
                        }
                        else -> {
                            // Falls back to the generic save error when the state carries no
                            // message.
                            val message = it.message ?: getString(R.string.save_error_message)
                            showAlertError(message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Compares each trimmed field with its stored value and returns true at the first difference.
     * Whitespace-only edits therefore do not count: " Tahoe " against "Tahoe" gives false, and the
     * save button then just shows the saved alert.
     */
    private fun vehicleChanged(): Boolean {
        if (vehicleItem.serialNumber != viewBinding.etVehicleSerialNumber.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.name != viewBinding.etVehicleName.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.year != viewBinding.etVehicleYear.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.make != viewBinding.etVehicleMake.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.model != viewBinding.etVehicleModel.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.licensePlate != viewBinding.etVehicleLicense.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.vin != viewBinding.etVehicleVin.text!!.trim().toString()) {
            return true
        }
        if (vehicleItem.odometer != viewBinding.etVehicleOdometer.text!!.trim().toString()) {
            return true
        }
        return false
    }

    /**
     * Trims exactly as vehicleChanged does, so the values sent match the ones compared.
     * allowDeviceSwap is false on a normal save and true only when the swap dialog is confirmed.
     */
    private fun saveVehicle(allowDeviceSwap: Boolean = false) {
        val serialNumber = viewBinding.etVehicleSerialNumber.text!!.trim().toString()
        val name = viewBinding.etVehicleName.text!!.trim().toString()
        val year = viewBinding.etVehicleYear.text!!.trim().toString()
        val make = viewBinding.etVehicleMake.text!!.trim().toString()
        val model = viewBinding.etVehicleModel.text!!.trim().toString()
        val license = viewBinding.etVehicleLicense.text!!.trim().toString()
        val vin = viewBinding.etVehicleVin.text!!.trim().toString()
        val odometer = viewBinding.etVehicleOdometer.text!!.trim().toString()
        viewModel.saveVehicle(
            serialNumber,
            name,
            year,
            make,
            model,
            license,
            vin,
            odometer,
            allowDeviceSwap
        )
    }

    /**
     * Cannot be dismissed by tapping outside, so the user must choose. OK sends the current form
     * again with the swap allowed, and Cancel closes the dialog without saving.
     */
    private fun showVehicleSwapConfirmation() {
        val builder: AlertDialog.Builder = AlertDialog.Builder(requireContext())
        builder.setMessage(R.string.vehicle_profile_device_key_change_alert)
            .setCancelable(false)
            .setTitle(R.string.areyousure)
            .setPositiveButton(
                R.string.ok
            ) { _, _ ->
                saveVehicle(true)
            }.setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        val alertDialog: AlertDialog = builder.create()
        alertDialog.show()
    }

    private fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.viewBlockFrame.visibility = View.VISIBLE
        // Hides the soft keyboard while a save or upload is in progress.
        Utils.hideKeyboard(requireActivity())
    }

    private fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.viewBlockFrame.visibility = View.GONE
    }

    /**
     * Clears the menu before inflating it so that repeated initUi calls do not stack duplicate
     * save items. The save action follows the same changed/unchanged logic as the save button.
     */
    private fun Toolbar.initMenu() {
        menu.clear()
        inflateMenu(R.menu.save)
        setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                if (vehicleChanged()) {
                    saveVehicle()
                } else {
                    showAlert(
                        R.string.vehicle_info_saved_message,
                        R.string.vehicle_info_saved_title
                    )
                }
            }
            // Reports every menu click as handled, including items other than action_save.
            true
        }
    }
}
