/*
 * Hosts the main fragment in a plain AppCompatActivity and checks that its tab layout and view
 * pager stay linked. There must be four tabs titled from the news page strings. Each page is a
 * HomeFragment whose pageId is its position and whose adapter loads its own news from the served
 * content. The current page is read through getPageFragment and its adapter through reflection.
 */
package com.renvovio.bbc.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home.HomeFragment;
import com.renvovio.bbc.main.home.adapter.HomeAdapter;
import com.renvovio.bbc.testing.ContentServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainFragmentTest {

    @Rule
    public ContentServerRule server = new ContentServerRule();

    /**
     * Reads the private adapter field by name; renaming it in HomeFragment makes this helper throw
     * a ReflectiveOperationException.
     */
    private static HomeAdapter adapter(HomeFragment page) throws ReflectiveOperationException {
        Field field = HomeFragment.class.getDeclaredField("adapter");
        field.setAccessible(true);
        return (HomeAdapter) field.get(page);
    }

    @Test
    public void hostsTheNewsPagesUnderTabsWithTheirTitles() throws Exception {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MainFragment main = MainFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, main).commitNow();
        // let the pager lay out its pages
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        TabLayout tabs = main.getView().findViewById(R.id.tab_layout);
        ViewPager pager = main.getView().findViewById(R.id.view_pager);
        assertEquals(4, tabs.getTabCount());
        assertEquals(host.getString(R.string.news_page_title_0), tabs.getTabAt(0).getText().toString());
        assertEquals(host.getString(R.string.news_page_title_3), tabs.getTabAt(3).getText().toString());

        // The first page must be page 0, and its news must load, seen as the adapter's last news
        // id reaching 106.
        HomeFragment first = (HomeFragment) main.getPageFragment();
        assertEquals(0, first.pageId);
        HomeAdapter firstNews = adapter(first);
        ContentServerRule.await(() -> firstNews.getLastNewsId() == 106);

        // a tap on a tab turns the pager to that page, which loads its own news
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
        // Idling for a second lets the pager create and show the third page before it is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        HomeFragment third = (HomeFragment) main.getPageFragment();
        assertEquals(2, third.pageId);
        HomeAdapter thirdNews = adapter(third);
        // Page 2 loads its own list, ending at news id 301, not the first page's list.
        ContentServerRule.await(() -> thirdNews.getLastNewsId() == 301);

        // The link also runs the other way: moving the pager selects the matching tab.
        pager.setCurrentItem(1);
        assertEquals(1, tabs.getSelectedTabPosition());
    }
}
