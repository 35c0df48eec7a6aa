/*
 * Opens another installed app named by the incoming URI's path, then closes itself. onCreate and
 * onNewIntent both route here; the path is URL-decoded, stripped of slashes into a package name,
 * and that package's launch intent is started in a new task.
 */
package com.calnevia.iconchanger.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.calnevia.iconchanger.base.BaseActivity;

import java.net.URLDecoder;

import app.tracking.CrashReporter;

public class NavigationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        openLaunchedApp(getIntent());
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openLaunchedApp(intent);
    }

    private void openLaunchedApp(Intent intent) {
        try {
            Uri uri = intent.getData();
            if (uri != null) {
                // A path of /com.example.app gives com.example.app; slashes inside the path are
                // removed too.
                String launchedApp = URLDecoder.decode(uri.getPath(), "utf-8").replace("/", "");
                if (!TextUtils.isEmpty(launchedApp)) {
                    Intent launchIntent = getPackageManager().getLaunchIntentForPackage(launchedApp);
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        launchIntent.setPackage(null);
                        startActivity(launchIntent);
                    }
                }
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
        // finish sits outside the try, so the activity closes whether the app opened, was not
        // found or threw.
        finish();
    }
}
