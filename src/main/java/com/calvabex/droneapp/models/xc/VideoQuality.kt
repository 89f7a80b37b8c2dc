/*
 * Lists two resolution choices; the label is only a constructor parameter and is not a readable
 * property.
 */
package com.calvabex.droneapp.models.xc

enum class VideoQuality(value: String) {
    Q1080("1080P"),
    Q1440("1440P");

}
