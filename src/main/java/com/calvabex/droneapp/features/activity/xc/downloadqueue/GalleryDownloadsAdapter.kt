/*
 * Shows queued media downloads as a RecyclerView list and passes each row's cancel and retry taps
 * back through the two callbacks. Rows count as the same item when their workId matches. They
 * count as unchanged while their status is equal, so a new list redraws a row only when its status
 * changes. Progress goes by a second path: after every submitList, the adapter walks the rows
 * currently attached to the RecyclerView and sets each progress bar from the item with the same
 * workId in the new list. That direct update needs onAttachedToRecyclerView to have stored the
 * RecyclerView first.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calvabex.droneapp.R
import com.calvabex.droneapp.databinding.GalleryDownloadsItemBinding
import com.calvabex.droneapp.features.activity.ActivityUtils
import com.calvabex.droneapp.utils.DateTimeUtilsKt

class GalleryDownloadsAdapter(
    private val onDownloadCancel: ((item: MediaDownloadItem) -> Unit),
    private val onDownloadRetry: ((item: MediaDownloadItem) -> Unit)
) : ListAdapter<MediaDownloadItem, GalleryDownloadsAdapter.ViewHolder>(GalleryDownloadItemDiffCallback()) {

    /**
     * Kept so updateItemsProgress can reach the visible rows; while null, progress pushes are
     * skipped.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun submitList(list: List<MediaDownloadItem>?) {
        super.submitList(list)

        // A null list clears the adapter and leaves no progress to push.
        list?.let {
            updateItemsProgress(it)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder.create(parent, onDownloadCancel, onDownloadRetry)

    class ViewHolder(
        private val binding: GalleryDownloadsItemBinding,
        onDownloadCancel: ((item: MediaDownloadItem) -> Unit),
        onDownloadRetry: ((item: MediaDownloadItem) -> Unit)
    ) : RecyclerView.ViewHolder(binding.root) {

        // Read by the click listeners at tap time, so they act on the item last bound rather than
        // the one present when the holder was created; null before the first bind, when taps do
        // nothing.
        var item: MediaDownloadItem? = null
            private set

        // Listeners are set once per holder, not on every bind, and depend on item being kept
        // current.
        init {
            with(binding) {
                ivRetry.setOnClickListener { item?.let { onDownloadRetry(it) } }
                ivCancel.setOnClickListener { item?.let { onDownloadCancel(it) } }
            }
        }

        fun updateProgress(progress: Int) {
            binding.pbDownload.progress = progress
        }

        fun bind(item: MediaDownloadItem) {
            val context = binding.root.context
            this.item = item

            with(binding) {
                // Failure takes priority over media type, and anything not flagged as video gets
                // the image icon; for example, an item with both isImage and isVideo false shows
                // the image icon.
                val iconId = when {
                    item.isFailed -> R.drawable.ic_error_exclamation
                    item.isImage || !item.isVideo -> R.drawable.ic_gallery_image
                    else -> R.drawable.ic_gallery_video
                }
                val mediaTypeTitle = context.getString(ActivityUtils.getResIdForMediaType(item.mediaType))
                val cameraTypeTitle = context.getString(ActivityUtils.getResIdForCameraView(item.cameraChannel))

                ivMediaType.setImageResource(iconId)
                tvTitle.text = "$mediaTypeTitle ($cameraTypeTitle)"
                tvDate.text = DateTimeUtilsKt.formatForFeed(item.mediaCreationDate)
                pbDownload.progress = item.progress
                // Enqueued shows the progress card without cancel, Downloading shows both, and
                // DownloadFailed shows cancel and retry.
                cvDownload.visibility = if (item.status in listOf(GalleryDownloadStatus.Downloading, GalleryDownloadStatus.Enqueued)) View.VISIBLE else View.GONE
                ivCancel.visibility = if (item.status in listOf(GalleryDownloadStatus.Downloading, GalleryDownloadStatus.DownloadFailed)) View.VISIBLE else View.GONE
                ivRetry.visibility = if (item.status == GalleryDownloadStatus.DownloadFailed) View.VISIBLE else View.GONE
                ivSuccess.visibility = if (item.status == GalleryDownloadStatus.Downloaded) View.VISIBLE else View.GONE
            }
        }

        companion object {
            fun create(
                parent: ViewGroup,
                onDownloadCancel: ((item: MediaDownloadItem) -> Unit),
                onDownloadRetry: ((item: MediaDownloadItem) -> Unit)
            ): ViewHolder {
                val inflater = LayoutInflater.from(parent.context)
                val binding = GalleryDownloadsItemBinding.inflate(inflater, parent, false)
                return ViewHolder(binding, onDownloadCancel, onDownloadRetry)
            }
        }
    }

    class GalleryDownloadItemDiffCallback : DiffUtil.ItemCallback<MediaDownloadItem>() {
        override fun areItemsTheSame(oldItem: MediaDownloadItem, newItem: MediaDownloadItem) = oldItem.workId == newItem.workId
        /**
         * Only status is compared, so a change in progress alone does not rebind the row;
         * updateItemsProgress covers that case.
         */
        override fun areContentsTheSame(oldItem: MediaDownloadItem, newItem: MediaDownloadItem) = oldItem.status == newItem.status
    }

    // Progress is not part of the content diff, so visible holders are updated directly.
    private fun updateItemsProgress(items: List<MediaDownloadItem>) {
        // If two items share a workId, the later one in the list wins.
        val itemsMap = items.associateBy { it.workId }

        recyclerView?.let {
            val count = it.childCount
            for (i in 0 until count) {
                // Only attached children are visited, and holders of another type are skipped;
                // rows scrolled off screen get their progress from bind when they are rebound.
                val viewHolder = it.getChildViewHolder(it.getChildAt(i)) as? ViewHolder
                val vhWorkId = viewHolder?.item?.workId
                val item = vhWorkId?.let { workId -> itemsMap[workId] }
                item?.let { viewHolder?.updateProgress(it.progress) }
            }
        }
    }
}
