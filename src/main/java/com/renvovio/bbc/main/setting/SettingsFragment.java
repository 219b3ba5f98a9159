/*
 * Settings tab that inflates its layout, binds four row views and attaches click handling to them.
 * The message row opens the notification list, the feedback row opens the feedback screen and the
 * update row shows a short toast. Views are bound in onCreateView just before the listeners are
 * set, because the listeners are attached to those bound fields.
 */
package com.renvovio.bbc.main.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.common.activity.FeedBackActivity;
import com.base.common.ui.fragment.BaseFragment;
import com.renvovio.bbc.R;

public class SettingsFragment extends BaseFragment {

    private View rootView;

    @BindView(R.id.message)
    LinearLayout mMessage;

    @BindView(R.id.feedback)
    LinearLayout mFeedBack;

    @BindView(R.id.update)
    LinearLayout mUpdate;

    @BindView(R.id.settings)
    LinearLayout mSettings;

    /**
     * Creates the fragment with an empty arguments bundle, so getArguments does not return null
     * for it.
     */
    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }


    private void initClickListeners() {
        mMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MessageActivity.start(getContext());
            }
        });

        mFeedBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                FeedBackActivity.start(getContext());
            }
        });

        mUpdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast shows a fixed string resource and nothing else happens on this tap.
                Toast.makeText(getContext(), R.string.update, Toast.LENGTH_SHORT).show();
            }
        });

        mSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_settings, container, false);
        // Binding must come before initClickListeners, which would otherwise call methods on null
        // fields.
        ButterKnife.bind(this, rootView);
        initClickListeners();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
