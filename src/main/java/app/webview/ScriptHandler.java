package app.webview;

/**
 * Handle returned by {@link WebViewCompat#addDocumentStartJavaScript}.
 */
public interface ScriptHandler {

}
