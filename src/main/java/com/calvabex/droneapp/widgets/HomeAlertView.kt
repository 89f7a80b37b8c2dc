/*
 * A compound alert row that inflates its binding into itself and fills the title, description and
 * two icons from XML attributes at construction. Setters change those parts later, and taps on the
 * end icon go to an optional listener.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.HomeAlertViewBinding

class HomeAlertView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : ConstraintLayout(context, attrs, defStyle) {

    /**
     * Passing this as root attaches the inflated children to this layout. The property is
     * initialized before the init block runs, because Kotlin runs initializers in declaration
     * order and init reads it.
     */
    private val viewBinder: HomeAlertViewBinding = HomeAlertViewBinding.inflate(
        LayoutInflater.from(context),
        this
    )
    /**
     * Null until setListener is called. The click handler reads this field at tap time, so a
     * listener set after construction still receives clicks.
     */
    private var listener: HomeAlertViewListener? = null

    init {
        context.theme.obtainStyledAttributes(
            attrs,
            R.styleable.HomeAlertView,
            0,
            0
        ).apply {
            val title = getString(R.styleable.HomeAlertView_title)
            val desc = getString(R.styleable.HomeAlertView_description)
            // A default of 0 means the attribute is absent, and the icon keeps whatever the layout
            // file sets.
            val icon = getResourceId(R.styleable.HomeAlertView_icon, 0)
            val endIcon = getResourceId(R.styleable.HomeAlertView_endIcon, 0)

            title?.let { setTitle(it) }
            desc?.let { setDescription(it) }
            if (icon != 0) setIcon(icon)
            if (endIcon != 0) setEndIcon(endIcon)

            // Registered once here; a null listener makes taps do nothing.
            viewBinder.ivEndIcon.setOnClickListener { listener?.onEndIconClicked() }

            // The TypedArray is recycled after every value has been read from it.
            recycle()
        }
    }

    fun setTitle(title: String) {
        viewBinder.tvTitle.text = title
    }

    fun setDescription(description: String) {
        viewBinder.tvDesc.text = description
    }

    fun setIcon(@DrawableRes iconResId: Int) {
        viewBinder.ivIcon.setImageResource(iconResId)
    }

    fun setEndIcon(@DrawableRes iconResId: Int) {
        viewBinder.ivEndIcon.setImageResource(iconResId)
    }

    fun setEndIconVisibility(isVisible: Boolean) {
        // GONE removes the icon from layout so it takes up no space, unlike INVISIBLE.
        viewBinder.ivEndIcon.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setListener(homeAlertViewListener: HomeAlertViewListener?) {
        listener = homeAlertViewListener
    }

    interface HomeAlertViewListener {
        fun onEndIconClicked()
    }
}
