/*
 * Routes WebView page events to a zzbg host. URLs that zzbg.OooO0OO accepts are handed to the
 * host's OooO00o object instead of being loaded, and load errors go to that same object with their
 * code, description and failing URL. After a page finishes, the host is marked through OooO0o0
 * while OooO0Oo still reports false.
 */
package support.connection.consent;

import android.annotation.TargetApi;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.internal.consent_sdk.zzbg;

public final class ConsentWebViewClient extends WebViewClient {

    public final zzbg consentHost;

    /**
     * The ConsentWebHelper argument is not stored.
     */
    public ConsentWebViewClient(zzbg host, ConsentWebHelper consentWebHelper) {
        this.consentHost = host;
    }

    @Override
    public final void onLoadResource(WebView webView, String str) {
        if (zzbg.OooO0OO(this.consentHost, str)) {
            zzbg.OooO00o(this.consentHost).OooO0OO(str);
        }
    }

    @Override
    public final void onPageFinished(WebView webView, String str) {
        // The mark is only set while OooO0Oo reports false, so it is not set again once it reads
        // true.
        if (!zzbg.OooO0Oo(this.consentHost)) {
            zzbg.OooO0o0(this.consentHost, true);
        }
    }

    @Override
    public final void onReceivedError(WebView webView, int i, String str, String str2) {
        zzbg.OooO00o(this.consentHost).OooO0Oo(i, str, str2);
    }

    @Override
    @TargetApi(24)
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        String uri = webResourceRequest.getUrl().toString();
        // Returning true stops the WebView from loading a URL the host has taken; false lets it
        // load normally.
        if (!zzbg.OooO0OO(this.consentHost, uri)) {
            return false;
        }
        zzbg.OooO00o(this.consentHost).OooO0OO(uri);
        return true;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The string-based overload repeats the same check for WebView versions that call it
        // instead of the request-based one.
        if (!zzbg.OooO0OO(this.consentHost, str)) {
            return false;
        }
        zzbg.OooO00o(this.consentHost).OooO0OO(str);
        return true;
    }
}
