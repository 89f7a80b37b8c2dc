/*
 * Holds app-wide constants: help and legal links, vehicle-year bounds, a validation debounce,
 * worker tags, feed paging sizes and dashcam endpoints. The dashcam values are getters, so each
 * read looks up the system properties again. The command and stream URLs are all derived from
 * XC_DEVICE_URL, while the FTP host and port come from their own properties.
 */
package com.calvabex.droneapp

object Constants {
    val linkForgotPassword get() = "https://accounts.vendor.example/forgot-password"
    const val linkWheresMySerialNumber = "https://support.vendor.example/hc/en-us/articles/360021530291-Where-is-My-Serial-Number-"
    const val linkPrivacyPolicy = "https://www.vendor.example/legal/privacy-policy"
    const val linkAnalyticsAndPrivacy =
        "https://www.vendor.example/legal/analytics-and-privacy"
    const val linkSupport = "https://help.vendor.example/s/contactsupport"
    const val linkFindADealer = "https://www.vendor.example/find-a-dealer"

    const val MAX_VEHICLE_YEAR = 3000
    const val MIN_VEHICLE_YEAR = 1866

    const val VALIDATION_DEBOUNCE_TIME = 750L

    const val DASHCAM_GALLERY_CLOUD_DOWNLOAD_WORKER_TAG = "DASHCAM_GALLERY_CLOUD_DOWNLOAD_WORKER_TAG"
    const val DASHCAM_GALLERY_SDCARD_DOWNLOAD_WORKER_TAG = "DASHCAM_GALLERY_SDCARD_DOWNLOAD_WORKER_TAG"

    // FTP login and password, and feed paging
    const val ftpLogin = ""
    const val ftpPassword = ""
    const val feedPrefetchDistance = 30
    const val feedPageLimit = 100


    // Help website URL
    const val DRONE_MOBILE_HELP_URL = "https://help.vendor.example/s/"

    // XC device constants; the device's address is read from system properties (droneapp.dashcam.url,
    // droneapp.dashcam.ftp.host, droneapp.dashcam.ftp.port), the dashcam's own address by default
    val XC_DEVICE_COMMAND_URL get() = "$XC_DEVICE_URL/cgi-bin/Config.cgi"
    val XC_DEVICE_URL get() = System.getProperty("droneapp.dashcam.url", "http://192.168.1.1")
    val XC_FTP_REAR_STREAM_URL get() = XC_DEVICE_URL.replaceFirst("http", "rtsp") + "/liveRTSP/av5"
    val XC_FTP_FRONT_STREAM_URL get() = XC_DEVICE_URL.replaceFirst("http", "rtsp") + "/liveRTSP/av4"
    /**
     * Keeps only the host of the base URL, dropping its scheme, port and path, and always uses
     * port 8554.
     */
    val XC_FTP_FILE_STREAM_URL get() = "rtsp://" + java.net.URI(XC_DEVICE_URL).host + ":8554/preview"
    const val XC_FTP_VIDEO_PATH = "/mnt/mmc/"
    val XC_FTP_SERVER_ADDRESS get() = System.getProperty("droneapp.dashcam.ftp.host", "192.168.1.1")
    /**
     * Integer.getInteger falls back to 21 when the property is absent or is not a valid integer.
     */
    val XC_FTP_SERVER_PORT get() = Integer.getInteger("droneapp.dashcam.ftp.port", 21)


    // Minimum maintenance due date interval, in days
    const val maintenanceDueDateIntervalMinDays = 1
}
