/*
 * Function object that always returns the fragment given at construction.
 */
package com.calvabex.droneapp.settings.account

import androidx.fragment.app.Fragment

class ThisFragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
