/*
 * Shows a controls view when any parent view is tapped and fades it out again after a timeout. A
 * tap calls show, which cancels any pending fade-out, makes the view visible with a 500 ms fade-in
 * and, if isAllowedToHide allows, launches a main-thread coroutine that waits timeout milliseconds
 * and then fades the view to alpha 0 and sets it GONE. fadeOutJob is the only state shared between
 * calls, so each new show restarts the countdown.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ControlsVisibilityAnimationHandler(private val parentViews: List<View>,
                                         private val controlsView: View,
                                         private val timeout: Long = 4000,
                                         private val isEnabled: () -> Boolean,
                                         private val isAllowedToHide: () -> Boolean,
                                         ) {


    private var fadeOutJob: Job? = null

    init {
        parentViews.forEach {
            // setOnClickListener replaces any click listener the parent view already had.
            it.setOnClickListener {
                show()
            }
        }
    }

    private fun fadeOutView(view: View) {
        view.animate()
            .alpha(0f)
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.visibility = View.GONE
                    view.alpha = 1f // Reset alpha for future use
                }
            })
    }

    private fun fadeInView(view: View) {
        view.animate()
            .alpha(1f)
            .setDuration(500)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    view.alpha = 1f
                }

            })
    }

    fun show() {
        if (isEnabled()){
            // Cancelling first keeps the controls up under repeated taps: with the default 4000, a
            // tap at 3 s restarts the wait, so the fade begins 4 s after that tap.
            fadeOutJob?.cancel()
            controlsView.visibility = View.VISIBLE
            fadeInView(controlsView)

            if (isAllowedToHide()) {
                fadeOutJob = CoroutineScope(Dispatchers.Main).launch {
                    delay(timeout)
                    fadeOutView(controlsView)
                }
            }
        }
    }

    /**
     * Hides at once with no animation; a fade-out that is already scheduled is not cancelled here.
     */
    fun hide() {
        controlsView.visibility = View.GONE
    }

}
