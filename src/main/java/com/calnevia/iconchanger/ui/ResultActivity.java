/*
 * Shows the shortcut just made: the icon and title from the launching intent, a mark over the icon
 * on Android O and later, a banner ad and a review request. loadAd follows the same two paths as
 * the watermark guide. It reuses the shared ShortcutAdManager loader when its rewarded ad is ready
 * and its view is detached; otherwise it builds its own manager from the shortcut-result config.
 * Each button click ends in onBackPressed, and the remove-watermark button first opens
 * RemoveWatermarkGuideActivity.
 */
package com.calnevia.iconchanger.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.button.MaterialButton;
import com.calnevia.iconchanger.base.BaseActivity;

import app.ads.manager.ShortcutAdManager;
import app.ads.manager.AdConfigManager;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import app.review.ReviewHelper;

import pure.iconchanger.shortcut.iconeditor.R;

public class ResultActivity extends BaseActivity implements View.OnClickListener {

    private AppCompatImageView backButton;
    private AppCompatImageView iconImage;
    private AppCompatImageView iconHelper;
    private AppCompatImageView iconMark;
    private AppCompatTextView titleText;
    private MaterialButton moreButton;
    private MaterialButton removeWatermarkButton;
    private RelativeLayout adContainer;
    /**
     * Either the shared loader or a manager made here; destroyAd destroys whichever it holds when
     * this screen is destroyed.
     */
    private AdManager resultAd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);
        bindViews();
        bindListeners();
        showResult();
        loadAd();
        // Called on every onCreate, so a recreated screen requests a review again.
        ReviewHelper.requestReview(this);
    }

    private void loadAd() {
        //加载结果广告 (全局广告加载器)
        try {
            AdManager loader = ShortcutAdManager.getInstance().getAdLoader();
            // The detached-view check matters because a View can have only one parent, and the
            // guide screen may reuse the same loader.
            if (loader != null && loader.isRewardedAdReady() && loader.getAdView().getParent() == null) {
                resultAd = loader;
                adContainer.removeAllViews();
                RelativeLayout.LayoutParams params =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        );
                params.addRule(RelativeLayout.CENTER_IN_PARENT);
                adContainer.addView(resultAd.getAdView(), params);
                adContainer.setVisibility(View.VISIBLE);
                return;
            }
            // Fallback when the shared loader can't be used; nothing shows if the config is
            // missing or inactive.
            AdConfig adConfig = AdConfigManager.getInstance().getShortcutResultConfig();
            if (adConfig != null && adConfig.isActive()) {
                // The banner margin for this manager is twice the start/end dimension.
                resultAd = new AdManager(this, adConfig, new AdListenerAdapter() {
                    @Override
                    public void onAdReady() {
                        // The banner is attached only when the manager returns a view. The
                        // container is emptied first so it never holds two.
                        if (resultAd.getAdView() != null) {
                            adContainer.removeAllViews();
                            RelativeLayout.LayoutParams params =
                                    new RelativeLayout.LayoutParams(
                                            ViewGroup.LayoutParams.MATCH_PARENT,
                                            ViewGroup.LayoutParams.WRAP_CONTENT
                                    );
                            params.addRule(RelativeLayout.CENTER_IN_PARENT);
                            adContainer.addView(resultAd.getAdView(), params);
                            adContainer.setVisibility(View.VISIBLE);
                        }
                    }
                });
                //设置margin
                resultAd.setBannerMargin(getResources().getDimensionPixelSize(R.dimen.ad_start_end_margin) * 2);
                resultAd.loadNextAd();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void bindViews() {
        backButton = findViewById(R.id.btn_back);
        moreButton = findViewById(R.id.btn_more);
        iconImage = findViewById(R.id.icon);
        iconMark = findViewById(R.id.icon_mark);
        titleText = findViewById(R.id.icon_title);
        iconHelper = findViewById(R.id.icon_helper);
        removeWatermarkButton = findViewById(R.id.btn_remove_watermark_helper);
        adContainer = findViewById(R.id.ad_container);
    }

    private void bindListeners() {
        backButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);
        removeWatermarkButton.setOnClickListener(this);
    }

    /**
     * Missing extras give a null bitmap, which clears both image views, and a null title, which
     * the TextView shows as empty.
     */
    private void showResult() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        Bitmap bm = intent.getParcelableExtra("icon");
        iconImage.setImageBitmap(bm);
        titleText.setText(title);
        iconHelper.setImageBitmap(bm);
        // Below API 26, the mark keeps whatever visibility the layout gives it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            iconMark.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Public, as well as called from onDestroy.
     */
    public void destroyAd() {
        if (resultAd != null) {
            resultAd.destroyAll();
        }
    }

    @Override
    public void onClick(View v) {
        // Every click ends in onBackPressed, so back and more both just leave this screen. The
        // watermark button starts the guide first, so the guide opens as this screen closes.
        if (v == removeWatermarkButton) {
            //跳转到移除水印指引界面
            startActivity(new Intent(this, RemoveWatermarkGuideActivity.class));
        }
        onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyAd();
    }
}
