/*
 * Shows and saves one keylocker PIN for the selected vehicle: the guest PIN when the isGuestPin
 * navigation argument is true, otherwise the master PIN. onCreateView finds the vehicle in the
 * shared VehiclesViewModel, fills the matching section, wires the switches and observes
 * keylockerSaveResult. The Save menu item first runs inputIncorrect, then hands the trimmed values
 * to updateGuestPin or updateMasterPin. The observer turns the resulting Loading, Success and
 * Error states into a progress bar, an alert or an error dialog. minPinLength and maxPinLength are
 * read by validation and by the hint text, and initUi overwrites them with the vehicle's touchpad
 * limits.
 */
package com.calvabex.droneapp.settings.vehicles

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.InputFilter
import android.text.InputFilter.LengthFilter
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.KeylockerPinSetFragmentBinding
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.Utils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

class KeylockerPinSetFragment : DroneMobileFragment() {

    private lateinit var binding: KeylockerPinSetFragmentBinding

    private lateinit var vehicle: VehicleItem
    /**
     * Number of days after today that the guest PIN expiration picker allows.
     */
    private val guestPinDateRangeLimit = 180
    /**
     * Starting values only; initUi replaces both with the vehicle's touchpadPinLengthMin and
     * touchpadPinLengthMax.
     */
    private var minPinLength = 4
    private var maxPinLength = 4

    private val args: KeylockerPinSetFragmentArgs by navArgs()
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    /**
     * Uses the device's default locale, both to parse the stored expiration date and to format a
     * picked one, so the field text and the parser share one format.
     */
    private val dateFormat = SimpleDateFormat.getDateInstance()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = KeylockerPinSetFragmentBinding.inflate(inflater, container, false)
        binding.toolbar.setNavigationOnClickListener {
            // Detaches the save-result observer before leaving, so a late result cannot show an
            // alert or navigate from this screen.
            viewModel.keylockerSaveResult.removeObservers(viewLifecycleOwner)
            findNavController().navigateUp()
        }

        initMenu(binding.toolbar)

        // Prefers the already selected vehicle and otherwise looks it up by the id of
        // selectedVehicleResponse; initUi runs only when one of these yields a vehicle.
        viewModel.selectedVehicle?.let {
            this.vehicle = it
            initUi()
        }
            ?: run {
                viewModel.getVehicleById(viewModel.selectedVehicleResponse.id.toInt())?.let {
                    this.vehicle = it
                    initUi()
                }
            }

        if (args.isGuestPin) {
            binding.toolbar.setTitle(R.string.keylocker_settings_guest_pin)
            binding.llGuestPin.visibility = View.VISIBLE
            binding.llMasterPin.visibility = View.GONE


            // The expiration field cannot be typed into; a tap opens the date picker instead.
            binding.etKeylockerSettingsExpiration.inputType = InputType.TYPE_NULL
            binding.etKeylockerSettingsExpiration.isFocusable = false
            binding.etKeylockerSettingsExpiration.setOnClickListener {
                showDatePickerDialog()
            }

            // The switch is on exactly when a guest PIN is already stored, and its inputs are
            // disabled below when none is.
            binding.scKeylockerSettingsGuestPin.isChecked = vehicle.guestPin.isNotEmpty()
            binding.etKeylockerSettingsGuestPin.setText(vehicle.guestPin)

            // The remove button is shown only when an expiration date already exists.
            vehicle.guestPinExpirationDate?.let {
                binding.etKeylockerSettingsExpiration.setText(it)
                binding.btnRemoveExpirationDate.visibility = View.VISIBLE
            }

            binding.cbKeylockerSettingsSendPin.isChecked = vehicle.isGuestPinShared

            if(vehicle.guestPin.isEmpty()){
                binding.tilKeylockerSettingsGuestPin.isEnabled = false
                binding.tilKeylockerSettingsExpiration.isEnabled = false
                binding.cbKeylockerSettingsSendPin.isEnabled = false
            }

            // Only characters from the vehicle's touchpad set can be typed. The length cap is
            // three above the maximum, so with a maximum of 6 up to 9 characters can be entered,
            // and inputIncorrect rejects anything longer than 6 at save time.
            binding.etKeylockerSettingsGuestPin.keyListener = DigitsKeyListener.getInstance(vehicle.touchpadPinSet.joinToString(""))
            binding.etKeylockerSettingsGuestPin.filters = arrayOf<InputFilter>(LengthFilter(vehicle.touchpadPinLengthMax + 3))
        } else {
            binding.toolbar.setTitle(R.string.keylocker_settings_master_pin)
            binding.llGuestPin.visibility = View.GONE
            binding.llMasterPin.visibility = View.VISIBLE

            binding.scKeylockerSettingsMasterPin.isChecked = vehicle.masterPin.isNotEmpty()
            binding.etKeylockerSettingsMasterPin.setText(vehicle.masterPin)

            if(vehicle.masterPin.isEmpty()){
                binding.tilKeylockerSettingsMasterPin.isEnabled = false
            }

            binding.etKeylockerSettingsMasterPin.keyListener = DigitsKeyListener.getInstance(vehicle.touchpadPinSet.joinToString(""))
            binding.etKeylockerSettingsMasterPin.filters = arrayOf<InputFilter>(LengthFilter(vehicle.touchpadPinLengthMax + 3))
        }

        // These listeners are attached after isChecked was set from the stored PINs, so the
        // initial state does not trigger them and does not clear the fields.
        binding.scKeylockerSettingsMasterPin.setOnCheckedChangeListener { _, isChecked ->
            binding.tilKeylockerSettingsMasterPin.isEnabled = isChecked
            if (!isChecked)
                // Turning the switch off empties the field, so the trimmed value sent on save is
                // empty.
                binding.tilKeylockerSettingsMasterPin.editText!!.setText("")
        }

        binding.scKeylockerSettingsGuestPin.setOnCheckedChangeListener { _, isChecked ->
            binding.tilKeylockerSettingsGuestPin.isEnabled = isChecked
            binding.tilKeylockerSettingsExpiration.isEnabled = isChecked
            binding.cbKeylockerSettingsSendPin.isEnabled = isChecked
            if (!isChecked){
                binding.tilKeylockerSettingsGuestPin.editText!!.setText("")
                // The expiration text is cleared along with the guest PIN.
                binding.tilKeylockerSettingsExpiration.editText!!.setText("")
            }
        }

        binding.btnRemoveExpirationDate.setOnClickListener {
            binding.etKeylockerSettingsExpiration.setText("")
            binding.btnRemoveExpirationDate.visibility = View.GONE
        }

        // Maps each save state to UI; Loading locks the controls until Success or Error unlocks
        // them.
        viewModel.keylockerSaveResult.observe(viewLifecycleOwner) {
            if (it is AsyncTaskState.Loading) {
                showProgress()
            } else if (it is AsyncTaskState.Success) {
                hideProgress()
                showAlert(R.string.vehicle_settings_saved_alert_message, R.string.vehicle_settings_saved_alert_title)
            } else if (it is AsyncTaskState.Error) {
                hideProgress()
                // Opens the dialog with an empty title and the server message, or a generic text
                // when the message is null.
                findNavController().navigate(KeylockerPinSetFragmentDirections.openDialog("",
                    it.message ?: getString(R.string.keylocker_set_pin_unknown_error)
                ))
            }
        }

        return binding.root
    }

    private fun initUi() {
        minPinLength = this.vehicle.touchpadPinLengthMin
        maxPinLength = this.vehicle.touchpadPinLengthMax
        ImageLoader.load(vehicle.image, binding.ivVehicleInfo)
        binding.tvTitle.text = this.vehicle.name
        binding.tvDesc.text = this.vehicle.shortInfo
        binding.tvPinDigitsLimit1.text = getString(R.string.keylocker_pin_note, getPinCodeDigitsLimit())
        binding.tvPinDigitsLimit2.text = getString(R.string.keylocker_pin_note, getPinCodeDigitsLimit())
        binding.tvPinDigitsSet1.text = getString(R.string.keylocker_pin_note_2, this.vehicle.touchpadPinSet.joinToString(","))
        binding.tvPinDigitsSet2.text = getString(R.string.keylocker_pin_note_2, this.vehicle.touchpadPinSet.joinToString(","))
    }

    /**
     * Gives "4" when min and max are both 4, and "4-6" when min is 4 and max is 6.
     */
    private fun getPinCodeDigitsLimit(): String {
        val min = minPinLength.toString()
        return if (minPinLength == maxPinLength) min else "$min-$maxPinLength"
    }

    /**
     * Checks only the section being shown. It returns true after showing a dialog when that
     * section's switch is on and the trimmed length lies outside min..max. A switched-off PIN
     * always passes.
     */
    private fun inputIncorrect(): Boolean {
        if (args.isGuestPin) {
            val guestPinLength = binding.etKeylockerSettingsGuestPin.text!!.trim().length
            if (binding.scKeylockerSettingsGuestPin.isChecked && (guestPinLength < minPinLength || guestPinLength > maxPinLength)) {
                findNavController().navigate(KeylockerPinSetFragmentDirections.openDialog("",
                    getString(R.string.keylocker_pin_note, getPinCodeDigitsLimit()).replace("*", "")
                ))
                return true
            }
        } else {
            val masterPinLength = binding.etKeylockerSettingsMasterPin.text!!.trim().length
            if (binding.scKeylockerSettingsMasterPin.isChecked && (masterPinLength < minPinLength || masterPinLength > maxPinLength)) {
                findNavController().navigate(KeylockerPinSetFragmentDirections.openDialog("",
                    getString(R.string.keylocker_pin_note, getPinCodeDigitsLimit()).replace("*", "")
                ))
                return true
            }
        }
        return false
    }

    private fun showDatePickerDialog() {
        val calendar: Calendar = Calendar.getInstance()
        // Starts the picker on the stored expiration date. If that text fails to parse, the picker
        // stays on today. This reads the vehicle's stored value, not the current field text.
        vehicle.guestPinExpirationDate?.let {
            try {
                val date = dateFormat.parse(it) //parsing is based on default phone's locale
                calendar.time = date!!
            } catch (e: ParseException) {
            }
        }
        val picker = DatePickerDialog(
            requireContext(),
            { _, year, month, day ->
                val cal: Calendar = Calendar.getInstance()
                // The picker's month is zero-based, which matches Calendar.set, so it is passed
                // through unchanged.
                cal.set(year, month, day)
                binding.etKeylockerSettingsExpiration.setText(dateFormat.format(cal.time))
                binding.btnRemoveExpirationDate.visibility = View.VISIBLE
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The selectable range runs from now to now plus guestPinDateRangeLimit days, e.g. 180
        // days ahead.
        val today = Calendar.getInstance()
        picker.datePicker.minDate = today.timeInMillis
        today.add(Calendar.DAY_OF_MONTH, guestPinDateRangeLimit)
        picker.datePicker.maxDate = today.timeInMillis
        picker.show()
    }

    private fun showProgress() {
        binding.progressBar.visibility = View.VISIBLE
        // Locks every switch and input while a save is in progress.
        binding.scKeylockerSettingsMasterPin.isEnabled = false
        binding.scKeylockerSettingsGuestPin.isEnabled = false
        binding.cbKeylockerSettingsSendPin.isEnabled = false
        binding.tilKeylockerSettingsGuestPin.isEnabled = false
        binding.tilKeylockerSettingsMasterPin.isEnabled = false
        binding.tilKeylockerSettingsExpiration.isEnabled = false

    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        // Re-enables every control, whatever its state was before the save.
        binding.scKeylockerSettingsMasterPin.isEnabled = true
        binding.scKeylockerSettingsGuestPin.isEnabled = true
        binding.cbKeylockerSettingsSendPin.isEnabled = true
        binding.tilKeylockerSettingsGuestPin.isEnabled = true
        binding.tilKeylockerSettingsMasterPin.isEnabled = true
        binding.tilKeylockerSettingsExpiration.isEnabled = true
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.save)
        toolbar.setOnMenuItemClickListener { menuItem: MenuItem ->
            when (menuItem.itemId) {
                R.id.action_save -> {
                    // Invalid input consumes the click without calling the view model; the dialog
                    // was already opened by inputIncorrect.
                    if (inputIncorrect()) {
                        return@setOnMenuItemClickListener true
                    }
                    // Hides the keyboard before the save starts, so it does not cover the progress
                    // bar or the result dialog.
                    Utils.hideKeyboard(activity)

                    if (args.isGuestPin) {
                        // Passes the switch state together with the trimmed PIN, the expiration
                        // text and the share choice; the view model decides what an off switch or
                        // empty text means.
                        viewModel.updateGuestPin(
                            vehicle,
                            binding.scKeylockerSettingsGuestPin.isChecked,
                            binding.etKeylockerSettingsGuestPin.text!!.trim().toString(),
                            binding.etKeylockerSettingsExpiration.text!!.trim().toString(),
                            binding.cbKeylockerSettingsSendPin.isChecked
                        )
                    } else {
                        viewModel.updateMasterPin(
                            vehicle,
                            binding.scKeylockerSettingsMasterPin.isChecked,
                            binding.etKeylockerSettingsMasterPin.text!!.trim().toString()
                        )
                    }
                }
            }
            // Reports every menu item as handled, including ids other than action_save.
            true
        }
    }
}
