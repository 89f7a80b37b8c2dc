/*
 * Resolves a coordinate pair to an address through the application and shows it on the feed
 * details screen's address label.
 */
package com.calvabex.droneapp.features.activity.feed

import com.google.android.gms.maps.model.LatLng
import com.calvabex.droneapp.DroneMobileApplication
import com.calvabex.droneapp.utils.getAddress

suspend fun FeedDetailsFragment.showAddress(
    coordinates: LatLng,
    application: DroneMobileApplication
) {
    val address = coordinates.getAddress(application)

    binding.tvFeedEventAddress.text = address
}
