package com.calvabex.droneapp

/**
 * A screen that may hold the user back from leaving it (for example, unsaved changes).
 */
interface FragmentNavigationListener {
    fun allowNavigation(): Boolean
}
