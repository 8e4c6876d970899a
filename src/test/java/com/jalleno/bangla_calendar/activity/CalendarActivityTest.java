/*
 * Drives the launcher, calendar, settings and policy screens under Robolectric with native
 * graphics. Launch loads holidays, sets alarms and opens today's month page. Date search, paging
 * and the today item move the pager and the toolbar, and cells show holidays, wrapping, dimming
 * and selection. Day dialogs share text, menu items start screens, saved settings reach the grid,
 * and the first-run guide shows once.
 */
package com.jalleno.bangla_calendar.activity;

import android.app.AlarmManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.creativeapps.calendar_app.R;
import com.jalleno.bangla_calendar.customView.CalenderView;
import com.jalleno.bangla_calendar.receiver.HolidayAlarmReciever;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import app.calendar.CalendarEvent;
import app.calendar.data.HolidayDao;
import start.AppStart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static start.AppStart.cell;
import static start.AppStart.field;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarActivityTest {
    /**
     * Reads a TextView's text by id from either a view or a dialog.
     */
    private static String text(Object view, int id) {
        View found = view instanceof View ? ((View) view).findViewById(id) : ((Dialog) view).findViewById(id);
        return ((TextView) found).getText().toString();
    }

    private static void idle() {
        // Runs the main-looper tasks due within the next two seconds of fake time, so posted and
        // delayed work completes before the asserts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static Intent nextStarted(CalendarActivity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Goes to May 2026 through the date search: May Day on a Friday, 31 days wrapping into the top row. */
    private static CalendarActivity searchMay2026(ActivityController<CalendarActivity> controller) {
        CalendarActivity activity = controller.get();
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        // Month 4 is May; the positive button applies the picked date.
        picker.updateDate(2026, 4, 1);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        return activity;
    }

    @Test
    public void startLoadsHolidaysSetsAlarmsAndOpensTodaysMonth() {
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Asia/Dhaka"));
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity starts the calendar and finishes inside onCreate, so setup alone is enough.
        assertEquals(CalendarActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        HolidayDao dao = new HolidayDao();
        dao.open(context);
        ArrayList<CalendarEvent> holidays = dao.getHolidaysForYear(Calendar.getInstance().get(Calendar.YEAR));
        // The test expects the bundled file to give 13 holidays for the current year.
        assertEquals(13, holidays.size());
        List<ShadowAlarmManager.ScheduledAlarm> alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
        Calendar now = Calendar.getInstance();
        int coming = 0;
        for (int tag = 0; tag < holidays.size(); tag++) {
            Calendar day = Calendar.getInstance();
            day.clear();
            // Mirrors setHolidayAlarms: getMonth is 1-based, so 1 is subtracted, and only dates
            // after now expect an alarm, in tag order.
            day.set(now.get(Calendar.YEAR), holidays.get(tag).getMonth() - 1, holidays.get(tag).getDayNumber());
            if (day.after(now)) {
                Intent sent = shadowOf(alarms.get(coming).operation).getSavedIntent();
                assertEquals(day.getTimeInMillis(), alarms.get(coming++).getTriggerAtMs());
                assertEquals(tag, sent.getIntExtra("tag", -1));
                assertEquals(HolidayAlarmReciever.class.getName(), sent.getComponent().getClassName());
            }
        }
        // No alarm is expected beyond the future holidays counted here.
        assertEquals(coming, alarms.size());

        CalendarActivity activity = AppStart.launch().get();
        assertFalse(activity.getProgressDialog().isShowing());
        ViewPager pager = activity.findViewById(R.id.container);
        // The page index counts months from January 1650 as (year - 1650) * 12 + the 0-based
        // month, so May 2026 is 376 * 12 + 4 = 4516.
        assertEquals((now.get(Calendar.YEAR) - 1650) * 12 + now.get(Calendar.MONTH), pager.getCurrentItem());
        assertEquals(new app.calendar.CalendarMonth(now.get(Calendar.MONTH), 0, activity).getEnglishMonthName(), text(activity.toolbar, R.id.toolbar_month_name_english));
        assertEquals(String.valueOf(now.get(Calendar.YEAR)), text(activity.toolbar, R.id.toolbar_year_name_english));
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // Cells are numbered from 1. A day sits at its month's first-weekday offset, with Sunday
        // as 0, plus day - 1, and % 35 wraps days past cell 35 into the top row. In May 2026 the
        // 1st is a Friday, offset 5, so the 31st lands at 35 % 35 + 1, which is cell 1.
        int today = (first.get(Calendar.DAY_OF_WEEK) - 1 + now.get(Calendar.DAY_OF_MONTH) - 1) % 35 + 1;
        // The 1st sits at offset DAY_OF_WEEK - 1, so its cell number is DAY_OF_WEEK itself.
        assertEquals("1", field(cell(activity, first.get(Calendar.DAY_OF_WEEK)), "englishDateText"));
        assertTrue((Boolean) field(cell(activity, today), "selected"));
    }

    @Test
    public void searchedMonthShowsItsHolidaysWrapsAndDimsAndTodayReturns() {
        CalendarActivity activity = searchMay2026(AppStart.launch());
        assertEquals("May", text(activity.toolbar, R.id.toolbar_month_name_english));
        assertEquals("2026", text(activity.toolbar, R.id.toolbar_year_name_english));
        // The toolbar shows the Bangla months that May spans with the Bangla year, and the Hijri
        // months likewise with the Hijri year.
        assertEquals("বৈশাখ-জ্যৈষ্ঠ, ১৪৩৩", text(activity.toolbar, R.id.toolbar_month_name_bengali));
        assertEquals("জিলকদ-জিলহজ, ১৪৪৭", text(activity.toolbar, R.id.toolbar_month_name_arabic));
        assertEquals(2026, activity.preferences.getInt("pickerYear", 0));
        // pickerMonth is stored 0-based, so May is 4.
        assertEquals(4, activity.preferences.getInt("pickerMonth", 0));
        assertEquals(1, activity.preferences.getInt("pickerDate", 0));
        // Cell 6 is 1 May: offset 5 plus 1.
        CalenderView mayDay = cell(activity, 6);
        assertEquals("1", field(mayDay, "englishDateText"));
        assertTrue((Boolean) field(mayDay, "highlighted"));
        assertEquals("মে", field(mayDay, "arabicMonthName"));
        // The two words of the holiday title are shown in the fields arabicMonthName and
        // englishMonthName.
        assertEquals("দিবস", field(mayDay, "englishMonthName"));
        // Cell 32 is 27 May, at offset 5 + 26 + 1, and shows the first word of that day's holiday
        // title.
        assertEquals("ঈদুল", field(cell(activity, 32), "arabicMonthName"));
        assertEquals("31", field(cell(activity, 1), "englishDateText"));
        assertFalse((Boolean) field(cell(activity, 1), "dimmed"));
        assertEquals("27", field(cell(activity, 2), "englishDateText"));
        // Cells before the 1st show April's last days dimmed, as cell 2 with the 27th shows; cell
        // 1 holds the wrapped 31 May instead, which is not dimmed.
        assertTrue((Boolean) field(cell(activity, 2), "dimmed"));
        assertFalse((Boolean) field(cell(activity, 10), "highlighted"));
        // Cell 10 is 5 May, a day without a holiday; under the default date style its
        // arabicDateVisible flag is on.
        assertTrue((Boolean) field(cell(activity, 10), "arabicDateVisible"));

        shadowOf(activity).clickMenuItem(R.id.menu_go_today);
        idle();
        Calendar now = Calendar.getInstance();
        // The today item moves the pager back to the current month's page and saves that month and
        // year as the picker values.
        assertEquals((now.get(Calendar.YEAR) - 1650) * 12 + now.get(Calendar.MONTH), ((ViewPager) activity.findViewById(R.id.container)).getCurrentItem());
        assertEquals(now.get(Calendar.MONTH), activity.preferences.getInt("pickerMonth", -1));
        assertEquals(now.get(Calendar.YEAR), activity.preferences.getInt("pickerYear", -1));
    }

    private static int colour(CalenderView cell, String paint) {
        // Reads the colour of a Paint field through the helper's field lookup.
        return ((android.graphics.Paint) field(cell, paint)).getColor();
    }

    /** Clearing a highlight, a drawn selection or dimming gives a cell its plain colours back. */
    @Test
    public void clearedCellStatesRestoreColours() {
        CalenderView plain = cell(searchMay2026(AppStart.launch()), 10);
        int date = colour(plain, "englishDatePaint"), month = colour(plain, "bengaliMonthPaint"), bangla = colour(plain, "banglaDatePaint");
        plain.setHighlighted(true);
        plain.setHighlighted(false);
        assertEquals(date, colour(plain, "englishDatePaint"));
        plain.setDateSelected(true);
        // Drawing on a small bitmap runs the cell's draw path with the selection on, so colours
        // changed while drawing are covered as well.
        plain.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(60, 60, android.graphics.Bitmap.Config.ARGB_8888)));
        plain.setDateSelected(false);
        assertEquals(date, colour(plain, "englishDatePaint"));
        assertEquals(month, colour(plain, "bengaliMonthPaint"));
        plain.setDimmed(true);
        plain.setDimmed(false);
        assertEquals(date, colour(plain, "englishDatePaint"));
        assertEquals(month, colour(plain, "bengaliMonthPaint"));
        assertEquals(bangla, colour(plain, "banglaDatePaint"));
    }

    @Test
    public void pagingUpdatesToolbarAndSavesLastPage() {
        CalendarActivity activity = searchMay2026(AppStart.launch());
        ViewPager pager = activity.findViewById(R.id.container);
        // One page forward from May 2026 is June.
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        idle();
        assertEquals("June", text(activity.toolbar, R.id.toolbar_month_name_english));
        assertEquals("জ্যৈষ্ঠ-আষাঢ়, ১৪৩৩", text(activity.toolbar, R.id.toolbar_month_name_bengali));
        // last_frag holds the page index shown, here (2026 - 1650) * 12 + 5 for June.
        assertEquals((2026 - 1650) * 12 + 5, activity.preferences.getInt("last_frag", -1));
    }

    @Test
    public void dayDetailsShowHolidayOrWeekdayAndShare() {
        CalendarActivity activity = searchMay2026(AppStart.launch());
        // Cell 6 is 1 May, which has a holiday.
        cell(activity, 6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("1 May,2026", text(dialog, R.id.eng_date_on_dialog));
        assertEquals("মে দিবস", text(dialog, R.id.holiday_name));
        assertEquals("আন্তর্জাতিক শ্রমিক দিবস।", text(dialog, R.id.holiday_detail));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.holiday_detail_container).getVisibility());
        dialog.findViewById(R.id.share).performClick();
        // The share button starts a chooser, and the text sits in its wrapped intent: the holiday
        // detail, a newline, then a link.
        Intent shared = nextStarted(activity).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("আন্তর্জাতিক শ্রমিক দিবস।\nhttps://"));

        // Cell 9 is 4 May, a Monday with no holiday, so the dialog shows the weekday name and
        // hides the details.
        cell(activity, 9).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("সোমবার", text(dialog, R.id.holiday_name));
        assertEquals(View.GONE, dialog.findViewById(R.id.holiday_detail_container).getVisibility());
        dialog.findViewById(R.id.insta).performClick();
        Intent insta = nextStarted(activity);
        // This share button targets one app by package, and its text opens with the English and
        // Bangla dates.
        assertEquals("com.instagram.android", insta.getPackage());
        assertTrue(insta.getStringExtra(Intent.EXTRA_TEXT).startsWith("আজ ৪ মে,২০২৬, ২১ বৈশাখ, ১৪৩৩ বঙ্গাব্দ, "));

        cell(activity, 9).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.share_fb).performClick();
        Intent facebook = nextStarted(activity);
        assertEquals("com.facebook.katana", facebook.getPackage());
        // The other share button also targets one package, and its text includes the Hijri date
        // suffix.
        assertTrue(facebook.getStringExtra(Intent.EXTRA_TEXT).contains(" হিজরি ।"));
    }

    @Test
    public void menuSharesTodayAndOpensStoreAndScreens() {
        CalendarActivity activity = AppStart.launch().get();
        shadowOf(activity).clickMenuItem(R.id.menu_share);
        String shared = nextStarted(activity).<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        // The menu share text begins with today's English date and ends with the app's store link.
        assertTrue(shared.startsWith("আজ ইংরেজি " + activity.getTodayEnglishDate() + ", "));
        assertTrue(shared.endsWith(" । https://play.google.com/store/apps/details?id=com.creativeapps.calendar_app\n"));
        shadowOf(activity).clickMenuItem(R.id.menu_appstore);
        assertEquals("market://search?q=pub:Creative Apps Studio", nextStarted(activity).getData().toString());
        shadowOf(activity).clickMenuItem(R.id.menu_rating);
        assertEquals("market://details?id=com.creativeapps.calendar_app", nextStarted(activity).getData().toString());
        // Each of these items starts the screen at the same index.
        int[] items = {R.id.holidays, R.id.menu_settings, R.id.privacy_policy};
        Class<?>[] screens = {HolidayListActivity.class, SettingsActivity.class, PrivacyPolicyActivity.class};
        for (int i = 0; i < items.length; i++) {
            shadowOf(activity).clickMenuItem(items[i]);
            assertEquals(screens[i].getName(), nextStarted(activity).getComponent().getClassName());
        }
        PrivacyPolicyActivity policy = Robolectric.buildActivity(PrivacyPolicyActivity.class).setup().get();
        // The policy screen's content is a scroll view that wraps the text view.
        ViewGroup scroll = (ViewGroup) ((ViewGroup) policy.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(policy.getString(R.string.privacy_policy_text), ((TextView) scroll.getChildAt(0)).getText().toString());
    }

    @Test
    public void savedSettingsReachTheMonthGridOnReturn() {
        ActivityController<CalendarActivity> controller = AppStart.launch();
        CalendarActivity activity = searchMay2026(controller);
        // Under the default date style, cell 10 shows the Bangla date.
        assertTrue((Boolean) field(cell(activity, 10), "banglaDateVisible"));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ViewGroup layout = (ViewGroup) ((ViewGroup) settings.findViewById(android.R.id.content)).getChildAt(0);
        // The form's children are, in order: a title, the date style group, a title, the
        // correction group and the save button.
        RadioGroup dateStyles = (RadioGroup) layout.getChildAt(1);
        RadioGroup corrections = (RadioGroup) layout.getChildAt(3);
        // The default style, position 3, is checked when none is saved.
        assertEquals(dateStyles.getChildAt(3).getId(), dateStyles.getCheckedRadioButtonId());
        dateStyles.getChildAt(2).performClick();
        // Position 3 of the corrections is the value 1.
        corrections.getChildAt(3).performClick();
        layout.getChildAt(4).performClick();
        assertTrue(settings.isFinishing());
        // The settings screen and the calendar share one preference file, so the saved value shows
        // up here.
        assertEquals(1, activity.preferences.getInt("hijri_correction", 0));

        // Pausing and resuming makes the calendar act on settings_changed: it clears the flag and
        // rebuilds the grid with style 2, which hides the Bangla date but keeps arabicDateVisible
        // on.
        controller.pause().resume();
        idle();
        assertFalse(activity.preferences.getBoolean("settings_changed", true));
        assertEquals("May", text(activity.toolbar, R.id.toolbar_month_name_english));
        assertFalse((Boolean) field(cell(activity, 10), "banglaDateVisible"));
        assertTrue((Boolean) field(cell(activity, 10), "arabicDateVisible"));
    }

    @Test
    public void firstRunGuideShowsOnce() {
        CalendarActivity activity = AppStart.launch().get();
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // On first run, the guide is the last child added to the decor view.
        View guide = decor.getChildAt(decor.getChildCount() - 1);
        assertTrue(guide.toString(), decor.getChildCount() > 1);
        guide.performClick();
        assertNull(guide.getParent());
        // Clicking removes the guide and records second_activity_first_run as false.
        assertFalse(activity.preferences.getBoolean("second_activity_first_run", true));
        CalendarActivity again = Robolectric.buildActivity(CalendarActivity.class).setup().get();
        idle();
        // A new calendar reads the flag and adds no guide, which leaves one decor child.
        assertEquals(1, ((ViewGroup) again.getWindow().getDecorView()).getChildCount());
    }
}
