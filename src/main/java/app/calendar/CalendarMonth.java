/*
 * Models one Gregorian month, given as a 0-based Calendar month and a year, for a month view. It
 * gives day counts, the weekday column of each day, and per-day labels in Gregorian, Bangla and
 * Hijri form. Each label method builds a fresh Calendar at the given day and passes it to
 * BanglaDate, HijriDate or CalendarUtils, so no computed date is kept between calls. The Hijri
 * methods need the Context given to the public constructor, because HijriDate reads its month
 * names and correction through it. Parceling carries four ints but not the context.
 */
package app.calendar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

import app.calendar2.CalendarUtils;

public class CalendarMonth implements Parcelable {
    public static final Creator<CalendarMonth> CREATOR = new Creator<CalendarMonth>() {
        @Override
        public CalendarMonth createFromParcel(Parcel parcel) {
            return new CalendarMonth(parcel);
        }

        @Override
        public CalendarMonth[] newArray(int size) {
            return new CalendarMonth[size];
        }
    };
    private int selectedDay;
    private int selectedMonthIndex;
    private int month;
    private int year;
    private Context context;

    /**
     * Gives the Sunday-first grid column 0 to 6 for a Calendar.DAY_OF_WEEK value, and 100 for any
     * other input, which lies outside every column.
     */
    private int toWeekIndex(int dayOfWeek) {
        switch(dayOfWeek) {
            case Calendar.SUNDAY:
                return 0;
            case Calendar.MONDAY:
                return 1;
            case Calendar.TUESDAY:
                return 2;
            case Calendar.WEDNESDAY:
                return 3;
            case Calendar.THURSDAY:
                return 4;
            case Calendar.FRIDAY:
                return 5;
            case Calendar.SATURDAY:
                return 6;
            default:
                return 100;
        }
    }

    /**
     * Sets the year on a calendar at the current date and checks whether that year has 366 days;
     * e.g. 2024 has 366, so February gets 29 days.
     */
    private static boolean isLongYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        return calendar.getActualMaximum(Calendar.DAY_OF_YEAR) > 365;
    }

    public CalendarMonth(int month, int year, Context context) {
        this.month = month;
        this.year = year;
        this.context = context;
    }

    /**
     * Names the Hijri month on the first day and on the last day (from getDaysInMonth), joined by
     * a dash; when both days share a month, its name appears twice. The one calendar is reused, so
     * the second set overwrites the first date.
     */
    public String getMonthRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), 1);
        String monthName = (new HijriDate(calendar, this.context)).getMonthName();
        String range = monthName + "-";
        calendar.set(this.getYear(), this.getMonth(), this.getDaysInMonth());
        monthName = (new HijriDate(calendar, this.context)).getMonthName();
        range = range + monthName;
        return range;
    }

    /**
     * Maps the weekday of the given day in this month to the same fixed strings as
     * BanglaDate.getWeekdayName, or to empty text for an unexpected value.
     */
    public String getWeekdayName(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month, day);
        switch(calendar.get(Calendar.DAY_OF_WEEK)) {
            case Calendar.SUNDAY:
                return "\u09b0\u09ac\u09bf\u09ac\u09be\u09b0";
            case Calendar.MONDAY:
                return "\u09b8\u09cb\u09ae\u09ac\u09be\u09b0";
            case Calendar.TUESDAY:
                return "\u09ae\u0999\u09cd\u0997\u09b2\u09ac\u09be\u09b0";
            case Calendar.WEDNESDAY:
                return "\u09ac\u09c1\u09a7\u09ac\u09be\u09b0";
            case Calendar.THURSDAY:
                return "\u09ac\u09c3\u09b9\u09b8\u09cd\u09aa\u09a4\u09bf\u09ac\u09be\u09b0";
            case Calendar.FRIDAY:
                return "\u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0";
            case Calendar.SATURDAY:
                return "\u09b6\u09a8\u09bf\u09ac\u09be\u09b0";
            default:
                return "";
        }
    }

    /**
     * Same pattern with BanglaDate, e.g. March 2024: day 1 is within end day 14, so it takes
     * banglaMonthNames[2]; day 31 is past it, so it takes banglaMonthNames[3].
     */
    public String getBanglaMonthRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), 1);
        String monthName = (new BanglaDate(calendar)).getMonthName();
        String range = monthName + "-";
        calendar.set(this.getYear(), this.getMonth(), this.getDaysInMonth());
        monthName = (new BanglaDate(calendar)).getMonthName();
        range = range + monthName;
        return range;
    }

    /**
     * Month values outside 0 to 11 give 0; February's length depends on isLongYear for this year.
     */
    public int getDaysInMonth() {
        switch(this.month) {
            case Calendar.JANUARY:
                return 31;
            case Calendar.FEBRUARY:
                if (isLongYear(this.year)) {
                    return 29;
                }

                return 28;
            case Calendar.MARCH:
                return 31;
            case Calendar.APRIL:
                return 30;
            case Calendar.MAY:
                return 31;
            case Calendar.JUNE:
                return 30;
            case Calendar.JULY:
                return 31;
            case Calendar.AUGUST:
                return 31;
            case Calendar.SEPTEMBER:
                return 30;
            case Calendar.OCTOBER:
                return 31;
            case Calendar.NOVEMBER:
                return 30;
            case Calendar.DECEMBER:
                return 31;
            default:
                return 0;
        }
    }

    /**
     * Reads the day of month from the current date, not from this month's year or month.
     */
    public String getTodayDay() {
        return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Column of day 1, used as the grid offset; e.g. September 2024 starts on a Sunday, giving 0.
     */
    public int getFirstWeekdayIndex() {
        return this.getWeekdayIndex(this.year, this.month, 1);
    }

    /**
     * Calendar resolves its fields only on the get call, so setting month, day and year in this
     * order still yields the full date; the time of day stays the current one.
     */
    public int getWeekdayIndex(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.YEAR, year);
        return this.toWeekIndex(calendar.get(Calendar.DAY_OF_WEEK));
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    /**
     * Formats the given day of this month as a Hijri date through HijriDate.getFormattedDate,
     * which relies on the stored context.
     */
    public String getHijriDate(int day, int unused) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        return (new HijriDate(calendar, this.context)).getFormattedDate();
    }

    /**
     * Formats the given day of this month with BanglaDate as day, Bangla month name and year.
     */
    public String getBanglaDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        return (new BanglaDate(calendar)).getFormattedDate();
    }

    /**
     * Built from the stored month and year alone; e.g. day 5 of March 2024 gives "5 March,2024",
     * with no space after the comma.
     */
    public String getEnglishDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        return String.valueOf(day) + " " + this.getEnglishMonthName() + "," + String.valueOf(this.getYear());
    }

    /**
     * Puts the day and the year, both in Bengali digits, around the month name that
     * CalendarUtils.getBanglaMonthName gives for the built calendar.
     */
    public String getBanglaEnglishDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        String text = CalendarUtils.toBengaliDigits(String.valueOf(day)) + " ";
        this.getEnglishMonthName();
        text = text + CalendarUtils.getBanglaMonthName(calendar) + ",";
        text = text + CalendarUtils.toBengaliDigits(String.valueOf(this.getYear()));
        return text;
    }

    public String getEnglishMonthName() {
        switch(this.month) {
            case Calendar.JANUARY:
                return "January";
            case Calendar.FEBRUARY:
                return "February";
            case Calendar.MARCH:
                return "March";
            case Calendar.APRIL:
                return "April";
            case Calendar.MAY:
                return "May";
            case Calendar.JUNE:
                return "June";
            case Calendar.JULY:
                return "July";
            case Calendar.AUGUST:
                return "August";
            case Calendar.SEPTEMBER:
                return "September";
            case Calendar.OCTOBER:
                return "October";
            case Calendar.NOVEMBER:
                return "November";
            case Calendar.DECEMBER:
                return "December";
            default:
                return "";
        }
    }

    /**
     * Fixed name per 0-based month, and empty text outside 0 to 11.
     */
    public String getBanglaMonthName() {
        switch(this.month) {
            case Calendar.JANUARY:
                return "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf";
            case Calendar.FEBRUARY:
                return "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09bf";
            case Calendar.MARCH:
                return "\u09ae\u09be\u09b0\u09cd\u099a";
            case Calendar.APRIL:
                return "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2";
            case Calendar.MAY:
                return "\u09ae\u09c7";
            case Calendar.JUNE:
                return "\u099c\u09c1\u09a8";
            case Calendar.JULY:
                return "\u099c\u09c1\u09b2\u09be\u0987";
            case Calendar.AUGUST:
                return "\u0986\u0997\u09b8\u09cd\u099f";
            case Calendar.SEPTEMBER:
                return "\u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0";
            case Calendar.OCTOBER:
                return "\u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0";
            case Calendar.NOVEMBER:
                return "\u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0";
            case Calendar.DECEMBER:
                return "\u09a1\u09bf\u09b8\u09c7\u09ae\u09cd\u09ac\u09b0";
            default:
                return "";
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeInt(this.selectedDay);
        parcel.writeInt(this.selectedMonthIndex);
        parcel.writeInt(this.month);
        parcel.writeInt(this.year);
    }

    /**
     * Used by CREATOR; it reads the ints in writeToParcel's order and leaves context null, while
     * the Hijri methods need a context.
     */
    private CalendarMonth(Parcel parcel) {
        this.selectedDay = parcel.readInt();
        this.selectedMonthIndex = parcel.readInt();
        this.month = parcel.readInt();
        this.year = parcel.readInt();
    }
}
