package com.fenronor.generic;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.fenronor.franco2.R;

import translit.PromptHelper;

import app.navigation.MainMenuController;

/**
 * Displays information about this application: its name and version, and
 * buttons to rate, share, see more apps, replay the intro and contact us.
 */
public class AboutActivity extends Activity {

  PromptHelper helper;
  MainMenuController controller;
  Button rateButton, shareButton, moreButton, introButton, contactButton;
  View backgroundView;

  /**
   * The helper gets this activity before onCreate, so no layout exists yet. It is shown only at
   * the end of onCreate.
   */
  public AboutActivity() {
    helper = new PromptHelper(this);
  }

  /**
   * Shows the name, version name and version code of this application,
   * or hides the label if the package info is not available.
   */
  private void showVersion() {
    // The text reads "<app_name> <version_> 1.2 (12)" for version name 1.2 and code 12. If the
    // package lookup fails, the label is hidden rather than showing partial text.
    try {
      PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
      String appName = getString(R.string.app_name);
      String versionName = info.versionName;
      int versionCode = info.versionCode;

      TextView tv = findViewById(R.id.tvVersion);
      tv.setText(appName + ' ' + getString(R.string.version_) + ' '
              + versionName + " ("+ versionCode + ')');
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
      View tv = findViewById(R.id.tvVersion);
      tv.setVisibility(View.GONE);
    }
  }

  /** Find all views to connect them to fields in this class. */
  void bindViews() {
    rateButton = findViewById(R.id.bRate);
    shareButton = findViewById(R.id.bShare);
    moreButton = findViewById(R.id.bMore);
    introButton = findViewById(R.id.bIntro);
    contactButton = findViewById(R.id.bContactUs);
    backgroundView = findViewById(R.id.backgroundAbout);
  }

  /** Set the click listeners for the buttons and background. */
  void setClickListeners() {
    backgroundView.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // Auto-close this activity.
        finish();
      }
    });
    rateButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        rate(null);
      }
    });
    shareButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        share(null);
      }
    });
    moreButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        more(null);
      }
    });
    introButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        intro(null);
      }
    });
    contactButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // A NameNotFoundException from contactUs is only logged, and the click then does nothing
        // more.
        try {
          controller.contactUs();
        } catch (PackageManager.NameNotFoundException e) {
          e.printStackTrace();
        }
      }
    });
  }

  /**
   * The View argument is ignored, so the listeners pass null. The public void name(View) signature
   * is the form android:onClick requires.
   */
  public void intro (View v) {
    controller.openActivity(WelcomeActivity.class);
  }

  public void more (View v) {
    controller.openPublisherPage();
  }

  /**
   * Call the super class to generate this activity, show the version label
   * and connect the buttons.
   *
   * @param bundle A bundle that contains the data this activity most recently supplied
   *               in onSaveInstanceState(Bundle), or null if no such data is available
   */
  @Override
  protected void onCreate(Bundle bundle) {
    // This order matters: showVersion and bindViews need the layout, and setClickListeners needs
    // the bound views.
    super.onCreate(bundle);
    controller = new MainMenuController(this);
    controller.setFullscreen();
    setContentView(R.layout.activity_about);
    setTitle(getResources().getString(R.string.action_about));
    showVersion();
    bindViews();
    setClickListeners();
    helper.show();
  }

  public void rate(View view) {
    controller.rateApp();
  }

  public void share(View view) {
    controller.shareApp();
  }

}
