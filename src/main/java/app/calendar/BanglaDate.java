/*
 * Turns a Gregorian date read from a Calendar into Bangla day, month and year text and a weekday
 * name. The constructor keeps only the day, the 0-based month, the year and the weekday. Each
 * getter recomputes its value from those and the tables, and also stores it in a field. A
 * Gregorian day up to monthEndDays for its month falls in the Bangla month that ends in that
 * Gregorian month; later days fall in the next one. Numbers pass through
 * CalendarUtils.toBengaliDigits before they are returned.
 */
package app.calendar;

import java.util.Calendar;

import app.calendar2.CalendarUtils;

public class BanglaDate {
    /**
     * Indexed like monthEndDays: entry i names the Bangla month that ends in 0-based Gregorian
     * month i.
     */
    private String[] banglaMonthNames = new String[]{"\u09aa\u09cc\u09b7", "\u09ae\u09be\u0998", "\u09ab\u09be\u09b2\u09cd\u0997\u09c1\u09a8", "\u099a\u09c8\u09a4\u09cd\u09b0", "\u09ac\u09c8\u09b6\u09be\u0996", "\u099c\u09cd\u09af\u09c8\u09b7\u09cd\u09a0", "\u0986\u09b7\u09be\u09a2\u09bc", "\u09b6\u09cd\u09b0\u09be\u09ac\u09a3", "\u09ad\u09be\u09a6\u09cd\u09b0", "\u0986\u09b6\u09cd\u09ac\u09bf\u09a8", "\u0995\u09be\u09b0\u09cd\u09a4\u09bf\u0995", "\u0985\u0997\u09cd\u09b0\u09b9\u09be\u09af\u09bc\u09a3"};
    // Length of the Bangla month that ends in each Gregorian month.
    private int[] monthDays = new int[]{30, 30, 30, 30, 31, 31, 31, 31, 31, 30, 30, 30};
    // Last Gregorian day of the Bangla month that ends in each Gregorian month.
    private int[] monthEndDays = new int[]{13, 12, 14, 13, 14, 14, 15, 15, 15, 15, 14, 14};
    private int gregDay;
    private int gregMonth;
    private int gregYear;
    private int weekday;
    /**
     * Compared with gregMonth + 1, so it matches March (gregMonth 2): in leap years the Bangla
     * month ending in March gets one extra day.
     */
    private int leapMonth = 3;
    private String banglaMonthName;
    private int banglaYear;
    private int banglaDay;

    public BanglaDate(Calendar calendar) {
        this.gregDay = calendar.get(Calendar.DAY_OF_MONTH);
        this.gregMonth = calendar.get(Calendar.MONTH);
        this.gregYear = calendar.get(Calendar.YEAR);
        this.weekday = calendar.get(Calendar.DAY_OF_WEEK);
    }

    private boolean isLeapYear() {
        return this.gregYear % 400 == 0 || this.gregYear % 100 != 0 && this.gregYear % 4 == 0;
    }

    public String getDayText() {
        // Days past the month end count from 1 in the next Bangla month, e.g. 20 March gives 20 -
        // 14 = 6. Otherwise the month length lifts the negative remainder: 10 March 2024 gives 10
        // - 14 + 30 = 26, then 27 for the leap day.
        this.banglaDay = this.gregDay - this.monthEndDays[this.gregMonth];
        if (this.gregDay <= this.monthEndDays[this.gregMonth]) {
            this.banglaDay += this.monthDays[this.gregMonth];
            if (this.isLeapYear() && this.leapMonth == this.gregMonth + 1) {
                ++this.banglaDay;
            }
        }

        return CalendarUtils.toBengaliDigits(String.valueOf(this.banglaDay));
    }

    public String getFormattedDate() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.getDayText()).append(" ");
        return builder.append(this.getMonthName()).append(", ").append(this.getYearText()).toString();
    }

    public String getMonthName() {
        // E.g. 10 January uses index 0, while 20 December goes to (11 + 1) % 12 = 0 and wraps to
        // the first name.
        if (this.gregDay <= this.monthEndDays[this.gregMonth]) {
            this.banglaMonthName = this.banglaMonthNames[this.gregMonth];
        } else {
            this.banglaMonthName = this.banglaMonthNames[(this.gregMonth + 1) % 12];
        }

        return this.banglaMonthName;
    }

    public String getYearText() {
        this.banglaYear = this.gregYear - 593;
        // Before 14 April the Bangla year has not yet turned, e.g. 1 March 2024 gives 2024 - 593 -
        // 1 = 1430.
        if (this.gregMonth < Calendar.APRIL || this.gregMonth == Calendar.APRIL && this.gregDay < 14) {
            --this.banglaYear;
        }

        return CalendarUtils.toBengaliDigits(String.valueOf(this.banglaYear));
    }

    public String getWeekdayName() {
        switch(this.weekday) {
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
}
