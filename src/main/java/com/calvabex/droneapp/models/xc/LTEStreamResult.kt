/*
 * Pairs a device key with a uuid as one immutable result value.
 */
package com.calvabex.droneapp.models.xc

data class LTEStreamResult(
    val deviceKey: String,
    val uuid: String
)
