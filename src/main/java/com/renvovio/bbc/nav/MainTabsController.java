/*
 * Builds the main screen's bottom-navigation tabs and binds them to a ViewPager through a
 * TabStatePagerAdapter. setup must run first: it creates the adapter, adds four tabs tagged home,
 * found, video and book, attaches the adapter and keeps every page loaded. Until then, showTab
 * returns null, isCurrentTab returns false and getTabs returns null. Each tab's fragment comes
 * from TabFragmentFactory, which maps the tab's tag to a fragment.
 */
package com.renvovio.bbc.nav;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;

import com.base.common.bottomnav.NavItemFactory;
import com.base.common.bottomnav.tab.TabItem;
import com.base.common.page.adapter.TabStatePagerAdapter;
import com.renvovio.bbc.R;
import com.renvovio.bbc.app.BBCApplication;
import com.renvovio.bbc.main.MainFragment;
import com.renvovio.bbc.main.book.BookFragment;
import com.renvovio.bbc.main.video.VideoTabFragment;
import com.evvevio.bmob.home.HomeFragment2;

import java.util.List;
import java.util.Objects;

public class MainTabsController {

    static final String PAGER_KEY = "a";
    private ViewPager viewPager;
    private TabStatePagerAdapter tabAdapter;

    private String getResourceString(int rid) {
        // Titles come from the application instance, so they do not depend on any Activity being
        // alive.
        return BBCApplication.getInstance().getString(rid);
    }

    private void initTabs() {

        TabItem menuHome = new TabItem("home", 0, getResourceString(R.string.nav_title_home));
        // The factory chooses the fragment only by the item's tag, so a separate instance per tab
        // behaves the same as one shared instance.
        menuHome.setFragmentProvider(new TabFragmentFactory());
        menuHome.iconRes = R.drawable.bottom_nav_home_selector;
        tabAdapter.addTab(menuHome);

        TabItem menuFound = new TabItem("found", 1, getResourceString(R.string.nav_title_found));
        menuFound.setFragmentProvider(new TabFragmentFactory());
        menuFound.iconRes = R.drawable.bottom_nav_found_selector;
        tabAdapter.addTab(menuFound);

        TabItem menuVideo = new TabItem("video", 2, getResourceString(R.string.nav_title_video));
        menuVideo.setFragmentProvider(new TabFragmentFactory());
        menuVideo.iconRes = R.drawable.bottom_nav_video_selector;
        tabAdapter.addTab(menuVideo);

        TabItem menuBook = new TabItem("book", 4, getResourceString(R.string.nav_title_book));
        menuBook.setFragmentProvider(new TabFragmentFactory());
        menuBook.iconRes = R.drawable.bottom_nav_book_selector;
        tabAdapter.addTab(menuBook);

    }

    public Fragment showTab(String tag) {

        if (tabAdapter == null || viewPager == null) return null;

        int index = tabAdapter.indexOfTag(tag);
        // For an unknown tag, the pager jumps to the first tab without animation and the caller
        // gets null rather than a fragment.
        if (index < 0) {
            viewPager.setCurrentItem(0, false);
            return null;
        }
        // The jump is made without animation; the fragment is then looked up by the same tag.
        viewPager.setCurrentItem(index, false);
        return tabAdapter.getFragmentByTag(tag);
    }


    public List<TabItem> getTabs() {
        if (tabAdapter == null) return null;
        return tabAdapter.getTabItems();
    }

    public void setup(FragmentManager fragmentManager, ViewPager theViewPager) {
        // The adapter has to exist before initTabs runs, because initTabs adds the tabs to it.
        tabAdapter = new TabStatePagerAdapter(fragmentManager, PAGER_KEY);
        // Create our tabs
        initTabs();
        viewPager = theViewPager;
        viewPager.setAdapter(tabAdapter);
        // The limit equals the tab count, four here, so no page is destroyed when the user moves
        // to another tab.
        theViewPager.setOffscreenPageLimit(getTabs().size());
    }


    public boolean isCurrentTab(String tag) {

        if (tabAdapter == null || viewPager == null) {
            return false;
        }

        // The tab at the pager's current position is compared by tag; Objects.equals also covers a
        // null tag on either side.
        TabItem tabItem = tabAdapter.getTabItem(viewPager.getCurrentItem());
        if (tabItem == null) return false;
        return Objects.equals(tag, tabItem.tag);
    }


    static class TabFragmentFactory implements NavItemFactory {
        @Override
        public Fragment createFragment(int position, TabItem item) {
            Fragment fragment = null;
            // A tag outside the four cases leaves the fragment null.
            switch (item.tag) {
                case "home":
                    fragment = MainFragment.newInstance();
                    break;
                case "found":
                    fragment = HomeFragment2.newInstance();
                    break;
                case "video":
                    fragment = VideoTabFragment.newInstance();
                    break;
                case "book":
                    fragment = BookFragment.newInstance();
                    break;
            }
            return fragment;
        }
    }

}
