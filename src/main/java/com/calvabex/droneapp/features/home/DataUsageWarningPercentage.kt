/*
 * Defines a fixed set of data usage thresholds, each exposing its percent to Java as a plain
 * field.
 */
package com.calvabex.droneapp.features.home

enum class DataUsageWarningPercentage(@JvmField val percentage: Int) {
    FIFTY(50), SEVENTY_FIVE(75), NINETY(90), ONE_HUNDRED(100)
}
