/*
 * Builds a vertical pair in code, a title TextView above a TextThumbSeekBar, and applies min and
 * then max from the layout attributes. progress and max pass straight through to the bar's value
 * accessors. The listener hears only changes made by the user.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView

/**
 * A title (android:text) over a TextThumbSeekBar.
 */
class TitledSeekBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val seekBar = TextThumbSeekBar(context)

    var progress: Int
        get() = seekBar.getProgressValue()
        set(value) {
            seekBar.setProgressValue(value)
        }

    var max: Int
        get() = seekBar.getMaxValue()
        set(value) {
            seekBar.setMaxValue(value)
        }

    init {
        orientation = VERTICAL
        // android:max, android:text, android:min (in attribute id order)
        val a = context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.max, android.R.attr.text, android.R.attr.min))
        // With no android:text, getText returns null and the title shows empty.
        addView(TextView(context).apply { text = a.getText(1) })
        // Defaults apply when an attribute is absent: min 0, max 100.
        setMin(a.getInt(2, 0))
        max = a.getInt(0, 100)
        a.recycle()
        addView(seekBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setMin(min: Int) {
        seekBar.setMinValue(min)
    }

    /**
     * Reports the value the user moves the bar to.
     */
    fun setOnProgressChangedListener(listener: (Int) -> Unit) {
        // Replaces any earlier listener, since a SeekBar holds only one.
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Changes with fromUser false, such as those made in code, are dropped.
                if (fromUser) listener(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })
    }
}
