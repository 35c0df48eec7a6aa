/*
 * Ad listener for the exit ad; it stores the main activity and overrides no callback.
 */
package com.calnevia.iconchanger.ui;

import ads.manager.AdListenerAdapter;

public class ExitAdListener extends AdListenerAdapter {

    private final MainActivity activity;

    public ExitAdListener(MainActivity activity) {
        this.activity = activity;
    }

}
