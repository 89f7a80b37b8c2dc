/*
 * Lets the user rename or delete one saved controls layout, chosen by an id from the navigation
 * arguments. The name field is prefilled from the view model's layout list. Save and delete each
 * start a view model operation and observe the state it returns. A loading state shows the
 * progress bar. A saved state shows an alert and navigates up after three seconds. An error opens
 * a dialog with the reported message or a fallback string.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ControlsSettingsSaveFragmentBinding
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.Utils

class ControlsSettingsUpdateFragment : DroneMobileFragment() {
    /**
     * Every piece of data and every operation on this screen comes from this view model.
     */
    private val viewModel by vehiclesGraphViewModels<VehiclesViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Kept so the listener and observer lambdas can name the fragment explicitly.
        val fragment = this
        val binding = ControlsSettingsSaveFragmentBinding.inflate(inflater)

        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        binding.toolbar.title = getString(R.string.activity_filters_save_title)
        // The screen only offers save and delete, so the cancel button is hidden.
        binding.btnCancel.visibility = View.GONE

        // Without arguments the id falls back to -1. That id is still passed to update and delete,
        // and the prefill lookup only matches a layout whose id is -1.
        val controlsLayoutId: Int = if (arguments != null) {
            val args = ControlsSettingsUpdateFragmentArgs.fromBundle(requireArguments())
            args.controlsLayoutId
        } else {
            -1
        }

        // Each Success emission runs the lookup again and overwrites the text field, so a list
        // update replaces anything the user has typed. States other than Success are ignored.
        viewModel.controlsLayoutList.observe(viewLifecycleOwner) {
            if (it is AsyncTaskState.Success) {
                // If several entries share the id, the last one wins. If none matches, the field
                // is left as it is.
                val controls = it.data.findLast {controls ->
                    controls.id ==
                            controlsLayoutId
                }

                if (controls != null) {
                    binding.etControlsLayoutName.setText(controls.customUi.layoutName)
                }
            }
        }


        binding.btnSaveControlsLayout.setOnClickListener {
            Utils.hideKeyboard(fragment.activity)
            // The name is trimmed before the emptiness check, so a whitespace-only name is
            // rejected and "  Rover " is saved as "Rover".
            val newControlsLayoutName = binding.etControlsLayoutName.text.trim().toString()

            if (newControlsLayoutName.isNotEmpty()) {
                // The result is observed with the view lifecycle, so updates stop once the view is
                // destroyed.
                viewModel.updateControlsLayout(
                    controlsLayoutId, // Update the controls layout by the Id received from args
                    newControlsLayoutName
                ).observe(viewLifecycleOwner) {
                    when (it) {
                        is AsyncTaskState.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }

                        is AsyncTaskState.Saved -> {
                            binding.progressBar.visibility = View.GONE
                            fragment.showAlert(
                                R.string.controls_saved_alert_message, R.string.controls_saved_alert_title
                            )

                            // Delay sending the user back 3 seconds
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The delayed callback can run after the user has left, so it
                                // checks isDestroyed before navigating.
                                if (!fragment.isDestroyed) {
                                    fragment.findNavController().navigateUp()
                                }
                            }, 3000) // 3000 milliseconds = 3 seconds
                        }

                        is AsyncTaskState.Error -> {
                            binding.progressBar.visibility = View.GONE
                            // A null message falls back to the generic save-error text.
                            val errorMessage = it.message ?: fragment.getString(R.string.controls_save_error_alert_message)
                            fragment.findNavController().navigate(
                                ControlsSettingsSaveFragmentDirections.openDialog(
                                    getString(R.string.controls_save_error_alert_title), errorMessage
                                ))
                        } else -> {
                            // States other than Loading, Saved and Error cause no UI change.
                            return@observe
                        }
                    }
                }
            } else {
                // An empty name never reaches the view model and only opens a dialog with an empty
                // title.
                fragment.findNavController().navigate(
                    ControlsSettingsSaveFragmentDirections.openDialog(
                        "", getString(R.string.name_cannot_be_empty)
                    ))
            }
        }

        // Deletion starts at once on tap, with no confirmation step, using the same id as the
        // update.
        binding.btnDeleteControlsLayout.setOnClickListener {
            viewModel.deleteControlsLayout(controlsLayoutId)
                .observe(viewLifecycleOwner) {
                    when (it) {
                        is AsyncTaskState.Loading -> {
                            binding.progressBar.visibility = View.VISIBLE
                        }

                        is AsyncTaskState.Saved -> {
                            binding.progressBar.visibility = View.GONE
                            showAlert(
                                R.string.controls_saved_alert_message, R.string.controls_saved_alert_title
                            )

                            // Delay sending the user back 3 seconds
                            Handler(Looper.getMainLooper()).postDelayed({
                                // The same destroyed check as the save path guards navigation
                                // after the three-second delay.
                                if (!fragment.isDestroyed) {
                                    findNavController().navigateUp()
                                }
                            }, 3000) // 3000 milliseconds = 3 seconds
                        }

                        is AsyncTaskState.Error -> {
                            binding.progressBar.visibility = View.GONE
                            // A null message falls back to the delete-specific error text.
                            val errorMessage = it.message ?: fragment.getString(R.string.controls_delete_error_alert_message)
                            fragment.findNavController().navigate(
                                ControlsSettingsSaveFragmentDirections.openDialog(
                                    getString(R.string.controls_delete_error_alert_title), errorMessage
                                ))
                        } else -> {
                            return@observe
                        }
                    }
                }
        }

        return binding.root
    }
}
