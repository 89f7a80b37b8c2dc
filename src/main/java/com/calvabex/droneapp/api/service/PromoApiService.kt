/*
 * Declares one suspend call that returns promo items as domain objects inside a Response.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.utils.Response

interface PromoApiService {
    suspend fun getPromos(): Response<List<PromoItem>>
}
