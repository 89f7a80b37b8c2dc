/*
 * A RecyclerView that grows to the full height of its content instead of scrolling inside a fixed
 * height.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.recyclerview.widget.RecyclerView

class NonScrollableRecyclerView : RecyclerView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // An UNSPECIFIED height spec ignores the parent's limit. The measured content height is
        // then written into layoutParams.
        super.onMeasure(
            widthSpec,
            MeasureSpec.makeMeasureSpec(
                0,
                MeasureSpec.UNSPECIFIED
            )
        )
        layoutParams.height = measuredHeight
    }
}
