package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens this app's page, or the publisher's other apps, in the store app; in the browser when no
 * store app answers.
 */
public abstract class MarketLauncher {
    public static final String PUBLISHER = "calnevia";

    public static void rateApp(Activity activity) {
        String query = "details?id=" + activity.getPackageName();
        open(activity, "market://" + query, "https://play.google.com/store/apps/" + query);
    }

    public static void openFamilyApps(Context context) {
        String query = "search?q=pub:" + PUBLISHER;
        open(context, "market://" + query, "https://play.google.com/store/" + query);
    }

    public static void open(Context context, String storeUri, String webUrl) {
        if (!BrowserUtils.open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(storeUri)))) {
            BrowserUtils.openUrl(context, webUrl);
        }
    }
}
