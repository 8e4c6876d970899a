package app.calendar;

import java.util.Comparator;

import app.calendar2.CalendarUtils;

public class CalendarEvent {
    public static Comparator<CalendarEvent> ORDER = new Comparator<CalendarEvent>() {
        @Override
        public int compare(CalendarEvent first, CalendarEvent second) {
            // Sorts by dayNumber, then by the number parsed from dayText.
            return first.dayNumber != second.dayNumber ? first.dayNumber - second.dayNumber : first.getDayNumber() - second.getDayNumber();
        }
    };
    private int eventId;
    private String title;
    private String dayText;
    private int dayNumber;

    public CalendarEvent(int eventId, String title, String dayText, int dayNumber) {
        this.eventId = eventId;
        this.title = title;
        this.dayText = dayText;
        this.dayNumber = dayNumber;
    }

    public String getDayText() {
        return this.dayText;
    }

    public int getDayNumber() {
        // Throws NumberFormatException when dayText is not a plain integer.
        return Integer.parseInt(this.dayText);
    }

    public String getFormattedDate() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(CalendarUtils.toBengaliDigits(this.dayText)).append(", ");
        // dayNumber serves as the month index passed to CalendarUtils.
        return builder.append(CalendarUtils.getBanglaMonthNameByIndex(this.dayNumber)).toString();
    }

    public int getSortKey() {
        return this.dayNumber;
    }

    public int getPreviousDay() {
        return this.dayNumber - 1;
    }

    public String getTitle() {
        return this.title;
    }
}
