/*
 * Runs an intro slideshow of four slide layouts in a ViewPager, using an inner adapter that
 * inflates each slide on demand. A row of bullet TextViews marks the current page and is rebuilt
 * on every page selection. The page listener turns the next button into a start button and hides
 * skip on the last slide. Next advances one page or finishes after the last; skip finishes at
 * once.
 */
package com.fenronor.generic;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenronor.franco2.R;

import app.navigation.MainMenuController;

public class WelcomeActivity extends Activity {

    private ViewPager viewPager;
    private SlideAdapter adapter;
    private LinearLayout dotsLayout;
    private TextView[] dots;
    /**
     * The order of this array is the slide order, and its length sets the page count, the dot
     * count and the last-page check.
     */
    private int[] slideLayouts;
    private Button skipButton, nextButton;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        MainMenuController controller = new MainMenuController(this);
        controller.setFullscreen();
        setContentView(R.layout.activity_welcome);
        // Main widgets.
        viewPager = findViewById(R.id.view_pager);
        dotsLayout = findViewById(R.id.layoutDots);
        // Buttons.
        skipButton = findViewById(R.id.btn_skip);
        nextButton = findViewById(R.id.btn_next);
        // Define the slides on this view.
        slideLayouts = new int[] {
                R.layout.welcome_slide1,
                R.layout.welcome_slide2,
                R.layout.welcome_slide3,
                R.layout.welcome_slide4
        };
        // Show initial dot(s).
        addDots(0);
        // Define the adapter that knows which layout is on each slide.
        adapter = new SlideAdapter();
        // addDots(0) above needs slideLayouts already assigned, because it sizes the dot array
        // from slideLayouts.length.
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(pageListener);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Skip means the same as closing this activity.
                finish();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int nextPage = getRelativePage(1);
                // With four slides, on page 3 nextPage is 4, which is not below 4, so the activity
                // finishes. On page 1, nextPage is 2 and the pager moves there.
                if (nextPage < slideLayouts.length) {
                    // Move to next slide.
                    viewPager.setCurrentItem(nextPage);
                } else {
                    // All slides displayed, close this activity.
                    finish();
                }
            }
        });
    }

    /**
     * Rebuilds every dot on each call. It clears the layout, adds one bullet per slide in the
     * inactive colour, then recolours the dot at currentPage. currentPage must lie in 0..length-1.
     */
    private void addDots(int currentPage) {
        dots = new TextView[slideLayouts.length];
        int colorActive, colorInactive;
        // From API 23 it uses getColor(int, Theme) with a null theme. Older versions use the
        // single-argument overload.
        if (Build.VERSION.SDK_INT >=
            Build.VERSION_CODES.M) {
            colorActive = getResources()
                .getColor(R.color.dot_light_screen, null);
            colorInactive = getResources()
                .getColor(R.color.dot_dark_screen, null);
        } else {
            colorActive = getResources()
                .getColor(R.color.dot_light_screen);
            colorInactive = getResources()
                .getColor(R.color.dot_dark_screen);
        }
        dotsLayout.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(colorInactive);
            dotsLayout.addView(dots[i]);
        }
        // Highlight the dot of the current page.
        if (dots.length > 0)
            dots[currentPage].setTextColor(colorActive);
    }

    ViewPager.OnPageChangeListener pageListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageSelected(int position) {
            addDots(position);
            // The last index is length minus one (3 for four slides). The else branch restores the
            // next label and skip when the user swipes back from the last page.
            if (position == slideLayouts.length - 1) {
                // Last page: show the start label and hide the skip button.
                nextButton.setText(getString(R.string.start));
                skipButton.setVisibility(View.GONE);
            } else {
                // Still not last page.
                nextButton.setText(getString(R.string.next));
                skipButton.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * The result is not clamped, so callers must compare it with the slide count.
     */
    private int getRelativePage(int move) {
        return viewPager.getCurrentItem() + move;
    }

    public class SlideAdapter extends PagerAdapter {

        private LayoutInflater layoutInflater;

        public SlideAdapter() {
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The slide is inflated without attaching to the container, then added explicitly. The
            // View itself is returned as the page key.
            layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = layoutInflater.inflate(slideLayouts[position], container, false);
            container.addView(view);
            return view;
        }

        @Override
        public int getCount() {
            return slideLayouts.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // This holds because instantiateItem returns the page View itself as its key object.
            return (view == o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }
    }
}
