/*
 * Lays out a title and a SwitchCompat in one vertically centred row. isChecked, the enabled state
 * and the checked listener are all passed on to the switch.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat

/**
 * A title (android:text) with a switch at the end of the row.
 */
class TitledSwitch @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val title = TextView(context)
    private val switch = SwitchCompat(context)

    var isChecked: Boolean
        get() = switch.isChecked
        set(value) {
            switch.isChecked = value
        }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text))
        title.text = a.getText(0)
        a.recycle()
        // Width 0 with weight 1 lets the title fill whatever width the switch leaves, pushing the
        // switch to the row's end.
        addView(title, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(switch)
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // A parent's enabled state does not reach its children, so the switch has to be disabled
        // directly or it would still toggle.
        switch.isEnabled = enabled
    }

    fun setOnCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Setting isChecked to a new value in code fires this listener too.
        switch.setOnCheckedChangeListener { _, checked -> listener(checked) }
    }
}
