/*
 * Shows one vehicle's details in an editable form, fills it from VehiclesViewModel and sends edits
 * and a new photo back through it. Each emission of the vehicles LiveData picks a vehicle, stores
 * it in vehicleItem and calls initUi, which fills the fields, wires the dealer, scan, image and
 * save actions, and attaches the save-result observer once per view lifecycle. Saving from the
 * button or the toolbar menu goes through vehicleChanged and then saveVehicle. Results come back
 * as AsyncTaskState or ImageLoadState and drive the progress overlay, the alert widget or a
 * navigated dialog. Editing the image first checks camera and storage permissions, then opens a
 * crop screen whose result is shown and passed to saveVehicleImage.
 */
package com.calvabex.droneapp.settings.vehicles

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.ProfileImage
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.VehicleInfoFragmentBinding
import com.calvabex.droneapp.exception.EmptyFieldException
import com.calvabex.droneapp.exception.IncorrectYearException
import com.calvabex.droneapp.imagecrop.CropImageActivity
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.ImageLoadState
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.Utils
import timber.log.Timber

/**
 * Every click listener that reads vehicleItem is attached inside initUi, and initUi runs only
 * after vehicleItem is assigned, so the lateinit field is set before any of them can fire.
 */
class VehicleInfoDetailsFragment : DroneMobileFragment() {

    private lateinit var viewBinding: VehicleInfoFragmentBinding

    private val navArgs: VehicleInfoDetailsFragmentArgs by navArgs()

    /**
     * Supplies the vehicle list, the current selection and the save results that this fragment
     * observes and reports on.
     */
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    /**
     * The baseline that vehicleChanged compares the form against. It is replaced on every vehicles
     * emission that resolves a vehicle.
     */
    private lateinit var vehicleItem: VehicleItem

    /**
     * initUi runs again on every vehicles emission. Each observe call registers a new lambda, so
     * without this marker one view would collect several save-result observers and show each alert
     * several times.
     */
    private var saveResultOwner: LifecycleOwner? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBinding = VehicleInfoFragmentBinding.inflate(inflater)

        viewBinding.toolbar.apply {
            // The menu is inflated on the fresh toolbar of each created view, so its save item
            // appears once per view.
            initMenu(this)
        }

        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // This default text is what the save button shows when nothing was edited, because that
        // path calls show() without setting a title or message.
        viewBinding.alertWidget.setTitle(getString(R.string.vehicle_info_saved_title))
        viewBinding.alertWidget.setMessage(getString(R.string.vehicle_info_saved_message))

        viewModel.vehicles.observe(viewLifecycleOwner) {
            // An explicit selection wins. Otherwise the vehicle is looked up in the emitted list.
            val selected = viewModel.selectedVehicle
            if (selected == null) {
                // No selected vehicle: look it up by the id of the selected vehicle response
                val vehicleId = viewModel.selectedVehicleResponse.id.toInt()
                // If several items share the id, the last one is used. If none matches, the
                // observer returns early, so the form stays empty and no listeners are wired until
                // a later emission matches.
                val item = it.findLast { item ->
                    item.vehicleId == vehicleId
                } ?: return@observe
                vehicleItem = item
                initUi()

            } else {
                vehicleItem = selected
                initUi()
            }
        }

        // Loading shows the blocking overlay. Success and Error hide it and reuse the shared alert
        // widget with image-specific text, which replaces the default message.
        viewModel.vehicleImageSaveResult.observe(viewLifecycleOwner) {
            if (it is ImageLoadState.Success) {
                viewBinding.alertWidget.setTitle(getString(R.string.vehicle_info_saved_title))
                viewBinding.alertWidget.setMessage(getString(R.string.vehicle_info_image_saved_message))
                viewBinding.alertWidget.show()
                hideProgress()
            } else if (it is ImageLoadState.Loading) {
                showProgress()
            } else if (it is ImageLoadState.Error) {
                hideProgress()
                viewBinding.alertWidget.setTitle(getString(R.string.failedtoupdate_title))
                viewBinding.alertWidget.setMessage(getString(R.string.save_error_message))
                viewBinding.alertWidget.show()
            }
        }

        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (navArgs.showDealerInfo) {
            // Posted so that the scroll view has been laid out first. Scrolling to the full child
            // height lands at the bottom, where the dealer block sits, because ScrollView clamps
            // to its range. With no child the offset is 0.
            viewBinding.svVehicleInfo.post {
                viewBinding.svVehicleInfo.scrollTo(0, viewBinding.svVehicleInfo.getChildAt(0)?.height ?: 0)
            }
        }
    }

    private fun initUi() {
        viewBinding.etVehicleSerialNumber.setText(vehicleItem.serialNumber)
        // A serial number that comes back from the barcode scanner overrides the stored one, so
        // vehicleChanged sees a difference and a save is sent.
        val serialNumber = navArgs.scannedSerialNumber
        if (serialNumber != null) {
            viewBinding.etVehicleSerialNumber.setText(serialNumber)
        }
        viewBinding.etVehicleName.setText(vehicleItem.name)
        viewBinding.etVehicleYear.setText(vehicleItem.year)
        viewBinding.etVehicleMake.setText(vehicleItem.make)
        viewBinding.etVehicleModel.setText(vehicleItem.model)
        viewBinding.etVehicleLicense.setText(vehicleItem.licensePlate)
        viewBinding.etVehicleVin.setText(vehicleItem.vin)
        viewBinding.etVehicleOdometer.setText(vehicleItem.odometer)

        ProfileImage.getInstance().loadDrawable(vehicleItem.image, viewBinding.ivVehicleImage)

        if (vehicleItem.dealerPresent) {
            viewBinding.llDealerInfo.visibility = View.VISIBLE
            viewBinding.tvDealerName.text = vehicleItem.dealerName
            viewBinding.tvDealerAddress.text = vehicleItem.dealerAddress
            viewBinding.tvDealerPhone.text = vehicleItem.dealerPhone
            viewBinding.tvDealerWebsite.text =
                vehicleItem.dealerWebsite.replace("http://", "").replace("https://", "")

            viewBinding.ivDealerAddress.setOnClickListener {
                // Uri.encode makes the address safe to use as the q parameter, for example "a b"
                // becomes "a%20b".
                val mapUri = String.format(
                    "https://www.google.com/maps?q=%s",
                    Uri.encode(vehicleItem.dealerAddress)
                )
                startActivity(
                    Intent(Intent.ACTION_VIEW, Uri.parse(mapUri))
                )
            }
            viewBinding.ivDealerPhone.setOnClickListener {
                // ACTION_DIAL only fills in the dialer with the number, so no call permission is
                // needed.
                startActivity(
                    Intent(
                        Intent.ACTION_DIAL,
                        Uri.parse("tel:${vehicleItem.dealerPhone}")
                    )
                )
            }
            viewBinding.ivDealerWebsite.setOnClickListener {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(vehicleItem.dealerWebsite)
                    )
                )
            }
        } else {
            viewBinding.llDealerInfo.visibility = View.GONE
        }

        // The source tag is passed to the scanner destination as its navigation argument.
        viewBinding.btnScanBarcode.setOnClickListener {
            findNavController().navigate(
                VehicleInfoDetailsFragmentDirections.openBarcodeScanner("SOURCE_VEHICLE_INFO")
            )
        }

        viewBinding.ivEditImage.setOnClickListener {
            checkCameraPermissions()
        }

        // When nothing differs from vehicleItem, no save is sent and the default "saved" alert is
        // shown instead.
        viewBinding.btnVehicleSave.setOnClickListener {
            if (vehicleChanged()) {
                saveVehicle()
            } else {
                viewBinding.alertWidget.show()
            }
        }

        // Returns early when this view lifecycle already has the observer. A new view after
        // recreation gets a new owner and registers again.
        if (saveResultOwner === viewLifecycleOwner) return
        saveResultOwner = viewLifecycleOwner
        viewModel.vehicleSaveResult.observe(viewLifecycleOwner) {
            // Success only clears the overlay, while Saved also shows the confirmation and reports
            // RESULT_OK to the host activity for any caller that started it for a result.
            if (it is AsyncTaskState.Success) {
                hideProgress()
            } else if (it is AsyncTaskState.Loading) {
                showProgress()
            } else if (it is AsyncTaskState.Saved) {
                hideProgress()

                viewBinding.alertWidget.setTitle(getString(R.string.vehicle_info_saved_title))
                viewBinding.alertWidget.setMessage(getString(R.string.vehicle_info_saved_message))
                viewBinding.alertWidget.show()

                activity?.setResult(Activity.RESULT_OK)
            } else if (it is AsyncTaskState.Error) {
                hideProgress()

                // A year error and an empty "year" field lead to the same dialog. Other
                // exceptions, or other field names, only hide the progress overlay.
                if (it.exception is IncorrectYearException) {
                    findNavController().navigate(
                        VehicleInfoDetailsFragmentDirections.openDialog(
                            getString(R.string.failedtoupdate_title),
                            getString(R.string.invalidvehicleyear_message)
                        )
                    )
                } else if (it.exception is EmptyFieldException) {
                    if (it.exception.getFieldName() == "serial") {
                        findNavController().navigate(
                            VehicleInfoDetailsFragmentDirections.openDialog(
                                getString(R.string.failedtoupdate_title),
                                getString(R.string.please_enter_valid_serial_number)
                            )
                        )
                    } else if (it.exception.getFieldName() == "name") {
                        findNavController().navigate(
                            VehicleInfoDetailsFragmentDirections.openDialog(
                                getString(R.string.failedtoupdate_title),
                                getString(R.string.name_cannot_be_empty)
                            )
                        )
                    } else if (it.exception.getFieldName() == "year") {
                        findNavController().navigate(
                            VehicleInfoDetailsFragmentDirections.openDialog(
                                getString(R.string.failedtoupdate_title),
                                getString(R.string.invalidvehicleyear_message)
                            )
                        )
                    }
                }
            }
        }
    }

    private fun vehicleChanged(): Boolean {
        // Each stored value is compared with the trimmed text of its field, and the check stops at
        // the first difference. Because of trimming, a stored "Rover" and a typed " Rover " count
        // as unchanged. The !! assumes every EditText returns non-null text.
        return vehicleItem.serialNumber.run { this != viewBinding.etVehicleSerialNumber.text!!.trim().toString() } ||
                vehicleItem.name.run { this != viewBinding.etVehicleName.text!!.trim().toString() } ||
                vehicleItem.year.run { this != viewBinding.etVehicleYear.text!!.trim().toString() } ||
                vehicleItem.make.run { this != viewBinding.etVehicleMake.text!!.trim().toString() } ||
                vehicleItem.model.run { this != viewBinding.etVehicleModel.text!!.trim().toString() } ||
                vehicleItem.licensePlate.run { this != viewBinding.etVehicleLicense.text!!.trim().toString() } ||
                vehicleItem.vin.run { this != viewBinding.etVehicleVin.text!!.trim().toString() } ||
                vehicleItem.odometer.run { this != viewBinding.etVehicleOdometer.text!!.trim().toString() }
    }

    private fun saveVehicle() {
        // Trimmed the same way as in vehicleChanged, so the values sent match the values compared.
        // Validation failures come back later as AsyncTaskState.Error.
        val serialNumber = viewBinding.etVehicleSerialNumber.text!!.trim().toString()
        val name = viewBinding.etVehicleName.text!!.trim().toString()
        val year = viewBinding.etVehicleYear.text!!.trim().toString()
        val make = viewBinding.etVehicleMake.text!!.trim().toString()
        val model = viewBinding.etVehicleModel.text!!.trim().toString()
        val licensePlate = viewBinding.etVehicleLicense.text!!.trim().toString()
        val vin = viewBinding.etVehicleVin.text!!.trim().toString()
        val odometer = viewBinding.etVehicleOdometer.text!!.trim().toString()

        viewModel.saveVehicle(
            serialNumber,
            name,
            year,
            make,
            model,
            licensePlate,
            vin,
            odometer
        )
    }

    /**
     * viewBlockFrame covers the form so it cannot be touched during the operation, and the
     * keyboard is hidden so the spinner stays in view.
     */
    private fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.viewBlockFrame.visibility = View.VISIBLE

        Utils.hideKeyboard(requireActivity())
    }

    private fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.viewBlockFrame.visibility = View.GONE
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only crop results are handled here. The preview is set from the URI right away, before
        // the image save reports back through vehicleImageSaveResult.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                viewBinding.ivVehicleImage.setImageURI(result.uri)
                val imageString = result.uri.toString()
                viewModel.saveVehicleImage(imageString)

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // A failed crop is only logged. A cancelled crop matches neither branch and is
                // ignored.
                Timber.d(result.error)
            }
        }
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.save)

        // Returns true for every item, so all menu clicks are consumed. Only action_save does
        // anything.
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_save) {
                if (vehicleChanged()) {
                    saveVehicle()
                } else {
                    viewBinding.alertWidget.show()
                }
            }
            true
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val context = activity
        if (context != null) {
            // The codes match those passed in checkCameraPermissions. Both requests list CAMERA
            // first and READ_EXTERNAL_STORAGE second, so index 1 is storage and index 0 is camera.
            // An empty result, as after a cancelled prompt, fails the size check and opens the
            // settings dialog.
            if (requestCode == 201) {
                if (grantResults.size > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                    // The permission has been granted
                    checkCameraPermissions()
                } else {
                    displayEnablePermissionInSettingsDialog(context, R.string.permission_storage_dialog_message)
                }
            } else if (requestCode == 2011) {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // The permission has been granted
                    checkCameraPermissions()
                } else {
                    displayEnablePermissionInSettingsDialog(context, R.string.permission_camera_dialog_message)
                }
            }
        }
    }

    /**
     * Camera is checked first, then storage, and the crop screen opens only when both are granted.
     * Each request asks for both permissions, but the code tells the callback which one to
     * inspect.
     */
    private fun checkCameraPermissions() {
        activity?.apply {
            if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // When a rationale is due, the user is sent to the settings dialog instead of
                // being asked again here.
                if (this@VehicleInfoDetailsFragment.shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    displayEnablePermissionInSettingsDialog(this, R.string.permission_camera_dialog_message)
                } else {
                    this@VehicleInfoDetailsFragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 2011
                    )
                }
            } else if (ActivityCompat.checkSelfPermission(
                    this,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                if (this@VehicleInfoDetailsFragment.shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    displayEnablePermissionInSettingsDialog(this, R.string.permission_storage_dialog_message)
                } else {
                    this@VehicleInfoDetailsFragment.requestPermissions(
                        arrayOf(
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        ), 201
                    )
                }
            } else {
                // Opens the app's CropImageActivity with an oval, fixed-ratio crop at compression
                // quality 100. Passing the fragment sends the result to this fragment's
                // onActivityResult.
                CropImage.activity()
                    .setActivityMenuIconColor(ContextCompat.getColor(this, R.color.textColor1))
                    .setGuidelines(CropImageView.Guidelines.ON)
                    .setCropShape(CropImageView.CropShape.OVAL)
                    .setFixAspectRatio(true)
                    .setOutputCompressQuality(100)
                    .start(this, this@VehicleInfoDetailsFragment, CropImageActivity::class.java)
            }
        }
    }

    /**
     * Used when a permission is denied or needs a rationale. The positive button opens this app's
     * system settings page, and Cancel just dismisses the dialog.
     */
    private fun displayEnablePermissionInSettingsDialog(context: Context, messageResourceId: Int) {
        val builder = AlertDialog.Builder(context)
        builder.setTitle(R.string.permission_dialog_title)
        builder.setMessage(messageResourceId)
        builder.setPositiveButton(R.string.settings) { _: DialogInterface?, _: Int ->
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // The package-scheme URI with this app's package name selects its own details page.
            intent.data = Uri.fromParts("package", context.packageName, null)
            startActivity(intent)
        }
        builder.setNegativeButton(R.string.cancel, null)
        builder.show()
    }
}
