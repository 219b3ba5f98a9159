/*
 * One bottom bar entry that inflates an icon, a title and a red dot, plus a string tag used to
 * match it to a selection.
 */
package com.base.common.bottomnav;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.common.ResourceIds;

public class NavItemView extends RelativeLayout {
    /**
     * Compared with equals in BottomNavLayout.setSelection, and a null tag is never matched there.
     */
    private String navTag;
    private TextView titleView;
    private ImageView iconView;
    private View redDot;

    public NavItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.bottom_navigation_view, this);
        titleView = findViewById(ResourceIds.IdRes.tv_item_title);
        iconView = findViewById(ResourceIds.IdRes.iv_bottom_view_icon);
        redDot = findViewById(ResourceIds.IdRes.iv_red_dot);
    }


    /**
     * 设置图标
     * */
    public NavItemView setIcon(int iconRes) {
        iconView.setImageResource(iconRes);
        // Returns this so calls can be chained, as NavItemRenderer.bindItem does.
        return this;
    }

    /**
     * 设置标题
     * */
    public NavItemView setTitle(CharSequence title) {
        titleView.setText(title);
        return this;
    }

    public String getNavTag() {
        return navTag;
    }

    /**
     * 设置 tag
     * */
    public void setNavTag(String navtag) {
        this.navTag = navtag;
    }

    /**
     * 设置 选中状态
     * 文字和图标的选中视图
     * */
    public void setChecked(boolean isSelected) {
        // Only toggles the selected flags, so selector drawables or color lists in the layout show
        // the checked look.
        titleView.setSelected(isSelected);
        iconView.setSelected(isSelected);
    }

    /**
     * 红点是否显示
     * */
    public void setRedDotVisibility(int visibility) {
        // Takes View.VISIBLE, View.INVISIBLE or View.GONE.
        redDot.setVisibility(visibility);
    }
}
