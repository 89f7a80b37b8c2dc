/*
 * Dialog that lets the user confirm adding a button, contact a dealer or cancel. Confirming hands
 * a true flag back to the previous destination through its SavedStateHandle under
 * DIALOG_ADD_BUTTON_RESULT, then pops this dialog. The showDealerInfo argument decides whether the
 * dealer button is shown.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.calvabex.droneapp.databinding.ControlsSettingsHardwiredDialogBinding

class ControlsSettingsHardwiredDialog : DialogFragment() {

    companion object {
        /**
         * This is the key the previous destination reads to learn that the add button was
         * confirmed.
         */
        const val DIALOG_ADD_BUTTON_RESULT = "DIALOG_ADD_BUTTON_RESULT"
    }

    val args : ControlsSettingsHardwiredDialogArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ControlsSettingsHardwiredDialogBinding.inflate(inflater)
        binding.btnControlsSettingsHardwiredAddButton.setOnClickListener {
            // The handle is captured before navigateUp, since after popping, the previous entry
            // would be a different one. If there is no previous entry, the result is not set.
            val previousSavedState = findNavController().previousBackStackEntry?.savedStateHandle
            previousSavedState?.set(DIALOG_ADD_BUTTON_RESULT, true)
            findNavController().navigateUp()
        }
        // The click listener is attached either way, but a button that is gone cannot be tapped.
        if(!args.showDealerInfo) {
           binding.btnControlsSettingsHardwiredContactDealer.visibility = View.GONE
        }
        binding.btnControlsSettingsHardwiredContactDealer.setOnClickListener {
            findNavController().navigate(
                ControlsSettingsHardwiredDialogDirections.openDealerInfo(true)
            )
        }
        binding.btnControlsSettingsHardwiredCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The width is 95% of the screen width, truncated, so 1080 px gives 1026 px; the height
        // wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.95).toInt()
        dialog?.window?.setLayout(
            width,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
}
