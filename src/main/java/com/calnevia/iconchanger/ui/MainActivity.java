/*
 * Lists the installed apps as a four-column icon grid and opens IconPickActivity for the app the
 * user taps, with ads placed around the list. onCreate wires the views and listeners and hands
 * loadIcons to TaskExecutor. The loaded list reaches the adapter through displayIcons, which
 * MainThreadPoster runs. When started with ACTION_CREATE_SHORTCUT, the picker is opened for a
 * result, and the picked title, icon and app info come back through onActivityResult as this
 * activity's own result before it finishes. Back shows ExitDialog once exitAd exists, and
 * onDestroy removes the pending tasks and destroys both ad managers.
 */
package com.calnevia.iconchanger.ui;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.calnevia.iconchanger.base.BaseActivity;
import com.calnevia.iconchanger.fixedview.FixedGridLayoutManager;

import java.util.List;

import app.util.MainThreadPoster;
import app.util.ToastCompat;

import app.tracking.CrashReporter;

import app.concurrent.TaskExecutor;

import app.ads.manager.AdConfigManager;
import app.ads.manager.ShortcutAdManager;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import billing.BillingManager;
import billing.RemoveAdsDialog;

import app.consent.ConsentManager;

import app.model.InstalledAppInfo;

import adapter.AppInfoAdapter;

import exit.dialog.ExitDialog;

import app.shortcut.AppLister;
import app.shortcut.LauncherShortcuts;

import pure.iconchanger.shortcut.iconeditor.R;

public class MainActivity extends BaseActivity {

    private CircularProgressIndicator progressIndicator;
    private RecyclerView iconList;
    private AppInfoAdapter adapter;
    private AppCompatImageView searchButton;
    private AppCompatTextView titleView;
    private AppCompatEditText searchEdit;
    /**
     * Set only by handleIntent for ACTION_CREATE_SHORTCUT and never cleared. Once a
     * create-shortcut intent arrives, every later icon tap in this instance starts the picker for
     * a result.
     */
    private boolean fromShortcut;
    private AppBarLayout appBarLayout;
    private AppCompatTextView countText;
    private AppCompatImageView removeAdsButton;
    private AppCompatImageView settingsButton;
    private AdManager homeBottomAd;
    private RelativeLayout adContainer;
    private AdManager exitAd;
    /**
     * Kept as fields so onDestroy can remove them if they have not run yet.
     */
    private Runnable iconLoadTask;
    private Runnable exitAdTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // backCallback is a field initializer, so it already exists here. It is created enabled
        // and takes every back press away from the default finish.
        getOnBackPressedDispatcher().addCallback(backCallback);
        bindViews();
        bindListeners();
        setupIconList();
        scheduleIconLoad();
        handleIntent(getIntent());
        requestConsent();
        //加载主页广告
        loadHomeBottomAd();
        loadExitAd();
        //展示快捷方式广告(全局广告)
        ShortcutAdManager.getInstance().showShortcutAd(this);
    }

    private void scheduleIconLoad() {
        // 异步加载icon列表
        iconLoadTask = this::loadIcons;
        // The same Runnable object is stored in iconLoadTask so onDestroy can pass it to remove.
        TaskExecutor.getInstance().execute(iconLoadTask);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus is cleared on both resume and pause so the search field is not focused when the
        // screen comes back.
        searchEdit.clearFocus();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    /**
     * Called for the launch intent and for each onNewIntent. Any exception is only printed, so a
     * malformed intent leaves the screen as it is.
     */
    private void handleIntent(Intent intent) {
        try {
            String action = intent.getAction();
            // The flag only changes how onIconClicked starts the picker; the caller's result is
            // sent later from onActivityResult.
            if (Intent.ACTION_CREATE_SHORTCUT.equals(action)) {
                fromShortcut = true;
            } else if ("com.calnevia.iconchanger.intent.action.APKINSTALL".equals(action)) {
                // Without an appInfo extra this action does nothing; with it, the picker opens
                // directly on top of the list.
                ApplicationInfo apkInfo = intent.getParcelableExtra("appInfo");
                if (apkInfo != null) {
                    Intent iconPicker = new Intent(this, IconPickActivity.class);
                    iconPicker.putExtra("appInfo", apkInfo);
                    startActivity(iconPicker);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        searchEdit.clearFocus();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the request code used by onIconClicked is handled. A
        // cancelled picker leaves this screen open on the list.
        if (resultCode == Activity.RESULT_OK && requestCode == 0x10) {
            String title = data.getStringExtra("title");
            Bitmap icon = data.getParcelableExtra("icon");
            ApplicationInfo appInfo = data.getParcelableExtra("appInfo");
            // The install intent becomes this activity's result, and finish delivers it to whoever
            // sent ACTION_CREATE_SHORTCUT.
            setResult(Activity.RESULT_OK, LauncherShortcuts.buildInstallIntent(this, title, appInfo, icon));
            finish();
        }
    }

    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(true) {
        @Override
        public void handleOnBackPressed() {
            // exitAd is still null when the exit config is missing or inactive, and also during
            // the 100 ms before loadExitAd posts createExitAd. In those cases back moves the task to
            // the background instead of finishing.
            if (exitAd == null) {
                moveTaskToBack(true);
            } else {
                showExitPrompt();
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the queued runnables keeps loadIcons and createExitAd from starting after
        // destroy if they have not begun.
        TaskExecutor.getInstance().remove(iconLoadTask);
        MainThreadPoster.removeCallbacks(exitAdTask);
        destroyExitAd();
        destroyHomeBottomAd();
    }

    private void bindViews() {
        appBarLayout = findViewById(R.id.appBarLayout);
        titleView = findViewById(R.id.title);
        searchEdit = findViewById(R.id.search_edit);
        searchButton = findViewById(R.id.search_button);
        progressIndicator = findViewById(R.id.progress_circular);
        iconList = findViewById(android.R.id.list);
        countText = findViewById(R.id.count_text);
        removeAdsButton = findViewById(R.id.btn_remove_ads);
        settingsButton = findViewById(R.id.btn_settings);
        adContainer = findViewById(R.id.ad_container);
    }

    private void bindListeners() {
        appBarLayout.addOnOffsetChangedListener(this::updateTitleAlpha);
        searchEdit.setOnEditorActionListener(this::onSearchEditorAction);
        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Emptying the field restores the full list at once. Typed text only filters on
                // the search button or the keyboard's search action.
                if (s.length() <= 0) {
                    adapter.filter("");
                }
            }
        });
        // One listener serves all three buttons, and onControlClick tells them apart by view
        // identity.
        View.OnClickListener onClickListener = this::onControlClick;
        searchButton.setOnClickListener(onClickListener);
        //移除广告
        removeAdsButton.setOnClickListener(onClickListener);
        //设置
        settingsButton.setOnClickListener(onClickListener);
    }

    private void onControlClick(View v) {
        if (v == searchButton) {
            //搜索按钮
            performSearch();
        } else if (v == removeAdsButton) {
            //移除广告
            onRemoveAdsClicked();
        } else if (v == settingsButton) {
            startActivity(new Intent(this, SettingsActivity.class));
        }
    }

    /**
     * Returning true consumes only the search action; any other action falls through to the
     * default editor handling.
     */
    private boolean onSearchEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            performSearch();
            return true;
        }
        return false;
    }

    private void updateTitleAlpha(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset runs from 0 when the bar is expanded down to minus the scroll range when
        // it is collapsed, so the title fades in as the bar collapses. With a range of 300 and an
        // offset of -150, the alpha is 0.5.
        float fraction = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
        titleView.setAlpha(fraction);
    }

    private void setupIconList() {
        adapter = new AppInfoAdapter(this);
        // Four columns per row.
        iconList.setLayoutManager(new FixedGridLayoutManager(this, 4));
        iconList.setHasFixedSize(true);
        iconList.setAdapter(adapter);
        adapter.setListener(this::onIconClicked);
    }

    /**
     * Consent is asked only of users without premium. The error callback does nothing and any
     * exception is dropped, so a failure here never blocks the screen.
     */
    private void requestConsent() {
        try {
            if (!BillingManager.getInstance().hasPremium()) {
                ConsentManager.getInstance(getApplicationContext()).requestConsent(this, error -> {
                });
            }
        } catch (Exception ignored) {
        }
    }

    private void loadExitAd() {
        // Looked up under the exit_app key; without an active config, exitAd is never created.
        AdConfig adConfig = AdConfigManager.getInstance().getConfig("exit_app");
        if (adConfig != null && adConfig.isActive()) {
            // Delayed by 100 ms. Until it runs, exitAd stays null and back does not show the exit
            // dialog. onDestroy removes it if it hasn't run.
            exitAdTask = () -> createExitAd(adConfig);
            MainThreadPoster.postDelayed(exitAdTask, 100L);
        }
    }

    /**
     * Runs from the delayed post in loadExitAd. From here on, back presses go to showExitPrompt.
     */
    private void createExitAd(AdConfig adConfig) {
        // 退出应用广告
        exitAd = new AdManager(this, adConfig, new ExitAdListener(this));
        exitAd.loadNextAd();
    }

    private void loadHomeBottomAd() {
        AdConfig adConfig = AdConfigManager.getInstance().getConfig("home_bottom");
        if (adConfig != null && adConfig.isActive()) {
            // onAdLoaded and onAdFailed do nothing. The container is left untouched until
            // onAdReady, and after a failed load it stays as the layout defines it.
            homeBottomAd = new AdManager(this, adConfig, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {

                }

                @Override
                public void onAdFailed(int errorCode, String errorMessage) {

                }

                @Override
                public void onAdReady() {
                    // The banner is attached only once the ad is ready, and only if the
                    // manager returns a view. The container is emptied first so a view is never
                    // added twice.
                    if (homeBottomAd.getAdView() != null) {
                        adContainer.removeAllViews();
                        RelativeLayout.LayoutParams params =
                                new RelativeLayout.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        ViewGroup.LayoutParams.WRAP_CONTENT
                                );
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adContainer.addView(homeBottomAd.getAdView(), params);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
            //设置margin
            homeBottomAd.setBannerMargin(getResources().getDimensionPixelSize(R.dimen.ad_start_end_margin));
            homeBottomAd.loadNextAd();
        }
    }

    /**
     * Runs on the executor thread. Any exception is recorded and nothing is posted, so the
     * progress indicator stays up and the list stays hidden.
     */
    private void loadIcons() {
        try {
            List<InstalledAppInfo> list = AppLister.loadApps(appContext);
            MainThreadPoster.post(() -> displayIcons(list));
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    private void displayIcons(List<InstalledAppInfo> list) {
        // Swaps the progress indicator for the grid before the apps are added.
        progressIndicator.setIndeterminate(false);
        progressIndicator.setVisibility(View.GONE);
        iconList.setVisibility(View.VISIBLE);
        adapter.addApps(list);
        // The total_icons string receives the list size, for example 57 for a list of 57 apps.
        String total = String.format(getString(R.string.total_icons), list.size());
        countText.setText(total);
    }

    /**
     * The null check covers an inactive exit config and a delayed creation that never ran.
     */
    private void destroyExitAd() {
        if (exitAd != null) {
            exitAd.destroyAll();
        }
    }

    private void destroyHomeBottomAd() {
        if (homeBottomAd != null) {
            homeBottomAd.destroyAll();
        }
    }

    private void performSearch() {
        try {
            // Leading and trailing spaces are trimmed, so "  cam " filters by "cam", and text of
            // only spaces filters by the empty string, like clearing the field. Any exception is
            // recorded and the current list stays.
            String keyWord = searchEdit.getText().toString().trim();
            adapter.filter(keyWord);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Only reached with a non-null exitAd; the manager created in createExitAd is handed to the
     * dialog.
     */
    private void showExitPrompt() {
        // 展示退出应用对话框
        ExitDialog dialog = new ExitDialog(this, exitAd);
        dialog.showExitDialog();
    }

    private void onIconClicked(InstalledAppInfo appInfo, ImageView iconView) {
        Intent iconPicker = new Intent(this, IconPickActivity.class);

        // getIntent() is still the launch intent, because onNewIntent passes new intents to
        // handleIntent without calling setIntent. The action copied here can therefore differ from
        // the one that set fromShortcut.
        iconPicker.setAction(getIntent().getAction());
        iconPicker.putExtra("appInfo", appInfo.getInfo());

        // The tapped icon view is the shared element for the transition, under the name apkIcon.
        ActivityOptions options = ActivityOptions
                .makeSceneTransitionAnimation(this, iconView, "apkIcon");
        Bundle optionsBundle = options.toBundle();

        // Started for a result only in create-shortcut mode, with the request code that
        // onActivityResult checks.
        if (fromShortcut) {
            iconPicker.putExtra("fromShortCut", true);
            startActivityForResult(iconPicker, 0x10, optionsBundle);
        } else {
            startActivity(iconPicker, optionsBundle);
        }
    }

    private void onRemoveAdsClicked() {
        // Users who already have premium get a toast instead of the purchase dialog.
        if (BillingManager.getInstance().hasPremium()) {
            ToastCompat.showToast(appContext, R.string.purchased_tips, Toast.LENGTH_SHORT);
            return;
        }
        RemoveAdsDialog.showRemoveAdsDialog(this);
    }
}
