/*
 * Hosts the shared settings content fragment directly in the window's content area and adds it
 * only on a fresh start.
 */
package com.renvovio.bbc.main.setting;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.base.common.activity.SettingsContentFragment;

public class SettingsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState != null) {
            return;
        }
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        SettingsContentFragment settingsFragment = new SettingsContentFragment();
        transaction.add(android.R.id.content, settingsFragment);
        // This commit does not throw when the activity state has already been saved, but the add
        // may then be lost.
        transaction.commitAllowingStateLoss();
    }
}
