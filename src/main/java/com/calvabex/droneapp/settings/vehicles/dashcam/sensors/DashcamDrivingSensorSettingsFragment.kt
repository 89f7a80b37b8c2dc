/*
 * Shows and edits a dashcam's driving sensor sensitivity with a seek bar. The value is loaded from
 * a view model shared across the navigation graph and written back when saved. The view model's
 * flows drive the progress bar, the refresh spinner, error alerts and the seek bar, and each
 * loaded value resets the baseline used by the change check. A successful save either closes the
 * screen or shows a confirmation, depending on onToolbarSaveClicked. Back presses from the host
 * and from the toolbar both go through onNavigateBack.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.sensors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamDrivingSensorSettingsBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.prepare
import com.calvabex.droneapp.settings.vehicles.dashcam.BaseDashcamSettingsFragment
import kotlinx.coroutines.launch

class DashcamDrivingSensorSettingsFragment : BaseDashcamSettingsFragment(), FragmentNavigationListener {

    private val viewModel: DashcamSensorsSettingsViewModel by droneNavGraphViewModels()

    /**
     * Set only by the toolbar save, so a save that starts while leaving can be told apart; it is
     * cleared after any save result or error.
     */
    private var onToolbarSaveClicked = false

    /**
     * Returns false so the host never navigates on its own; onNavigateBack decides whether to
     * leave or to save first.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    private lateinit var binding: DashcamDrivingSensorSettingsBinding
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DashcamDrivingSensorSettingsBinding.inflate(inflater, container, false)

        val toolbar = binding.toolbar
        setupToolbar(toolbar)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Takes a first baseline from the seek bar before the stored value arrives, so a back
        // press before loading counts as unchanged.
        setInitialSettingValues(getSettingValues())

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoading.collect { isLoading ->
                binding.progressBar.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.error.collect { error ->
                showAlertError(error)
                onToolbarSaveClicked = false
            }

        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.drivingSensitivity.collect { sensitivity ->
                if (sensitivity >= 0) {
                    binding.tsbDrivingSensitivity.progress = sensitivity
                    // Resetting the baseline after each loaded value keeps a freshly fetched
                    // sensitivity from counting as a user change.
                    setInitialSettingValues(getSettingValues())
                }
            }
        }

        viewModel.getDrivingSensitivity()

        viewModel.setDrivingSensitivitySuccess.observe(viewLifecycleOwner) { success: Boolean ->
            if (success && !onToolbarSaveClicked) {
                val navController = findNavController()
                navController.navigateUp()
            } else if (success) {
                showSettingsUpdatedAlert()
            }
            onToolbarSaveClicked = false
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isRefreshing.collect { isEnabled ->
                binding.swipeRefreshLayout.isRefreshing = isEnabled
                binding.progressBar.visibility = if (isEnabled) View.VISIBLE else View.GONE
            }
        }

        binding.swipeRefreshLayout.prepare(
            refreshAction = {
                viewModel.refreshDrivingSensitivity()
            }
        )
    }

    private fun setupToolbar(toolbar: Toolbar){
        toolbar.setNavigationOnClickListener {
            onNavigateBack()
        }
        toolbar.inflateMenu(R.menu.save) //inflate
        toolbar.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.action_save -> {
                    // When nothing has changed, no save is sent and the same confirmation is shown
                    // at once.
                    val settingsChanged = checkIfSettingsHaveBeenChanged(getSettingValues())
                    if (settingsChanged) {
                        onToolbarSaveClicked = true
                        viewModel.saveDrivingSensitivity(
                            binding.tsbDrivingSensitivity.progress
                        )
                    }
                    else {
                        showSettingsUpdatedAlert()
                    }
                    true
                }

                else -> false
            }
        }
    }

    /**
     * The order of this list must match the values stored by setInitialSettingValues, since the
     * change check compares the two lists.
     */
    private fun getSettingValues(): List<Any> {
        return listOf(
            binding.tsbDrivingSensitivity.progress
        )
    }

    private fun onNavigateBack() {
        // Passes one lambda that leaves and one that saves. The saving path closes the screen
        // later through the success observer, because onToolbarSaveClicked is still false.
        checkIfSettingsHaveBeenChanged(getSettingValues(), {
            findNavController().navigateUp()
        }) {
            viewModel.saveDrivingSensitivity(
                binding.tsbDrivingSensitivity.progress
            )
        }
    }
}
