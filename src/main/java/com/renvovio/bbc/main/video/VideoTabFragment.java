/*
 * Builds the tab's pager in onCreateView. VideoBottomNavAdapter gets its pages from addTabs, the
 * TabLayout mirrors the pager, and each page change is passed on to
 * ParentPageFragment.onPageSelected. getPageFragment returns the page now on screen, or null
 * before the view exists.
 */
package com.renvovio.bbc.main.video;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.base.common.page.PageFragment;
import com.base.common.page.ParentPageFragment;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.adapter.VideoBottomNavAdapter;

/**
 * The video tab: news videos, TV shows and movies (VideoBottomNavAdapter's pages) in a pager under
 * a tab strip.
 */
public class VideoTabFragment extends ParentPageFragment {

    private ViewPager viewPager;
    private VideoBottomNavAdapter pagerAdapter;

    public static VideoTabFragment newInstance() {
        return new VideoTabFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_video_tab, container, false);
        TabLayout tabLayout = root.findViewById(R.id.video_tab_layout);
        viewPager = root.findViewById(R.id.video_view_pager);
        pagerAdapter = new VideoBottomNavAdapter(getChildFragmentManager());
        // Pages are added before setAdapter and setupWithViewPager, which read the page count and
        // the titles from the adapter.
        pagerAdapter.addTabs();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The qualified this is needed: a bare onPageSelected here would call the
                // listener's own method and recurse.
                VideoTabFragment.this.onPageSelected(position);
            }
        });
        return root;
    }

    @Override
    public PageFragment getPageFragment() {
        if (pagerAdapter == null || viewPager == null) {
            return null;
        }
        // Casts the adapter's page to PageFragment, so every page the adapter returns has to be
        // one.
        return (PageFragment) pagerAdapter.getItem(viewPager.getCurrentItem());
    }
}
