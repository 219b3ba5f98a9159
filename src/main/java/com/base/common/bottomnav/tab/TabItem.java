/*
 * Holds one tab's tag, id, title and icon resource, plus the factory that both pager adapters call
 * to create its fragment; setFragmentProvider returns the item so calls can be chained.
 */
package com.base.common.bottomnav.tab;

import com.base.common.bottomnav.NavItemFactory;

public class TabItem {
    public int iconRes = 0;
    public String tag;
    public CharSequence title;
    public int id;
    private NavItemFactory fragmentProvider;

    public TabItem(String tag, int id, CharSequence title) {
        this.tag = tag;
        this.title = title;
        this.id = id;
    }

    public TabItem setFragmentProvider(NavItemFactory fragmentProvider) {
        this.fragmentProvider = fragmentProvider;
        return this;
    }

    public NavItemFactory getFragmentProvider() {
        return fragmentProvider;
    }

}
