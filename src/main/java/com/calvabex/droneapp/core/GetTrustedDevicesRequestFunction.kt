/*
 * Builder lambda for ListDevicesRequest that sets its accessToken to the token passed in at
 * construction.
 */
package com.calvabex.droneapp.core

import aws.sdk.kotlin.services.cognitoidentityprovider.model.ListDevicesRequest
import kotlin.Unit

class GetTrustedDevicesRequestFunction(
    private val token: String
) : (ListDevicesRequest.Builder) -> Unit {
    override fun invoke(builder: ListDevicesRequest.Builder) {
        builder.accessToken = token
    }
}
