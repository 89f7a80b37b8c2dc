/*
 * Describes one media file and lets it travel as an Android Parcel. Getters derive upload status
 * and the thumbnail URL to show. The secondary constructor must read fields in exactly the order
 * writeToParcel writes them, so any added field changes both.
 */
package com.calvabex.droneapp.features.activity.xc.model

import android.os.Parcel
import android.os.Parcelable
import java.util.Date

data class MediaInfo(
    val id: Int?,
    val key:  String,
    val fileName: String,
    val cameraChannel: CameraChannel,
    val thumbnailFileUrl: String,
    val thumbnailGifFileUrl: String,
    val fileUrl: String,
    val size: Long,
    val isAboutToExpire: Boolean,
    val expirationDate: Date?,
    val isNew: Boolean,
    val createDate: Date
):Parcelable{
    /**
     * True exactly when id is non-null; no other field affects it.
     */
    val isMediaUploaded : Boolean
        get() = (id != null)

    /**
     * Falls back only on empty strings: GIF, then still thumbnail, then fileUrl; both thumbnails
     * empty gives fileUrl.
     */
    val thumbnailUrl: String
        get() = if(thumbnailGifFileUrl.isEmpty()) imageThumbnailUrl else thumbnailGifFileUrl

    private val imageThumbnailUrl: String
        get() = if(thumbnailFileUrl.isEmpty()) fileUrl else thumbnailFileUrl

    /**
     * A leading 0 means no id int follows and id stays null; any other flag reads the id.
     */
    constructor(parcel: Parcel) : this(
        if(parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        CameraChannel.valueOf(parcel.readString()!!),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readSerializable() as Date?,
        parcel.readInt() != 0,
        parcel.readSerializable() as Date
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // A presence flag precedes the nullable id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(key)
        parcel.writeString(fileName)
        // Rebuilt on read with CameraChannel.valueOf, so the written name must stay accepted
        // there.
        parcel.writeString(cameraChannel.name)
        parcel.writeString(thumbnailFileUrl)
        parcel.writeString(thumbnailGifFileUrl)
        parcel.writeString(fileUrl)
        parcel.writeLong(size)
        // Booleans travel as ints; reading treats any nonzero value as true.
        parcel.writeInt(if (isAboutToExpire) 1 else 0)
        parcel.writeSerializable(expirationDate)
        parcel.writeInt(if (isNew) 1 else 0)
        parcel.writeSerializable(createDate)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<MediaInfo> {
        override fun createFromParcel(parcel: Parcel): MediaInfo {
            return MediaInfo(parcel)
        }

        override fun newArray(size: Int): Array<MediaInfo?> {
            return arrayOfNulls(size)
        }
    }
}
