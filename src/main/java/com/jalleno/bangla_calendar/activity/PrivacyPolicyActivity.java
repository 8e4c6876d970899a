/*
 * Builds the screen in code: the policy string sits in a padded text view inside a scroll view, so
 * long text can be scrolled.
 */
package com.jalleno.bangla_calendar.activity;

import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.creativeapps.calendar_app.R;

/**
 * Shows the app's privacy policy.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        TextView text = new TextView(this);
        text.setText(R.string.privacy_policy_text);
        // The padding is given in pixels, not dp.
        text.setPadding(32, 32, 32, 32);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(text);
        setContentView(scrollView);
    }
}
