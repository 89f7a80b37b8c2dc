/*
 * Declares creating a subscriber for a device key, and creating or deleting a push notification
 * token of a given type, each returning its result inside a Response.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.models.NotificationTokenResponse
import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.utils.Response

/**
 * User-related API operations abstraction.
 */
interface UserApiService {
    suspend fun createSubscriber(deviceKey: String?): Response<SubscriberResponse>
    /**
     * Creating and deleting a token both take the token and its type as non-null strings.
     */
    suspend fun createPushNotificationToken(token: String, tokenType: String): Response<NotificationTokenResponse>
    suspend fun deletePushNotificationToken(token: String, tokenType: String): Response<NotificationTokenResponse>
}
