/*
 * Sends an icon_ad_event with the ad position and a result that is "1" on success and the given
 * error code otherwise.
 */
package app.ads.manager;

import java.util.HashMap;
import java.util.Map;

import app.tracking.CrashReporter;

public abstract class AdEventLogger {

    public static void logAdEvent(String position, boolean success, String errorCode) {
        Map params = new HashMap<>();
        params.put("pos", position);
        params.put("result", success ? "1" : errorCode);
        CrashReporter.logEventParams("icon_ad_event", params);
    }
}
