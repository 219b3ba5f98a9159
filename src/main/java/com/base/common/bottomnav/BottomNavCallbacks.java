/*
 * Declares the calls NavItemRenderer makes back into the bar view.
 */
package com.base.common.bottomnav;

import android.content.Context;

class BottomNavCallbacks {
    interface Callback
    {
        void setDividerStyle(Context context,int color,int height );
        void addItem(NavItemView itemView);

    }
}
