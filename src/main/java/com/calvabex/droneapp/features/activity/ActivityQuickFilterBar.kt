/*
 * A vertical bar that hosts a row of selectable filter buttons inside the inflated container and
 * arbitrates touch gestures with its parent. Callers rebuild the row with addButtons, whose block
 * calls addButton once per button; each call builds the view through
 * ActivityUtils.createFilterButton and appends it. The ACTION_DOWN coordinates saved in startX and
 * startY carry over to later move events of the same gesture.
 */
package com.calvabex.droneapp.features.activity

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.children
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ActivityQuickBarBinding
import com.calvabex.droneapp.utils.Utils

class ActivityQuickFilterBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflating with this bar as the root attaches the layout's views directly to the bar.
     */
    private val binding: ActivityQuickBarBinding = ActivityQuickBarBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    private var startX: Float = 0f
    private var startY: Float = 0f

    init {
        orientation = VERTICAL
    }

    /**
     * Only the buttons in the container are toggled; the divider is left unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        binding.llButtonContainer.children.iterator().forEach { it.isEnabled = enabled }
    }

    /**
     * The container is cleared before the block runs, so every call replaces the whole row.
     */
    fun addButtons(block: ActivityQuickFilterBar.() -> Unit) {
        binding.llButtonContainer.removeAllViews()
        block()
    }

    fun addButton(text: String, isSelected: Boolean = true, onClickListener: OnClickListener) {
        binding.llButtonContainer.run {
            var filterButton: View = ActivityUtils.createFilterButton(
                this@ActivityQuickFilterBar.context,
                this,
                text,
                text,
                R.drawable.ic_spinner_arrow,
                false
            )

            filterButton.isSelected = isSelected
            filterButton.setOnClickListener(onClickListener)

            // The count is read before addView, so the first button gets no start margin and each
            // later one gets a 5dp gap.
            if (binding.llButtonContainer.childCount > 0) {
                setItemMargins(filterButton)
            }

            addView(filterButton)
        }
    }

    fun setDividerVisible(visible: Boolean) {
        binding.divider.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun setItemMargins(view: View) {
        // The cast assumes the button's layout params are LinearLayout params.
        var params = view.layoutParams as LayoutParams
        params.marginStart = Utils.convertDpToPixel(5f, view.context).toInt()
        view.layoutParams = params
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x
                startY = ev.y
                // The parent may not steal the gesture at first, so the buttons and container can
                // follow it.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = Math.abs(ev.x - startX)
                val dy = Math.abs(ev.y - startY)
                // The parent may take the gesture back only when it runs more vertically than
                // horizontally; for example, dx 10 and dy 30 hands it back.
                if (dy > dx) {
                    parent.requestDisallowInterceptTouchEvent(false)
                }
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }

        // The bar's own interception is left to the default, so this method only adjusts the
        // parent's permission.
        return super.onInterceptTouchEvent(ev)
    }
}
