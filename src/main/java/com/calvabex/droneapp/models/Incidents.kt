/*
 * Models an incident or scheduled maintenance, deriving affected-product flags, newest-first
 * updates and parsed schedule dates from the raw JSON fields.
 */
package com.calvabex.droneapp.models

import com.calvabex.droneapp.utils.DateTimeUtils

import java.util.Date

data class Incidents(
    val status: String?,
    val body: String?,
    val incident_updates: List<IncidentUpdate>?,
    val components: List<IncidentComponent>?,
    val scheduled_for: String?,
    val scheduled_until: String?
) {

    /**
     * A null component list gives false, because null == true is false.
     */
    fun isXAnyAffected(): Boolean = components?.any { it.isX1Affected() } == true

    fun isDRAffected(): Boolean = components?.any { it.isDRAffected() } == true

    val updates: List<IncidentUpdate> get() {
        // Re-sorted on every access; an update whose date fails to parse gets the current time and
        // so sorts first.
        return incident_updates?.sortedByDescending { it.getCreatedDate() } ?: emptyList()
    }

    /**
     * Parsed again on each read, using the same pattern as IncidentUpdate.
     */
    val scheduledForDate: Date? get() = DateTimeUtils.getDateFromTimestamp(scheduled_for, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")

    val scheduledUntilDate: Date? get() = DateTimeUtils.getDateFromTimestamp(scheduled_until, "yyyy-MM-dd'T'HH:mm:ss.SSSZ")
}
