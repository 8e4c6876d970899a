/*
 * Lists the holidays of the current calendar year, read through a HolidayDao that is opened with
 * this activity. When launched with the "from_noti" extra, it scrolls to the position given in
 * "from_noti_tag".
 */
package com.jalleno.bangla_calendar.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.creativeapps.calendar_app.R;
import com.google.android.gms.ads.AdView;

import java.util.Calendar;

import app.base.AdsBaseActivity;

import app.calendar.adapter.HolidayListAdapter;
import app.calendar.data.HolidayDao;

public class HolidayListActivity extends AdsBaseActivity {
    private HolidayDao holidays;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_holiday_list);
        super.setupAds(getResources().getString(R.string.admob_app_id), getResources().getString(R.string.interstitial), (AdView) findViewById(R.id.adView));
        this.holidays = new HolidayDao();
        // The DAO is opened with this context before it is queried.
        this.holidays.open(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.holidaylistView);
        // Only the current year's holidays are loaded.
        RecyclerView.Adapter adapter = new HolidayListAdapter(this, this, this.holidays.getHolidaysForYear(Calendar.getInstance().get(Calendar.YEAR)));
        adapter.notifyDataSetChanged();
        // Set before setAdapter, because RecyclerView refuses to change stable ids once the
        // adapter has observers.
        adapter.setHasStableIds(true);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(adapter);
        // Opened from a notification: scroll to the holiday it refers to.
        if (getIntent() != null && getIntent().getBooleanExtra("from_noti", false)) {
            try {
                // The target item is placed 20 pixels below the top; any exception, such as one
                // from a bad index, is ignored so the list still opens.
                linearLayoutManager.scrollToPositionWithOffset(getIntent().getIntExtra("from_noti_tag", 0), 20);
            } catch (Exception unused) {
            }
        }
    }
}
