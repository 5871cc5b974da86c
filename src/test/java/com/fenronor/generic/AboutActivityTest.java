/*
 * Checks AboutActivity under Robolectric: the rate prompt on the first opening only, the version
 * text, and the intent each button starts. click() taps a view and returns the next started
 * activity, which the shadow hands out only once, so each tap has its own check.
 */
package com.fenronor.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.fenronor.franco2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Returns null if the tap started nothing, and the callers read from it directly.
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent that a chooser offers. */
    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Fails unless the intent is a chooser, then unwraps the intent the chooser offers.
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void ratePromptShowsOnTheFirstOpeningOnly() {
        Activity activity = Robolectric.setupActivity(AboutActivity.class);
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(prompt.isShowing());
        assertEquals("Enjoying the app?", shadowOf(prompt).getTitle().toString());
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper lets the click's work finish before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.fenronor.franco2",
                shadowOf(activity).getNextStartedActivity().getDataString());

        // reset() clears the remembered dialog, so the null below means the second opening showed
        // no prompt. The first-time flag stored by the first opening persists within the test.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(AboutActivity.class);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void versionAndButtons() {
        Activity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Franco Translator version 1.0 (1)",
                ((TextView) activity.findViewById(R.id.tvVersion)).getText().toString());

        Intent rate = click(activity, R.id.bRate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.fenronor.franco2", rate.getDataString());

        // Sharing goes through a chooser: the title is set on the chooser itself and the text on
        // the intent it wraps.
        Intent share = click(activity, R.id.bShare);
        assertEquals("Send Franco Translator to a friend",
                share.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals("http://play.google.com/store/apps/details?id=com.fenronor.franco2",
                chosen(share).getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("market://search?q=pub:Example-Studio",
                click(activity, R.id.bMore).getDataString());
        assertEquals(WelcomeActivity.class.getName(),
                click(activity, R.id.bIntro).getComponent().getClassName());

        // The contact button's chooser wraps an ACTION_SENDTO intent whose subject repeats the
        // name and version from the version text.
        Intent mail = chosen(click(activity, R.id.bContactUs));
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("Franco Translator 1.0 (1)", mail.getStringExtra(Intent.EXTRA_SUBJECT));

        // Tapping the page's background closes the screen.
        activity.findViewById(R.id.backgroundAbout).performClick();
        assertTrue(activity.isFinishing());
    }
}
