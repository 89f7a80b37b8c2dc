/*
 * Turns dates and times into display text and day, hour and minute counts, always measured against
 * the current clock in the system default zone. The Date overloads use raw millisecond arithmetic,
 * while the LocalDate and LocalDateTime ones use java.time. getMediaExpirationText and
 * isMediaExpired both rely on the LocalDate daysUntil, so they agree on where expiry falls. Two
 * helpers pass their final formatting to DateTimeUtils.
 */
package com.calvabex.droneapp.utils

import android.content.Context
import com.calvabex.droneapp.R
import java.text.SimpleDateFormat
import java.time.Duration
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Holds no state; every function reads the clock at call time, so repeated calls can return
 * different results.
 */
class DateTimeUtilsKt {
    companion object {
        fun getGeneralTime(context: Context, date: Date?, showTime: Boolean = false): String {
            if (date == null) return "--"
            var res = "--"
            // A date in the future makes this negative, which falls into the first branch and
            // reads as "just now".
            val time = Date().time - date.time

            val sec = time / 1000
            val min = time / 60000
            val hr = time / 3600000
            val day = time / 86400000
            val week = time / 604800000

            // The branches go from finest to coarsest and the first match wins. For example, 90
            // minutes ago gives sec 5400 and min 90, so the hour branch fires with hr 1.
            when {
                sec < 60 -> res = context.getString(R.string.just_now)
                min < 60 -> res = context.getString(R.string.min_ago, min)
                hr < 24 -> res = context.getString(R.string.hr_ago, hr)
                day < 7 -> res =
                    context.resources.getQuantityString(R.plurals.day_ago, day.toInt(), day)
                week < 4 -> res =
                    context.resources.getQuantityString(R.plurals.week_ago, week.toInt(), week)
                else -> {
                    // Reached only at 28 days or more, since week < 4 covers up to 27 days.
                    res = if (showTime)
                        formatDate(date, "h:mma MM/dd/yyyy").lowercase()
                    else
                        formatDate(date, "MMM d, yyyy")
                }
            }
            return res
        }

        /**
         * A new formatter is built on each call, using the default locale and time zone.
         */
        fun formatDate(date: Date, pattern: String): String =
            SimpleDateFormat(pattern).format(date)

        fun formatForFeed(date: Date?): String {
            if (date == null) return ""

            return DateTimeUtils.formatDate(date, "hh:mma, MM/dd/yy").lowercase()
        }

        fun daysUntil(date: Date?): Int {
            if (date == null) return 0
            val today = Date()
            // The whole-day quotient is truncated toward zero and then 1 is added. For example, 36
            // hours ahead gives 1 + 1 = 2, and 2 hours ahead gives 0 + 1 = 1.
            return ((date.time - today.time) / (1000 * 60 * 60 * 24)).toInt() + 1
        }

        fun daysUntil(date: LocalDate?): Int {
            if (date == null) return 0
            // Counts calendar days, so it is 0 for today and negative for past dates.
            return ChronoUnit.DAYS.between(LocalDate.now(), date).toInt()
        }

        fun hoursAndMinutesUntil(time: LocalDateTime?): Pair<Int, Int> {
            if (time == null) return Pair(0, 0)
            // Seconds and nanos are cleared on both ends so only whole minutes count. For example,
            // from 10:15:40 to 12:05:10 is treated as 10:15 to 12:05, which is 110 minutes and
            // returns (1, 50).
            val duration = Duration.between(
                LocalDateTime.now().withSecond(0).withNano(0),
                time.withSecond(0).withNano(0)
            )
            val durationMillis = duration.toMillis()
            val hours = TimeUnit.MILLISECONDS.toHours(durationMillis).toInt()
            // The minutes are what remain after the whole hours are taken out. For a past time
            // both parts are negative, so 110 minutes ago gives (-1, -50).
            val minutes = (
                    TimeUnit.MILLISECONDS.toMinutes(durationMillis) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(durationMillis))
                    ).toInt()
            return Pair(hours, minutes)
        }

        fun isLessThanOrEqualHoursAgo(date: Date, hours: Int): Boolean {
            val current = LocalDateTime.now()
            val dateParam = LocalDateTime.ofInstant(date.toInstant(), ZoneId.systemDefault())
            // Future dates give a negative duration, so they also return true.
            return Duration.between(dateParam, current).toHours() <= hours
        }

        fun localTimeToUTC(localTime: LocalTime): LocalTime {
            val localDate = LocalDate.now()
            // Today's date is attached so the zone offset in force today, including daylight
            // saving, is used. The result can wrap past midnight.
            val localDateTime = LocalDateTime.of(localDate, localTime)
            val currentZone = ZonedDateTime.of(localDateTime, ZoneId.systemDefault())
            val utcZone = currentZone.withZoneSameInstant(ZoneOffset.UTC)
            return utcZone.toLocalTime()
        }

        fun utcSecondsToLocalTime(seconds: Int): LocalTime {
            // ofSecondOfDay accepts only 0 through 86399 and throws a DateTimeException otherwise.
            val parsedTime = LocalTime.ofSecondOfDay(seconds.toLong())
            return ZonedDateTime.of(LocalDate.now(), parsedTime, ZoneOffset.UTC)
                .withZoneSameInstant(ZoneId.systemDefault()).toLocalTime()
        }

        fun setTimeForDate(date: Date?, hourOfDay: Int, minute: Int, second: Int): String {
            val calendar = Calendar.getInstance()
            // A null date leaves the calendar at the current moment, so only the time of day is
            // replaced.
            date?.let {
                calendar.time = it
            }
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
            calendar.set(Calendar.MINUTE, minute)
            calendar.set(Calendar.SECOND, second)
            return DateTimeUtils.formatTimeForServerFilters(calendar.time.time)
        }

        fun dateToLocalDateTime(date: Date?): LocalDateTime? {
            if (date == null) return null
            return date.toInstant().atZone(
                ZoneId.systemDefault()
            ).toLocalDateTime()
        }

        fun dateToLocalDate(date: Date?): LocalDate? {
            if (date == null) return null
            return date.toInstant().atZone(
                ZoneId.systemDefault()
            ).toLocalDate()
        }

        fun getMediaExpirationText(context: Context, date: LocalDateTime?): String {
            if (date == null) return ""
            val localDate = date.toLocalDate()
            val days = daysUntil(localDate)
            val isExpiresToday = localDate == LocalDate.now()
            val isExpiresTomorrow = localDate == LocalDate.now().plusDays(1)
            // Today or any past date is checked first, then tomorrow. Only two or more days ahead
            // reaches the plural text that shows the count.
            return when {
                isExpiresToday || days <= 0 -> context.getString(R.string.gallery_media_expires_today) //Expires today
                isExpiresTomorrow -> context.getString(R.string.gallery_media_expires_tomorrow) //Expires tomorrow
                else -> context.resources.getQuantityString(
                    R.plurals.gallery_media_expires_message,
                    days,
                    days
                )
            }
        }

        fun isMediaExpired(date: LocalDate?): Boolean {
            if (date == null) return false
            val days = daysUntil(date)
            // Expired only once the date is strictly before today, so media expiring today is not
            // yet expired.
            return days < 0
        }
    }
}
