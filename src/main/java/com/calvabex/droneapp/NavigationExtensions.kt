package com.calvabex.droneapp

import android.content.Intent
import android.util.SparseArray

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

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

/**
 * Gives each graph its own NavHostFragment in the container, kept under a tag, so every tab keeps its
 * own back stack. The first graph is the base: leaving another tab with back returns to it. A tab
 * change is first offered to navigationItemSelectedListener, which may refuse it.
 */
fun BottomNavigationView.setupWithNavController(
    navGraphIds: List<Int>,
    fragmentManager: FragmentManager,
    containerId: Int,
    intent: Intent,
    navigationItemSelectedListener: BottomNavigationView.OnNavigationItemSelectedListener? = null
): LiveData<NavController> {
    val graphIdToTagMap = SparseArray<String>()
    val selectedNavController = MutableLiveData<NavController>()
    var firstFragmentGraphId = 0

    navGraphIds.forEachIndexed { index, navGraphId ->
        val fragmentTag = getFragmentTag(index)
        val navHostFragment = obtainNavHostFragment(fragmentManager, fragmentTag, navGraphId, containerId)
        val graphId = navHostFragment.navController.graph.id
        if (index == 0) firstFragmentGraphId = graphId
        graphIdToTagMap.put(graphId, fragmentTag)
        if (selectedItemId == graphId) {
            selectedNavController.value = navHostFragment.navController
            fragmentManager.beginTransaction().attach(navHostFragment).apply {
                if (index == 0) setPrimaryNavigationFragment(navHostFragment)
            }.commitNow()
        } else {
            fragmentManager.beginTransaction().detach(navHostFragment).commitNow()
        }
    }

    var selectedItemTag = graphIdToTagMap[selectedItemId]
    val firstFragmentTag = graphIdToTagMap[firstFragmentGraphId]
    var isOnFirstFragment = selectedItemTag == firstFragmentTag

    setOnNavigationItemSelectedListener { item ->
        val newlySelectedItemTag = graphIdToTagMap[item.itemId]
        if (fragmentManager.isStateSaved || selectedItemTag == newlySelectedItemTag) {
            false
        } else if (navigationItemSelectedListener?.onNavigationItemSelected(item) == false) {
            false
        } else {
            fragmentManager.popBackStack(firstFragmentTag, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val selectedFragment = fragmentManager.findFragmentByTag(newlySelectedItemTag) as NavHostFragment
            // Popping the back stack has brought back the first tab; another tab goes over it.
            if (firstFragmentTag != newlySelectedItemTag) {
                fragmentManager.beginTransaction()
                    .attach(selectedFragment)
                    .setPrimaryNavigationFragment(selectedFragment)
                    .detach(fragmentManager.findFragmentByTag(firstFragmentTag)!!)
                    .addToBackStack(firstFragmentTag)
                    .setReorderingAllowed(true)
                    .commit()
            }
            selectedItemTag = newlySelectedItemTag
            isOnFirstFragment = selectedItemTag == firstFragmentTag
            selectedNavController.value = selectedFragment.navController
            true
        }
    }

    // Reselecting a tab pops its graph back to the start screen.
    setOnNavigationItemReselectedListener { item ->
        val selectedFragment = fragmentManager.findFragmentByTag(graphIdToTagMap[item.itemId]) as NavHostFragment
        val navController = selectedFragment.navController
        navController.popBackStack(navController.graph.startDestination, false)
    }

    // A deep link in the intent opens the tab whose graph handles it.
    navGraphIds.forEachIndexed { index, navGraphId ->
        val navHostFragment = obtainNavHostFragment(fragmentManager, getFragmentTag(index), navGraphId, containerId)
        if (navHostFragment.navController.handleDeepLink(intent) && selectedItemId != navHostFragment.navController.graph.id) {
            selectedItemId = navHostFragment.navController.graph.id
        }
    }

    fragmentManager.addOnBackStackChangedListener {
        if (!isOnFirstFragment && !fragmentManager.isOnBackStack(firstFragmentTag)) {
            selectedItemId = firstFragmentGraphId
        }
        // Reset the graph if the currentDestination is not valid (happens when the back stack is
        // popped after using the back button).
        selectedNavController.value?.let { controller ->
            if (controller.currentDestination == null) {
                controller.navigate(controller.graph.id)
            }
        }
    }
    return selectedNavController
}

private fun obtainNavHostFragment(
    fragmentManager: FragmentManager,
    fragmentTag: String,
    navGraphId: Int,
    containerId: Int
): NavHostFragment {
    val existingFragment = fragmentManager.findFragmentByTag(fragmentTag) as NavHostFragment?
    existingFragment?.let { return it }
    val navHostFragment = NavHostFragment.create(navGraphId)
    fragmentManager.beginTransaction().add(containerId, navHostFragment, fragmentTag).commitNow()
    return navHostFragment
}

private fun FragmentManager.isOnBackStack(backStackName: String): Boolean {
    for (index in 0 until backStackEntryCount) {
        if (getBackStackEntryAt(index).name == backStackName) return true
    }
    return false
}

internal fun getFragmentTag(index: Int) = "bottomNavigation#$index"
