/*
 * Binds a fixed list of NewsBannerData to freshly built NewsBannerCardViews, one card per list
 * entry.
 */
package com.calvabex.droneapp.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

internal class  NewsBannersAdapter(private val data : List<NewsBannerData>) : RecyclerView.Adapter<NewsBannersAdapter.NewsBannersViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsBannersViewHolder {
        // The card is built from context alone, so its size and margins come from its own init
        // block.
        return NewsBannersViewHolder(NewsBannerCardView(parent.context))
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: NewsBannersViewHolder, position: Int) {
        holder.cardView.setNewsBannerInformation(
            data[position].description,
            data[position].navText,
            data[position].imageUrl
        )
        // Rebinding replaces the listener, so a recycled card runs only the action of its current
        // item.
        holder.cardView.setNavDestination { data[position].navDestination.invoke() }
    }

    class NewsBannersViewHolder(var cardView: NewsBannerCardView) : RecyclerView.ViewHolder(cardView)
}
