/*
 * Turns the moment held by a Calendar into a Hijri day, month and year using Joda-Time's
 * IslamicChronology in the Asia/Dhaka zone. The constructor shifts a copy by the whole-day
 * correction from CalendarUtils.getHijriCorrection and stores the resulting Date. Each getter
 * rebuilds the Hijri DateTime from that Date. Month names are read once from string resources, so
 * a Context is required.
 */
package app.calendar;

import android.content.Context;

import com.creativeapps.calendar_app.R;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.chrono.IslamicChronology;
import org.joda.time.chrono.GregorianChronology;

import org.joda.time.DateTimeZone;
import org.joda.time.DateTime;

import app.calendar2.CalendarUtils;

public class HijriDate {
    private String[] monthNames;
    private Date date;

    public HijriDate(Calendar calendar, Context context) {
        // Entry i is the name for Hijri month i + 1, as getMonthName reads it.
        this.monthNames = new String[]{context.getString(R.string.muharram), context.getString(R.string.safar), context.getString(R.string.rabiulawal), context.getString(R.string.rabiussani), context.getString(R.string.jamadiulawal), context.getString(R.string.jamadiussani), context.getString(R.string.rajab), context.getString(R.string.shaban), context.getString(R.string.ramadan), context.getString(R.string.shawal), context.getString(R.string.zikadd), context.getString(R.string.zilhajj)};
        int correctionDays = CalendarUtils.getHijriCorrection(context);
        calendar = (Calendar) calendar.clone();
        // Shifts a copy by whole days through the seconds field, leaving the caller's calendar as
        // it was; Calendar rolls the overflow into later fields, and a negative correction moves
        // back.
        calendar.set(Calendar.SECOND, calendar.get(Calendar.SECOND) + correctionDays * 24 * 60 * 60);
        this.date = calendar.getTime();
    }

    /**
     * The Gregorian DateTime only supplies the instant's millis; reading those in the Islamic
     * chronology gives the Hijri fields, with day boundaries taken in Dhaka time whatever the
     * device zone.
     */
    private DateTime toHijriDateTime() {
        DateTimeZone zone = DateTimeZone.forID("Asia/Dhaka");
        GregorianChronology solarChronology = GregorianChronology.getInstance(zone);
        IslamicChronology hijriChronology = IslamicChronology.getInstance(zone);
        DateTime solarDateTime = new DateTime(this.date, solarChronology);
        return new DateTime(solarDateTime.getMillis(), hijriChronology);
    }

    /**
     * Returns Western digits, unlike getYearText, which converts to Bengali digits.
     */
    public String getDayText() {
        return String.valueOf(this.toHijriDateTime().getDayOfMonth());
    }

    public int getDay() {
        return this.toHijriDateTime().getDayOfMonth();
    }

    public String getFormattedDate() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.getDayText()).append(" ");
        return builder.append(this.getMonthName()).append(", ").append(this.getYearText()).toString();
    }

    /**
     * Joda months run 1 to 12, so month 9 reads monthNames[8].
     */
    public String getMonthName() {
        return this.monthNames[this.toHijriDateTime().getMonthOfYear() - 1];
    }

    public int getMonth() {
        return this.toHijriDateTime().getMonthOfYear();
    }

    public String getYearText() {
        return CalendarUtils.toBengaliDigits(String.valueOf(this.toHijriDateTime().getYear()));
    }

    public int getYear() {
        return this.toHijriDateTime().getYear();
    }
}
