/*
 * Sealed outcome of a control command task, where each case carries the command type it belongs to
 * so that a `when` over it is exhaustive.
 */
package com.calvabex.droneapp.features.controls.v2

sealed class CommandTaskState{
    class Loading(
        val commandType: ControlsCommandType,
        val loading: Boolean
    ): CommandTaskState()
    class Success(
        val commandType: ControlsCommandType
    ): CommandTaskState()
    /**
     * The message defaults to the exception's localizedMessage and may be null.
     */
    class Failure(
        val commandType: ControlsCommandType,
        val exception: Throwable,
        val message: String? = exception.localizedMessage,
    ): CommandTaskState()
}
