/* Stand-in for the com.tapadoo.alerter library (it is not that library): only what the app calls. It shows the
 * given layout as a banner at the top of the window, removes it after the duration and calls the hide listener. */
package com.tapadoo.alerter

import android.app.Activity
import android.app.Dialog
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat

class Alerter private constructor(private val decor: ViewGroup, layoutId: Int) {

    /** The inflated layout given to [create]. */
    val layoutContainer: View? = LayoutInflater.from(decor.context).inflate(layoutId, decor, false)

    private var duration = 3000L
    private var onHideListener: OnHideAlertListener? = null
    private val hideRunnable = Runnable { hide() }

    fun setBackgroundColorRes(colorResId: Int): Alerter {
        layoutContainer?.setBackgroundColor(ContextCompat.getColor(decor.context, colorResId))
        return this
    }

    fun setElevation(elevation: Float): Alerter {
        layoutContainer?.elevation = elevation
        return this
    }

    fun setOnHideListener(listener: OnHideAlertListener): Alerter {
        onHideListener = listener
        return this
    }

    /** The banner is not animated here, so this changes nothing. */
    fun enableIconPulse(pulse: Boolean): Alerter = this

    fun setDuration(milliseconds: Long): Alerter {
        duration = milliseconds
        return this
    }

    fun show() {
        current?.hide()
        val view = layoutContainer ?: return
        decor.addView(view, FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        current = this
        handler.postDelayed(hideRunnable, duration)
    }

    private fun hide() {
        handler.removeCallbacks(hideRunnable)
        if (current === this) current = null
        val view = layoutContainer ?: return
        if (view.parent === decor) {
            decor.removeView(view)
            onHideListener?.onHide()
        }
    }

    companion object {
        private val handler = Handler(Looper.getMainLooper())
        private var current: Alerter? = null

        @JvmStatic
        fun create(activity: Activity, layoutId: Int): Alerter =
            Alerter(activity.window.decorView as ViewGroup, layoutId)

        @JvmStatic
        fun create(dialog: Dialog, layoutId: Int): Alerter =
            Alerter(dialog.window!!.decorView as ViewGroup, layoutId)

        @JvmStatic
        val isShowing: Boolean
            get() = current != null

        /** Removes the alert shown over this activity, if any, then calls [listener]. */
        @JvmStatic
        @JvmOverloads
        fun clearCurrent(activity: Activity, listener: OnHideAlertListener? = null) {
            current?.takeIf { it.decor === activity.window.decorView }?.hide()
            listener?.onHide()
        }
    }
}
