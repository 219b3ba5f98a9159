/*
 * Template for activities that need no view binding: subclasses give the layout id and two steps
 * that run once in onCreate.
 */
package com.base.common.activity.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Sets the layout from getLayoutId, then runs onCreateHook and initViews.
 */
public abstract class BaseLayoutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // onCreateHook runs with the layout already in place and before initViews.
        onCreateHook();
        initViews();
    }

    protected abstract int getLayoutId();

    protected abstract void onCreateHook();

    protected abstract void initViews();
}
