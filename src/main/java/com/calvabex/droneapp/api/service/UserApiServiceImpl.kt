/*
 * Wraps three user endpoints: creating a subscriber, and registering or removing a push
 * notification token. Each method gets a client for its endpoint interface from ApiService.create,
 * passes a request body to executeApiCall, and maps the ApiResult onto the app's Response type. A
 * Success whose data is null becomes Response.Error with a "No data" exception, so callers get
 * either non-null data or an exception. No state is kept between calls, so the methods can run in
 * any order.
 */
package com.calvabex.droneapp.api.service

import com.calvabex.droneapp.ApiHelpers.UserTokenBody
import com.calvabex.droneapp.api.ApiService
import com.calvabex.droneapp.models.NotificationTokenResponse
import com.calvabex.droneapp.models.SubscriberCreateRequest
import com.calvabex.droneapp.models.SubscriberResponse
import com.calvabex.droneapp.utils.ApiResult
import com.calvabex.droneapp.utils.Response
import com.calvabex.droneapp.utils.executeApiCall

class UserApiServiceImpl : UserApiService {
    /**
     * A null deviceKey is copied into the request unchanged rather than rejected here, and
     * subscriberType is always "consumer", so callers cannot pick another type.
     */
    override suspend fun createSubscriber(deviceKey: String?): Response<SubscriberResponse> {
        val api = ApiService.create(ApiService.ApiCreateSubscriber::class.java)
        val request = SubscriberCreateRequest().apply {
            this.deviceKey = deviceKey
            this.subscriberType = "consumer"
        }
        // An ApiResult.Error is passed through with its original exception, so callers can tell
        // transport or server failures apart from the "No data" case.
        return when (val result = api.executeApiCall(body = request)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
    /**
     * Registering and deleting a token send the same UserTokenBody shape; only the endpoint
     * interface passed to ApiService.create differs.
     */
    override suspend fun createPushNotificationToken(token: String, tokenType: String): Response<NotificationTokenResponse> {
        val api = ApiService.create(ApiService.ApiCreateNotificationToken::class.java)
        val body = UserTokenBody(token, tokenType)
        return when (val result = api.executeApiCall(body = body)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
    override suspend fun deletePushNotificationToken(token: String, tokenType: String): Response<NotificationTokenResponse> {
        // Returns NotificationTokenResponse like the create call, and an empty Success payload is
        // still reported as an error.
        val api = ApiService.create(ApiService.ApiDeleteNotificationToken::class.java)
        val body = UserTokenBody(token, tokenType)
        return when (val result = api.executeApiCall(body = body)) {
            is ApiResult.Success -> {
                val data = result.data
                if (data != null) {
                    Response.Success(data)
                } else {
                    Response.Error(Exception("No data"))
                }
            }
            is ApiResult.Error -> Response.Error(result.exception)
        }
    }
}
