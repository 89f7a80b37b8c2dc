/*
 * Suspends while tracking window layout changes for the host activity, passing each
 * WindowLayoutInfo to WindowLayoutInfoCollector.
 */
package com.calvabex.droneapp.features.home

import androidx.window.layout.WindowInfoTracker

suspend fun LiveViewBottomSheetFragment.collectWindowLayoutInfo() {
    WindowInfoTracker.getOrCreate(this.requireContext())
        .windowLayoutInfo(this.requireActivity())
        .collect(WindowLayoutInfoCollector(this))
}
