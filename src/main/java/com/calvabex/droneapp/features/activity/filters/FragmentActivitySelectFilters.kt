/*
 * Shows the activity filters the user can pick from, backed by a view model shared across the
 * nav_activity_filter navigation graph. onCreateView sets up the toolbar menu, observes the view
 * model's filter state and then asks it to load. A Loading state shows the progress bar, and a
 * non-empty Success fills the list sorted by name. An Error opens an alert dialog. Tapping a
 * filter passes it to the view model and navigates back, while the edit menu item works only after
 * filters have loaded.
 */
package com.calvabex.droneapp.features.activity.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.DroneMobileFragment
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentActivitySelectFiltersBinding
import com.calvabex.droneapp.models.ActivityFilter
import com.calvabex.droneapp.settings.AsyncTaskState
import com.calvabex.droneapp.settings.vehicles.VehicleInfoDetailsFragmentDirections

class FragmentActivitySelectFilters : DroneMobileFragment() {

    private lateinit var view: FragmentActivitySelectFiltersBinding
    /**
     * navGraphViewModels scopes the view model to the nav_activity_filter graph, so other
     * destinations in that graph get the same instance and can see the selected filter.
     */
    internal val viewModel: ActivityFiltersViewModel by navGraphViewModels(R.id.nav_activity_filter)
    /**
     * Gates the edit menu item: it is reset on Loading and set only by a non-empty Success.
     */
    private var filtersLoaded = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        setHasOptionsMenu(true)
        view = FragmentActivitySelectFiltersBinding.inflate(inflater)
        initMenu(view.toolbar)
        view.toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        // Observing with viewLifecycleOwner removes the observer when the fragment's view is
        // destroyed.
        viewModel.filters.observe(viewLifecycleOwner) { state ->
            when (state) {
                is AsyncTaskState.Loading -> {
                    view.progressBar.visibility = View.VISIBLE
                    filtersLoaded = false
                }
                is AsyncTaskState.Success -> {
                    view.progressBar.visibility = View.GONE

                    val filters: List<ActivityFilter> = state.data
                    // An empty result hides the progress bar but leaves the list untouched and
                    // filtersLoaded false.
                    if (filters.isNotEmpty()) {
                        filtersLoaded = true

                        val sortedFilters = filters.sortedBy { it.filterName }
                        // The adapter reports the id of the tapped filter
                        val adapter = ActivityFiltersAdapter(sortedFilters) { filterId ->
                            filters.find { it.id == filterId }?.let {
                                viewModel.selectFilter(it)
                            }
                            findNavController().navigateUp()
                        }

                        val layoutManager = LinearLayoutManager(context)
                        val itemDecoration =
                            DividerItemDecoration(view.root.context, layoutManager.orientation)
                        ContextCompat.getDrawable(view.root.context, R.drawable
                            .settings_items_divider)?.let {
                            itemDecoration.setDrawable(it)
                        }

                        // Each Success builds a new divider. Removing the decoration at index 0
                        // first stops dividers from stacking when results arrive more than once.
                        if (view.rvFiltersList.itemDecorationCount != 0) {
                            view.rvFiltersList.removeItemDecorationAt(0)
                        }

                        view.rvFiltersList.addItemDecoration(itemDecoration)
                        view.rvFiltersList.layoutManager = layoutManager
                        view.rvFiltersList.adapter = adapter
                    }
                }
                is AsyncTaskState.Error -> {
                    view.progressBar.visibility = View.GONE
                    // Falls back to a generic message when the error state carries none.
                    val errorMessage = state.message
                        ?: getString(R.string.custom_filters_load_error_alert_message)

                    findNavController().navigate(
                        VehicleInfoDetailsFragmentDirections.openDialog(
                            getString(R.string.custom_filters_load_error_alert_title),
                            errorMessage
                        )
                    )
                }
            }
        }

        // Loading starts only after the observer is registered.
        viewModel.loadFilters()

        return view.root
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.activity_filters_edit)
        toolbar.setOnMenuItemClickListener { item ->
            if (item.itemId == R.id.action_activity_filters_edit) {
                // Taps on edit are ignored until a non-empty list has arrived.
                if (filtersLoaded) {
                    findNavController().navigate(
                        FragmentActivitySelectFiltersDirections.editFilters()
                    )
                }
            }
            // Returns true for every item, so all menu clicks count as handled, including ones
            // with other ids.
            true
        }
    }
}
