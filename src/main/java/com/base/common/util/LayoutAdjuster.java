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

        LinearLayout linearLayout = (LinearLayout) view.getChildAt(0);
        linearLayout.setClipChildren(false);
        linearLayout.setClipToPadding(false);

        for (int count = 0; count < linearLayout.getChildCount(); count++) {
            View view1 = linearLayout.getChildAt(count);
            view1.setPadding(0, 0, 0, 0);
            int widthMeasureSpec =
                    View.MeasureSpec.makeMeasureSpec(ScreenUtil.getScreenWidth(view.getContext()), View.MeasureSpec.AT_MOST);
            view1.measure(widthMeasureSpec, 0);
            int width = view1.getMeasuredWidth();

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view1.getLayoutParams();

            int margin = DensityUtil.dpToPx(10);
            params.width = width;
            params.leftMargin = margin;
            params.rightMargin = margin;

            view1.setLayoutParams(params);

            if (view1 instanceof ViewGroup) {
                ((ViewGroup) view1).setClipChildren(false);
                ((ViewGroup) view1).setClipToPadding(false);
            }
        }

        view.invalidate();
    }
}
