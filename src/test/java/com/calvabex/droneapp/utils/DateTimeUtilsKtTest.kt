/*
 * Checks the relative-age labels from DateTimeUtilsKt.getGeneralTime against the app's own string
 * and plural resources, not fixed text. It also checks how DateTimeUtils converts between server
 * timestamp strings and epoch milliseconds, including six-digit fractional seconds.
 */
package com.calvabex.droneapp.utils

import android.app.Application
import com.calvabex.droneapp.R
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DateTimeUtilsKtTest {
    private val ctx = RuntimeEnvironment.getApplication()
    private val day = 86_400_000L
    /**
     * Formats a Date that lies ms milliseconds before now; offsets sitting on a unit boundary get
     * an extra second, e.g. 5 min plus 1 s, so the time that passes before formatting cannot drop
     * a unit.
     */
    private fun ago(ms: Long) = DateTimeUtilsKt.getGeneralTime(ctx, Date(System.currentTimeMillis() - ms))

    @Test
    fun feedAgeUsesTheLargestWholeUnitThenTheDate() {
        assertEquals("--", DateTimeUtilsKt.getGeneralTime(ctx, null))
        assertEquals(ctx.getString(R.string.just_now), ago(30_000))
        assertEquals(ctx.getString(R.string.min_ago, 5L), ago(5 * 60_000 + 1_000))
        // Whole units are counted down: 90 minutes reads as 1 hour, and 15 days as 2 weeks.
        assertEquals(ctx.getString(R.string.hr_ago, 1L), ago(90 * 60_000))
        assertEquals(ctx.resources.getQuantityString(R.plurals.day_ago, 3, 3L), ago(3 * day + 1_000))
        assertEquals(ctx.resources.getQuantityString(R.plurals.week_ago, 2, 2L), ago(15 * day))
        val old = Date(System.currentTimeMillis() - 40 * day)
        // At 40 days an absolute "MMM d, yyyy" date in the default locale is expected instead of
        // an age.
        assertEquals(SimpleDateFormat("MMM d, yyyy").format(old), DateTimeUtilsKt.getGeneralTime(ctx, old))
    }

    @Test
    fun serverTimesKeepTheirHourOfTheDay() {
        val noon = java.time.Instant.parse("2026-12-17T12:30:00Z").toEpochMilli()
        assertEquals(noon, DateTimeUtils.parseServerDate("2026-12-17T12:30:00Z").time)
        // Adding 3 hours turns 12:30 into 15:30 with a Z suffix, so formatting stays in UTC rather
        // than the local zone.
        assertEquals("2026-12-17T15:30:00Z", DateTimeUtils.formatTimeForServer(noon + 3 * 3_600_000L))
    }

    @Test
    fun microsecondServerTimesKeepTheirMilliseconds() {
        val noon = java.time.Instant.parse("2026-12-17T12:30:00Z").toEpochMilli()
        // The fraction .123456 becomes 123 ms, cut rather than rounded; formatting back pads it to
        // .123000.
        assertEquals(noon + 123, DateTimeUtils.parseServerDate("2026-12-17T12:30:00.123456Z").time)
        assertEquals(noon + 123, DateTimeUtils.formatFromServerToCustomFilter("2026-12-17T12:30:00.123456Z").time)
        assertEquals("2026-12-17T12:30:00.123000Z", DateTimeUtils.formatTimeForServerCustomFilter(Date(noon + 123)))
    }
}
