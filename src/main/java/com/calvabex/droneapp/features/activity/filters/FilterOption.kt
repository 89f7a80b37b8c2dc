/*
 * One selectable filter entry keyed by tag, optionally holding a FilterDate.
 */
package com.calvabex.droneapp.features.activity.filters

/**
 * Only isSelected and tag are required; the other fields have defaults.
 */
data class FilterOption(
    val isSelected: Boolean,
    val tag: String,
    val labelResId: Int = 0,
    val label: String = "",
    val date: FilterDate? = null
)
