package translit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.fenronor.franco2.R;

import app.navigation.MainMenuController;

/**
 * Asks the user once to rate the app.
 */
public class PromptHelper {

    Activity activity;

    /** The activity has no context yet, so it is only kept here. */
    public PromptHelper(Activity pActivity) {
        activity = pActivity;
    }

    /**
     * Shows the prompt the first time it is called; later calls show nothing.
     */
    public void show() {
        final MainMenuController controller = new MainMenuController(activity);
        if (!controller.checkFirstTime("ratePrompt")) return;
        new AlertDialog.Builder(activity)
                .setTitle(R.string.alert_title)
                .setMessage(R.string.alert_message)
                .setPositiveButton(R.string.rate, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        controller.rateApp();
                    }
                })
                .setNegativeButton(R.string.later, null)
                .show();
    }
}
