/*
 * Gives each of the seven AdListener2 callbacks an empty body, so a subclass can override only the
 * events it needs and ignore the rest.
 */
package ads.manager;

import ads.provider.AdListener2;

public abstract class AdListenerAdapter implements AdListener2 {
   @Override
   public void onAdLoaded() {
   }

   @Override
   public void onAdClosed() {
   }

   @Override
   public void onAdFailed(int code, String message) {
   }

   @Override
   public void onAdReady() {
   }

   @Override
   public void onAdDismissed() {
   }

   @Override
   public void onAdClicked() {
   }

   @Override
   public void onRewardedAdCompleted() {
   }
}
