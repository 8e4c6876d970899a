/*
 * Inserts a holiday dated today and calls the alarm receiver directly with tag 9, then checks the
 * one notification it posts. The notification must carry a Bengali title and text, and its tap
 * intent must open the holiday list carrying that tag. Opening the list with that intent must then
 * show row 9 as the first fully visible row. After the notifications are cancelled and the
 * holidays cleared, the same call must post nothing.
 */
package com.jalleno.bangla_calendar.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.creativeapps.calendar_app.R;
import com.jalleno.bangla_calendar.activity.HolidayListActivity;

import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.calendar.data.HolidayDao;
import start.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HolidayAlarmRecieverTest {
    @Test
    public void holidayPostsNotificationWhoseTapScrollsTheListAndPlainDayPostsNothing() throws Exception {
        AppStart.launch();
        Context context = RuntimeEnvironment.getApplication();
        // Read after launch has set the Dhaka zone, so the day, month and year stored below are
        // the date in Dhaka.
        Calendar today = Calendar.getInstance();
        HolidayDao dao = new HolidayDao();
        dao.open(context);
        // months_id counts from 1, so Calendar.MONTH, which counts January as 0, gets 1 added.
        dao.insertHolidays(new JSONArray().put(new JSONObject().put("holiday_name_en", "Test Day").put("holiday_name_bn", "পরীক্ষা দিবস")
                .put("holiday_date", today.get(Calendar.DAY_OF_MONTH)).put("months_id", today.get(Calendar.MONTH) + 1)
                .put("holiday_year", today.get(Calendar.YEAR)).put("holiday_img_url", "").put("holiday_details_en", "A test.")
                .put("holiday_details_bn", "পরীক্ষার ছুটি।").put("calendar_type_id", 1)));
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        new HolidayAlarmReciever().onReceive(context, new Intent().putExtra("tag", 9));
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("ছুটির দিন!!", posted.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertTrue(posted.get(0).extras.getString(Notification.EXTRA_TEXT).startsWith("আজ "));
        // The content PendingIntent's saved intent is the one a tap on the notification would
        // start.
        Intent tap = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(HolidayListActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(9, tap.getIntExtra("from_noti_tag", 0));

        HolidayListActivity list = Robolectric.buildActivity(HolidayListActivity.class, tap).setup().get();
        // Runs the main looper's queued work, so any scroll queued during setup has happened
        // before the position is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        RecyclerView rows = list.findViewById(R.id.holidaylistView);
        assertEquals(9, ((LinearLayoutManager) rows.getLayoutManager()).findFirstCompletelyVisibleItemPosition());

        // Cancelled first, so the final check sees only what the second receiver call posts.
        manager.cancelAll();
        dao.clearAll();
        new HolidayAlarmReciever().onReceive(context, new Intent().putExtra("tag", 9));
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
