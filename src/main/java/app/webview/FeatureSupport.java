package app.webview;

import webviewinternal.WebViewFeatures;

/**
 * Class to check support for features
 */
public abstract class FeatureSupport {
    /**
     * Check if the WebView implementation supports {@code feature}.
     *
     * @param feature the name of the feature to check support for.
     * @return whether this feature is supported.
     */
    public static boolean isSupported(String feature) {
        // Answers by feature name alone, without the framework and WebView split used in
        // WebViewCompat.
        return WebViewFeatures.isFeatureSupported(feature);
    }
}
