/*
 * Walks WelcomeActivity's four slides with the next button. Each tap moves the pager one page,
 * lights that page's dot and darkens the one before it. On the last page the button reads Start
 * and skip is hidden, and one more tap finishes the activity, which skip does at once.
 */
package com.fenronor.generic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenronor.franco2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @Test
    public void nextWalksTheSlides() {
        Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Button next = activity.findViewById(R.id.btn_next);
        View skip = activity.findViewById(R.id.btn_skip);
        LinearLayout dots = activity.findViewById(R.id.layoutDots);
        int light = activity.getColor(R.color.dot_light_screen);
        int dark = activity.getColor(R.color.dot_dark_screen);
        // Three taps move from page 0 to page 3. Skip is checked before each tap, so it is still
        // shown on pages 0 to 2.
        for (int page = 1; page < 4; page++) {
            assertEquals(View.VISIBLE, skip.getVisibility());
            next.performClick();
            assertEquals(page, pager.getCurrentItem());
            // The dot row keeps one dot per slide, four in all, on every page.
            assertEquals(4, dots.getChildCount());
            assertEquals(light, ((TextView) dots.getChildAt(page)).getCurrentTextColor());
            assertEquals(dark, ((TextView) dots.getChildAt(page - 1)).getCurrentTextColor());
        }
        assertEquals("Start", next.getText().toString());
        assertEquals(View.GONE, skip.getVisibility());
        assertFalse(activity.isFinishing());
        next.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void skipFinishes() {
        Activity activity = Robolectric.setupActivity(WelcomeActivity.class);
        activity.findViewById(R.id.btn_skip).performClick();
        assertTrue(activity.isFinishing());
    }
}
