/*
 * Binds a fixed list of ControlsListItem rows, each with a name and a radio button, and reports
 * the chosen row's id through itemClick. isEditMode switches rows between selection, where the
 * radio is shown, and editing, where the edit icon is shown for editable items.
 */
package com.calvabex.droneapp.settings.vehicles.controls

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.databinding.ControlsListItemBinding
import com.calvabex.droneapp.models.ControlsListItem

class ControlsListAdapter(
    private val filters: List<ControlsListItem>,
    private val itemClick: (id: Int) -> Unit
) :
    RecyclerView.Adapter<ControlsListAdapter.ViewHolder>() {

    class ViewHolder(val view: ControlsListItemBinding) : RecyclerView.ViewHolder(view.root)

    /**
     * This is read only during binding, so the caller has to rebind the rows after changing it.
     */
    var isEditMode: Boolean = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = ControlsListItemBinding
            .inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = filters[position]
        holder.view.tvControlsName.text = item.name
        holder.view.ivEditFilter.visibility =
            if (isEditMode && item.isEditable) View.VISIBLE else View.GONE
        holder.view.rbControls.visibility =
            if (isEditMode) View.GONE else View.VISIBLE
        // The listener is cleared before setting isChecked so that a recycled holder's listener
        // from an earlier item does not fire itemClick for that item.
        holder.view.rbControls.setOnCheckedChangeListener(null)
        holder.view.rbControls.isChecked = item.isSelected
        holder.view.tvControlsName.setOnClickListener {
            itemClick(item.id)
        }
        // Only a change to checked is reported; unchecking a row calls nothing.
        holder.view.rbControls.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                itemClick(item.id)
            }
        }
    }

    override fun getItemCount(): Int = filters.size
}
