/*
 * Supplies the builder callback for a Cognito GetUserRequest, copying the stored access token onto
 * the request.
 */
package com.calvabex.droneapp.core

import aws.sdk.kotlin.services.cognitoidentityprovider.model.GetUserRequest

internal class AccessTokenRequestConfig(
    private val token: String
) : (GetUserRequest.Builder) -> Unit {
    override fun invoke(builder: GetUserRequest.Builder) {
        builder.accessToken = token
    }
}
