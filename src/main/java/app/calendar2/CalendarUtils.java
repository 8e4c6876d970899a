/*
 * Static helpers for the calendar screens: turning ASCII digits and Gregorian months into Bengali
 * text, converting a Hijri date to its Gregorian day or month with Joda-Time in the Asia/Dhaka
 * zone, resolving the user's Hijri correction from two SharedPreferences keys, reading a raw
 * resource into one string, and building styled loading and date-picker dialogs. The class is
 * abstract and has only static members, so it is used without instances. showDatePicker limits the
 * picker to the minYear to maxYear range.
 */
package app.calendar2;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

import com.jalleno.bangla_calendar.activity.MainActivity;
import com.jalleno.bangla_calendar.utility.MyApplication;
import com.creativeapps.calendar_app.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Calendar;

import org.joda.time.chrono.IslamicChronology;
import org.joda.time.chrono.ISOChronology;

import org.joda.time.DateTime;
import org.joda.time.DateTimeFieldType;
import org.joda.time.DateTimeZone;

public abstract class CalendarUtils {
    /**
     * Both resource strings are looked up during class initialisation through
     * MyApplication.getInstance(), so the application object must already exist the first time any
     * member of this class is used.
     */
    public static final String storeName = MyApplication.getInstance().getResources().getString(R.string.store_name);
    private static final String interstitialText = MyApplication.getInstance().getResources().getString(R.string.interstitial);
    /**
     * Year bounds for the date picker; they are public and non-final, so changing them moves the
     * min and max dates that showDatePicker sets.
     */
    public static int minYear = 1650;
    public static int maxYear = 2650;
    /**
     * Returns the dialog configured but not shown, so the caller decides when to show and dismiss
     * it; the spinner style with a custom indeterminate drawable gives a loader with no progress
     * value.
     */
    public static ProgressDialog createLoadingDialog(Context context) {
        ProgressDialog progressDialog = new ProgressDialog(context, R.style.AlertDialogCustom);
        progressDialog.setMessage(context.getString(R.string.loading_text));
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminateDrawable(context.getResources()
                .getDrawable(R.drawable.custom_progress_spinner));
        return progressDialog;
    }
    /**
     * Each ASCII digit is replaced by the Bengali digit in the matching case and every other
     * character is copied unchanged, so "105 km" keeps its space and letters; a null src throws
     * NullPointerException at src.length().
     */
    public static String toBengaliDigits(String src) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < src.length(); i++) {
            char c = src.charAt(i);
            switch (c) {
                case '0':
                    sb.append("০");
                    break;
                case '1':
                    sb.append("১");
                    break;
                case '2':
                    sb.append("২");
                    break;
                case '3':
                    sb.append("৩");
                    break;
                case '4':
                    sb.append("৪");
                    break;
                case '5':
                    sb.append("৫");
                    break;
                case '6':
                    sb.append("৬");
                    break;
                case '7':
                    sb.append("৭");
                    break;
                case '8':
                    sb.append("৮");
                    break;
                case '9':
                    sb.append("৯");
                    break;
                default:
                    sb.append(src.charAt(i));
                    break;
            }
        }
        return sb.toString();
    }
    /**
     * Reads the Hijri year, month and day, the month one-based as in Joda. The time 00:01 in Dhaka
     * time avoids midnight edge cases. Returns the Gregorian day of the month of that date.
     */
    public static int hijriToGregorianDay(int year, int month, int day) {
        // Both chronologies share one zone, so the conversion keeps the same instant and only
        // changes how it is split into fields; Joda rejects an impossible Hijri date, such as a
        // day past the month's length, with an exception from the DateTime constructor.
        DateTimeZone bdtZone = DateTimeZone.forID("Asia/Dhaka");
        ISOChronology iso = ISOChronology.getInstance(bdtZone);
        IslamicChronology hijri = IslamicChronology.getInstance(bdtZone);
        DateTime hijriDateTime = new DateTime(year, month, day, 0, 1, hijri);

        DateTime gregDateTime = new DateTime(hijriDateTime, iso);

        // index of day of month
        int gregorianDay = gregDateTime.get(DateTimeFieldType.dayOfMonth());
        return gregorianDay;
    }

    /**
     * This does the same conversion as hijriToGregorianDay but returns the Gregorian month, 1 to
     * 12.
     */
    public static int hijriToGregorianMonth(int year, int month, int day) {
        // Same construction as in hijriToGregorianDay; the two methods are independent, so asking
        // for both day and month builds the date twice.
        DateTimeZone bdtZone = DateTimeZone.forID("Asia/Dhaka");
        ISOChronology iso = ISOChronology.getInstance(bdtZone);
        IslamicChronology hijri = IslamicChronology.getInstance(bdtZone);
        DateTime hijriDateTime = new DateTime(year, month, day, 0, 1, hijri);

        DateTime gregDateTime = new DateTime(hijriDateTime, iso);

        // index of month of year
        int gregorianMonth = gregDateTime.get(DateTimeFieldType.monthOfYear());
        return gregorianMonth;
    }

    /**
     * Calendar.MONTH is zero-based, which is why the cases use the Calendar constants; each of the
     * twelve months has a case, so the empty default survives only for any other value.
     */
    public static String getBanglaMonthName(Calendar calendar) {
        String month = "";
        switch (calendar.get(Calendar.MONTH)) {
            case Calendar.JANUARY:
                month = "জানু\u09dfারি";
                break;
            case Calendar.FEBRUARY:
                month = "ফেব্রু\u09dfারি";
                break;
            case Calendar.MARCH:
                month = "মার্চ";
                break;
            case Calendar.APRIL:
                month = "এপ্রিল";
                break;
            case Calendar.MAY:
                month = "মে";
                break;
            case Calendar.JUNE:
                month = "জুন";
                break;
            case Calendar.JULY:
                month = "জুলাই";
                break;
            case Calendar.AUGUST:
                month = "আগস্ট";
                break;
            case Calendar.SEPTEMBER:
                month = "সেপ্টেম্বর";
                break;
            case Calendar.OCTOBER:
                month = "অক্টোবর";
                break;
            case Calendar.NOVEMBER:
                month = "নভেম্বর";
                break;
            case Calendar.DECEMBER:
                month = "ডিসেম্বর";
                break;
        }
        return month;
    }

    // month index is 1-based here (1 = January)
    public static String getBanglaMonthNameByIndex(int i) {
        // Any index outside 1 to 12, including a zero-based January passed as 0, falls through and
        // returns the empty string.
        String month = "";
        switch (i) {
            case 1:
                month = "জানু\u09dfারি";
                break;
            case 2:
                month = "ফেব্রু\u09dfারি";
                break;
            case 3:
                month = "মার্চ";
                break;
            case 4:
                month = "এপ্রিল";
                break;
            case 5:
                month = "মে";
                break;
            case 6:
                month = "জুন";
                break;
            case 7:
                month = "জুলাই";
                break;
            case 8:
                month = "আগস্ট";
                break;
            case 9:
                month = "সেপ্টেম্বর";
                break;
            case 10:
                month = "অক্টোবর";
                break;
            case 11:
                month = "নভেম্বর";
                break;
            case 12:
                month = "ডিসেম্বর";
                break;
        }
        return month;
    }

    /**
     * getHijriOffset returns 100 when the hijri_correction key is absent, so 100 means not set and
     * the correction_hijri key is used instead, defaulting to 0. With no keys saved the result is
     * 0; with hijri_correction saved as -1 the result is -1 whatever correction_hijri holds.
     */
    public static int getHijriCorrection(Context context) {
        int hijriCorrection = 0;
        if (getHijriOffset(context) == 100) {
            hijriCorrection = getSavedHijriCorrection(context);
        } else {
            hijriCorrection = getHijriOffset(context);
        }
        return hijriCorrection;

    }

    /**
     * Reads the same myprefs file as getHijriOffset but a different key; being private, it is
     * reached only through getHijriCorrection.
     */
    private static int getSavedHijriCorrection(Context context) {
        SharedPreferences pref = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        int hij_correction = pref.getInt("correction_hijri", 0);
        return hij_correction;
    }

    /**
     * The default of 100 is the value that getHijriCorrection treats as unset rather than as a
     * real offset.
     */
    public static int getHijriOffset(Context context) {
        SharedPreferences pref = context.getSharedPreferences("myprefs", Context.MODE_PRIVATE);
        int hijri_correction = pref.getInt("hijri_correction", 100);
        return hijri_correction;
    }

    /**
     * Lines are concatenated without newlines, and the stream is closed after the last line. An
     * IOException returns whatever was read so far.
     */
    public static String readRawResource(int res_id) {
        StringBuilder sb = new StringBuilder();
        // Resources come from the application instance rather than a caller context, so no
        // Activity is needed; the reader decodes with the default charset.
        InputStream is = MyApplication.getInstance().getResources().openRawResource(res_id);
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));

        String line;

        try {
            while (true) {
                line = reader.readLine();
                if (line == null) break;
                sb.append(line);
            }
            reader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return sb.toString();
    }


    public static void showDatePicker(Context context, DatePickerDialog.OnDateSetListener onDateSetListener, Calendar calendar) {
        // The year, month and day are read before the calendar is changed below, so the dialog
        // opens on the caller's date; the month stays zero-based, as DatePickerDialog expects.
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(context, R.style.CustomDatePicker, onDateSetListener, year, month, day);
        // This mutates the caller's calendar, leaving it set to the max date afterwards. The
        // minimum is January 1 of minYear.
        calendar.set(minYear, Calendar.JANUARY, 1);
        // set(year, month, day) leaves the hour, minute and second untouched, so the min and max
        // instants carry the caller's time of day.
        long minDate = calendar.getTimeInMillis();
        dpd.getDatePicker().setMinDate(minDate);
        // The maximum is December 31 of maxYear.
        calendar.set(maxYear, Calendar.DECEMBER, 31);
        long maxDate = calendar.getTimeInMillis();
        dpd.getDatePicker().setMaxDate(maxDate);
        dpd.getDatePicker().setPadding(5, 5, 5, 5);
        dpd.getDatePicker().setForegroundGravity(Gravity.CENTER);

        // A custom TextView replaces the default dialog title so it can use the app font and
        // colour; its typeface is whatever the static MainActivity.typefaceHindSiliguri field
        // holds at that moment.
        TextView tv = new TextView(context);
        tv.setText(context.getString(R.string.select_date));
        tv.setBackgroundColor(Color.TRANSPARENT);
        tv.setPadding(10, 10, 10, 10);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColor(R.color.color_main_dark));
        tv.setTypeface(MainActivity.typefaceHindSiliguri);
        tv.setTextSize(16f);
        dpd.setCustomTitle(tv);
        dpd.show();
    }
}
