/*
 * Implements UserRepository by passing the device key by name to UserApiService.createSubscriber
 * and returning its Response as is.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.api.service.UserApiService
import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.utils.Response

class UserRepositoryImpl(
    private val userApiService: UserApiService
) : UserRepository {

    override suspend fun createSubscriber(
        deviceKey: String
    ): Response<SubscriberResponse> = userApiService.createSubscriber(
        deviceKey = deviceKey
    )

}
