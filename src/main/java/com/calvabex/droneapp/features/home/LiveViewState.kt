/*
 * Lists the live view's phases: loading, streaming, stopped, LTE stream failures and the Wi-Fi
 * connection steps.
 */
package com.calvabex.droneapp.features.home

enum class LiveViewState {
    LOADING, STREAMING, STOPPED, LTE_STREAM_FAILED, LTE_STREAM_FAILED_NO_DATA, WIFI_ENABLE_INSTRUCTIONS, WIFI_SEARCHING, WIFI_CONNECTING, WIFI_CONNECTION_ERROR, WIFI_DEVICE_NOT_RESPONDING
}
