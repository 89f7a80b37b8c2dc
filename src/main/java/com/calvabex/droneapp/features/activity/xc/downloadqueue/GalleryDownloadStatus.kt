/*
 * States of a queued gallery media download, each mapped to different row controls.
 */
package com.calvabex.droneapp.features.activity.xc.downloadqueue

enum class GalleryDownloadStatus {
    Downloading,
    Downloaded,
    DownloadFailed,
    Enqueued
}
