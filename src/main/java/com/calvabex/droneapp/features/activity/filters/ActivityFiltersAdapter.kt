/*
 * Shows activity filters in a RecyclerView, one row per filter. Each row shows the filter name
 * and, depending on edit mode, either a radio button or an edit icon. Tapping the name or checking
 * the radio button reports the filter's id through the itemClick callback.
 */
package com.calvabex.droneapp.features.activity.filters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.databinding.FiltersListItemBinding
import com.calvabex.droneapp.models.ActivityFilter

class ActivityFiltersAdapter(
        private val filters: List<ActivityFilter>,
        private val itemClick: (Int) -> Unit
) : RecyclerView.Adapter<ActivityFiltersAdapter.ViewHolder>() {
    /**
     * Only onBindViewHolder reads this, so changing it does not update rows already on screen
     * until they are rebound.
     */
    var isEditMode = false

    class ViewHolder(val view: FiltersListItemBinding) : RecyclerView.ViewHolder(view.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = FiltersListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val filter = filters[position]
        with(holder.view) {
            tvFilterName.text = filter.filterName
            ivEditFilter.visibility = if (isEditMode) View.VISIBLE else View.GONE
            rbFilter.visibility = if (isEditMode) View.GONE else View.VISIBLE
            // The listener is cleared first so that setting isChecked below does not fire the
            // reused holder's old listener, which would call itemClick for a different filter.
            rbFilter.setOnCheckedChangeListener(null)
            rbFilter.isChecked = filter.isSelected

            tvFilterName.setOnClickListener { itemClick(filter.id) }
            // Only a change to checked calls itemClick, so unchecking a radio button reports
            // nothing.
            rbFilter.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    itemClick(filter.id)
                }
            }
        }
    }

    override fun getItemCount() = filters.size
}
