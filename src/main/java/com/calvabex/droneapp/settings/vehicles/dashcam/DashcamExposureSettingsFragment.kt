/*
 * Lists exposure compensation values as radio items built in code, with the toolbar navigating
 * back up. The items are created in onViewCreated and added to the layout's radio group in list
 * order. They are then handed to setupRadioGroupBehavior, whose listener only writes the selected
 * title to the debug log.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.navigation.fragment.findNavController

import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.DashcamSettingsExposureFragmentBinding
import com.calvabex.droneapp.widgets.SettingsRadioItem

import timber.log.Timber

class DashcamExposureSettingsFragment : DroneMobileFragment() {
    lateinit var binding: DashcamSettingsExposureFragmentBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching; the fragment framework adds the returned root to container.
        binding = DashcamSettingsExposureFragmentBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Exposure values, positive ones shown with a leading "+"
        val values = listOf(-1.0, -0.6, -0.3, 0.0, 0.3, 0.6, 1.0)
        val radioItems = values.map { value ->
            SettingsRadioItem(requireContext()).apply {
                // Titles come from Double.toString: 0.3 becomes "+0.3", -0.6 stays "-0.6", and 0.0
                // shows as "0.0" with no sign.
                setTitle(if (value > 0) "+$value" else value.toString())
            }
        }
        radioItems.forEach { binding.radioGroup.addView(it) }

        SettingsRadioItem.setupRadioGroupBehavior(radioItems) { item ->
            Timber.d("Selected: ${item.getText()}")
        }
    }
}
