/*
 * Keeps promo cache data in one private SharedPreferences file, and keys each per-user entry by
 * appending the user ID to a fixed prefix. Promo items and ID lists are stored as Gson JSON
 * strings and read back with a TypeToken, while the last fetch time is stored as an ISO local
 * date-time string. The add methods read the current list through the matching getter, change it
 * in memory and write the whole list back. Writes use apply, so later reads in this process see
 * the new value at once.
 */
package com.calvabex.droneapp.core

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvabex.droneapp.models.promo.domain.PromoItem
import java.time.Duration
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class PromoAppPreferencesKtImpl(
    private val context: Context,
    private val gson: Gson
) : PromoAppPreferencesKt {

    companion object {
        private const val PREFS_PROMO_APP_CACHE = "PREFS_PROMO_APP_CACHE"
        /**
         * Gives each user a separate key, e.g. user 7 gives KEY_PROMO_ITEMS_7.
         */
        private fun KEY_PROMO_ITEMS(userId: Int) = "KEY_PROMO_ITEMS_${userId}"
        private fun KEY_PROMO_LAST_GET_PROMOS_LOCAL_DATE_TIME(userId: Int) = "KEY_PROMO_LAST_GET_PROMOS_LOCAL_DATE_TIME_${userId}"
        private fun KEY_PROMO_HIDDEN_ID_LIST(userId: Int) = "KEY_PROMO_HIDDEN_ID_LIST_${userId}"
        private fun KEY_PROMO_INTERACTED_ID_LIST(userId: Int) = "KEY_PROMO_INTERACTED_ID_LIST_${userId}"
        /**
         * Has no user suffix, so the test delay is one value for the whole app.
         */
        private const val KEY_PROMO_DELAY_TIME = "KEY_PROMO_DELAY_TIME"
        /**
         * Bounds the interacted list; addPromoToInteractedList evicts the oldest ID before adding
         * a new one at this size.
         */
        private const val MAX_PROMO_TRACKED_FOR_BLUE_DOT = 20 //'track' max of 20 PromoItems
    }

    /**
     * The same formatter writes and parses the fetch time, so stored strings read back unchanged;
     * no time zone is kept.
     */
    private val formatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME
    override fun savePromoItems(userId: Int, promoItems: List<PromoItem>) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val json = gson.toJson(promoItems)
        editor.putString(KEY_PROMO_ITEMS(userId), json)
        editor.apply()
    }

    override fun getPromoItems(userId: Int): List<PromoItem> {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(KEY_PROMO_ITEMS(userId), null)
        // TypeToken keeps the generic element type that erasure would drop, so Gson builds
        // PromoItem objects rather than maps.
        val type = object : TypeToken<List<PromoItem>>() {}.type
        return if (json != null) {
            gson.fromJson(json, type)
        } else {
            emptyList()
        }

    }

    override fun isLastGetPromosMoreThan6HoursAgo(userId: Int): Boolean {
        // With no stored fetch time, the cache counts as expired.
        val lastGetPromosLocalDateTime = getLastGetPromosLocalDateTime(userId) ?: return true
        val now = LocalDateTime.now()
        // toMinutes truncates: 5h59m59s gives 359 and returns false, and exactly 6h gives 360 and
        // returns true; a stored time in the future gives a negative value and false.
        val minutesDiff: Long = Duration.between(lastGetPromosLocalDateTime, now).toMinutes()
        return minutesDiff >= 60 * 6
    }

    override fun setLastGetPromosLocalDateTime(userId: Int, localDateTime: LocalDateTime) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        val formattedDateTime = localDateTime.format(formatter)
        editor.putString(KEY_PROMO_LAST_GET_PROMOS_LOCAL_DATE_TIME(userId), formattedDateTime)
        editor.apply()
    }

    override fun getLastGetPromosLocalDateTime(userId: Int): LocalDateTime? {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val formattedDateTime = sharedPreferences.getString(KEY_PROMO_LAST_GET_PROMOS_LOCAL_DATE_TIME(userId), null)
        return if (formattedDateTime != null) {
            // LocalDateTime.parse throws if the stored text does not match the ISO format.
            return LocalDateTime.parse(formattedDateTime, formatter)
        } else {
            null
        }
    }

    override fun addPromoToHiddenList(userId: Int,promoId: Long) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        // Adding an ID that is already present leaves the list unchanged, so each ID appears at
        // most once; the list is still written back.
        val hiddenList = getHiddenPromoIDList(userId).toMutableList()
        if (!hiddenList.contains(promoId)) {
            hiddenList.add(promoId)
        }

        val json = gson.toJson(hiddenList)
        editor.putString(KEY_PROMO_HIDDEN_ID_LIST(userId), json)
        editor.apply()
    }

    override fun addPromoToInteractedList(userId: Int,promoId: Long) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()

        val interactedList = getInteractedPromoIDList(userId).toMutableList()
        // New IDs are appended at the end, so index 0 is the oldest. With 20 stored IDs and a new
        // one, the first is dropped and the new one is added, which keeps the size at 20. An ID
        // that is already present changes nothing and is not moved.
        if (!interactedList.contains(promoId) && interactedList.size >= MAX_PROMO_TRACKED_FOR_BLUE_DOT) {
            interactedList.removeAt(index = 0)
        }

        if (!interactedList.contains(promoId)) {
            interactedList.add(promoId)
        }

        val json = gson.toJson(interactedList)
        editor.putString(KEY_PROMO_INTERACTED_ID_LIST(userId), json)
        editor.apply()
    }

    override fun getHiddenPromoIDList(userId: Int): List<Long> {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(KEY_PROMO_HIDDEN_ID_LIST(userId), null) ?: return emptyList()
        val type = object : TypeToken<List<Long>>() {}.type
        return gson.fromJson(json, type)
    }

    override fun getInteractedPromoIDList(userId: Int): List<Long> {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val json = sharedPreferences.getString(KEY_PROMO_INTERACTED_ID_LIST(userId), null) ?: return emptyList()
        val type = object : TypeToken<List<Long>>() {}.type
        return gson.fromJson(json, type)
    }

    override fun getTestLoadPromosDelayTimeInMinutes(): Int {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        // Falls back to PromoManager's default of 360 minutes until a value is set.
        return sharedPreferences.getInt(KEY_PROMO_DELAY_TIME, PromoManager.DEFAULT_FETCH_PROMOS_DELAY_TIME_IN_MINUTES)
    }

    override fun setTestLoadPromosDelayTimeInMinutes(delayTimeInMinutes: Int) {
        val sharedPreferences: SharedPreferences = context.getSharedPreferences(PREFS_PROMO_APP_CACHE, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putInt(KEY_PROMO_DELAY_TIME, delayTimeInMinutes)
        editor.apply()
    }
}
