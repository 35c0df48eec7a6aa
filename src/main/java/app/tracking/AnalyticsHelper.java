/*
 * Sends Firebase Analytics events tagged with device details from DeviceInfo. init must run first:
 * it stores the shared FirebaseAnalytics instance and sets user properties once. Each log method
 * then builds a Bundle, appends the common channel, language, country and model fields, and sends
 * it.
 */
package app.tracking;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import app.util.DeviceInfo;

/**
 * 【源码说明】
 * 功能：Firebase 事件打点封装类
 * 说明：打点接口封装；
 */
public abstract class AnalyticsHelper {

    public static FirebaseAnalytics analytics;

    public static void init(Context context) {
        analytics = FirebaseAnalytics.getInstance(context);
        DeviceInfo info = DeviceInfo.getInstance();
        analytics.setUserProperty("channel", info.getChannel());
        // getAndroidId may read system settings through DeviceInfo.context, so that context should
        // be set before init.
        analytics.setUserProperty("androidId", info.getAndroidId());
        analytics.setUserProperty("locale", Locale.getDefault().toString());
        analytics.setUserProperty("time_zone", TimeZone.getDefault().getID());
        analytics.setUserProperty("simOperator", info.getSimOperator());
        analytics.setUserProperty("simCountryIso", info.getSimCountryIso());
        analytics.setUserProperty("networkOperator", info.getNetworkOperator());
        analytics.setUserProperty("networkCountryIso", info.getNetworkCountryIso());
    }

    /**
     * Unlike the two methods below, this one has no try block, so calling it before init throws a
     * NullPointerException on analytics.
     */
    public static void logEvent(String eventName) {
        Bundle params = new Bundle();
        addCommonParams(params);
        analytics.logEvent(eventName, params);
    }

    public static void logEventParam(String eventName, String param) {
        try {
            Bundle params = new Bundle();
            // The event name doubles as the key of the single value, e.g. logEventParam("share",
            // "x") sends share=x.
            params.putString(eventName, param);
            addCommonParams(params);
            analytics.logEvent(eventName, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void logEventParams(String eventName, Map<String, String> params) {
        try {
            Bundle bundle = new Bundle();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    bundle.putString(entry.getKey(), entry.getValue());
                }
            }
            // Common fields are added after the caller's entries, so a caller key such as
            // "country" is replaced by the device value.
            addCommonParams(bundle);
            analytics.logEvent(eventName, bundle);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void addCommonParams(Bundle params) {
        DeviceInfo info = DeviceInfo.getInstance();
        params.putString("channel", info.getChannel());
        params.putString("language", info.getLanguage());
        params.putString("country", info.getCountry());
        params.putString("model", info.getModel());
    }
}
