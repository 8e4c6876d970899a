/*
 * Tests HolidayDao on a Robolectric SQLite database. Rows inserted from JSON are found by day and
 * by year, clearAll empties the table, the bundled file yields the expected 2026 dates, Hijri rows
 * map to Gregorian dates, and an old version 1 file is upgraded.
 */
package app.calendar.data;

import static org.junit.Assert.*;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import app.calendar.CalendarEvent;
import app.calendar2.CalendarUtils;
import com.creativeapps.calendar_app.R;
import java.util.*;
import org.json.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HolidayDaoTest {
    private final Context ctx = RuntimeEnvironment.getApplication();
    private final HolidayDao dao = new HolidayDao();

    /**
     * Opening and then clearing gives each test an empty table, whatever an earlier test left
     * behind.
     */
    private HolidayDao open() { dao.open(ctx); dao.clearAll(); return dao; }

    /**
     * Builds one holiday object with the keys that insertHolidays reads; the Bangla name is the
     * English one plus 's, so the stored title carries two apostrophes.
     */
    private static JSONObject h(String name, int d, int m, int y) throws JSONException {
        return new JSONObject().put("holiday_name_en", name).put("holiday_name_bn", name + "'s").put("holiday_date", d)
                .put("months_id", m).put("holiday_year", y).put("holiday_img_url", "").put("holiday_details_en", "it's")
                .put("holiday_details_bn", "").put("calendar_type_id", 1);
    }

    // Only the row on that day, month (1-based) and year; clearAll empties the table.
    @Test public void insertQueryClear() throws Exception {
        // Apart from the match, each row differs from 21 February 2026 in only one of year, month
        // or day, so each part of the filter is exercised.
        open().insertHolidays(new JSONArray().put(h("Mother's Day", 21, 2, 2026)).put(h("b", 21, 2, 2027))
                .put(h("c", 21, 3, 2026)).put(h("d", 22, 2, 2026)));
        // GregorianCalendar month 1 is February, which matches months_id 2 in the JSON.
        Calendar day = new GregorianCalendar(2026, 1, 21, 12, 0);
        List<CalendarEvent> found = dao.getHolidaysForDate(day);
        assertEquals(1, found.size());
        assertEquals("Mother's Day's", found.get(0).getTitle());
        assertEquals("২১, ফেব্রু\u09dfারি", found.get(0).getFormattedDate());
        dao.clearAll();
        assertTrue(dao.getHolidaysForDate(day).isEmpty());
    }

    // Bundled holidays of 2026 on their Gregorian dates in date order, Hijri ones converted.
    @Test public void bundledYear2026() throws Exception {
        open().insertHolidays(new JSONArray(CalendarUtils.readRawResource(R.raw.holidays)));
        List<CalendarEvent> list = dao.getHolidaysForYear(2026);
        StringBuilder dates = new StringBuilder();
        for (CalendarEvent e : list) dates.append(e.getMonth() * 100 + e.getDayNumber()).append(' ');
        // Each date is encoded as month * 100 + day with a 1-based month, so 203 is 3 February and
        // 1225 is 25 December.
        assertEquals("203 221 316 320 326 414 501 527 626 805 826 1216 1225 ", dates.toString());
        // Index 3 is 320, the 20 March entry.
        assertEquals("ঈদুল ফিতর", list.get(3).getTitle());
        assertEquals("২০, মার্চ", list.get(3).getFormattedDate());
        assertEquals("আশুরা", list.get(8).getTitle());
    }

    // Hijri rows read in any month order still take the Hijri year in force on their dates.
    @Test public void hijriRowsOutOfMonthOrder() throws Exception {
        // Both rows have calendar_type_id 3 and year 0. Day 10 of month 9 lands on 27 February
        // 2026 and day 10 of month 1 on 26 June, the latter in Hijri year 1448.
        open().insertHolidays(new JSONArray().put(h("a", 10, 9, 0).put("calendar_type_id", 3))
                .put(h("b", 10, 1, 0).put("calendar_type_id", 3)));
        StringBuilder dates = new StringBuilder();
        for (CalendarEvent e : (List<CalendarEvent>) dao.getHolidaysForYear(2026)) dates.append(e.getMonth() * 100 + e.getDayNumber()).append(' ');
        assertEquals("227 626 ", dates.toString());
    }

    // A version 1 file with an older holidays table is rebuilt to the current columns.
    @Test public void upgradeFromVersion1() {
        // The file is written directly, with version 1, a four-column holidays table and one row,
        // before the helper ever opens it.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(ctx.getDatabasePath("calendar_app.db"), null);
        old.execSQL("create table holidays(id integer primary key, name_en TEXT, date integer, month integer)");
        old.execSQL("insert into holidays values(1, 'x', 1, 1)");
        old.setVersion(1);
        old.close();
        // Opening through the helper finds version 1 and upgrades it to 2.
        SQLiteDatabase db = new CalendarDbHelper(ctx).getWritableDatabase();
        assertEquals(2, db.getVersion());
        StringBuilder cols = new StringBuilder();
        try (Cursor c = db.rawQuery("pragma table_info(holidays)", null)) {
            while (c.moveToNext()) cols.append(c.getString(1)).append(' ');
        }
        assertEquals("id name_en name_bn date month year holiday_image_url holiday_details_en holiday_details_bn calendar_type_id ",
                cols.toString());
        db.close();
    }
}
