/*
 * Shows a banner that slides down into place over 1000 ms and slides back up after a timeout or on
 * a tap. Each message setter picks the icon and the timeout: 3000 ms for plain messages and 6000
 * ms for warnings and errors. It then fills in the message text, while setTitle fills in the title
 * and changes nothing else. show() starts the slide-in and schedules hideRunnable with the current
 * timeout. hide() animates translationY back to -500 px and leaves the view VISIBLE, so it is only
 * shifted out of place.
 */
package com.calvabex.droneapp.widgets

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.AlertWidgetBinding
import com.calvabex.droneapp.utils.Utils

/**
 * Notification banner that slides in from the top with a title, an icon and a message.
 */
class AlertWidget(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    // Inflate the view using dataBinding
    private val viewBinder: AlertWidgetBinding =
        AlertWidgetBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Milliseconds from show() until the automatic hide. Every message setter overwrites it, so it
     * reflects the last setter called.
     */
    private var timeout = 3000L

    /**
     * One shared instance, so show() can cancel a pending hide with removeCallbacks; a fresh
     * lambda each time would not match the posted one.
     */
    private val hideRunnable = Runnable { hide() }

    init {
        // Init the view
        setBackgroundColor(ContextCompat.getColor(context, R.color.backgroundColor1))
        // Set elevation for dialog
        setElevation(Utils.convertDpToPixel(4f, context))
        setPadding(0, 0, 0, Utils.convertDpToPixel(15f, context).toInt())

        // A tap hides the banner early. The pending hideRunnable still fires later, and collapse
        // then animates from -500 to -500, so nothing moves.
        setOnClickListener {
            hide()
        }
    }

    fun setTitle(@StringRes titleResourceId: Int) {
        viewBinder.tvNotificationTitle.setText(titleResourceId)
    }

    fun setTitle(title: String) {
        viewBinder.tvNotificationTitle.text = title
    }

    fun setMessage(@StringRes messageResourceId: Int) {
        timeout = 3000L

        viewBinder.ivIcon.setImageResource(R.drawable.ic_success_small)

        viewBinder.tvNotificationMessage.setText(messageResourceId)
    }

    fun setMessage(message: String) {
        timeout = 3000L

        viewBinder.ivIcon.setImageResource(R.drawable.ic_success_small)

        viewBinder.tvNotificationMessage.text = message
    }

    /**
     * Warnings stay twice as long as plain messages: with the 1000 ms slide-in, they rest in view
     * for about 5 s.
     */
    fun setWarningMessage(@StringRes messageResourceId: Int) {
        timeout = 6000L

        viewBinder.ivIcon.setImageResource(R.drawable.ic_notification_exclamation)

        viewBinder.tvNotificationMessage.setText(messageResourceId)
    }

    fun setWarningMessage(message: String) {
        timeout = 6000L

        viewBinder.ivIcon.setImageResource(R.drawable.ic_notification_exclamation)

        viewBinder.tvNotificationMessage.text = message
    }

    fun setErrorMessage(@StringRes messageResourceId: Int) {
        timeout = 6000L

        viewBinder.ivIcon.setImageResource(R.drawable.ic_error_small)

        viewBinder.tvNotificationMessage.setText(messageResourceId)
    }

    fun setErrorMessage(message: String) {
        timeout = 6000L

        viewBinder.ivIcon.setImageResource(R.drawable.ic_error_small)

        viewBinder.tvNotificationMessage.text = message
    }

    fun show() {
        expand(this, 1000, -500f)

        // The delay uses the timeout set at this moment, so set the message before show(). It
        // counts from the start of the slide, so a 3000 ms banner rests fully in view for about 2
        // s. A hide still pending from an earlier show() is dropped, so it cannot cut this one short.
        removeCallbacks(hideRunnable)
        postDelayed(hideRunnable, timeout)
    }

    fun hide() {
        collapse(this, 1000, -500f)
    }

    /**
     * The banner always restarts at zeroPosition, so calling show() while it is visible makes it
     * jump up and replay the slide. DecelerateInterpolator makes it move fast at first and slow
     * down as it reaches 0.
     */
    private fun expand(v: View, duration: Int, zeroPosition: Float) {
        translationY = zeroPosition
        v.visibility = View.VISIBLE
        val animator = ValueAnimator.ofFloat(v.translationY, 0f)

        animator.addUpdateListener { valueAnimator -> v.translationY = valueAnimator.animatedValue as Float }

        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration.toLong()
        animator.start()
    }

    /**
     * The animation starts from the current translationY, so a hide during the slide-in reverses
     * from wherever the banner is.
     */
    private fun collapse(v: View, duration: Int, zeroPosition: Float) {
        val animator = ValueAnimator.ofFloat(v.translationY, zeroPosition)
        animator.interpolator = DecelerateInterpolator()

        animator.addUpdateListener { valueAnimator -> v.translationY = valueAnimator.animatedValue as Float }
        animator.interpolator = DecelerateInterpolator()
        animator.duration = duration.toLong()
        animator.start()
    }

}
