package com.base.common.bottomnav;

import android.content.Context;

import com.base.common.ResourceIds;
import com.base.common.bottomnav.tab.TabItem;

import java.util.HashMap;
import java.util.List;

public class NavItemRenderer {
    private static final int dividerColor = ResourceIds.ColorIds.commonui_divider_line_color;
    private BottomNavCallbacks.Callback callback;
    /**
     * Views are kept by tag, so a tag seen again reuses its earlier view.
     */
    private HashMap<String, NavItemView> itemCache = new HashMap<>();

    NavItemRenderer(BottomNavCallbacks.Callback callback) {
        this.callback = callback;
    }

    private void bindItem(TabItem item, NavItemView itemView) {
        CharSequence title = item.title;
        int iconRes = item.iconRes;
        itemView.setTitle(title)
                .setIcon(iconRes)
                .setNavTag(item.tag);
    }


    public void render(Context context, List<TabItem> tabs) {
        // Divider is 1 px high in the shared divider color.
        callback.setDividerStyle(context, dividerColor, 1);
        NavItemView itemView;
        for (TabItem tab : tabs) {
            // A null tag is allowed as a HashMap key; a view already in the bar is not reused, so
            // untagged tabs and repeated tags each get their own view.
            itemView = itemCache.get(tab.tag);
            if (itemView == null || itemView.getParent() != null) {
                itemView = new NavItemView(context);
            }
            bindItem(tab, itemView);
            itemCache.put(tab.tag, itemView);
            // Each tab is added again on every call, so rendering twice adds duplicate items to
            // the bar.
            callback.addItem(itemView);
        }
    }
}
