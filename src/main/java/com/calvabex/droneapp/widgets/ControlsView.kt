/*
 * Shows control buttons spread over pages of a view flipper, with a row of dots marking the
 * current page and horizontal flings moving between pages. setControlsPages rebuilds every page
 * from a list of item lists and wires each button to one shared gesture detector and to the
 * listener fields that the setters fill. Click, remove and hold callbacks are read when they fire,
 * but the drag-drop listener is handed to each page when it is built, so it must be set before
 * setControlsPages. The command feedback methods walk every button on every page, changing the
 * matching one and enabling or disabling the rest.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ControlsPageBinding
import com.calvabex.droneapp.databinding.ControlsViewBinding
import com.calvabex.droneapp.features.controls.v2.ButtonState
import com.calvabex.droneapp.features.controls.v2.ControlIcon
import com.calvabex.droneapp.features.controls.v2.ControlsCommandType
import com.calvabex.droneapp.features.controls.v2.ControlsLayout
import com.calvabex.droneapp.features.controls.v2.ControlsPageButtonView
import com.calvabex.droneapp.features.controls.v2.ControlsPageItem
import timber.log.Timber
import kotlin.math.abs

class ControlsView @JvmOverloads constructor(
    private val ctx: Context,
    private val attributeSet: AttributeSet? = null,
    private val defStyleAttr: Int = 0,
) : LinearLayout(ctx, attributeSet, defStyleAttr) {

    private lateinit var view: ControlsViewBinding

    /**
     * Page index that the dots mark. It is kept across setControlsPages calls so a rebuild can
     * light the right dot and reopen page 1.
     */
    private var lastSelectedPage: Int = 0
    private var pageChangedListener: OnPageChangedListener? = null
    private var buttonClickListener: OnButtonClickListener? = null
    private var buttonRemoveListener: OnButtonRemoveListener? = null
    private var buttonDragDropListener: ControlsLayout.OnButtonDragDropListener? = null
    /**
     * Both hold callbacks default to no-ops, so hold buttons can fire before a callback is set.
     * The button wrappers call whatever is stored at the moment of the event.
     */
    private var buttonHoldCancelledCallback: (ControlsCommandType) -> Unit = {}
    private var buttonHoldStartedCallback: (ControlsCommandType) -> Unit = {}

    private val swipeListener = SwipeListener()

    init {
        orientation = VERTICAL
        view = ControlsViewBinding.inflate(LayoutInflater.from(context), this)

        // Flings detected by swipeListener become page moves here: a right-to-left fling moves
        // forward and a left-to-right fling moves back.
        swipeListener.handler = object : SwipeListener.SwipeHandler() {
            override fun onLeft() {
                Timber.d("onLeft called")
                swipeLeft()
            }

            override fun onRight() {
                Timber.d("onRight called")
                swipeRight()
            }
        }
    }

    /**
     * Moves forward only when the displayed child is the second-to-last page, and always reports
     * page 1. With two pages, page 0 goes to page 1. With three pages, only page 1 moves, to page
     * 2, while the dot and the listener receive 1. A single page does nothing.
     */
    private fun swipeLeft() {
        val childCount = view.vfControls.childCount
        if (childCount == 1) {
            return
        }
        val currentPage = view.vfControls.displayedChild
        if (currentPage == (childCount - 2)) {
            // The animations are set before showNext so the flip uses them, and the dot and
            // listener are updated before the flip starts.
            setControlsSwipeAnimation(R.anim.slide_in_right, R.anim.slide_out_left)
            selectPageIndicator(1)
            pageChangedListener?.onPageChanged(1)
            view.vfControls.showNext()
        }
    }

    /**
     * Mirror of swipeLeft: it moves back only from the last page and always reports page 0, so
     * with two pages, page 1 goes to page 0.
     */
    private fun swipeRight() {
        val childCount = view.vfControls.childCount
        if (childCount == 1) {
            return
        }
        val currentPage = view.vfControls.displayedChild
        if (currentPage == (childCount - 1)) {
            setControlsSwipeAnimation(R.anim.slide_in_left, R.anim.slide_out_right)
            selectPageIndicator(0)
            pageChangedListener?.onPageChanged(0)
            view.vfControls.showPrevious()
        }
    }

    /**
     * Rebuilds all pages from scratch, and each inner list becomes one page in order. Dots and
     * swipe handling are enabled only when there is more than one page or when editing. A single
     * page in normal mode leaves the dots INVISIBLE, so they still take space.
     */
    fun setControlsPages(pages: List<List<ControlsPageItem>>, editMode: Boolean = false) {
        view.vfControls.removeAllViews()

        // One detector is shared by the flipper and every button, so a fling that starts on a
        // button still changes the page.
        val gestureDetector = GestureDetector(context, swipeListener)
        if (pages.size != 1 || editMode) {
            view.vfControls.setOnTouchListener { _, event ->
                return@setOnTouchListener gestureDetector.onTouchEvent(event)
            }
            selectPageIndicator(lastSelectedPage)
            view.llPageSelection.visibility = VISIBLE
        } else {
            view.llPageSelection.visibility = INVISIBLE
        }

        for (pageItems in pages) {
            val buttonViews = ArrayList<ControlsPageButtonView>()

            // Items whose command is UNKNOWN get no button.
            val pageControls = pageItems.filter { it.commandType != ControlsCommandType.UNKNOWN }
            for (item in pageControls) {
                val button = ControlsPageButtonView(
                    context,
                    item.commandType,
                    item.icon,
                    item.hold,
                    ButtonState.IDLE,
                    editMode = editMode
                )
                button.setGestureDetector(gestureDetector)
                setButtonListeners(button)
                buttonViews.add(button)

                // These lambdas read the callback fields when the hold event happens, so callbacks
                // set after this call still take effect.
                if (item.hold) {
                    button.setOnButtonHoldCancelledCallback { buttonHoldCancelledCallback(item.commandType) }
                    button.setOnButtonHoldStartedCallback { buttonHoldStartedCallback(item.commandType) }
                }
            }

            val page = ControlsPageBinding.inflate(LayoutInflater.from(context), view.vfControls, false)
            page.root.addButtons(buttonViews)
            // Passes the listener held at this moment; a listener set later does not reach pages
            // that are already built.
            page.root.setOnButtonDragDropListener(buttonDragDropListener)
            view.vfControls.addView(page.root)
        }
        // Reopens the remembered second page, and only when there are exactly two pages. The
        // animations are cleared so the jump is instant, and they stay cleared until the next
        // swipe sets new ones.
        if (pages.size == 2 && lastSelectedPage == 1) {
            view.vfControls.inAnimation = null
            view.vfControls.outAnimation = null
            view.vfControls.displayedChild = lastSelectedPage
        }
    }

    /**
     * Forwards through the current field values at event time, so a null listener just drops the
     * event.
     */
    private fun setButtonListeners(button: ControlsPageButtonView) {
        button.setOnClickButtonListener(object : ControlsPageButtonView.ClickButtonListener {
            override fun onClick(commandType: ControlsCommandType) {
                buttonClickListener?.onClick(commandType)
            }
        })
        button.setOnRemoveButtonListener(object : ControlsPageButtonView.RemoveButtonListener {
            override fun onRemove(commandType: ControlsCommandType) {
                buttonRemoveListener?.onRemove(commandType)
            }
        })
    }

    /**
     * Also records page as lastSelectedPage. Each child of llPageSelection must be an ImageView or
     * the cast throws. A page index with no matching dot leaves every dot gray.
     */
    private fun selectPageIndicator(page: Int) {
        lastSelectedPage = page
        for (index in 0 until view.llPageSelection.childCount) {
            val dot = view.llPageSelection.getChildAt(index) as ImageView
            dot.setImageResource(
                when (index) {
                    page -> R.drawable.ic_slider_dot_white
                    else -> R.drawable.ic_slider_dot_gray
                }
            )
        }
    }

    /**
     * Updates every REMOTE_START button on every page. Each flipper child must be a
     * ControlsLayout, as setControlsPages builds them.
     */
    fun displayTimer(timeInSeconds: Int) {
        for (pageIndex in 0 until view.vfControls.childCount) {
            val page = view.vfControls.getChildAt(pageIndex) as ControlsLayout

            for (button in page.buttons) {
                if (button.commandType == ControlsCommandType.REMOTE_START) {
                    button.updateTimer(timeInSeconds)
                }
            }
        }
    }

    /**
     * Locks out other commands while one runs. The matching button, on whichever page, shows
     * progress, and all others stay disabled until showSuccess or showFailure enables them.
     */
    fun showProgress(commandType: ControlsCommandType) {
        for (pageIndex in 0 until view.vfControls.childCount) {
            val page = view.vfControls.getChildAt(pageIndex) as ControlsLayout

            for (button in page.buttons) {
                if (button.commandType == commandType) {
                    button.showProgress()
                } else {
                    button.disable()
                }
            }
        }
    }

    /**
     * Ends the state set by showProgress: the matching button shows success and every other button
     * is enabled again.
     */
    fun showSuccess(commandType: ControlsCommandType) {
        for (pageIndex in 0 until view.vfControls.childCount) {
            val page = view.vfControls.getChildAt(pageIndex) as ControlsLayout

            for (button in page.buttons) {
                if (button.commandType == commandType) {
                    button.showSuccess()
                } else {
                    button.enable()
                }
            }
        }
    }

    /**
     * Works like showSuccess, except that the matching button shows failure.
     */
    fun showFailure(commandType: ControlsCommandType) {
        for (pageIndex in 0 until view.vfControls.childCount) {
            val page = view.vfControls.getChildAt(pageIndex) as ControlsLayout

            for (button in page.buttons) {
                if (button.commandType == commandType) {
                    button.showFailure()
                } else {
                    button.enable()
                }
            }
        }
    }

    /**
     * Only the first REMOTE_START button on each page shows its timer, and pages without one are
     * skipped.
     */
    fun showTimer() {
        for (pageIndex in 0 until view.vfControls.childCount) {
            val page = view.vfControls.getChildAt(pageIndex) as ControlsLayout

            val startButton = page.buttons.firstOrNull { it.commandType == ControlsCommandType.REMOTE_START }
            startButton?.showTimer()
        }
    }

    /**
     * With animate set, selectedPage only picks the direction: 0 swipes back, any other value
     * swipes forward, and the swipe moves only if the current page allows it. Without animate, the
     * flipper jumps straight to selectedPage and pageChangedListener is not told.
     */
    fun selectPage(selectedPage: Int, animate: Boolean = false) {
        lastSelectedPage = selectedPage
        if (animate) {
            if (selectedPage == 0) {
                swipeRight()
            } else {
                swipeLeft()
            }
        } else {
            selectPageIndicator(selectedPage)
            view.vfControls.displayedChild = lastSelectedPage
        }
    }

    /**
     * Loads the slide animations and forces a 400 ms duration in place of whatever the resource
     * declares.
     */
    private fun setControlsSwipeAnimation(inAnimationId: Int, outAnimationId: Int) {
        val inAnimation = AnimationUtils.loadAnimation(context, inAnimationId)
        inAnimation.setDuration(400.toLong())

        view.vfControls.inAnimation = inAnimation

        val outAnimation = AnimationUtils.loadAnimation(context, outAnimationId)
        outAnimation.setDuration(400.toLong())

        view.vfControls.outAnimation = outAnimation
    }

    fun setOnButtonClickListener(listener: OnButtonClickListener) {
        buttonClickListener = listener
    }

    fun setOnButtonDragDropListener(listener: ControlsLayout.OnButtonDragDropListener) {
        buttonDragDropListener = listener
    }

    fun setOnButtonHoldCancelledCallback(callback: (ControlsCommandType) -> Unit) {
        buttonHoldCancelledCallback = callback
    }

    fun setOnButtonHoldStartedCallback(callback: (ControlsCommandType) -> Unit) {
        buttonHoldStartedCallback = callback
    }

    fun setOnButtonRemoveListener(listener: OnButtonRemoveListener) {
        buttonRemoveListener = listener
    }

    fun setOnPageChangedListener(listener: OnPageChangedListener) {
        pageChangedListener = listener
    }

    /**
     * Only stores the index. It takes effect on the next setControlsPages, which lights that dot
     * and, with two pages, reopens page 1.
     */
    fun setSelectedPage(selectedPage: Int) {
        lastSelectedPage = selectedPage
    }

    /**
     * Recognises horizontal flings and forwards them to handler. Distances are MotionEvent pixels
     * and velocities are pixels per second.
     */
    private class SwipeListener : GestureDetector.SimpleOnGestureListener() {
        companion object {
            private const val SWIPE_MIN_DISTANCE = 120
            private const val SWIPE_MAX_OFF_PATH = 250
            private const val SWIPE_THRESHOLD_VELOCITY = 200
        }

        var handler: SwipeHandler? = null

        /**
         * A fling counts only if it drifts at most 250 px vertically, travels more than 120 px
         * horizontally and moves faster than 200 px/s horizontally. For example, a start at x=400
         * and an end at x=250 is 150 px leftward and calls onLeft. Without a handler, the default
         * result is returned.
         */
        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            if (e1 == null) {
                return false
            }

            if (abs(e1.y - e2.y) > SWIPE_MAX_OFF_PATH) {
                return false
            }
            // right to left swipe
            if (e1.x - e2.x > SWIPE_MIN_DISTANCE && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if (handler != null) {
                    handler!!.onLeft()
                    return true
                }
            } else if (e2.x - e1.x > SWIPE_MIN_DISTANCE && abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {
                if (handler != null) {
                    handler!!.onRight()
                    return true
                }
            }
            return super.onFling(e1, e2, velocityX, velocityY)
        }

        /**
         * Claiming every down event lets the detector receive the rest of the gesture, which it
         * needs in order to report a fling.
         */
        override fun onDown(e: MotionEvent): Boolean {
            return true
        }

        /**
         * Both methods are no-ops by default, so a handler overrides only the directions it needs.
         */
        abstract class SwipeHandler {
            open fun onLeft() {

            }

            open fun onRight() {

            }
        }
    }

    interface OnButtonClickListener {
        fun onClick(commandType: ControlsCommandType)
    }

    interface OnButtonRemoveListener {
        fun onRemove(commandType: ControlsCommandType)
    }

    /**
     * Receives the page index after a swipe changes the page.
     */
    interface OnPageChangedListener {
        fun onPageChanged(pageNumber: Int)
    }
}
