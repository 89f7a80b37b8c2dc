/*
 * Overrides the two hooks that BlockingProgressBar's init block calls, swapping the full-width
 * horizontal bar for a default spinner sized to its content.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * BlockingProgressBar with a spinning circle.
 */
class BlockingCircularProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : BlockingProgressBar(context, attrs) {
    /**
     * Runs from the base init before this class is initialised, so it must not read fields of this
     * class.
     */
    override fun barWidth() = LayoutParams.WRAP_CONTENT

    override fun createProgressBar(): ProgressBar = ProgressBar(context)
}
