/*
 * Starts Mobile Ads SDK initialization on a new background thread and sets the static initialized
 * flag only when the SDK's completion listener fires. Failures inside the thread go to
 * CrashReporter, while failures starting the thread are printed.
 */
package app.ads;

import android.content.Context;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.tracking.CrashReporter;

public abstract class AdsInitializer {

    public static boolean initialized;

    public static void initialize(Context context) {
        try {
            // The flag is still false until completion is reported, so every call made before then
            // starts another thread.
            if (initialized) {
                return;
            }
            new Thread(() -> {
                initializeMobileAds(context);
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initializeMobileAds(Context context) {
        try {
            MobileAds.initialize(context, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {
                    initialized = true;
                }
            });
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

}
