/*
 * Text view that, when built from XML, reads a starting number from its attributes (default 1) and
 * rewrites its inflated text as a numbered list, one entry per line.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calvabex.droneapp.R

class OrderedListTextView : AppCompatTextView {
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.OrderedListTextView, 0, 0)
        val firstElevatorNumber = attributes.getInteger(R.styleable.OrderedListTextView_firstNumber, 1)
        attributes.recycle()
        // text.lines() splits on line breaks, so an empty text still gives one empty entry
        // carrying the start number.
        this.setNumberedText(firstElevatorNumber, text.lines())
    }
    constructor(context: Context) : this(context, null)
}
