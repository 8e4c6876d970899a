/*
 * Launches the app, opens the holiday list and checks each row against the holiday DAO's list for
 * the current year. Every row's title and formatted date must match the DAO entry at the same
 * index, dates must not go backwards, and May Day on 1 May must be among the rows.
 */
package com.jalleno.bangla_calendar.activity;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.creativeapps.calendar_app.R;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.calendar.CalendarEvent;
import app.calendar.data.HolidayDao;
import start.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class HolidayListActivityTest {
    @Test
    public void listsThisYearsHolidaysInDateOrderWithTheirDates() {
        // Sets the default time zone to Dhaka and starts the app as the launcher does, so the year
        // read below is the year in Bangladesh time.
        AppStart.launch();
        HolidayListActivity activity = Robolectric.buildActivity(HolidayListActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.holidaylistView);
        // Opened without a notification's tag, the list starts at its first row.
        assertEquals(0, ((LinearLayoutManager) list.getLayoutManager()).findFirstCompletelyVisibleItemPosition());
        RecyclerView.Adapter adapter = list.getAdapter();
        assertEquals(13, adapter.getItemCount());
        HolidayDao dao = new HolidayDao();
        dao.open(activity);
        ArrayList<CalendarEvent> holidays = dao.getHolidaysForYear(Calendar.getInstance().get(Calendar.YEAR));
        int previous = 0;
        boolean mayDay = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each index gets a fresh holder of view type 0 bound directly, so rows are read
            // without scrolling the list.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(row, i);
            String title = ((TextView) row.itemView.findViewById(R.id.holiday_title)).getText().toString();
            String date = ((TextView) row.itemView.findViewById(R.id.holiday_date)).getText().toString();
            CalendarEvent holiday = holidays.get(i);
            assertEquals(holiday.getTitle(), title);
            assertEquals(holiday.getFormattedDate(), date);
            // Month times 32 plus day orders dates correctly because a day never exceeds 31: 30
            // April gives 4*32+30=158 and 1 May gives 5*32+1=161.
            int key = holiday.getMonth() * 32 + holiday.getDayNumber();
            assertTrue(date, key >= previous && holiday.getMonth() <= 12 && holiday.getDayNumber() <= 31);
            previous = key;
            mayDay |= title.equals("মে দিবস") && date.equals("১, মে");
        }
        assertTrue(mayDay);
    }
}
