/*
 * Lets the user turn dashcam parking mode on or off and pick one of four recording types, then
 * sends the choice through the shared settings view model. Each dashcamSettings update fills the
 * switch and the radio group, and the resulting pair of values is then stored as the baseline
 * through setInitialSettingValues. The save button, toolbar back and allowNavigation compare the
 * live pair from getSettingValues against that baseline. A changed pair is sent by setParkingMode,
 * and the screen closes only once setParkingModeSuccess emits true. previousCheckedItem holds the
 * last confirmed radio item, so a cancelled warning can undo a non-Event pick.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamSettingsParkingModeFragmentBinding
import com.calvabex.droneapp.features.activity.xc.model.ParkingEventType
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.vehicles.dashcam.BaseDashcamSettingsFragment
import com.calvabex.droneapp.settings.vehicles.dashcam.DashcamSettingsViewModel
import com.calvabex.droneapp.utils.getSuperscriptText
import com.calvabex.droneapp.widgets.SettingsRadioItem

class DashcamParkingModeSettingsFragment: BaseDashcamSettingsFragment(), FragmentNavigationListener {

    private val viewModel: DashcamSettingsViewModel by droneNavGraphViewModels()

    /**
     * Never lets the outside navigation through: it returns false and routes the request to
     * onNavigateBack, which either leaves or saves.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    /**
     * Last confirmed radio item; null when nothing was checked, in which case a cancelled warning
     * clears the group.
     */
    private var previousCheckedItem: SettingsRadioItem? = null

    lateinit var binding : DashcamSettingsParkingModeFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DashcamSettingsParkingModeFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before any dashcamSettings update, so the first baseline is the layout's default
        // state; each update then overwrites it.
        updatePreviousCheckedMode()
        setInitialSettingValues(getSettingValues())

        binding.toolbar.inflateMenu(R.menu.save)
        binding.toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_save) {
                // Unchanged values leave at once. Changed values are only sent here, and
                // navigation waits for the setParkingModeSuccess observer.
                if (checkIfSettingsHaveBeenChanged(getSettingValues())) {
                    setParkingMode()
                } else {
                    findNavController().navigateUp()
                }
                // Consumes only the save item; any other menu item returns false.
                return@setOnMenuItemClickListener true
            }
            false
        }
        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }

        setParkingModeTitles()
        setDisclaimers()

        binding.sriParkingModeEvent.setExtraActionClickListener {
            showParkingModeDetailsDialog(ParkingEventType.Event)
        }

        binding.sriParkingModeMotion.setExtraActionClickListener {
            showParkingModeDetailsDialog(ParkingEventType.MotionDetected)
        }

        binding.sriParkingModeFullEvent.setExtraActionClickListener {
            showParkingModeDetailsDialog(ParkingEventType.EventAndMotion)
        }

        binding.sriParkingModeTimelapse.setExtraActionClickListener {
            showParkingModeDetailsDialog(ParkingEventType.Timelapse)
        }

        // Switching on always checks the Event item, so an enabled mode starts with a selection;
        // switching off only hides the list and keeps the checked item.
        binding.sniParkingMode.setAction {
            binding.llParkingModeSelection.visibility = if (it) View.VISIBLE else View.GONE
            binding.sniParkingMode.isDividerVisible = it
            if (it) {
                binding.srgParkingModeSelection.checkItem(binding.sriParkingModeEvent)
            }
        }

        // Event is applied without confirmation. Any other item first asks through
        // showWarningDialog and becomes the previous item only after OK.
        binding.srgParkingModeSelection.setOnCheckedListener {
            if (it == binding.sriParkingModeEvent) {
                updatePreviousCheckedMode()
            } else {
                showWarningDialog()
            }
        }

        viewModel.dashcamSettings.observe(viewLifecycleOwner) {
            binding.sniParkingMode.isChecked = it.parkingModeEnabled
            binding.llParkingModeSelection.visibility = if (it.parkingModeEnabled) View.VISIBLE else View.GONE
            // None and any other unlisted value map to null, so nothing is checked and
            // previousCheckedItem stays as it was.
            when (it.parkingMode) {
                ParkingEventType.Event -> binding.sriParkingModeEvent
                ParkingEventType.MotionDetected -> binding.sriParkingModeMotion
                ParkingEventType.EventAndMotion -> binding.sriParkingModeFullEvent
                ParkingEventType.Timelapse -> binding.sriParkingModeTimelapse
                else -> null
            }?.let {
                binding.srgParkingModeSelection.checkItem(it)
                updatePreviousCheckedMode()
            }

            // Re-taking the baseline after every update means a value just loaded from the view
            // model never counts as a user change.
            setInitialSettingValues(getSettingValues())
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) {
            showAlertError(it.localizedMessage)
        }

        viewModel.setParkingModeSuccess.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }
    }

    private fun setParkingModeTitles() {
        // The superscript numbers point at the four disclaimers set in setDisclaimers; for
        // example, Event is marked with notes 3 and 4.
        binding.sriParkingModeEvent.setTitle(getString(R.string.dashcam_settings_parking_mode_event).getSuperscriptText("3, 4"))

        binding.sriParkingModeMotion.setTitle(getString(R.string.dashcam_settings_parking_mode_motion).getSuperscriptText("1, 2, 3, 4"))

        binding.sriParkingModeFullEvent.setTitle(getString(R.string.dashcam_settings_parking_mode_full_event).getSuperscriptText("1, 3, 4"))

        binding.sriParkingModeTimelapse.setTitle(getString(R.string.dashcam_settings_parking_mode_timelapse).getSuperscriptText("1, 3, 4"))

    }

    private fun setDisclaimers() {
        // The same numbers go before each disclaimer text, so the marks in the titles line up with
        // the notes.
        binding.tvDisclaimer1.text = getString(R.string.dashcam_settings_parking_mode_disclaimer_1).getSuperscriptText("1",
            superscriptTextBeforeBaseText = true
        )
        binding.tvDisclaimer2.text = getString(R.string.dashcam_settings_parking_mode_disclaimer_2).getSuperscriptText("2",
            superscriptTextBeforeBaseText = true
        )
        binding.tvDisclaimer3.text = getString(R.string.dashcam_settings_parking_mode_disclaimer_3).getSuperscriptText("3",
            superscriptTextBeforeBaseText = true
        )
        binding.tvDisclaimer4.text = getString(R.string.dashcam_settings_parking_mode_disclaimer_4).getSuperscriptText("4",
            superscriptTextBeforeBaseText = true
        )
    }

    private fun showParkingModeDetailsDialog(parkingEventType: ParkingEventType) {
        val action = DashcamParkingModeSettingsFragmentDirections.openParkingModeDetailsDialog(parkingEventType)
        findNavController().navigate(action)
    }

    private fun showWarningDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.dashcam_settings_parking_mode_warning_dialog_title))
            .setMessage(getString(R.string.dashcam_settings_parking_mode_warning_dialog_desc))
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.cancel()
            }
            .setOnCancelListener { _ ->
                // Restore the previous selection, or clear it if there was none
                previousCheckedItem?.let {
                    // The negative button also ends here, because it calls dialog.cancel(), which
                    // fires this cancel listener.
                    binding.srgParkingModeSelection.checkItem(it)
                } ?: binding.srgParkingModeSelection.clearCheck()
            }
            .setPositiveButton(R.string.ok) { _, _ ->
                updatePreviousCheckedMode()
            }
            .create().show()
    }

    private fun setParkingMode() {
        // A switched-off mode sends None whatever item is still checked.
        if (!binding.sniParkingMode.isChecked) {
            viewModel.setParkingMode(ParkingEventType.None)
            return
        }

        // No else branch: if the switch is on but no item is checked, nothing is sent and the
        // screen stays open.
        when (binding.srgParkingModeSelection.getCheckedItem()) {
            binding.sriParkingModeEvent -> viewModel.setParkingMode(ParkingEventType.Event)
            binding.sriParkingModeMotion -> viewModel.setParkingMode(ParkingEventType.MotionDetected)
            binding.sriParkingModeFullEvent -> viewModel.setParkingMode(ParkingEventType.EventAndMotion)
            binding.sriParkingModeTimelapse -> viewModel.setParkingMode(ParkingEventType.Timelapse)
        }
    }

    private fun updatePreviousCheckedMode() {
        previousCheckedItem = binding.srgParkingModeSelection.getCheckedItem()
    }

    /**
     * Order matters because the base class compares this list with the stored baseline, for
     * example [true, sriParkingModeMotion].
     */
    private fun getSettingValues(): List<Any?> {
        return listOf(binding.sniParkingMode.isChecked, binding.srgParkingModeSelection.getCheckedItem())
    }

    /**
     * Hands the base class the current values, an action that navigates up and an action that
     * saves through setParkingMode.
     */
    private fun onNavigateBack() {
        checkIfSettingsHaveBeenChanged(
            getSettingValues(),
            { findNavController().navigateUp() },
            { setParkingMode() }
        )
    }
}
