/*
 * Shows the saved custom control layouts as a list and lets the user pick one for the selected
 * vehicle. onCreateView sets up the toolbar, observes the view model's layout list and only then
 * requests it. Each successful load rebuilds the ordered list, its divider and its adapter.
 * Picking a layout runs a vehicle compatibility check: on success the view model selects the
 * layout and the screen navigates back, otherwise an error dialog opens. A flag set by the list
 * observer and read by the toolbar menu listener keeps the edit action inactive until a list has
 * loaded.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsSettingsListBinding
import com.calvabex.droneapp.enums.DeviceType
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.models.ControlsListItem
import com.calvabex.droneapp.models.CustomControls
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehicles.list.VehicleItem

class ControlsSettingsList : DroneMobileFragment() {
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

    private lateinit var viewBinding: ControlsSettingsListBinding

    /**
     * Set to true on the first successful load and never reset, so once any list has loaded the
     * edit action stays enabled.
     */
    private var controlsLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ControlsSettingsListBinding.inflate(inflater).also {
            it.toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }

            initMenu(it.toolbar)
        }

        // The observer is registered before the request at the end of this method, so the Loading,
        // Success and Error states that request produces reach this handler for as long as the
        // view lives.
        viewModel.controlsLayoutList.observe(viewLifecycleOwner) {
            when (it) {
                is AsyncTaskState.Loading -> showProgress()
                is AsyncTaskState.Success -> {
                    hideProgress()
                    controlsLoaded = true

                    val customControlsList = it.data
                    // Non-default layouts are sorted by name and "Default" is then put first, so
                    // [Zeta, Default, Alpha] becomes [Default, Alpha, Zeta]. If several layouts
                    // are named "Default", the filter drops all of them and find puts back only
                    // the first.
                    val sortedControlsList = customControlsList
                        .filter { customControls ->
                            customControls.customUi.layoutName != "Default"
                        }
                        .sortedBy { customControls ->
                            customControls.customUi.layoutName
                        }
                        .toMutableList()

                    val defaultControls = customControlsList
                        .find { customControls ->
                            customControls.customUi.layoutName == "Default"
                        }
                    if (defaultControls != null) {
                        sortedControlsList.add(0, defaultControls)
                    }

                    val listItems = sortedControlsList
                        .map { customControls ->
                            ControlsListItem(
                                customControls.id,
                                customControls.customUi.layoutName,
                                customControls.isSelected
                            )
                        }

                    // A picked layout is only applied if the selected vehicle supports it
                    val controlsListAdapter = ControlsListAdapter(listItems, {
                        // The clicked id is looked up in the same ordered list the items were
                        // built from. If nothing matches, newControls is null, supportedByVehicle
                        // returns true and the screen navigates back without selecting anything.
                        val newControls = sortedControlsList.find { customControls ->
                            customControls.id == it
                        }

                        if (supportedByVehicle(newControls, viewModel.selectedVehicle)) {
                            if (newControls != null) {
                                viewModel.selectControls(newControls)
                            }
                            findNavController().navigateUp()
                        } else {
                            findNavController().navigate(
                                ControlsSettingsListDirections.openDialog(
                                    "",
                                    getString(R.string.controls_layout_not_supported_error_message)
                                )
                            )
                        }
                    })

                    with(viewBinding.rvControlsList) {
                        val linearLayoutManager = LinearLayoutManager(this@ControlsSettingsList.context)

                        // This block runs again on every successful load, so the earlier divider
                        // is removed first to keep dividers from stacking up.
                        if (itemDecorationCount != 0) {
                            removeItemDecorationAt(0)
                        }

                        addItemDecoration(
                            DividerItemDecoration(
                                viewBinding.root.context,
                                linearLayoutManager.orientation
                            )
                        )
                        layoutManager = linearLayoutManager
                        adapter = controlsListAdapter
                    }
                }
                is AsyncTaskState.Error -> {
                    hideProgress()
                    // When the error carries no message, the generic save error string is shown
                    // instead.
                    val message = it.message ?: getString(R.string.save_error_message)
                    findNavController().navigate(
                        ControlsSettingsListDirections.openDialog("", message)
                    )
                }
                else -> {}
            }
        }

        viewModel.getControlsList()

        return viewBinding.root
    }

    /**
     * Returns true when either argument is null, so missing layout or vehicle data never blocks a
     * selection.
     */
    private fun supportedByVehicle(controls: CustomControls?, vehicle: VehicleItem?): Boolean {
        if (controls == null || vehicle == null) {
            return true
        }

        // Gathers the control names from up to six slots on each page, in page order, and skips
        // empty slots.
        val buttons = mutableListOf<String>()
        for (page in controls.customUi.pages) {
            if (page.item1 != null) buttons.add(page.item1.control)
            if (page.item2 != null) buttons.add(page.item2.control)
            if (page.item3 != null) buttons.add(page.item3.control)
            if (page.item4 != null) buttons.add(page.item4.control)
            if (page.item5 != null) buttons.add(page.item5.control)
            if (page.item6 != null) buttons.add(page.item6.control)
        }

        val isX9 = DeviceType.getType(vehicle.serialNumber) == DeviceType.XAny
        // Vehicles that are not hardwired, or whose serial number maps to XAny, skip the check. A
        // hardwired V1 whose layout holds exactly one AUX1 control passes. The same vehicle with
        // AUX1 plus any other control fails, and so does any hardwired vehicle of another type.
        if (vehicle.hardwired && !isX9) {
            // Only a V1 with a single AUX1 button layout is supported here
            if (vehicle.deviceType != DeviceType.V1 ||
                !(buttons.size == 1 && buttons[0] == ControlsCommandType.AUX1.value)
            ) {
                return false
            }
        }

        return true
    }

    private fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.custom_controls_edit_menu)

        // The listener returns true for every item, so it consumes clicks even for ids it does not
        // handle.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_activity_filters_edit -> {
                    // Taps on edit before the first successful load are silently ignored.
                    if (controlsLoaded) {
                        findNavController().navigate(ControlsSettingsListDirections.editControls())
                    }
                }
            }
            true
        }
    }
}
