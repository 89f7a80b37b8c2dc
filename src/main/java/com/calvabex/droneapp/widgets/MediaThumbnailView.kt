/*
 * Shows a media thumbnail with a status badge on top. setThumbnail chooses an animated GIF first,
 * then a still image, and otherwise clears the view. Each Glide load cancels any earlier request
 * on the same ImageView and uses full disk caching. The setMediaState overloads turn a MediaItem
 * or MediaInfo into a MediaState, and the state overload sets the badge, the tap-to-request text
 * and, for upload requests, the icons and thumbnail. Whether media counts as new depends on its
 * date and on the clicked-key list kept in app preferences, which the constructor creates.
 */
package com.calvabex.droneapp.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.calvabex.droneapp.R
import com.calvabex.droneapp.core.AppPreferencesKt
import com.calvabex.droneapp.core.AppPreferencesKtImpl
import com.calvabex.droneapp.databinding.MediaThumbnailViewBinding
import com.calvabex.droneapp.features.activity.xc.model.MediaInfo
import com.calvabex.droneapp.features.activity.xc.model.MediaItem
import com.calvabex.droneapp.utils.DateTimeUtilsKt
import com.calvabex.droneapp.utils.DroneGlideUrl

import java.time.LocalDateTime
import java.util.Date

import timber.log.Timber

class MediaThumbnailView : ConstraintLayout {

    private var binding: MediaThumbnailViewBinding

    /**
     * The constructor assigns this, and isNewMedia reads it on every state update.
     */
    private lateinit var appPreferencesKt: AppPreferencesKt

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int = 0) : super(
        context,
        attrs,
        defStyle
    ) {
        binding = MediaThumbnailViewBinding.inflate(LayoutInflater.from(context), this)
        appPreferencesKt = AppPreferencesKtImpl(context, Gson())
    }

    constructor(context: Context, attributeSet: AttributeSet) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null, 0)

    fun setThumbnail(media: MediaInfo) {
        // The GIF URL wins whenever it is non-empty, even if a still URL also exists.
        if (media.thumbnailGifFileUrl.isNotEmpty()) {
            setGifThumbnail(media.thumbnailGifFileUrl)
        } else if (media.thumbnailFileUrl.isNotEmpty()) {
            setThumbnail(media.thumbnailFileUrl)
        } else {
            // Clearing keeps a recycled view from showing an image that belongs to earlier media.
            clearThumbnail()
            Timber.d("Both media item thumbnail and gif thumbnail are empty")
        }
    }

    private fun setThumbnail(thumbnailUrl: String) {
        // Clearing first cancels any pending Glide request for this view, so an older load cannot
        // finish on top of the new one.
        Glide.with(rootView.context).clear(binding.ivMediaThumbnail)

        val glideUrl = DroneGlideUrl(thumbnailUrl)

        Glide.with(rootView.context)
            .load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivMediaThumbnail)
    }

    private fun setGifThumbnail(gifThumbnailUrl: String) {
        Glide.with(rootView.context).clear(binding.ivMediaThumbnail)
        // Only the part before the first "?" is logged, so any query string stays out of the log.
        Timber.d("Loading media item gif thumbnail: " + gifThumbnailUrl.substringBefore("?"))

        val glideUrl = DroneGlideUrl(gifThumbnailUrl)

        Glide.with(rootView.context)
            .asGif()
            .load(glideUrl)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(binding.ivMediaThumbnail)
    }

    fun clearThumbnail() {
        Glide.with(rootView.context).clear(binding.ivMediaThumbnail)
    }

    fun showPlayIcon(showPlayIcon: Boolean) {
        binding.ivPlayIcon.visibility = if (showPlayIcon) View.VISIBLE else View.GONE
    }

    fun showMediaSourceTypeIcon(show: Boolean) {
        binding.ivMediaSourceType.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * A null resource hides the icon and leaves its previous drawable in place. A non-null one
     * shows the icon and sets the drawable.
     */
    fun setMediaSourceTypeIcon(iconResId: Int?) {
        binding.ivMediaSourceType.visibility = if (iconResId == null) View.GONE else View.VISIBLE
        if (iconResId != null) {
            binding.ivMediaSourceType.setImageResource(iconResId)
        }
    }

    /**
     * New wins over ExpiresSoon, and ExpiresSoon wins over None. For example, recent, unclicked
     * media that is also about to expire still shows the new badge.
     */
    fun setMediaState(media: MediaItem) {
        if (isNewMedia(media.date, media.key)) {
            setMediaState(MediaState.New)
        } else if (media.isMediaAboutToExpire()) {
            setMediaState(
                MediaState.ExpiresSoon(
                    DateTimeUtilsKt.dateToLocalDateTime(media.expirationDate),
                )
            )
        } else {
            setMediaState(MediaState.None)
        }
    }

    /**
     * This follows the same priority as the MediaItem overload, but reads createDate and the
     * isAboutToExpire field instead.
     */
    fun setMediaState(mediaInfo: MediaInfo) {
        if (isNewMedia(mediaInfo.createDate, mediaInfo.key)) {
            setMediaState(MediaState.New)
        } else if (mediaInfo.isAboutToExpire) {
            setMediaState(
                MediaState.ExpiresSoon(
                    DateTimeUtilsKt.dateToLocalDateTime(mediaInfo.expirationDate),
                )
            )
        } else {
            setMediaState(MediaState.None)
        }
    }

    /**
     * New and ExpiresSoon change only the badge and the request text, leaving the play icon,
     * source icon and thumbnail as they were. Only RequestToUploadMedia hides the icons and clears
     * the thumbnail.
     */
    fun setMediaState(state: MediaState) {
        when (state) {
            is MediaState.New -> {
                setNewMediaState()
                binding.tvTapToRequestMedia.visibility = View.GONE
            }

            is MediaState.ExpiresSoon -> {
                setExpiresSoonMediaState(state.expirationDateTime)
                binding.tvTapToRequestMedia.visibility = View.GONE
            }

            is MediaState.RequestToUploadMedia -> {
                showPlayIcon(false)
                showMediaSourceTypeIcon(false)
                clearThumbnail()
                binding.tvMediaStateMessage.visibility = View.GONE
                binding.tvTapToRequestMedia.visibility = View.VISIBLE
            }

            else -> {
                binding.tvMediaStateMessage.visibility = View.GONE
                binding.tvTapToRequestMedia.visibility = View.GONE
            }
        }
    }

    /**
     * Media counts as new when the date helper accepts it with a 12-hour window and its key is not
     * in the stored clicked-key list. For example, media from 3 hours ago with an unclicked key is
     * new, and it stops being new once its key is stored.
     */
    private fun isNewMedia(
        mediaDate: Date,
        mediaKey: String
    ): Boolean {
        return DateTimeUtilsKt.isLessThanOrEqualHoursAgo(
            mediaDate,
            12
        ) && !appPreferencesKt.getClickedMediaKeyList()
            .contains(mediaKey)
    }

    private fun setNewMediaState() {
        binding.tvMediaStateMessage.setBackgroundResource(R.drawable.gallery_item_new)
        binding.tvMediaStateMessage.text = rootView.context.getText(R.string.new_new)
        binding.tvMediaStateMessage.visibility = View.VISIBLE
    }

    private fun setExpiresSoonMediaState(mediaExpirationDateTime: LocalDateTime?) {
        val expirationText = DateTimeUtilsKt.getMediaExpirationText(rootView.context, mediaExpirationDateTime)
        binding.tvMediaStateMessage.text = expirationText

        binding.tvMediaStateMessage.setBackgroundResource(R.drawable.gallery_item_expires)
        // If the helper returns empty text, the badge stays hidden even though its text and
        // background have been set.
        binding.tvMediaStateMessage.visibility = if (expirationText.isEmpty()) View.GONE else View.VISIBLE
    }

}
