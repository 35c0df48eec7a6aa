/*
 * Gives access to the WebView profile store, throwing WebViewFeatures' unsupported-operation
 * exception when the WebView lacks that feature, otherwise returning the loader's instance.
 */
package app.webview;

import androidx.webkit.ProfileStore;

import webviewinternal.ProfileStoreLoader;
import webviewinternal.WebViewFeatures;

public abstract class ProfileStoreCompat {

    /**
     * @return Returns an instance of the {@link ProfileStore}
     */
    public static ProfileStore getProfileStore() {
        if (!WebViewFeatures.PROFILE_STORE.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        return ProfileStoreLoader.getInstance();
    }
}
