/*
 * Lists gallery screen states, each carrying a mutable media source type.
 */
package com.calvabex.droneapp.features.activity.xc

import com.calvabex.droneapp.features.activity.xc.model.SourceType

enum class GalleryViewState {
    IDLE,
    DATA,
    NO_MEDIA,
    ERROR,
    WIFI_CONNECT_INSTRUCTIONS,
    WIFI_ERROR;

    /**
     * Enum constants are singletons, so this value is shared by every use.
     */
    var sourceType: SourceType = SourceType.CLOUD

}
