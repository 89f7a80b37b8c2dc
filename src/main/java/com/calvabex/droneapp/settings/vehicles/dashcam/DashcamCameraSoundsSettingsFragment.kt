/*
 * Shows and edits the dashcam camera-sounds switch and volume, and sends a changed volume through
 * the shared navigation-graph view model. The current screen state is reduced to one value, the
 * volume, with 0 when sounds are off, so the base class can compare it with the values recorded
 * after settings load. Both saving and leaving go through that comparison: unchanged values just
 * navigate up, and changed ones send the volume. The screen then closes when the view model
 * reports success.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.FragmentNavigationListener
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.DashcamSettingsCameraSoundsFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels

class DashcamCameraSoundsSettingsFragment : BaseDashcamSettingsFragment(), FragmentNavigationListener {

    private val defaultVolume = 5

    lateinit var binding: DashcamSettingsCameraSoundsFragmentBinding

    private val viewModel: DashcamSettingsViewModel by droneNavGraphViewModels()

    /**
     * Always returns false, so outside navigation is blocked and routed through onNavigateBack,
     * which decides whether to save first.
     */
    override fun allowNavigation(): Boolean {
        onNavigateBack()
        return false
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DashcamSettingsCameraSoundsFragmentBinding.inflate(inflater, container, false)
            .also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setInitialSettingValues(getSettingValues())

        binding.toolbar.apply {
            inflateMenu(R.menu.save)
            setOnMenuItemClickListener {
                var handled = false
                if (it.itemId == R.id.action_save) {
                    if (checkIfSettingsHaveBeenChanged(getSettingValues())) {
                        setCameraSoundsVolume()
                    } else {
                        findNavController().navigateUp()
                    }
                    handled = true
                }
                handled
            }

            setNavigationOnClickListener {
                onNavigateBack()
            }
        }

        // Turning sounds on resets the slider to defaultVolume (5), so re-enabled sounds do not
        // reuse the previous value.
        binding.sniCameraSounds.setOnCheckedChangeListener { checked ->
            binding.tsbCameraVolume.isVisible = checked

            if (checked) binding.tsbCameraVolume.progress = defaultVolume
        }

        viewModel.isLoading.observe(viewLifecycleOwner) {
            binding.progressBar.isVisible = it
        }

        viewModel.error.observe(viewLifecycleOwner) { error ->
            showAlertError(error.localizedMessage)
        }

        viewModel.dashcamSettings.observe(viewLifecycleOwner) { settings ->
            binding.apply {
                sniCameraSounds.isChecked = settings.cameraSoundsEnabled
                tsbCameraVolume.isInvisible = !settings.cameraSoundsEnabled
                tsbCameraVolume.progress = settings.cameraSoundsVolume
            }

            // Records a new baseline after loaded settings are bound, so the change check compares
            // against device values rather than the layout's initial state.
            setInitialSettingValues(getSettingValues())
        }

        viewModel.setCameraSoundVolumeSuccess.observe(viewLifecycleOwner) {
            if (it) {
                onNavigateBack()
            }
        }
    }

    private fun setCameraSoundsVolume() {
        val volume = getVolume()
        // Sends only when the volume differs from the loaded settings; if no settings have loaded
        // yet, it always sends.
        viewModel.dashcamSettings.value?.also { xcSettings ->
            if (xcSettings.cameraSoundsVolume != volume) {
                viewModel.setCameraSoundsVolume(volume)
            }
        } ?: viewModel.setCameraSoundsVolume(volume)
    }

    /**
     * Off maps to 0, so turning sounds off is saved as volume 0. For example, a switched-off
     * screen with the slider at 7 yields 0.
     */
    private fun getVolume(): Int = when (binding.sniCameraSounds.isChecked) {
        true -> binding.tsbCameraVolume.progress
        false -> 0
    }

    private fun getSettingValues(): List<Any> {
        return listOf(
            getVolume()
        )
    }

    private fun onNavigateBack() {
        // Passes the navigate-up action and the trailing save action to the base class's change
        // check.
        checkIfSettingsHaveBeenChanged(getSettingValues(), {
            findNavController().navigateUp()
        }) {
            setCameraSoundsVolume()
        }
    }
}
