/*
 * Represents one posted update on an incident and parses its created_at text into a Date for
 * sorting.
 */
package com.calvabex.droneapp.models

import java.text.SimpleDateFormat
import java.util.Date

import timber.log.Timber

data class IncidentUpdate(
    val status: String?,
    val body: String?,
    val created_at: String?
) {
    fun getCreatedDate(): Date {
        val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ")
        return try {
            // A null or unparseable timestamp yields the current time instead of throwing.
            created_at?.let { format.parse(it) } ?: Date()
        } catch (e: Exception) {
            Timber.d(e)
            Date()
        }
    }
}
