/*
 * Holds one banner's content and the action to run when its link is tapped.
 */
package com.calvabex.droneapp.settings

data class NewsBannerData(val imageUrl: String, val description: String, val navText: String, val navDestination: () -> Unit)
