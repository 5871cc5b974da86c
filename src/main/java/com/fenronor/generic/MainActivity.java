/*
 * Launcher menu with open, info and exit buttons. Its MainMenuController sets fullscreen, then
 * opens WelcomeActivity on top when checkFirstTime("welcome3") is true. It binds the buttons
 * through controller.findAnimatedView, attaches their listeners and starts the icon animation.
 */
package com.fenronor.generic;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.fenronor.franco2.FrancoActivity;
import com.fenronor.franco2.R;

import app.navigation.MainMenuController;

/**
 * This is the main activity, with buttons to open the app, show info and exit.
 */
public class MainActivity extends AppCompatActivity {
  Button openButton, infoButton, exitButton;
  MainMenuController controller;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    controller = new MainMenuController(this);
    controller.setFullscreen();
    setContentView(R.layout.activity_main);
    // Should we display welcome screen?
    if (controller.checkFirstTime("welcome3")) {
      controller.openActivity(WelcomeActivity.class);
    }
    // bindViews must run before setClickListeners, or the button fields are still null when
    // listeners are attached.
    bindViews();
    setClickListeners();
    controller.setupIconAnimation();
  }

  private void setClickListeners() {
    exitButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    openButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The menu finishes right after opening FrancoActivity, so going back from there does not
        // return to it. The info button leaves the menu open.
        controller.openActivity(FrancoActivity.class);
        finish();
      }
    });
    infoButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        controller.openAbout();
      }
    });
  }

  private void bindViews() {
    exitButton = controller.findAnimatedView(R.id.bExit);
    infoButton = controller.findAnimatedView(R.id.bInfo);
    openButton = controller.findAnimatedView(R.id.bOpen);
  }
}
