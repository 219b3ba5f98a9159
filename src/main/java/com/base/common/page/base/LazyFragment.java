package com.base.common.page.base;

import android.support.v4.app.i;

/**
 * Fragment that reports visibility from hide/show and resume/pause.
 */

public class LazyFragment extends i {
    /**
     * Unlike the page classes, these callbacks have no guard against repeats.
     */
    public static final String TAG = "b";

    public void onVisible() {
    }

    public void onVisibilityChanged(boolean shouldShow) {
    }

    public void onInvisible() {
    }

    @Override
    public void b(boolean hidden) {
        super.b(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void y() {
        super.y();
        // Resume and pause report visibility only for the state shown by this check, mirroring
        // hide and show.
        if (u()) {
            onVisible();
        }
    }

    @Override
    public void z() {
        super.z();
        if (u()) {
            onInvisible();
        }
    }
}
