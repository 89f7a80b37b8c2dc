/*
 * Callbacks through which ControlsWidget reports taps, hold start and cancel, and each command's
 * loading, success or error.
 */
package com.calvabex.droneapp.features.home.widget

import com.calvabex.droneapp.features.controls.v2.ControlsCommandType

interface ControlsWidgetListener {
    fun onError(e: Throwable)

    fun onSuccess(commandType: ControlsCommandType?)

    fun onLoading()

    fun onHoldStarted()

    fun onHoldCancelled()

    fun onClick(commandType: ControlsCommandType?)

}
