package com.base.common.bottomnav;

import android.support.v4.app.i;

import com.base.common.bottomnav.tab.TabItem;

/**
 * 创建 子项 页面
 * */
public interface NavItemFactory {
    i createFragment(int position, TabItem item);
}
