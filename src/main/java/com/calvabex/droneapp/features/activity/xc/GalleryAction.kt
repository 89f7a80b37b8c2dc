/*
 * Lists the gallery actions as a Parcelable enum; a constant can also carry the media item and
 * download selection it applies to.
 */
package com.calvabex.droneapp.features.activity.xc

import android.os.Parcel
import android.os.Parcelable
import com.calvabex.droneapp.features.activity.xc.model.DownloadMediaSelection
import com.calvabex.droneapp.features.activity.xc.model.MediaItem

enum class GalleryAction : Parcelable {
    SHOW_DETAILS, DOWNLOAD, DELETE, SHARE, FAVORITE, NONE;

    /**
     * These properties live on the single shared instance of each constant, so a value set for one
     * use stays until it is overwritten.
     */
    var mediaItem: MediaItem? = null
    var downloadSelection: DownloadMediaSelection? = null

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(
        out: Parcel,
        flags: Int
    ) {
        // Only the constant's name is parcelled; mediaItem and downloadSelection are not written.
        out.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GalleryAction> {
        override fun createFromParcel(parcel: Parcel): GalleryAction {
            // Throws if the string is null or names no constant.
            return valueOf(parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<GalleryAction?> {
            return arrayOfNulls(size)
        }

    }
}
