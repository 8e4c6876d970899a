package app.calendar;

import android.content.Context;

import com.creativeapps.calendar_app.R;

import java.util.Calendar;
import java.util.Date;

import chrono.HijriChronology;
import chrono.SolarChronology;

import org.joda.time.f_2;
import org.joda.time.l_2;

import app.calendar2.CalendarUtils;

public class HijriDate {
    private String[] monthNames;
    private Date date;

    public HijriDate(Calendar calendar, Context context) {
        this.monthNames = new String[]{context.getString(R.string.muharram), context.getString(R.string.safar), context.getString(R.string.rabiulawal), context.getString(R.string.rabiussani), context.getString(R.string.jamadiulawal), context.getString(R.string.jamadiussani), context.getString(R.string.rajab), context.getString(R.string.shaban), context.getString(R.string.ramadan), context.getString(R.string.shawal), context.getString(R.string.zikadd), context.getString(R.string.zilhajj)};
        int correctionDays = CalendarUtils.getHijriCorrection(context);
        // Shifts by whole days through the seconds field; Calendar rolls the overflow into later
        // fields, and a negative correction moves back.
        calendar.set(13, calendar.get(13) + correctionDays * 24 * 60 * 60);
        this.date = calendar.getTime();
    }

    /**
     * Rebuilt on every call, so each getter converts the date again; the Dhaka zone fixes which
     * day the instant falls on.
     */
    private l_2 toHijriDateTime() {
        f_2 zone = f_2.f("Asia/Dhaka");
        SolarChronology solarChronology = SolarChronology.forZone(zone);
        HijriChronology hijriChronology = HijriChronology.forZone(zone);
        l_2 solarDateTime = new l_2(this.date, solarChronology);
        return new l_2(solarDateTime.o(), hijriChronology);
    }

    public String getDayText() {
        return String.valueOf(this.toHijriDateTime().k());
    }

    public int getDay() {
        return this.toHijriDateTime().k();
    }

    public String getFormattedDate() {
        StringBuilder builder = new StringBuilder();
        builder = builder.append(this.getDayText()).append(" ");
        return builder.append(this.getMonthName()).append(", ").append(this.getYearText()).toString();
    }

    public String getMonthName() {
        // The Hijri month is 1-based, hence the minus one to index the twelve names.
        return String.valueOf(this.monthNames[this.toHijriDateTime().m() - 1]);
    }

    public int getMonth() {
        return this.toHijriDateTime().m();
    }

    public String getYearText() {
        // Only the year text is converted to Bengali digits; the day text is left in Western
        // digits.
        return CalendarUtils.toBengaliDigits(String.valueOf(this.toHijriDateTime().n()));
    }

    public int getYear() {
        return this.toHijriDateTime().n();
    }
}
