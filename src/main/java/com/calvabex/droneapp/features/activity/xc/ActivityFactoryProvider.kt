/*
 * Wraps a fragment in a no-argument function that builds a new ActivityViewModelFactory on every
 * call.
 */
package com.calvabex.droneapp.features.activity.xc

import androidx.fragment.app.Fragment

class ActivityFactoryProvider(
    private val fragment: Fragment,
) : () -> ActivityViewModelFactory {
    override fun invoke(): ActivityViewModelFactory = ActivityViewModelFactory(fragment)
}
