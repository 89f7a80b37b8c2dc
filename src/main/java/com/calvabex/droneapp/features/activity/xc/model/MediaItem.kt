/*
 * Holds one media entry as a parcelable record: its date, type, parking event, source and flags,
 * plus optional front and rear camera channels. The computed properties all read these fields and
 * store nothing. The key and the trimmed file name come from the channels' file names, and the
 * front channel wins when only one name is used. The parcel constructor must read fields in
 * exactly the order writeToParcel writes them. Each nullable channel is preceded by an int marker,
 * 0 for absent and 1 for present.
 */
package com.calvabex.droneapp.features.activity.xc.model

import android.os.Parcel
import android.os.Parcelable
import com.calvabex.droneapp.models.xc.MediaFileType
import java.util.Date

data class MediaItem(
    val date: Date,
    val mediaType: MediaType,
    val fileType: MediaFileType,
    val parkingEventType: ParkingEventType,
    val sourceType: SourceType,
    val isFavorite: Boolean,
    val isSharedWithFirstech: Boolean,
    val deviceKey: String,
    val isAboutToExpire: Boolean,
    val expirationDate: Date?,
    val isNew: Boolean,
    val isSeen: Boolean,
    val frontMedia: MediaInfo?,
    val rearMedia: MediaInfo?
) : Parcelable {

    val key get() = buildKey()

    /**
     * Every type other than Image counts as video, so a Stream item is both isVideo and isStream.
     */
    val isVideo get() = mediaType != MediaType.Image

    val isImage get() = mediaType == MediaType.Image

    val isStream get() = mediaType == MediaType.Stream

    val isStoredInKVS get() = fileType == MediaFileType.HLS

    val isSourceCloud get() = sourceType == SourceType.CLOUD

    val isSourceSDCard get() = sourceType == SourceType.SD_CARD

    val frontThumbnailUrl get() = frontMedia?.thumbnailUrl

    val rearThumbnailUrl get() = rearMedia?.thumbnailUrl

    val mediaList get() = listOfNotNull(frontMedia, rearMedia)

    /**
     * With both channels, names "F_a.mp4" and "R_a.mp4" give "F_a.mp4-R_a.mp4". With one channel,
     * its name alone is the key, and with neither the key is empty.
     */
    private fun buildKey(): String {
        return if (hasBothCameraChannels()) {
            "${frontMedia?.fileName}-${rearMedia?.fileName}"
        } else {
            frontMedia?.fileName ?: rearMedia?.fileName ?: ""
        }
    }

    fun hasMedia(): Boolean {
        return hasFrontMedia() || hasRearMedia()
    }

    fun hasBothCameraChannels() = frontMedia != null && rearMedia != null

    fun hasFrontMedia() = frontMedia != null

    fun hasRearMedia() = rearMedia != null

    /**
     * A favorite item is never reported as about to expire, whatever its isAboutToExpire flag
     * says.
     */
    fun isMediaAboutToExpire() = isAboutToExpire && !isFavorite

    /**
     * For "F_clip_01.mp4", text after the first underscore gives "clip_01.mp4", and cutting at the
     * last dot gives "clip_01". A name with no underscore keeps its whole prefix.
     */
    val fileNameWithoutChannelPrefixAndFileExtension: String get() {
        val fileName = when {
            frontMedia != null -> frontMedia.fileName
            rearMedia != null -> rearMedia.fileName
            else -> null
        }
        return fileName?.substringAfter("_")?.substringBeforeLast(".") ?: ""
    }

    /**
     * Fields must come in writeToParcel's order. The !! calls throw if a string is missing, and
     * valueOf throws on an unknown enum name.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as Date,
        MediaType.valueOf(parcel.readString()!!),
        MediaFileType.valueOf(parcel.readString()!!),
        ParkingEventType.valueOf(parcel.readString()!!),
        SourceType.valueOf(parcel.readString()!!),
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) null else MediaInfo.CREATOR.createFromParcel(parcel),
        if (parcel.readInt() == 0) null else MediaInfo.CREATOR.createFromParcel(parcel)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(date)
        parcel.writeString(mediaType.name)
        parcel.writeString(fileType.name)
        parcel.writeString(parkingEventType.name)
        parcel.writeString(sourceType.name)
        parcel.writeInt(if (isFavorite) 1 else 0)
        parcel.writeInt(if (isSharedWithFirstech) 1 else 0)
        parcel.writeString(deviceKey)
        parcel.writeInt(if (isAboutToExpire) 1 else 0)
        parcel.writeSerializable(expirationDate)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeInt(if (isSeen) 1 else 0)
        // The marker int tells the constructor whether to call MediaInfo.CREATOR for this channel
        // or pass null.
        if (frontMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            frontMedia.writeToParcel(parcel, flags)
        }
        if (rearMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rearMedia.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaItem> {
        override fun createFromParcel(parcel: Parcel): MediaItem {
            return MediaItem(parcel)
        }

        override fun newArray(size: Int): Array<MediaItem?> {
            return arrayOfNulls(size)
        }
    }
}
