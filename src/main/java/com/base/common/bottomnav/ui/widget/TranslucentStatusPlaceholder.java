/*
 * A FrameLayout that reserves room for the status bar: onMeasure keeps the width FrameLayout
 * measured but forces the height to getStatusBarHeight, which is 0 below KitKat, so the view
 * collapses there. On KitKat exactly, the constructor also adds a full-size child painted in the
 * status bar color; on later versions no child is added.
 */
package com.base.common.bottomnav.ui.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.base.common.ResourceIds;
import com.base.common.util.ScreenUtil;

public class TranslucentStatusPlaceholder extends FrameLayout {
    
    
    public TranslucentStatusPlaceholder(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        
    }
    
    public TranslucentStatusPlaceholder(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addPlaceholderView();
    }
    
    /**
     * Status bar height on KitKat and later, falling back to the placeholder dimen; 0 below KitKat.
     */
    static int getStatusBarHeight(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int statusBarHeight = ScreenUtil.getStatusBarHeight(context);
            // A zero from ScreenUtil falls back to the placeholder dimen, so a failed lookup still
            // reserves that fixed height.
            if (statusBarHeight == 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(
                        ResourceIds.DimenIds.translucent_status_bar_placeholder_height);
            }
            return statusBarHeight;
        }
        return 0;
    }

    /**
     * On KitKat only, fills the placeholder with the status bar color.
     */
    private void addPlaceholderView() {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            View placeHolderView = new View(getContext());
            placeHolderView.setBackgroundColor(
                    getResources().getColor(ResourceIds.ColorIds.commonui_status_bar_color));
            LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams
                    .MATCH_PARENT);
            placeHolderView.setLayoutParams(layoutParams);
            addView(placeHolderView, layoutParams);
        }
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int statusBarHeight = getStatusBarHeight(getContext());
        // Overrides whatever height the layout params or children asked for, so wrap_content or a
        // fixed height set in XML has no effect on this view.
        setMeasuredDimension(getMeasuredWidth(), statusBarHeight);
    }
}
