/*
 * Binds vehicles to rows and tracks which vehicle ids are selected. filteredVehicles holds the
 * rows shown, and vehicles is the untouched source that filterVehicles rebuilds it from. Selection
 * lives in selectedVehicles by id, so it survives filtering and view recycling, and callers read
 * it directly. Rows with isShared set get a checkbox, shown according to isLoggedInUser, and a
 * header above the first shared row; rows with isShared null get a radio button in
 * single-selection mode or a checkbox otherwise. Radio exclusivity is kept by hand through
 * lastChecked.
 */
package com.calvabex.droneapp.settings.sharing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.databinding.SharingVehicleListItemBinding

/**
 * Adapter listing vehicles that can be selected for sharing
 */
class SharingVehicleListAdapter(private val vehicles: List<SharedVehicleItem>, private val singleSelection: Boolean = false,
                                private val isLoggedInUser: Boolean = true, selectedVehicleIds: List<Int> = emptyList())
    : RecyclerView.Adapter<SharingVehicleListAdapter.VehicleViewHolder>() {

    private val filteredVehicles: MutableList<SharedVehicleItem> = mutableListOf()
    val selectedVehicles = mutableSetOf<Int>()

    /**
     * The radio button currently showing the selection, unchecked by hand when another row is
     * picked.
     */
    private var lastChecked: RadioButton? = null
    /**
     * Position of the first shared row in filteredVehicles, or -1 while unknown or when none is
     * shared.
     */
    private var firstSharedVehicleIndex = -1

    init {
        filteredVehicles.addAll(vehicles)
        // Select the preselected vehicles
        if(singleSelection && filteredVehicles.isNotEmpty()) {
            // Single selection keeps only the first preselected id, and only if some vehicle has
            // it. An empty list in single-selection mode falls to the else branch instead.
            if(selectedVehicleIds.isNotEmpty() && vehicles.any { it.id == selectedVehicleIds[0] }) {
                selectedVehicles.add(selectedVehicleIds[0])
            }
        } else {
            if (selectedVehicleIds.isNotEmpty()) {
                selectedVehicles.addAll(selectedVehicleIds)
            } else { // or the vehicles marked as selected
                filteredVehicles.forEach {
                    if(it.isSelected) {
                        selectedVehicles.add(it.id)
                    }
                }
            }
        }

    }

    fun filterVehicles(text: String) {
        filteredVehicles.clear()

        if(text.isEmpty()) {
            filteredVehicles.addAll(vehicles)
        }else {
            // Matches name or info ignoring case, so the text "ab" matches a vehicle named "Cab".
            filteredVehicles.addAll(vehicles.filter { it.name.contains(text, true) || it.info.contains(text, true) })
        }

        // Rows are rebound after the change, and binding sets lastChecked again from the selected
        // id.
        lastChecked = null
        // Recomputed for the new rows, e.g. filtered rows [unshared, shared, shared] give 1, so
        // only the second row shows the header.
        firstSharedVehicleIndex = filteredVehicles.indexOfFirst { it.isShared == true }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleViewHolder {
        val binding = SharingVehicleListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return VehicleViewHolder(binding)
    }

    override fun onBindViewHolder(holder: VehicleViewHolder, position: Int) {

        val vehicle = filteredVehicles[position]

        // The listener is replaced before isChecked is set below. Otherwise, setting isChecked on
        // a recycled row would fire the previous vehicle's listener and change that vehicle's
        // selection.
        holder.view.cbVehicleRemove.setOnCheckedChangeListener { _, isChecked ->
            if(isChecked) {
                selectedVehicles.add(vehicle.id)
            } else {
                selectedVehicles.remove(vehicle.id)
            }
        }

        if(vehicle.isShared != null) {
            // Get the first shared vehicle index
            if(vehicle.isShared && firstSharedVehicleIndex < 0) {
                // Before any filtering, the index is learned during binding: the first shared row
                // bound while it is still -1 claims it.
                firstSharedVehicleIndex = holder.adapterPosition
            }
            // If there is at least one shared vehicle display a header
            if(vehicle.isShared && firstSharedVehicleIndex == holder.adapterPosition) {
                holder.view.tvSharedVehiclesHeader.visibility = View.VISIBLE
            } else {
                holder.view.tvSharedVehiclesHeader.visibility = View.GONE
            }
            // Checkbox depends on the shared state and whose vehicles are listed
            if(isLoggedInUser && vehicle.isShared || !isLoggedInUser && !vehicle.isShared) {
                holder.view.cbVehicleRemove.visibility = View.VISIBLE
                holder.view.cbVehicleRemove.isChecked = selectedVehicles.contains(vehicle.id)
            } else {
                holder.view.cbVehicleRemove.visibility = View.GONE
            }
        } else {
            // Single selection
            if(singleSelection) {
                holder.view.rbVehicleSelection.visibility = View.VISIBLE
                holder.view.rbVehicleSelection.isChecked = selectedVehicles.contains(vehicle.id)

                // Remember the currently selected vehicle's radio button
                if (selectedVehicles.contains(vehicle.id))
                    lastChecked = holder.view.rbVehicleSelection
                else if (lastChecked == holder.view.rbVehicleSelection)
                    // A recycled button now showing an unselected vehicle must stop counting as
                    // lastChecked. Otherwise, clicking it would fail the check below and leave the
                    // selection unchanged.
                    lastChecked = null

                // The radio button checks itself on click, so this only unchecks the previous one
                // and replaces the selection; clicking the selected one does nothing.
                holder.view.rbVehicleSelection.setOnClickListener { radioButton ->

                    if (radioButton != lastChecked){
                        lastChecked?.isChecked = false
                        lastChecked = radioButton as RadioButton
                        selectedVehicles.clear()
                        selectedVehicles.add(vehicle.id)
                    }
                }

                // A row click does the same as a radio click, but it must also check the radio
                // button itself.
                holder.view.root.setOnClickListener {
                    if (holder.view.rbVehicleSelection != lastChecked){
                        lastChecked?.isChecked = false
                        holder.view.rbVehicleSelection.isChecked = true
                        lastChecked = holder.view.rbVehicleSelection
                        selectedVehicles.clear()
                        selectedVehicles.add(vehicle.id)
                    }
                }

            } else { // Multi selection
                holder.view.cbVehicleRemove.visibility = View.VISIBLE
                holder.view.cbVehicleRemove.isChecked = selectedVehicles.contains(vehicle.id)
            }
        }

        holder.view.tvTitle.text = vehicle.name
        holder.view.tvDesc1.text = vehicle.info

        // A blank description collapses its line rather than leaving an empty gap.
        if(vehicle.info.isNotBlank())
            holder.view.tvDesc1.visibility = View.VISIBLE
        else
            holder.view.tvDesc1.visibility = View.GONE

        ImageLoader.load(vehicle.image, holder.view.ivVehicleImage)
    }

    override fun getItemCount(): Int {
        // Counts the filtered rows, so the row count follows the search text.
        return filteredVehicles.size
    }

    class VehicleViewHolder(val view: SharingVehicleListItemBinding) : RecyclerView.ViewHolder(view.root)
}
