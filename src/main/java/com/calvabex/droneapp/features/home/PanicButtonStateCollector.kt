/*
 * Maps panic button states from a flow onto the fragment's btnPanic, showing progress, success or
 * failure; any other ButtonState leaves the button unchanged.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.features.controls.v2.ButtonState
import kotlinx.coroutines.flow.FlowCollector

class PanicButtonStateCollector(private val fragment: LiveViewBottomSheetFragment) : FlowCollector<ButtonState> {
    /**
     * Runs in the coroutine that collects the flow, so the button is updated on that coroutine's
     * dispatcher.
     */
    override suspend fun emit(value: ButtonState) {
        when (value) {
            ButtonState.PROGRESS -> {
                fragment.btnPanic.showProgress()
            }

            ButtonState.SUCCESS -> {
                fragment.btnPanic.showSuccess()
            }

            ButtonState.FAILURE -> {
                fragment.btnPanic.showFailure()
            }

            else -> {
                // Do nothing
            }
        }
    }
}
