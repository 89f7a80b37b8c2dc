/*
 * Shows a wide onboarding dialog with two buttons, both of which close it through navigateUp. The
 * edit button first sets a flag, and onDestroy reads that flag to ask the activity-scoped
 * ControlsViewModel to open the controls layout editor. Because the view model belongs to the
 * activity, the request still reaches it while this fragment is being torn down.
 */
package com.calvabex.droneapp.features.controls.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.AppPreferences
import com.calvabex.droneapp.databinding.CustomControlsOnboardingDialogFragmentBinding

internal class CustomControlsOnboardingDialogFragment : DialogFragment() {
    private val viewModel: ControlsViewModel by activityViewModels()
    private var showControlsLayoutEditor = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = CustomControlsOnboardingDialogFragmentBinding.inflate(inflater)
        binding.btnEditControls.setOnClickListener {
            // The flag must be set before navigateUp, because the dismissal leads to onDestroy,
            // which is where the flag is read.
            showControlsLayoutEditor = true
            findNavController().navigateUp()
        }
        binding.btnDismiss.setOnClickListener {
            findNavController().navigateUp()
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // code to make the dialog wide
        val displayMetrics = resources.displayMetrics
        // For example, a 1080 px wide screen gives 1069.2, which is truncated to 1069 px.
        val width = (displayMetrics.widthPixels * 0.99).toInt()
        dialog?.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (showControlsLayoutEditor) {
            viewModel.showControlsLayoutEditor()
        }
        // This runs on every destruction, whether a button, back press or outside touch closed the
        // dialog.
        AppPreferences.getInstance().setPreferenceString(204, "false")
    }
}
