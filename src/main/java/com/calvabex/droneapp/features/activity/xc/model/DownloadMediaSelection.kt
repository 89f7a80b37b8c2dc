/*
 * Enumerates the three download selections: front, rear, or both together.
 */
package com.calvabex.droneapp.features.activity.xc.model

enum class DownloadMediaSelection {
    FRONT,
    REAR,
    BOTH
}
