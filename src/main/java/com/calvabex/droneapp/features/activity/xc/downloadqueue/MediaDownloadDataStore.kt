/*
 * Saves the download queue as one Gson JSON array under the "mediaItems" key in a private
 * SharedPreferences file. Each change reads the whole list, edits it and writes it back with
 * apply.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.util.UUID

class MediaDownloadDataStore(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences("MediaDownloadData", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun saveGalleryItem(item: MediaDownloadItem) {
        val editor = sharedPreferences.edit()

        // Read, change, write: nothing checks for duplicates, so saving the same workId twice
        // stores two entries.
        val mediaItems = getMediaDownloadItems().toMutableList()
        mediaItems.add(item)
        val mediaItemsJson = gson.toJson(mediaItems)

        editor.putString("mediaItems", mediaItemsJson)
        editor.apply()
    }

    fun getMediaDownloadItems(): List<MediaDownloadItem> {
        val mediaItemsJson = sharedPreferences.getString("mediaItems", null)
        if (mediaItemsJson == null) {
            return emptyList()
        }
        // TypeToken keeps the generic element type, so Gson builds MediaDownloadItem objects
        // rather than plain maps.
        val itemType = object : TypeToken<List<MediaDownloadItem>>() {}.type
        return gson.fromJson(mediaItemsJson, itemType)
    }

    fun removeMediaItemById(workId: UUID) {
        val editor = sharedPreferences.edit()

        val mediaItems = getMediaDownloadItems().toMutableList()
        // Only the first match is removed, and nothing is written when there is no match.
        val itemToRemove = mediaItems.find { it.workId == workId }
        if (itemToRemove != null) {
            mediaItems.remove(itemToRemove)
            val mediaItemsJson = gson.toJson(mediaItems)
            editor.putString("mediaItems", mediaItemsJson)
            editor.apply()
        }
    }

    fun clearAllMediaItems() {
        val editor = sharedPreferences.edit()
        // Once the key is gone, getMediaDownloadItems returns an empty list.
        editor.remove("mediaItems")
        editor.apply()
    }
}
