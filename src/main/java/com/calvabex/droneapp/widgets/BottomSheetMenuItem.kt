/*
 * Builds the row in code, reading the layout attributes once during construction. A title TextView
 * carries the src drawable at its start, and a one-pixel divider sits below it. setTitle and
 * showUnderline change these views afterwards.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import com.calvabex.droneapp.R

/**
 * A bottom sheet menu row: icon (android:src) and title (android:text), with an underline.
 */
class BottomSheetMenuItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val tvTitle = TextView(context)
    private val underline = View(context)

    init {
        orientation = VERTICAL
        // Attribute ids must be in ascending order: src before text.
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.src, android.R.attr.text))
        tvTitle.setCompoundDrawablesRelativeWithIntrinsicBounds(a.getDrawable(0), null, null, null)
        tvTitle.text = a.getText(1)
        // Both values have already been read; the TypedArray must not be touched after recycling.
        a.recycle()
        addView(tvTitle)
        underline.setBackgroundResource(R.drawable.settings_items_divider)
        // A height of 1 is in pixels, not dp, so the line stays one pixel thick at every screen
        // density.
        addView(underline, LayoutParams(LayoutParams.MATCH_PARENT, 1))
    }

    fun setTitle(@StringRes title: Int) {
        tvTitle.setText(title)
    }

    fun showUnderline(show: Boolean) {
        underline.isVisible = show
    }
}
