/*
 * Bottom navigation bar that lays out one item view per tab and keeps the checked item in step
 * with a ViewPager. setupWithPager registers a page listener and asks NavItemRenderer to build the
 * items. The renderer calls back into setDividerStyle and addItem, and then the first item is
 * checked. Selection goes by tag: page index, then the navItems entry, then its tag, then every
 * container child with an equal tag is checked. A click is only forwarded to the
 * OnNavClickListener, and the bar does not itself change the selection or the page.
 */
package com.base.common.bottomnav;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.base.common.ResourceIds;
import com.base.common.bottomnav.tab.TabItem;

import java.util.ArrayList;
import java.util.List;

public class BottomNavLayout extends RelativeLayout implements View.OnClickListener,BottomNavCallbacks.Callback {
    private OnNavClickListener navClickListener;
    private NavItemRenderer itemRenderer = new NavItemRenderer(this);
    /**
     * Kept in the order items were added, so entry i matches page i when tabs are given in page
     * order; 4 is just the starting capacity.
     */
    private ArrayList<NavItemView> navItems = new ArrayList<>(4);
    private ViewPager.OnPageChangeListener pageListener;
    private View divider;
    private LinearLayout itemContainer;

    public BottomNavLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Returns null for an out-of-range index, so setItemSelection silently ignores it.
     */
    private NavItemView getItem(int position)
    {
        if(position>=0 && position<navItems.size())
        {
            return navItems.get(position);
        }
        return  null;
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(ResourceIds.LayoutRes.bottom_navigation_bar, this);
        divider = findViewById(ResourceIds.IdRes.view_line);
        itemContainer = findViewById(ResourceIds.IdRes.ll_bottom_item_view_container);
    }

    private void setItemSelection(int position){
        NavItemView item = getItem(position);
        if(item !=null)
        {
            setSelection(item.getNavTag());
        }
    }

    private  void setSelection(Object tag)
    {
        // Relies on bottom_navigation_bar placing the item container as this layout's second
        // child, and on every child there being a NavItemView; a null tag unchecks all items, and
        // duplicate tags check several.
        ViewGroup viewGroup = (ViewGroup) getChildAt(1);
        for(int i=0;i<viewGroup.getChildCount();i++)
        {
            NavItemView child = (NavItemView) viewGroup.getChildAt(i);
            if(tag !=null && tag.equals(child.getNavTag()))
            {
                child.setChecked(true);
            }else
            {
                child.setChecked(false);
            }
        }
    }

    @Override
    public void setDividerStyle(Context context, int color, int height) {
        // The color is a resource id resolved without a theme; the height is in pixels and the
        // width fills the parent, and NavItemRenderer passes 1.
        divider.setBackgroundColor(android.support.v4.content.res.ResourcesCompat.getColor(context.getResources(), color, null));
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        divider.setLayoutParams(params);
    }

    /**
     * 与 ViewPager 进行绑定
     * */
    public void setupWithPager(ViewPager pager,List<TabItem> items){
        // Only onPageSelected does anything, so the checked item follows settled page changes, not
        // drag progress.
        this.pageListener=new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                setItemSelection(position);
            }
        };
        pager.addOnPageChangeListener(pageListener);
        itemRenderer.render(getContext(),items);
        // Always checks the first item, whatever page the pager currently shows.
        setItemSelection(0);
    }


    @Override
    public void addItem(NavItemView itemView) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Every item gets weight 1, so leftover width is shared evenly between them.
        params.weight = 1.0f;
        itemView.setGravity(Gravity.CENTER);
        itemContainer.setOrientation(LinearLayout.HORIZONTAL);
        itemContainer.addView(itemView, params);
        itemView.setOnClickListener(this);
        navItems.add(itemView);
    }

    @Override
    public void onClick(View v) {
        // The cast holds because only addItem registers this listener, on NavItemView instances.
        NavItemView itemView = (NavItemView) v;
        if (navClickListener != null) {
            navClickListener.onNavItemClick(itemView);
        }
    }

    public void setOnNavClickListener(OnNavClickListener onNavClickListener) {
        this.navClickListener = onNavClickListener;
    }



    public interface OnNavClickListener {
        void onNavItemClick(NavItemView view);
    }
}
