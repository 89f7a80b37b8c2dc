package com.calvabex.droneapp

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.navigation.NavController

import com.google.android.material.bottomnavigation.BottomNavigationView

import timber.log.Timber

class NavigationExtensions {

    fun setupWithNavController(
        bottomNavigationView: BottomNavigationView,
        navGraphIds: List<Int>,
        fragmentManager: FragmentManager,
        containerId: Int,
        intent: Intent,
        navigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener? = null
    ): LiveData<NavController> {
        return bottomNavigationView.setupWithNavController(
            navGraphIds,
            fragmentManager,
            containerId,
            intent,
            navigationItemSelectedListener
        )
    }

    companion object {

        /**
         * Finds the tagged fragments in the Fragment Manager and removes them.
         */
        fun removeFragments(fragmentManager: FragmentManager) {
            Timber.d("FRAGMENTS REMOVED")
            // Only tags for indices 0 through 4 are looked up. Fragments under any other tag stay
            // in place.
            for (i in 0 until 5) {
                try {
                    val fragment = fragmentManager.findFragmentByTag(getFragmentTag(i))
                    // Throws IllegalStateException when no fragment has this tag. The catch below
                    // turns that into a skip.
                    checkNotNull(fragment)
                    // commitNow applies the removal before the next tag is looked up.
                    fragmentManager.beginTransaction().remove(fragment).commitNow()
                } catch (exception: Exception) {
                    // A fragment with this tag may not exist
                }
            }
        }

        /**
         * Retrieves the current fragment that is displayed in the foreground
         */
        fun getForegroundFragment(fragmentManager: FragmentManager): Fragment? {
            val navHostFragment =
                fragmentManager.primaryNavigationFragment
            // Returns null when there is no primary navigation fragment or it has no children.
            // Otherwise it returns its first child fragment.
            return if (navHostFragment != null && !navHostFragment.childFragmentManager.fragments.isEmpty()) navHostFragment.childFragmentManager.fragments[0] else null
        }
    }
}
