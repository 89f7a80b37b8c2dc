/*
 * Shows a list of vehicles in a RecyclerView and narrows it by search text. The constructor copies
 * the full list into a mutable filtered list, which binding and item count read. The filter method
 * rebuilds that list from the full one and then refreshes all rows. A row tap reports that
 * vehicle's id to the listener.
 */
package com.calvabex.droneapp.settings.vehicles.list

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.databinding.VehiclesListItemBinding

class VehiclesListAdapter(private val vehicles: List<VehicleItem>,
                          private val listener: VehicleSelectedListener): RecyclerView.Adapter<VehiclesListAdapter.ViewHolder>() {
    private val filteredVehicles = mutableListOf<VehicleItem>()

    init {
        filteredVehicles.addAll(vehicles)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = VehiclesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filteredVehicles[position]
        holder.view.tvTitle.text = item.name

        // Rows are recycled, so visibility is set in both branches; otherwise a row hidden for a
        // blank shortInfo would stay hidden when it is reused.
        if (item.shortInfo.isNotBlank()) {
            holder.view.tvDesc1.isVisible  = true
            holder.view.tvDesc1.text = item.shortInfo
        } else {
            holder.view.tvDesc1.isGone = true
        }

        holder.view.tvDesc2.text = item.pricingPlanAndExpirationDate
        holder.view.tvDesc2.isVisible = true
        ImageLoader.load(item.image, holder.view.ivVehicleImage)

        holder.view.root.setOnClickListener { listener.vehicleSelected(item.vehicleId) }
    }

    fun filter(text: String) {
        filteredVehicles.clear()
        // Only an empty string shows everything; a blank one such as a single space still filters.
        // Matching ignores case, so "ab" matches a name "Cab".
        if (text.isEmpty()) {
            filteredVehicles.addAll(vehicles)
        } else {
            filteredVehicles.addAll(vehicles.filter { it.name.contains(text, true) || it.shortInfo.contains(text, true) })
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return filteredVehicles.size
    }

    class ViewHolder(val view: VehiclesListItemBinding): RecyclerView.ViewHolder(view.root)

    interface VehicleSelectedListener {
        fun vehicleSelected(vehicleId: Int)
    }
}
