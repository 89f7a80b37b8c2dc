/*
 * Adapts a fixed list of parking mode features to a RecyclerView, with one row per item in list
 * order. Each row shows the feature's string, with a check mark when isChecked is true and an X
 * otherwise.
 */
package com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ParkingModeFeatureListItemBinding
import com.calvabex.droneapp.settings.vehicles.dashcam.parkingmode.model.ParkingModeFeatureItem

class ParkingModeFeatureListAdapter(
    private val features: List<ParkingModeFeatureItem>
) : RecyclerView.Adapter<ParkingModeFeatureListAdapter.ViewHolder>() {

    /**
     * attachToRoot is false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ParkingModeFeatureListItemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.bind(features[position])
    }

    override fun getItemCount(): Int {
        return features.size
    }

    class ViewHolder(private val view: ParkingModeFeatureListItemBinding) :
        RecyclerView.ViewHolder(view.root) {

        fun bind(item: ParkingModeFeatureItem) {
            // Both the icon and the text are set on every bind, so a recycled row never keeps the
            // previous item's state.
            view.ivIcon.setImageResource(if (item.isChecked) R.drawable.ic_check_mark else R.drawable.ic_x)
            view.tvFeature.setText(item.featureStringResId)
        }
    }
}
