/*
 * Groups resource ids into nested holder classes, one per resource type, so code in
 * com.base.common can reach them through one class. Each field takes its value from the field of
 * the same name in the matching nested class of R. The classes hold only static values, with no
 * shared state and no required call order.
 */
package com.base.common;

/**
 * The resources that the shared com.base.common code uses, by type.
 */
public final class ResourceIds {

    /**
     * Animation ids copied from R.anim.
     */
    public static final class AnimRes {
        public static final int fade_in = R.anim.fade_in;
        public static final int fade_out = R.anim.fade_out;
    }

    /**
     * Color ids copied from R.color; the names keep the commonui_ prefix of their source fields.
     */
    public static final class ColorIds {
        public static final int commonui_divider_line_color = R.color.commonui_divider_line_color;
        public static final int commonui_status_bar_color = R.color.commonui_status_bar_color;
    }

    /**
     * Dimension ids copied from R.dimen; names such as gudieview_heigh match their source fields
     * exactly, so renaming a field here does not rename the resource it points to.
     */
    public static final class DimenIds {
        public static final int gudieview_heigh = R.dimen.gudieview_heigh;
        public static final int gudieview_width = R.dimen.gudieview_width;
        public static final int translucent_status_bar_placeholder_height = R.dimen.translucent_status_bar_placeholder_height;
    }

    /**
     * Drawable ids copied from R.drawable.
     */
    public static final class DrawableRes {
        public static final int ic_empty_picture = R.drawable.ic_empty_picture;
        public static final int ic_image_loading = R.drawable.ic_image_loading;
        public static final int selector_guide_bg = R.drawable.selector_guide_bg;
        public static final int sidebar_background = R.drawable.sidebar_background;
        public static final int toux2 = R.drawable.toux2;
    }

    /**
     * View ids copied from R.id.
     */
    public static final class IdRes {
        public static final int guideGroup = R.id.guideGroup;
        public static final int image = R.id.image;
        public static final int iv_bottom_view_icon = R.id.iv_bottom_view_icon;
        public static final int iv_red_dot = R.id.iv_red_dot;
        public static final int ll_bottom_item_view_container = R.id.ll_bottom_item_view_container;
        public static final int pager = R.id.pager;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_item_title = R.id.tv_item_title;
        public static final int view_line = R.id.view_line;
    }

    /**
     * Layout ids copied from R.layout.
     */
    public static final class LayoutRes {
        public static final int act_image_pager = R.layout.act_image_pager;
        public static final int bottom_navigation_bar = R.layout.bottom_navigation_bar;
        public static final int bottom_navigation_view = R.layout.bottom_navigation_view;
        public static final int item_pager_image = R.layout.item_pager_image;
        public static final int layout_recycler_view_load_error = R.layout.layout_recycler_view_load_error;
        public static final int layout_recycler_view_load_more = R.layout.layout_recycler_view_load_more;
    }

    /**
     * String ids copied from R.string; this class holds a single entry.
     */
    public static final class StringRes {
        public static final int view_refresh_recycler_no_more_data = R.string.view_refresh_recycler_no_more_data;
    }
}
