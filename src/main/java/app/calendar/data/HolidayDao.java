/*
 * Reads and writes rows of the SQLite holidays table and turns them into sorted lists of
 * CalendarEvent. open must run first: it takes the writable database from the shared helper and
 * stores it in the database field, which every query, insert and delete here uses. insertHolidays
 * loads rows from a JSON array. getHolidaysForYear merges calendar type 1 rows, whose stored day
 * and month are used unchanged, with type 3 rows, whose stored day and month are read as Hijri and
 * converted to Gregorian for the requested year. getHolidaysForDate matches rows on exact day,
 * month and year, and both list methods sort with CalendarEvent.ORDER.
 */
package app.calendar.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.jalleno.bangla_calendar.utility.MyApplication;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.calendar.CalendarEvent;
import app.calendar.HijriDate;
import app.calendar2.CalendarUtils;

/**
 * A data access object for holiday event CRUD operations.
 */
public class HolidayDao {

    /**
     * The holidays table.
     */
    private static final String holidaysTable = CalendarDbContract.getHolidaysTable();

    /**
     * The date column of the holidays table.
     */
    private static final String dateColumn = CalendarDbContract.getDateColumn();

    /**
     * The month column of the holidays table.
     */
    private static final String monthColumn = CalendarDbContract.getMonthColumn();


    /**
     * The calendar type id column of the holidays table.
     */
    private static final String calendarTypeIdColumn = CalendarDbContract.getCalendarTypeIdColumn();

    private static final String yearColumn = CalendarDbContract.getYearColumn();

    /**
     * The months table.
     */
    private static final String monthsTable = CalendarDbContract.getMonthsTable();

    /**
     * The id column of the months table.
     */
    private static final String monthsIdColumn = CalendarDbContract.getMonthsIdColumn();

    /**
     * The months string column of the months table.
     */
    private static final String monthsStringColumn = CalendarDbContract.getMonthsStringColumn();

    private static final String detailsEnColumn = CalendarDbContract.getDetailsEnColumn();
    private static final String detailsBnColumn = CalendarDbContract.getDetailsBnColumn();


    /**
     * Null until open is called; each method below reads it directly, so none of them can run
     * before open.
     */
    private SQLiteDatabase database;


    /**
     * Removes every row but keeps the table; any error is printed and swallowed, so the caller
     * gets no sign that the delete failed.
     */
    public void clearAll(){
        try{
            database.execSQL("delete from "+ holidaysTable);
        }
        catch (Throwable exception){
            exception.printStackTrace();
        }
    }

    /**
     * Builds one Gregorian year's holiday list as a raw ArrayList of CalendarEvent: type 1 rows
     * are copied as they are, ignoring the year column, and type 3 rows are placed in the year by
     * Hijri conversion.
     */
    public ArrayList getHolidaysForYear(int year) {
        Cursor type1Cursor;
        try {
            type1Cursor = queryType1Holidays();
        } catch (Exception e) {
            e.printStackTrace();
            type1Cursor = null;
        }
        type1Cursor.moveToFirst();
        List<CalendarEvent> calendarEventList = new ArrayList<>();
        while (!type1Cursor.isAfterLast()) {
            // The id is read as text and parsed, so a non-numeric value throws
            // NumberFormatException.
            int holidayId = Integer.parseInt(type1Cursor.getString(type1Cursor.getColumnIndex(CalendarDbContract.getIdColumn())));
            String holidayNameBn = type1Cursor.getString(type1Cursor.getColumnIndex(CalendarDbContract.getNameBnColumn()));
            String holidayDate = type1Cursor.getString(type1Cursor.getColumnIndex(CalendarDbContract.getDateColumn()));
            int holidayMonth = type1Cursor.getInt(type1Cursor.getColumnIndex(CalendarDbContract.getMonthColumn()));

            CalendarEvent calendarEvent = new CalendarEvent(holidayId, holidayNameBn, holidayDate, holidayMonth);
            calendarEventList.add(calendarEvent);

            type1Cursor.moveToNext();
        }
        type1Cursor.close();


        Cursor type3Cursor = null;
        try {
            type3Cursor = queryType3Holidays();
        } catch (Exception e) {
            e.printStackTrace();
        }

        type3Cursor.moveToFirst();

        // getInstance starts from the current moment; only year, month and day are overwritten, so
        // the time of day carries into the conversion.
        Calendar cal = Calendar.getInstance();
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        // Converts January 1 of the requested Gregorian year into a Hijri date.
        HijriDate date = new HijriDate(cal, MyApplication.getContext());
        // The Hijri month that January 1 falls in; it splits type 3 rows between two Hijri years
        // below.
        int startingMonth = date.getMonth();


        // The calendar still holds January 1 of the requested year, so this recomputes the same
        // Hijri date, whose year is the base for every type 3 row.
        cal.set(Calendar.YEAR, year);
        cal.set(Calendar.MONTH, Calendar.JANUARY);
        date = new HijriDate(cal, MyApplication.getContext());
        boolean isYearEnd = false;

        while (!type3Cursor.isAfterLast()) {
            int holidayId = Integer.parseInt(type3Cursor.getString(type3Cursor.getColumnIndex(CalendarDbContract.getIdColumn())));
            String holidayDate = type3Cursor.getString(type3Cursor.getColumnIndex(CalendarDbContract.getDateColumn()));
            int holidayMonth = type3Cursor.getInt(type3Cursor.getColumnIndex(CalendarDbContract.getMonthColumn()));

            // Each row is split on its own month, so the rows may come back in any order.
            isYearEnd = holidayMonth >= startingMonth;

            // Holidays in months before the starting month use the following year.
            int holidayYear=0;
            // Example: if January 1 is in Hijri month 6 of 1445, a row with month 9 stays in 1445.
            if (isYearEnd) {
                holidayYear = date.getYear();
            } else {
                // Example: if January falls in Hijri month 6 of Hijri year 1445, a row with month
                // 2 is taken to be in 1446.
                holidayYear = date.getYear() + 1;
            }

            // Converts the Hijri date into the Gregorian day of the month and month that
            // CalendarEvent carries.
            int gregorianDay = CalendarUtils.hijriToGregorianDay(holidayYear, holidayMonth, Integer.parseInt(holidayDate));
            // Both conversions take the same Hijri year, month and day; the stored day text is
            // parsed again for each.
            int gregorianMonth = CalendarUtils.hijriToGregorianMonth(holidayYear, holidayMonth, Integer.parseInt(holidayDate));

            String holidayNameBn = type3Cursor.getString(type3Cursor.getColumnIndex(CalendarDbContract.getNameBnColumn()));
            // As for type 1 events, the date field holds the Gregorian day and the month field the
            // Gregorian month.
            CalendarEvent calendarEvent = new CalendarEvent(holidayId, holidayNameBn, String.valueOf(gregorianDay), gregorianMonth);
            calendarEventList.add(calendarEvent);

            type3Cursor.moveToNext();
        }
        type3Cursor.close();


        // Type 1 and converted type 3 events are mixed in one list, so only this sort fixes their
        // final order.
        Collections.sort(calendarEventList, CalendarEvent.ORDER);

        return (ArrayList) calendarEventList;
    }

    /**
     * Queries the holidays table for events that occur on the date represented by the given
     * calendar.
     */
    public ArrayList getHolidaysForDate(final Calendar calendar) {
        // Calendar.MONTH counts from zero, so one is added to compare against the stored month
        // numbers; for 5 March 2024 this gives date 5, month 3, year 2024.
        final int date = calendar.get(Calendar.DAY_OF_MONTH);
        final int month = calendar.get(Calendar.MONTH) + 1;
        final int year = calendar.get(Calendar.YEAR);
        Cursor cursor;

        try {
            // No calendar type condition is applied, so any row whose stored date, month and year
            // equal these Gregorian numbers matches, whatever its type.
            cursor = queryByDateMonthYear(date, month, year);
        } catch (Exception e) {
            e.printStackTrace();
            cursor = null;
        }

        cursor.moveToFirst();

        List<CalendarEvent> calendarEventList = new ArrayList<>();

        while (!cursor.isAfterLast()) {
            int holidayId = Integer.parseInt(cursor.getString(cursor.getColumnIndex(CalendarDbContract.getIdColumn())));
            String holidayNameBn = cursor.getString(cursor.getColumnIndex(CalendarDbContract.getNameBnColumn()));
            String holidayDate = cursor.getString(cursor.getColumnIndex(CalendarDbContract.getDateColumn()));
            int holidayMonth = cursor.getInt(cursor.getColumnIndex(CalendarDbContract.getMonthColumn()));

            CalendarEvent calendarEvent = new CalendarEvent(holidayId, holidayNameBn, holidayDate, holidayMonth);
            calendarEventList.add(calendarEvent);

            cursor.moveToNext();
        }
        cursor.close();

        Collections.sort(calendarEventList, CalendarEvent.ORDER);

        return (ArrayList) calendarEventList;
    }

    /**
     * Doubles each single quote so a text value can sit inside the single-quoted literals built in
     * insertHolidays; for example Eid's becomes Eid''s.
     */
    String escapeQuotes(String str) {
        return str.replace("'", "''");
    }



    /**
     * Returns every type 3 row with no date or year filter; the caller owns the cursor and must
     * close it.
     */
    public Cursor queryType3Holidays() {
        return database.rawQuery("select * from"
                + " " + holidaysTable
                + " where " + calendarTypeIdColumn + " = " + 3, null);
    }

    /**
     * Type 1 counterpart of queryType3Holidays, likewise returning all such rows to be closed by
     * the caller.
     */
    public Cursor queryType1Holidays() {
        return database.rawQuery("select * from"
                + " " + holidaysTable
                + " where " + calendarTypeIdColumn + " = " + 1, null);
    }


    /**
     * Matches type 3 rows on the stored day and month numbers; if rawQuery throws, the exception
     * is dropped and null is returned, so callers must check for null.
     */
    public Cursor queryType3ByDateAndMonth(final int date, final int month) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from"
                    + " " + holidaysTable
                    + " where " + dateColumn + "=" + date
                    + " and " + monthColumn + "=" + month
                    + " and " + calendarTypeIdColumn + " = " + 3, null);
        } catch (Exception exception) {
        }
        return cursor;
    }

    /**
     * Type 1 counterpart of queryType3ByDateAndMonth, with the same null result when the query
     * throws.
     */
    public Cursor queryType1ByDateAndMonth(final int date, final int month) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from"
                    + " " + holidaysTable
                    + " where " + dateColumn + "=" + date
                    + " and " + monthColumn + "=" + month
                    + " and " + calendarTypeIdColumn + " = " + 1, null);
        } catch (Exception exception) {
        }

        return cursor;
    }

    /**
     * Filters on day, month and year only; like the other date queries it returns null when
     * rawQuery throws.
     */
    public Cursor queryByDateMonthYear(final int date, final int month, final int year) {
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("select * from"
                    + " " + holidaysTable
                    + " where " + dateColumn + "=" + date
                    + " and " + monthColumn + "=" + month
                    + " and " + yearColumn + "=" + year, null);
        } catch (Exception exception) {
        }

        return cursor;
    }

    /**
     * Opens the DAO for write operations.
     */
    public void open(final Context context) {
        // getInstance keeps one helper per process, so repeated calls share one database; the
        // first call may create or upgrade it through the helper's callbacks.
        database = CalendarDbHelper.getInstance(context).getWritableDatabase();
    }


    /**
     * Inserts one row per JSON object, with values in the column order of the table built by
     * CalendarDbHelper: id, English name, Bangla name, date, month, year, image URL, English
     * details, Bangla details and calendar type.
     */
    public void insertHolidays(JSONArray holidayArray) {
        try {
            for (int i = 0; i < holidayArray.length(); i++) {
                JSONObject holidayObj = holidayArray.getJSONObject(i);

                // Concatenating null writes the literal NULL into the id slot, so the
                // autoincrement key assigns the id; quoted numbers are stored as integers because
                // those columns were declared integer.
                String sql = "insert into" + " " + holidaysTable + " values(" + null + ",'"
                        + escapeQuotes(holidayObj.getString("holiday_name_en")) + "','"
                        + escapeQuotes(holidayObj.getString("holiday_name_bn")) + "','"
                        + holidayObj.getInt("holiday_date") + "','"
                        + holidayObj.getInt("months_id") + "','"
                        + holidayObj.getInt("holiday_year") + "','"
                        + escapeQuotes(holidayObj.getString("holiday_img_url")) + "','"
                        + escapeQuotes(holidayObj.getString("holiday_details_en")) + "','"
                        + escapeQuotes(holidayObj.getString("holiday_details_bn")) + "','"
                        + holidayObj.getInt("calendar_type_id")
                        + "')";

                // Each row runs as its own statement with no transaction, so rows inserted before
                // a failure stay in the table.
                database.execSQL(sql);
            }
        } catch (final JSONException e) {
            e.printStackTrace();
        }
    }


}
