/*
 * Checks the settings screen and the settings tab fragment under Robolectric. The screen must put
 * its content fragment in android.R.id.content only once. The tab's rows must start the message
 * and feedback screens or show a toast, and the feedback screen must send typed text through a
 * chooser. Fragments are hosted in a plain AppCompatActivity and committed with commitNow, so
 * their views exist when the test reads them.
 */
package com.renvovio.bbc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.common.activity.FeedBackActivity;
import com.base.common.activity.SettingsContentFragment;
import com.renvovio.bbc.main.setting.MessageActivity;
import com.renvovio.bbc.main.setting.SettingsActivity;
import com.renvovio.bbc.main.setting.SettingsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The settings screen and the rows of the settings tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void settingsScreenShowsItsContentOnceAlsoWhenRecreated() {
        ActivityController<SettingsActivity> controller = Robolectric.buildActivity(SettingsActivity.class).setup();
        SettingsActivity activity = controller.get();
        // The content fragment is a platform fragment, so it is found through getFragmentManager
        // rather than the support manager.
        SettingsContentFragment content =
                (SettingsContentFragment) activity.getFragmentManager().findFragmentById(android.R.id.content);
        TextView version = content.getView().findViewById(R.id.settings_version);
        assertEquals("Version 1.0", version.getText().toString());
        // After recreation the content container must hold a single child; a second fragment added
        // on restore would make the count 2.
        controller.recreate();
        assertEquals(1, ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildCount());
    }

    @Test
    public void rowsOpenMessagesAndFeedbackAndShowTheUpdateToast() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SettingsFragment settings = SettingsFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        settings.getView().findViewById(R.id.message).performClick();
        // getNextStartedActivity removes the intent it returns, so each click's intent is read
        // right after that click.
        Intent messages = shadowOf(host).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), messages.getComponent().getClassName());

        settings.getView().findViewById(R.id.feedback).performClick();
        Intent feedback = shadowOf(host).getNextStartedActivity();
        assertEquals(FeedBackActivity.class.getName(), feedback.getComponent().getClassName());

        settings.getView().findViewById(R.id.update).performClick();
        // The update row starts nothing and only shows a toast whose text equals the update
        // string.
        assertEquals(host.getString(R.string.update), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void feedbackIsHandedToTheChosenApp() {
        FeedBackActivity activity = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        TextView content = activity.findViewById(R.id.feedback_content);
        // With the field empty, submit must start no activity.
        activity.findViewById(R.id.feedback_submit).performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        content.setText("More videos, please");
        activity.findViewById(R.id.feedback_submit).performClick();
        // With text, submit starts a chooser; the send intent it offers is carried in EXTRA_INTENT
        // and holds the typed text as EXTRA_TEXT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("More videos, please", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
