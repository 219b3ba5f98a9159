/*
 * Robolectric tests of PageFragment visibility. RecordingPage logs each visible and invisible
 * callback together with its flag. The tests drive user-visible hints, hidden changes, a parent's
 * hint and an activity pause and resume, then compare the log or isVisibleToUser.
 */
package com.base.common.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageFragmentTest {

    public static class RecordingPage extends PageFragment {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onVisibleToUser(boolean firstVisible) {
            calls.add("visible " + firstVisible);
        }

        @Override
        public void onInvisibleToUser(boolean firstInvisible) {
            calls.add("invisible " + firstInvisible);
        }
    }

    public static class Parent extends ParentPageFragment {
        PageFragment child;

        @Override
        public PageFragment getPageFragment() {
            return child;
        }
    }

    /**
     * The activity has already been set up through resume, so fragments added with commitNow reach
     * the resumed state at once.
     */
    private final ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
    private final AppCompatActivity activity = controller.get();

    private void add(PageFragment page) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
    }

    @Test
    public void createPageSetsItsArgumentsAndVisibilityAlternatesWithFirstFlags() {
        // The last argument lands in the arguments under page_id, and the index 2 is read back as
        // pageIndex once the page is added.
        RecordingPage page = (RecordingPage) PageFragment.createPage(RecordingPage.class, 2, "news", 7);
        assertEquals(7, page.getArguments().getInt("page_id"));
        add(page);
        assertEquals(2, page.pageIndex);
        assertTrue(page.isVisibleToUser());
        // Adding the page to a resumed activity logged "visible true". A repeated true hint logs
        // nothing, the first false logs "invisible true" and the second false nothing. Showing
        // logs "visible false" and hiding logs "invisible false", so each real change is logged
        // once, and its flag is true only the first time.
        page.setUserVisibleHint(true);
        page.setUserVisibleHint(false);
        page.setUserVisibleHint(false);
        page.onHiddenChanged(false);
        page.onHiddenChanged(true);
        assertEquals("[visible true, invisible true, visible false, invisible false]", page.calls.toString());
    }

    @Test
    public void pausedPageOrInvisibleParentKeepsAPageHidden() {
        RecordingPage page = new RecordingPage();
        // A page that is not attached stays invisible, even with a true hint.
        page.setUserVisibleHint(true);
        assertFalse(page.isVisibleToUser());

        Parent parent = new Parent();
        parent.child = page;
        // The parent starts with a false hint, so the child stays hidden after joining the child
        // manager. Turning the parent's hint on makes the child visible, and that is its only
        // callback.
        parent.setUserVisibleHint(false);
        add(parent);
        parent.getChildFragmentManager().beginTransaction().add(page, "child").commitNow();
        assertFalse(page.isVisibleToUser());
        parent.setUserVisibleHint(true);
        assertTrue(page.isVisibleToUser());
        assertEquals("[visible true]", page.calls.toString());

        RecordingPage hidden = new RecordingPage();
        add(hidden);
        // A page hidden by a transaction stays invisible through an activity pause and resume.
        activity.getSupportFragmentManager().beginTransaction().hide(hidden).commitNow();
        controller.pause().resume();
        assertFalse(hidden.isVisibleToUser());
    }
}
