/*
 * Sets up Firebase reporting and gives it one entry point. init prepares AnalyticsHelper and turns
 * Crashlytics collection on, recordException sends a caught throwable to Crashlytics, and the
 * three log methods pass straight through to AnalyticsHelper, so init should run before them.
 */
package app.tracking;

import android.content.Context;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Map;

/**
 * 【源码说明】
 * 功能：打点类
 * 说明：捕捉崩溃；事件打点转交给 AnalyticsHelper；
 */
public abstract class CrashReporter {

    public static void init(Context context) {
        AnalyticsHelper.init(context);
        // Crashlytics
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
    }

    /* 捕捉异常并记录 */
    public static void recordException(Throwable throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logEvent(String event) {
        AnalyticsHelper.logEvent(event);
    }

    public static void logEventParam(String event, String param) {
        AnalyticsHelper.logEventParam(event, param);
    }

    public static void logEventParams(String event, Map<String, String> params) {
        AnalyticsHelper.logEventParams(event, params);
    }
}
