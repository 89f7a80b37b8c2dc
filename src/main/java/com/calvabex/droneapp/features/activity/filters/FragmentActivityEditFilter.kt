/*
 * Loads one saved activity filter, lets the user rename it, change its shared flag or delete it,
 * and reports each result. The filter id comes from the navigation arguments and is used to
 * observe the view model's load of that filter. The form is filled and the save and delete buttons
 * are wired only after that load succeeds. Save and delete each observe their own view model
 * result, which moves through Loading, Saved and Error states. showProgress and hideProgress lock
 * and unlock the form around those states.
 */
package com.calvabex.droneapp.features.activity.filters

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentActivitySaveFiltersBinding
import com.calvabex.droneapp.models.ActivityFilter
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehicleInfoDetailsFragmentDirections
import com.calvabex.droneapp.utils.Utils

// This fragment has almost the same UI in FragmentActivitySaveFilters. The main differences are that we have access to the filter id,
// we can show the selected "shared" value and we have a delete button
class FragmentActivityEditFilter : DroneMobileFragment() {
    private lateinit var viewBinding: FragmentActivitySaveFiltersBinding
    /**
     * Scoped to the nav_activity_filter graph, so this fragment gets the same view model instance
     * as the other destinations inside that graph.
     */
    private val viewModel: ActivityFiltersViewModel by navGraphViewModels(R.id.nav_activity_filter)

    /**
     * Stays -1 when there are no arguments, and in that case no button listener is ever attached.
     */
    private var filterId: Int = -1

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentActivitySaveFiltersBinding.inflate(inflater)
        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        viewBinding.toolbar.setTitle(R.string.activity_filters_edit_filter_title)
        // Cancel is hidden here, but showProgress and hideProgress still change its enabled state.
        viewBinding.btnCancel.visibility = View.GONE

        arguments?.let {
            val args = FragmentActivityEditFilterArgs.fromBundle(it)
            filterId = args.filterId
            // Until a Success arrives, taps on save and delete do nothing. Each later Success
            // writes the stored name and shared flag back into the form and replaces both
            // listeners.
            viewModel.getSelectedFilter(filterId).observe(viewLifecycleOwner) { state ->
                if (state is AsyncTaskState.Success) {
                    val selectedFilter = state.data
                    viewBinding.etActivityFilterName.setText(selectedFilter.filterName)
                    viewBinding.cbFilterShared.isChecked = selectedFilter.shared
                    viewBinding.btnSaveFilter.setOnClickListener {
                        // The name is trimmed, so an input of only spaces becomes "" and takes the
                        // empty-name branch.
                        val name = viewBinding.etActivityFilterName.text.toString().trim()
                        if(name.isNotEmpty()) {
                            updateFilter(name, viewBinding.cbFilterShared.isChecked)
                        } else {
                            // The empty-name dialog gets a blank title and the message text; no
                            // update is started.
                            findNavController().navigate(
                                FragmentActivitySaveFilterDirections.openDialog("", getString(R.string.name_cannot_be_empty)))
                        }
                    }
                    viewBinding.btnDeleteFilter.setOnClickListener {
                        // Deletes the filter object from the Success emission that set this
                        // listener, not one rebuilt from the form.
                        deleteFilter(selectedFilter)
                    }
                } else if (state is AsyncTaskState.Error) {
                    // Uses the error's own message when there is one, otherwise the generic
                    // save-error text.
                    val msg = state.message ?: getString(R.string.custom_filters_save_error_alert_message)
                    findNavController().navigate(
                        VehicleInfoDetailsFragmentDirections.openDialog(
                            getString(R.string.custom_filters_save_error_alert_title),
                            msg
                        )
                    )
                }
            }
        }
        return viewBinding.root
    }

    private fun updateFilter(name: String, shared: Boolean) {
        // Each save tap starts a new update call and observes its result.
        viewModel.updateFilter(filterId, name, shared).observe(viewLifecycleOwner) {
            if (it is AsyncTaskState.Loading) {
                showProgress()
                // The soft keyboard is hidden while the save is running.
                activity?.let { hostActivity -> Utils.hideKeyboard(hostActivity)}
            } else if(it is AsyncTaskState.Saved) {
                // The form is unlocked again before the saved alert is shown, so the user can keep
                // editing.
                hideProgress()
                viewBinding.alertWidget.setTitle(R.string.custom_filters_saved_alert_title)
                viewBinding.alertWidget.setMessage(R.string.custom_filters_saved_alert_message)
                viewBinding.alertWidget.show()
            } else if (it is AsyncTaskState.Error) {
                hideProgress()
                val msg = it.message ?: getString(R.string.custom_filters_save_error_alert_message)
                findNavController().navigate(
                    VehicleInfoDetailsFragmentDirections.openDialog(
                        getString(R.string.custom_filters_save_error_alert_title),
                        msg
                    )
                )
            }
        }
    }

    private fun deleteFilter(selectedFilter: ActivityFilter) {
        viewModel.deleteFilter(selectedFilter).observe(viewLifecycleOwner) { state ->
            if (state is AsyncTaskState.Loading) {
                // The form stays locked after a Saved state because hideProgress is not called on
                // that branch.
                showProgress()
            } else if(state is AsyncTaskState.Saved) {
                viewBinding.alertWidget.setTitle(R.string.custom_filters_delete_alert_title)
                viewBinding.alertWidget.setMessage(R.string.custom_filters_delete_alert_message)
                viewBinding.alertWidget.show()
                // The Saved alert stays up for 3000 ms before the screen navigates up. The
                // isDestroyed check skips that navigation if the fragment has gone in the
                // meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (!isDestroyed) {
                        findNavController().navigateUp()
                    }
                }, 3000)
            } else if (state is AsyncTaskState.Error) {
                // Only the Error branch unlocks the form, so the user can try the delete again.
                hideProgress()
                val msg = state.message ?: getString(R.string.custom_filters_save_error_alert_message)
                findNavController().navigate(
                    VehicleInfoDetailsFragmentDirections.openDialog(
                        getString(R.string.custom_filters_save_error_alert_title),
                        msg
                    )
                )
            }
        }
    }

    /**
     * Disables all four controls so that no second save or delete can start while a request is
     * Loading.
     */
    private fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.btnCancel.isEnabled = false
        viewBinding.btnDeleteFilter.isEnabled = false
        viewBinding.btnSaveFilter.isEnabled = false
        viewBinding.cbFilterShared.isEnabled = false
    }

    /**
     * Undoes every change made by showProgress, including re-enabling the hidden cancel button.
     */
    private fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.btnCancel.isEnabled = true
        viewBinding.btnDeleteFilter.isEnabled = true
        viewBinding.btnSaveFilter.isEnabled = true
        viewBinding.cbFilterShared.isEnabled = true
    }
}
