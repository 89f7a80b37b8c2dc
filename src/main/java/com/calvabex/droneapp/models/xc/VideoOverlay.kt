/*
 * Flags that choose whether the date and time, the speed and the location appear.
 */
package com.calvabex.droneapp.models.xc

data class VideoOverlay(
    val showDateAndTime: Boolean,
    val showSpeed: Boolean,
    val showLocation: Boolean,
)
