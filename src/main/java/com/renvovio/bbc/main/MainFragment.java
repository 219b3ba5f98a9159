/*
 * Builds the four news pages and wires them to the tab strip when the view is created. Each
 * TabItem gets a lambda that creates a HomeFragment page for its position, and the adapter hands
 * those pages to the ViewPager. Listeners keep tab selection and the current page in step in both
 * directions and also forward page changes to ParentPageFragment. getPageFragment returns the page
 * now shown.
 */
package com.renvovio.bbc.main;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.bottomnav.tab.TabItem;
import com.base.common.bottomnav.ui.widget.CustomTabLayout;
import com.base.common.page.PageFragment;
import com.base.common.page.ParentPageFragment;
import com.base.common.page.adapter.TabPagerAdapter;
import com.base.common.util.LayoutAdjuster;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home.HomeFragment;

/**
 * The home tab: the news pages (HomeFragment, page_id 0, 1, ...) in a pager under a scrolling tab
 * strip whose titles come from resources.
 */
public class MainFragment extends ParentPageFragment {

    /**
     * The length of this array sets how many tabs and pages are built.
     */
    private static final int[] PAGE_TITLES = {R.string.news_page_title_0, R.string.news_page_title_1,
            R.string.news_page_title_2, R.string.news_page_title_3};

    private CustomTabLayout tabLayout;
    private ViewPager viewPager;
    private TabPagerAdapter pagerAdapter;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_main, container, false);
        tabLayout = root.findViewById(R.id.tab_layout);
        viewPager = root.findViewById(R.id.view_pager);

        // The child fragment manager makes the pages belong to this fragment rather than to its
        // activity.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), "news");
        for (int i = 0; i < PAGE_TITLES.length; i++) {
            TabItem item = new TabItem("news_" + i, 0, getString(PAGE_TITLES[i]));
            // The provider's position is passed twice, with the tab's tag between the two.
            item.setFragmentProvider((position, tab) -> PageFragment.createPage(HomeFragment.class, position, tab.tag, position));
            pagerAdapter.addTab(item);
        }
        viewPager.setAdapter(pagerAdapter);

        tabLayout.addTabsFromAdapter(pagerAdapter.getCount(), viewPager);
        tabLayout.addOnTabSelectedListener(new CustomTabLayout.TabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new CustomTabLayout.TabPageChangeListener(tabLayout));
        // Lets ParentPageFragment react to page changes, in addition to the tab sync above.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                MainFragment.this.onPageSelected(position);
            }
        });
        LayoutAdjuster.adjustLayout(tabLayout);
        return root;
    }

    @Override
    public PageFragment getPageFragment() {
        // Null before onCreateView has run, since neither field is set yet.
        if (pagerAdapter == null || viewPager == null) {
            return null;
        }
        return (PageFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    }
}
