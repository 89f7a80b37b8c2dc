/*
 * Immutable value pairing an alert type string with its enabled flag.
 */
package com.calvabex.droneapp.features.onboarding

data class UIAlertRule(val enabled: Boolean,
                     val type: String)
