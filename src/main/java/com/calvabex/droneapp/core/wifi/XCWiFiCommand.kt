/*
 * Pairs each dashcam WiFi command with a key and a default value. Keys repeat (FTPServer takes
 * OPEN or CLOSE, Video takes capture or format, RecordWithAudio takes ON or OFF), so a key alone
 * does not pick out a command.
 */
package com.calvabex.droneapp.core.wifi

enum class XCWiFiCommand(val key: String, val value: String) {
    /**
     * Both read commands use a key ending in .* and no value.
     */
    GetSettings("Camera.Menu.*", ""),
    GetWiFiInfo("Net.*", ""),
    SetWiFiSSID("Net.WIFI_AP.SSID", ""),
    SetWiFiPassword("Net.WIFI_AP.CryptoKey", ""),
    StartFTPServer("FTPServer", "OPEN"),
    StopFTPServer("FTPServer", "CLOSE"),
    StartVideoPlayback("filestream", ""),
    StopVideoPlayback("filestop", "0"),
    CaptureImage("Video", "capture"),
    EnableAudioRecording("RecordWithAudio", "ON"),
    DisableAudioRecording("RecordWithAudio", "OFF"),
    FormatSDCard("Video", "format"),
    Reboot("RebootSys", ""),
    GetRearCameraStatus("camstatus", ""),
    GetSDCardUsage("sdusage", ""),
    SendPing("refresh", "0")
}
