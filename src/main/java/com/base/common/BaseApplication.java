package com.base.common;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application context for the shared code that has no context of its own.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    public static Context getContext() {
        // Throws NullPointerException until onCreate has stored the instance.
        return instance.getApplicationContext();
    }
}
