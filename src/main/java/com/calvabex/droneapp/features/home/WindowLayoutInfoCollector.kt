/*
 * Resizes the fragment's control buttons and root bottom padding by the device's fold posture,
 * reacting to each WindowLayoutInfo emitted.
 */
package com.calvabex.droneapp.features.home

import androidx.window.layout.FoldingFeature
import androidx.window.layout.WindowLayoutInfo
import kotlinx.coroutines.flow.FlowCollector

internal class WindowLayoutInfoCollector(private val fragment: LiveViewBottomSheetFragment) : FlowCollector<WindowLayoutInfo> {
    override suspend fun emit(value: WindowLayoutInfo) {
        // Only the first display feature is examined; an empty list or a non-folding feature gives
        // null.
        val foldingFeature = value.displayFeatures
            .firstOrNull() as? FoldingFeature

        // A null feature fails both checks, so devices without a fold take the standard branch;
        // FLAT and HALF_OPENED both pick the foldable sizes.
        if (foldingFeature?.state == FoldingFeature.State.FLAT || foldingFeature?.state == FoldingFeature.State.HALF_OPENED) {
            fragment.setControlButtonsFoldableSize()
            fragment.updateRootViewBottomPadding(LiveViewBottomSheetFragment.FOLDABLE_ROOT_VIEW_BOTTOM_PADDING)
        } else {
            fragment.setControlButtonsStandardSize()
            fragment.updateRootViewBottomPadding(LiveViewBottomSheetFragment.STANDARD_ROOT_VIEW_BOTTOM_PADDING)
        }
    }
}
