/*
 * Looks up the holidays for one day of a CalendarMonth and shows them in a dialog with share
 * buttons. Holidays are read through a HolidayDao opened in the constructor: type 1 rows match the
 * Gregorian day and one-based month, and type 3 rows match the Hijri day and month that HijriDate
 * derives from the Gregorian date. Every query stores its Cursor in the shared cursor field, reads
 * it to the end and closes it, so calls on one instance must not overlap. showDayDetails combines
 * the name and detail lists, picks the share text and wires the three share paths.
 */
package app.calendar2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.calendar.CalendarMonth;
import app.calendar.HijriDate;
import app.calendar.data.CalendarDbContract;
import app.calendar.data.HolidayDao;

import com.jalleno.bangla_calendar.activity.MainActivity;
import com.creativeapps.calendar_app.R;

import com.facebook.FacebookDialog;

import java.util.ArrayList;
import java.util.Calendar;

import com.facebook.share.model.ShareLinkContent;

import com.facebook.share.widget.ShareDialog;

public class DayDetailsHelper {
    /**
     * Opened in the constructor and used by every query for the life of this helper.
     */
    private HolidayDao holidayDao;
    private Context context;
    /**
     * Holds the result of the most recent query; each loader overwrites it and closes it before
     * returning, so it is only valid inside one method call.
     */
    private Cursor cursor;
    private Activity activity;

    public DayDetailsHelper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
        holidayDao = new HolidayDao();
        holidayDao.open(context);
    }

    private ArrayList loadBanglaHolidayDetails(int day, CalendarMonth calendarMonth) {

        // Starts from the current instant and overwrites the day, month and year, then passes the
        // date with the context to HijriDate to get the Hijri day and month that key the type 3
        // query.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, calendarMonth.getMonth());
        calendar.set(Calendar.YEAR, calendarMonth.getYear());
        HijriDate hijriDate = new HijriDate(calendar, context);
        int hijriDay = hijriDate.getDay();
        int hijriMonth = hijriDate.getMonth();

        try {
            cursor = holidayDao.queryType3ByDateAndMonth(hijriDay, hijriMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // On an empty result the cursor is already after the last row, so the loop body never runs
        // and an empty list is returned.
        cursor.moveToFirst();
        ArrayList<String> detailList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            // One details entry is collected per matching row, in cursor order.
            String description = cursor.getString(cursor.getColumnIndex(CalendarDbContract.getDetailsBnColumn()));
            detailList.add(description);
            cursor.moveToNext();
        }
        cursor.close();
        return detailList;

    }

    private ArrayList loadEnglishHolidayDetails(int day, CalendarMonth calendarMonth) {

        try {
            // Calendar months are zero-based, so one is added: a CalendarMonth for March, month 2,
            // queries month 3.
            cursor = holidayDao.queryType1ByDateAndMonth(day, calendarMonth.getMonth() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        ArrayList<String> detailList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String description = cursor.getString(cursor.getColumnIndex(CalendarDbContract.getDetailsBnColumn()));
            detailList.add(description);
            cursor.moveToNext();
        }
        cursor.close();
        return detailList;

    }

    /**
     * The store link goes on its own line after the text, as in the other share paths.
     */
    private void shareText(String sharedText) {
        String shareBody = sharedText + "\n" + "https://play.google.com/store/apps/details?id=com.example.almanac" + "\n";
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share App"));
    }

    private void shareViaFacebook(String sharedText) {
        // The dialog opens only when canShow reports that link content can be shared; otherwise
        // the method does nothing, and any exception is printed and ignored.
        FacebookDialog shareDialog = new ShareDialog(activity);
        try {
            boolean canShow = ShareDialog.canShow(ShareLinkContent.class);
            if (canShow) {
                shareDialog.show(new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.example.almanac"))
                        .setQuote(sharedText + "\nhttps://play.google.com/store/apps/details?id=com.example.almanac\n")
                        .build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void shareViaInstagram(String sharedText) {
        final String PACKAGE_NAME = "com.instagram.android";
            // setPackage limits the send intent to the Instagram app; if no activity matches,
            // startActivity throws and the catch shows a dialog offering to open that app's store
            // page instead.
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            String shareBody = sharedText + "\nhttps://play.google.com/store/apps/details?id=com.example.almanac\n";
            try {
                shareIntent.setType("text/*");
                shareIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
                shareIntent.putExtra(Intent.EXTRA_TITLE, "\nClick To Download App: https://play.google.com/store/apps/details?id=com.example.almanac\n");
                shareIntent.setPackage(PACKAGE_NAME);
                activity.startActivity(shareIntent);
            } catch (Exception e) {
                final Dialog dialog = new Dialog(context);
                dialog.setContentView(R.layout.dialog_insta);
                Button install = (Button) dialog.findViewById(R.id.install);
                Button cancel = (Button) dialog.findViewById(R.id.cancel);
                install.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=com.instagram.android"));
                        activity.startActivity(i);
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.show();
            }

    }

    /**
     * This is the same Hijri-keyed query as loadBanglaHolidayDetails, but it reads the name column
     * instead of details.
     */
    public ArrayList getBanglaHolidays(int day, CalendarMonth calendarMonth) {

        // Same Gregorian-to-Hijri steps as loadBanglaHolidayDetails, so both methods read the rows
        // of the same query in the same order.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.MONTH, calendarMonth.getMonth());
        calendar.set(Calendar.YEAR, calendarMonth.getYear());
        HijriDate hijriDate = new HijriDate(calendar, context);
        int hijriDay = hijriDate.getDay();
        int hijriMonth = hijriDate.getMonth();

        try {
            cursor = holidayDao.queryType3ByDateAndMonth(hijriDay, hijriMonth);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        ArrayList<String> holidayList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String name = cursor.getString(cursor.getColumnIndex(CalendarDbContract.getNameBnColumn()));
            holidayList.add(name);
            cursor.moveToNext();
        }
        cursor.close();
        return holidayList;
    }

    /**
     * This is the same Gregorian type 1 query as loadEnglishHolidayDetails, but it reads names; the
     * month is one-based.
     */
    public ArrayList getEnglishHolidays(int day, CalendarMonth calendarMonth) {
        try {
            cursor = holidayDao.queryType1ByDateAndMonth(day, calendarMonth.getMonth() + 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        cursor.moveToFirst();
        ArrayList<String> holidayList = new ArrayList<>();
        while (!cursor.isAfterLast()) {
            String name = cursor.getString(cursor.getColumnIndex(CalendarDbContract.getNameBnColumn()));
            holidayList.add(name);
            cursor.moveToNext();
        }
        cursor.close();
        return holidayList;
    }

    /**
     * Puts a comma and a space between items: [A, B, C] gives "A, B, C", and an empty list gives
     * the empty string.
     */
    public String joinNames(ArrayList<String> holidays) {
        StringBuilder nameStringbuilder = new StringBuilder();
        for (int i = 0; i < holidays.size(); i++) {
            String name = holidays.get(i);
            if (i == 0) {
                nameStringbuilder.append(name);
            } else {
                nameStringbuilder.append(", ");
                nameStringbuilder.append(name);
            }
        }
        return nameStringbuilder.toString();
    }

    /**
     * Produces the same output as joinNames; showDayDetails uses it for the name line and
     * joinNames for the details.
     */
    public String joinNamesAlt(ArrayList<String> holidays) {
        StringBuilder nameStringbuilder = new StringBuilder();
        for (int i = 0; i < holidays.size(); i++) {
            String name = holidays.get(i);
            if (i == 0) {
                nameStringbuilder.append(name);
            } else {
                nameStringbuilder.append(", ");
                nameStringbuilder.append(name);
            }
        }
        return nameStringbuilder.toString();
    }

    /**
     * Runs the full type 3 query only to test for at least one row.
     */
    public boolean hasBanglaHolidays(int day, CalendarMonth calendarMonth) {
        if (getBanglaHolidays(day, calendarMonth).size() > 0) {
            return true;
        }
        return false;
    }
    /**
     * Runs both name queries and also counts a weekday index of 5 or 6 from
     * CalendarMonth.getWeekdayIndex as an event, so those days are true even with no holiday rows.
     */
    public boolean hasAnyEvent(int day, CalendarMonth calendarMonth) {
        ArrayList englishHolidays = getEnglishHolidays(day, calendarMonth);
        ArrayList banglaHolidays = getBanglaHolidays(day, calendarMonth);
        if (englishHolidays.size() > 0
                || banglaHolidays.size() > 0  ||  calendarMonth.getWeekdayIndex(calendarMonth.getYear(), calendarMonth.getMonth(), day) == 6 ||
                calendarMonth.getWeekdayIndex(calendarMonth.getYear(), calendarMonth.getMonth(), day) == 5 ) {
            return true;
        }
        return false;
    }

    /**
     * Runs the full type 1 query only to test for at least one row.
     */
    public boolean hasEnglishHolidays(int day, CalendarMonth calendarMonth) {
        if (getEnglishHolidays(day, calendarMonth).size() > 0) {
            return true;
        }
        return false;
    }

    public void showDayDetails(int day, CalendarMonth calendarMonth) {
        final Dialog dialog = new Dialog(context);
        // Four queries run here and hasAnyEvent below runs two more, one after another on the
        // shared cursor.
        final ArrayList<String> englishHolidays = getEnglishHolidays(day, calendarMonth);
        ArrayList<String> englishDetails = loadEnglishHolidayDetails(day, calendarMonth);
        final ArrayList<String> banglaHolidays = getBanglaHolidays(day, calendarMonth);
        ArrayList<String> banglaDetails = loadBanglaHolidayDetails(day, calendarMonth);
        dialog.setContentView(R.layout.day_details_dialog);
        TextView eng_date = (TextView) dialog.findViewById(R.id.eng_date_on_dialog);
        TextView beng_date = (TextView) dialog.findViewById(R.id.beng__on_dialog);
        TextView arabic_date = (TextView) dialog.findViewById(R.id.arabic_date_on_dialog);
        eng_date.setTypeface(MainActivity.typefaceLemonMilkBold);
        beng_date.setTypeface(MainActivity.typefaceHindSiliguri);
        arabic_date.setTypeface(MainActivity.typefaceHindSiliguri);
        eng_date.setText(calendarMonth.getEnglishDate(day));
        beng_date.setText(calendarMonth.getBanglaDate(day));
        // The Hijri text applies the stored correction from CalendarUtils.getHijriCorrection, and
        // its digits are then converted to Bengali.
        arabic_date.setText(CalendarUtils.toBengaliDigits(calendarMonth.getHijriDate(day, CalendarUtils.getHijriCorrection(context))));
        TextView holidayName = (TextView) dialog.findViewById(R.id.holiday_name);
        TextView holidayDetail = (TextView) dialog.findViewById(R.id.holiday_detail);
        LinearLayout detail_layout = (LinearLayout) dialog.findViewById(R.id.holiday_detail_container);
        // This visibility can be overridden below: when neither detail list has rows, the else
        // branch hides the container even if hasAnyEvent returned true.
        if (hasAnyEvent(day, calendarMonth)) {
            detail_layout.setVisibility(View.VISIBLE);
        } else {
            detail_layout.setVisibility(View.GONE);
        }
        holidayName.setTypeface(MainActivity.typefaceHindSiliguri);
        holidayDetail.setTypeface(MainActivity.typefaceHindSiliguri);
        Button fb_btn = (Button) dialog.findViewById(R.id.share_fb);
        Button insta_btn  = (Button) dialog.findViewById(R.id.insta);
        Button share_btn = (Button) dialog.findViewById(R.id.share);
        final String shareContent;
        // English (type 1) details take precedence, so a day with both kinds shows only the
        // English rows; the branch is chosen by the detail lists, not by the name lists.
        if (englishDetails.size() > 0) {
            holidayName.setText(joinNamesAlt(englishHolidays));
            holidayDetail.setText(joinNames(englishDetails));
            shareContent = joinNames(englishDetails);
        } else if (banglaDetails.size() > 0) {
            holidayName.setText(joinNamesAlt(banglaHolidays));
            holidayDetail.setText(joinNames(banglaDetails));
            shareContent = joinNames(banglaDetails);
        } else {
            detail_layout.setVisibility(View.GONE);
            // With no details, the share text becomes a sentence built from getBanglaEnglishDate,
            // getBanglaDate and the corrected Hijri date in Bengali digits, while the name line
            // shows the weekday.
            shareContent = "আজ " + calendarMonth.getBanglaEnglishDate(day) + ", " + calendarMonth.getBanglaDate(day) +
                    " বঙ্গাব্দ, " + CalendarUtils.toBengaliDigits(calendarMonth.getHijriDate(day, CalendarUtils.getHijriCorrection(context))) + " হিজরি ।";
            String weekday = calendarMonth.getWeekdayName(day);
            holidayName.setText(weekday);
        }
        // shareContent is final so the listeners can capture it; each share button starts its
        // share path and then dismisses the day dialog.
        fb_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaFacebook(shareContent);
                dialog.dismiss();
            }
        });
        // The Facebook button is hidden when the facebook_content_provider string resource starts
        // with "none".
        if(activity.getString(R.string.facebook_content_provider).startsWith("none")){
            fb_btn.setVisibility(View.GONE);
        }
        share_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareText(shareContent);
                dialog.dismiss();
            }
        });
        insta_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareViaInstagram(shareContent);
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
