/*
 * Shows the watermark-removal guide: its text, a play area that opens the tutorial video with
 * ACTION_VIEW, and a banner ad. loadAd first reuses the shared loader from ShortcutAdManager when
 * a rewarded ad is ready and its view is not attached anywhere. Otherwise it builds its own
 * AdManager from the shortcut-result config and attaches the banner in onAdReady. onDestroy
 * destroys whichever manager guideAd holds, the shared loader included.
 */
package com.calnevia.iconchanger.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.calnevia.iconchanger.base.BaseActivity;

import app.ads.manager.ShortcutAdManager;
import app.ads.manager.AdConfigManager;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import pure.iconchanger.shortcut.iconeditor.R;

public class RemoveWatermarkGuideActivity extends BaseActivity {

    private AppCompatImageView backButton;
    private RelativeLayout playLayout;
    private AppCompatTextView guideDesc;
    private AppCompatTextView titleView;
    /**
     * Holds either the shared ShortcutAdManager loader or a manager made here; destroyAd destroys
     * either one.
     */
    private AdManager guideAd;
    private RelativeLayout adContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remove_watermark_guide);
        bindViews();
        // The two strings are joined with no separator between them.
        String str = getString(R.string.widget_guide_desc) + getString(R.string.widget_guide_desc_help);
        guideDesc.setText(str);
        titleView.setText(R.string.remove_watermark);
        // The back button goes through onBackPressed, so it behaves like the system back key.
        backButton.setOnClickListener(this::onBackClicked);
        playLayout.setOnClickListener(this::onPlayClicked);
        loadAd();
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        playLayout = findViewById(R.id.play_layout);
        guideDesc = findViewById(R.id.widget_guide_desc);
        adContainer = findViewById(R.id.ad_container);
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    private void onPlayClicked(View v) {
        openTutorialVideo();
    }

    private void loadAd() {
        try {
            AdManager loader = ShortcutAdManager.getInstance().getAdLoader();
            // A View can have only one parent, and adding one that is already attached throws. The
            // shared loader is therefore reused only while its view is detached, for example when
            // ResultActivity no longer holds it.
            if (loader != null && loader.isRewardedAdReady() && loader.getAdView().getParent() == null) {
                guideAd = loader;
                adContainer.removeAllViews();
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.addView(guideAd.getAdView(), params);
                adContainer.setVisibility(View.VISIBLE);
                // Returning here skips building a second manager.
                return;
            }
            // The same config ResultActivity falls back to; nothing is shown if it is missing or
            // inactive.
            AdConfig adConfig = AdConfigManager.getInstance().getShortcutResultConfig();
            if (adConfig != null && adConfig.isActive()) {
                // This manager gets a banner margin of four times the start/end dimension, against
                // twice in ResultActivity and once on the home screen.
                guideAd = new AdManager(this, adConfig, new AdListenerAdapter() {
                    @Override
                    public void onAdReady() {
                        // As on the home screen, the banner is attached only once it is ready,
                        // replacing whatever the container held.
                        if (guideAd.getAdView() != null) {
                            adContainer.removeAllViews();
                            RelativeLayout.LayoutParams params =
                                    new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            adContainer.addView(guideAd.getAdView(), params);
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //设置margin
                guideAd.setBannerMargin(getResources().getDimensionPixelSize(R.dimen.ad_start_end_margin) * 4);
                guideAd.loadNextAd();
            }
        } catch (Exception ex) {
            // Any exception is printed, and the screen shows no ad.
            ex.printStackTrace();
        }
    }

    /**
     * 打开移除水印教程视频
     */
    private void openTutorialVideo() {
        // If no app handles the URL, startActivity throws ActivityNotFoundException, which is
        // caught and printed, leaving the user on this screen.
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            //跳转移除水印教程视频
            intent.setData(Uri.parse("https://youtu.be/WqNciL0nlBw"));
            startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Public, and also called from onDestroy. When the shared loader was reused, destroyAll runs
     * on it as well.
     */
    public void destroyAd() {
        if (guideAd != null) {
            guideAd.destroyAll();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAd();
    }
}
