/*
 * Two-value enum telling whether the screen is on or off.
 */
package com.calvabex.droneapp.models

enum class ScreenState {
    SCREEN_ON,
    SCREEN_OFF
}
