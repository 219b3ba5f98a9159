/*
 * A FragmentStatePagerAdapter over TabItems kept in insertion order, with a tag map holding the
 * latest item for each non-empty tag. Unlike TabPagerAdapter, addTab accepts repeated and empty
 * tags, so several positions can share a tag while lookups by tag reach only the last one added.
 * getFragmentByTag returns a fragment only after getItem has created one for the mapped item.
 */
package com.base.common.page.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import com.base.common.bottomnav.tab.TabItem;

public class TabStatePagerAdapter extends FragmentStatePagerAdapter {
    private final String key;
    private HashMap<String, Fragment> fragmentCache = new HashMap<>(4);
    private List<TabItem> tabItems = new ArrayList<>();
    private HashMap<String, TabItem> tabItemsByTag = new HashMap<>();

    public TabStatePagerAdapter(FragmentManager fm, String key) {
        super(fm);
        this.key = key;
    }

    /**
     * Gives the position of the last item added with the tag; for example, A then B, both tagged
     * t, gives 1. An unknown tag gives -1, and an empty tag also finds nothing because none is
     * ever mapped.
     */
    public int indexOfTag(String tag) {
        TabItem tabItem = getTabItemByTag(tag);
        if (tabItem == null) {
            return -1;
        }
        return tabItems.indexOf(tabItem);
    }


    @Override
    public Fragment getItem(int position) {
        TabItem tabItem = tabItems.get(position);

        if (tabItem == null) {
            return null;
        }
        // Only the tab that its tag maps to is cached; untagged tabs and earlier tabs of a repeated
        // tag get a new fragment, so no fragment serves two positions.
        boolean cached = tabItemsByTag.get(tabItem.tag) == tabItem;
        Fragment fragment = cached ? fragmentCache.get(tabItem.tag) : null;
        if (fragment != null) {
            return fragment;
        }
        fragment = tabItem.getFragmentProvider().createFragment(position, tabItem);
        if (cached) {
            fragmentCache.put(tabItem.tag, fragment);
        }
        return fragment;
    }

    public void addTab(TabItem tabItem) {
        // Appending at size() is the same as adding at the end, and no duplicate check is made,
        // unlike in TabPagerAdapter.
        int tabIndex = tabItems.size();
        tabItems.add(tabIndex, tabItem);
        if (!TextUtils.isEmpty(tabItem.tag)) {
            tabItemsByTag.put(tabItem.tag, tabItem);
        }
    }

    @Override
    public int getCount() {
        return tabItems.size();
    }

    public TabItem getTabItem(int position) {
        return tabItems.get(position);
    }

    public TabItem getTabItemByTag(String tag) {
        return tabItemsByTag.get(tag);
    }


    public Fragment getFragmentByTag(String tag) {
        return fragmentCache.get(tag);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabItems.get(position).title;
    }

    public List<TabItem> getTabItems() {
        // Builds a new list on each call, so callers can change it without affecting the adapter's
        // order.
        List<TabItem> items = new ArrayList<TabItem>(tabItems.size());
        for (int index = 0; index < tabItems.size(); index++) {
            items.add(tabItems.get(index));
        }
        return items;
    }
}
