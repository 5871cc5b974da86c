/*
 * Exercises FrancoActivity under Robolectric. It covers the translate, copy, paste and share
 * buttons, how BACK and MENU drive the navigation drawer, what each drawer item starts, and the
 * dialog that BACK brings up, whose buttons depend on flags in the "PREFS" shared preferences.
 * start() gives each test a fresh activity. settle() runs after each action so the drawer's open
 * state is read only once its slide has finished.
 */
package com.fenronor.franco2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenronor.generic.AboutActivity;
import com.google.android.material.navigation.NavigationView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FrancoActivityTest {

    private FrancoActivity activity;
    private DrawerLayout drawer;

    @Before
    public void start() {
        // setupActivity takes the activity through create, start and resume, so the views and
        // their listeners exist before any test touches them.
        activity = Robolectric.setupActivity(FrancoActivity.class);
        drawer = activity.findViewById(R.id.drawer_layout);
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    /** Runs what is queued, and the drawer's slide to its end, which is drawn nowhere here. */
    private void settle() {
        // Ten steps of 100 ms give the looper one second in all, and the drawer's scroll is
        // advanced after every step rather than once at the end.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            drawer.computeScroll();
        }
    }

    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    private boolean key(int keyCode) {
        // Returns onKeyDown's answer, which is whether the activity handled the key. It settles
        // afterwards so the drawer or dialog that the key changed is in its final state.
        boolean handled = activity.onKeyDown(keyCode, new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
        settle();
        return handled;
    }

    @Test
    public void translatesOnScreen() {
        view(R.id.etInput).setText("7ob");
        view(R.id.bToArabic).performClick();
        assertEquals("حب", view(R.id.tvOutput).getText().toString());
        view(R.id.etInput).setText("الله");
        view(R.id.bToLatin).performClick();
        assertEquals("Allah", view(R.id.tvOutput).getText().toString());
        // An empty input must give an empty output and must not leave the previous result showing.
        view(R.id.etInput).setText("");
        view(R.id.bToArabic).performClick();
        assertEquals("", view(R.id.tvOutput).getText().toString());
    }

    @Test
    public void copyPasteAndShare() {
        view(R.id.tvOutput).setText("حب");
        view(R.id.bCopy).performClick();
        ClipboardManager clipboard =
                (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("حب", clipboard.getText().toString());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());
        // Paste reads the clipboard that copy just filled, so the input ends up holding the copied
        // text.
        view(R.id.bPaste).performClick();
        assertEquals("حب", view(R.id.etInput).getText().toString());

        view(R.id.bShareText).performClick();
        // Sharing goes through a chooser that wraps an ACTION_SEND intent carrying the output
        // text.
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("حب", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void drawerAndKeys() {
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        view(R.id.bAbout).performClick();
        settle();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // While the drawer is open, BACK only closes it, and the null check shows that no dialog
        // appeared.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        // MENU toggles the drawer: the first press opens it, the second closes it, and both
        // presses count as handled.
        assertTrue(key(KeyEvent.KEYCODE_MENU));
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertTrue(key(KeyEvent.KEYCODE_MENU));
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        // With the drawer closed, BACK shows a dialog, while an ordinary letter key is left
        // unhandled.
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertFalse(key(KeyEvent.KEYCODE_A));
    }

    @Test
    public void menuItems() {
        NavigationView navigation = activity.findViewById(R.id.nav_view);
        // Each row holds an item id and the expected action. The third value is the target class
        // name when the action is null, otherwise the expected data string, or null when only the
        // action is checked.
        Object[][] items = {
                {R.id.nav_settings, null, AboutActivity.class.getName()},
                {R.id.nav_share, Intent.ACTION_CHOOSER, null},
                {R.id.nav_rate, Intent.ACTION_VIEW, "market://details?id=com.fenronor.franco2"},
                {R.id.nav_more, Intent.ACTION_VIEW, "market://search?q=pub:Example-Studio"},
                {R.id.nav_contact, Intent.ACTION_CHOOSER, null},
                {R.id.nav_privacy, Intent.ACTION_VIEW, "https://www.example.com/privacy"}};
        for (Object[] item : items) {
            // The drawer is reopened for each item because choosing an item closes it, which the
            // loop's last check confirms.
            drawer.openDrawer(Gravity.START);
            settle();
            assertTrue(drawer.isDrawerOpen(Gravity.START));
            navigation.getMenu().performIdentifierAction((Integer) item[0], 0);
            settle();
            Intent intent = next();
            assertEquals(item[1], intent.getAction());
            if (item[1] == null) assertEquals(item[2], intent.getComponent().getClassName());
            else if (item[2] != null) assertEquals(item[2], intent.getDataString());
            assertFalse(drawer.isDrawerOpen(Gravity.START));
        }
        navigation.getMenu().performIdentifierAction(R.id.nav_exit, 0);
        settle();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    private AlertDialog rateDialog() {
        // BACK with the drawer closed is what brings the dialog up, and the latest dialog is taken
        // to be that one.
        key(KeyEvent.KEYCODE_BACK);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        settle();
    }

    @Test
    public void rateDialogFollowsTheStoredFlags() {
        // These flags persist across the start() calls below, because each call only creates a new
        // activity on the same application.
        SharedPreferences prefs = activity.getSharedPreferences("PREFS", 0);
        AlertDialog dialog = rateDialog();
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        assertEquals(View.VISIBLE, dialog.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
        press(dialog, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
        assertNull(next());

        start();
        press(rateDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(prefs.getBoolean("RATE", false));
        assertEquals("market://details?id=com.fenronor.franco2", next().getDataString());
        assertTrue(activity.isFinishing());

        // Once RATE is stored, the rate button is gone while share stays. Sharing then stores
        // SHARED and still finishes the activity.
        start();
        dialog = rateDialog();
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        press(dialog, DialogInterface.BUTTON_NEUTRAL);
        assertTrue(prefs.getBoolean("SHARED", false));
        assertEquals(Intent.ACTION_CHOOSER, next().getAction());
        assertTrue(activity.isFinishing());

        start();
        // Clearing the remembered dialog lets the null check below show that this BACK showed
        // none: with both flags stored, the activity finishes straight away.
        ShadowAlertDialog.reset();
        assertTrue(key(KeyEvent.KEYCODE_BACK));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(activity.isFinishing());
    }
}
