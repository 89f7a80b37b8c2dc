/*
 * Draws a segmented bar of dashcam SD card usage, with a colour legend below it. The init block
 * builds one bar segment for each entry of items, in list order, and one legend row for each entry
 * that has a label. setStorageInfo later changes only the weights of those segments, and it finds
 * each segment by its index in llChart. So items, the bar's children and the five arguments of
 * setStorageInfo must keep the same order and count.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.SdCardStorageViewBinding
import com.calvabex.droneapp.databinding.SdCardStorageViewItemBinding

class SDCardStorageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Five segments start at an equal weight of 0.2. The last one has textRes 0, so it gets a bar
     * segment but no legend row.
     */
    private val items = listOf(
        SDCardStorageItem(0.2f, R.color.dashcamSdDriving, R.string.dashcam_settings_storage_driving),
        SDCardStorageItem(0.2f, R.color.dashcamSdParking, R.string.dashcam_settings_storage_parking),
        SDCardStorageItem(0.2f, R.color.dashcamSdEvent, R.string.dashcam_settings_storage_events),
        SDCardStorageItem(0.2f, R.color.dashcamSdSnapshot, R.string.dashcam_settings_storage_images),
        SDCardStorageItem(0.2f, R.color.dashcamSdEmpty, 0)
    )

    var binding: SdCardStorageViewBinding

    init {
        orientation = VERTICAL
        binding = SdCardStorageViewBinding.inflate(LayoutInflater.from(context), this, true)

        items.forEach {
            addStorageItem(it.weight, it.color)
            if (it.textRes != 0) {
                addLegendItem(it.color, context.getString(it.textRes))
            }
        }
    }

    fun setStorageInfo(driving: Int, parking: Int, events: Int, images: Int, empty: Int) {
        val values = listOf(driving, parking, events, images, empty)
        val sum = values.sum()
        // Each segment's weight is its share of the total
        val weights = if (sum == 0) items.map { it.weight } else values.map { it.toFloat() / sum.toFloat() }
        for (i in items.indices) {
            // Index i only matches items[i] because init added the segments in the same order and
            // llChart holds no other children.
            val child = binding.llChart.getChildAt(i)
            val params = child.layoutParams as LayoutParams
            params.weight = weights[i]
            // Assigning the params back makes the view lay out again with the new weight.
            child.layoutParams = params
        }
    }

    private fun addStorageItem(weight: Float, colorRes: Int) {
        val child = View(context)
        // A zero width lets the weight alone set the segment's share when llChart lays out
        // horizontally.
        child.layoutParams = LayoutParams(0, LayoutParams.WRAP_CONTENT, weight)
        child.setBackgroundColor(ContextCompat.getColor(context, colorRes))
        binding.llChart.addView(child)
    }

    private fun addLegendItem(colorRes: Int, label: String) {
        val legendView = SdCardStorageViewItemBinding.inflate(
            LayoutInflater.from(context),
            binding.llChartLabels,
            true
        )
        legendView.tvLabel.text = label
        legendView.ivIndicator.backgroundTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, colorRes))
    }
}
