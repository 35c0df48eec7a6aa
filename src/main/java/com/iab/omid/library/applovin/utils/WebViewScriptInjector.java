/*
 * Thin pass-through to WebMessageBridge: injectScript hands the WebView and script to
 * removeWebMessageListener, and injectScriptWithOrigins forwards them, with the allowed origin
 * rules and the listener, to addWebMessageListener.
 */
package com.iab.omid.library.applovin.utils;

import android.webkit.WebView;

import java.util.Set;

import webmessage.WebMessageBridge;

public class WebViewScriptInjector {
    public void injectScript(WebView webView, String omsdkJsScript) {
        WebMessageBridge.removeWebMessageListener(webView, omsdkJsScript);
    }

    public void injectScriptWithOrigins(WebView webView, String omsdkJsScript, Set<String> allowedOriginRules, WebMessageBridge.MessageListener webMessageListener) {
        WebMessageBridge.addWebMessageListener(webView, omsdkJsScript, allowedOriginRules, webMessageListener);
    }
}
