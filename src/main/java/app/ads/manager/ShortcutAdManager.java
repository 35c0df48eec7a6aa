/*
 * Keeps one process-wide ad manager that preloads the create_shortcut_result placement, which
 * other code reads through getAdLoader. showShortcutAd skips loading when premium disables ads,
 * when the config is missing or inactive, or when a load is pending or an ad is ready. Any
 * exception it meets is swallowed.
 */
package app.ads.manager;

import android.app.Activity;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import pure.iconchanger.shortcut.iconeditor.R;

public class ShortcutAdManager {

    public static final ShortcutAdManager INSTANCE = new ShortcutAdManager();

    public AdManager adLoader;

    public static ShortcutAdManager getInstance() {
        return INSTANCE;
    }

    public void showShortcutAd(Activity activity) {
        try {
            // While an ad request is pending or a loaded ad is ready, this returns without starting
            // another load.
            if (adLoader != null && (adLoader.isAdLoading() || adLoader.isRewardedAdReady())) {
                return;
            }

            AdConfig config = AdConfigManager.getInstance().getConfig("create_shortcut_result");

            if (config != null && config.isActive()) {
                adLoader = new AdManager(activity, config, new AdListenerAdapter() {
                });
                // The banner margin is set before loading, at four times the start/end margin
                // dimen.
                adLoader.setBannerMargin(activity.getResources().getDimensionPixelSize(R.dimen.ad_start_end_margin) * 4);
                adLoader.loadNextAd();
            }

        } catch (Exception ignore) {
        }
    }

    public AdManager getAdLoader() {
        return adLoader;
    }
}
