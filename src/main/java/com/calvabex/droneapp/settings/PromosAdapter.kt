/*
 * Shows a list of promo items as PromoWidgetCardView cards in a RecyclerView. setData swaps in a
 * new list and redraws every row. Tapping a card's navigation target reports the bound item to an
 * optional listener.
 */
package com.calvabex.droneapp.settings

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.widgets.PromoWidgetCardView

class PromosAdapter : RecyclerView.Adapter<PromosAdapter.PromoViewHolder>() {

    private var listener: PromosAdapterListener? = null
    private var data = listOf<PromoItem>()

    class PromoViewHolder(var cardView: PromoWidgetCardView) : RecyclerView.ViewHolder(cardView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromoViewHolder {
        val view = PromoWidgetCardView(parent.context)
        return PromoViewHolder(view)
    }

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: PromoViewHolder, position: Int) {
        // A fresh click callback is set on each bind, capturing the current item, so a recycled
        // card reports the promo it now shows.
        data[position].let { promoItem ->
            holder.cardView.setNewsBannerInformation(promoItem.postTitle, promoItem.customFields.image, promoItem.showBlueDot)
            holder.cardView.setNavDestination {
                // The listener is looked up at click time, so setListener after binding still
                // applies; with null, clicks do nothing.
                listener?.onLearnMoreClicked(promoItem)
            }
        }
    }

    fun setData(promos: List<PromoItem>) {
        data = promos
        // Replaces the list reference and refreshes all rows with no diffing.
        notifyDataSetChanged()
    }

    fun setListener(listener: PromosAdapterListener?) {
        this.listener = listener
    }

    interface PromosAdapterListener {
        fun onLearnMoreClicked(promoItem: PromoItem)
    }
}
