/*
 * Replaces the bodies of status page API responses with canned JSON chosen by OutageTestSettings.
 * Requests whose URL lacks the status API prefix pass straight through. Matching requests still
 * reach the network, and the real response keeps its code and headers while only its body is
 * swapped. The request path selects one of three routes: unresolved incidents, upcoming
 * maintenance, or, for any other path, active maintenance. On the incident route intercept copies
 * the outageBody template, rewrites component statuses, splices in the enabled update events and
 * fills in the incident status, all from settings fetched on that call.
 */
package com.calvabex.droneapp.core

import com.calvabex.droneapp.settings.OutageTestSettings
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Every field below is fixed JSON text that intercept reads but never reassigns; each per-call
 * variation is built in locals inside intercept.
 */
class DroneStatusMockInterceptor : Interceptor {

    /**
     * Returns the real response unchanged unless the full URL string contains the status API
     * prefix. For matching URLs the real request is still made first, so if chain.proceed throws,
     * the exception propagates and no canned body is served.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        // Path for status page API calls
        if (chain.request().url.toString().contains("https://status.vendor.example/api/v2/")) {
            // Settings are fetched again on every matching call rather than held by the
            // interceptor, so the flags in effect are whatever getSettings returns when the
            // request runs.
            val outageTestSettings = OutageTestSettings.getSettings()
            // The real response serves only as the base for the builder; its own body is closed
            // unread.
            val response = chain.proceed(chain.request())
            // Closing the unread body releases the connection it holds. The builder used later
            // takes only the status line, headers and request from this response, so the closed
            // body is never read.
            response.body?.close()
            // encodedPath holds only the path, so host and query string never affect the route.
            // The checks below are substring matches, and "unresolved" is tested before
            // "upcoming", so a path containing both words takes the incident route.
            val url = chain.request().url.encodedPath



            // Incident route; this is the only branch that leaves a value in body.
            val body = if (url.contains("unresolved")) {
                // outageEnabled is the master switch, and none of the other outage flags are
                // consulted when it is off.
                if (outageTestSettings.outageEnabled) {
                    // Events are appended newest first, the order their own timestamps give. Every
                    // event except the investigating one ends with a comma. Any trailing comma
                    // left after the last event is removed before the array closes.
                    var outageEvents = ""

                    // Resolved is the newest update, so it goes first. Its text ends with a comma
                    // so that another event may follow it.
                    if (outageTestSettings.outageResolvedEnabled) {
                        outageEvents += outageResolvedEvent
                    }

                    // Degraded is appended second and also ends with a comma.
                    if (outageTestSettings.outageDegradedEnabled) {
                        outageEvents += outageDegradedEvent
                    }

                    if (outageTestSettings.outageMonitoringEnabled) {
                        outageEvents += outageMonitoringEvent
                    }

                    // Monitoring and identified both end with commas, so either one may be
                    // followed by investigating.
                    if (outageTestSettings.outageIdentifiedEnabled) {
                        outageEvents += outageIdentifiedEvent
                    }

                    // Investigating is appended last because it is the oldest update and the only
                    // event text without a trailing comma.
                    if (outageTestSettings.outageInvestigatingEnabled) {
                        outageEvents += outageInvestigatingEvent
                    }
                    // Example: with only resolved and degraded on, the text ends in the degraded
                    // event's closing brace, a comma and a newline. trimEnd drops the newline and
                    // removeSuffix drops the comma, leaving two comma-separated objects. With
                    // investigating on, the text already ends in a brace and newline, so only the
                    // newline goes. With no event flag on, the string stays empty and
                    // incident_updates holds only a blank line.
                    outageEvents = outageEvents.trimEnd().removeSuffix(",")




                    // Each later check overwrites the previous value, so precedence runs resolved,
                    // degraded_performance, monitoring, identified, investigating. For example,
                    // investigating, identified and monitoring on gives "monitoring", and no event
                    // flag on gives "resolved".
                    var incidentLevelStatus = if (outageTestSettings.outageInvestigatingEnabled) {
                        "investigating"
                    } else {
                        "resolved"
                    }
                    // Identified beats investigating, because it overwrites the value chosen just
                    // above.
                    if (outageTestSettings.outageIdentifiedEnabled) {
                        incidentLevelStatus = "identified"
                    }

                    if (outageTestSettings.outageMonitoringEnabled) {
                        incidentLevelStatus = "monitoring"
                    }

                    // Degraded overwrites monitoring, identified and investigating, but is itself
                    // overwritten by resolved.
                    if (outageTestSettings.outageDegradedEnabled) {
                        incidentLevelStatus = "degraded_performance"
                    }

                    if (outageTestSettings.outageResolvedEnabled) {
                        // Resolved is checked last, so it wins over every other flag. This matches
                        // the component rewrites below, which leave components untouched whenever
                        // resolved is on.
                        incidentLevelStatus = "resolved"
                    }

                    // These replacements work on a local copy of the outageBody field, so every
                    // call starts from the operational template.
                    var outageBody = this.outageBody
                    // The DR entry changes only when outageDREnabled is on. For example, DR and
                    // degraded on with resolved off gives degraded_performance; DR on with both
                    // degraded and resolved off gives major_outage.
                    if (outageTestSettings.outageDREnabled) {
                        // With resolved on, the component stays operational.
                        if (outageTestSettings.outageDegradedEnabled && !outageTestSettings.outageResolvedEnabled) {
                            // Degraded takes priority over major_outage, whichever of monitoring,
                            // identified or investigating is also on.
                            outageBody = outageBody.replace("\"name\": \"Drone DR3x00,DR5400/DR6400\",\"status\": \"operational\"","\"name\": \"Drone DR3x00,DR5400/DR6400\",\"status\": \"degraded_performance\"")
                        } else if (!outageTestSettings.outageResolvedEnabled) {
                            // This line is reached with degraded off and resolved off, so
                            // investigating alone, or no event flag at all, still yields
                            // major_outage.
                            outageBody = outageBody.replace("\"name\": \"Drone DR3x00,DR5400/DR6400\",\"status\": \"operational\"","\"name\": \"Drone DR3x00,DR5400/DR6400\",\"status\": \"major_outage\"")
                        }
                    }

                    // X1 follows the same three-way rule as DR but is checked independently of the
                    // DR flag, so either product's entry can change on its own.
                    if (outageTestSettings.outageX1Enabled) {
                        if (outageTestSettings.outageDegradedEnabled && !outageTestSettings.outageResolvedEnabled) {
                            outageBody = outageBody.replace("\"name\": \"Drone X1\",\"status\": \"operational\"","\"name\": \"Drone X1\",\"status\": \"degraded_performance\"")
                        } else if (!outageTestSettings.outageResolvedEnabled) {
                            // Same major_outage fallback as DR: degraded and resolved both off.
                            outageBody = outageBody.replace("\"name\": \"Drone X1\",\"status\": \"operational\"","\"name\": \"Drone X1\",\"status\": \"major_outage\"")
                        }
                    }

                    // The Drone API entry changes only when both the DR and X1 flags are on. With
                    // only one of them on, it stays operational.
                    if (outageTestSettings.outageDREnabled && outageTestSettings.outageX1Enabled) {
                        if (outageTestSettings.outageDegradedEnabled && !outageTestSettings.outageResolvedEnabled) {
                            outageBody = outageBody.replace("\"name\": \"Drone API\",\"status\": \"operational\"","\"name\": \"Drone API\",\"status\": \"degraded_performance\"")
                        } else if (!outageTestSettings.outageResolvedEnabled) {
                            // Reached with both product flags on and with degraded and resolved
                            // off.
                            outageBody = outageBody.replace("\"name\": \"Drone API\",\"status\": \"operational\"","\"name\": \"Drone API\",\"status\": \"major_outage\"")
                        }
                    }

                    // Events are spliced in after the component rewrites, so those rewrites never
                    // touch event text. The status placeholder is replaced afterwards, and because
                    // no event text contains INCIDENT_STATUS, only the incident's own status
                    // changes.
                    outageBody.replace("\"incident_updates\": [\n],\n", "\"incident_updates\": [\n$outageEvents\n],\n")
                        .replace("\"status\": \"INCIDENT_STATUS\"", "\"status\": \"$incidentLevelStatus\"")
                } else {
                    // Served as is when outageEnabled is off: the page block with an empty
                    // incidents array.
                    outageBodyEmpty
                }
            } else {
                // This branch returns from intercept directly. As a result, body is assigned only
                // on the unresolved route, and the builder at the end of the block serves only
                // that route.
                return if (url.contains("upcoming")) {
                    response.newBuilder()
                        .body(
                            ResponseBody.create(
                                "application/json; charset=utf-8".toMediaTypeOrNull(),
                                if (outageTestSettings.upcomingMaintenanceEnabled) {
                                    // Chosen when upcomingMaintenanceEnabled is on; otherwise the
                                    // same route serves an empty maintenance list.
                                    upcomingMaintenanceBody
                                } else {
                                    upcomingMaintenanceBodyEmpty
                                }
                            )
                        )
                        .build()
                } else {
                    // Any status API path containing neither "unresolved" nor "upcoming" lands
                    // here and gets the active-maintenance body or its empty form, depending on
                    // activeMaintenanceEnabled.
                    response.newBuilder()
                        .body(
                            ResponseBody.create(
                                "application/json; charset=utf-8".toMediaTypeOrNull(),
                                if (outageTestSettings.activeMaintenanceEnabled) {
                                    // Chosen when activeMaintenanceEnabled is on.
                                    activeMaintenanceBody
                                } else {
                                    activeMaintenanceBodyEmpty
                                }
                            )
                        )
                        .build()
                }

            }
            // The canned body replaces the real one, while the real response's code, headers and
            // request carry over through newBuilder. The content type given here is attached to
            // the new body only.
            return response.newBuilder()
                .body(
                    ResponseBody.create(
                        "application/json; charset=utf-8".toMediaTypeOrNull(),
                        body
                    )
                )
                .build()
        }

        // For non-status requests the response goes back to the caller as is, with its body
        // neither read nor altered.
        return chain.proceed(chain.request())
    }

    /**
     * Template for the unresolved incidents response. Component statuses are rewritten on a
     * per-call copy by intercept. Each component's name and status sit on one line with no
     * space after the comma, because intercept searches for that exact text; reformatting this
     * JSON makes those replacements silently match nothing. The empty incident_updates array and
     * INCIDENT_STATUS are placeholders filled on each call.
     */
    private var outageBody = "{\n" +
            "\"page\": {\n" +
            "    \"id\": \"0t2g5165223j\",\n" +
            "    \"name\": \"VehicleLink\",\n" +
            "    \"url\": \"https://status.vehiclelink.example\",\n" +
            "    \"time_zone\": \"America/Los_Angeles\",\n" +
            "    \"updated_at\": \"2022-09-14T20:38:50.458-07:00\"\n" +
            "},\n" +
            "\"incidents\": [\n" +
            "        {\n" +
            "        \"id\": \"l6zq6y95xyrc\",\n" +
            "        \"name\": \"Command Request Failures\",\n" +
            "        \"status\": \"INCIDENT_STATUS\",\n" +
            "        \"created_at\": \"2022-09-09T08:12:20.846-07:00\",\n" +
            "        \"updated_at\": \"2022-09-09T12:07:32.060-07:00\",\n" +
            "        \"monitoring_at\": \"2022-09-09T11:45:51.848-07:00\",\n" +
            "        \"resolved_at\": \"2022-09-09T12:07:32.046-07:00\",\n" +
            "        \"impact\": \"critical\",\n" +
            "        \"shortlink\": \"https://stspg.io/f7hcn34j3nfl\",\n" +
            "        \"started_at\": \"2022-09-09T08:12:20.835-07:00\",\n" +
            "        \"page_id\": \"0t2g5165223j\",\n" +
            "        \"incident_updates\": [\n" +
            "],\n" +
            "        \"components\": [\n" +
            "            {\n" +
            "                \"id\": \"1tgxw08jgkgw\",\n" +
            "                \"name\": \"Drone API\"," +
            "\"status\": \"operational\",\n" +
            "                \"created_at\": \"2020-12-02T08:26:10.597-08:00\",\n" +
            "                \"updated_at\": \"2022-09-14T20:38:50.362-07:00\",\n" +
            "                \"position\": 1,\n" +
            "                \"description\": null,\n" +
            "                \"showcase\": true,\n" +
            "                \"start_date\": \"2019-08-13\",\n" +
            "                \"group_id\": \"g5vwhb6gdggz\",\n" +
            "                \"page_id\": \"0t2g5165223j\",\n" +
            "                \"group\": false,\n" +
            "                \"only_show_if_degraded\": false\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"4p4v9crr1nqs\",\n" +
            "                \"name\": \"Drone DR3x00,DR5400/DR6400\"," +
            "\"status\": \"operational\",\n" +
            "                \"created_at\": \"2020-12-02T08:27:33.984-08:00\",\n" +
            "                \"updated_at\": \"2022-09-14T20:38:50.383-07:00\",\n" +
            "                \"position\": 2,\n" +
            "                \"description\": \"Responsible for handling packets to and from Drone DR series devices\",\n" +
            "                \"showcase\": true,\n" +
            "                \"start_date\": \"2019-08-13\",\n" +
            "                \"group_id\": \"g5vwhb6gdggz\",\n" +
            "                \"page_id\": \"0t2g5165223j\",\n" +
            "                \"group\": false,\n" +
            "                \"only_show_if_degraded\": false\n" +
            "            },\n" +
            "            {\n" +
            "                \"id\": \"5xy3r26rvn0z\",\n" +
            "                \"name\": \"Drone X1\",\"status\": \"operational\",\n" +
            "                \"created_at\": \"2020-12-02T08:26:51.487-08:00\",\n" +
            "                \"updated_at\": \"2022-09-14T20:38:50.401-07:00\",\n" +
            "                \"position\": 3,\n" +
            "                \"description\": \"Responsible for handling messages to and from X1 based devices\",\n" +
            "                \"showcase\": true,\n" +
            "                \"start_date\": \"2019-08-13\",\n" +
            "                \"group_id\": \"g5vwhb6gdggz\",\n" +
            "                \"page_id\": \"0t2g5165223j\",\n" +
            "                \"group\": false,\n" +
            "                \"only_show_if_degraded\": false\n" +
            "            }\n" +
            "        ]\n" +
            "    }\n" +
            "]\n" +
            "}"


    /**
     * Newest incident update, moving all three components from degraded_performance to
     * operational. It ends with a comma so that later events can follow.
     */
    private val outageResolvedEvent = " {\n" +
            "     \"id\": \"bkvr1ff5pf1f\",\n" +
            "     \"status\": \"resolved\",\n" +
            "     \"body\": \"This incident has been resolved.\",\n" +
            "     \"incident_id\": \"l6zq6y95xyrc\",\n" +
            "     \"created_at\": \"2022-09-09T12:55:32.046-07:00\",\n" +
            "     \"updated_at\": \"2022-09-09T12:55:32.046-07:00\",\n" +
            "     \"display_at\": \"2022-09-09T12:55:32.046-07:00\",\n" +
            "     \"affected_components\": [\n" +
            "         {\n" +
            "             \"code\": \"1tgxw08jgkgw\",\n" +
            "             \"name\": \"Drone Command Handler - Drone API\",\n" +
            "             \"old_status\": \"degraded_performance\",\n" +
            "             \"new_status\": \"operational\"\n" +
            "         },\n" +
            "         {\n" +
            "             \"code\": \"4p4v9crr1nqs\",\n" +
            "             \"name\": \"Drone Command Handler - Drone DR3x00,DR5400/DR6400\",\n" +
            "             \"old_status\": \"degraded_performance\",\n" +
            "             \"new_status\": \"operational\"\n" +
            "         },\n" +
            "         {\n" +
            "             \"code\": \"5xy3r26rvn0z\",\n" +
            "             \"name\": \"Drone Command Handler - Drone X1\",\n" +
            "             \"old_status\": \"degraded_performance\",\n" +
            "             \"new_status\": \"operational\"\n" +
            "         }\n" +
            "     ],\n" +
            "     \"deliver_notifications\": true,\n" +
            "     \"custom_tweet\": null,\n" +
            "     \"tweet_id\": null\n" +
            " },\n"

    /**
     * Update moving all three components from major_outage to degraded_performance. It is appended
     * second when enabled and ends with a comma.
     */
    private val outageDegradedEvent =  " {\n" +
            "     \"id\": \"bkvr1ff5pf1f\",\n" +
            "     \"status\": \"degraded_performance\",\n" +
            "     \"body\": \"Default body text. But it's outageDegradedEvent.\",\n" +
            "     \"incident_id\": \"l6zq6y95xyrc\",\n" +
            "     \"created_at\": \"2022-09-09T12:07:32.046-07:00\",\n" +
            "     \"updated_at\": \"2022-09-09T12:07:32.046-07:00\",\n" +
            "     \"display_at\": \"2022-09-09T12:07:32.046-07:00\",\n" +
            "     \"affected_components\": [\n" +
            "         {\n" +
            "             \"code\": \"1tgxw08jgkgw\",\n" +
            "             \"name\": \"Drone Command Handler - Drone API\",\n" +
            "             \"old_status\": \"major_outage\",\n" +
            "             \"new_status\": \"degraded_performance\"\n" +
            "         },\n" +
            "         {\n" +
            "             \"code\": \"4p4v9crr1nqs\",\n" +
            "             \"name\": \"Drone Command Handler - Drone DR3x00,DR5400/DR6400\",\n" +
            "             \"old_status\": \"major_outage\",\n" +
            "             \"new_status\": \"degraded_performance\"\n" +
            "         },\n" +
            "         {\n" +
            "             \"code\": \"5xy3r26rvn0z\",\n" +
            "             \"name\": \"Drone Command Handler - Drone X1\",\n" +
            "             \"old_status\": \"major_outage\",\n" +
            "             \"new_status\": \"degraded_performance\"\n" +
            "         }\n" +
            "     ],\n" +
            "     \"deliver_notifications\": true,\n" +
            "     \"custom_tweet\": null,\n" +
            "     \"tweet_id\": null\n" +
            " },\n"

    /**
     * Update moving each component from major_outage to operational. Its leading whitespace
     * differs from the events above, which neither the trim nor JSON parsing cares about.
     */
    private val outageMonitoringEvent = "{\n" +
            "    \"id\": \"zdg861x2w2ff\",\n" +
            "    \"status\": \"monitoring\",\n" +
            "    \"body\": \"Our cloud vendor has resolved the issue on their side, and we are monitoring the situation.\",\n" +
            "    \"incident_id\": \"l6zq6y95xyrc\",\n" +
            "    \"created_at\": \"2022-09-09T11:45:51.848-07:00\",\n" +
            "    \"updated_at\": \"2022-09-09T11:45:51.848-07:00\",\n" +
            "    \"display_at\": \"2022-09-09T11:45:51.848-07:00\",\n" +
            "    \"affected_components\": [\n" +
            "        {\n" +
            "            \"code\": \"1tgxw08jgkgw\",\n" +
            "            \"name\": \"Drone Command Handler - Drone API\",\n" +
            "            \"old_status\": \"major_outage\",\n" +
            "            \"new_status\": \"operational\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"4p4v9crr1nqs\",\n" +
            "            \"name\": \"Drone Command Handler - Drone DR3x00,DR5400/DR6400\",\n" +
            "            \"old_status\": \"major_outage\",\n" +
            "            \"new_status\": \"operational\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"5xy3r26rvn0z\",\n" +
            "            \"name\": \"Drone Command Handler - Drone X1\",\n" +
            "            \"old_status\": \"major_outage\",\n" +
            "            \"new_status\": \"operational\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"deliver_notifications\": true,\n" +
            "    \"custom_tweet\": null,\n" +
            "    \"tweet_id\": null\n" +
            "},\n"

    /**
     * Update in which every component stays at major_outage. It ends with a comma, like every
     * event except the investigating one.
     */
    private val outageIdentifiedEvent = "{\n" +
            "    \"id\": \"bb3k084py1j0\",\n" +
            "    \"status\": \"identified\",\n" +
            "    \"body\": \"Our cloud partner has identified the issue on their side and is working to resolve it. They expect a resolution in 1-2 hours.\",\n" +
            "    \"incident_id\": \"l6zq6y95xyrc\",\n" +
            "    \"created_at\": \"2022-09-09T09:33:24.356-07:00\",\n" +
            "    \"updated_at\": \"2022-09-09T09:33:24.356-07:00\",\n" +
            "    \"display_at\": \"2022-09-09T09:33:24.356-07:00\",\n" +
            "    \"affected_components\": [\n" +
            "        {\n" +
            "            \"code\": \"1tgxw08jgkgw\",\n" +
            "            \"name\": \"Drone Command Handler - Drone API\",\n" +
            "            \"old_status\": \"major_outage\",\n" +
            "            \"new_status\": \"major_outage\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"4p4v9crr1nqs\",\n" +
            "            \"name\": \"Drone Command Handler - Drone DR3x00,DR5400/DR6400\",\n" +
            "            \"old_status\": \"major_outage\",\n" +
            "            \"new_status\": \"major_outage\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"5xy3r26rvn0z\",\n" +
            "            \"name\": \"Drone Command Handler - Drone X1\",\n" +
            "            \"old_status\": \"major_outage\",\n" +
            "            \"new_status\": \"major_outage\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"deliver_notifications\": true,\n" +
            "    \"custom_tweet\": null,\n" +
            "    \"tweet_id\": null\n" +
            "},\n"

    /**
     * Oldest update, taking components from operational to partial_outage. It is the only event
     * with no trailing comma and with deliver_notifications false, so it must remain the last one
     * appended.
     */
    private val outageInvestigatingEvent = "{\n" +
            "    \"id\": \"0fkjn83dpjrf\",\n" +
            "    \"status\": \"investigating\",\n" +
            "    \"body\": \"We are currently investigating the issue\",\n" +
            "    \"incident_id\": \"l6zq6y95xyrc\",\n" +
            "    \"created_at\": \"2022-09-09T08:12:20.965-07:00\",\n" +
            "    \"updated_at\": \"2022-09-09T08:12:20.965-07:00\",\n" +
            "    \"display_at\": \"2022-09-09T08:12:20.965-07:00\",\n" +
            "    \"affected_components\": [\n" +
            "        {\n" +
            "            \"code\": \"1tgxw08jgkgw\",\n" +
            "            \"name\": \"Drone Command Handler - Drone API\",\n" +
            "            \"old_status\": \"operational\",\n" +
            "            \"new_status\": \"partial_outage\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"4p4v9crr1nqs\",\n" +
            "            \"name\": \"Drone Command Handler - Drone DR3x00,DR5400/DR6400\",\n" +
            "            \"old_status\": \"operational\",\n" +
            "            \"new_status\": \"partial_outage\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"code\": \"5xy3r26rvn0z\",\n" +
            "            \"name\": \"Drone Command Handler - Drone X1\",\n" +
            "            \"old_status\": \"operational\",\n" +
            "            \"new_status\": \"partial_outage\"\n" +
            "        }\n" +
            "    ],\n" +
            "    \"deliver_notifications\": false,\n" +
            "    \"custom_tweet\": null,\n" +
            "    \"tweet_id\": null\n" +
            "}\n"

    /**
     * Incident-route response when outageEnabled is off: the page block plus an empty incidents
     * array, with no placeholders to fill.
     */
    private val outageBodyEmpty = "{\n" +
            "    \"page\": {\n" +
            "        \"id\": \"0t2g5165223j\",\n" +
            "        \"name\": \"VehicleLink\",\n" +
            "        \"url\": \"https://status.vehiclelink.example\",\n" +
            "        \"time_zone\": \"America/Los_Angeles\",\n" +
            "        \"updated_at\": \"2022-09-14T20:38:50.458-07:00\"\n" +
            "    },\n" +
            "    \"incidents\": []\n" +
            "}"


    /**
     * Served on upcoming paths when upcomingMaintenanceEnabled is on: one maintenance in scheduled
     * status, with one update and an empty components list.
     */
    private val upcomingMaintenanceBody = "{\n" +
            "  \"page\": {\n" +
            "      \"id\": \"0t2g5165223j\",\n" +
            "      \"name\": \"VehicleLink\",\n" +
            "      \"url\": \"https://status.vehiclelink.example\",\n" +
            "      \"time_zone\": \"America/Los_Angeles\",\n" +
            "      \"updated_at\": \"2022-09-28T13:33:21.218-07:00\"\n" +
            "  },\n" +
            "  \"scheduled_maintenances\": [\n" +
            "    {\n" +
            "      \"id\": \"gbcqxccflwq2\",\n" +
            "      \"name\": \"API 1.39\",\n" +
            "      \"status\": \"scheduled\",\n" +
            "      \"created_at\": \"2022-09-28T13:33:21.174-07:00\",\n" +
            "      \"updated_at\": \"2022-09-28T13:33:21.216-07:00\",\n" +
            "      \"monitoring_at\": null,\n" +
            "      \"resolved_at\": null,\n" +
            "      \"impact\": \"maintenance\",\n" +
            "      \"shortlink\": \"https://stspg.io/7qf2fzr9w377\",\n" +
            "      \"started_at\": \"2022-09-28T13:33:21.170-07:00\",\n" +
            "      \"page_id\": \"0t2g5165223j\",\n" +
            "      \"incident_updates\": [\n" +
            "        {\n" +
            "        \"id\": \"dw9s2p10wpcp\",\n" +
            "        \"status\": \"scheduled\",\n" +
            "        \"body\": \"We will be undergoing scheduled maintenance during this time.\",\n" +
            "        \"incident_id\": \"gbcqxccflwq2\",\n" +
            "        \"created_at\": \"2022-09-28T13:33:21.213-07:00\",\n" +
            "        \"updated_at\": \"2022-09-28T13:33:21.213-07:00\",\n" +
            "        \"display_at\": \"2022-09-28T13:33:21.213-07:00\",\n" +
            "        \"affected_components\": null,\n" +
            "        \"deliver_notifications\": false,\n" +
            "        \"custom_tweet\": null,\n" +
            "        \"tweet_id\": null\n" +
            "        }\n" +
            "      ],\n" +
            "      \"components\": [ ],\n" +
            "      \"scheduled_for\": \"2022-10-28T13:33:00.000-07:00\",\n" +
            "      \"scheduled_until\": \"2022-10-28T14:33:00.000-07:00\"\n" +
            "    }\n" +
            "  ]\n" +
            "}"


    /**
     * Upcoming-path response when that flag is off: the page block and an empty
     * scheduled_maintenances array.
     */
    private val upcomingMaintenanceBodyEmpty = "{\n" +
            "  \"page\": {\n" +
            "  \"id\": \"0t2g5165223j\",\n" +
            "  \"name\": \"VehicleLink\",\n" +
            "  \"url\": \"https://status.vehiclelink.example\",\n" +
            "  \"time_zone\": \"America/Los_Angeles\",\n" +
            "  \"updated_at\": \"2022-09-28T13:33:21.218-07:00\"\n" +
            "  },\n" +
            "  \"scheduled_maintenances\": []\n" +
            "}"

    /**
     * Served on the fallback maintenance route when activeMaintenanceEnabled is on: one
     * maintenance in in_progress status, with one update and no components.
     */
    private val activeMaintenanceBody = "{\n" +
            "  \"page\": {\n" +
            "    \"id\": \"0t2g5165223j\",\n" +
            "    \"name\": \"VehicleLink\",\n" +
            "    \"url\": \"https://status.vehiclelink.example\",\n" +
            "    \"time_zone\": \"America/Los_Angeles\",\n" +
            "    \"updated_at\": \"2022-09-28T13:37:43.061-07:00\"\n" +
            "  },\n" +
            "  \"scheduled_maintenances\": [\n" +
            "    {\n" +
            "      \"id\": \"nb437tnmv5c5\",\n" +
            "      \"name\": \"Testing - Will delete\",\n" +
            "      \"status\": \"in_progress\",\n" +
            "      \"created_at\": \"2022-09-28T13:36:31.430-07:00\",\n" +
            "      \"updated_at\": \"2022-09-28T13:37:43.046-07:00\",\n" +
            "      \"monitoring_at\": null,\n" +
            "      \"resolved_at\": null,\n" +
            "      \"impact\": \"maintenance\",\n" +
            "      \"shortlink\": \"https://stspg.io/jw9hcdwjch8v\",\n" +
            "      \"started_at\": \"2022-09-28T13:36:31.425-07:00\",\n" +
            "      \"page_id\": \"0t2g5165223j\",\n" +
            "      \"incident_updates\": [\n" +
            "        {\n" +
            "          \"id\": \"czxjt1wts12l\",\n" +
            "          \"status\": \"in_progress\",\n" +
            "          \"body\": \"Scheduled maintenance is currently in progress. We will provide updates as necessary.\",\n" +
            "          \"incident_id\": \"nb437tnmv5c5\",\n" +
            "          \"created_at\": \"2022-09-28T13:37:43.040-07:00\",\n" +
            "          \"updated_at\": \"2022-09-28T13:37:43.040-07:00\",\n" +
            "          \"display_at\": \"2022-09-28T13:37:43.040-07:00\",\n" +
            "          \"affected_components\": null,\n" +
            "          \"deliver_notifications\": false,\n" +
            "          \"custom_tweet\": null,\n" +
            "          \"tweet_id\": null\n" +
            "        }\n" +
            "      ],\n" +
            "      \"components\": [ ],\n" +
            "      \"scheduled_for\": \"2022-09-28T13:37:00.000-07:00\",\n" +
            "      \"scheduled_until\": \"2022-09-28T14:37:00.000-07:00\"\n" +
            "    }\n" +
            "  ]\n" +
            "}"

    /**
     * Fallback-route response when activeMaintenanceEnabled is off: the page block and an empty
     * scheduled_maintenances array.
     */
    private val activeMaintenanceBodyEmpty = "{\n" +
            "\"page\": {\n" +
            "  \"id\": \"0t2g5165223j\",\n" +
            "  \"name\": \"VehicleLink\",\n" +
            "  \"url\": \"https://status.vehiclelink.example\",\n" +
            "  \"time_zone\": \"America/Los_Angeles\",\n" +
            "  \"updated_at\": \"2022-09-28T13:37:43.061-07:00\"\n" +
            "},\n" +
            "\"scheduled_maintenances\": []\n" +
            "}"

}
