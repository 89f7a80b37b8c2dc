/*
 * Shows the activity feed as a scrolling list, with a quick bar of filter buttons above it.
 * FeedViewModel supplies the feed, the loading flags, the current filter and errors, and each of
 * these is collected into the views. Refresh requests come from two places: ActivityViewModel's
 * isRefreshing flow and EventBus media-upload events. When loading finishes, the fragment reports
 * back to ActivityViewModel. EventBus registration follows the fragment's own lifecycle (onCreate
 * to onDestroy), while the flow collectors run in the view lifecycle scope.
 */
package com.calvabex.droneapp.features.activity.feed

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ActivityFeedTabFragmentBinding
import com.calvabex.droneapp.exception.NoFeedException
import com.calvabex.droneapp.exception.NoInternetException
import com.calvabex.droneapp.features.activity.ActivityFragmentDirections
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.models.activity.ActivityFilterType
import com.calvabex.droneapp.models.activity.FeedFilter
import com.calvabex.droneapp.models.xc.MediaUploadedEvent
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.utils.defaultVItemSeparator
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

class ActivityFeedTabFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityFeedTabFragmentBinding

    internal val activityViewModel: ActivityViewModel by droneNavGraphViewModels()
    internal val viewModel: FeedViewModel by droneNavGraphViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registering here instead of in onViewCreated keeps media-upload refreshes arriving while
        // the view is destroyed. This must be paired with the unregister in onDestroy.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityFeedTabFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Each filter emission rebuilds the whole quick bar through updateActivityQuickBar.
        listenForFilterChanges()

        // This must run before the feed collector below, because that collector casts
        // rvFeed.adapter to CustomFeedAdapter.
        setFeedRecyclerView()

        // launchWhenResumed pauses collection below RESUMED, and the state check also skips values
        // that arrive during a transition. A refresh request therefore reloads this feed only
        // while the fragment is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            activityViewModel.isRefreshing
                .collect { isRefreshing ->
                    if (isRefreshing && lifecycle.currentState == Lifecycle.State.RESUMED) {
                        viewModel.refresh()
                    }
                }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.feed.collect { data ->
                if (data.isNotEmpty()) {
                    binding.tvActivityFeedEmpty.visibility = View.GONE
                }
                (binding.rvFeed.adapter as CustomFeedAdapter).submitList(data)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // A finished load clears the refresh state in ActivityViewModel, which closes the loop
            // that began in the isRefreshing collector.
            viewModel.isLoading.collectLatest { isLoading ->
                binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
                binding.activityQuickBar.isEnabled = !isLoading
                if (!isLoading) {
                    activityViewModel.setRefreshingFinished()
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.isLoadingMore.collectLatest { isLoadingMore ->
                binding.activityQuickBar.isEnabled = !isLoadingMore
                binding.progressBarBottom.visibility = if (isLoadingMore) View.VISIBLE else View.GONE
            }
        }

        // Observed with viewLifecycleOwner, so the error UI is touched only while the view exists.
        viewModel.error.observe(viewLifecycleOwner) { e ->
            when (e) {
                is NoFeedException -> {
                    binding.tvActivityFeedEmpty.visibility = View.VISIBLE
                }
                is NoInternetException -> {
                    showAlertError(getString(R.string.no_internet_connection))
                }
                else -> showAlertError(getString(R.string.feed_loading_error))
            }
        }
    }


    private fun listenForFilterChanges() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.filter.collect { filter ->
                updateActivityQuickBar(filter)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Adds four buttons in order: vehicles, date, commands and alerts, and each one opens the
     * bottom sheet for its own ActivityFilterType. A partial selection shows the first selected
     * item plus a count, e.g. three vehicles, the first named "A", passes ("A", 3, true) to
     * getTextWithNumber. Since first() throws on an empty list, a filter that is not all-selected
     * must hold at least one item.
     */
    internal fun updateActivityQuickBar(filter: FeedFilter) {
        binding.activityQuickBar.addButtons {
            addButton(
                text =
                if (filter.areAllVehiclesSelected) getString(R.string.activity_filter_vehicles_all)
                else ActivityUtils.getTextWithNumber(
                    filter.selectedVehicles.first().vehicleName,
                    filter.selectedVehicles.size,
                    true
                ),
                isSelected = !filter.areAllVehiclesSelected
            ) {
                findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(
                        ActivityFilterType.FEED_VEHICLES
                    )
                )
            }
            // When formatFilterDate returns null, the date button is left out and an error is
            // logged, while the other buttons are still added.
            ActivityUtils.formatFilterDate(requireContext(), filter)?.let {
                addButton(
                    text = it
                ) {
                    findNavController().navigate(
                        ActivityFragmentDirections.openFilterBottomSheet(
                            ActivityFilterType.FEED_DATE_RANGE
                        )
                    )
                }
            } ?: Timber.e("Gallery filter date is null")

            addButton(
                text =
                if (filter.areAllDeviceLogTypesSelected()) getString(R.string.activity_filter_commands_all)
                else ActivityUtils.getTextWithNumber(
                    getString(ActivityUtils.getResIdForCommandEvent(filter.selectedCommands.first())),
                    filter.selectedCommands.size,
                ),
                isSelected = !filter.areAllDeviceLogTypesSelected()
            ) {
                findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(
                        ActivityFilterType.FEED_COMMANDS
                    )
                )
            }
            addButton(
                text =
                if (filter.areAllAlertEventTypesSelected()) getString(R.string.activity_filter_alerts_all)
                else ActivityUtils.getTextWithNumber(
                    getString(ActivityUtils.getResIdForAlertEvent(filter.selectedAlerts.first())),
                    filter.selectedAlerts.size
                ),
                isSelected = !filter.areAllAlertEventTypesSelected()
            ) {
                findNavController().navigate(
                    ActivityFragmentDirections.openFilterBottomSheet(
                        ActivityFilterType.FEED_ALERTS
                    )
                )
            }
        }
    }

    /**
     * EventBus needs this subscriber to be public. MAIN delivers the event on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMediaUploadedEvent(event: MediaUploadedEvent) {
        viewModel.refresh()
    }

    private fun setFeedRecyclerView() {
        // Tapping an entry opens its details screen, passing the entry itself as the navigation
        // argument.
        val feedAdapter = CustomFeedAdapter { feedEntry ->
            ActivityFragmentDirections.openFeedDetails(feedEntry).let {
                findNavController().navigate(it)
            }
        }
        val linearLayoutManager = LinearLayoutManager(context)
        binding.rvFeed.apply {
            adapter = feedAdapter
            layoutManager = linearLayoutManager
        }
        // Each onViewCreated gets a fresh RecyclerView from the new binding, so the decoration and
        // the listener are not stacked twice.
        binding.rvFeed.addItemDecoration(defaultVItemSeparator(requireContext()))
        binding.rvFeed.addOnScrollListener(createFeedOnScrollListener())
    }

    private fun createFeedOnScrollListener(): RecyclerView.OnScrollListener {
        return object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)

                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val adapter = recyclerView.adapter as CustomFeedAdapter
                // This fires whenever the last item is visible, e.g. with 20 items at position 19,
                // and repeats on each scroll callback there, so loadMore may be called several
                // times in a row. With an empty list both sides are -1 (NO_POSITION), which makes
                // the condition true as well.
                if (layoutManager.findLastVisibleItemPosition() == adapter.itemCount - 1) {
                    viewModel.loadMore()
                }
            }
        }
    }
}
