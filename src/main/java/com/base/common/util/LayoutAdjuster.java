/*
 * Resizes each tab of a TabLayout to its own content width, with equal 10dp margins on both sides,
 * and turns off clipping on the strip and the tabs so their content can draw past their bounds.
 * The work is posted to the view's message queue instead of running during the caller's setup.
 */
package com.base.common.util;

import android.support.design.widget.TabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class LayoutAdjuster {
    public static void adjustLayout(final TabLayout view) {
        if (view == null) {
            return;
        }

        view.post(new Runnable() {
            @Override
            public void run() {
                adjustChildren(view);
            }
        });
    }

    private static void adjustChildren(TabLayout view) {

        // Expects the first child of the TabLayout to be the LinearLayout strip holding the tab
        // views; the cast fails otherwise.
        LinearLayout linearLayout = (LinearLayout) view.getChildAt(0);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);

        for (int index = 0; index < linearLayout.getChildCount(); index++) {
            View tabView = linearLayout.getChildAt(index);
            tabView.setPadding(0, 0, 0, 0);
            // AT_MOST the screen width, with a height spec of 0 (UNSPECIFIED), gives the tab's
            // natural content width now that its padding is cleared.
            int widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(view.getContext()), View.MeasureSpec.AT_MOST);
            tabView.measure(widthMeasureSpec, 0);
            int width = tabView.getMeasuredWidth();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView.getLayoutParams();

            int margin = DensityUtil.dpToPx(10);
            params.width = width;
            params.leftMargin = margin;
            params.rightMargin = margin;

            tabView.setLayoutParams(params);

            if (tabView instanceof ViewGroup) {
                ((ViewGroup) tabView).setClipChildren(false);
                ((ViewGroup) tabView).setClipToPadding(false);
            }
        }

        // Redraws after every tab's layout params have changed.
        view.invalidate();
    }
}
