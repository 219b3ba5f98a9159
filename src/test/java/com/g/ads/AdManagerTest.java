/*
 * Checks that AdManager's singleton forgets the ad slots it queued for an activity once that
 * activity is destroyed. Slots are loaded for two activities and the first is destroyed; showAd
 * then returns null for the destroyed one and a value for the live one.
 */
package com.g.ads;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.widget.FrameLayout;

import com.xiaomi.ad.common.pojo.AdType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Test
    public void aDestroyedActivityLosesItsQueuedSlots() {
        AdManager manager = AdManager.getInstance();
        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        manager.loadAd(gone.get(), new FrameLayout(gone.get()), AdType.AD_TEMPLATE);
        gone.destroy();
        Activity next = Robolectric.buildActivity(Activity.class).setup().get();
        manager.loadAd(next, new FrameLayout(next), AdType.AD_TEMPLATE);
        // gone.get() still returns the destroyed instance, so the lookup is made with the exact
        // activity that queued the slot.
        assertNull(manager.showAd(gone.get(), "pos"));
        assertNotNull(manager.showAd(next, "pos"));
    }
}
