/*
 * Shared label and filter name for alert and command feed entries.
 */
package com.calvabex.droneapp.enums

sealed interface FeedEvent {
    val apiLabel: String
    val filterName: String
}
