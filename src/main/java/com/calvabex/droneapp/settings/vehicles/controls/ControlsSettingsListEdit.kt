/*
 * Shows the saved control layouts in edit mode and sends a tap on any layout except the default
 * one to that layout's editor. onCreateView inflates the binding, points the toolbar's back arrow
 * and done menu at navigateUp, and observes the view model's controlsLayoutList before asking it
 * to load. Each Success result rebuilds the adapter, divider and layout manager from scratch, and
 * an Error result opens a dialog instead.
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
import com.calvabex.droneapp.databinding.ControlsSettingsListEditBinding
import com.calvabex.droneapp.models.ControlsListItem
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels

class ControlsSettingsListEdit : DroneMobileFragment() {
    private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()
    private lateinit var view: ControlsSettingsListEditBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        view = ControlsSettingsListEditBinding.inflate(inflater)
        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        initMenu(view.toolbar)

        viewModel.controlsLayoutList.observe(viewLifecycleOwner) { state ->
            when(state) {
                is AsyncTaskState.Success -> {
                    val list = state.data

                    // The default is found by the layout name "Default", not by a flag, and only
                    // the first match is pinned. Another entry with that name but a different id
                    // stays in the sorted rest. For example, names Race, Default, Aerial become
                    // Default, Aerial, Race.
                    val defaultConfig = list.firstOrNull { it.customUi.layoutName == "Default" }
                    val otherConfigs = list.filter { it.id != defaultConfig?.id }
                        .sortedBy { it.customUi.layoutName }
                        .toMutableList()

                    // The default layout always stays at the top of the list
                    if (defaultConfig != null) {
                        otherConfigs.add(0, defaultConfig)
                    }

                    val listItems = otherConfigs.map { config ->
                        val isDefault = defaultConfig != null && config.id == defaultConfig.id
                        ControlsListItem(
                            id = config.id,
                            name = config.customUi.layoutName,
                            isSelected = false,
                            isEditable = !isDefault
                        )
                    }


                    val listAdapter =
                        ControlsListAdapter(listItems) { id ->
                            if (defaultConfig == null || id != defaultConfig.id) {
                                findNavController().navigate(ControlsSettingsListEditDirections.editControlsLayout(id))
                            } else {
                                showAlertWarning(
                                    getString(R.string.cant_delete_default_controls),
                                    getString(R.string.activity_filters_edit_title)
                                )
                            }
                        }
                    listAdapter.isEditMode = true

                    val layoutManager = LinearLayoutManager(context)

                    // The observer can deliver Success more than once, so the previous divider is
                    // removed before a new one is added. Otherwise dividers would stack up. Only
                    // index 0 is removed, on the basis that this screen adds at most one
                    // decoration.
                    if (view.rvControlsList.itemDecorationCount != 0)
                        view.rvControlsList.removeItemDecorationAt(0)

                    val dividerItemDecoration =
                        DividerItemDecoration(view.root.context, layoutManager.orientation)
                    view.rvControlsList.addItemDecoration(dividerItemDecoration)
                    view.rvControlsList.layoutManager = layoutManager
                    view.rvControlsList.adapter = listAdapter
                }

                is AsyncTaskState.Error -> {
                    // A null message falls back to the generic save error text, and the dialog is
                    // opened with an empty title.
                    val message = state.message ?: getString(R.string.save_error_message)
                    findNavController().navigate(ControlsSettingsListEditDirections.openDialog("", message))
                }

                else -> {}
            }
        }

        // The load is requested only after the observer is registered.
        viewModel.getControlsList()

        return view.root
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.custom_controls_edit_done_menu)
        toolbar.setOnMenuItemClickListener {
            // Other menu ids do nothing, yet the listener still returns true, marking every click
            // as handled.
            if (it.itemId == R.id.action_activity_filters_done)
                findNavController().navigateUp()

            true
        }
    }


}
