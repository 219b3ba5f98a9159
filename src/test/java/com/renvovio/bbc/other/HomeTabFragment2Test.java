/*
 * Tests that attach HomeTabFragment2 to a bare AppCompatActivity, let it load a private copy of
 * the home config from the local content server, and inspect the rows and VirtualLayoutManager
 * helpers it builds. row() creates and binds holders by hand, so the checks do not depend on what
 * fits on screen.
 */
package com.renvovio.bbc.other;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.renvovio.bbc.R;
import com.renvovio.bbc.main.home2.HomeTabFragment2;
import com.renvovio.bbc.testing.ContentServerRule;
import com.renvovio.bbc.webview.CustomWebViewActivity;
import com.sunfusheng.marqueeview.MarqueeView;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** HomeTabFragment2: the home config as banner, marquees and titled list or grid sections. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabFragment2Test {

    /**
     * Named with nanoTime for each test instance, so the test that rewrites the config never
     * touches the stub file or another test's copy.
     */
    private final File data = new File(System.getProperty("java.io.tmpdir"), "home2-data-" + System.nanoTime());

    @Rule public ContentServerRule server = new ContentServerRule(data);

    private AppCompatActivity host;
    private HomeTabFragment2 fragment;
    private RecyclerView list;

    @Before
    public void copyData() throws IOException {
        data.mkdirs();
        Files.copy(new File("stubs/server/data/other_home_config.json").toPath(), new File(data, "other_home_config.json").toPath());
    }

    private View show() {
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        fragment = new HomeTabFragment2();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        fragment.setUserVisibleHint(true);
        list = fragment.getView().findViewById(R.id.recyclerView);
        return fragment.getView();
    }

    /** Creates and binds the row at position the way the RecyclerView does. */
    private View row(int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // Asking for the view type first gives each position the holder layout of its block, as
        // the RecyclerView would.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void showsBannerMarqueesAndSections() throws IOException {
        View view = show();
        // banner, news, then title + 3 rows (type 0), title + 4 cells (type 1), title only (type 2)
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 12);

        Banner banner = row(0).findViewById(R.id.banner);
        assertEquals(0, banner.getCurrentItem());

        View news = row(1);
        MarqueeView notices = news.findViewById(R.id.marqueeView2);
        // The stub config has two notices; child 1 is the second one, whose URL and title the
        // started intent must carry.
        assertEquals(2, notices.getChildCount());
        ((TextView) notices.getChildAt(1)).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("http://www.content.example/notice/2", started.getStringExtra("extra_url"));
        assertEquals("Vocabulary quiz is open", started.getStringExtra("extra_title"));

        // Positions follow the count of 12: 2 is the first title and 3 to 5 its rows, so 4 is the
        // middle one; 6 is the second title and 7 to 10 its cells, so 9 is the third cell; 11 is
        // the lone type 2 title.
        assertEquals("Courses", text(row(2), R.id.title));
        View course = row(4);
        assertEquals("Intermediate", text(course, R.id.title));
        // Compared against the app's own total_number format filled with 42, so a wording change
        // in that resource needs no edit here.
        assertEquals(host.getString(R.string.total_number, 42), text(course, R.id.total));
        assertEquals("Programmes", text(row(6), R.id.title));
        assertEquals("Headline words", text(row(9), R.id.title));
        assertEquals("Coming soon", text(row(11), R.id.title));

        // shown again, now with one news item and one notice: the blocks are built anew from them
        File config = new File(data, "other_home_config.json");
        // Each match is a comma followed by an object without nested braces whose title starts
        // with one of the three names; cutting the comma and the object together keeps the arrays
        // valid JSON.
        String json = new String(Files.readAllBytes(config.toPath()), "UTF-8")
                .replaceAll(",\\s*\\{\"title\": \"(Words in the news|A third|Vocabulary quiz)[^}]*}", "");
        Files.write(config.toPath(), json.getBytes("UTF-8"));
        // Setting the hint again starts the reload; the count is 12 both before and after it, so
        // the wait is on the progress bar instead.
        fragment.setUserVisibleHint(true);
        ContentServerRule.await(() -> view.findViewById(R.id.pb_loading).getVisibility() == View.GONE);
        assertEquals(View.GONE, view.findViewById(R.id.net_error).getVisibility());
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals(1, ((MarqueeView) row(1).findViewById(R.id.marqueeView2)).getChildCount());
    }

    @Test
    public void sectionTypeChoosesListOrGrid() {
        show();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 12);
        List<String> kinds = new ArrayList<>();
        // There is one helper per block, so the seven entries below match the blocks in order, and
        // their item counts 1+1+1+3+1+4+1 add up to the 12 adapter items.
        for (LayoutHelper helper : ((VirtualLayoutManager) list.getLayoutManager()).getLayoutHelpers()) {
            String kind = helper instanceof GridLayoutHelper ? "grid" : helper instanceof LinearLayoutHelper ? "list" : "?";
            kinds.add(kind + helper.getItemCount());
        }
        // banner, news, title, type 0 rows, title, type 1 cells, title of the type 2 section alone
        assertEquals("[list1, list1, list1, list3, list1, grid4, list1]", kinds.toString());
        // Index 5 is the type 1 grid: its 4 cells sit in 2 spans.
        assertEquals(2, ((GridLayoutHelper) ((VirtualLayoutManager) list.getLayoutManager()).getLayoutHelpers().get(5)).getSpanCount());
    }

    @Test
    public void failedLoadShowsErrorViewsAndTheImageRetries() {
        // ContentServerRule has set this property. It is saved here, replaced by loopback port 1
        // so that the first load fails, and restored before the retry.
        String content = System.getProperty("bbc.content.host");
        System.setProperty("bbc.content.host", "http://127.0.0.1:1");
        View view = show();
        ContentServerRule.await(() -> view.findViewById(R.id.net_error).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view.findViewById(R.id.tv_load_error).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.pb_loading).getVisibility());

        System.setProperty("bbc.content.host", content);
        // The click on net_error is the retry; reaching 12 items shows that it used the restored
        // host.
        view.findViewById(R.id.net_error).performClick();
        ContentServerRule.await(() -> list.getAdapter().getItemCount() == 12);
        assertEquals(View.GONE, view.findViewById(R.id.net_error).getVisibility());
    }
}
