/*
 * Shows feed entries in a RecyclerView. The ListAdapter diffs each submitted list with
 * FeedEntryDiffCallback and inflates one row binding per view holder. On bind it fills in the
 * row's text, vehicle image and status icon, and attaches a click listener that passes the bound
 * entry to the callback.
 */
package com.calvabex.droneapp.features.activity.feed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.ImageLoader
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ActivityFeedListEntryBinding
import com.calvabex.droneapp.features.activity.feed.model.FeedEntry
import com.calvabex.droneapp.features.activity.feed.model.hasMedia
import com.calvabex.droneapp.features.activity.feed.model.isMediaAboutToExpire
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import java.util.Date

class CustomFeedAdapter(
    private val onFeedEntryClicked : (FeedEntry) -> Unit,
) : ListAdapter<FeedEntry, CustomFeedAdapter.FeedViewHolder>(FeedEntryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedViewHolder {
        val binding = ActivityFeedListEntryBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return FeedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: FeedViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        // The listener captures this item and is replaced on every bind, so a recycled row never
        // reports the entry it showed before.
        holder.itemView.setOnClickListener { onFeedEntryClicked(item) }
    }

    class FeedViewHolder(private val binding: ActivityFeedListEntryBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: FeedEntry) {

            // Date(Long) reads item.date as milliseconds since the epoch.
            val dateString = DateTimeUtilsKt.formatForFeed(Date(item.date))

            binding.tvFeedEventName.text = item.name
            // A null vehicle name becomes empty text, so a recycled row does not keep the previous
            // entry's name.
            binding.tvFeedVehicleName.text = item.vehicleName ?: ""

            binding.tvFeedEventDate.text = dateString

            val url = item.vehicleImageUrl
            if (!url.isNullOrEmpty()) {
                ImageLoader.load(url, binding.civFeedVehicleImage)
            } else {
                // Clearing the drawable keeps a recycled row from showing another vehicle's
                // picture.
                binding.civFeedVehicleImage.setImageDrawable(null)
            }

            // Expiring media takes precedence over the plain media indicator
            when {
                item.isMediaAboutToExpire() -> {
                    binding.tvStatusIcon.visibility = View.VISIBLE
                    binding.tvStatusIcon.setImageResource(R.drawable.ic_notification_exclamation_small)
                }
                item.hasMedia() -> {
                    binding.tvStatusIcon.visibility = View.VISIBLE
                    binding.tvStatusIcon.setImageResource(R.drawable.ic_gallery_video_small)
                }
                else -> {
                    binding.tvStatusIcon.visibility = View.GONE
                    // Resource id 0 clears the icon as well as hiding it.
                    binding.tvStatusIcon.setImageResource(0)
                }
            }

        }
    }

    class FeedEntryDiffCallback : DiffUtil.ItemCallback<FeedEntry>() {
        override fun areItemsTheSame(oldItem: FeedEntry, newItem: FeedEntry): Boolean {
            // Rows are matched by id, so an entry whose other fields change keeps its row and is
            // rebound rather than removed and reinserted.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: FeedEntry, newItem: FeedEntry): Boolean {
            // Uses FeedEntry's equals, so any difference it detects causes that row to be rebound.
            return oldItem == newItem
        }
    }

}
