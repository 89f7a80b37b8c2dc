/*
 * Runs a callback once after a fixed delay, inside a scope the caller owns, and keeps at most one
 * countdown pending.
 */
package com.calvabex.droneapp.features.home

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class StreamingTimer(
    private val scope: CoroutineScope,
    private val delayMillis: Long
) {
    private var timerJob: Job? = null

    fun startTimer(onTimeout: () -> Unit) {
        // Cancelling first means a repeated start restarts the countdown rather than firing twice.
        timerJob?.cancel()
        timerJob = scope.launch {
            delay(delayMillis)
            onTimeout()
        }
    }

    fun clearTimer() {
        timerJob?.cancel()
        timerJob = null
    }
}
