/*
 * Reports a simulated playback position to the registered callback every 40 ms, and while not
 * paused adds 40 to it each tick. start launches the loop in the given scope only if none is
 * running. clear and finish cancel the loop and report 0 or duration. seekTo overwrites the
 * position the loop continues from.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SmoothProgressBar(private val coroutineScope: CoroutineScope) {
    private var job: Job? = null
    private var currentPosition: Long = 0
    private var callback: ((Long) -> Unit)? = null
    /**
     * Pausing freezes the position, but the loop keeps waking every 40 ms.
     */
    var isPause = false

    var duration = 0L

    fun start(initialPos: Long) {
        isPause = false
        if (job == null){
            startLoop(initialPos)
        }
    }

    fun seekTo(position: Long) {
        currentPosition = position
        callback?.invoke(currentPosition)
    }

    fun clear() {
        stopLoop()
        callback?.invoke(0)
    }

    fun finish() {
        stopLoop()
        callback?.invoke(duration)
    }

    private fun startLoop(initialPos: Long) {
        if (job == null){
            // Counting starts from initialPos. seekTo can move it afterwards.
            currentPosition = initialPos
            job = coroutineScope.launch {
                while (true) {
                    if (!isPause) {
                        callback?.invoke(currentPosition)
                        // The step equals the delay, so the position follows elapsed time:
                        // starting from 1000, the callback sees 1000, then 1040, then 1080.
                        currentPosition += 40
                    }
                    delay(40) // Update every 40 ms
                }
            }
        }
    }

    private fun stopLoop() {
        job?.cancel()
        job = null
    }

    fun updateProgressBar(callback: (Long) -> Unit) {
        this.callback = callback
    }
}
