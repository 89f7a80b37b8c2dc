/*
 * Shows the settings menu for one dashcam camera, front or rear as chosen by the navigation
 * arguments. onCreateView inflates the binding, then onViewCreated sets the toolbar title, wires
 * the back arrow to navigate up and routes each menu row to its own screen. The quality and
 * exposure rows are hidden, though their destinations are still attached.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DashcamSettingsCameraFragmentBinding
import com.calvabex.droneapp.settings.droneNavGraphViewModels

class DashcamCameraSettingsFragment : DroneMobileFragment() {

    private val viewModel: DashcamSettingsViewModel by droneNavGraphViewModels()
    private val args: DashcamCameraPreviewFragmentArgs by navArgs()

    /**
     * Assigned in onCreateView, so it must not be read before that call runs.
     */
    lateinit var binding: DashcamSettingsCameraFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Passing false for attachToParent leaves it to the fragment system to add the returned
        // root to the container.
        binding = DashcamSettingsCameraFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (args.isRearCamera) {
            binding.toolbar.title = getString(R.string.dashcam_settings_rear_camera)
        } else {
            binding.toolbar.title = getString(R.string.dashcam_settings_front_camera)
        }
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        
        // Forwards the same isRearCamera flag and deviceKey, so the preview opens the camera this
        // screen was opened for.
        binding.sniCameraPreview.setNavDestination {
            findNavController().navigate(
                DashcamCameraSettingsFragmentDirections.openDashcamPreview(
                    args.isRearCamera, // is rear camera
                    args.deviceKey
                )
            )
        }
        
        // While GONE the row can't be tapped, but its destination stays attached and works again
        // if the row is made visible.
        binding.sniCameraQuality.visibility = View.GONE
        binding.sniCameraQuality.setNavDestination {
            findNavController().navigate(
                DashcamCameraSettingsFragmentDirections.openQualitySettings()
            )
        }
        
        binding.sniCameraExposure.visibility = View.GONE
        binding.sniCameraExposure.setNavDestination {
            findNavController().navigate(
                DashcamCameraSettingsFragmentDirections.openExposureSettings()
            )
        }
    }
}
