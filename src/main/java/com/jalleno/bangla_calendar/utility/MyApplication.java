package com.jalleno.bangla_calendar.utility;

import android.app.Application;
import android.content.Context;

/**
 * The application; code without a context of its own reads resources through it.
 */
public class MyApplication extends Application {
    private static MyApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * Throws NullPointerException if called before the application's onCreate has set instance.
     */
    public static Context getContext() {
        return instance.getApplicationContext();
    }
}
