/*
 * A TabLayout that allows setupWithViewPager only in fixed mode, tracking the mode in a flag set
 * at construction and on each setTabMode call. In other modes, addTabsFromAdapter builds tabs from
 * a pager adapter's titles. The two nested listeners then keep tabs and pages in step when wired
 * by hand: TabSelectedListener moves the pager when a tab is chosen, and TabPageChangeListener
 * selects the tab when the page changes.
 */
package com.base.common.bottomnav.ui.widget;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

public class CustomTabLayout extends TabLayout {
    /**
     * Mirrors the tab mode so that both setupWithViewPager overloads can decide by a flag instead
     * of querying the mode.
     */
    private boolean fixedMode = false;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        updateFixedMode();
    }

    private void updateFixedMode() {
        fixedMode = getTabMode() == MODE_FIXED;
    }

    /**
     * The count comes from the caller, not from the adapter; with the adapters in this code, whose
     * getPageTitle indexes a list, it must not exceed the page count. A missing pager or adapter
     * adds no tabs.
     */
    public void addTabsFromAdapter(int count, ViewPager viewPager) {
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        for (int index = 0; index < count; index++) {
            addTab(newTab().setText(viewPager.getAdapter().getPageTitle(index)));
        }
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager, boolean autoRefresh) {
        if (fixedMode) {
            super.setupWithViewPager(viewPager, autoRefresh);
        } else {
            throw new IllegalArgumentException("You cannot use this method When mode is MODE_SCROLLABLE.");
        }
    }

    @Override
    public void setTabMode(int mode) {
        super.setTabMode(mode);
        fixedMode = mode == MODE_FIXED;
    }

    @Override
    public void setupWithViewPager(ViewPager viewPager) {
        if (fixedMode) {
            super.setupWithViewPager(viewPager);
        } else {
            throw new IllegalArgumentException("You cannot use this method When mode is MODE_SCROLLABLE.");
        }
    }

    public static class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        private ViewPager viewPager;

        public TabSelectedListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int position = tab.getPosition();
            // Skipping when the pager is already on this page keeps a selection made by
            // TabPageChangeListener from setting the page again.
            if (viewPager.getCurrentItem() != position) {
                viewPager.setCurrentItem(position, true);
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    public static class TabPageChangeListener implements ViewPager.OnPageChangeListener {

        private TabLayout tabLayout;

        public TabPageChangeListener(TabLayout tabLayout) {
            this.tabLayout = tabLayout;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout == null) {
                return;
            }
            // getTabAt gives null for a position past the last tab, for example when fewer tabs
            // than pages were added.
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null) {
                tab.select();
            }
        }
    }
}
