/*
 * A FrameLayout button that inflates a layout holding an image and a progress bar, and shows only
 * one of them at a time. An optional image resource from the VideoPlayerButton styleable
 * attributes is applied at construction. showProgress switches between the image and the spinner.
 */
package com.calvabex.droneapp.features.activity.xc.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.VideoPlayerButtonLayoutBinding

class VideoPlayerButton(
    context: Context,
    attrs: AttributeSet?,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    constructor(context: Context, attrs: AttributeSet) : this(context, attrs, 0)

    constructor(context: Context) : this(context, null, 0)

    private val binding: VideoPlayerButtonLayoutBinding

    init {
        val inflater = LayoutInflater.from(context)
        binding = VideoPlayerButtonLayoutBinding.inflate(inflater, this, true)
        val attributesArray = context.obtainStyledAttributes(attrs, R.styleable.VideoPlayerButton)
        // Index 0 is the first attribute in the styleable. The default of 0 means none was set, so
        // the image is left unchanged.
        val imageResId = attributesArray.getResourceId(0, 0)
        if (imageResId != 0) {
            binding.imageView.setImageResource(imageResId)
        }
        // The TypedArray must be recycled after reading.
        attributesArray.recycle()
        // Every button starts showing its image, not the spinner.
        showProgress(false)
    }

    fun showProgress(show: Boolean) {
        binding.imageView.visibility = if (show) View.GONE else View.VISIBLE
        binding.progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setImageResource(resId: Int) {
        binding.imageView.setImageResource(resId)
    }
}
