/*
 * Settings navigation row that inflates its own layout into itself and exposes a title, two
 * description lines, a vehicle image and a trailing navigation icon through small setters and
 * getters. Each text setter also makes its view visible. The image comes either from a resource or
 * from a URL through ImageLoader, and one click action is shared by the row container and the
 * icon.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.databinding.SettingsNavItemCircleIconBinding

class SettingsNavItemCircleIcon(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var viewBinder: SettingsNavItemCircleIconBinding =
        SettingsNavItemCircleIconBinding.inflate(LayoutInflater.from(context), this)

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    fun setTitle(title: String) {
        viewBinder.tvTitle.visibility = VISIBLE
        viewBinder.tvTitle.text = title
    }

    fun setDesc1(desc: String) {
        viewBinder.tvDesc1.visibility = VISIBLE
        viewBinder.tvDesc1.text = desc
    }

    fun setDesc2(desc: String) {
        viewBinder.tvDesc2.visibility = VISIBLE
        viewBinder.tvDesc2.text = desc
    }

    fun getTitle(): String {
        return viewBinder.tvTitle.text.toString()
    }

    fun getDesc1(): String {
        return viewBinder.tvDesc1.text.toString()
    }

    fun getDesc2(): String {
        return viewBinder.tvDesc2.text.toString()
    }

    /**
     * Only hides the icon; its click listener stays set and the row container still responds to
     * taps.
     */
    fun hideNavIcon() {
        viewBinder.ivVehicleNavigation.visibility = GONE
    }

    /**
     * The same action is registered on the container and on the icon, so a tap on either runs it;
     * calling again replaces both listeners.
     */
    fun setNavDestination(clickAction: () -> Unit) {
        viewBinder.clTabNav.setOnClickListener { clickAction() }
        viewBinder.ivVehicleNavigation.setOnClickListener { clickAction() }
    }

    fun setImageResource(resourceId: Int) {
        viewBinder.ivVehicleImage.setImageResource(resourceId)
    }

    fun loadImage(imageUrl: String) {
        ImageLoader.load(imageUrl, viewBinder.ivVehicleImage)
    }
}
