/*
 * Holds whether sign-out succeeded and any exception that occurred.
 */
package com.calvabex.droneapp.core

data class SignOutResult(
    val isSignedOut: Boolean,
    val exception: Exception?
)
