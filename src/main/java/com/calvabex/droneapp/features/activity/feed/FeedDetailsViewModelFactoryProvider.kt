package com.calvabex.droneapp.features.activity.feed

import androidx.fragment.app.Fragment

/**
 * Provides a [FeedDetailsViewModelFactory].
 *
 * @param fragment The [Fragment] that owns the [FeedDetailsViewModelFactoryProvider].
 */
class FeedDetailsViewModelFactoryProvider(private val fragment: Fragment) :
    () -> FeedDetailsViewModelFactory {
    /**
     * Returns a new factory on every invocation; nothing is cached between calls.
     */
    override fun invoke() = FeedDetailsViewModelFactory(fragment)
}
