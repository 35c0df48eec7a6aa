package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (README): runs the app as a phone would, from the manifest's launcher
 * activity through the splash to the home screen, with a few apps installed, then writes that
 * screen to target/home-screen.png and prints what the splash's ad reported and the screen's texts.
 * Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PureApplication.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        installApp("com.example.camera", "Camera");
        installApp("com.example.calculator", "Calculator");
        installApp("com.example.notes", "Notes");
        installApp("com.example.weather", "Weather");
        installApp("com.example.maps", "Maps");
        installLifecycleProvider();

        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        idle(5000);
        for (ShadowLog.LogItem report : ShadowLog.getLogsForTag("MobileAds")) {
            System.out.println("Splash app-open ad: " + report.msg);
        }
        Activity home = openHome(nextStarted(splash));
        idle(1000);

        View screen = home.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap picture = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        File png = new File("target/home-screen.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + home.getClass().getSimpleName() + " -> " + png.getAbsolutePath());
        for (String text : texts(screen)) {
            System.out.println("  " + text);
        }
    }
}
