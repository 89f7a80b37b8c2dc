/*
 * Declares a single suspending fetch of the list of promo items.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.utils.Response

interface PromoRepository {
    suspend fun getPromos(): Response<List<PromoItem>>
}
