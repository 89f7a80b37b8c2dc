/*
 * Lets the user name the current activity filters and save them, optionally as shared. The view
 * model is scoped to the filter navigation graph, so the filter state it saves is the one built on
 * the other screens of that graph. Pressing save trims the name and shows a dialog if the name is
 * empty. Otherwise it observes the state stream returned by saveFilter: Loading locks the
 * controls, Saved shows an alert and goes back after three seconds, and Error unlocks the controls
 * and opens an error dialog.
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
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehicleInfoDetailsFragmentDirections
import com.calvabex.droneapp.utils.Utils

class FragmentActivitySaveFilter : DroneMobileFragment() {

    private lateinit var viewBinding: FragmentActivitySaveFiltersBinding
    /**
     * One instance is shared by every destination in nav_activity_filter for as long as that graph
     * stays on the back stack.
     */
    private val viewModel: ActivityFiltersViewModel by navGraphViewModels(R.id.nav_activity_filter)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        viewBinding = FragmentActivitySaveFiltersBinding.inflate(inflater)

        viewBinding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }

        // Only creating is offered here, but showProgress and hideProgress still toggle this
        // button's enabled state.
        viewBinding.btnDeleteFilter.visibility = View.GONE

        viewBinding.btnSaveFilter.setOnClickListener {
            Utils.hideKeyboard(activity)
            // Trimming makes a name of only spaces count as empty, sending it to the else branch.
            val filterName = viewBinding.etActivityFilterName.text!!.trim().toString()

            if (filterName.isNotEmpty()) {
                // Each click starts a fresh save and adds a new observer bound to the view
                // lifecycle, so updates stop once the view is destroyed.
                viewModel.saveFilter(filterName, viewBinding.cbFilterShared.isChecked)
                    .observe(viewLifecycleOwner) {

                        when (it) {
                            is AsyncTaskState.Loading -> {
                                showProgress()
                            }

                            is AsyncTaskState.Saved -> {
                                hideProgress()
                                viewBinding.alertWidget.setTitle(R.string.custom_filters_saved_alert_title)
                                viewBinding.alertWidget.setMessage(R.string.custom_filters_saved_alert_message)
                                viewBinding.alertWidget.show()

                                // The 3000ms delay keeps the alert visible before returning; if
                                // isDestroyed is true by then, the navigation is skipped.
                                Handler(Looper.getMainLooper()).postDelayed({
                                    if (!isDestroyed) {
                                        findNavController().navigateUp()
                                    }
                                }, 3000)

                            }

                            is AsyncTaskState.Error -> {
                                hideProgress()
                                // A generic message is used when the error carries none.
                                val message = it.message ?: getString(R.string.custom_filters_save_error_alert_message)
                                findNavController().navigate(
                                    VehicleInfoDetailsFragmentDirections.openDialog(
                                        getString(R.string.custom_filters_save_error_alert_title),
                                        message
                                    )
                                )
                            }
                        }
                    }
            } else {
                // The dialog gets an empty title, so only the message explains the rejection.
                findNavController().navigate(
                    FragmentActivitySaveFilterDirections.openDialog(
                        "",
                        getString(R.string.name_cannot_be_empty)
                    )
                )
            }
        }

        viewBinding.btnCancel.setOnClickListener {
            findNavController().navigateUp()
        }


        return viewBinding.root
    }

    /**
     * Disabling every control stops a second save or a cancel while a request runs; hideProgress
     * must re-enable the same set.
     */
    private fun showProgress() {
        viewBinding.progressBar.visibility = View.VISIBLE
        viewBinding.btnCancel.isEnabled = false
        viewBinding.btnDeleteFilter.isEnabled = false
        viewBinding.btnSaveFilter.isEnabled = false
        viewBinding.cbFilterShared.isEnabled = false
    }

    private fun hideProgress() {
        viewBinding.progressBar.visibility = View.GONE
        viewBinding.btnCancel.isEnabled = true
        viewBinding.btnDeleteFilter.isEnabled = true
        viewBinding.btnSaveFilter.isEnabled = true
        viewBinding.cbFilterShared.isEnabled = true
    }
}
