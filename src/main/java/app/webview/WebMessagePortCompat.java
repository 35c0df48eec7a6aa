package app.webview;

/**
 * Port sent along with a {@link WebMessageCompat}.
 */
public abstract class WebMessagePortCompat {

}
