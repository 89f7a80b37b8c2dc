/*
 * Arranges control buttons in one or two evenly spaced rows and lets the user reorder them by
 * dragging one button over another. addButtons discards the current rows, builds new FlexboxLayout
 * rows and gives every button the same drag listener. While a drag hovers over a button with a
 * different command, the listener swaps the two views and reports the pair to the registered
 * OnButtonDragDropListener. A drop counts as handled only if a swap happened. At the end of the
 * drag the listener is notified, or the dragged button, taken from the event's local state, is
 * shown again.
 */
package com.calvabex.droneapp.features.controls.v2

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import com.calvabex.droneapp.utils.Utils
import timber.log.Timber

class ControlsLayout(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) :
    LinearLayout(context, attrs, defStyle) {

    /**
     * Delegates with defStyle 0, the same value the primary constructor uses by default.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * Set true by any swap during the current drag and reset to false when a drag starts, so
     * ACTION_DROP reports whether this drag moved anything.
     */
    private var dragDropSuccessful: Boolean = false
    private var buttonDragDropListener: OnButtonDragDropListener? = null
    /**
     * Holds the list exactly as last passed to addButtons; swaps during a drag move views between
     * rows but never reorder this list.
     */
    var buttons: List<ControlsPageButtonView> = listOf()
        private set

    init {
        orientation = VERTICAL
        layoutParams =
            LinearLayout.LayoutParams(
                0,
                0
            )
    }

    @SuppressLint("ClickableViewAccessibility")
    fun addButtons(buttonViews: List<ControlsPageButtonView>) {
        buttons = buttonViews
        removeAllViews()

        Timber.d("BUTTONS UPDATED")
        for (button in buttonViews) {
            // Every button gets the listener, so each one is both a drag target and, through
            // localState, a possible dragged view.
            button.setOnDragListener(dragListen)
        }
        // Zero, one or two buttons share one centred row with a 15dp top margin; an empty list
        // still adds an empty row.
        if (buttonViews.size < 3) {
            val singleRowContainer = FlexboxLayout(context)
            val flexboxLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            flexboxLayoutParams.setMargins(0, Utils.convertDpToPixel(15f, singleRowContainer.context).toInt(), 0, 0)
            singleRowContainer.layoutParams = flexboxLayoutParams
            singleRowContainer.justifyContent = JustifyContent.SPACE_EVENLY
            gravity = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL
            for (buttonView in buttonViews) {
                singleRowContainer.addView(buttonView)
            }
            addView(singleRowContainer)
        } else {
            val topRowContainer = FlexboxLayout(context)
            topRowContainer.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            topRowContainer.justifyContent = JustifyContent.SPACE_EVENLY

            val bottomRowContainer = FlexboxLayout(context)
            val flexboxLayoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            flexboxLayoutParams.setMargins(0, Utils.convertDpToPixel(15f, bottomRowContainer.context).toInt(), 0, 0)
            bottomRowContainer.layoutParams = flexboxLayoutParams
            bottomRowContainer.justifyContent = JustifyContent.SPACE_EVENLY

            // Splits are 3 as 2+1, 4 as 2+2, 5 as 3+2 and 6 as 3+3; with more than six no branch
            // matches and both rows stay empty.
            when (buttonViews.size) {
                3 -> {
                    topRowContainer.addView(buttonViews[0])
                    topRowContainer.addView(buttonViews[1])
                    bottomRowContainer.addView(buttonViews[2])
                }

                4 -> {
                    topRowContainer.addView(buttonViews[0])
                    topRowContainer.addView(buttonViews[1])
                    bottomRowContainer.addView(buttonViews[2])
                    bottomRowContainer.addView(buttonViews[3])
                }

                5 -> {
                    topRowContainer.addView(buttonViews[0])
                    topRowContainer.addView(buttonViews[1])
                    topRowContainer.addView(buttonViews[2])
                    bottomRowContainer.addView(buttonViews[3])
                    bottomRowContainer.addView(buttonViews[4])
                }

                6 -> {
                    topRowContainer.addView(buttonViews[0])
                    topRowContainer.addView(buttonViews[1])
                    topRowContainer.addView(buttonViews[2])
                    bottomRowContainer.addView(buttonViews[3])
                    bottomRowContainer.addView(buttonViews[4])
                    bottomRowContainer.addView(buttonViews[5])

                }
            }
            // Top row goes first; only the bottom row carries the 15dp top margin.
            addView(topRowContainer)
            addView(bottomRowContainer)
        }
    }

    /**
     * Returning true for ACTION_DRAG_STARTED keeps the button receiving the later events of the
     * same drag.
     */
    private val dragListen: OnDragListener = OnDragListener { v, event ->
        when (event.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                Timber.i("------ ACTION_DRAG_STARTED for %s", v)
                dragDropSuccessful = false
                return@OnDragListener true
            }
            DragEvent.ACTION_DRAG_ENTERED -> {
                Timber.i("------ ACTION_DRAG_ENTERED")
                return@OnDragListener true
            }
            DragEvent.ACTION_DRAG_LOCATION -> {
                // Swap the hovered button with the dragged one when they hold different commands.
                val fromView = event.localState
                // Hovering over the dragged view itself, or over a button with the same command,
                // changes nothing and falls through to return false.
                val allowDrag = v is ControlsPageButtonView &&
                        fromView is ControlsPageButtonView &&
                        v != fromView &&
                        v.commandType != fromView.commandType
                if (allowDrag) {
                    val toView = v
                    // Both casts require the buttons to sit directly in the FlexboxLayout rows
                    // that addButtons creates.
                    val owner = toView.parent as FlexboxLayout
                    val fromOwner = fromView.parent as FlexboxLayout
                    // The hovered button's command is captured before the views move, for the
                    // listener call below.
                    val to = toView.commandType
                    // Both indices are read before either removal. When both buttons share a row,
                    // the removals shift positions, so the lower index is filled first. Dragging
                    // A onto C in [A,B,C] gives [B] after the removals, then [C,B], then [C,B,A].
                    val ind = owner.indexOfChild(toView)
                    val newItemIndex = fromOwner.indexOfChild(fromView)
                    owner.removeView(v)
                    fromOwner.removeView(fromView)

                    if (owner === fromOwner && ind > newItemIndex) {
                        owner.addView(toView, newItemIndex)
                        owner.addView(fromView, ind)
                    } else {
                        // Used across rows or when the target precedes the source in one row;
                        // dragging C onto A in [A,B,C] gives [B], then [C,B], then [C,B,A], since
                        // index 2 is not past childCount 2. A view is appended only when its row
                        // has fewer children than the saved index.
                        if (owner.childCount < ind) {
                            owner.addView(fromView)
                        } else {
                            owner.addView(fromView, ind)
                        }
                        if (fromOwner.childCount < newItemIndex) {
                            fromOwner.addView(toView)
                        } else {
                            fromOwner.addView(toView, newItemIndex)
                        }
                    }
                    // First argument is the hovered button's command, second the dragged button's;
                    // this fires once per swap, so one drag can report several swaps.
                    buttonDragDropListener?.onButtonDragDrop(to, fromView.commandType)
                    dragDropSuccessful = true
                    Timber.d(
                        "Replace %s with %s",
                        toView.commandType,
                        fromView.commandType
                    )
                    return@OnDragListener true
                }
            }
            DragEvent.ACTION_DRAG_EXITED -> {
                Timber.i("------ ACTION_DRAG_EXITED")
                return@OnDragListener true
            }
            DragEvent.ACTION_DROP -> {
                Timber.i("------ ACTION_DROP")
                // This value becomes event.result in ACTION_DRAG_ENDED, so a drop with no swap
                // counts as failed.
                return@OnDragListener dragDropSuccessful
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                // If the drop wasn't handled, the dragged button is shown again.
                if (event.result) {
                    Timber.i("------ ACTION_DRAG_ENDED: The drop was handled.")
                    // Called once per drag, and only after a drop with at least one swap.
                    buttonDragDropListener?.onButtonDragDropFinished()
                } else {
                    Timber.i("------ ACTION_DRAG_ENDED: The drop didn't work.")
                    (event.localState as? ControlsPageButtonView)?.showButton()
                }
                return@OnDragListener true
            }
            else -> {
                Timber.e("------ Unknown action type received by OnDragListener.")
            }
        }
        // Reached by a hover that swaps nothing and by unknown actions.
        return@OnDragListener false
    }

    /**
     * Passing null stops both callbacks.
     */
    fun setOnButtonDragDropListener(listener: OnButtonDragDropListener?) {
        this.buttonDragDropListener = listener
    }

    /**
     * onButtonDragDrop may run several times during one drag; onButtonDragDropFinished runs only
     * when that drag ends with a handled drop.
     */
    interface OnButtonDragDropListener {
        fun onButtonDragDrop(from: ControlsCommandType, to: ControlsCommandType)
        fun onButtonDragDropFinished()
    }
}
