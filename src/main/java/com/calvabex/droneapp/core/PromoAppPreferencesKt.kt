/*
 * Declares storage for per-user promo data: cached promo items, the time of the last promo fetch,
 * and lists of hidden and interacted promo IDs.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.models.promo.domain.PromoItem
import java.time.LocalDateTime

interface PromoAppPreferencesKt {
    fun savePromoItems(userId: Int,promoItems: List<PromoItem>)
    fun getPromoItems(userId: Int): List<PromoItem>
    fun isLastGetPromosMoreThan6HoursAgo(userId: Int): Boolean
    fun setLastGetPromosLocalDateTime(userId: Int,localDateTime: LocalDateTime)
    fun getLastGetPromosLocalDateTime(userId: Int): LocalDateTime?
    fun addPromoToHiddenList(userId: Int,promoId: Long)
    fun addPromoToInteractedList(userId: Int,promoId: Long)
    fun getHiddenPromoIDList(userId: Int): List<Long>
    fun getInteractedPromoIDList(userId: Int): List<Long>
    /**
     * Unlike every other member, the test delay takes no user ID.
     */
    fun getTestLoadPromosDelayTimeInMinutes(): Int
    fun setTestLoadPromosDelayTimeInMinutes(delayTimeInMinutes: Int)
}
