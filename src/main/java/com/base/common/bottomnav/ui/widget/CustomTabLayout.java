package com.base.common.bottomnav.ui.widget;

import android.content.Context;
import android.support.design.widget.n;
import android.support.v4.h.v;
import android.util.AttributeSet;

public class CustomTabLayout extends n {
    private boolean fixedMode = false;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFixedMode();
    }

    private void updateFixedMode() {
        fixedMode = getTabMode() == MODE_FIXED;
    }

    public void addTabsFromAdapter(int count, v viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        // Adds one tab per page using the adapter's page title; count is trusted and not clamped
        // to the adapter's size.
        for (int index = 0; index < count; index++) {
            a(a().a(viewPager.getAdapter().c(index)));
        }
    }

    @Override
    public void a(v viewPager, boolean autoRefresh) {
        // Pager binding is allowed only in fixed mode; scrollable layouts must add tabs through
        // addTabsFromAdapter.
        if (fixedMode) {
            super.a(viewPager, autoRefresh);
        } else {
            throw new IllegalArgumentException("You cannot use this method When mode is MODE_SCROLLABLE.");
        }
    }

    @Override
    public void setTabMode(int mode) {
        super.setTabMode(mode);
        // Re-derived here because the constructor reads the mode only once, from attributes.
        fixedMode = mode == MODE_FIXED;
    }

    @Override
    public void setupWithViewPager(v viewPager) {
        if (fixedMode) {
            super.setupWithViewPager(viewPager);
        } else {
            throw new IllegalArgumentException("You cannot use this method When mode is MODE_SCROLLABLE.");
        }
    }

    public static class TabSelectedListener implements n.b_2 {
        private v viewPager;

        public TabSelectedListener(v viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void a(n.e tab) {
            int position = tab.c();
            // Skips the call when the pager is already on this page, so a tab selected by a page
            // swipe does not scroll it again.
            if (viewPager.getCurrentItem() != position) {
                viewPager.a(position, true);
            }
        }

        @Override
        public void b(n.e tab) {
        }

        @Override
        public void c(n.e tab) {
        }
    }

    public static class TabPageChangeListener implements v.f {

        private n tabLayout;

        public TabPageChangeListener(n tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void a(int state) {
        }

        @Override
        public void a(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void b(int position) {
            // Selecting the tab for the new page keeps tabs in step with swipes; an out-of-range
            // position yields no tab and is ignored.
            if (tabLayout == null) {
                return;
            }
            n.e tab = tabLayout.a(position);
            if (tab != null) {
                tab.e();
            }
        }
    }
}
