/*
 * Suspends until the flow ends, passing every emitted panic button state to a
 * PanicButtonStateCollector.
 */
package com.calvabex.droneapp.features.home

import com.calvabex.droneapp.features.controls.v2.ButtonState
import kotlinx.coroutines.flow.Flow

suspend fun LiveViewBottomSheetFragment.collectPanicButtonState(panicButtonStateFlow: Flow<ButtonState>) {
    panicButtonStateFlow.collect(PanicButtonStateCollector(this))
}
