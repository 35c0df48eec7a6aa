/*
 * Holds the ad placement configs, keyed by placement name, and builds at most one splash ad from
 * them. loadConfigs parses a JSON payload with parseConfigs, swaps the result into the shared
 * configs map only when it is non-empty, and then calls initSplashAds. The config getters return
 * null whenever isAdsDisabled reports premium, so callers treat null as "no ad here". init has to
 * run first so that splash ads receive the stored Application and not null.
 */
package app.ads.manager;

import android.app.Application;
import android.text.TextUtils;

import com.calnevia.iconchanger.ads.AppLovinSplashAds;
import com.calnevia.iconchanger.ads.GoogleSplashAds;

import java.util.ArrayList;
import java.util.HashMap;

import ads.provider.AdConfig;

import billing.BillingManager;

import app.ads2.AdsSdkInitializer;

import app.ads.AdsInitializer;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Singleton that holds ad configs and initializes ads sdk.
 */
public class AdConfigManager {

    /**
     * Raw map from placement name to AdConfig. loadConfigs replaces its contents in bulk, and only
     * hasConfigs reads it without the premium check.
     */
    public final HashMap configs = new HashMap<>();
    public Application application;
    /**
     * Used as the ads-disabled answer only when the billing lookup throws. It defaults to false.
     */
    public boolean adsDisabledFallback;
    public GoogleSplashAds googleSplashAds;
    public AppLovinSplashAds appLovinSplashAds;

    public static AdConfigManager getInstance() {
        return INSTANCE;
    }

    public static final AdConfigManager INSTANCE = new AdConfigManager();

    public final void initSplashAds() {
        // This runs only while neither splash object exists, so once one is built, later config
        // loads leave it unchanged. If the first source's network matches neither name, both
        // fields stay null and the next call tries again.
        if (googleSplashAds == null && appLovinSplashAds == null) {
            AdConfig config = getSplashConfig();

            if (config != null && config.isActive()) {
                try {
                    if (!isAdsDisabled()) {
                        // Only the first source is used. Any exception from reading it or from
                        // building the splash ad is printed and swallowed.
                        AdConfig.AdSource source = (AdConfig.AdSource) config.getSources().get(0);

                        if("google".equals(source.getNetwork())){
                            googleSplashAds = new GoogleSplashAds(application, source.getAdUnitId());
                        } else if("applovin".equals(source.getNetwork())){
                            appLovinSplashAds = new AppLovinSplashAds(application, source.getAdUnitId());
                        }
                    }
                } catch (Exception ignore) {
                    ignore.printStackTrace();
                }
            }
        }
    }

    public AdConfig getConfig(String type) {
        if (isAdsDisabled()) return null;
        return (AdConfig) configs.get(type);
    }

    public AdConfig getShortcutConfig() {
        if (isAdsDisabled()) return null;
        return (AdConfig) configs.get("create_shortcut");
    }

    public AdConfig getShortcutResultConfig() {
        if (isAdsDisabled()) return null;
        return (AdConfig) configs.get("create_shortcut_result");
    }

    public GoogleSplashAds getGoogleSplashAds() {
        return googleSplashAds;
    }

    public AdConfig getSplashConfig() {
        if (isAdsDisabled()) return null;
        return (AdConfig) configs.get("splash");
    }

    /**
     * This checks the raw map, so it can return true even while the getters return null for
     * premium users.
     */
    public boolean hasConfigs() {
        return !configs.isEmpty();
    }

    public void init(Application application) {
        this.application = application;
        AdsSdkInitializer.initialize(application);
        AdsInitializer.initialize(application);
    }

    /**
     * Premium users count as ads-disabled. If the billing singleton throws, the stored fallback
     * flag decides instead.
     */
    public boolean isAdsDisabled() {
        try {
            return BillingManager.getInstance().hasPremium();
        } catch (Exception e) {
            return adsDisabledFallback;
        }
    }

    /**
     * Parses ad configs JSON into a HashMap of {@link AdConfig} objects.
     *
     * @param adsJson ad configs JSON
     * @return HashMap of {@link AdConfig}, or `null` if the JSON is empty or parsing failed
     */
    public final HashMap parseConfigs(String adsJson) {
        // Null or empty input skips parsing and returns null. A missing config array or a
        // non-object entry throws, is printed, and also yields null, which discards any entries
        // already parsed.
        if (!TextUtils.isEmpty(adsJson)) {
            try {
                JSONObject jsonObject = new JSONObject(adsJson);
                JSONArray configArray = jsonObject.getJSONArray("config");
                int configCount = configArray.length();
                // For {"config":[{"pos":"splash","toggle":true}]} this map ends with one entry
                // keyed "splash". An empty config array returns an empty map, not null.
                HashMap configs = new HashMap<>();

                for (int i = 0; i < configCount; i++) {
                    JSONObject itemObject = configArray.getJSONObject(i);
                    AdConfig adConfig = new AdConfig();
                    // Keys that are absent fall back to org.json's opt defaults: an empty string,
                    // false or 0.
                    adConfig.setName(itemObject.optString("pos"));
                    adConfig.setEnabled(itemObject.optBoolean("toggle"));
                    adConfig.setMaxSources(itemObject.optInt("max"));
                    adConfig.setDelay(itemObject.optInt("delay"));
                    adConfig.setMaxClick(itemObject.optInt("maxclick"));
                    adConfig.setAutoReload(itemObject.optBoolean("cache"));
                    adConfig.setInterval(itemObject.optInt("interval"));

                    JSONArray sourceArray = itemObject.optJSONArray("source");

                    if (sourceArray != null) {
                        ArrayList sources = new ArrayList<>();
                        int sourceCount = sourceArray.length();

                        for (int j = 0; j < sourceCount; j++) {
                            JSONObject sourceObject = sourceArray.getJSONObject(j);
                            AdConfig.AdSource ads = new AdConfig.AdSource(
                                    sourceObject.optString("name"),
                                    sourceObject.optString("id"),
                                    sourceObject.optString("type")
                            );
                            ads.setAdaptiveBanner(sourceObject.optBoolean("adapter_banner"));
                            ads.setCollapsibleValue(sourceObject.optString("collapsible_banner"));
                            ads.setShowColdSplash(sourceObject.optBoolean("show_cold_splash", false));
                            // When these keys are absent, each source defaults to no cold splash
                            // and a 3000 ms timeout.
                            ads.setTimeoutMillis(sourceObject.optLong("cold_splash_down_time", 3000));
                            sources.add(ads);
                        }

                        // When the source key is missing, setSources is never called and the
                        // config keeps whatever AdConfig starts with.
                        adConfig.setSources(sources);
                    }
                    // A repeated pos overwrites the earlier entry, so the last one in the array
                    // wins.
                    configs.put(adConfig.getName(), adConfig);
                }

                return configs;
            } catch (Exception ignore) {
                ignore.printStackTrace();
            }
        }

        return null;
    }

    public void setAdsDisabledFallback(boolean adsDisabledFallback) {
        this.adsDisabledFallback = adsDisabledFallback;
    }

    /**
     * Synchronized so that two loads cannot interleave their clear and putAll steps.
     */
    public synchronized void loadConfigs(String adsJson) {
        HashMap loaded = parseConfigs(adsJson);

        // A null or empty parse keeps the previous configs, so a bad payload never wipes
        // placements that were already loaded.
        if (loaded != null && !loaded.isEmpty()) {
            configs.clear();
            configs.putAll(loaded);
        }

        // This runs even when nothing new was loaded, so a splash ad can still be built from the
        // earlier configs.
        initSplashAds();
    }
}
