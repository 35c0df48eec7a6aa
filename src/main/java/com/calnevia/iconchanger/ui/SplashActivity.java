/*
 * Shows a launch screen, may show a cold-start splash ad, and then forwards to MainActivity.
 * onCreate navigates after 500 ms when ads are off; otherwise it waits 300 ms and runs
 * checkAdsAndNavigate. That method falls back to the same 500 ms navigation whenever the ad
 * loader, the config or the first source rules the ad out. When the ad applies, splashTimer waits
 * out the source's timeout before the ad is shown. Navigation to the main screen always goes
 * through delayedNavigate.
 */
package com.calnevia.iconchanger.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.calnevia.iconchanger.ads.GoogleSplashAds;
import com.calnevia.iconchanger.base.BaseActivity;

import app.util.MainThreadPoster;

import app.ads.manager.AdConfigManager;

import ads.provider.AdConfig;

import pure.iconchanger.shortcut.iconeditor.R;

public class SplashActivity extends BaseActivity {
    private CountDownTimer splashTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        AdConfigManager adManager = AdConfigManager.getInstance();
        if (adManager.isAdsDisabled()) {
            // With ads off, all ad checks are skipped.
            delayedNavigate(500);
            return;
        }

        MainThreadPoster.postDelayed(this::checkAdsAndNavigate, 300);
    }

    public final void checkAdsAndNavigate() {
        final AdConfigManager configManager = AdConfigManager.getInstance();
        GoogleSplashAds adLoader = configManager.getGoogleSplashAds();
        if (adLoader == null) {
            delayedNavigate(500);
            return;
        }

        AdConfig config = configManager.getSplashConfig();
        if (config == null || !config.isActive()) {
            delayedNavigate(500);
            return;
        }

        // Only the first source in the config decides whether the cold splash is shown and how
        // long to wait for it.
        AdConfig.AdSource source = (AdConfig.AdSource) config.getSources().get(0);
        if (!source.isShowColdSplash()) {
            delayedNavigate(500);
            return;
        }

        long timeout = source.getTimeoutMillis();
        // A timeout outside 1000 to 5000 ms falls back to 3000. For example, 800 or 8000 becomes
        // 3000, while 4000 is kept.
        if (timeout < 1000 || timeout > 5000) {
            timeout = 3000;
        }

        final LinearProgressIndicator progressBar = findViewById(R.id.progressbar);
        // The timer is only a delay and does nothing on each tick. When it ends, the ad is shown,
        // and navigation follows its callback. onDestroy cancels it.
        splashTimer = new CountDownTimer(timeout, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                progressBar.setVisibility(View.GONE);
                adLoader.showAdWithCallback(SplashActivity.this, this::onTimeout);
            }

            // navigate to the main screen after 10ms
            private void onTimeout() {
                delayedNavigate(10);
            }
        }.start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (splashTimer != null) {
            splashTimer.cancel();
        }
    }

    public final void delayedNavigate(long delay) {
        MainThreadPoster.postDelayed(this::navigateToMain, delay);
    }

    public final void navigateToMain() {
        // Reusing the launching intent and changing only its target class carries its action, data
        // and extras on to MainActivity. A new intent is created only when none exists.
        Intent intent = getIntent();
        if (intent == null) {
            intent = new Intent(this, MainActivity.class);
        } else {
            intent.setClass(this, MainActivity.class);
        }
        startActivity(intent);
        finish();
        // Called after finish: MainActivity gets no enter animation, and the splash screen leaves
        // with its fade-out animation.
        overridePendingTransition(0, R.anim.splash_activity_alpha_out);
    }
}
