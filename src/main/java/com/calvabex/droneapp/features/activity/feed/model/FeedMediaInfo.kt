/*
 * Parcelable holder for one feed media entry: an optional id, a file name and an expiry flag.
 */
package com.calvabex.droneapp.features.activity.feed.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FeedMediaInfo(
    val mediaId: Int?,
    val fileName: String,
    val isAboutToExpire: Boolean
) : Parcelable
