/*
 * Shows gallery media items in a RecyclerView list and diffs each submitted list by item key and
 * content. setData records the chosen camera channel and submits the list. onBindViewHolder then
 * passes each item, the current channel and both click callbacks to the view holder. The holder
 * sets the source icon, type label, date and media state, and loads a thumbnail only for cloud
 * items. A recycled holder has its thumbnail cleared before the holder is reused for another row.
 */
package com.calvabex.droneapp.features.activity.xc

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ActivityGalleryItemBinding
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.features.activity.xc.model.SourceType
import com.calvabex.droneapp.utils.formatForFeed
import com.calvabex.droneapp.utils.setOnBounceClickListener

class GalleryCloudDataAdapter(
    private val onGalleryItemClicked: (MediaItem) -> Unit,
    private val onGalleryItemOptionsClicked: (MediaItem) -> Unit
) : ListAdapter<MediaItem, GalleryCloudDataAdapter.GalleryItemViewHolder>(GalleryItemDiffCallback()),
    GalleryDataAdapter {

    /**
     * Items count as the same row when their keys match. Contents count as unchanged only when the
     * items are equal, so any changed field makes the diff rebind that row.
     */
    class GalleryItemDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * The channel used by every row at bind time; it is Front until setData supplies another.
     */
    private var cameraView = CameraChannel.Front

    /**
     * The channel is stored before submitList so rows bound after the diff read the new channel.
     * Rows whose items compare equal are not rebound by the diff, so a changed channel rebinds
     * every row once the list is in place.
     */
    override fun setData(data: List<MediaItem>, cameraView: CameraChannel) {
        val isChannelChanged = this.cameraView != cameraView
        this.cameraView = cameraView
        submitList(data) { if (isChannelChanged) notifyItemRangeChanged(0, itemCount) }
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        getItem(position)?.let { item ->
            // Pass the callbacks to the ViewHolder's bind method
            holder.bind(item, cameraView, onGalleryItemClicked, onGalleryItemOptionsClicked)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): GalleryItemViewHolder {
        return GalleryItemViewHolder.create(parent)
    }

    override fun onViewRecycled(holder: GalleryItemViewHolder) {
        super.onViewRecycled(holder)
        // The thumbnail is cleared here because bind sets one only for cloud items that have media
        // for the current channel; without this, a reused row could keep the previous item's
        // image.
        holder.clearThumbnail()
    }

    class GalleryItemViewHolder(private val binding: ActivityGalleryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Binds the data to the views and sets up click listeners.
         */
        fun bind(
            item: MediaItem,
            cameraView: CameraChannel,
            onGalleryItemClicked: (MediaItem) -> Unit,
            onGalleryItemOptionsClicked: (MediaItem) -> Unit
        ) {
            // Set the visual elements
            val iconRes = when {
                // The order of these checks matters: an SD card source wins over favorite, so a
                // favorited SD card item still gets the SD card icon. Other favorites get a star,
                // and everything else gets the cloud icon.
                item.sourceType == SourceType.SD_CARD -> R.drawable.ic_sd_card
                item.isFavorite -> R.drawable.ic_star
                else -> R.drawable.ic_cloud
            }
            binding.mediaThumbnailView.setMediaSourceTypeIcon(iconRes)
            binding.tvGalleryItem.text = itemView.context.getString(
                ActivityUtils.getResIdForMediaType(
                    item.mediaType
                )
            )
            binding.tvGalleryItemDate.text = item.date.formatForFeed()
            binding.mediaThumbnailView.setMediaState(item)
            // Only cloud items get a thumbnail from this method; rows for other sources rely on
            // the clear done at recycle.
            if (item.sourceType == SourceType.CLOUD) {
                loadThumbnail(item, cameraView)
            }

            // Set the click listeners.
            binding.root.setOnClickListener {
                onGalleryItemClicked(item)
            }
            binding.ivGalleryItemOptions.setOnBounceClickListener {
                onGalleryItemOptionsClicked(item)
            }
        }

        private fun loadThumbnail(
            item: MediaItem,
            cameraView: CameraChannel
        ) {
            // Picks front or rear media by channel. When the media for that channel is null, or
            // the channel is another value, the thumbnail is left as it is.
            when (cameraView) {
                CameraChannel.Front -> if (item.frontMedia != null) {
                    binding.mediaThumbnailView.setThumbnail(item.frontMedia)
                }

                CameraChannel.Rear -> if (item.rearMedia != null) {
                    binding.mediaThumbnailView.setThumbnail(item.rearMedia)
                }

                else -> {}
            }
        }

        fun clearThumbnail() {
            binding.mediaThumbnailView.clearThumbnail()
        }

        companion object {
            fun create(parent: ViewGroup): GalleryItemViewHolder {
                // attachToRoot is false because RecyclerView adds the row view to its parent
                // itself.
                val binding = ActivityGalleryItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return GalleryItemViewHolder(binding)
            }
        }
    }
}
