/*
 * Supplies the Fragment shown for each tab, given its position and TabItem.
 */
package com.base.common.bottomnav;

import android.support.v4.app.Fragment;

import com.base.common.bottomnav.tab.TabItem;

/**
 * 创建 子项 页面
 * */
public interface NavItemFactory {
    Fragment createFragment(int position, TabItem item);
}
