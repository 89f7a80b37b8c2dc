/*
 * Adapts a fixed vehicle list to a RecyclerView through a separate working copy that filter can
 * rebuild from the untouched source list. Each row shows the name, an optional year/make/model
 * line and an image. A tap on a row passes the vehicle id to the VehicleSelectedListener given by
 * the caller.
 */
package com.calvabex.droneapp.features.tracking

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.databinding.VehiclesListItemBinding
import com.calvabex.droneapp.models.VehicleResponse

class MapVehiclesSearchAdapter(private val vehicles: List<VehicleResponse>, private val listener: VehicleSelectedListener) :
	RecyclerView.Adapter<MapVehiclesSearchAdapter.ViewHolder>() {

	/**
	 * Rows are drawn from this copy, and vehicles itself is never changed.
	 */
	private val filteredVehicles = ArrayList<VehicleResponse>()

	init {
		filteredVehicles.addAll(vehicles)
	}

	/**
	 * An empty text restores the full list. Any other text keeps vehicles whose name, make or
	 * model contains it, ignoring case, so "ford" matches make "Ford". A null make or model never
	 * matches. The whole list is then redrawn.
	 */
	fun filter(text: String) {
		filteredVehicles.clear()

		if (text.isEmpty()) {
			filteredVehicles.addAll(vehicles)
		} else {
			filteredVehicles.addAll(vehicles.filter {
				it.vehicleName.contains(text, true) ||
						it.vehicleMake?.contains(text, true) == true ||
						it.vehicleModel?.contains(text, true) == true
			})
		}

		notifyDataSetChanged()
	}

	override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
		val binding = VehiclesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
		return ViewHolder(binding)
	}

	override fun getItemCount(): Int {
		return filteredVehicles.size
	}

	override fun onBindViewHolder(holder: ViewHolder, position: Int) {
		val vehicle = filteredVehicles.get(position)
		holder.view.ivVehicleNavigation.visibility = View.GONE
		holder.view.tvTitle.text = vehicle.vehicleName

		val vehicleYear = vehicle.vehicleYear ?: ""
		val vehicleMake = vehicle.vehicleMake ?: ""
		val vehicleModel = vehicle.vehicleModel ?: ""
		// Only the outer spaces are trimmed. With year 2020, no make and model "X", the result is
		// "2020  X".
		val fullDescription = "$vehicleYear $vehicleMake $vehicleModel".trim()

		// With all three fields missing, the string "  " trims to empty and the line is hidden.
		if (fullDescription.isNotBlank()) {
			holder.view.tvDesc1.visibility = View.VISIBLE
			holder.view.tvDesc1.text = fullDescription
		} else {
			holder.view.tvDesc1.visibility = View.GONE
		}

		ImageLoader.load(vehicle.image, holder.view.ivVehicleImage)

		// The listener is set on every bind, so a recycled row reports its current vehicle.
		holder.view.root.setOnClickListener {
			listener.vehicleSelected(vehicle.id)
		}
	}

	class ViewHolder(val view: VehiclesListItemBinding) : RecyclerView.ViewHolder(view.root)

	interface VehicleSelectedListener {

		fun vehicleSelected(vehicleId: String)
	}
}
