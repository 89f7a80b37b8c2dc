/*
 * Pairs a data usage warning percentage with a flag for whether that warning was already shown and
 * closed.
 */
package com.calvabex.droneapp.models

import com.calvabex.droneapp.features.home.DataUsageWarningPercentage

data class DataUsageWarningState(
    val hasBeenShownAndClosed: Boolean,
    val percentage: DataUsageWarningPercentage
)
