/*
 * Holds device and install details in one shared instance whose public fields are filled in from
 * outside; only the Android ID is looked up here, lazily, on first request.
 */
package app.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * 【源码说明】
 * 功能：设备信息封装类
 * 说明：设备信息封装，区分国家等
 */
public class DeviceInfo {

    public Context context;

    public static DeviceInfo INSTANCE = new DeviceInfo();

    /**
     * The ID, SIM and network fields start as empty strings, while channel, country, language and
     * model stay null until assigned.
     */
    public String androidId = "";
    public String simOperator = "";
    public String simCountryIso = "";
    public String networkOperator = "";
    public String networkCountryIso = "";

    public String channel;
    public String country;
    public String  language;
    public String model;

    //返回单例
    public static DeviceInfo getInstance() {
        return INSTANCE;
    }

    public String getSimCountryIso() {
        return simCountryIso;
    }

    public String getAndroidId() {
        // An empty or null value triggers a read through context; if context is unset or the read
        // fails, the value stays empty and the next call tries again.
        if (TextUtils.isEmpty(androidId)) {
            try {
                androidId = Settings.System.getString(context.getContentResolver(), "android_id");
            } catch (Exception e) {
            }
        }
        return androidId;
    }

    public String getChannel() {
        return channel;
    }


    public String getCountry() {
        return country;
    }

    public String getModel() {
        return model;
    }

    public String getLanguage() {
        return language;
    }

    public String getNetworkCountryIso() {
        return networkCountryIso;
    }

    public String getNetworkOperator() {
        return networkOperator;
    }

    public String getSimOperator() {
        return simOperator;
    }
}
