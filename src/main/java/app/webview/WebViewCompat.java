package app.webview;

import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

import webviewinternal.WebViewLegacyHelper;
import webviewinternal.WebViewThreadHelper;
import webviewinternal.WebViewAdapter;
import webviewinternal.WebViewProviderFactory;
import webviewinternal.WebViewFeatures;
import webviewinternal.WebViewProviderLoader;

import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Helpers for WebView features provided by the WebView implementation.
 */
public abstract class WebViewCompat {

    /** Origin rule "*". */
    public static final Uri WILDCARD_URI = Uri.parse("*");

    /** Empty origin. */
    public static final Uri EMPTY_URI = Uri.parse("");

    /**
     * Interface to listen for web messages sent from JavaScript.
     * See {@link #addWebMessageListener}.
     */
    public interface WebMessageListener {
        /**
         * Invoked when a script sends a web message.
         * @param view The WebView for which the listener is installed.
         * @param message The web message which was sent.
         * @param sourceOrigin The origin of the web page posting this message.
         * @param isMainFrame Whether the message is sent from the main frame.
         * @param replyProxy Proxy for replies to the sender.
         */
        void onPostMessage(WebView view, WebMessageCompat message, Uri sourceOrigin,
                boolean isMainFrame, JavaScriptReplyProxy replyProxy);
    }

    /**
     * Injects the given JavaScript to run at document start in origins matching
     * {@code allowedOriginRules}.
     *
     * @param webView The WebView for the given script to run in.
     * @param script The JavaScript to run.
     * @param allowedOriginRules The origin rules under which the script is injected.
     * @return A {@link ScriptHandler} for the injected script
     */
    public static ScriptHandler addDocumentStartJavaScript(WebView webView,
            String script,
            Set allowedOriginRules) {
        // Each feature entry point checks support first and throws the exception from
        // unsupportedOperation() before the adapter is created.
        if (!WebViewFeatures.DOCUMENT_START_SCRIPT.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        // The raw Set is copied into a String[]; a non-String element makes toArray throw
        // ArrayStoreException, and a null set throws NullPointerException.
        return getWebViewAdapter(webView).addDocumentStartJavaScript(script, (String[]) allowedOriginRules.toArray(
                new String[0]));
    }

    /**
     * Returns the {@link WebViewClient} set on the given WebView.
     * @param webView The WebView for which to get {@link WebViewClient}
     */
    public static WebViewClient getWebViewClient(WebView webView) {
        // The framework path is tried first. The thread check below applies only when the call
        // goes through the WebView implementation.
        if (WebViewFeatures.WEB_VIEW_CLIENT.isSupportedByFramework()) {
            return WebViewLegacyHelper.getWebViewClient(webView);
        } else if (WebViewFeatures.WEB_VIEW_CLIENT.isSupportedByWebView()) {
            checkThread(webView);
            return getWebViewAdapter(webView).getWebViewClient();
        } else {
            throw WebViewFeatures.unsupportedOperation();
        }
    }

    /**
     * Returns whether the WebView implementation runs in multi-process mode.
     *
     * @return true if multi-process mode is enabled
     */
    public static boolean isMultiProcessEnabled2() {
        if (!WebViewFeatures.MULTI_PROCESS.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        return getFactory().getStatics().isMultiProcessEnabled();
    }

    /**
     * Returns the variations header of the WebView implementation.
     *
     * @return A String containing the variations header.
     */
    public static String getVariationsHeader2() {
        if (!WebViewFeatures.VARIATIONS_HEADER.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        return getFactory().getStatics().getVariationsHeader();
    }

    /**
     * Retrieve the currently loaded WebView package's PackageInfo.
     * @return The loaded WebView package's PackageInfo, or {@code null} if reading it
     * by reflection fails.
     */
    public static PackageInfo getCurrentWebViewPackage() {
        // From API 26 the package comes from WebViewLegacyHelper. Earlier releases read it through
        // the hidden WebViewFactory method, and any reflection failure yields null instead of an
        // exception.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WebViewLegacyHelper.getCurrentWebViewPackage();
        } else {
            try {
                return getLoadedPackageInfoByReflection();
            } catch (ClassNotFoundException | IllegalAccessException |
                     InvocationTargetException | NoSuchMethodException e) {
                return null;
            }
        }
    }

    /**
     * Sets the profile used by the given WebView.
     * @param profileName Name of the profile.
     */
    public static void setProfile(WebView webView, String profileName) {
        if (!WebViewFeatures.PROFILE_STORE.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        getWebViewAdapter(webView).setProfile(profileName);
    }

    /**
     * Passes a boolean flag for the given WebView to the WebView implementation.
     */
    public static void setFlag(WebView view, boolean embed) {
        if (!WebViewFeatures.SET_FLAG.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        getWebViewAdapter(view).setFlag(embed);
    }

    /**
     * Removes the listener registered with {@code jsObjectName}.
     * @param webView The WebView instance.
     * @param jsObjectName The name of the injected JavaScript object.
     */
    public static void removeWebMessageListener(WebView webView,
            String jsObjectName) {
        if (!WebViewFeatures.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        getWebViewAdapter(webView).removeWebMessageListener(jsObjectName);
    }

    /**
     * Registers a {@link WebMessageListener} with {@code jsObjectName} for pages whose
     * origin matches {@code allowedOriginRules}.
     *
     * @param webView The WebView instance.
     * @param jsObjectName The name for the injected JavaScript object.
     * @param allowedOriginRules A set of the allowed origin rules.
     * @param listener The {@link WebMessageListener} which will receive messages.
     */
    public static void addWebMessageListener(WebView webView, String jsObjectName,
            Set allowedOriginRules, WebMessageListener listener) {
        if (!WebViewFeatures.WEB_MESSAGE_LISTENER.isSupportedByWebView()) {
            throw WebViewFeatures.unsupportedOperation();
        }
        // The origin rules are converted the same way as in addDocumentStartJavaScript, so the
        // same element-type rule applies.
        getWebViewAdapter(webView).addWebMessageListener(jsObjectName,
                (String[]) allowedOriginRules.toArray(new String[0]), listener);
    }

    /**
     * Throws unless called on the WebView's own thread. From API 28 the WebView's Looper is
     * compared with the caller's Looper; earlier releases use the framework's private check.
     */
    public static void checkThread(WebView webView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Looper webViewLooper = WebViewThreadHelper.getWebViewLooper(webView);
            if (webViewLooper != Looper.myLooper()) {
                throw new RuntimeException(
                        "A WebView method was called on thread '" +
                        Thread.currentThread().getName() + "'. " +
                        "All WebView methods must be called on the same thread. " +
                        "(Expected Looper " + webViewLooper + " called on " + Looper.myLooper() +
                        ", FYI main Looper is " + Looper.getMainLooper() + ")");
            }
        } else {
            // Older releases: call WebView's hidden checkThread() by reflection.
            try {
                Method checkThreadMethod =
                        WebView.class.getDeclaredMethod("checkThread");
                checkThreadMethod.setAccessible(true);
                checkThreadMethod.invoke(webView);
            } catch (NoSuchMethodException|IllegalAccessException|InvocationTargetException e) {
                // Reflection failures are rethrown unchecked, so a missing hidden method fails the
                // call instead of silently skipping the check.
                throw new RuntimeException(e);
            }
        }
    }

    public static WebViewProviderBoundaryInterface createWebViewProvider(
            WebView webView) {
        return getFactory().createWebView(webView);
    }

    public static PackageInfo getLoadedPackageInfoByReflection() throws
            ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        Class<?> webViewFactory = Class.forName("android.webkit.WebViewFactory");
        Method getLoadedPackageInfoMetohd =
                webViewFactory.getMethod("getLoadedPackageInfo");
        // getLoadedPackageInfo is static, so the receiver is null.
        return (PackageInfo) getLoadedPackageInfoMetohd.invoke(null);
    }

    public static WebViewAdapter getWebViewAdapter(WebView webview) {
        // Every call builds a new provider and adapter; nothing is cached between calls.
        return new WebViewAdapter(createWebViewProvider(webview));
    }

    public static WebViewProviderFactory getFactory() {
        return WebViewProviderLoader.getFactory();
    }
}
