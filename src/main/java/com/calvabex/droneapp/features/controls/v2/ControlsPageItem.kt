/*
 * Describes one control button: its command, hold flag, mutable state and icon.
 */
package com.calvabex.droneapp.features.controls.v2

data class ControlsPageItem constructor(
    val commandType: ControlsCommandType,
    val hold: Boolean = false,
    var state: ButtonState = ButtonState.IDLE,
    val icon: ControlIcon = ControlIcon.DEFAULT,
)
