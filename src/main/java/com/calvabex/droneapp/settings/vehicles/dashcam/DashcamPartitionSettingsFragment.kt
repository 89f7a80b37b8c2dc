/*
 * Shows the dashcam's partition mode as a radio group and lets the user change it behind a
 * confirmation dialog. The view model loads the current mode once. Its partitionMode observer
 * checks the matching item and records that selection as previousCheckedItem and as the baseline
 * for change detection. Save and back both compare the current selection with that baseline: if
 * unchanged they navigate up, otherwise they open the warning dialog. Confirming sends the chosen
 * mode, and the screen closes only when setPartitionModeSuccess emits true.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamSettingsPartitionFragmentBinding
import com.calvabex.droneapp.models.xc.PartitionMode
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.widgets.SettingsRadioItem

class DashcamPartitionSettingsFragment: BaseDashcamSettingsFragment(), FragmentNavigationListener {
    private val viewModel: DashcamPartitionSettingsFragmentViewModel by droneViewModels()
    lateinit var binding: DashcamSettingsPartitionFragmentBinding

    /**
     * Returning false keeps the caller from navigating on its own, so onNavigateBack decides
     * between leaving and showing the dialog.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super<BaseDashcamSettingsFragment>.onCreate(savedInstanceState)
        // Loading in onCreate rather than onViewCreated avoids a reload each time the view is
        // recreated.
        viewModel.loadPartitionSettings()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashcamSettingsPartitionFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Selection restored when the dialog is cancelled; if it is null, cancelling clears the group.
     */
    private var previousCheckedItem: SettingsRadioItem? = null
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This baseline reflects the layout's default state and is replaced once partitionMode
        // emits.
        updatePreviousCheckedMode()
        setInitialSettingValues(getSettingValues())

        binding.toolbar.inflateMenu(R.menu.save)
        binding.toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.action_save -> {
                    val settingsChanged = checkIfSettingsHaveBeenChanged(getSettingValues())
                    if (settingsChanged) {
                        showWarningDialog()
                    } else {
                        findNavController().navigateUp()
                    }
                    true
                }
                else -> false
            }
        }

        binding.toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }

        binding.srgPartitionMode.setOnCheckedListener {
        }
        viewModel.partitionMode.observe(viewLifecycleOwner) {
            // Any other value, null included, falls back to MODE_1.
            when(it){
                PartitionMode.MODE_1 -> binding.sriPartitionMode1.isChecked = true
                PartitionMode.MODE_2 -> binding.sriPartitionMode2.isChecked = true
                PartitionMode.MODE_3 -> binding.sriPartitionMode3.isChecked = true
                else -> binding.sriPartitionMode1.isChecked = true
            }
            // Re-baselining here keeps a selection set from loaded data from counting as a user
            // change.
            updatePreviousCheckedMode()

            setInitialSettingValues(getSettingValues())
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.visibility = if (it) View.VISIBLE else View.GONE
        }
        // A failed load or save only shows an alert and leaves the current selection as it is.
        viewModel.error.observe(viewLifecycleOwner) {
            showAlertError(it.localizedMessage)
        }
        // After a confirmed save, navigation up waits for this success signal and does not happen
        // in the dialog's button handler.
        viewModel.setPartitionModeSuccess.observe(viewLifecycleOwner) {
            if (it) {
                findNavController().navigateUp()
            }
        }
    }

    private fun showWarningDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.areyousure)
            .setMessage(R.string.dashcam_partition_settings_note_1)
            .setNegativeButton(R.string.cancel) { dialog, _ ->
                dialog.cancel()
                // Undoes the user's pick so the group again shows the mode recorded at the last
                // load or confirm.
                previousCheckedItem?.let {
                    binding.srgPartitionMode.checkItem(it)
                } ?: binding.srgPartitionMode.clearCheck()
            }
            .setPositiveButton(R.string.dashcam_settings_format_sd) { _, _ ->
                updatePreviousCheckedMode()

                setPartitionMode()
            }.show()
    }

    private fun setPartitionMode() {
        // If the checked item matches none of the three items, no request is sent.
        val checkedItem = binding.srgPartitionMode.getCheckedItem()
        if(checkedItem == binding.sriPartitionMode1){
            viewModel.setPartitionMode(PartitionMode.MODE_1)
        }else if(checkedItem == binding.sriPartitionMode2){
            viewModel.setPartitionMode(PartitionMode.MODE_2)
        }else if(checkedItem == binding.sriPartitionMode3){
            viewModel.setPartitionMode(PartitionMode.MODE_3)
        }
    }

    private fun updatePreviousCheckedMode() {
        previousCheckedItem = binding.srgPartitionMode.getCheckedItem()
    }

    private fun getSettingValues(): List<Any?> {
        return listOf(binding.srgPartitionMode.getCheckedItem())
    }

    private fun onNavigateBack() {
        // The first lambda leaves the screen and the trailing one opens the dialog, mirroring the
        // unchanged and changed branches of the save button.
        checkIfSettingsHaveBeenChanged(getSettingValues(), {
            findNavController().navigateUp()
        }) {
            showWarningDialog()
        }
    }
}
