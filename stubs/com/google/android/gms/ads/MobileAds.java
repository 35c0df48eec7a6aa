// Stand-in for Google Mobile Ads (MobileAds), which this build can't have: see README, "Stand-ins".
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.function.Consumer;

public class MobileAds {
    public static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        MAIN.post(() -> listener.onInitializationComplete(new InitializationStatus() {
        }));
    }

    /**
     * How every request of this stand-in ends, on the main thread: loaded for a non-empty ad unit
     * id, failed with code 1 for an empty one.
     */
    public static void answer(String adUnitId, Runnable loaded, Consumer<LoadAdError> failed) {
        MAIN.post(() -> {
            if (TextUtils.isEmpty(adUnitId)) {
                failed.accept(new LoadAdError(1, "Invalid ad unit id"));
            } else {
                loaded.run();
            }
        });
    }

    /**
     * A full-screen ad on show: shown, the reward (rewarded formats, else null), then dismissed,
     * each also written to the log.
     */
    public static void present(FullScreenContentCallback callback, Runnable reward) {
        MAIN.post(() -> {
            FullScreenContentCallback events = callback != null ? callback : new FullScreenContentCallback();
            Log.i("MobileAds", "full-screen ad shown");
            events.onAdShowedFullScreenContent();
            events.onAdImpression();
            if (reward != null) {
                reward.run();
            }
            Log.i("MobileAds", "full-screen ad dismissed");
            events.onAdDismissedFullScreenContent();
        });
    }
}
