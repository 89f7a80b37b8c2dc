/*
 * Lists the user's activity filters in edit mode, sorted by name, and opens the filter editor for
 * the tapped filter's id. The view model is scoped to the nav_activity_filter navigation graph, so
 * it is shared with the other destinations in that graph and survives while the graph stays on the
 * back stack. Loading shows the progress bar, Success hides it and rebuilds the list, and Error
 * hides it and opens an alert dialog.
 */
package com.calvabex.droneapp.features.activity.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.FragmentActivitySelectFiltersBinding
import com.calvabex.droneapp.settings.vehicles.VehicleInfoDetailsFragmentDirections
import androidx.appcompat.widget.Toolbar

class FragmentActivitySelectFiltersEdit : com.calvabex.droneapp.DroneMobileFragment() {
    private val viewModel: com.calvabex.droneapp.features.activity.filters.ActivityFiltersViewModel by navGraphViewModels(
        R.id.nav_activity_filter
    )
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var view: FragmentActivitySelectFiltersBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        view = FragmentActivitySelectFiltersBinding.inflate(inflater)
        view.toolbar.setTitle(R.string.activity_filters_edit_title)
        view.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
        initMenu(view.toolbar)

        // Observing with viewLifecycleOwner detaches the observer when the view is destroyed, so
        // no update reaches a discarded binding.
        viewModel.filters.observe(viewLifecycleOwner) {
            when (it) {
                is com.calvabex.droneapp.settings.AsyncTaskState.Loading -> {
                    view.progressBar.visibility = View.VISIBLE
                }
                is com.calvabex.droneapp.settings.AsyncTaskState.Success -> {
                    view.progressBar.visibility = View.GONE

                    // sortedBy returns a new, stably sorted list and leaves the emitted data
                    // unchanged.
                    val sortedData =
                        it.data.sortedBy { filterData -> filterData.filterName }

                    // Every Success emission builds a fresh adapter; the click callback passes the
                    // filter id to the editFilter action.
                    val adapter = ActivityFiltersAdapter(sortedData) { filterId ->
                        findNavController().navigate(
                            FragmentActivitySelectFiltersEditDirections.editFilter(
                                filterId
                            )
                        )
                    }
                    adapter.setEditMode(true)

                    val layoutManager = LinearLayoutManager(context)
                    val dividerItemDecoration =
                        DividerItemDecoration(
                            view.root.context,
                            layoutManager.orientation
                        )
                    // If the drawable cannot be resolved, the decoration keeps its default
                    // divider.
                    ContextCompat.getDrawable(
                        view.root.context,
                        R.drawable.settings_items_divider
                    )?.let { divider ->
                        dividerItemDecoration.setDrawable(
                            divider
                        )
                    }

                    // Each Success adds a decoration, so removing the one at index 0 first keeps a
                    // single divider when the list reloads instead of stacking duplicates.
                    if (view.rvFiltersList.itemDecorationCount != 0) {
                        view.rvFiltersList.removeItemDecorationAt(0)
                    }
                    view.rvFiltersList.addItemDecoration(dividerItemDecoration)

                    view.rvFiltersList.layoutManager = layoutManager
                    view.rvFiltersList.adapter = adapter
                }
                is com.calvabex.droneapp.settings.AsyncTaskState.Error -> {
                    view.progressBar.visibility = View.GONE
                    // Falls back to the generic load-error text when the error carries no message.
                    val message =
                        it.message ?: getString(R.string.custom_filters_load_error_alert_message)
                    findNavController().navigate(
                        VehicleInfoDetailsFragmentDirections.openDialog(
                            title = getString(R.string.custom_filters_load_error_alert_title),
                            message = message
                        )
                    )
                }
            }
        }
        return view.root
    }

    private fun initMenu(toolbar: Toolbar) {
        // The menu is inflated once per view creation, and the listener below handles both its
        // items.
        toolbar.inflateMenu(R.menu.activity_filters_edit_done)
        toolbar.setOnMenuItemClickListener { menuItem ->
            when (menuItem.itemId) {
                R.id.action_activity_filters_done -> {
                    findNavController().navigateUp()
                }
                R.id.action_activity_settings_fav -> {
                    findNavController().navigate(
                        FragmentActivityFilterDirections.openFavoriteFilters()
                    )
                }
            }
            // Returns true for every item, so even an unmatched id counts as handled.
            return@setOnMenuItemClickListener true
        }
    }
}
