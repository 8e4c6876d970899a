/*
 * Builds weekday and month names from string resources and assembles today's date as display text
 * with Bengali digits. getFullDateString and getDateString both read the current time and pass the
 * day and year through CalendarUtils.toBengaliDigits; they differ in where the month name comes
 * from and in the leading weekday.
 */
package app.calendar2;

import android.content.Context;

import app.calendar.CalendarMonth;

import com.creativeapps.calendar_app.R;

import java.util.Calendar;

public abstract class DateText {

    /**
     * Calendar.DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), and each case picks the matching
     * string resource, so the text follows the resources chosen for the context's configuration;
     * any other value leaves the empty string.
     */
    public static String getWeekdayName(Calendar calendar, Context context){
        String weekdayName = "";
        switch (calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                weekdayName = context.getString(R.string.sun);
                break;
            case Calendar.MONDAY:
                weekdayName = context.getString(R.string.mon);
                break;
            case Calendar.TUESDAY:
                weekdayName = context.getString(R.string.tue);
                break;
            case Calendar.WEDNESDAY:
                weekdayName = context.getString(R.string.wed);
                break;
            case Calendar.THURSDAY:
                weekdayName = context.getString(R.string.thu);
                break;
            case Calendar.FRIDAY:
                weekdayName = context.getString(R.string.fri);
                break;
            case Calendar.SATURDAY:
                weekdayName = context.getString(R.string.sat);
                break;
        }
        return weekdayName;
    }

    /**
     * Same pattern for the zero-based Calendar.MONTH, except that the names come from resources,
     * unlike CalendarUtils.getBanglaMonthName, which returns fixed strings.
     */
    public static String getMonthName(Calendar calendar, Context context){
        String monthName = "";
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                monthName = context.getString(R.string.jan);
                break;
            case Calendar.FEBRUARY:
                monthName = context.getString(R.string.feb);
                break;
            case Calendar.MARCH:
                monthName = context.getString(R.string.march);
                break;
            case Calendar.APRIL:
                monthName = context.getString(R.string.apr);
                break;
            case Calendar.MAY:
                monthName = context.getString(R.string.may);
                break;
            case Calendar.JUNE:
                monthName = context.getString(R.string.jun);
                break;
            case Calendar.JULY:
                monthName = context.getString(R.string.jul);
                break;
            case Calendar.AUGUST:
                monthName = context.getString(R.string.aug);
                break;
            case Calendar.SEPTEMBER:
                monthName = context.getString(R.string.sep);
                break;
            case Calendar.OCTOBER:
                monthName = context.getString(R.string.oct);
                break;
            case Calendar.NOVEMBER:
                monthName = context.getString(R.string.nov);
                break;
            case Calendar.DECEMBER:
                monthName = context.getString(R.string.dec);
                break;
        }
        return monthName;
    }

    public static String getFullDateString(Context context){
        // Calendar.getInstance() uses the default time zone, so today means the device's current
        // date.
        Calendar calendar = Calendar.getInstance();
        // The CalendarMonth constructor takes the zero-based month first, then the year.
        CalendarMonth calendarMonth = new CalendarMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), context);
        String day = CalendarUtils.toBengaliDigits(String.valueOf(calendar.get(Calendar.DAY_OF_MONTH)));
        String monthName = calendarMonth.getBanglaMonthName();
        String year =  CalendarUtils.toBengaliDigits(String.valueOf(calendar.get(Calendar.YEAR)));
        String dateString = "";
        dateString += getWeekdayName(calendar, context);
        // The result reads weekday, day month,year with no space after the second comma; on the
        // 5th, for example, the day part is the single Bengali digit for 5.
        dateString += ", " + day + " " + monthName +"," + year;
        return dateString;
    }

    public static String getDateString(Context context){
        Calendar calendar = Calendar.getInstance();
        CalendarMonth calendarMonth = new CalendarMonth(calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), context);
        String day = String.valueOf(calendar.get(Calendar.DAY_OF_MONTH));
        calendarMonth.getEnglishMonthName();
        String year =   String.valueOf(calendar.get(Calendar.YEAR));
        String dateString = "";
        // Unlike getFullDateString there is no weekday prefix, and the month name comes from
        // getMonthName, giving day month,year.
        dateString +=  CalendarUtils.toBengaliDigits(day) + " " + getMonthName(calendar,context) +"," + CalendarUtils.toBengaliDigits(year);
        return  dateString;
    }
}
