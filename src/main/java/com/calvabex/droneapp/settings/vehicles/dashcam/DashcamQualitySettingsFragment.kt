/*
 * Shows a dashcam video-quality screen with two radio items and passes the picked quality to a
 * view model. onCreateView inflates the binding, which onViewCreated then uses to wire the
 * toolbar's back button and the radio group.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DashcamSettingsQualityFragmentBinding
import com.calvabex.droneapp.models.xc.VideoQuality
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.widgets.SettingsRadioItem

class DashcamQualitySettingsFragment : DroneMobileFragment() {
    /**
     * Assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DashcamSettingsQualityFragmentBinding

    private val viewModel: DashcamSettingsViewModel by droneNavGraphViewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passing false leaves attaching the returned root to the container to the fragment
        // system.
        binding = DashcamSettingsQualityFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        SettingsRadioItem.setupRadioGroupBehavior(
            listOf(binding.sriVideoQuality1080, binding.sriVideoQuality1440)
        ) {
            // The callback gets the selected item; any item other than these two sets nothing.
            when (it) {
                binding.sriVideoQuality1080 -> viewModel.setVideoQuality(VideoQuality.Q1080)
                binding.sriVideoQuality1440 -> viewModel.setVideoQuality(VideoQuality.Q1440)
            }
        }
    }
}
