/*
 * Settings row that inflates a layout with an icon, title, description, alt text, switch, arrow
 * and divider, and configures each from XML attributes in init, hiding optional parts whose
 * resource id is 0. Afterwards callers change texts, switch state and divider, and attach
 * handlers. Row and arrow clicks share one destination, while the switch reports clicks and
 * checked changes separately. isActionCheckedProgrammatically lets a state set through isChecked
 * reach the switch without calling the change listener.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.SettingsNavItemBinding

class SettingsNavItem(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
): ConstraintLayout(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    private val viewBinder: SettingsNavItemBinding = SettingsNavItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * True only while the isChecked setter runs; the checked-change callback reads it to skip the
     * caller's listener for that change.
     */
    private var isActionCheckedProgrammatically = false


    init {
        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsNavItem, 0, 0)

        // Defaults to true and is applied only to the switch's enabled state, even when the switch
        // is hidden.
        val isActionEnabled = attributes.getBoolean(R.styleable.SettingsNavItem_isActionEnabled, true)

        // Set icon
        val iconSrcId = attributes.getResourceId(R.styleable.SettingsNavItem_navItemImageSrc, 0)
        // A missing icon attribute reads as 0, which hides the icon instead of loading a resource.
        viewBinder.ivTabNav.isVisible = iconSrcId != 0
        if (iconSrcId != 0) {
            viewBinder.ivTabNav.setImageResource(iconSrcId)
        }

        // Set texts
        viewBinder.tvTabNavTitle.setText(attributes.getResourceId(R.styleable.SettingsNavItem_title, R.string.settings_help))
        // Without attributes the title falls back to settings_help in textColor1.
        viewBinder.tvTabNavTitle.setTextColor(attributes.getColor(R.styleable.SettingsNavItem_titleTextColor, context.getColor(R.color.textColor1)))
        val infoTextId = attributes.getResourceId(R.styleable.SettingsNavItem_info, 0)
        viewBinder.tvTabNavDescription.isVisible = infoTextId != 0
        if (infoTextId != 0) {
            viewBinder.tvTabNavDescription.setText(infoTextId)
        }
        viewBinder.tvTabNavDescription.setTextColor(attributes.getColor(R.styleable.SettingsNavItem_infoTextColor, context.getColor(R.color.textColor2)))
        val altTextId = attributes.getResourceId(R.styleable.SettingsNavItem_altText, 0)
        viewBinder.tvAltText.isVisible = altTextId != 0
        if (altTextId != 0) {
            viewBinder.tvAltText.setText(altTextId)
        }

        // Set action
        val isSwitchEnabled = attributes.getBoolean(R.styleable.SettingsNavItem_isActionSwitch, false)
        viewBinder.swAction.isVisible = isSwitchEnabled
        viewBinder.swAction.isEnabled = isActionEnabled

        // Set arrow destination visibility
        if (isSwitchEnabled) {
            // A switch row never shows the arrow; otherwise the arrow's visibility and drawable
            // come from attributes, defaulting to visible and ic_right_arrow.
            viewBinder.ivNavigation.visibility = GONE
        } else {
            viewBinder.ivNavigation.isVisible = attributes.getBoolean(R.styleable.SettingsNavItem_isVisibleNavigation, true)
            viewBinder.ivNavigation.setImageResource(attributes.getResourceId(R.styleable.SettingsNavItem_navigationDrawableRes, R.drawable.ic_right_arrow))
        }

        // Set divider visibility
        viewBinder.vDivider.visibility = if (attributes.getBoolean(R.styleable.SettingsNavItem_isVisibleDivider, true)) VISIBLE else GONE
        // Comes only after every attribute has been read, since the TypedArray must not be used
        // once recycled.
        attributes.recycle()
    }

    var isChecked: Boolean
        get() = viewBinder.swAction.isChecked

        set(value) {
            // The change callback fires synchronously only when the value actually changes; it
            // then skips the listener and clears the flag itself. The reset below covers the
            // unchanged case, for example setting true on a switch that is already checked.
            isActionCheckedProgrammatically = true
            viewBinder.swAction.isChecked = value
            isActionCheckedProgrammatically = false
        }

    var isDividerVisible: Boolean
        get() = viewBinder.vDivider.isVisible

        set(value) {
            viewBinder.vDivider.isVisible = value
        }

    /**
     * The row and the arrow share one callback; each call replaces their earlier listeners,
     * including ones set through setOnClickListener.
     */
    fun setNavDestination(destination: () -> Unit) {
        viewBinder.clTabNav.setOnClickListener { destination() }
        viewBinder.ivNavigation.setOnClickListener { destination() }
    }

    fun setAction(action: (isChecked: Boolean) -> Unit) {
        // A click listener runs only for user taps, not for the isChecked setter; CompoundButton
        // toggles before calling it, so the value read is the new state.
        viewBinder.swAction.setOnClickListener {
            action(viewBinder.swAction.isChecked)
        }
    }

    /**
     * Forwarded to the row and the arrow instead of this view, so it shares targets with
     * setNavDestination.
     */
    override fun setOnClickListener(l: OnClickListener?) {
        viewBinder.clTabNav.setOnClickListener(l)
        viewBinder.ivNavigation.setOnClickListener(l)
    }

    fun setInfo(title: String, description: String) {
        viewBinder.tvTabNavTitle.text = title
        viewBinder.tvTabNavDescription.text = description
    }

    fun setAltText(text: String) {
        // An empty string hides the view but is still assigned.
        viewBinder.tvAltText.isVisible = text.isNotEmpty()
        viewBinder.tvAltText.text = text
    }

    fun setAltText(textId: Int) {
        // 0 means no text and hides the view, matching how init treats the altText attribute.
        viewBinder.tvAltText.isVisible = textId != 0
        if (textId != 0) {
            viewBinder.tvAltText.setText(textId)
        }
    }

    fun setOnCheckedChangeListener(listener: (isChecked: Boolean) -> Unit) {
        // User toggles pass straight through, since the flag is false outside the isChecked
        // setter.
        viewBinder.swAction.setOnCheckedChangeListener { _, isChecked ->
            if (isActionCheckedProgrammatically) {
                isActionCheckedProgrammatically = false
            } else {
                listener(isChecked)
            }
        }
    }


    fun disableSwitchButton() {
        // Every touch marks the switch as not clickable; returning false leaves the event
        // unconsumed, so the switch still receives it.
        viewBinder.swAction.setOnTouchListener { _, _ ->
            viewBinder.swAction.isClickable = false
            false
        }
    }
}
