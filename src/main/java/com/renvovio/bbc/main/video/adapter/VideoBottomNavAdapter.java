/*
 * Builds the video section's bottom-navigation pager with three tabs: news video, TV shows and
 * movies. After construction a caller runs addTabs. Each add method reads a label from string
 * resources, wraps it in a TabItem with a tag and a number, attaches a factory, and registers it
 * through TabPagerAdapter.addTab. Each factory later turns its tab into the matching fragment
 * through createPage.
 */
package com.renvovio.bbc.main.video.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.base.common.bottomnav.NavItemFactory;
import com.base.common.bottomnav.tab.TabItem;
import com.base.common.page.adapter.TabPagerAdapter;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.video.MovieFragment;
import com.renvovio.bbc.main.video.NewsVideoFragment;
import com.renvovio.bbc.main.video.TVShowFragment;

public class VideoBottomNavAdapter extends TabPagerAdapter {

    private static final String tabName = "d";

    public VideoBottomNavAdapter(FragmentManager fm) {
        super(fm, tabName);
    }

    private void addHomeTab(){
        String text = getString(R.string.video_bbc);
        TabItem tabItem = new TabItem("home", 0, text);
        tabItem.setFragmentProvider(new NewsTabCreator());
        addTab(tabItem);
    }

    private void addTvShowTab(){
        String text = getString(R.string.video_tvshow);
        TabItem tabItem = new TabItem("found", 1, text);
        tabItem.setFragmentProvider(new TVShowTabCreator());
        addTab(tabItem);
    }

    private void addMovieTab(){
        String text = getString(R.string.video_movie);
        TabItem tabItem = new TabItem("ted", 2, text);
        tabItem.setFragmentProvider(new MovieTabCreator());
        addTab(tabItem);
    }

    /**
     * Each add method runs once per call, in the order news, TV shows, movies.
     */
    public void addTabs() {
        addHomeTab();
        addTvShowTab();
        addMovieTab();
    }

    /**
     * Each creator builds its fragment from the tab's position, tag and id, so the fragment
     * is made only when the pager asks for it.
     */
    static class TVShowTabCreator implements NavItemFactory{

        @Override
        public Fragment createFragment(int position, TabItem tabItem) {
            // Each factory passes its own fragment class so createPage builds that type, with the
            // tab's tag and id as arguments.
            return TVShowFragment.createPage(TVShowFragment.class, position, tabItem.tag, tabItem.id);
        }
    }

    static class NewsTabCreator implements NavItemFactory {

        @Override
        public Fragment createFragment(int position, TabItem tabItem) {
            return NewsVideoFragment.createPage(NewsVideoFragment.class, position, tabItem.tag, tabItem.id);
        }
    }

    static class MovieTabCreator implements NavItemFactory {

        @Override
        public Fragment createFragment(int position, TabItem tabItem) {
            return MovieFragment.createPage(MovieFragment.class, position, tabItem.tag, tabItem.id);
        }
    }
}
