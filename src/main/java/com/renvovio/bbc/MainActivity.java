/*
 * Builds the main screen: the tab controller sets up the pager, the bottom navigation is bound to
 * that pager and the controller's tabs, and a tap on a nav item asks the controller to show the
 * tab with that item's tag.
 */
package com.renvovio.bbc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import com.base.common.bottomnav.BottomNavLayout;
import com.base.common.bottomnav.NavItemView;
import com.renvovio.bbc.main.splash.LaunchActivity;
import com.renvovio.bbc.nav.MainTabsController;
import com.renvovio.bbc.push.PushReceiver;

/**
 * The main screen: the four tabs in a pager, switched by the bottom navigation. Started from a
 * tapped Xiaomi notification, it opens the page that the message's content names over itself.
 */
public class MainActivity extends AppCompatActivity {

    private final MainTabsController tabsController = new MainTabsController();

    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Starting from a context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ViewPager viewPager = (ViewPager) findViewById(R.id.main_view_pager);
        BottomNavLayout bottomNav = (BottomNavLayout) findViewById(R.id.main_bottom_nav);
        tabsController.setup(getSupportFragmentManager(), viewPager);
        bottomNav.setupWithPager(viewPager, tabsController.getTabs());
        bottomNav.setOnNavClickListener(new BottomNavLayout.OnNavClickListener() {
            @Override
            public void onNavItemClick(NavItemView view) {
                tabsController.showTab(view.getNavTag());
            }
        });
        // The savedInstanceState check keeps a recreated activity, such as after rotation, from
        // opening the pushed page again; the flag defaults to false, so ordinary launches skip
        // this.
        if (savedInstanceState == null && getIntent().getBooleanExtra(LaunchActivity.EXTRA_PUSH_IS_FROM_SERVER, false)) {
            PushReceiver.openPage(this, null, getIntent().getStringExtra(LaunchActivity.EXTRA_PUSH_ORIGINAL_MSG));
        }
    }
}
