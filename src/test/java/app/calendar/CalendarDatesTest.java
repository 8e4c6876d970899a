/*
 * Checks the date classes under Robolectric with the default zone set to Dhaka. It covers Bangla
 * date text around the new year and month ends, Hijri dates with and without a saved correction,
 * month lengths and first weekdays against GregorianCalendar, month ranges and cell texts, a
 * parcel round trip, and the sort order of events.
 */
package app.calendar;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.Parcel;
import com.creativeapps.calendar_app.R;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CalendarDatesTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();

    /**
     * The dates under test depend on the default zone, so each test fixes it and restores the old
     * zone afterwards.
     */
    @Before public void dhaka() { TimeZone.setDefault(TimeZone.getTimeZone("Asia/Dhaka")); }
    @After public void restore() { TimeZone.setDefault(zone); }

    /**
     * Months are 0-based here, and noon keeps the instant well inside the day.
     */
    private static Calendar cal(int y, int m, int d) { return new GregorianCalendar(y, m, d, 12, 0); }
    private static String bangla(int y, int m, int d) { return new BanglaDate(cal(y, m, d)).getFormattedDate(); }

    // Pohela Boishakh starts the Bangla year; the day before closes Chaitra.
    @Test public void banglaNewYear() {
        assertEquals("১ বৈশাখ, ১৪৩৩", bangla(2026, 3, 14));
        assertEquals("৩০ চৈত্র, ১৪৩২", bangla(2026, 3, 13));
        assertEquals("মঙ্গলবার", new BanglaDate(cal(2026, 3, 14)).getWeekdayName());
    }

    // Month-end boundaries, December wrap to Poush, year before April, Falgun's leap day.
    @Test public void banglaMonthRules() {
        assertEquals("২২ পৌষ, ১৪৩২", bangla(2026, 0, 5));
        assertEquals("৭ মাঘ, ১৪৩২", bangla(2026, 0, 20));
        assertEquals("৬ পৌষ, ১৪৩৩", bangla(2026, 11, 20));
        assertEquals("১৭ ফাল্গুন, ১৪৩০", bangla(2024, 1, 29));
        // Month 1 is February and month 2 is March: 14 March is the 31st of Falgun in the leap
        // years 2024 and 2000, but the 30th in 2025 and in 1900, which is not a leap year.
        assertEquals("৩১ ফাল্গুন, ১৪৩০", bangla(2024, 2, 14));
        assertEquals("৩১ ফাল্গুন, ১৪০৬", bangla(2000, 2, 14));
        assertEquals("৩০ ফাল্গুন, ১৪৩১", bangla(2025, 2, 14));
        assertEquals("৩০ ফাল্গুন, ১৩০৬", bangla(1900, 2, 14));
        assertEquals("৩০ চৈত্র, ১৪৩০", bangla(2024, 3, 13));
    }

    // Eid ul-Fitr 1447 just after midnight in Dhaka, and a saved correction of one day.
    @Test public void hijriDate() {
        // Half past midnight checks that the date is taken in Dhaka time: day 1, month 10, year
        // 1447.
        HijriDate h = new HijriDate(new GregorianCalendar(2026, 2, 20, 0, 30), ctx);
        assertEquals("1 " + ctx.getString(R.string.shawal) + ", ১৪৪৭", h.getFormattedDate());
        assertEquals(1, h.getDay());
        assertEquals(10, h.getMonth());
        assertEquals(1447, h.getYear());
        // commit writes synchronously, so the next HijriDate sees the correction; one day moves 19
        // March onto day 1 of month 10.
        ctx.getSharedPreferences("myprefs", 0).edit().putInt("hijri_correction", 1).commit();
        h = new HijriDate(cal(2026, 2, 19), ctx);
        assertEquals(1, h.getDay());
        assertEquals(10, h.getMonth());
    }

    // Month lengths and first weekday against java.util's calendar, leap and century years included.
    @Test public void monthGrid() {
        for (int y : new int[]{1900, 2000, 2024, 2026}) {
            for (int m = 0; m < 12; m++) {
                Calendar c = cal(y, m, 1);
                CalendarMonth cm = new CalendarMonth(m, y, ctx);
                assertEquals(y + "/" + m, c.getActualMaximum(Calendar.DAY_OF_MONTH), cm.getDaysInMonth());
                // DAY_OF_WEEK runs from 1 for Sunday to 7, so subtracting 1 gives an index from 0
                // with Sunday first.
                assertEquals(y + "/" + m, c.get(Calendar.DAY_OF_WEEK) - 1, cm.getFirstWeekdayIndex());
            }
        }
    }

    // Ranges and the dates a day cell shows.
    @Test public void monthTexts() {
        CalendarMonth march = new CalendarMonth(2, 2026, ctx);
        assertEquals(ctx.getString(R.string.ramadan) + "-" + ctx.getString(R.string.shawal), march.getMonthRange());
        assertEquals("ফাল্গুন-চৈত্র", march.getBanglaMonthRange());
        assertEquals("চৈত্র-বৈশাখ", new CalendarMonth(3, 2026, ctx).getBanglaMonthRange());
        assertEquals("5 March,2026", march.getEnglishDate(5));
        assertEquals("৫ মার্চ,২০২৬", march.getBanglaEnglishDate(5));
        // getBanglaDate takes a day of this month: 15 March 2026 is 1 Chaitra 1432.
        assertEquals("১ চৈত্র, ১৪৩২", march.getBanglaDate(15));
        assertEquals("1 " + ctx.getString(R.string.shawal) + ", ১৪৪৭", march.getHijriDate(20, 0));
    }

    @Test public void monthParcelRoundTrip() {
        Parcel p = Parcel.obtain();
        // Month 10 is November; after reading back, only the month and the year are checked.
        new CalendarMonth(10, 2031, ctx).writeToParcel(p, 0);
        p.setDataPosition(0);
        CalendarMonth back = CalendarMonth.CREATOR.createFromParcel(p);
        assertEquals(10, back.getMonth());
        assertEquals(2031, back.getYear());
        p.recycle();
    }

    // Sorted by month, then numerically by day; formatted with a 1-based month name.
    @Test public void eventOrderAndDate() {
        // Trace: c is 21/2, b is 5/3, a is 26/3 and d is 1/12, which gives cbad; sorting the day
        // as text would put a ("26") before b ("5").
        List<CalendarEvent> list = new ArrayList<>(Arrays.asList(new CalendarEvent(1, "a", "26", 3),
                new CalendarEvent(2, "b", "5", 3), new CalendarEvent(3, "c", "21", 2), new CalendarEvent(4, "d", "1", 12)));
        Collections.sort(list, CalendarEvent.ORDER);
        StringBuilder titles = new StringBuilder();
        for (CalendarEvent e : list) titles.append(e.getTitle());
        assertEquals("cbad", titles.toString());
        // Index 2 is a, day 26 of month 3, which shows as 26 March.
        assertEquals("২৬, মার্চ", list.get(2).getFormattedDate());
    }
}
