/*
 * Holds a dashcam snapshot's image URL and capture time, either of which may be null.
 */
package com.calvabex.droneapp.features.home

import java.util.Date

data class DashcamSnapshotInfo(
    val url: String?,
    val timestamp: Date?
)
