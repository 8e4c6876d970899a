/*
 * Runs the launch steps in order: fonts go into static fields that other screens read, the holiday
 * table is emptied and refilled from the bundled JSON resource, an alarm is set for each of this
 * year's holidays whose date is still ahead, and then the month calendar starts and this screen
 * finishes.
 */
package com.jalleno.bangla_calendar.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;

import com.creativeapps.calendar_app.R;
import com.jalleno.bangla_calendar.receiver.HolidayAlarmReciever;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

import app.calendar.CalendarEvent;
import app.calendar.data.HolidayDao;
import app.calendar2.CalendarUtils;
import app.calendar2.FontProvider;

/**
 * The launcher: loads the fonts and the bundled holidays, sets an alarm for each holiday still to
 * come this year, then opens the month calendar.
 */
public class MainActivity extends Activity {
    public static Typeface typefaceHindSiliguri;
    public static Typeface typefaceLemonMilkBold;
    public static Typeface typefaceLemonMilkLight;
    public static Typeface guideTextStyle;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        FontProvider fontProvider = new FontProvider(this);
        typefaceHindSiliguri = fontProvider.getLightFont();
        typefaceLemonMilkBold = fontProvider.getBoldFont();
        // The light variant is the bold font re-created with the NORMAL style.
        typefaceLemonMilkLight = Typeface.create(typefaceLemonMilkBold, Typeface.NORMAL);
        guideTextStyle = typefaceHindSiliguri;

        HolidayDao holidayDao = new HolidayDao();
        holidayDao.open(this);
        // Clearing first makes each launch replace the rows instead of adding the bundled holidays
        // a second time.
        holidayDao.clearAll();
        try {
            holidayDao.insertHolidays(new JSONArray(CalendarUtils.readRawResource(R.raw.holidays)));
        } catch (JSONException e) {
            // When the JSON cannot be parsed, the table stays empty and the alarm loop finds no
            // holidays.
            e.printStackTrace();
        }
        setHolidayAlarms(holidayDao);

        startActivity(new Intent(this, CalendarActivity.class));
        // Finishing keeps this screen out of the back stack, so going back from the calendar does
        // not return here.
        finish();
    }

    /**
     * The alarm's "tag" is the holiday's position in the year's list, which the holiday list
     * scrolls to when the notification is tapped.
     */
    private void setHolidayAlarms(HolidayDao holidayDao) {
        AlarmManager alarmManager = (AlarmManager) getSystemService(ALARM_SERVICE);
        Calendar now = Calendar.getInstance();
        ArrayList<CalendarEvent> holidays = holidayDao.getHolidaysForYear(now.get(Calendar.YEAR));
        for (int tag = 0; tag < holidays.size(); tag++) {
            CalendarEvent holiday = holidays.get(tag);
            Calendar day = Calendar.getInstance();
            // clear() zeroes every field, so the date set next is that day at midnight; a holiday
            // falling today is already past that instant and gets no alarm.
            day.clear();
            day.set(now.get(Calendar.YEAR), holiday.getCalendarMonth(), holiday.getDayNumber());
            if (day.after(now)) {
                Intent intent = new Intent(this, HolidayAlarmReciever.class).putExtra("tag", tag);
                // The tag doubles as the request code, so each holiday gets its own pending
                // intent; with one shared code, each alarm would replace the one before.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(this, tag, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
                alarmManager.set(AlarmManager.RTC_WAKEUP, day.getTimeInMillis(), pendingIntent);
            }
        }
    }
}
