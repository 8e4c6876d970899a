/*
 * Tests the CalendarUtils and DateText helpers: conversion to Bengali digits, Hijri to Gregorian
 * day and month, reading the saved Hijri correction, the bundled holidays resource, weekday and
 * month names, and today's full date string.
 */
package app.calendar2;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.SharedPreferences;
import app.calendar.CalendarMonth;
import com.creativeapps.calendar_app.R;
import java.util.*;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarUtilsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test public void bengaliDigits() {
        // Only the ASCII digits change; the slash, the letter and the space pass through.
        assertEquals("০১২৩৪৫৬৭৮৯/a ", CalendarUtils.toBengaliDigits("0123456789/a "));
    }

    // Hijri date to Gregorian day of month and month.
    @Test public void hijriToGregorian() {
        assertEquals(20, CalendarUtils.hijriToGregorianDay(1447, 10, 1));
        // The Gregorian month comes back 1-based: day 1 of Hijri month 10 in 1447 is 20 March
        // 2026, so 3, and day 10 of month 1 in 1448 is 26 June, so 6.
        assertEquals(3, CalendarUtils.hijriToGregorianMonth(1447, 10, 1));
        assertEquals(26, CalendarUtils.hijriToGregorianDay(1448, 1, 10));
        assertEquals(6, CalendarUtils.hijriToGregorianMonth(1448, 1, 10));
    }

    // 100 in hijri_correction means unset: correction_hijri (default 0) applies.
    @Test public void hijriCorrection() {
        SharedPreferences p = ctx.getSharedPreferences("myprefs", 0);
        // Neither key is set, so the default of 0 comes back.
        assertEquals(0, CalendarUtils.getHijriCorrection(ctx));
        p.edit().putInt("correction_hijri", 2).commit();
        assertEquals(2, CalendarUtils.getHijriCorrection(ctx));
        p.edit().putInt("hijri_correction", 100).commit();
        assertEquals(2, CalendarUtils.getHijriCorrection(ctx));
        p.edit().putInt("hijri_correction", -1).commit();
        // A value set in hijri_correction, such as -1, wins over the 2 in correction_hijri.
        assertEquals(-1, CalendarUtils.getHijriCorrection(ctx));
    }

    @Test public void readsBundledHolidays() throws Exception {
        JSONArray a = new JSONArray(CalendarUtils.readRawResource(R.raw.holidays));
        // Array position 12 is the thirteenth and last entry.
        assertEquals(13, a.length());
        assertEquals("Eid ul-Adha", a.getJSONObject(12).getString("holiday_name_en"));
    }

    // Names from resources for each weekday (1 March 2026 is a Sunday) and month.
    @Test public void names() {
        int[] days = {R.string.sun, R.string.mon, R.string.tue, R.string.wed, R.string.thu, R.string.fri, R.string.sat};
        int[] months = {R.string.jan, R.string.feb, R.string.march, R.string.apr, R.string.may, R.string.jun,
                R.string.jul, R.string.aug, R.string.sep, R.string.oct, R.string.nov, R.string.dec};
        // Day i after 1 March 2026 falls on weekday i, with Sunday as 0.
        for (int i = 0; i < 7; i++)
            assertEquals(ctx.getString(days[i]), DateText.getWeekdayName(new GregorianCalendar(2026, 2, 1 + i, 12, 0), ctx));
        for (int i = 0; i < 12; i++)
            assertEquals(ctx.getString(months[i]), DateText.getMonthName(new GregorianCalendar(2026, i, 1, 12, 0), ctx));
    }

    @Test public void fullDateToday() {
        Calendar c = Calendar.getInstance();
        // The expected text is the weekday, a comma, the day in Bengali digits with a trailing
        // space, the Bangla month name of a CalendarMonth built with year 0, a comma, and the year
        // in Bengali digits.
        String expected = DateText.getWeekdayName(c, ctx) + ", " + CalendarUtils.toBengaliDigits(c.get(Calendar.DATE) + " ")
                + new CalendarMonth(c.get(Calendar.MONTH), 0, ctx).getBanglaMonthName() + ","
                + CalendarUtils.toBengaliDigits("" + c.get(Calendar.YEAR));
        assertEquals(expected, DateText.getFullDateString(ctx));
    }
}
