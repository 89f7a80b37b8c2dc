/*
 * Enumerates the two kinds of activity feed entries: logs and alert events.
 */
package com.calvabex.droneapp.features.activity.feed.model

enum class FeedType {
    LOG,
    ALERT_EVENT,
}
