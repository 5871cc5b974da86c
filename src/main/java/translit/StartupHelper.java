/*
 * Wires up the buttons of the translator screen once, when constructed with an activity. The two
 * translate buttons read the input view's text at the moment of the click and write the result
 * into the output view. Copy and share take the output's current text, paste writes into the
 * input, and all three go through one MainMenuController.
 */
package translit;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.fenronor.franco2.R;

import app.navigation.MainMenuController;

/**
 * Joins the translator screen (activity_age) to ArabiziTranslator, the clipboard and sharing.
 */
public class StartupHelper {

    public StartupHelper(Activity activity) {
        // This one controller is captured by the copy, share and paste listeners.
        final MainMenuController controller = new MainMenuController(activity);
        // The views are looked up only once. If the activity's content lacks any of these ids, the
        // lookup returns null and the wiring below throws.
        final TextView input = activity.findViewById(R.id.etInput);
        final TextView output = activity.findViewById(R.id.tvOutput);
        activity.findViewById(R.id.bToArabic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                output.setText(ArabiziTranslator.latinToArabic(input.getText().toString()));
            }
        });
        activity.findViewById(R.id.bToLatin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                output.setText(ArabiziTranslator.arabicToLatin(input.getText().toString()));
            }
        });
        activity.findViewById(R.id.bCopy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.copyToClipboard(output.getText().toString());
            }
        });
        activity.findViewById(R.id.bShareText).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.shareText(output.getText().toString());
            }
        });
        activity.findViewById(R.id.bPaste).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.pasteFromClipboard(input);
            }
        });
    }
}
