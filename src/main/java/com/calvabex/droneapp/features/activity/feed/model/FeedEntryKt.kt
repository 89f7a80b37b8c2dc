/*
 * Derives presence, upload and expiry checks for an entry's front and rear media from its two
 * nullable media fields.
 */
@file:JvmName("FeedEntryKt")

package com.calvabex.droneapp.features.activity.feed.model

fun FeedEntry.hasMedia() = this.hasFrontMedia() || this.hasRearMedia()

fun FeedEntry.hasFrontMedia() = this.frontFeedMedia != null

fun FeedEntry.hasRearMedia() = this.rearFeedMedia != null

fun FeedEntry.hasBothFrontAndRearMedia() = this.hasFrontMedia() && this.hasRearMedia()

/**
 * Elvis binds tighter than ||, so missing media counts as not expiring and either side expiring
 * yields true.
 */
fun FeedEntry.isMediaAboutToExpire() = this.frontFeedMedia?.isAboutToExpire
    ?: false || this.rearFeedMedia?.isAboutToExpire ?: false

fun FeedEntry.isFrontMediaUploaded() = this.frontFeedMedia?.mediaId != null

fun FeedEntry.isRearMediaUploaded() = this.rearFeedMedia?.mediaId != null
