/*
 * Shows a swipeable month-by-month calendar in which each page index maps to one month counted
 * from January of minYear, and the toolbar shows the English, Bangla and Hijri month details for
 * the selected page. onCreate loads preferences, shows a loading dialog, fixes today's month, sets
 * up the toolbar and stores today as the date picker's starting date. onAttachedToWindow starts a
 * BackgroundTask with this activity as its callback, and onBackgroundWork then builds the pager on
 * the UI thread and shows a tutorial once. The date picker and menu items move the pager and save
 * pickerYear, pickerMonth and pickerDate so the picker reopens on the last chosen date. The
 * "settings_changed" flag makes onResume rerun the task, and setupPager then returns to the page
 * saved under "last_frag".
 */
package com.jalleno.bangla_calendar.activity;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.creativeapps.calendar_app.R;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import smartdevelop.ir.eram.showcaseviewlib.GuideView;
import smartdevelop.ir.eram.showcaseviewlib.config.DismissType;
import smartdevelop.ir.eram.showcaseviewlib.listener.GuideListener;

import app.base.AdsBaseActivity;

import app.calendar.BanglaDate;
import app.calendar.CalendarMonth;
import app.calendar.HijriDate;
import app.calendar.view.MonthViewFragment;
import app.calendar2.BackgroundTask;
import app.calendar2.CalendarUtils;

public class CalendarActivity extends AdsBaseActivity implements DatePickerDialog.OnDateSetListener, BackgroundTask.TaskCallback {
    /**
     * Read from CalendarUtils when the activity is constructed; the pager covers (maxYear -
     * minYear) * 12 months starting at January of minYear.
     */
    int maxYear = CalendarUtils.maxYear;
    int minYear = CalendarUtils.minYear;
    /**
     * Today's month, fixed in onCreate; it sets the first page and is where "go today" returns.
     */
    CalendarMonth currentMonth;
    SharedPreferences preferences;
    public ProgressDialog progressDialog;
    CalendarActivity.MonthPagerAdapter pagerAdapter;
    Toolbar toolbar;
    private ViewPager viewPager;

    private boolean isFirstRun() {
        // Defaults to true until onBackgroundWork has shown the tutorial once and stored false.
        return preferences.getBoolean("second_activity_first_run", true);
    }

    // Pages count months starting from January of minYear.
    private int toPageIndex(CalendarMonth yearMonth) {
        // Month is 0-based as in Calendar.MONTH; if minYear were 2000, March 2024 (month 2) maps
        // to 2 + 24 * 12 = 290.
        return (yearMonth.getMonth()) + (yearMonth.getYear() - minYear) * 12;
    }

    private CalendarMonth pageToMonth(int position) {
        // Inverse of toPageIndex: with minYear 2000, page 290 gives month 290 % 12 = 2 and year
        // 290 / 12 + 2000 = 2024.
        return new CalendarMonth((position % 12), (position / 12) + minYear, this);
    }

    private String buildDateText() {
        Calendar calendar = Calendar.getInstance();
        BanglaDate banglaDate = new BanglaDate(calendar);
        HijriDate hijriDate = new HijriDate(calendar, this);
        // Combines today's Gregorian, Bangla and Hijri dates into the share text; the Hijri part
        // is converted with CalendarUtils.toBengaliDigits before joining.
        return "আজ ইংরেজি " + getTodayEnglishDate() + ", " + banglaDate.getFormattedDate() + " বঙ্গাব্দ, " + CalendarUtils.toBengaliDigits(hijriDate.getFormattedDate()) + " হিজরি ," + "রোজ " + banglaDate.getWeekdayName() + " । ";
    }

    private void openSettings() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    private void showTutorial(View target, String title, String text) {
        // The overlay uses MainActivity's shared typeface and closes on a touch anywhere; its
        // dismiss listener does nothing.
        new GuideView.Builder(this).setTitle(title).setContentText(text).setTargetView(target).setTitleTypeFace(MainActivity.guideTextStyle).setContentTypeFace(MainActivity.guideTextStyle)
                .setDismissType(DismissType.anywhere)
                .setGuideListener(new GuideListener() {
            @Override
            public void onDismiss(View view) {
            }
        }).build().show();
    }

    private CalendarMonth createMonth(int month, int year) {
        return new CalendarMonth(month, year, this);
    }

    private void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        this.toolbar.setTitleTextColor(Color.WHITE);
        // Needs currentMonth to be set first, so onCreate calls this only after createMonth.
        updateToolbar(this.currentMonth);
        this.toolbar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = Calendar.getInstance();
                // Reopens the picker on the last saved date, with each missing preference falling
                // back to today's field value.
                calendar.set(CalendarActivity.this.preferences.getInt("pickerYear", calendar.get(Calendar.YEAR)), CalendarActivity.this.preferences.getInt("pickerMonth", calendar.get(Calendar.MONTH)), CalendarActivity.this.preferences.getInt("pickerDate", calendar.get(Calendar.DAY_OF_MONTH)));
                CalendarUtils.showDatePicker(CalendarActivity.this, CalendarActivity.this, calendar);
            }
        });
    }

    private void updateToolbar(CalendarMonth calendarMonth) {
        Calendar calendar = Calendar.getInstance();
        // The Calendar is set to day 1 of the shown month, so the Bangla and Hijri year text comes
        // from that month's first day.
        calendar.set(calendarMonth.getYear(), calendarMonth.getMonth(), 1);
        TextView englishMonthView = (TextView) this.toolbar.findViewById(R.id.toolbar_month_name_english);
        TextView englishYearView = (TextView) this.toolbar.findViewById(R.id.toolbar_year_name_english);
        TextView bengaliMonthView = (TextView) this.toolbar.findViewById(R.id.toolbar_month_name_bengali);
        TextView arabicMonthView = (TextView) this.toolbar.findViewById(R.id.toolbar_month_name_arabic);
        BanglaDate banglaDate = new BanglaDate(calendar);
        HijriDate hijriDate = new HijriDate(calendar, this);
        englishMonthView.setText(calendarMonth.getEnglishMonthName());
        englishYearView.setText(String.valueOf(calendarMonth.getYear()));
        bengaliMonthView.setText(calendarMonth.getBanglaMonthRange() + ", " + banglaDate.getYearText());
        arabicMonthView.setText(calendarMonth.getMonthRange() + ", " + hijriDate.getYearText());
    }

    private void setupPager() {
        this.viewPager = (ViewPager) findViewById(R.id.container);
        this.pagerAdapter = new CalendarActivity.MonthPagerAdapter(getSupportFragmentManager());
        this.viewPager.setAdapter(this.pagerAdapter);
        // The flag is cleared before the pager is placed, so a later normal build opens on the
        // current month; after a settings change the saved "last_frag" page is restored instead.
        if (this.preferences.getBoolean("settings_changed", false)) {
            this.preferences.edit().putBoolean("settings_changed", false).apply();
            this.viewPager.setCurrentItem(this.preferences.getInt("last_frag", toPageIndex(this.currentMonth)));
        } else {
            this.viewPager.setCurrentItem(toPageIndex(this.currentMonth));
        }
        this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the toolbar in step with swiping and saves the page so a later settings
                // change can return to it.
                CalendarActivity.this.updateToolbar(CalendarActivity.this.pageToMonth(position));
                SharedPreferences.Editor edit = CalendarActivity.this.preferences.edit();
                edit.putInt("last_frag", CalendarActivity.this.toPageIndex(CalendarActivity.this.pageToMonth(position))).apply();
            }
        });
    }

    private void shareApp(String text) {
        // The store link is appended directly after the given text.
        String shareBody = text + "https://play.google.com/store/apps/details?id=com.creativeapps.calendar_app\n";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(intent, "Share App"));
    }

    @Override
    public void onLoadStarted() {
    }

    @Override
    public void onLoadFinished(String resultObject) {
    }

    @Override
    public void onBackgroundWork() {
        // The pager and tutorial touch views, so the work is posted to the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                CalendarActivity.this.setupPager();
                // The flag is written false only after the guide is shown, so it appears on the
                // first run only.
                if (CalendarActivity.this.isFirstRun()) {
                    CalendarActivity.this.showTutorial(CalendarActivity.this.toolbar, "খুঁজুন", "যেকোনো তারিখ খুজে বের করতে এখানে চাপুন");
                    CalendarActivity.this.preferences.edit().putBoolean("second_activity_first_run", false).apply();
                }
            }
        });
    }

    public String getTodayEnglishDate() {
        Calendar today = Calendar.getInstance();
        CalendarMonth calendarMonth = new CalendarMonth(today.get(Calendar.MONTH), today.get(Calendar.YEAR), this);
        // Gives "day monthName,year", for example "5 " + month name + ",2024", with no space after
        // the comma.
        return String.valueOf(today.get(Calendar.DAY_OF_MONTH)) + " " + calendarMonth.getEnglishMonthName() + "," + String.valueOf(today.get(Calendar.YEAR));
    }

    public ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // viewPager is assigned only in setupPager, which runs from this task's onBackgroundWork
        // callback.
        new BackgroundTask(this).execute();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_calendar);
        super.setupAds(getResources().getString(R.string.admob_app_id), getResources().getString(R.string.interstitial), (AdView) findViewById(R.id.adView));
        this.preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        this.progressDialog = CalendarUtils.createLoadingDialog(this);
        // The dialog is kept in a field and exposed through getProgressDialog.
        this.progressDialog.show();
        Calendar today = Calendar.getInstance();
        this.currentMonth = createMonth(today.get(Calendar.MONTH), today.get(Calendar.YEAR));
        setupToolbar();
        // Each creation overwrites the saved picker date with today.
        this.preferences.edit().putInt("pickerDate", today.get(Calendar.DAY_OF_MONTH)).apply();
        this.preferences.edit().putInt("pickerMonth", today.get(Calendar.MONTH)).apply();
        this.preferences.edit().putInt("pickerYear", today.get(Calendar.YEAR)).apply();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        return true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
        CalendarMonth calendarMonth = new CalendarMonth(month, year, this);
        // Updates the toolbar directly; the page change below also triggers onPageSelected, which
        // saves "last_frag".
        updateToolbar(calendarMonth);
        this.preferences.edit().putInt("pickerDate", dayOfMonth).apply();
        this.preferences.edit().putInt("pickerMonth", month).apply();
        this.preferences.edit().putInt("pickerYear", year).apply();
        this.viewPager.setCurrentItem(toPageIndex(calendarMonth));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Holidays and privacy policy are checked before the switch, and all other items go
        // through it.
        if (itemId == R.id.holidays) {
            startActivity(new Intent(this, HolidayListActivity.class));
            return true;
        } else if (itemId == R.id.privacy_policy) {
            startActivity(new Intent(this, PrivacyPolicyActivity.class));
            return true;
        } else {
            switch (itemId) {
                case R.id.menu_appstore:
                    try {
                        // Tries the store app's URI first and falls back to the web address when
                        // no activity handles it.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + CalendarUtils.storeName)));
                    } catch (ActivityNotFoundException unused) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/search?q=pub:" + CalendarUtils.storeName)));
                    }
                    return true;
                case R.id.menu_go_today:
                    // Returns to the month fixed in onCreate and resets the saved picker date to
                    // today.
                    this.viewPager.setCurrentItem(toPageIndex(this.currentMonth));
                    Calendar today = Calendar.getInstance();
                    this.preferences.edit().putInt("pickerDate", today.get(Calendar.DAY_OF_MONTH)).apply();
                    this.preferences.edit().putInt("pickerMonth", today.get(Calendar.MONTH)).apply();
                    this.preferences.edit().putInt("pickerYear", today.get(Calendar.YEAR)).apply();
                    return true;
                case R.id.menu_rating:
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.creativeapps.calendar_app"));
                        // No history, new document and multiple task are combined so the store
                        // page opens outside this activity's back stack.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                        startActivity(intent);
                    } catch (ActivityNotFoundException unused2) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.creativeapps.calendar_app")));
                    }
                    return true;
                case R.id.menu_search:
                    Calendar calendar = Calendar.getInstance();
                    // Same start date logic as the toolbar click.
                    calendar.set(this.preferences.getInt("pickerYear", calendar.get(Calendar.YEAR)), this.preferences.getInt("pickerMonth", calendar.get(Calendar.MONTH)), this.preferences.getInt("pickerDate", calendar.get(Calendar.DAY_OF_MONTH)));
                    CalendarUtils.showDatePicker(this, this, calendar);
                    return true;
                case R.id.menu_settings:
                    openSettings();
                    return true;
                case R.id.menu_share:
                    shareApp(buildDateText());
                    return true;
                default:
                    return super.onOptionsItemSelected(menuItem);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A rerun of the task rebuilds the pager, and setupPager clears this flag.
        if (this.preferences.getBoolean("settings_changed", false)) {
            new BackgroundTask(this).execute();
        }
    }

    /**
     * FragmentStatePagerAdapter creates month fragments on demand and keeps only the saved state
     * of pages that are off screen.
     */
    public class MonthPagerAdapter extends FragmentStatePagerAdapter {
        public MonthPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public int getCount() {
            // For example, a 100-year span gives 1200 pages; the last one is December of maxYear -
            // 1, so maxYear itself is not shown.
            return (CalendarActivity.this.maxYear - CalendarActivity.this.minYear) * 12;
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment built from the month that its index maps to.
            return MonthViewFragment.newInstance(pageToMonth(position));
        }
    }
}
