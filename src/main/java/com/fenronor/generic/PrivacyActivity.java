package com.fenronor.generic;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.fenronor.franco2.R;

import app.navigation.MainMenuController;

/**
 * Shows the privacy policy of this application and records the user's agreement.
 */
public class PrivacyActivity extends Activity {

    final String privacyKey = "PRIVACY_POLICY_AGREEMENT_KEY";
    final int agreedValue = 1;
    final int requestCode = 100;
    final String label = "Eye";
    MainMenuController controller;
    // Buttons
    Button agreeButton, exitButton;
    View backgroundView;
    final int modeZero = 0;
    final int modeOne = 1;
    final int modeTwo = 2;
    final int modeThree = 3;

    /**
     * Call the super class to generate this activity, skip it if the user has agreed,
     * show the policy and connect the buttons.
     *
     * @param bundle A bundle that contains the data this activity most recently supplied
     *               in onSaveInstanceState(Bundle), or null if no such data is available
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        controller = new MainMenuController(this);
        controller.setFullscreen();
        // Once the user has agreed, acceptPolicy goes straight on to MainActivity. The rest of
        // onCreate still runs after finish(), because finish does not return from onCreate.
        if (controller.getPrefInt(privacyKey, 0) == agreedValue) {
            acceptPolicy();
        }
        setContentView(R.layout.activity_privacy);
        setTitle(getResources().getString(R.string.action_privacy_policy));
        bindViews();
        setClickListeners();
    }

    /**
     * This stores agreedValue (1) under privacyKey, opens MainActivity and closes this screen. It
     * is called from the agree button, and from onCreate once the user has agreed.
     */
    void acceptPolicy() {
        controller.savePrefInt(privacyKey, agreedValue);
        controller.openActivity(MainActivity.class);
        finish();
    }

    void bindViews() {
        agreeButton = findViewById(R.id.bAgree);
        exitButton = findViewById(R.id.bExit);
        backgroundView = findViewById(R.id.backgroundAbout);
    }

    void setClickListeners() {
        // Tapping outside the buttons closes the screen without recording anything further.
        backgroundView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Auto-close this activity.
                finish();
            }
        });
        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                acceptPolicy();
            }
        });
    }
}
