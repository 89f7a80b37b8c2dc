/*
 * Wraps an already-built fragment as a zero-argument function that returns that same instance on
 * every call.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment

class FragmentProducer(private val fragment: Fragment) : Function0<Fragment> {
    override operator fun invoke(): Fragment {
        return fragment
    }
}
