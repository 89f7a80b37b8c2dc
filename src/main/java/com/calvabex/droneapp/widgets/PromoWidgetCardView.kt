/*
 * Card that inflates a promo layout into itself and styles itself in code as a flat rounded card
 * with a bordered background. Callers then fill in a title, an image and a dot indicator, and
 * attach a click action to tvLearnMore. The setters only touch views of the binding created at
 * construction, so they can be called in any order and repeated.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.WidgetPromoCardViewBinding
import com.calvabex.droneapp.utils.Utils

class PromoWidgetCardView(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * Inflated with this card as parent, so the layout's views become its children; this property
     * is declared before init, so it is initialised first.
     */
    private val viewBinder = WidgetPromoCardViewBinding.inflate(LayoutInflater.from(context), this)

    init {
        // These are LinearLayout params, so the margins take effect when the card sits in a
        // LinearLayout; the start margin is 15 dp converted to pixels.
        val layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        layoutParams.marginStart = Utils.convertDpToPixel(15f,context).toInt()
        layoutParams.marginEnd = 0
        this.elevation = 0f
        this.clipToPadding = false
        this.radius = 20f
        this.layoutParams = layoutParams
        val drawable = ResourcesCompat.getDrawable(context.resources, R.drawable.background_border, null)
        this.background = drawable

        val attributes = context.theme.obtainStyledAttributes(attrs, R.styleable.SettingsNavItem, 0, 0)
        attributes.recycle()
    }

    fun setNewsBannerInformation(title: String, imageUrl: String, showBlueDot: Boolean) {
        // An empty URL shows a bundled drawable instead of calling the loader.
        if (imageUrl.isEmpty()) {
            viewBinder.ivPromo.setImageResource(R.drawable.ic_settings_help)
        } else {
            ImageLoader.load(imageUrl, viewBinder.ivPromo)
        }
        viewBinder.tvTitle.text = title
        viewBinder.blueDot.isVisible = showBlueDot
    }

    /**
     * Each call replaces the previous click listener on tvLearnMore.
     */
    fun setNavDestination(destination: () -> Unit) {
        viewBinder.tvLearnMore.setOnClickListener {
            destination()
        }
    }
}
