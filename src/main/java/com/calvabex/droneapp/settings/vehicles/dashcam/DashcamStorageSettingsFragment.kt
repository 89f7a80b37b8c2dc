/*
 * Shows a dashcam's storage settings (SD card usage by category, cloud storage usage and an
 * upload-alarm-events-to-cloud switch) and lets the user format the SD card or change the switch.
 * After the view is created, the switch state is recorded as the baseline, and view-model LiveData
 * fills the views. Saving or leaving compares the current switch value with that baseline. A
 * changed value goes to the view model, and the screen closes only when
 * setUploadAlarmEventsToCloudSuccess emits true. The baseline is taken again whenever the view
 * model pushes a new upload-enabled value.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamSettingsStorageFragmentBinding
import com.calvabex.droneapp.settings.droneViewModels
import com.calvabex.droneapp.settings.prepare

class DashcamStorageSettingsFragment : BaseDashcamSettingsFragment(), FragmentNavigationListener {
    lateinit var binding: DashcamSettingsStorageFragmentBinding
    private val viewModel: DashcamStorageViewModel by droneViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashcamSettingsStorageFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Records the baseline before any observer has run, so a back press before data arrives
        // compares against the layout's default switch state.
        setInitialSettingValues(getSettingValues())

        binding.toolbar.inflateMenu(R.menu.save)
        binding.toolbar.setOnMenuItemClickListener { item: MenuItem ->
            if (item.itemId == R.id.action_save) {
                // When the value changed, the screen stays open here; it closes later through the
                // success observer below.
                if (checkIfSettingsHaveBeenChanged(getSettingValues())) {
                    viewModel.setUploadAlarmEventsToCloud(binding.sniUploadToCloud.isChecked)
                } else {
                    findNavController().navigateUp()
                }
                true
            } else {
                false
            }
        }
        binding.toolbar.setNavigationOnClickListener { onNavigateBack() }
        binding.swipeRefreshLayout.prepare { viewModel.refresh() }
        binding.sniPartitionSettings.setNavDestination {
            val action = DashcamStorageSettingsFragmentDirections.openDashcamPartitionSettings(viewModel.getDeviceKey())
            findNavController().navigate(action)
        }
        binding.sniFormatSDCard.setOnClickListener {
            showFormatSDCardConfirmationDialog()
        }
        binding.sniUploadToCloud.isDividerVisible = false
        // Only turning the switch on asks for confirmation; turning it off needs none.
        binding.sniUploadToCloud.setOnCheckedChangeListener { switchValue ->
            if (switchValue) showAreYouSureDialog()
        }
        // The cloud storage bar is display-only, so touches are consumed
        binding.sbCloudStorageInfo.setOnTouchListener { _, _ -> true }
        // Placeholder text shown until cloudStorageInfo delivers real numbers.
        binding.tvCloudStorageInfo.text = getString(R.string.dashcam_settings_storage_used_no_cloud_storage, "GB", "GB")

        // Without cellular support the user cannot save, and the switch cannot be changed, so the
        // value can never differ from the baseline.
        if (!viewModel.isCellularSupported()) {
            binding.toolbar.menu.findItem(R.id.action_save).isVisible = false
            binding.sniUploadToCloud.disableSwitchButton()
        }

        viewModel.isRefreshing.observe(viewLifecycleOwner) { isRefreshing ->
            binding.swipeRefreshLayout.isRefreshing = isRefreshing
        }
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.sniUploadToCloud.isEnabled = !isLoading
            binding.progressBar.isVisible = isLoading
        }
        viewModel.error.observe(viewLifecycleOwner) { err -> showAlertError(err) }
        viewModel.cloudStorageInfo.observe(viewLifecycleOwner) { storageInfo ->
            binding.groupUploadEventsToCloud.isVisible = storageInfo.isCloudAvailable
            if (storageInfo.isCloudAvailable) {
                // With max fixed at 100, the used percentage maps straight onto the bar; for
                // example, 40 fills 40%.
                binding.sbCloudStorageInfo.max = 100
                binding.sbCloudStorageInfo.progress = storageInfo.cloudStorageUsedPercentage
                binding.tvCloudStorageInfo.text = getString(R.string.dashcam_settings_storage_used, storageInfo.cloudStorageUsedGB, "GB", storageInfo.cloudStorageSizeGB, "GB")
            } else {
                binding.sbCloudStorageInfo.progress = 0
                binding.tvCloudStorageInfo.text = getString(R.string.dashcam_settings_storage_used_no_cloud_storage, "GB", "GB")
            }
        }
        viewModel.isUploadAlarmEventsToCloudEnabled.observe(viewLifecycleOwner) {
            binding.sniUploadToCloud.isChecked = it
            // Re-records the baseline after the view model's value is applied, so a
            // server-supplied value is not treated as a user change on save or back.
            setInitialSettingValues(getSettingValues())
        }
        viewModel.sdCardStorageInfo.observe(viewLifecycleOwner) {
            binding.tvStorageSDCardInfo.text = getString(R.string.dashcam_settings_storage_used, it.sdCardUsed, "GB", it.sdCardSize, "GB")
            binding.sdCardStorageView.setStorageInfo(it.drivingSize, it.parkingSize, it.eventsSize, it.imagesSize, it.freeSize)
        }
        viewModel.setUploadAlarmEventsToCloudSuccess.observe(viewLifecycleOwner) { success: Boolean ->
            if (success) findNavController().navigateUp()
        }
    }

    private fun showFormatSDCardConfirmationDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.areyousure)
            .setMessage(getString(R.string.dashcam_settings_format_sd_confirmation_text))
            .setPositiveButton(getString(R.string.dashcam_settings_format_sd)) { _, _ -> viewModel.formatSDCard() }
            .setNegativeButton(R.string.cancel) { _, _ -> }
            .create()
            .show()
    }

    private fun showAreYouSureDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.areyousure)
            .setMessage(getString(R.string.dashcam_settings_upload_alarm_events_to_cloud_warning_text))
            .setCancelable(false)
            .setPositiveButton(getString(R.string.enable)) { _, _ -> }
            .setNegativeButton(R.string.cancel) { _, _ -> binding.sniUploadToCloud.isChecked = false }
            .create()
            .show()
    }

    /**
     * Always blocks the default back behaviour; onNavigateBack decides whether to leave directly
     * or to save first.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    /**
     * The list's order and length must match between the baseline and later snapshots for the
     * comparison to be meaningful; here it holds only the switch state.
     */
    private fun getSettingValues(): List<Any> = listOf(binding.sniUploadToCloud.isChecked)

    private fun onNavigateBack() {
        // Hands the base-class comparison two callbacks: one leaves the screen, and the other
        // sends the current switch value to the view model, so leaving then waits for the success
        // observer.
        checkIfSettingsHaveBeenChanged(getSettingValues(), {
            findNavController().navigateUp()
        }, {
            viewModel.setUploadAlarmEventsToCloud(binding.sniUploadToCloud.isChecked)
        })
    }


}
