/*
 * Renders one news banner card by inflating its layout directly into itself and styling itself in
 * init. Callers first fill it with setNewsBannerInformation, then attach a click action with
 * setNavDestination. NewsBannersAdapter does both on every bind.
 */
package com.calvabex.droneapp.settings

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import com.calvabex.droneapp.ProfileImage
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.WidgetNewsBannerBinding
import com.calvabex.droneapp.utils.Utils

internal class NewsBannerCardView(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : CardView(context, attrs, defStyle) {
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)
    constructor(context: Context) : this(context, null, 0)

    /**
     * Passing this as the parent attaches the inflated views to the card.
     */
    private val viewBinder = WidgetNewsBannerBinding.inflate(LayoutInflater.from(context), this)
    init {
        val layoutParams = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Only the start side gets spacing, so adjacent cards in a row are separated by this
        // margin alone.
        layoutParams.marginStart = Utils.convertDpToPixel(15f, context).toInt()
        layoutParams.marginEnd = 0
        elevation = 0f
        clipToPadding = false
        // The radius is given in pixels, not dp, so the rounding looks smaller on denser screens.
        radius = 20f
        setLayoutParams(layoutParams)
        background = ResourcesCompat.getDrawable(context.resources, R.drawable.background_border, null)
        context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsNavItem, 0, 0).apply {
            recycle()
        }
    }

    fun setNewsBannerInformation(description: String, navText: String, imageUrl: String) {
        // An empty URL falls back to a bundled icon instead of calling the remote image loader.
        if (imageUrl.isEmpty()) {
            viewBinder.ivNewsBanner.setImageResource(R.drawable.ic_settings_help)
        } else {
            ProfileImage.getInstance().loadDrawable(imageUrl, viewBinder.ivNewsBanner)
        }
        viewBinder.tvNewsBannerDescription.text = description
        viewBinder.tvNewsBannerNavigation.text = navText
    }

    /**
     * Only the navigation text is clickable, and each call replaces the previous listener.
     */
    fun setNavDestination(destination: () -> Unit) {
        viewBinder.tvNewsBannerNavigation.setOnClickListener {
            destination.invoke()
        }
    }
}
