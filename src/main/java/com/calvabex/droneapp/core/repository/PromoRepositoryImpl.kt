/*
 * Implements PromoRepository by returning PromoApiService.getPromos() directly, with no caching or
 * mapping.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.api.service.PromoApiService
import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.utils.Response

class PromoRepositoryImpl(
    private val promoApiService: PromoApiService
) : PromoRepository {

    override suspend fun getPromos(): Response<List<PromoItem>> = promoApiService.getPromos()

}
