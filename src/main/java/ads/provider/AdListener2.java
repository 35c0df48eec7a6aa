/*
 * Declares seven ad lifecycle callbacks; AdManager implements them and passes each on to another
 * implementer.
 */
package ads.provider;

public interface AdListener2
{
    void onAdClicked();

    void onAdClosed();

    void onAdDismissed();

    void onAdFailed(int code, String message);

    void onAdReady();

    void onAdLoaded();

    void onRewardedAdCompleted();
}
