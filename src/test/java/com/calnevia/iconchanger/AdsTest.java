/*
 * Robolectric tests of the ad layer. They check that AdConfigManager parses and keeps configs,
 * that AdManager falls back through its sources in order, that every network and format loads and
 * shows on request, and that the AppLovin app-open splash works. The recorder listener appends
 * each callback to events as a short string, and most assertions compare that whole ordered list.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;

import android.app.Activity;

import com.applovin.mediation.ads.MaxAdView;
import com.calnevia.iconchanger.ads.AppLovinSplashAds;
import com.calnevia.iconchanger.ui.SettingsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import ads.manager.AdManager;
import ads.provider.AdConfig;
import ads.provider.AdListener2;
import app.ads.manager.AdConfigManager;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private Activity activity;
    /**
     * Each load appends to this shared list, so the tests clear it between cases.
     */
    private final List<String> events = new ArrayList<>();

    /** Records every event a manager passes on. */
    private final AdListener2 recorder = new AdListener2() {
        public void onAdClicked() { events.add("clicked"); }
        public void onAdClosed() { events.add("closed"); }
        public void onAdDismissed() { events.add("dismissed"); }
        public void onAdFailed(int code, String message) { events.add("failed " + code + " " + message); }
        public void onAdReady() { events.add("ready"); }
        public void onAdLoaded() { events.add("loaded"); }
        public void onRewardedAdCompleted() { events.add("rewarded"); }
    };

    @Before
    public void open() {
        // SettingsActivity serves only as a fully set-up host activity for the managers.
        activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
    }

    private static AdConfig config(AdConfig.AdSource... sources) {
        AdConfig config = new AdConfig();
        config.setEnabled(true);
        // Sources are kept in the order given, and that order is the order the manager tries them.
        config.setSources(new ArrayList<>(Arrays.asList(sources)));
        return config;
    }

    private AdManager load(AdConfig config) {
        AdManager manager = new AdManager(activity, config, recorder);
        manager.loadNextAd();
        // load returns only after idle(1000), so the assertions that follow see the events this
        // load produced.
        idle(1000);
        return manager;
    }

    /** The defaults' JSON maps onto every placement the app asks for. */
    @Test
    public void defaultConfigCoversEveryPlacement() {
        AdConfigManager ads = AdConfigManager.getInstance();
        for (String pos : new String[]{"splash", "home_bottom", "exit_app", "create_shortcut",
                "create_shortcut_result", "unlock_gallery", "unlock_apps"}) {
            assertTrue(pos, ads.getConfig(pos).isActive());
        }
        AdConfig.AdSource splash = (AdConfig.AdSource) ads.getSplashConfig().getSources().get(0);
        assertEquals("google", splash.getNetwork());
        assertTrue(splash.isShowColdSplash());
        assertNotNull(ads.getGoogleSplashAds());
    }

    /** The parse maps the JSON keys as the code reads them, and a broken config keeps the old one. */
    @Test
    public void parseMapsKeysAndABrokenConfigKeepsThePreviousOne() {
        AdConfigManager ads = AdConfigManager.getInstance();
        // The key mapping in this JSON is max to maxSources 2, delay to 3, maxclick to maxClick 4,
        // interval to 5, cache to autoReload, id to adUnitId and collapsible_banner to
        // collapsibleValue. The source names no timeout of its own, yet 3000 ms is expected below.
        HashMap parsed = ads.parseConfigs("{\"config\":[{\"pos\":\"p\",\"toggle\":true,\"max\":2,\"delay\":3,"
                + "\"maxclick\":4,\"cache\":true,\"interval\":5,\"source\":[{\"name\":\"applovin\",\"id\":\"u\","
                + "\"type\":\"banner\",\"adapter_banner\":true,\"collapsible_banner\":\"top\"}]},{\"pos\":\"q\"}]}");
        AdConfig p = (AdConfig) parsed.get("p");
        assertEquals(2, p.maxSources);
        assertEquals(3, p.delay);
        assertEquals(4, p.maxClick);
        assertEquals(5, p.interval);
        assertTrue(p.autoReload);
        AdConfig.AdSource source = (AdConfig.AdSource) p.getSources().get(0);
        assertEquals("u", source.getAdUnitId());
        assertEquals("top", source.getCollapsibleValue());
        assertEquals(3000, source.getTimeoutMillis());
        // An entry that has only a pos and no toggle is inactive.
        assertFalse(((AdConfig) parsed.get("q")).isActive());

        // A single source that is not an object makes the whole parse return null instead of
        // skipping that entry.
        assertNull(ads.parseConfigs("{\"config\":[{\"pos\":\"p\",\"source\":[1]}]}"));
        ads.loadConfigs("not json");
        // After the invalid JSON, home_bottom is still active, so the earlier configs were kept.
        assertTrue(ads.getConfig("home_bottom").isActive());
    }

    /** A failing source and one the factory can't build are passed over for the next. */
    @Test
    public void managerFallsBackToTheNextSourceAndReportsExhaustion() {
        // The google source has an empty id and the AppLovin rewarded_interstitial cannot be
        // built. Both are passed over without any failure event, and the AppLovin banner then
        // loads as a MaxAdView.
        AdManager manager = load(config(
                new AdConfig.AdSource("google", "", "banner"),
                new AdConfig.AdSource("applovin", "x", "rewarded_interstitial"),
                new AdConfig.AdSource("applovin", "home", "banner")));
        assertEquals(Arrays.asList("ready"), events);
        assertTrue(manager.getAdView() instanceof MaxAdView);

        events.clear();
        load(config(new AdConfig.AdSource("google", "", "interstitial"), new AdConfig.AdSource("applovin", "", "interstitial")));
        // A failure is reported once, and only after every source has been tried.
        assertEquals(Arrays.asList("failed -1 max ad source"), events);

        events.clear();
        load(config(new AdConfig.AdSource("applovin", "x", "rewarded_interstitial")));
        assertEquals(Arrays.asList("failed -1 max ad source"), events);

        events.clear();
        // A bare AdConfig is neither enabled nor given any sources, so it produces a different
        // message.
        load(new AdConfig());
        assertEquals(Arrays.asList("failed -1 no ads config"), events);
    }

    /**
     * Every format of both networks loads; full-screen ones are ready, also on a phone up
     * for more than the ads' 50 minutes, and show only when asked, not on destroy.
     */
    @Test
    public void everyFormatLoadsAndShowsOnlyWhenAsked() {
        // The clock first moves 51 minutes, so the loads below happen on a device that has been
        // running longer than the ads' 50 minutes.
        idle(51 * 60 * 1000L);
        String[][] formats = {{"google", "banner"}, {"google", "native"}, {"applovin", "banner"}, {"applovin", "native"}};
        for (String[] format : formats) {
            events.clear();
            AdManager manager = load(config(new AdConfig.AdSource(format[0], "unit", format[1])));
            assertEquals(Arrays.toString(format), Arrays.asList("ready"), events);
            assertNotNull(manager.getAdView());
        }
        // Each row gives network, format and the event expected when the ad is shown:
        // interstitials end in dismissed, rewarded formats in rewarded.
        String[][] fullScreen = {{"google", "interstitial", "dismissed"}, {"google", "rewarded", "rewarded"},
                {"google", "rewarded_interstitial", "rewarded"}, {"applovin", "interstitial", "dismissed"},
                {"applovin", "rewarded", "rewarded"}};
        for (String[] format : fullScreen) {
            events.clear();
            AdManager manager = load(config(new AdConfig.AdSource(format[0], "unit", format[1])));
            manager.destroyAll();
            idle(500);
            // Only ready was recorded, so destroyAll did not show the ad or report it closed.
            assertEquals(Arrays.toString(format), Arrays.asList("ready"), events);
            manager = load(config(new AdConfig.AdSource(format[0], "unit", format[1])));
            assertTrue(Arrays.toString(format), manager.isRewardedAdReady());
            manager.showCurrentAd();
            idle(500);
            // Across the two loads the events are one ready each, followed by one event from the
            // show.
            assertEquals(Arrays.toString(format), Arrays.asList("ready", "ready", format[2]), events);
        }
    }

    /** An AppLovin splash source gets MAX's app-open ad, shown once it has loaded. */
    @Test
    public void appLovinAppOpenAdShowsOnceLoaded() {
        AdConfigManager ads = AdConfigManager.getInstance();
        // With googleSplashAds cleared, the config below names only an AppLovin app_open source
        // for the splash, and the test then reads appLovinSplashAds.
        ads.googleSplashAds = null;
        ads.loadConfigs("{\"config\":[{\"pos\":\"splash\",\"toggle\":true,"
                + "\"source\":[{\"name\":\"applovin\",\"id\":\"open\",\"type\":\"app_open\"}]}]}");
        AppLovinSplashAds splash = ads.appLovinSplashAds;
        List<String> done = new ArrayList<>();
        // This first call comes before the ad has loaded, and its callback is expected first in
        // done.
        splash.showAdWithCallback(() -> done.add("first"));
        idle(500);
        assertTrue(splash.appOpenAd.isReady());
        splash.showAdWithCallback(() -> done.add("after ad"));
        // isShowing stays true while the ad is up, and becomes false once the callback after the
        // ad has run.
        assertTrue(AppLovinSplashAds.isShowing);
        idle(500);
        assertEquals(Arrays.asList("first", "after ad"), done);
        assertFalse(AppLovinSplashAds.isShowing);
    }
}
