/*
 * Lets the user name the current controls layout and save it to favorites through the
 * VehiclesViewModel. Save trims the entered name. An empty name opens an error dialog; otherwise
 * the view model's save call returns a state that drives the progress bar. On Saved, an alert
 * appears and the screen navigates up three seconds later. On Error, a dialog opens with a
 * message.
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
import com.calvabex.droneapp.exception.CustomControlsEmptyException
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehiclesViewModel
import com.calvabex.droneapp.settings.vehiclesGraphViewModels
import com.calvabex.droneapp.utils.Utils

class ControlsSettingsSaveFragment : DroneMobileFragment() {

	/**
	 * Obtained through vehiclesGraphViewModels, so it is scoped by that helper rather than to this
	 * fragment alone.
	 */
	private val viewModel: VehiclesViewModel by vehiclesGraphViewModels()

	override fun onCreateView(
		inflater: LayoutInflater, container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		val binding = ControlsSettingsSaveFragmentBinding.inflate(inflater)
		binding.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
		// This screen only saves, so the delete button stays hidden.
		binding.btnDeleteControlsLayout.visibility = View.GONE
		binding.btnSaveControlsLayout.setOnClickListener {
			Utils.hideKeyboard(activity)
			// Trimming makes a whitespace-only name count as empty.
			val layoutName = binding.etControlsLayoutName.text!!.trim().toString()
			if (layoutName.isNotEmpty()) {
				// Each click starts a new save and observes its state with viewLifecycleOwner.
				viewModel.saveControlsLayoutToFavorites(layoutName)
					.observe(viewLifecycleOwner) { state ->
						when (state) {
							is AsyncTaskState.Loading -> {
								binding.progressBar.visibility = View.VISIBLE
							}
							is AsyncTaskState.Saved -> {
								binding.progressBar.visibility = View.GONE
								showAlert(
									R.string.controls_saved_alert_message,
									R.string.controls_saved_alert_title
								)
								// Leave the screen after the saved alert has been shown for a while
								Handler(Looper.getMainLooper()).postDelayed(
									{
										// The delayed callback can fire after the fragment is
										// gone, so navigation is skipped then.
										if (isDestroyed.not()) {
											findNavController().navigateUp()
										}
									},
									3000
								)
							}
							is AsyncTaskState.Error -> {
								binding.progressBar.visibility = View.GONE
								// Empty custom controls get their own message; other errors use
								// the state's message, or generic text when it is null.
								val errorMessage = when (state.exception) {
									is CustomControlsEmptyException -> getString(R.string.controls_save_no_buttons_error)
									else -> state.message ?: getString(R.string.controls_save_error_alert_message)
								}
								findNavController().navigate(
									ControlsSettingsSaveFragmentDirections.openDialog(
										getString(R.string.controls_save_error_alert_title),
										errorMessage
									)
								)
							}
							else -> {}
						}
					}
			} else {
				// Same dialog route, with an empty title.
				findNavController().navigate(
					ControlsSettingsSaveFragmentDirections.openDialog("", getString(R.string.name_cannot_be_empty))
				)
			}
		}
		binding.btnCancel.setOnClickListener { findNavController().navigateUp() }
		return binding.root
	}
}
