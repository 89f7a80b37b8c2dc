/*
 * Builder lambda for a Cognito Identity Provider client config: it sets the client's region from
 * the awsRegion property of the given AuthManagerImpl.
 */
package com.calvabex.droneapp.core

import aws.sdk.kotlin.services.cognitoidentityprovider.CognitoIdentityProviderClient
import kotlin.Unit

class GetTrustedDevicesConfigFunction(
    private val authManager: AuthManagerImpl
) : (CognitoIdentityProviderClient.Config.Builder) -> Unit {
    override fun invoke(builder: CognitoIdentityProviderClient.Config.Builder) {
        builder.region = authManager.awsRegion
    }
}
