package app.webview;

/**
 * Reply proxy handed to {@link WebViewCompat.WebMessageListener#onPostMessage}.
 */
public abstract class JavaScriptReplyProxy {
}
