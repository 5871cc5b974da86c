/*
 * Drives a navigation-drawer screen for one Activity. It wires the NavigationView and
 * DrawerLayout, routes menu taps and hardware keys, and starts share, rate, contact, web and store
 * intents. Views are looked up by id on every call, so the layout holding drawer_layout, icon and
 * bAbout must already be set before any setup or drawer method runs. Ints and the rate and share
 * flags live in one private preferences file, while first-run flags use the activity's own
 * preferences. The exit paths end in showRateDialog, which finishes the activity after a button
 * press, or at once when the user has already rated and shared.
 */
package app.navigation;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.drawerlayout.widget.DrawerLayout;

import com.fenronor.franco2.R;
import com.fenronor.generic.AboutActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Locale;

public class MainMenuController {

    /**
     * The two keys hold booleans that showRateDialog reads and sets; prefsName is the file shared
     * by getPrefInt, savePrefInt and showRateDialog.
     */
    final String sharedKey = "SHARED", rateKey = "RATE", prefsName = "PREFS";
    /**
     * Each call that uses prefs or prefsEditor fetches them again rather than keeping them from
     * the constructor. The dialog listeners reuse the editor made when their dialog was built.
     */
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Activity activity;
    private boolean firstRunFlag = false, visibleFlag = false;

    public MainMenuController(Activity pActivity) {
        activity = pActivity;
    }

    /**
     * The text is copied to the clipboard first, which shows its own short "copied" toast. A long
     * hint toast follows, and then the system chooser opens with a fixed title.
     */
    public void shareText(String text) {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        copyToClipboard(text);
        showLongToast("To share to Facebook, make a long press then paste!");
        activity.startActivity(Intent.createChooser(sendIntent, "Title"));
    }

    public void showViewWithAnimation(int viewId, int animId) {
        View v = activity.findViewById(viewId);
        // The view is made visible before the animation starts, so a view hidden in the layout
        // still shows the animation.
        v.setVisibility(View.VISIBLE);
        Animation fadeIn = AnimationUtils.loadAnimation(activity, animId);
        v.startAnimation(fadeIn);
    }

    public void animateShow(View v) {
        startViewAnimation(v, R.anim.show);
    }

    public void startViewAnimation(View v, int animId) {
        v.startAnimation(AnimationUtils.loadAnimation(activity, animId));
    }

    public void showShortToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }

    public void showCenteredToast(String text, int menuId) {
        // The toast is placed at the screen centre with no x or y offset; menuId is not read.
        Toast toast = Toast.makeText(activity, text, Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }

    public void showLongToast(String text) {
        Toast.makeText(activity, text, Toast.LENGTH_LONG).show();

    }

    public void toggleDrawer() {
        // Toggles the start-edge drawer, so a menu key press opens a closed drawer and closes an
        // open one.
        if (!isDrawerOpen()) openDrawer();
        else closeDrawer();
    }

    public void openAbout() {
        openActivity(AboutActivity.class);
    }

    void animateIcon() {
        // Get the ImageView.
        ImageView iv = activity.findViewById(R.id.icon);
// Load the icon animation.
        Animation animation =
                AnimationUtils.loadAnimation(activity, R.anim.icon);
// Start the Animation.
        iv.startAnimation(animation);
    }

    /**
     * Closes the drawer at the start edge, the same edge that openDrawer and isDrawerOpen use.
     */
    public void closeDrawer() {
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).closeDrawer(Gravity.START);
    }

    /**
     * Builds a mail chooser whose subject is the app name, the version name and the version code
     * in brackets, for example "App 1.2 (12)". The NameNotFoundException comes from looking up the
     * app's own package, and handleNavItem catches it.
     */
    public void contactUs() throws PackageManager.NameNotFoundException {
        PackageInfo pInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
        String version = pInfo.versionName;
        int versionCode = pInfo.versionCode;
        String appName = activity.getResources().getString(R.string.app_name);
        String subjectString = appName + " " + version + " (" + versionCode + ")";
        String chooserTitle = activity.getResources().getString(R.string.contact_us);
        String[] mails = {"support@mail.example"};
        // ACTION_SENDTO with a mailto URI offers only apps that handle mailto links; EXTRA_EMAIL
        // repeats the same address as an array.
        Intent sendIntent =
                new Intent(Intent.ACTION_SENDTO,
                        Uri.fromParts("mailto", "support@mail.example", null));
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subjectString);
        sendIntent.putExtra(Intent.EXTRA_EMAIL, mails);
        activity.startActivity(Intent.createChooser(sendIntent, chooserTitle));
    }

    public void copyToClipboard(String pasteText) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Every copy also shows the short "copied" toast, and shareText relies on this.
        clipboard.setText(pasteText);
        showShortToast(activity.getResources().getString(R.string.copied));
    }

    public void setupAboutButton() {
        // Tapping bAbout opens the drawer; it does not open the About screen.
        findAnimatedView(R.id.bAbout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });
        // Runs after findAnimatedView's show animation has started. Starting drawer_button on the
        // same view replaces that animation and also makes the view visible.
        showViewWithAnimation(R.id.bAbout, R.anim.drawer_button);
    }

    /**
     * Plays the show animation and returns the view cast to whatever type the caller assigns it
     * to.
     */
    public <T extends View> T findAnimatedView(int viewId) {
        View v = activity.findViewById(viewId);
        animateShow(v);
        return (T) v;
    }

    //int prefs
    public int getPrefInt(String key, int defaultValue) {
        // The preferences file is opened on every read, and defaultValue is returned when the key
        // was never saved.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        return prefs.getInt(key, defaultValue);
    }

    public void openActivity(Class<?> nextActivity) {
        Intent intent = new Intent(activity, nextActivity);
        activity.startActivity(intent);
    }

    public void hideKeyboard() {
        // When no view has focus there is no window token to pass, so the keyboard is left as it
        // is.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        //Find the currently focused view, so we can grab the correct window token from it.
        if (activity.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);

    }

    public void setupIconAnimation() {
        // The icon animation plays once at setup, and again on every tap of the icon.
        animateIcon();
        activity.findViewById(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animateIcon();
            }
        });
    }

    public boolean isDrawerOpen() {
        return ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START);

    }

    public boolean checkFirstTime(String firstRunKey) {
        // Uses the activity's own preferences, not the file named by prefsName. That keeps
        // first-run keys apart from the rate, share and int values.
        SharedPreferences settings = activity.getPreferences(Context.MODE_PRIVATE);
        boolean ranBefore = settings.getBoolean(firstRunKey, false);
        // Returns true only the first time a key is checked. For "intro", the first call finds
        // false, stores true and returns true; every later call returns false. commit writes
        // synchronously, so a call made straight after already sees the stored flag.
        if (!ranBefore) {
            SharedPreferences.Editor editor = settings.edit();
            editor.putBoolean(firstRunKey, true);
            editor.commit();
        }
        return !ranBefore;
    }

    public void openPublisherPage() {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example-Studio")));
    }

    /**
     * Must run after the layout is set. It routes every navigation tap to handleNavItem and hides
     * the keyboard whenever the drawer changes state.
     */
    public void setupNavigation(int navigationId) {
        NavigationView mNavigationView = activity.findViewById(navigationId);
        mNavigationView.setNavigationItemSelectedListener(
                new NavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {
                        int itemId = menuItem.getItemId();
                        handleNavItem(itemId);
                        // Returning false leaves the tapped item unhighlighted in the
                        // NavigationView.
                        return false;
                    }
                });

        DrawerLayout drawerLayout = activity.findViewById(R.id.drawer_layout);
        // Hide the keyboard whenever the drawer state changes
        drawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerStateChanged(int newState) {
                // Fires when a drag starts and again when the drawer settles, so the keyboard is
                // hidden before it can cover or sit under the drawer.
                hideKeyboard();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }


        });
    }

    public void onBackPressed() {
        showRateDialog();
    }

    /**
     * Returns true when the key is consumed. The menu key toggles the drawer. Back closes an open
     * drawer first, and only a back press with the drawer closed reaches the exit dialog. Any
     * other key returns false so the caller can handle it.
     */
    public boolean handleKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            toggleDrawer();
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isDrawerOpen()) closeDrawer();
            else showRateDialog();
            return true;
        } else
            return false;

    }

    public void handleNavItem(int itemId) {
        // nav_settings opens the About screen, and nav_exit shows the rate dialog instead of
        // finishing directly.
        if (itemId == R.id.nav_settings) {
            openAbout();
        } else if (itemId == R.id.nav_share) {
            shareApp();
        } else if (itemId == R.id.nav_rate) {
            rateApp();
        } else if (itemId == R.id.nav_more) {
            openPublisherPage();
        } else if (itemId == R.id.nav_contact) {
            try {
                contactUs();
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }
        } else if (itemId == R.id.nav_privacy) {
            openUrl(activity.getString(R.string.privacyPolicyLink));
        } else if (itemId == R.id.nav_exit) {
            showRateDialog();
        }

        // The drawer is closed after every item, including after another activity or chooser has
        // been started.
        closeDrawer();
    }

    public void openDrawer() {
        DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
        // The check makes repeated calls, such as bAbout taps, harmless when the drawer is already
        // open.
        if (!drawer.isDrawerOpen(Gravity.START))
            drawer.openDrawer(Gravity.START);
    }

    void openUrl(String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://"))
            url = "http://" + url;
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(myIntent);
    }

    public void pasteFromClipboard(TextView v) {
        // Any exception from the clipboard lookup or from setText is logged and reported as an
        // empty clipboard.
        try {
            ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
            v.setText(clipboard.getText());
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("Clipboard is empty !");
        }
    }

    public void rateApp() {
        String packageName = activity.getPackageName();
        // Opens the store listing for this app's own package through the market: scheme.
        String url = "market://details?id=" + packageName;
        Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(myIntent);
    }

    public void setFullscreen() {
        // A window feature must be requested before the activity sets its content view, so this
        // has to be called before setContentView.
        activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public void savePrefInt(String key, int value) {
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        prefsEditor.putInt(key, value);
        // apply saves in the background, so a later getPrefInt in the same process still sees the
        // new value.
        prefsEditor.apply();

    }

    public void shareApp() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        String shareSubject = activity.getResources().getString(R.string.app_name);
        String shareBody =  "http://play.google.com/store/apps/details?id=" + activity.getPackageName();
        // The chooser title is the send_x_to_friend format filled with the app name. The shared
        // text itself is the store link built above, and the subject is the plain app name.
        String message = String.format(Locale.getDefault(), activity.getString(R.string.send_x_to_friend), activity.getString(R.string.app_name));
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        activity.startActivity(Intent.createChooser(sendIntent, message));

    }

    public void showRateDialog() {
        final String shareApp = activity.getString(R.string.share_app);
        final String rate = activity.getString(R.string.rate);
        final String title = activity.getString(R.string.alert_title);
        final String message = activity.getString(R.string.alert_message);
        final String later = activity.getString(R.string.later);

        // The editor made here is the one the rate and share listeners write through when their
        // buttons are pressed.
        prefs = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        final boolean rated = prefs.getBoolean(rateKey, false);
        final boolean shared = prefs.getBoolean(sharedKey, false);
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

        // Only actions the user has not taken get a button. With rated true and shared false, the
        // dialog shows only the share and later buttons.
        if (!rated) {
            alertDialogBuilder.setPositiveButton(rate,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            rateApp();
                            // The rated flag is set when the store is opened, whether or not a
                            // rating is actually left, and then the activity closes.
                            prefsEditor.putBoolean(rateKey, true);
                            prefsEditor.apply();
                            activity.finish();
                        }
                    });
        }
        if (!shared)
            alertDialogBuilder.setNeutralButton(shareApp,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            shareApp();
                            prefsEditor.putBoolean(sharedKey, true);
                            // This path saves with commit and the rate path uses apply; both then
                            // finish the activity.
                            prefsEditor.commit();
                            activity.finish();
                        }
                    });

        alertDialogBuilder.setNegativeButton(later,
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // "Later" saves nothing, so the dialog appears again on the next exit.
                        activity.finish();
                    }
                });


        alertDialogBuilder.setTitle(title);
        alertDialogBuilder.setMessage(message);
        // With both flags set there are no buttons left to offer, so the activity finishes without
        // showing a dialog.
        if (shared && rated)
            activity.finish();
        else
            // show the alert dialog
            alertDialogBuilder.show();

    }

}
