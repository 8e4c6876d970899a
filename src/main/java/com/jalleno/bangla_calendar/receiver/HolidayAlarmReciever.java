/*
 * Handles a holiday alarm broadcast by looking up today's holidays through HolidayDao and posting
 * a notification that opens HolidayListActivity. onReceive takes the first event for today's date
 * to build the title line. queryHolidayName then reads the Bengali details column of the rows
 * matching that event's day and month for the expanded text. The alarm's "tag" extra is passed on
 * to the activity intent. If opening the dao or taking the first event throws, the method returns
 * and nothing is posted.
 */
package com.jalleno.bangla_calendar.receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.jalleno.bangla_calendar.activity.HolidayListActivity;
import com.creativeapps.calendar_app.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.calendar.CalendarEvent;
import app.calendar.data.CalendarDbContract;
import app.calendar.data.HolidayDao;

import net.danlew.android.joda.JodaTimeAndroid;

public class HolidayAlarmReciever extends BroadcastReceiver {
    public SharedPreferences preferences;
    Notification notification;
    NotificationManager notificationManager;
    int alarmCount = 0;
    String todayText;
    String holidayName;
    int tag;
    Calendar calendar;

    @Override
    public void onReceive(Context context, Intent intent) {


        preferences = context.getSharedPreferences("salat", Context.MODE_PRIVATE);

        calendar = Calendar.getInstance();
        JodaTimeAndroid.init(context);

        // ACTION_MAIN with the launcher category, plus the from_noti and from_noti_tag extras,
        // mark this intent as coming from the notification.
        Intent i = new Intent(context, HolidayListActivity.class);
        i.putExtra("from_noti", true);
        i.setAction(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);

        // -1 when the alarm carries no tag.
        tag = intent.getIntExtra("tag", -1);
        i.putExtra("from_noti_tag", tag);
        Log.w("Alarm Reciever", "name=" + tag);

        HolidayDao dao = new HolidayDao();
        CalendarEvent todayEvent;
        // Any exception here, including an empty list at get(0), ends the receiver without a
        // notification.
        try {
            dao.open(context);
            List<CalendarEvent> upcomingEvents = dao.getHolidaysForDate(calendar);
            todayEvent = upcomingEvents.get(0);

        } catch (Exception e) {
            return;
        }


        holidayName = queryHolidayName(todayEvent, dao);

        // The content line is a Bengali prefix followed by the event title.
        todayText = "আজ " + todayEvent.getTitle();

        // Request code 0 with FLAG_UPDATE_CURRENT reuses one pending intent and overwrites its
        // extras with each alarm's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, i, PendingIntent.FLAG_UPDATE_CURRENT);

        // Stores the same fixed id 1 that notify uses below, so each holiday notification replaces
        // the previous one.
        preferences.edit().putInt("notificationId", 1).apply();

        String channelId = context.getString(R.string.default_notification_channel_id);

        notification = new NotificationCompat.Builder(context, channelId)
                .setContentTitle("ছুটির দিন!!")
                .setContentText(todayText)
                .setTicker("")
                .setWhen(System.currentTimeMillis())
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setDefaults(Notification.DEFAULT_ALL)
                .setAutoCancel(false)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(holidayName)
                        .setBigContentTitle(todayText)
                        .setSummaryText("আমার ক্যালেন্ডার"))
                .build();

        notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);


        // Channels exist only from Android O; creating one with an existing id leaves its settings
        // unchanged, so this can run on every alarm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel(channelId,
                    "Channel",
                    NotificationManager.IMPORTANCE_DEFAULT);

            notificationManager.createNotificationChannel(notificationChannel);


        }

        if (notificationManager != null) {
            notificationManager.notify( /* id */ 1, notification);
        }


    }

    /**
     * Looks up rows by the event's day number and month, collects the Bengali details column from
     * every row in order, and returns the first name.
     */
    private String queryHolidayName(CalendarEvent todayEvent, HolidayDao dao) {
        List<String> names = new ArrayList<>();
        Cursor eventCursor = null;
        try {
            eventCursor = dao.queryType1ByDateAndMonth(todayEvent.getDayNumber(), todayEvent.getMonth());


        } catch (Exception e) {
            e.printStackTrace();
        }


        eventCursor.moveToFirst();
        while (!eventCursor.isAfterLast()) {
            String bname = eventCursor.getString(eventCursor.getColumnIndex(CalendarDbContract.getDetailsBnColumn()));
            names.add(bname);
            eventCursor.moveToNext();
        }
        eventCursor.close();

        return names.get(0);
    }

    @Override
    public IBinder peekService(Context myContext, Intent service) {
        return super.peekService(myContext, service);
    }


}
