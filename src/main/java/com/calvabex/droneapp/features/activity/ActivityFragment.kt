/*
 * Shows a tabbed activity screen: a ViewPager2 whose pages and tab titles come from a list of
 * title/factory pairs, with a gallery tab placed first only when viewModel.isXCConnected() is
 * true. Swipe-to-refresh and a progress bar follow the view model's isRefreshing and
 * isRefreshEnabled flows, collected in the view lifecycle scope. Each onResume picks the visible
 * tab: a default on the first resume, or the gallery when MainActivity.isOpenActivityGalleryScreen
 * is set, and that flag is then cleared so the request is honoured once. The toolbar's downloads
 * item is shown only while connected and navigates to the gallery downloads screen.
 */
package com.calvabex.droneapp.features.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.calvabex.droneapp.MainActivity
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.ActivityFragmentNewBinding
import com.calvabex.droneapp.features.activity.feed.ActivityFeedTabFragment
import com.calvabex.droneapp.features.activity.feed.ActivityViewModel
import com.calvabex.droneapp.features.activity.xc.ActivityGalleryTabFragment
import com.calvabex.droneapp.features.trips.ActivityTripsTabFragment
import com.calvabex.droneapp.settings.droneNavGraphViewModels
import com.calvabex.droneapp.settings.prepare
import kotlinx.coroutines.launch

class ActivityFragment : DroneMobileFragment() {

    private lateinit var tabItems: List<ActivityTabItem>
    private val viewModel by droneNavGraphViewModels<ActivityViewModel>()
    lateinit var binding: ActivityFragmentNewBinding

    /**
     * Stays true until the first onResume applies the default tab; it lives on the fragment, so a
     * recreated view does not reset it.
     */
    private var isInitialSetup: Boolean = true
    private var isGallerySelected: Boolean = false

    /**
     * title is a string resource id read by the tab mediator; fragmentFactory builds a new page
     * fragment whenever the adapter asks for one.
     */
    private data class ActivityTabItem(
        val title: Int,
        val fragmentFactory: () -> Fragment
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ActivityFragmentNewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initMenu(binding.toolbar)

        // Set up swipe-to-refresh and observe the refresh state
        binding.swipeContainer.prepare { viewModel.setRefreshingStarted() }
        with(viewModel) {
            viewLifecycleOwner.lifecycleScope.launch {
                isRefreshing.collect { isRefreshing ->
                    binding.swipeContainer.isRefreshing = isRefreshing
                    binding.progressBar.isVisible =
                        isRefreshing
                }
            }
            viewLifecycleOwner.lifecycleScope.launch {
                isRefreshEnabled.collect { isEnabled ->
                    binding.swipeContainer.isEnabled = isEnabled
                }
            }
        }

        // Initialize the tab items
        tabItems = buildList {
            // The tab order decides every index used below: connected gives gallery 0, feed 1,
            // trips 2; otherwise feed 0, trips 1.
            if (viewModel.isXCConnected())
                add(createTabItem(R.string.activity_gallery_title) { ActivityGalleryTabFragment() })
            add(createTabItem(R.string.activity_feed_title) { ActivityFeedTabFragment() })
            add(createTabItem(R.string.trips) { ActivityTripsTabFragment() })
        }

        // Set adapter and attach mediator
        binding.vpActivity.adapter =
            FragmentsPagerAdapter(tabItems, this)
        // Tab titles are resolved by position, so they stay aligned with the adapter because both
        // read the same tabItems list.
        TabLayoutMediator(binding.tlActivity, binding.vpActivity) { tab, position ->
            tab.setText(tabItems[position].title)
        }.attach()
        setupTabChangeListener()
    }


    override fun onResume() {
        super.onResume()

        determineDefaultTab()
        updateToolbarMenuItems()
    }

    private fun determineDefaultTab() {
        when {
            isInitialSetup -> {
                // Passing false jumps straight to the tab without a scroll animation.
                binding.vpActivity.setCurrentItem(getDefaultTabIndex(), false)
                isInitialSetup = false
            }

            // Index 0 is the gallery only when connected, so without the isXCConnected check this
            // branch would select the feed instead.
            MainActivity.isOpenActivityGalleryScreen && viewModel.isXCConnected() -> {
                binding.vpActivity.setCurrentItem(0, false)
                isGallerySelected = true
                MainActivity.isOpenActivityGalleryScreen = false

            }
        }
    }

    /**
     * Returns the feed tab in both layouts (1 when connected, 0 otherwise), unless a gallery
     * request is pending while connected, in which case it returns 0 and clears the request.
     */
    private fun getDefaultTabIndex(): Int {
        return if (viewModel.isXCConnected()) {
            if (MainActivity.isOpenActivityGalleryScreen) {
                isGallerySelected = true
                MainActivity.isOpenActivityGalleryScreen = false
                0
            } else {
                1
            }
        } else {
            0
        }
    }

    private fun updateToolbarMenuItems() {
        // The menu was inflated in initMenu during onViewCreated, which runs before onResume, so
        // findItem finds the item here.
        binding.toolbar.menu.findItem(R.id.action_activity_downloads).isVisible =
            viewModel.isXCConnected()
    }

    private fun setupTabChangeListener() {
        binding.tlActivity.addOnTabSelectedListener(object :
            com.google.android.material.tabs.TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: com.google.android.material.tabs.TabLayout.Tab?) {
                // Matches on the shown title rather than the position, so the check holds whether
                // or not the gallery tab exists.
                isGallerySelected = tab?.text == getString(R.string.activity_gallery_title)
            }

            override fun onTabUnselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
            override fun onTabReselected(tab: com.google.android.material.tabs.TabLayout.Tab?) {}
        })
    }


    private fun createTabItem(titleRes: Int, fragmentFactory: () -> Fragment): ActivityTabItem {
        return ActivityTabItem(titleRes, fragmentFactory)
    }

    private inner class FragmentsPagerAdapter(
        private val tabs: List<ActivityTabItem>,
        fragment: Fragment
    ) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int {
            return tabs.size
        }

        override fun createFragment(position: Int): Fragment {
            // FragmentStateAdapter can destroy pages and later ask for them again, so the factory
            // has to return a new instance on every call.
            return tabs[position].fragmentFactory()
        }
    }

    private fun initMenu(toolbar: Toolbar) {
        toolbar.inflateMenu(R.menu.activity_fragment)
        toolbar.setOnMenuItemClickListener {
            if (it.itemId == R.id.action_activity_downloads) {
                findNavController().navigate(
                    ActivityFragmentDirections.openGalleryDownloads()
                )
            }
            // Returns true for every item, so all menu clicks count as handled, including ones
            // other than downloads.
            true
        }
    }
}
