/*
 * Checks MainActivity. Only the first start within a test opens WelcomeActivity, and the buttons
 * open the about screen, open FrancoActivity while finishing, or just finish.
 */
package com.fenronor.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.fenronor.franco2.FrancoActivity;
import com.fenronor.franco2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private static String next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void onlyTheFirstStartOpensTheIntro() {
        assertEquals(WelcomeActivity.class.getName(),
                next(Robolectric.setupActivity(MainActivity.class)));
        // The second setup sees the first-time flag that the first setup stored, so it starts
        // nothing.
        assertNull(shadowOf(Robolectric.setupActivity(MainActivity.class)).getNextStartedActivity());
    }

    @Test
    public void buttons() {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // Drains the intro intent that this first start queued, so the next read returns the
        // button's intent.
        next(activity);
        activity.findViewById(R.id.bInfo).performClick();
        assertEquals(AboutActivity.class.getName(), next(activity));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.bOpen).performClick();
        assertEquals(FrancoActivity.class.getName(), next(activity));
        assertTrue(activity.isFinishing());

        // A new activity is needed because the previous one is finishing. This one queues no
        // intro, since it is not the first start.
        activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.bExit).performClick();
        assertTrue(activity.isFinishing());
    }
}
