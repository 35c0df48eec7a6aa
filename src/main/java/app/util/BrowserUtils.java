package app.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens a web page in the browser.
 */
public abstract class BrowserUtils {
    /**
     * False when no app can show the page.
     */
    public static boolean openUrl(Context context, String url) {
        return open(context, new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static boolean open(Context context, Intent intent) {
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
