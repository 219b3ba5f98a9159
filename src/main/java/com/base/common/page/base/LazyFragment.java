/*
 * The hooks are empty for subclasses to override. Hide/show always fires one of them, while resume
 * and pause fire one only if isVisible() holds, so a hidden fragment gets neither on resume or
 * pause.
 */
package com.base.common.page.base;

import android.support.v4.app.Fragment;

/**
 * Fragment that reports visibility from hide/show and resume/pause.
 */

public class LazyFragment extends Fragment {
    public static final String TAG = "b";

    public void onVisible() {
    }

    public void onVisibilityChanged(boolean shouldShow) {
    }

    public void onInvisible() {
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            onInvisible();
        } else {
            onVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isVisible() is false while hidden, which keeps onVisible from firing for a hidden
        // fragment that resumes.
        if (isVisible()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isVisible()) {
            onInvisible();
        }
    }
}
