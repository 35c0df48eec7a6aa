package com.calnevia.iconchanger.base;

import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of every screen: an AppCompat activity that keeps the application context in appContext.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        appContext = getApplicationContext();
    }
}
