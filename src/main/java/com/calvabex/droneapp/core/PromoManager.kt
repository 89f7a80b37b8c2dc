/*
 * Declares the promo source: a shared flow of promo lists, plus fetching, hiding and interaction
 * marking.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.models.promo.domain.PromoItem
import kotlinx.coroutines.flow.SharedFlow

interface PromoManager {
    val promos: SharedFlow<List<PromoItem>>
    suspend fun getPromos()
    suspend fun addPromoToHiddenList(promoId: Long)
    suspend fun addPromoToInteractedList(promoId: Long)

    companion object {
        // 360 minutes, or six hours; PromoAppPreferencesKtImpl uses it as the default test delay.
        const val DEFAULT_FETCH_PROMOS_DELAY_TIME_IN_MINUTES = 60*6
    }
}
