/*
 * A contract for adapters that take a media item list together with the camera channel to display.
 */
package com.calvabex.droneapp.features.activity.xc

import com.calvabex.droneapp.features.activity.xc.model.CameraChannel
import com.calvabex.droneapp.features.activity.xc.model.MediaItem

interface GalleryDataAdapter {
    fun setData(
        data: List<MediaItem>,
        cameraView: CameraChannel
    )
}
