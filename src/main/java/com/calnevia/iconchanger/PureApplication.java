/*
 * Process-wide startup: onCreate brings up logging, crash reporting, the per-process WebView
 * directory, ads, core, billing, state tracking and the watch service in that order, then applies
 * the saved night mode and logs the elapsed time. applyNightMode reads settings through
 * AppCore.getInstance(), so it must stay after AppCore.init.
 */
package com.calnevia.iconchanger;

import android.app.Application;
import android.os.Build;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatDelegate;

import com.calnevia.iconchanger.service.AppWatchService;

import app.tracking.CrashReporter;

import app.ads.manager.AdConfigManager;

import app.core.AppCore;

import billing.BillingManager;

import logging.Logger;

public class PureApplication extends Application {

    /** 设置 WebView 数据目录后缀（仅 Android 9+ 且当前进程非主进程时） */
    public final void setWebViewDataDirectorySuffix() {
        // getProcessName and WebView.setDataDirectorySuffix exist only from API 28; on older
        // versions nothing is changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                String processName = getProcessName();
                // Only secondary processes get a suffix, named after the process, so their WebView
                // data stays apart from the main process's.
                if (!getPackageName().equals(processName)) {
                    WebView.setDataDirectorySuffix(processName);
                }
            } catch (Exception e) {
                // 忽略异常
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();

        long appInitTime = System.currentTimeMillis();

        Logger.init();

        // 初始化崩溃收集
        CrashReporter.init(this);

        // 初始化 WebView 数据目录（Android 9+）
        setWebViewDataDirectorySuffix();

        // 初始化广告
        AdConfigManager.getInstance().init(this);

        AppCore.init(this);

        // 初始化内购
        BillingManager.getInstance().init(this);

        appstate.AppStateTracker.init(this);

        // 启动应用监听服务
        AppWatchService.start(this);

        applyNightMode();

        long now = System.currentTimeMillis();
        // Logs elapsed milliseconds; for example, a start of 1000 and an end of 1250 log 250.
        Logger.logFormat("app init time=%d", now - appInitTime);
    }

    /**
     * 应用设置中的深色模式。
     */
    public final void applyNightMode() {
        int mode = AppCore.getInstance().getSettings().getUiMode();
        // A value of 1 forces light mode and 2 forces dark mode; any other value leaves the
        // default night mode untouched.
        if (mode == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (mode == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }
    }
}
