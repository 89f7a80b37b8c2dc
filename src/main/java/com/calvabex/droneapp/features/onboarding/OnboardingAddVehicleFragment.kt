/*
 * Lets the user enter a serial number and a vehicle name, validates both, and passes them to the
 * view model to add the vehicle. A serial number can also come back from the barcode scanner
 * screen through the navigation back stack's saved state. The fragment observes the view model's
 * loading, error, pending-data and added values to show a progress bar, alerts or a not-installed
 * dialog, or to navigate onward. Two shared PushNotificationHandler flags are set when the view is
 * created and cleared when it is destroyed.
 */
package com.calvabex.droneapp.features.onboarding

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo.IME_ACTION_DONE
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.PushNotificationHandler
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.OnboardAddVehicleFragmentBinding
import com.calvabex.droneapp.models.VehiclePendningDataResponse
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.settings.vehicles.BarcodeScannerFragment
import com.calvabex.droneapp.widgets.DroneTextInputView

class OnboardingAddVehicleFragment : DroneMobileFragment() {
    lateinit var binding: OnboardAddVehicleFragmentBinding

    private val viewModel by droneViewModels<OnboardingAddVehicleFragmentViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View
    {
        PushNotificationHandler.addVehicleFromApp = true
        PushNotificationHandler.addVehicleFromOnboarding = true

        binding = OnboardAddVehicleFragmentBinding.inflate(inflater, container, false)

        binding.ivBarCodeScan.setOnClickListener {
            findNavController().navigate(
                OnboardingAddVehicleFragmentDirections.openBarcodeScanner()
            )
        }

        // The scanner leaves SERIAL_NUMBER in this entry's saved state. launchWhenResumed waits to
        // fill the field until this screen is resumed again. The key is then removed so the same
        // value is not delivered again when the LiveData is observed later.
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<String>(
            BarcodeScannerFragment.SERIAL_NUMBER
        )?.observe(viewLifecycleOwner) {
            viewLifecycleOwner.lifecycleScope.launchWhenResumed {
                binding.dtivSerialNumber.setText(it)
                findNavController().currentBackStackEntry?.savedStateHandle?.remove<String>(BarcodeScannerFragment.SERIAL_NUMBER)
            }
        }

        binding.btnAddVehicle.setOnClickListener {
            addVehicle()
        }

        binding.tvWheresMySerialNumber.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://support.vendor.example/hc/en-us/articles/360021530291-Where-is-My-Serial-Number-")));
        }

        // Pressing the keyboard's Done action in the name field submits just like the button does;
        // the other callbacks do nothing.
        binding.dtivVehicleName.addListener(object: DroneTextInputView.DroneTextInputViewListener {
            override fun onEditorActionListener(actionId: Int) {
                if(actionId == IME_ACTION_DONE)
                    addVehicle()
            }

            override fun onFocusChangedListener(hasFocus: Boolean) {

            }

            override fun onTextChanged(text: String) {
            }

            override fun onTextChangedDebounced(text: String) {
            }
        })

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if(it) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) {
            showAlertError(it)
        }

        // A null value is handled as a device that is not installed, the same dialog shown for a
        // response that carries a detail.
        viewModel.vehiclePendingData.observe(viewLifecycleOwner) {
            if(it != null)
                updateVehicleData(it)
            else
                displayDeviceNotInstalledError()
        }

        // Only true navigates on; false is ignored.
        viewModel.isVehicleAdded.observe(viewLifecycleOwner) {
            if(it) findNavController().navigate(OnboardingAddVehicleFragmentDirections.continueOn())
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the flags here, mirroring onCreateView, keeps them true only while this view
        // exists.
        PushNotificationHandler.addVehicleFromApp = false
        PushNotificationHandler.addVehicleFromOnboarding = false
    }

    /**
     * Both fields are validated first so each one can show its own error. The view model is called
     * only when neither field has an error.
     */
    private fun addVehicle()
    {
        binding.dtivSerialNumber.validate()
        binding.dtivVehicleName.validate()

        if(!binding.dtivSerialNumber.hasError() && !binding.dtivVehicleName.hasError())
            viewModel.addVehicle(binding.dtivSerialNumber.text, binding.dtivVehicleName.text)
    }

    /**
     * A non-null detail is treated as an error: the dialog is shown and the serial field is
     * cleared for re-entry. A response without a detail changes nothing here.
     */
    private fun updateVehicleData(vehiclePendingData: VehiclePendningDataResponse)
    {
        // Error
        if(vehiclePendingData.detail != null) {
            displayDeviceNotInstalledError()

            // Reset text for serial number
            binding.dtivSerialNumber.setText("")
        }
    }

    /**
     * The dialog cannot be cancelled. OK only dismisses it, while the negative button opens an
     * external web page with ACTION_VIEW.
     */
    private fun displayDeviceNotInstalledError()
    {
        val alertBuilder = AlertDialog.Builder(context)
        alertBuilder
            .setTitle(R.string.devicenotinstalled)
            .setMessage(R.string.installassistance)
            .setCancelable(false)
            .setPositiveButton(getText(R.string.ok), null)
            .setNegativeButton(
                getString(R.string.visitsite)
            ) { _, _ ->
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://www.vendor.example/find-a-dealer")
                    )
                )
            }
        alertBuilder.create().show()
    }
}
