/*
 * Lets the user pick the dashcam loop recording time from four radio items declared in the layout
 * binding. The toolbar navigates up. onViewCreated hands the items to setupRadioGroupBehavior with
 * a listener that matches the selected item against each bound view.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DashcamSettingsLoopRecordingTimeFragmentBinding
import com.calvabex.droneapp.widgets.SettingsRadioItem

class DashcamLoopRecordingTimeSettingsFragment : DroneMobileFragment() {
    lateinit var binding: DashcamSettingsLoopRecordingTimeFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to container; the fragment framework adds the returned root.
        binding = DashcamSettingsLoopRecordingTimeFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // The list sets the order in which setupRadioGroupBehavior receives the items. A new item
        // in the layout must be added both here and to the when below to be handled.
        SettingsRadioItem.setupRadioGroupBehavior(
            items = listOf(
                binding.sriLoopRecordingTime30,
                binding.sriLoopRecordingTime1,
                binding.sriLoopRecordingTime2,
                binding.sriLoopRecordingTime3
            ),
            listener = {
                when (it) {
                    // The when compares the selected item with the same bound instances passed in
                    // above.
                    binding.sriLoopRecordingTime30 -> {
                    }
                    binding.sriLoopRecordingTime1 -> {
                    }
                    binding.sriLoopRecordingTime2 -> {
                    }
                    binding.sriLoopRecordingTime3 -> {
                    }
                }
            },
        )
    }
}
