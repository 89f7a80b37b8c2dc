package com.calvabex.droneapp.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import android.widget.ScrollView

/**
 * A vertical LinearLayout whose draggable children are moved up or down by dragging their handle;
 * a child swaps places with its neighbour once the finger passes the neighbour's middle.
 */
class DragLinearLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var containerScrollView: ScrollView? = null
    private var longClickDrag = false

    /** The scroll view holding this layout; it does not scroll while a child is dragged. */
    fun setContainerScrollView(scrollView: ScrollView) {
        containerScrollView = scrollView
    }

    /** With true, a drag starts only once the handle has been held for a long press. */
    fun enabledLongClick(enabled: Boolean) {
        longClickDrag = enabled
    }

    fun addViewToSuper(child: View) {
        super.addView(child)
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setViewDraggable(child: View, dragHandle: View) {
        dragHandle.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) {
                containerScrollView?.requestDisallowInterceptTouchEvent(true)
            }
            if (event.actionMasked == MotionEvent.ACTION_MOVE &&
                (!longClickDrag || event.eventTime - event.downTime >= ViewConfiguration.getLongPressTimeout())) {
                val y = child.top + event.y + dragHandle.top
                val index = indexOfChild(child)
                val above = getChildAt(index - 1)
                val below = getChildAt(index + 1)
                if (above != null && y < above.top + above.height / 2) {
                    removeViewAt(index - 1)
                    addView(above, index)
                } else if (below != null && y > below.top + below.height / 2) {
                    removeViewAt(index + 1)
                    addView(below, index)
                }
            }
            true
        }
    }
}
