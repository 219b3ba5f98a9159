/*
 * Inflates the settings content and fills the version line from the installed package, formatting
 * it into the settings_version string.
 */
package com.base.common.activity;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.common.R;
import com.base.common.util.app.AppUtils;

/**
 * The content of the settings screen: the app's name and version.
 */
public class SettingsContentFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_content, container, false);
        TextView version = view.findViewById(R.id.settings_version);
        // getVersionName gives an empty string when the package info can't be read, so the line
        // then shows the format with no version in it.
        version.setText(getString(R.string.settings_version, AppUtils.getVersionName(getActivity())));
        return view;
    }
}
