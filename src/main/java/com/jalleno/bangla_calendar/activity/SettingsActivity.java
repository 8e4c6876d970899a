/*
 * Builds a settings form in code with two radio groups, date style and Hijri correction, each
 * preselected from the saved preferences, and a button that writes both choices with the
 * settings_changed flag and closes the screen. The date style is saved as the chosen position,
 * while the correction is saved as its value from the fixed list.
 */
package com.jalleno.bangla_calendar.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.creativeapps.calendar_app.R;

import app.calendar2.CalendarUtils;

/**
 * Chooses which extra dates the month grid shows and the Hijri correction. Saving sets
 * settings_changed, so that the calendar builds its pages anew.
 */
public class SettingsActivity extends AppCompatActivity {
    /**
     * Correction offsets, in the order their buttons appear.
     */
    private static final int[] hijriCorrections = new int[]{-2, -1, 0, 1, 2};
    private SharedPreferences preferences;
    private RadioGroup dateStyleGroup;
    private RadioGroup hijriCorrectionGroup;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This is the same preference file that the calendar code reads.
        this.preferences = getSharedPreferences("myprefs", MODE_PRIVATE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        // With no saved style, the fourth choice, position 3, is checked.
        this.dateStyleGroup = addChoices(layout, R.string.settings_date_style, getResources().getStringArray(R.array.date_styles), this.preferences.getInt("date_style", 3));
        String[] corrections = new String[hijriCorrections.length];
        int correction = CalendarUtils.getHijriCorrection(this);
        int saved = 0;
        for (int i = 0; i < hijriCorrections.length; i++) {
            corrections[i] = String.valueOf(hijriCorrections[i]);
            // Example: a saved correction of 1 matches position 3; a value that is not in the list
            // leaves position 0, which is -2, checked.
            if (hijriCorrections[i] == correction) {
                saved = i;
            }
        }
        this.hijriCorrectionGroup = addChoices(layout, R.string.settings_hijri_correction, corrections, saved);
        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both writes and the flag go in one apply, so a reader sees either the old
                // settings or all of the new ones.
                SettingsActivity.this.preferences.edit()
                        .putInt("date_style", checkedIndex(SettingsActivity.this.dateStyleGroup))
                        .putInt("hijri_correction", hijriCorrections[checkedIndex(SettingsActivity.this.hijriCorrectionGroup)])
                        .putBoolean("settings_changed", true).apply();
                finish();
            }
        });
        layout.addView(save);
        setContentView(layout);
    }

    private RadioGroup addChoices(LinearLayout layout, int titleId, String[] labels, int checked) {
        TextView title = new TextView(this);
        title.setText(titleId);
        layout.addView(title);
        RadioGroup group = new RadioGroup(this);
        for (int i = 0; i < labels.length; i++) {
            RadioButton button = new RadioButton(this);
            // Each button needs an id of its own so that the group can track and report the
            // checked one.
            button.setId(View.generateViewId());
            button.setText(labels[i]);
            button.setChecked(i == checked);
            group.addView(button);
        }
        layout.addView(group);
        return group;
    }

    private static int checkedIndex(RadioGroup group) {
        // Maps the checked id back to the button's position in the group, which is the same
        // position addChoices used to build it.
        return group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
    }
}
