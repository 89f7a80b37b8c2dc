/*
 * Lists the eight display states a control button can be in.
 */
package com.calvabex.droneapp.features.controls.v2

enum class ButtonState {
    IDLE,
    DISABLE,
    ENABLE,
    PROGRESS,
    FAILURE,
    SUCCESS,
    TIMER,
    REMOTE_STOP
}
