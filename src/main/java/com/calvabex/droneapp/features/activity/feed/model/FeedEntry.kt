/*
 * Holds one activity feed entry and flattens it to an Android Parcel and back. writeToParcel
 * writes the fields in a fixed order, and Creator.createFromParcel reads them in that same order,
 * so adding, removing or moving a field means changing both. Nullable Ints and both media objects
 * are preceded by a 0/1 presence flag.
 */
package com.calvabex.droneapp.features.activity.feed.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.parcelableCreator

data class FeedEntry(
    val id: Long,
    val date: Long,
    val name: String,
    val message: String,
    val coordinates: LatLng?,
    val feedType: FeedType,
    val userId: Int?,
    val userName: String? = null,
    val userImageUrl: String? = null,
    val vehicleId: Int? = null,
    var vehicleName: String? = null,
    var vehicleImageUrl: String? = null,
    val deviceKey: String? = null,
    val frontFeedMedia: FeedMediaInfo? = null,
    val rearFeedMedia: FeedMediaInfo? = null
) : Parcelable {
    class Creator : Parcelable.Creator<FeedEntry> {
        override fun createFromParcel(parcel: Parcel): FeedEntry {
            // Reads in writeToParcel's exact order. The !! on name, message and the type string
            // holds because those values are always written non-null. Each nullable Int check
            // consumes its presence flag before the value, so a null userId uses one Int while
            // userId 42 uses two (1, then 42).
            return FeedEntry(
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable(FeedEntry::class.java.classLoader),
                FeedType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcelableCreator<FeedMediaInfo>().createFromParcel(parcel),
                if (parcel.readInt() == 0) null else parcelableCreator<FeedMediaInfo>().createFromParcel(parcel)
            )
        }

        override fun newArray(size: Int): Array<FeedEntry?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FeedEntry> = Creator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeLong(date)
        parcel.writeString(name)
        parcel.writeString(message)
        // writeParcelable accepts null coordinates, and readParcelable returns null for them.
        parcel.writeParcelable(coordinates, flags)
        // Stored by constant name, so reading throws from valueOf if FeedType no longer has that
        // name.
        parcel.writeString(feedType.name)
        // A lone 0 marks null, while a 1 is followed by the value.
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(userName)
        parcel.writeString(userImageUrl)
        if (vehicleId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(vehicleId)
        }
        parcel.writeString(vehicleName)
        parcel.writeString(vehicleImageUrl)
        parcel.writeString(deviceKey)
        if (frontFeedMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Writes the media fields inline with no class name, which is why reading calls
            // FeedMediaInfo's creator directly.
            frontFeedMedia.writeToParcel(parcel, flags)
        }
        if (rearFeedMedia == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            rearFeedMedia.writeToParcel(parcel, flags)
        }
    }
}
