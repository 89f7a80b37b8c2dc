/*
 * Both forms pass the date, null included, to DateTimeUtilsKt.formatForFeed.
 */
package com.calvabex.droneapp.utils

import java.util.Date

fun formatForFeed(date: Date?): String = DateTimeUtilsKt.formatForFeed(date)

/**
 * Renamed because both functions compile to formatForFeed(Date) on the JVM.
 */
@JvmName("formatDateForFeed")
fun Date?.formatForFeed(): String = DateTimeUtilsKt.formatForFeed(this)
