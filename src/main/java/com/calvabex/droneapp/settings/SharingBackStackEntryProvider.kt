/*
 * Looks up the nav_sharing back stack entry through the fragment's NavController on each
 * invocation. getBackStackEntry throws IllegalArgumentException when that destination is not on
 * the back stack.
 */
package com.calvabex.droneapp.settings

import androidx.fragment.app.Fragment
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import com.calvabex.droneapp.R

class SharingBackStackEntryProvider(private val fragment: Fragment) :
    () -> NavBackStackEntry {
    override fun invoke(): NavBackStackEntry {
        return fragment.findNavController().getBackStackEntry(R.id.nav_sharing)
    }
}
