package com.calvabex.droneapp.base

import androidx.navigation.NavController

/**
 * Callback interface to handle the result of navController operation
 */
fun interface FindNavControllerCallback {
    /**
     * Invoked only when a NavController was found.
     */
    fun execute(navController: NavController)
}
