/*
 * A FragmentPagerAdapter over an ordered list of TabItems, with a tag index beside it. addTab
 * keeps both in step and ignores items whose tag is empty or already present, so tags stay unique.
 * getItem creates each page through its item's provider once and then returns the instance cached
 * by tag. indexOfTag and indexOfTagOrDefault map tags back to positions.
 */
package com.base.common.page.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.base.common.BaseApplication;
import com.base.common.bottomnav.tab.TabItem;

public class TabPagerAdapter extends FragmentPagerAdapter {
    private final String key;
    private HashMap<String, Fragment> fragmentCache = new HashMap<>(4);
    private List<TabItem> tabItems = new ArrayList<>();
    private HashMap<String, TabItem> tabItemsByTag = new HashMap<>();

    public TabPagerAdapter(FragmentManager fm, String key) {
        super(fm);
        this.key = key;
    }

    public int indexOfTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return -1;
        }
        TabItem tabItem = getTabItemByTag(tag);
        if (tabItem == null) {
            return -1;
        }
        // indexOf finds the same object that addTab put into both the list and the map.
        return tabItems.indexOf(tabItem);
    }

    /**
     * Falls back to defaultTag, then to 0. For example, with tabs home and me, tag x with default
     * me gives 1, and two unknown tags give 0, even when there are no tabs.
     */
    public int indexOfTagOrDefault(String tag, String defaultTag) {
        int index = indexOfTag(tag);
        if (index < 0) {
            if (!TextUtils.isEmpty(defaultTag)) {
                index = indexOfTag(defaultTag);
            }
        }
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    @Override
    public Fragment getItem(int position) {
        TabItem tabItem = tabItems.get(position);
        if (tabItem == null) {
            return null;
        }
        Fragment fragment = fragmentCache.get(tabItem.tag);
        if (fragment != null) {
            return fragment;
        }
        // The item's provider must be set before the pager asks for this position.
        fragment = tabItem.getFragmentProvider().createFragment(position, tabItem);
        fragmentCache.put(tabItem.tag, fragment);
        return fragment;
    }

    public void addTab(TabItem tabItem) {
        String tag = tabItem.tag;
        if (!TextUtils.isEmpty(tag)) {
            if (!tabItemsByTag.containsKey(tag)) {
                tabItems.add(tabItem);
                tabItemsByTag.put(tag, tabItem);
            }
        }
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }


    public TabItem getTabItemByTag(String tag) {
        return tabItemsByTag.get(tag);
    }


    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }

    public String getString(int resId) {
        return BaseApplication.getContext().getString(resId);
    }
}
