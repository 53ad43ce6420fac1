/*
 * Static helpers for the current time in seconds, a local moment in milliseconds, and formatting a
 * moment with a pattern.
 */
package io.telvolin.android.util;

import android.support.annotation.NonNull;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Dates as the answers give them.
 */
public final class DateUtils {

    public static final String DD_MM_YYYY = "dd/MM/yyyy";
    public static final String DD_MM_YYYY_HH_MM = "dd/MM/yyyy HH:mm";

    private DateUtils() {
    }

    /**
     * Now, in seconds since 1970.
     */
    public static double now() {
        // Dividing by a double keeps the fraction: 1500 ms gives 1.5.
        return System.currentTimeMillis() / 1000d;
    }

    /**
     * The moment in milliseconds; month from 1.
     */
    public static long getDate(int year, int month, int day, int minute, int hour) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes the seconds and milliseconds; without it, set() would leave them at the
        // current time.
        calendar.clear();
        // The arguments give minute before hour, but Calendar.set takes hour first. Month 3
        // becomes Calendar's index 2.
        calendar.set(year, month - 1, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @NonNull
    public static String format(@NonNull String pattern, long date) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(date));
    }
}
