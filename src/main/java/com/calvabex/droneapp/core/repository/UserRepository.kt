/*
 * Declares creating a subscriber from a non-null device key, with the result wrapped in a
 * Response.
 */
package com.calvabex.droneapp.core.repository

import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.utils.Response

interface UserRepository {
    suspend fun createSubscriber(
        deviceKey: String
    ): Response<SubscriberResponse>
}
