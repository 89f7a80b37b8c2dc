/*
 * Forwards each LiveViewState to handleUiStateChange; collectLatest cancels an unfinished handler
 * call once a newer state arrives.
 */
package com.calvabex.droneapp.features.home

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

suspend fun LiveViewBottomSheetFragment.collectUiState(uiStateFlow: Flow<LiveViewState>) {
    uiStateFlow.collectLatest { state ->
        handleUiStateChange(state)
    }
}
