// Stand-in for AppLovin MAX (AppLovinSdk), which this build can't have: see README, "Stand-ins".
package com.applovin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.applovin.mediation.MaxError;

import java.util.function.Consumer;

public class AppLovinSdk {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());
    public static AppLovinSdk instance;
    public final Context context;

    public AppLovinSdk(Context context) {
        this.context = context;
    }

    public static synchronized AppLovinSdk getInstance(Context context) {
        if (instance == null) {
            instance = new AppLovinSdk(context.getApplicationContext());
        }
        return instance;
    }

    /** The context the ad views of this stand-in are made with: the one getInstance was given. */
    public static Context context() {
        return instance.context;
    }

    public void initialize(AppLovinSdkInitializationConfiguration configuration, SdkInitializationListener listener) {
        MAIN.post(() -> listener.onSdkInitialized(new AppLovinSdkConfiguration()));
    }

    /**
     * How every request of this stand-in ends, on the main thread: loaded for a non-empty ad unit
     * id, failed with code -5001 for an empty one.
     */
    public static void answer(String adUnitId, Runnable loaded, Consumer<MaxError> failed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new MaxError(-5001, "Invalid ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    public interface SdkInitializationListener {
        void onSdkInitialized(AppLovinSdkConfiguration configuration);
    }
}
