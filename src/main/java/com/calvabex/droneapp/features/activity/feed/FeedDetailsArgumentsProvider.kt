package com.calvabex.droneapp.features.activity.feed

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Provides the arguments of a [Fragment], failing when it has none.
 *
 * @param fragment The [Fragment] that owns the [FeedDetailsArgumentsProvider].
 */
class FeedDetailsArgumentsProvider(private val fragment: Fragment) : () -> Bundle {
    /**
     * Throws IllegalStateException instead of returning null, so callers get a non-null bundle.
     */
    override fun invoke(): Bundle = fragment.arguments
        ?: throw IllegalStateException("Fragment $fragment has null arguments")
}
