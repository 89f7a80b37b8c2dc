package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/**
 * A progress indicator laid over the screen that takes the touches meant for the views below
 * while it is visible.
 */
open class BlockingProgressBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        isClickable = true
        isFocusable = true
        addView(createProgressBar(), LayoutParams(barWidth(), LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    protected open fun barWidth() = LayoutParams.MATCH_PARENT

    protected open fun createProgressBar(): ProgressBar =
        ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply { isIndeterminate = true }
}
