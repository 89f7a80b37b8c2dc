/*
 * Maps photo button states from a flow onto the fragment's btnPhoto, showing progress, success or
 * failure; any other ButtonState leaves the button unchanged.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.features.controls.v2.ButtonState
import kotlinx.coroutines.flow.FlowCollector

class PhotoButtonStateCollector(private val fragment: LiveViewBottomSheetFragment) : FlowCollector<ButtonState> {
    /**
     * Runs in the coroutine that collects the flow, so the button is updated on that coroutine's
     * dispatcher.
     */
    override suspend fun emit(value: ButtonState) {
        when (value) {

            ButtonState.PROGRESS -> {
                fragment.btnPhoto.showProgress()
            }

            ButtonState.SUCCESS -> {
                fragment.btnPhoto.showSuccess()
            }

            ButtonState.FAILURE -> {
                fragment.btnPhoto.showFailure()
            }

            else -> {
                // Do nothing
            }
        }
    }
}
