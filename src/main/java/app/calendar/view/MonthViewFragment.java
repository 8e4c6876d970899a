/*
 * Draws one month as a 5-by-7 grid of 35 day cells. onCreateView reads the display style from
 * shared preferences, collects the cell views in grid order, labels the weekday headers and then
 * calls fillCalendar with the CalendarMonth passed through newInstance. fillCalendar places the
 * month's days from its first weekday index and wraps days that overflow the last cell back to the
 * first cells. It fills the leftover cells with days of the previous and next months. Every cell
 * is drawn by bindDay, which shares the calendar field and uses DayDetailsHelper for event and
 * holiday lookups.
 */
package app.calendar.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jalleno.bangla_calendar.activity.CalendarActivity;
import com.jalleno.bangla_calendar.activity.MainActivity;
import com.jalleno.bangla_calendar.customView.CalenderView;
import com.creativeapps.calendar_app.R;

import java.util.ArrayList;
import java.util.Calendar;

import app.calendar.BanglaDate;
import app.calendar.CalendarMonth;
import app.calendar.HijriDate;

import app.calendar2.DayDetailsHelper;

public class MonthViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                   Bundle savedInstanceState) {
        // bindDay indexes this list by grid position 0..34, so it must be created and filled
        // before fillCalendar runs.
        cellViews = new ArrayList<CalenderView>();
        rootView = inflater.inflate(R.layout.monthview_frag, container, false);
        hostActivity = getActivity();

        context = rootView.getContext();
        calendarHelper = new DayDetailsHelper(hostActivity, context);

        prefs = context.getSharedPreferences("myprefs",
                Context.MODE_PRIVATE);

        // bindDay reads this as: 0 hides both extra dates, 1 shows only the Bangla date, 2 shows
        // only the Hijri date, and any other value, such as the default 3, shows both.
        dateStyle = prefs.getInt("date_style", 3);

        // Must run before fillCalendar, because bindDay fetches cells from the list built here.
        findCellViews(rootView);
        setupDayHeaders(rootView);
        fillCalendar();
        return rootView;
    }

    /**
     * The id and name helpers are 1-based, hence i + 1; the last two columns (i = 5 and 6) get the
     * holiday text colour.
     */
    private void setupDayHeaders(View rootView) {
        for (int i = 0; i < 7; i++) {
            TextView dayView = (TextView) rootView.findViewById(dayHeaderIdForIndex(i + 1));
            dayView.setText(dayNameForIndex(i + 1));
            dayView.setTypeface(MainActivity.typefaceHindSiliguri);
            dayView.setTextColor(getResources().getColor(R.color.eng_date));
            dayView.setBackgroundColor(getResources().getColor(R.color.color_white));
            if (i == 6 || i == 5) {
                dayView.setTextColor(getResources().getColor(R.color.eng_date_holiday));
            }
        }
    }

    private void findCellViews(View rootView) {
        for (int i = 0; i < 35; i++) {
            // cell_1..cell_35 land at list positions 0..34; each cell is a LinearLayout whose
            // child R.id.cal is the drawn view.
            LinearLayout l = (LinearLayout) rootView.findViewById(cellIdForIndex(i + 1));
            CalenderView v = (CalenderView) l.findViewById(R.id.cal);
            cellViews.add(v);
        }
    }

    /**
     * Returns 0 for any index outside 1..7.
     */
    private int dayHeaderIdForIndex(int dayId) {
        switch (dayId) {
            case 1: return R.id.day1;
            case 2: return R.id.day2;
            case 3: return R.id.day3;
            case 4: return R.id.day4;
            case 5: return R.id.day5;
            case 6: return R.id.day6;
            case 7: return R.id.day7;
            default: return 0;
        }
    }

    /**
     * Returns an empty string for any index outside 1..7.
     */
    private String dayNameForIndex(int dayId) {
        switch (dayId) {
            case 1: return "রবি";
            case 2: return "সোম";
            case 3: return "মঙ্গল";
            case 4: return "বুধ";
            case 5: return "বৃহ";
            case 6: return "শুক্র";
            case 7: return "শনি";
            default: return "";
        }
    }

    /**
     * Returns 0 for any index outside 1..35.
     */
    private int cellIdForIndex(int cellId) {
        switch (cellId) {
            case 1:
                return R.id.cell_1;
            case 2:
                return R.id.cell_2;
            case 3:
                return R.id.cell_3;
            case 4:
                return R.id.cell_4;
            case 5:
                return R.id.cell_5;
            case 6:
                return R.id.cell_6;
            case 7:
                return R.id.cell_7;
            case 8:
                return R.id.cell_8;
            case 9:
                return R.id.cell_9;
            case 10:
                return R.id.cell_10;
            case 11:
                return R.id.cell_11;
            case 12:
                return R.id.cell_12;
            case 13:
                return R.id.cell_13;
            case 14:
                return R.id.cell_14;
            case 15:
                return R.id.cell_15;
            case 16:
                return R.id.cell_16;
            case 17:
                return R.id.cell_17;
            case 18:
                return R.id.cell_18;
            case 19:
                return R.id.cell_19;
            case 20:
                return R.id.cell_20;
            case 21:
                return R.id.cell_21;
            case 22:
                return R.id.cell_22;
            case 23:
                return R.id.cell_23;
            case 24:
                return R.id.cell_24;
            case 25:
                return R.id.cell_25;
            case 26:
                return R.id.cell_26;
            case 27:
                return R.id.cell_27;
            case 28:
                return R.id.cell_28;
            case 29:
                return R.id.cell_29;
            case 30:
                return R.id.cell_30;
            case 31:
                return R.id.cell_31;
            case 32:
                return R.id.cell_32;
            case 33:
                return R.id.cell_33;
            case 34:
                return R.id.cell_34;
            case 35:
                return R.id.cell_35;
            default:
                return 0;
        }
    }

    /**
     * Raw list, so each read in bindDay casts back to CalenderView.
     */
    private ArrayList cellViews;
    private androidx.fragment.app.FragmentActivity hostActivity;
    private DayDetailsHelper calendarHelper;

    View rootView;
    private int dateStyle = 0;
    private Context context;
    private CalendarMonth selectedDate;
    /**
     * Shared by bindDay: set to the date being drawn, then replaced with the current time for the
     * today check.
     */
    private Calendar calendar = Calendar.getInstance();
    SharedPreferences prefs;

    private void fillCalendar() {
        try {
            // A missing arguments bundle throws here and is caught, leaving selectedDate null so
            // start and days stay 0.
            selectedDate = getArguments().getParcelable("key");
        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        int start = 0;
        int days = 0;
        if (selectedDate != null) {
            start = selectedDate.getFirstWeekdayIndex();
            days = selectedDate.getDaysInMonth();
        }
        // One past the grid index of the month's last day; for example start 5 and 31 days give
        // 36, which takes the overflow branch.
        int end = start + days;

        // Example: start 3, 30 days, end 33: indices 3..32 get days 1..30, lastIndex is 32, cells
        // 2..0 get the previous month's last three days, and cells 33 and 34 get days 1 and 2 of
        // the next month.
        if (end <= 35) {
            int monthDay = 0;
            int lastIndex = 0;
            // start day of month
            for (int dateIndex = start; dateIndex <= end - 1; dateIndex++) {
                monthDay++;
                bindDay(dateIndex, monthDay, selectedDate);
                lastIndex = dateIndex;
            }

            // previous month
            fillPreviousMonth(0, start);
            // next month
            fillNextMonth(lastIndex);

        } else if (end > 35) {
            int monthDay = 0;
            int dateIndex;
            // start day of month
            for (dateIndex = start; dateIndex < 35; dateIndex++) {
                monthDay++;
                bindDay(dateIndex, monthDay, selectedDate);
            }
            // days that do not fit wrap around to the first cells
            int nextMonthDays = end - 35;
            // These are still days of the selected month; with start 5 and 31 days, index 0 gets
            // day 31 and dateIndex leaves the loop at 1.
            for (dateIndex = 0; dateIndex < nextMonthDays; dateIndex++) {
                monthDay++;
                bindDay(dateIndex, monthDay, selectedDate);
            }
            // previous month
            fillPreviousMonth(dateIndex, start);
        }
    }

    private void bindDay(int dateIndex, final int day,
                         final CalendarMonth month) {
        final CalenderView v = (CalenderView) cellViews.get(dateIndex);
        // Month is passed as a 0-based Calendar month, as the DECEMBER and JANUARY checks in the
        // fill helpers show.
        calendar.set(month.getYear(), month.getMonth(), day);
        v.setPadding(0, 0, 0, 0);
        v.setEnglishDateText(String.valueOf(day));
        // Both dates are built from calendar before it is reset below, so they describe the cell's
        // day and not today.
        final BanglaDate banglaDate = new BanglaDate(calendar);
        HijriDate hijriDate = new HijriDate(calendar, context);
        // bangla date
        if ((dateStyle == 0) || (dateStyle==2)) {
            v.setBanglaDateVisibility(false);
        } else {
            v.setBanglaDateText(banglaDate.getDayText());
            v.setBanglaDateVisibility(true);
            // The Bangla month name is shown only on the cell whose Bangla day text is the numeral
            // one.
            if(banglaDate.getDayText().equals("১")){
                v.setBengaliMonthName(banglaDate.getMonthName());

            }
        }
        // hijri date
        if ((dateStyle == 0) || (dateStyle==1)) {
            v.setArabicDateVisibility(false);
        } else {
            v.setArabicDateText( hijriDate.getDayText());
            v.setArabicDateVisibility(true);
            if (hijriDate.getDayText().equals("1")) {
                String tempMonthName = hijriDate.getMonthName();
                // A two-word Hijri name is split at its first space into two lines, for example
                // "Jumada Ula" becomes "Jumada" and "Ula".
                if (tempMonthName.contains(" ")) {
                    v.setMonthNames(tempMonthName.substring(0, tempMonthName.indexOf(' ')), tempMonthName.substring(tempMonthName.indexOf(' ') + 1, tempMonthName.length()));
                } else {
                    v.setArabicMonthName(hijriDate
                            .getMonthName());
                }
            }
        }
        // reset today
        calendar = Calendar.getInstance();

        /** Highlighted? */
        if (month.getMonth() == selectedDate.getMonth()) {
            boolean event = calendarHelper.hasAnyEvent(day, month);
            if (event) {
                v.setHighlighted(true);

                // English holidays win over Bangla ones. The label takes the first two
                // space-separated words of the joined names, so "Victory Day Holiday" shows
                // "Victory" and "Day"; a name without a space sets no label.
                if (calendarHelper.hasEnglishHolidays(day, month)) {
                    v.setArabicDateVisibility(true);
                    String tempMn = calendarHelper.joinNamesAlt(calendarHelper.getEnglishHolidays(day,month));
                    if(tempMn.contains(" ")){
                        String s1 = tempMn.substring(0,tempMn.indexOf(" "));
                        String s2 = tempMn.substring(tempMn.indexOf(" ")+1, tempMn.length());
                        if (s2.contains(" ")){
                            v.setMonthNames(s1,s2.substring(0, s2.indexOf(" ")));
                        }
                        else {
                            v.setMonthNames(s1, s2);
                        }
                    }
                }
                else if (calendarHelper.hasBanglaHolidays(day, month)) {
                    // Same two-word labelling as the English holiday case above.
                    v.setArabicDateVisibility(true);
                    String tempMn = calendarHelper.joinNamesAlt(calendarHelper.getBanglaHolidays(day,month));
                    if(tempMn.contains(" ")){
                        String s1 = tempMn.substring(0,tempMn.indexOf(" "));
                        String s2 = tempMn.substring(tempMn.indexOf(" ")+1, tempMn.length());
                        if (s2.contains(" ")){
                            v.setMonthNames(s1,s2.substring(0, s2.indexOf(" ")));
                        }
                        else {
                            v.setMonthNames(s1, s2);
                        }
                    }
                }
            }
        } else {
            v.setDimmed(true);
        }

        /** Today? */
        if (calendar.get(Calendar.DAY_OF_MONTH) == day
                && calendar.get(Calendar.MONTH) == month.getMonth()
                && calendar.get(Calendar.YEAR) == month.getYear()) {
            // Today's cell gets larger date text and the selected style.
            v.setEnglishTextSize(26);
            v.setDateSelected(true);
        }

        // open the details of the tapped day
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // day and month are final captures, so each cell opens details for its own date.
                calendarHelper.showDayDetails(day, month);
            }
        });

    }

    private void fillNextMonth(int dateIndex) {
        CalendarMonth nextMonth = null;
        int nextMonthDay = 1;
        // December rolls over to January of the following year.
        if (selectedDate.getMonth() < Calendar.DECEMBER) {
            nextMonth = new CalendarMonth(selectedDate.getMonth() + 1,
                    selectedDate.getYear(), context);
        } else {
            nextMonth = new CalendarMonth(Calendar.JANUARY, selectedDate.getYear() + 1,
                    context);
        }
        // Cells after dateIndex up to the last index 34 get days 1, 2, ... of the next month.
        for (int i = dateIndex + 1; i <= 34; i++) {
            bindDay(i, nextMonthDay, nextMonth);
            nextMonthDay++;
        }
    }

    private void fillPreviousMonth(int startday, int emptycalIndex) {
        CalendarMonth previousMonth = null;
        // January steps back to December of the previous year.
        if (selectedDate.getMonth() > Calendar.JANUARY) {
            previousMonth = new CalendarMonth(selectedDate.getMonth() - 1,
                    selectedDate.getYear(), context);
        } else {
            previousMonth = new CalendarMonth(Calendar.DECEMBER, selectedDate.getYear() - 1,
                    context);
        }
        // Filling runs backwards from the previous month's last day, so for a January starting at
        // index 2 cells 1 and 0 get December 31 and 30.
        int day = previousMonth.getDaysInMonth();
        for (int i = emptycalIndex - 1; i >= startday; i--) {
            bindDay(i, day, previousMonth);
            day--;
        }
    }

    public static MonthViewFragment newInstance(CalendarMonth selectedDay) {
        MonthViewFragment f = new MonthViewFragment();
        Bundle args = new Bundle();
        // fillCalendar reads the month back under this same key.
        args.putParcelable("key", selectedDay);
        f.setArguments(args);
        return f;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        super.onAttachFragment(childFragment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();


        final CalendarActivity activity = (CalendarActivity) getActivity();
        // Runs only when the host is a CalendarActivity whose progress dialog is showing.
        if (null != activity && activity.getProgressDialog().isShowing()) {
            Runnable r = new Runnable() {
                @Override
                public void run() {
                    try {
                        activity.getProgressDialog().dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            };

            // The dialog is dismissed one second later; any exception from dismissing is caught
            // and printed.
            new Handler().postDelayed(r, 1000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
