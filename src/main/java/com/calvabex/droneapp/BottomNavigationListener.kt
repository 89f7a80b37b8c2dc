/*
 * Callback receiving the new destination id and a parent graph id that may be null.
 */
package com.calvabex.droneapp

interface BottomNavigationListener {
    fun onDestinationChanged(destinationId: Int, parentGraphId: Int?)
}
