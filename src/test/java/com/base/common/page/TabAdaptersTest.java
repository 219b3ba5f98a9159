/*
 * Robolectric tests of TabPagerAdapter, TabStatePagerAdapter and BottomNavLayout, using tabs made
 * by tab(). They fix how empty, null and repeated tags are treated, how lookups by tag and a
 * default tag resolve, and which fragments are cached and returned again.
 */
package com.base.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.base.common.ResourceIds;
import com.base.common.bottomnav.BottomNavLayout;
import com.base.common.bottomnav.tab.TabItem;
import com.base.common.page.adapter.TabPagerAdapter;
import com.base.common.page.adapter.TabStatePagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TabAdaptersTest {

    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

    /**
     * Icon 0 and a title made from the tag. The provider makes a new Fragment on every call, so
     * any sameness asserted below comes from the adapters.
     */
    private static TabItem tab(String tag) {
        return new TabItem(tag, 0, "title " + tag).setFragmentProvider((position, item) -> new Fragment());
    }

    @Test
    public void tabPagerAdapterDropsEmptyAndRepeatedTagsAndFallsBackToTheFirstTab() {
        TabPagerAdapter adapter = new TabPagerAdapter(activity.getSupportFragmentManager(), "k");
        adapter.addTab(tab("a"));
        adapter.addTab(tab(""));
        adapter.addTab(tab("b"));
        adapter.addTab(tab("a"));
        // Of four tabs, the empty tag and the second "a" are dropped, which leaves a at 0 and b at
        // 1.
        assertEquals(2, adapter.getCount());
        assertEquals("title b", adapter.getPageTitle(1));
        assertEquals(1, adapter.indexOfTag("b"));
        assertEquals(-1, adapter.indexOfTag(null));
        // An unknown tag falls back to the default's index, here 1 for b. When the default is
        // unknown too, the result is 0.
        assertEquals(1, adapter.indexOfTagOrDefault("x", "b"));
        assertEquals(0, adapter.indexOfTagOrDefault("x", "y"));
        // The same fragment comes back twice, although the provider would make a new one on each
        // call.
        assertSame(adapter.getItem(1), adapter.getItem(1));
    }

    @Test
    public void bottomNavGivesEachUntaggedTabItsOwnItem() {
        BottomNavLayout bar = new BottomNavLayout(activity, null);
        // Two tabs with null tags are not merged: the item container gets two children.
        bar.setupWithPager(new ViewPager(activity), Arrays.asList(tab(null), tab(null)));
        assertEquals(2, ((ViewGroup) bar.findViewById(ResourceIds.IdRes.ll_bottom_item_view_container)).getChildCount());
    }

    @Test
    public void tabStatePagerAdapterKeepsEveryTabAndMapsARepeatedTagToTheLast() {
        TabStatePagerAdapter adapter = new TabStatePagerAdapter(activity.getSupportFragmentManager(), "k");
        adapter.addTab(tab("a"));
        adapter.addTab(tab("b"));
        adapter.addTab(tab("a"));
        // Nothing is dropped here, so the count is three, and the lookup for "a" finds the later
        // tab at index 2.
        assertEquals(3, adapter.getCount());
        assertEquals(2, adapter.indexOfTag("a"));
        assertEquals(-1, adapter.indexOfTag("c"));
        // No fragment is known for a tag until getItem has made it.
        assertNull(adapter.getFragmentByTag("b"));
        Fragment b = adapter.getItem(1);
        assertSame(b, adapter.getFragmentByTag("b"));
        // Clearing the returned list leaves the adapter's three tabs in place, so getTabItems
        // gives a copy.
        adapter.getTabItems().clear();
        assertEquals(3, adapter.getTabItems().size());
        adapter.addTab(tab(null));
        adapter.addTab(tab(null));
        // Null-tagged tabs, and the two tabs tagged "a", each get their own fragment; the lookup
        // for "a" returns the one at index 2.
        assertNotSame(adapter.getItem(3), adapter.getItem(4));
        assertNotSame(adapter.getItem(0), adapter.getItem(2));
        assertSame(adapter.getItem(2), adapter.getFragmentByTag("a"));
    }
}
