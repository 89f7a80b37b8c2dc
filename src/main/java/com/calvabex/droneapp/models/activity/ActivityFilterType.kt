/*
 * Lists the filter controls, grouped by screen (gallery, feed, trips), with predicates that
 * classify each constant by the screen it belongs to and by the kind of control it is.
 */
package com.calvabex.droneapp.models.activity

enum class ActivityFilterType {

    GALLERY_SOURCE_TYPE,
    GALLERY_VEHICLE,
    GALLERY_DATE_RANGE,
    GALLERY_CAMERA_VIEW,
    GALLERY_MEDIA_TYPE,
    GALLERY_MEDIA_TAG,

    FEED_VEHICLES,
    FEED_DATE_RANGE,
    FEED_COMMANDS,
    FEED_ALERTS,

    TRIPS_VEHICLE,
    TRIPS_DATE_RANGE;

    fun isGallery() = listOf(
        GALLERY_SOURCE_TYPE, GALLERY_VEHICLE, GALLERY_DATE_RANGE,
        GALLERY_CAMERA_VIEW, GALLERY_MEDIA_TYPE, GALLERY_MEDIA_TAG
    ).contains(this)

    fun isFeed() = listOf(FEED_VEHICLES, FEED_DATE_RANGE, FEED_COMMANDS, FEED_ALERTS).contains(this)

    fun isTrips() = listOf(TRIPS_VEHICLE, TRIPS_DATE_RANGE).contains(this)

    /**
     * The vehicle and date-range checks cut across screens, so one check matches the same kind of
     * control on gallery, feed and trips.
     */
    fun isVehicle() = listOf(GALLERY_VEHICLE, FEED_VEHICLES, TRIPS_VEHICLE).contains(this)

    fun isDateRange() = listOf(GALLERY_DATE_RANGE, FEED_DATE_RANGE, TRIPS_DATE_RANGE).contains(this)

}
