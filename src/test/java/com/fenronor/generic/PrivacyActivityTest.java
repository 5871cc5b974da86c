/*
 * Checks the privacy gate kept under one key in the "PREFS" shared preferences. Without the key
 * the launcher screen stays up, and exiting leaves the key unset. With the value 1 stored, the
 * screen forwards to MainActivity and finishes. Agreeing stores 1 and forwards.
 */
package com.fenronor.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fenronor.franco2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyActivityTest {

    /**
     * This is the same preferences file the app reads, and mode 0 is private. Robolectric gives
     * each test a fresh application, so the file starts empty.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("PREFS", 0);

    @Test
    public void launcherShowsThePolicyUntilTheUserAgrees() throws Exception {
        // The activity is found through the package's launch intent, so the test also checks which
        // screen opens first.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.fenronor.franco2");
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class),
                launch).setup().get();
        assertFalse(prefs.contains("PRIVACY_POLICY_AGREEMENT_KEY"));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.bExit).performClick();
        assertTrue(activity.isFinishing());
        assertFalse(prefs.contains("PRIVACY_POLICY_AGREEMENT_KEY"));
    }

    @Test
    public void agreedUserGoesStraightToTheMainMenu() {
        // commit() writes at once, so the value is in place before the activity reads it during
        // setup.
        prefs.edit().putInt("PRIVACY_POLICY_AGREEMENT_KEY", 1).commit();
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void agreeRecordsTheAgreementAndOpensTheMainMenu() {
        Activity activity = Robolectric.setupActivity(PrivacyActivity.class);
        activity.findViewById(R.id.bAgree).performClick();
        assertEquals(1, prefs.getInt("PRIVACY_POLICY_AGREEMENT_KEY", 0));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
