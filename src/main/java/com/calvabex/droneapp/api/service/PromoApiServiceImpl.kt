package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.GetPromosParams
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.api.mapper.toDomain
import com.calvabex.droneapp.models.promo.data.PromoItemResponse
import com.calvabex.droneapp.models.promo.domain.PromoItem
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

class PromoApiServiceImpl : PromoApiService {
    override suspend fun getPromos(): Response<List<PromoItem>> {
        // The URL and the value 100 are fixed in the parameter object, so callers of getPromos
        // cannot change them.
        val result = executeApiCall<List<PromoItemResponse>, GetPromosParams>(
            ApiService.create(ApiService.ApiGetPromos::class.java),
            params = GetPromosParams("https://api.example/api/ft/v1/promos/", 100)
        )

        return when (result) {
            is ApiResult.Success -> {
                result.data?.let { promos ->
                    Response.Success(promos.map { promo -> promo.toDomain() })
                } ?: Response.Success(emptyList())
            }
            is ApiResult.Error -> {
                Response.Error(result.exception)
            }
        }
    }
}
