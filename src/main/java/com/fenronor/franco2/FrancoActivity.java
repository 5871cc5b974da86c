/*
 * Hosts the app's main screen with the activity_age layout, delegating most behaviour to a
 * MainMenuController built in onCreate. The controller sets fullscreen, wires the navigation view
 * and about button, gets the first chance at key presses, and has its onBackPressed run as the
 * activity is destroyed.
 */
package com.fenronor.franco2;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatActivity;

import app.navigation.MainMenuController;

import translit.StartupHelper;

public class FrancoActivity extends AppCompatActivity {
    MainMenuController controller;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        controller = new MainMenuController(this);
        controller.setFullscreen();
        setContentView(R.layout.activity_age);
        // The navigation view with this id only exists once setContentView has inflated
        // activity_age, so this call must follow it.
        controller.setupNavigation(R.id.nav_view);
        new StartupHelper(this);
        controller.setupAboutButton();
    }

    @Override
    protected void onDestroy() {
        controller.onBackPressed();
        super.onDestroy();
    }

    /**
     * Because of the short-circuit ||, super.onKeyDown runs only when controller.handleKey returns
     * false.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Do not cascade the key if handled here
        return (controller.handleKey(keyCode) ||
                super.onKeyDown(keyCode, event));
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
