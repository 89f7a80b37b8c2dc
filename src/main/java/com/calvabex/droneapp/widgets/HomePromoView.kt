/*
 * A promo card that inflates its own layout, shows a promo item's image, title and a bold green
 * "learn more" link, and passes taps to a listener. setPromoItem stores the item, then fills in
 * the image, title and description. The listener is read only when a tap happens, so it can be set
 * before or after the item. Both the end icon and the link send the stored item to the listener.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.HomePromoViewBinding
import com.calvabex.droneapp.models.promo.domain.PromoItem

class HomePromoView : ConstraintLayout {

    companion object {
        /**
         * This is a compile-time switch read by setDescription. While it is false, the description
         * text is dropped and only the link is drawn.
         */
        private const val SHOW_DESCRIPTION = false
    }

    /**
     * Both callbacks take a nullable item. The end icon sends null if setPromoItem has not run
     * yet.
     */
    interface HomePromoViewListener {
        fun onLearnMoreClicked(promoItem: PromoItem?)
        fun onEndIconClicked(promoItem: PromoItem?)
    }

    /**
     * While this is null, taps on the icon or the link do nothing.
     */
    private var listener: HomePromoViewListener? = null

    private var viewBinder: HomePromoViewBinding
    private lateinit var promoItem: PromoItem

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        // Passing this as the parent attaches the inflated views directly to this
        // ConstraintLayout.
        viewBinder = HomePromoViewBinding.inflate(LayoutInflater.from(context), this)
        // Passes the item stored by setPromoItem, or null if none has been set yet.
        viewBinder.ivEndIcon.setOnClickListener {
            listener?.onEndIconClicked(if (::promoItem.isInitialized) promoItem else null)
        }
    }

    /**
     * Both shorter constructors chain to the primary one with defStyle 0, so each path inflates
     * the binding and wires the end icon.
     */
    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    /**
     * The item is stored first so that click handlers set up by the calls below can read it.
     */
    fun setPromoItem(promoItem: PromoItem) {
        this.promoItem = promoItem
        setImage(promoItem.customFields.image)
        setTitle(promoItem.postTitle)
        setDescription(promoItem.postContent)
    }

    fun setTitle(title: String) {
        viewBinder.tvTitle.text = title
    }

    fun setDescription(description: String) {
        // This text becomes the clickable link, and it is always added after the description part.
        val descriptionPart2 = context.getString(R.string.learn_more) + " >"

        // The post text itself is only shown when SHOW_DESCRIPTION is enabled
        val descriptionPart1 = if (description.isEmpty() || SHOW_DESCRIPTION) description else ""
        // With SHOW_DESCRIPTION false, descriptionPart1 is always empty, so the three spans below
        // run from index 0 to the end and cover the whole text.
        val spannableDescription = SpannableString(descriptionPart1 + descriptionPart2)
        // Bold
        spannableDescription.setSpan(
            StyleSpan(Typeface.BOLD),
            descriptionPart1.length,
            descriptionPart1.length + descriptionPart2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // Green color
        spannableDescription.setSpan(
            ForegroundColorSpan(context.getColor(R.color.greenDrone)),
            descriptionPart1.length,
            descriptionPart1.length + descriptionPart2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The click handler reads promoItem when tapped, not when the span is built.
        spannableDescription.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    listener?.onLearnMoreClicked(promoItem)
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    // This turns off the underline that the base ClickableSpan adds.
                    ds.isUnderlineText = false
                }
            },
            descriptionPart1.length,
            descriptionPart1.length + descriptionPart2.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        viewBinder.tvDesc.text = spannableDescription
        // Without LinkMovementMethod, the TextView would not send taps to the ClickableSpan.
        viewBinder.tvDesc.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Loading is handed to ImageLoader with the image view as the target.
     */
    fun setImage(imageUrl: String) {
        ImageLoader.load(imageUrl, viewBinder.ivImage)
    }

    /**
     * Passing null detaches the current listener.
     */
    fun setListener(listener: HomePromoViewListener?) {
        this.listener = listener
    }

}
