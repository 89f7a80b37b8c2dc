/*
 * Displays media items as a RecyclerView list, one row per item showing an image or video icon, a
 * media-type title, a feed-formatted date and a seen marker. Data arrives through setData, which
 * hands the list to ListAdapter so DiffUtil compares it with the current one off the main thread.
 * DiffUtil matches rows by key and rebinds those whose contents differ. Row taps go to the
 * callback given at construction.
 */
package com.calvabex.droneapp.features.activity.xc

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.ActivityGalleryFtpItemBinding
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.utils.formatForFeed

class GalleryFTPDataAdapter(
    private val onGalleryItemClicked: (MediaItem) -> Unit,
) : ListAdapter<MediaItem, GalleryFTPDataAdapter.GalleryItemViewHolder>(GalleryItemDiffCallback()),
    GalleryDataAdapter {

    /**
     * cameraView plays no part here, so the list is shown exactly as submitted.
     */
    override fun setData(data: List<MediaItem>, cameraView: CameraChannel) {
        submitList(data)
    }

    override fun onBindViewHolder(holder: GalleryItemViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item, onGalleryItemClicked)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GalleryItemViewHolder.create(parent)

    class GalleryItemDiffCallback : DiffUtil.ItemCallback<MediaItem>() {

        override fun areItemsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            // Identity is the key alone, so an item that keeps its key but changes other fields is
            // rebound in place rather than removed and reinserted.
            return oldItem.key == newItem.key
        }

        override fun areContentsTheSame(oldItem: MediaItem, newItem: MediaItem): Boolean {
            // Relies on MediaItem's equals; if that compares fields, a change such as isSeen
            // flipping makes DiffUtil rebind the row.
            return oldItem == newItem
        }
    }

    class GalleryItemViewHolder(
        private val binding: ActivityGalleryFtpItemBinding,
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(item: MediaItem, onGalleryItemClicked: (MediaItem) -> Unit) {
            val typeIcon = if (item.isImage) {
                R.drawable.ic_gallery_image
            } else {
                R.drawable.ic_gallery_video
            }
            binding.ivMediaType.setImageResource(typeIcon)
            binding.tvTitle.text = itemView.context.getString(ActivityUtils.getResIdForMediaType(item.mediaType))
            binding.tvDate.text = formatForFeed(item.date)
            // The listener is set again on every bind, so a recycled holder reports the item it
            // now shows.
            binding.root.setOnClickListener {
                onGalleryItemClicked(item)
            }

            // GONE rather than INVISIBLE, so an unseen row reserves no space for the marker.
            binding.tvSeen.visibility = if (item.isSeen) View.VISIBLE else View.GONE
        }

        companion object {
            fun create(parent: ViewGroup): GalleryItemViewHolder {
                // attachToRoot is false because RecyclerView adds the row to the parent itself;
                // the parent is passed so its layout params are applied.
                val binding = ActivityGalleryFtpItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                )
                return GalleryItemViewHolder(binding)
            }
        }
    }
}
