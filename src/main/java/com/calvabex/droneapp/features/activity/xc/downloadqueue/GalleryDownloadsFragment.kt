/*
 * Hosts the cloud and SD card download queues as two tabs in a ViewPager2, and shows an alert for
 * each error the application's media manager emits. onViewCreated wires the toolbar's back action
 * to navigate up, builds the tabs, and then starts collecting errors.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayoutMediator
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.R
import com.calvabex.droneapp.base.DroneMobileFragment
import com.calvabex.droneapp.databinding.GalleryDownloadsFragmentBinding
import kotlinx.coroutines.launch

class GalleryDownloadsFragment : DroneMobileFragment() {

    /**
     * Assigned in onCreateView; any access before that throws.
     */
    private lateinit var binding: GalleryDownloadsFragmentBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = GalleryDownloadsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(binding) {
            toolbar.setNavigationOnClickListener { findNavController().navigateUp() }
        }

        initTabs()
        addMediaDownloadingErrors()
    }

    private fun addMediaDownloadingErrors() {
        val downloadingFlow = (requireActivity().application as DroneMobileApplication).xcMediaManager.error

        // Tied to the view lifecycle, so collection is cancelled with the view and started again
        // on the next onViewCreated.
        viewLifecycleOwner.lifecycleScope.launch {
            downloadingFlow.collect { throwable ->
                showAlertError(throwable.message)
            }
        }
    }

    private fun initTabs() {
        // The list order sets both the page order and the titles, because the mediator indexes
        // this same list by position.
        val tabs = listOf(
            R.string.gallery_media_download_queue_cloud_title to GalleryCloudDownloadsTabFragment(),
            R.string.gallery_media_download_queue_sdcard_title to GallerySdCardDownloadsTabFragment()
        )

        with(binding) {
            // Fresh tab fragment instances are built each time the view is created.
            viewPager.adapter = ViewPagerAdapter(requireActivity(), tabs.map { it.second })

            TabLayoutMediator(tabLayout, viewPager) { tab, position ->
                tab.text = getString(tabs[position].first)
            }.attach()
        }
    }

    private inner class ViewPagerAdapter(fa: FragmentActivity, private val fragments: List<Fragment>) :
        FragmentStateAdapter(this@GalleryDownloadsFragment.childFragmentManager, this@GalleryDownloadsFragment.viewLifecycleOwner.lifecycle) {
        override fun getItemCount(): Int = fragments.size
        /**
         * Returns the instance built in initTabs for that position instead of constructing a new
         * one.
         */
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
}
