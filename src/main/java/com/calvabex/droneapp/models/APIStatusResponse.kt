/*
 * Holds nullable incident and scheduled-maintenance lists, both using the Incidents type.
 */
package com.calvabex.droneapp.models

data class APIStatusResponse(
    val incidents: List<Incidents>?,
    val scheduled_maintenances: List<Incidents>?
)
