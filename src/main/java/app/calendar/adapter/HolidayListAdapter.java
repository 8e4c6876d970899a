/*
 * Shows holiday events in recycler rows: the view holder finds the title and date views once and
 * gives both the shared font, and binding copies an event's title and formatted date into them.
 */
package app.calendar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.creativeapps.calendar_app.R;
import com.jalleno.bangla_calendar.activity.MainActivity;

import java.util.ArrayList;

import app.calendar.CalendarEvent;

/**
 * Lists holidays, a row each with the holiday's title and date.
 */
public class HolidayListAdapter extends RecyclerView.Adapter<HolidayListAdapter.HolidayViewHolder> {
    private final Activity activity;
    private final ArrayList<CalendarEvent> holidays;

    public HolidayListAdapter(Context context, Activity activity, ArrayList holidays) {
        this.activity = activity;
        // The list is stored as given, not copied, so the adapter shows the caller's own list,
        // including later changes once the caller notifies the adapter.
        this.holidays = holidays;
    }

    @Override
    public HolidayViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // while leaving the attaching to the recycler view.
        return new HolidayViewHolder(LayoutInflater.from(this.activity).inflate(R.layout.holiday_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(HolidayViewHolder holder, int position) {
        CalendarEvent holiday = this.holidays.get(position);
        holder.title.setText(holiday.getTitle());
        holder.date.setText(holiday.getFormattedDate());
    }

    @Override
    public long getItemId(int position) {
        // The id is only the row position, so it does not follow an event when rows move.
        return position;
    }

    @Override
    public int getItemCount() {
        return this.holidays.size();
    }

    static class HolidayViewHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final TextView date;

        HolidayViewHolder(View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.holiday_title);
            this.date = (TextView) view.findViewById(R.id.holiday_date);
            // The typeface comes from MainActivity's static field, which only
            // MainActivity.onCreate assigns.
            this.title.setTypeface(MainActivity.typefaceHindSiliguri);
            this.date.setTypeface(MainActivity.typefaceHindSiliguri);
        }
    }
}
