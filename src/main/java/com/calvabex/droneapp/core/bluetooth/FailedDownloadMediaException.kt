/*
 * Thrown to signal that a media download did not complete.
 */
package com.calvabex.droneapp.core.bluetooth

class FailedDownloadMediaException : Exception("Failed to download media")
