/*
 * Holds one calendar event: an id, a title, its day as text and a 1-based month, with ORDER
 * sorting events by month and then by day.
 */
package app.calendar;

import java.util.Comparator;

import app.calendar2.CalendarUtils;

public class CalendarEvent {
    public static Comparator<CalendarEvent> ORDER = new Comparator<CalendarEvent>() {
        @Override
        public int compare(CalendarEvent first, CalendarEvent second) {
            // Sorts by month, then by the number parsed from dayText.
            return first.month != second.month ? first.month - second.month : first.getDayNumber() - second.getDayNumber();
        }
    };
    private int eventId;
    private String title;
    private String dayText;
    private int month;

    public CalendarEvent(int eventId, String title, String dayText, int month) {
        this.eventId = eventId;
        this.title = title;
        this.dayText = dayText;
        this.month = month;
    }

    public String getDayText() {
        return this.dayText;
    }

    /**
     * Parses dayText with Integer.parseInt, which throws NumberFormatException on non-numeric
     * text; ORDER relies on this for every event it compares.
     */
    public int getDayNumber() {
        return Integer.parseInt(this.dayText);
    }

    public String getFormattedDate() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(CalendarUtils.toBengaliDigits(this.dayText)).append(", ");
        // The month is 1-based, as CalendarUtils takes it.
        return builder.append(CalendarUtils.getBanglaMonthNameByIndex(this.month)).toString();
    }

    public int getMonth() {
        return this.month;
    }

    /**
     * Converts the 1-based month to Calendar's 0-based form, e.g. 1 gives 0 (Calendar.JANUARY).
     */
    public int getCalendarMonth() {
        return this.month - 1;
    }

    public String getTitle() {
        return this.title;
    }
}
