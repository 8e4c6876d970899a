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
     * Maps Calendar's 1-based weekday (Sunday first) to a 0-based column; any other value gives
     * 100.
     */
    private int toWeekIndex(int dayOfWeek) {
        switch(dayOfWeek) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return 5;
            case 7:
                return 6;
            default:
                return 100;
        }
    }

    /**
     * Leap year test taken from the calendar itself: more than 365 days in the year.
     */
    private static boolean isLongYear(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(1, year);
        return calendar.getActualMaximum(6) > 365;
    }

    public CalendarMonth(int month, int year, Context context) {
        this.month = month;
        this.year = year;
        this.context = context;
    }

    public String getMonthRange() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.set leaves the current time of day in place, so these dates keep the time at
        // the call.
        calendar.set(this.getYear(), this.getMonth(), 1);
        String monthName = (new HijriDate(calendar, this.context)).getMonthName();
        String range = monthName + "-";
        // The range compares the first and last day of the Gregorian month; both names are equal
        // when one Hijri month covers it.
        calendar.set(this.getYear(), this.getMonth(), this.getDaysInMonth());
        monthName = (new HijriDate(calendar, this.context)).getMonthName();
        range = range + monthName;
        return range;
    }

    public String getWeekdayName(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.year, this.month, day);
        switch(calendar.get(7)) {
            case 1:
                return "\u09b0\u09ac\u09bf\u09ac\u09be\u09b0";
            case 2:
                return "\u09b8\u09cb\u09ae\u09ac\u09be\u09b0";
            case 3:
                return "\u09ae\u0999\u09cd\u0997\u09b2\u09ac\u09be\u09b0";
            case 4:
                return "\u09ac\u09c1\u09a7\u09ac\u09be\u09b0";
            case 5:
                return "\u09ac\u09c3\u09b9\u09b8\u09cd\u09aa\u09a4\u09bf\u09ac\u09be\u09b0";
            case 6:
                return "\u09b6\u09c1\u0995\u09cd\u09b0\u09ac\u09be\u09b0";
            case 7:
                return "\u09b6\u09a8\u09bf\u09ac\u09be\u09b0";
            default:
                return "";
        }
    }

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
     * Month is 0-based as in Calendar; values outside 0 to 11 give 0 days.
     */
    public int getDaysInMonth() {
        switch(this.month) {
            case 0:
                return 31;
            case 1:
                if (isLongYear(this.year)) {
                    return 29;
                }

                return 28;
            case 2:
                return 31;
            case 3:
                return 30;
            case 4:
                return 31;
            case 5:
                return 30;
            case 6:
                return 31;
            case 7:
                return 31;
            case 8:
                return 30;
            case 9:
                return 31;
            case 10:
                return 30;
            case 11:
                return 31;
            default:
                return 0;
        }
    }

    public String getTodayDay() {
        return String.valueOf(Calendar.getInstance().get(5));
    }

    public int getFirstWeekdayIndex() {
        return this.getWeekdayIndex(this.year, this.month, 1);
    }

    public int getWeekdayIndex(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        // Month and day are set before year, so the day is applied against the current year's
        // month lengths before the year changes.
        calendar.set(2, month);
        calendar.set(5, day);
        calendar.set(1, year);
        return this.toWeekIndex(calendar.get(7));
    }

    public int getMonth() {
        return this.month;
    }

    public int getYear() {
        return this.year;
    }

    public String getHijriDate(int day, int unused) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        return (new HijriDate(calendar, this.context)).getFormattedDate();
    }

    public String getBanglaDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        return (new BanglaDate(calendar)).getFormattedDate();
    }

    public String getEnglishDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        return String.valueOf(day) + " " + this.getEnglishMonthName() + "," + String.valueOf(this.getYear());
    }

    public String getBanglaEnglishDate(int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(this.getYear(), this.getMonth(), day);
        String text = CalendarUtils.toBengaliDigits(String.valueOf(day)) + " ";
        // This result is discarded; the month name comes from CalendarUtils.
        this.getEnglishMonthName();
        text = text + CalendarUtils.getBanglaMonthName(calendar) + ",";
        text = text + CalendarUtils.toBengaliDigits(String.valueOf(this.getYear()));
        return text;
    }

    public String getEnglishMonthName() {
        switch(this.month) {
            case 0:
                return "January";
            case 1:
                return "February";
            case 2:
                return "March";
            case 3:
                return "April";
            case 4:
                return "May";
            case 5:
                return "June";
            case 6:
                return "July";
            case 7:
                return "August";
            case 8:
                return "September";
            case 9:
                return "October";
            case 10:
                return "November";
            case 11:
                return "December";
            default:
                return "";
        }
    }

    public String getBanglaMonthName() {
        switch(this.month) {
            case 0:
                return "\u099c\u09be\u09a8\u09c1\u09df\u09be\u09b0\u09bf";
            case 1:
                return "\u09ab\u09c7\u09ac\u09cd\u09b0\u09c1\u09df\u09be\u09b0\u09bf";
            case 2:
                return "\u09ae\u09be\u09b0\u09cd\u099a";
            case 3:
                return "\u098f\u09aa\u09cd\u09b0\u09bf\u09b2";
            case 4:
                return "\u09ae\u09c7";
            case 5:
                return "\u099c\u09c1\u09a8";
            case 6:
                return "\u099c\u09c1\u09b2\u09be\u0987";
            case 7:
                return "\u0986\u0997\u09b8\u09cd\u099f";
            case 8:
                return "\u09b8\u09c7\u09aa\u09cd\u099f\u09c7\u09ae\u09cd\u09ac\u09b0";
            case 9:
                return "\u0985\u0995\u09cd\u099f\u09cb\u09ac\u09b0";
            case 10:
                return "\u09a8\u09ad\u09c7\u09ae\u09cd\u09ac\u09b0";
            case 11:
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

    private CalendarMonth(Parcel parcel) {
        this.selectedDay = parcel.readInt();
        this.selectedMonthIndex = parcel.readInt();
        this.month = parcel.readInt();
        this.year = parcel.readInt();
    }
}
