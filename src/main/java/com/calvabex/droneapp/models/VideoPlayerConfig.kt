/*
 * Lists four full-screen video player modes, each with its own boolean check.
 */
package com.calvabex.droneapp.models

enum class VideoPlayerConfig {
    STANDARD_FULL_SCREEN,
    WIFI_PREVIEW_FULL_SCREEN,
    LIVE_VIEW_WIFI_FULL_SCREEN,
    LIVE_VIEW_LTE_FULL_SCREEN;

    /**
     * Each check is an equality test, so exactly one returns true for any value.
     */
    fun isStandard() = this == STANDARD_FULL_SCREEN
    fun isWifiPreview() = this == WIFI_PREVIEW_FULL_SCREEN
    fun isLiveViewWifi() = this == LIVE_VIEW_WIFI_FULL_SCREEN
    fun isLiveViewLte() = this == LIVE_VIEW_LTE_FULL_SCREEN
}
