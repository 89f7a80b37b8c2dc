/*
 * Decides from a status-page component's name and status whether an incident affects X1 or DR; a
 * name containing API counts for both.
 */
package com.calvabex.droneapp.models

data class IncidentComponent (
    val name: String?,
    val status: String?,
) {
    fun isX1Affected(): Boolean {
        val componentName = name ?: ""
        val componentStatus = status ?: ""
        // Operational and degraded_performance mean unaffected; any other status, including a null
        // turned into an empty string, goes on to the name test.
        if (componentStatus == "operational" || componentStatus == "degraded_performance") {
            return false
        }
        // Matching is a case-sensitive substring test, so "API Gateway" with status "major_outage"
        // returns true.
        return componentName.contains("X1") || componentName.contains("API")
    }

    fun isDRAffected(): Boolean {
        val componentName = name ?: ""
        val componentStatus = status ?: ""
        if (componentStatus == "operational" || componentStatus == "degraded_performance") {
            return false
        }
        return componentName.contains("DR") || componentName.contains("API")
    }
}
