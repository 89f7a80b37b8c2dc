/*
 * Immutable data class grouping optional paging, sort, date, trigger, stream and favorite filters
 * plus a CameraChannel.
 */
package com.calvabex.droneapp.ApiHelpers

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel

/**
 * Every field defaults to null, so callers may pass only the values they need, by name.
 */
data class GetMediaQueryParameters(
    val limit: Int? = null,
    val offset: Int? = null,
    val isFavorite: Boolean? = null,
    val isAboutToExpire: Boolean? = null,
    val sort: String? = null,
    val triggerType: List<String>? = null,
    val toDate: String? = null,
    val fromDate: String? = null,
    val isStream: Boolean? = null,
    val isLiveStream: Boolean? = null,
    val cameraChannel: CameraChannel? = null
)
