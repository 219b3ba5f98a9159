package com.renvovio.bbc;

import android.content.Context;
import android.content.SharedPreferences;

import com.renvovio.bbc.app.BBCApplication;

/**
 * Keeps, in the app's preferences, the keys of the pages and episodes recorded as visited.
 */
public class MainPageStore {

    private static final MainPageStore INSTANCE = new MainPageStore();

    /**
     * Runs when the class is first loaded, so the application context must already exist before
     * anything touches MainPageStore.
     */
    private final SharedPreferences prefs = BBCApplication.getContext()
            .getSharedPreferences("main_page_store", Context.MODE_PRIVATE);

    public static MainPageStore getInstance() {
        return INSTANCE;
    }

    public boolean isTabVisited(String key) {
        // A key that was never written reads as not visited.
        return prefs.getBoolean(key, false);
    }
}
