package com.calvabex.droneapp.features.activity.filters

/**
 * Tag for the show-all filter choice, kept private to this file.
 */
private const val ACTIVITY_FILTER_SHOW_ALL_TAG = "all"
