/*
 * Date-range contract shared by the feed and gallery filter classes.
 */
package com.calvabex.droneapp.models.activity

import java.util.Date

interface ActivityFilter {
    val dateRangeStart: Date?
    val dateRangeEnd: Date?
    val dateRangeDuration: Int?
}
