/*
 * Steps a loading label through four text resources, showing the first at once and each later one
 * after a four-second pause.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.LiveViewLoadingBinding
import kotlinx.coroutines.delay

internal suspend fun showLoadingStateCoroutine(binding: LiveViewLoadingBinding) {
    // Initial state
    binding.tvLiveViewLoading.setText(R.string.live_view_lte_progress_label_1)

    // Delayed UI updates
    listOf(
        R.string.live_view_lte_progress_label_2,
        R.string.live_view_lte_progress_label_3,
        R.string.live_view_lte_progress_label_4
    ).forEach { labelResId ->
        delay(4000)
        // The last label appears after 12 seconds; cancelling the coroutine during a delay leaves
        // the label currently shown.
        binding.tvLiveViewLoading.setText(labelResId)
    }
}
