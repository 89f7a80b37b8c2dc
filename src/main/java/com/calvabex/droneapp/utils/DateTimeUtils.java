/*
 * Converts between epoch milliseconds, Date and text for server, UTC and device-local use, and
 * answers calendar and time zone questions. Every method is static, and each formatter is created
 * per call. Many patterns pass through convertPatternTo24HourIfNecessary, whose result depends on
 * the shared mutable flag timeIn24Hrs, so the same call can give different text after that flag
 * changes. Parse failures fall back to the current time, null, 0, "" or "--", depending on the
 * method.
 */
package com.calvabex.droneapp.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class DateTimeUtils {

    public static final String promoDateFormatPattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * 'Z' is a quoted literal, not a zone letter, so no offset is read or written; the methods
     * that use this pattern set UTC themselves.
     */
    public static final String serverDateFormatPattern = "yyyy-MM-dd'T'HH:mm:ss'Z'";
    /**
     * Six S letters are more precision than SimpleDateFormat keeps, hence the fraction trimming
     * before parsing with this pattern.
     */
    public static final String serverDateFormatPatternLong = "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'";
    public static final String mdyFormat = "MM/dd/yy";
    public static final String hmmaMMddyy = "h:mma, MM/dd/yy";
    public static final String MMMddyyyyFormat = "MMM dd, yyyy";

    /**
     * Read on every call by convertPatternTo24HourIfNecessary and formatTimeForMapCard. Setting it
     * changes all later formatting and parsing that goes through them.
     */
    public static boolean timeIn24Hrs = false;

    public static String getTripsTimeFromTimestamp(long timeStamp) {
        DateFormat displayFormat = DateFormat.getTimeInstance(DateFormat.SHORT);
        Date date = new Date(timeStamp);

        // The short locale time is lower-cased and its plain spaces removed, so "3:05 PM" becomes
        // "3:05pm".
        return displayFormat.format(date).toLowerCase(Locale.ROOT).replaceAll(" ","");
    }

    public static String formatServiceDateTime(long timeStamp) {
        // Uses the locale's short date and time style in the default time zone.
        DateFormat displayFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        Date date = new Date(timeStamp);

        return displayFormat.format(date);
    }

    public static String formatTimeForServer(long timeStamp) {
        SimpleDateFormat displayFormat = new SimpleDateFormat(serverDateFormatPattern);
        // UTC is set because the trailing 'Z' is only a literal. A timestamp of 5,000 ms gives the
        // time part "00:00:05Z".
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return displayFormat.format(timeStamp);
    }

    public static String formatTimeForServiceMode(long timeStamp) {
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return displayFormat.format(timeStamp);
    }

    public static String formatTimeForServerFilters(long timeStamp) {
        // Same UTC layout, but without the trailing 'Z'.
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return displayFormat.format(timeStamp);
    }

    /**
     * Tries the plain seconds pattern first. A fractional value fails there at the '.' and is
     * retried with the six-digit pattern.
     */
    public static Date parseServerDate(String date) {
        Date returnDate;

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat(serverDateFormatPattern);
            displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            returnDate = displayFormat.parse(date);
        } catch (Exception exception) {
            try {
                SimpleDateFormat displayFormat = new SimpleDateFormat(serverDateFormatPatternLong);
                displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                // SimpleDateFormat reads the fraction as milliseconds, so the microsecond digits are cut to three.
                returnDate = displayFormat.parse(date.replaceFirst("(\\.\\d{3})\\d+", "$1"));
            } catch (Exception ex) {
                Timber.d("parseServerDate: " + date);
                // Any parse failure, null input included, yields the current time rather than
                // null.
                returnDate = new Date();
            }
        }

        return returnDate;
    }

    public static String formatTimeForServerCustomFilter(final Date date) {
        // Six fraction digits are microseconds: the milliseconds are written first, then three zeros.
        SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'000Z'");
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        // For example, 123 ms is written as ".123000Z".
        return displayFormat.format(date);
    }

    /**
     * Tries the six-digit UTC pattern first, then falls back to parseFromServerToCustomFilter.
     */
    public static Date formatFromServerToCustomFilter(final String dateString) {
        Date returnDate;

        try {
            SimpleDateFormat displayFormat = new SimpleDateFormat(serverDateFormatPatternLong);
            displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

            // ".123456Z" becomes ".123Z" before parsing.
            returnDate = displayFormat.parse(dateString.replaceFirst("(\\.\\d{3})\\d+", "$1"));
        } catch (Exception exception) {
            Timber.i("formatFromServerToCustomFilter: " + dateString);
            returnDate = parseFromServerToCustomFilter(dateString);
        }

        return returnDate;
    }

    public static Date parseFromServerToCustomFilter(final String dateString) {
        Date returnDate;

        try {
            // Parsed in the default zone, not UTC. parse(String) accepts a leading match, so a
            // full timestamp string yields local midnight of its date part.
            SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd");

            returnDate = displayFormat.parse(dateString);
        } catch (Exception exception) {
            Timber.i("parseFromServerToCustomFilter: " + dateString);
            // Anything without a readable date part gives the current time.
            returnDate = new Date();
        }

        return returnDate;
    }

    public static long getTimeInMillis(String date) {
        if (date != null && !date.isEmpty()) {
            // The server pattern has no 'a' or 'h', so the conversion leaves it unchanged whatever
            // the flag.
            SimpleDateFormat format = new SimpleDateFormat(convertPatternTo24HourIfNecessary(serverDateFormatPattern));
            try {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                Date parsedDate = format.parse(date);

                if (parsedDate != null) {
                    return parsedDate.getTime();
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Returns 0 for null, empty or unparseable input.
        return 0;
    }

    public static boolean isToday(Date date) {
        // Both calendars use the default zone and locale; only year, month and day are compared,
        // so the time of day is ignored.
        Calendar today = Calendar.getInstance();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return today.get(Calendar.YEAR) == calendar.get(Calendar.YEAR) &&
                today.get(Calendar.MONTH) == calendar.get(Calendar.MONTH) &&
                today.get(Calendar.DAY_OF_MONTH) == calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static boolean isYesterday(Calendar date) {
        Calendar yesterday = Calendar.getInstance();
        // Calendar.add rolls the month and year over, so on the 1st of a month this matches the
        // last day of the previous month.
        yesterday.add(Calendar.DAY_OF_MONTH, -1);
        return yesterday.get(Calendar.YEAR) == date.get(Calendar.YEAR) &&
                yesterday.get(Calendar.MONTH) == date.get(Calendar.MONTH) &&
                yesterday.get(Calendar.DAY_OF_MONTH) == date.get(Calendar.DAY_OF_MONTH);
    }

    public static long millisToDays(long ms) {
        // 86,400,000 fits in an int. The division truncates, so 129,600,000 ms (1.5 days) gives 1.
        return ms / (3600000*24);
    }

    public static int millisToHours(long ms) {
        return (int) (ms / (3600000));
    }

    public static int millisToHoursRoundedUp(long ms) {
        // Any part of an hour counts, so 3,600,001 ms gives 2.
        return (int) Math.ceil((double)ms / 3600000);
    }

    public static long hrsToMillis(int hours) {
        // The long literal makes the product long; 1,000 hours gives 3,600,000,000, beyond int
        // range.
        return hours * (3600000L);
    }

    public static String formatTimeForMapCard(String dateTime) {
        String dateFormat = "h:mma   |  MM.dd.yy";
        if (timeIn24Hrs) {
            // The display pattern picks its own 24-hour variant and does not go through the
            // converter.
            dateFormat = "HH:mm   |  MM.dd.yy";
        }

        SimpleDateFormat displayFormat = new SimpleDateFormat(convertPatternTo24HourIfNecessary(serverDateFormatPattern));
        SimpleDateFormat convertFormat = new SimpleDateFormat(dateFormat);
        String finalDate;
        try {
            displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            // The input is read as UTC.
            Date parsedDate = displayFormat.parse(dateTime);
            displayFormat.setTimeZone(TimeZone.getDefault());

            // convertFormat keeps the default zone, so the output shows local time.
            finalDate = convertFormat.format(parsedDate);
        } catch (ParseException e) {
            Timber.e(e);
            // Unparseable input shows "--".
            finalDate = "--";
        }
        return finalDate;
    }

    public static String convertStringTimestampToDifferentFormat(
            String timestamp, String oldFormat, String newFormat
    ) {
        String date = "";
        // Both patterns follow the 24-hour flag.
        oldFormat = convertPatternTo24HourIfNecessary(oldFormat);
        newFormat = convertPatternTo24HourIfNecessary(newFormat);

        SimpleDateFormat inputFormat = new SimpleDateFormat(oldFormat);
        // Both sides use the default zone, so the wall-clock time is kept and only the layout
        // changes.
        inputFormat.setTimeZone(TimeZone.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat(newFormat);
        outputFormat.setTimeZone(TimeZone.getDefault());
        try {
            Date parsed = inputFormat.parse(timestamp);
            if (parsed != null) {
                date = outputFormat.format(parsed);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Returns "" when parsing fails.
        return date;
    }

    public static Date getDateFromUTCTimestamp(String dateString, String formatString) {
        // Returns null for null input and also when parsing fails.
        if (dateString == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(formatString);
        Date date = null;
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date getDateFromPromoTimestamp(String dateString) {
        // The promo pattern already uses HH and has no 'a', so it is unchanged; it is parsed in
        // the default zone.
        return getDateFromTimestamp(dateString, convertPatternTo24HourIfNecessary(promoDateFormatPattern));
    }
    public static Date getDateFromDeviceLogTimestamp(String dateString) {
        return getDateFromUTCTimestamp(dateString, convertPatternTo24HourIfNecessary(serverDateFormatPattern));
    }
    public static Date getDateFromLastKnownTimestamp(String dateString) {
        return getDateFromUTCTimestamp(dateString, convertPatternTo24HourIfNecessary(serverDateFormatPattern));
    }

    public static Date getDateFromTimestamp(String dateString, String formatPattern) {
        SimpleDateFormat format = new SimpleDateFormat(formatPattern);
        Date date = null;
        try {
            date = format.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static String formatDate(Date date, String format) {
        try {
            // Any exception, such as a bad pattern, returns "" after logging.
            format = convertPatternTo24HourIfNecessary(format);
            SimpleDateFormat convertFormat = new SimpleDateFormat(format);
            convertFormat.setTimeZone(TimeZone.getDefault());

            return convertFormat.format(date);
        } catch (Exception e) {
            Timber.e(e);
            return "";
        }
    }

    public static Date convertLocalDateTimeToDate(LocalDateTime localDateTime) {
        // The LocalDateTime is read as wall-clock time in the system default zone.
        return java.util.Date.from(localDateTime.atZone(ZoneId.systemDefault()).toInstant());
    }

    public static String formatActivityFilterDateRange(Date start, Date end) {
        SimpleDateFormat df = new SimpleDateFormat("MM/dd/yy");
        // Either bound null gives "", so a half-open range is never shown.
        if (start != null && end != null) {
            return String.format("%s - %s", df.format(start), df.format(end));
        }

        return "";
    }

    public static String maintenanceDateToServer(Date date, String format) {
        // The caller's pattern is used as given, without 24-hour conversion, and is written in
        // UTC.
        SimpleDateFormat displayFormat = new SimpleDateFormat(format);
        displayFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

        return displayFormat.format(date);
    }

    public static int getTimezoneRawOffset() {
        // The default zone's standard offset in milliseconds, not counting daylight saving.
        return new SimpleDateFormat().getTimeZone().getRawOffset();
    }

    public static int getTimezoneOffset() {
        TimeZone tz = TimeZone.getDefault();
        // Includes daylight saving if it is in effect at the current instant.
        return tz.getOffset(new Date().getTime());
    }

    public static int getTimezoneDST() {
        // The zone's daylight-saving amount, whether or not it applies right now.
        return new SimpleDateFormat().getTimeZone().getDSTSavings();
    }

    /**
     * When the flag is off the pattern is returned untouched. When it is on, every lowercase 'a'
     * (the AM/PM letter) is removed and 12-hour hours become HH.
     */
    private static String convertPatternTo24HourIfNecessary(String pattern) {
        if (timeIn24Hrs) {
            if (pattern.contains("hh")) {
                // "hh:mm a" becomes "HH:mm ".
                return pattern.replace("a","").replaceAll("hh", "HH");
            }
            // "h:mma, MM/dd/yy" loses its 'a' and its single h becomes HH: "HH:mm, MM/dd/yy".
            return pattern.replace("a","")
                    .replace("h", "HH")
                    .replaceAll("h", "")
                    .replaceAll("h", "HH");
        }
        return pattern;
    }
}
