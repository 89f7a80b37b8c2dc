/*
 * Thrown when a file download is already in progress.
 */
package com.calvabex.droneapp.core.bluetooth

class FileIsBeingDownloadedException : Exception("File is being downloaded")
