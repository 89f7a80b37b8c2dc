/*
 * Shows the control buttons that can still be added to the selected vehicle's controls layout, and
 * adds the one the user picks. onCreate asks the shared VehiclesViewModel for the available
 * buttons, and the availableControls LiveData then rebuilds the button grid. The controls LiveData
 * keeps a running count of buttons already placed. On a V1 or V2 hardwired vehicle, a pick can be
 * routed through a hardwired notification dialog instead of being added at once. The pending
 * command and icon are then held in fields until that dialog's result arrives through the
 * back-stack savedStateHandle.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsSettingsLayoutButtonsFragmentBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.features.controls.v2.ControlIcon
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class ControlsSettingsLayoutButtonsFragment: DroneMobileFragment() {

    /**
     * Assigned in onCreateView, so addButton and addDummyItemToAlignElements may only run after
     * the view is inflated.
     */
    private lateinit var view: ControlsSettingsLayoutButtonsFragmentBinding
    private val viewModel by vehiclesGraphViewModels<VehiclesViewModel>()
    private var numberOfButtonsAdded: Int = 0
    private var isHardwired: Boolean = false
    private var dealerPresent: Boolean = false
    private var isV1V2: Boolean = false
    /**
     * Holds the pick while the hardwired dialog is open; the dialog-result observer reads these
     * two fields back.
     */
    private var selectedCommandType = ControlsCommandType.UNKNOWN
    private var selectedIcon: ControlIcon = ControlIcon.UNLOCK

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs once per fragment instance, not on each view recreation, so returning to this
        // screen does not refetch.
        viewModel.getAvailableButtons()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = ControlsSettingsLayoutButtonsFragmentBinding.inflate(inflater)
        setUpToolbar(view.toolbar)

        // With no selected vehicle all three flags stay false, so every pick takes the direct add
        // path.
        viewModel.selectedVehicle?.let {
            isHardwired = it.hardwired
            dealerPresent = it.dealerPresent
            isV1V2 = it.deviceType == DeviceType.V1 || it.deviceType == DeviceType.V2
        }

        viewModel.controls.observe(viewLifecycleOwner) {
            // Flattens the nested rows before counting, e.g. [[a, b], [c]] gives 3.
            numberOfButtonsAdded = it.flatten().size
        }

        viewModel.availableControls.observe(viewLifecycleOwner) {
            // Cleared first so each new emission replaces the grid instead of appending
            // duplicates.
            view.flButtons.removeAllViews()
            it.forEach { button ->
                addButton(button.commandType, button.icon)
            }
            view.llEmptyButtonsListNotification.visibility =
                if (it.isEmpty()) View.VISIBLE else View.GONE
            view.tvButtonsNotification.visibility = if (it.isEmpty()) View.GONE else View.VISIBLE
            if (it.isNotEmpty()) {
                addDummyItemToAlignElements()
            }
        }

        view.btnBackToEditor.setOnClickListener {
            findNavController().navigateUp()
        }

        // Result of the hardwired notification dialog: add the pending button once confirmed
        findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Boolean>(
            ControlsSettingsHardwiredDialog.DIALOG_ADD_BUTTON_RESULT
        )?.observe(viewLifecycleOwner) {
            if (it) {
                // Drops this view's controls observers before adding, so numberOfButtonsAdded
                // stops updating for the rest of this view.
                viewModel.controls.removeObservers(viewLifecycleOwner)
                viewModel.addButton(selectedCommandType, selectedIcon)
                findNavController().navigateUp()
            }
        }

        return view.root
    }

    private fun addDummyItemToAlignElements() {
        val dummy = ImageView(context)
        val size = resources.getDimensionPixelSize(R.dimen.controls_button_icon_size)

        dummy.minimumHeight = size
        dummy.minimumWidth = size
        view.flButtons.addView(dummy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateStatusBarForDarkBackground()
    }

    private fun addButton(commandType: ControlsCommandType, buttonIcon: ControlIcon) {
        val button = ControlsPageButtonView(requireContext(), commandType, buttonIcon)
        // Only AUX1, AUX2 and AUX3 get the edit-icon control.
        if (commandType == ControlsCommandType.AUX1
            || commandType == ControlsCommandType.AUX2
            || commandType == ControlsCommandType.AUX3
        ) {
            button.showEditIconButton()
        }
        view.flButtons.addView(button)
        button.setOnSelectButtonListener {
            // Example: on a hardwired V2 with 0 buttons placed, picking AUX1 adds it directly.
            // Picking REMOTE_START at 0, or anything once 1 or more are placed, opens the dialog.
            if ((isV1V2 && isHardwired) && (numberOfButtonsAdded >= 1 || it == ControlsCommandType.REMOTE_START)) {
                selectedCommandType = it
                selectedIcon = buttonIcon
                findNavController().navigate(
                    ControlsSettingsLayoutButtonsFragmentDirections.openHardwiredNotification(
                        dealerPresent
                    )
                )
            } else {
                viewModel.controls.removeObservers(viewLifecycleOwner)
                viewModel.addButton(it, buttonIcon)
                findNavController().navigateUp()
            }
        }
        button.setOnChangeIconListener {
            // Passes the command's value so the icon screen knows which command to edit.
            findNavController().navigate(
                ControlsSettingsLayoutButtonsFragmentDirections.changeIcon(
                    it.value
                )
            )
        }
    }

    /**
     * The toolbar back arrow does the same navigateUp as btnBackToEditor.
     */
    private fun setUpToolbar(toolbar: androidx.appcompat.widget.Toolbar) = with(toolbar) {
        setTitleTextColor(ContextCompat.getColor(requireContext(), R.color.textColorWhite))
        setTitle(R.string.controls_buttons_title)
        navigationIcon =
            ContextCompat.getDrawable(requireContext(), R.drawable.ic_back_arrow_white)
        setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }
}
