/*
 * Runs an unlock-by-ad flow for an icon pack and reports the outcome through LoadingStateListener.
 * showUnlockDialog offers the choice, and its unlock button calls loadAd. loadAd creates an
 * AdManager, starts a load, shows a blocking loading dialog and arms a 45-second timeout. When the
 * ad is ready it is shown and the dialog and timeout are cleared. A failure shows a toast, logs
 * the error and reports false, while a dismissal or a completed reward logs a success and reports
 * true. The timeout only closes the loading dialog and leaves the request running.
 */
package app.ads.manager;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;

import app.util.MainThreadPoster;
import app.util.ToastCompat;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import pure.iconchanger.shortcut.iconeditor.R;

/**
 * Handles loading dialog, unlock dialog, and ad loading lifecycle
 * for unlocking icon packs.
 */
public class AdDialogController {

    /**
     * Receives false when loading fails and true after a dismissal or a completed reward. The
     * timeout does not call it.
     */
    public interface LoadingStateListener {
        void onLoadingStateChanged(boolean isLoading);
    }

    /**
     * 45 000 ms. After this the loading dialog closes even if no ad callback has arrived.
     */
    public static final long AD_TIMEOUT_MS = 45_000;

    public final Activity activity;
    public final AdConfig adConfig;
    public final LoadingStateListener listener;

    public AdManager adLoader;
    public MaterialDialog loadingDialog;
    public MaterialDialog unlockDialog;

    /**
     * A single shared instance, so restartTimeout and removeTimeoutCallback can cancel it by
     * identity.
     */
    public final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
        }
    };

    public AdDialogController(Activity activity, AdConfig adConfig, LoadingStateListener listener) {
        this.activity = activity;
        this.adConfig = adConfig;
        this.listener = listener;
    }

    /**
     * Only the current ad manager is torn down. Open dialogs and a pending timeout stay as they
     * are.
     */
    public void release() {
        if (adLoader != null) {
            adLoader.destroyAll();
        }
    }

    /**
     * Does nothing when no dialog was built or it is already closed. Errors from dismissing are
     * printed and ignored.
     */
    public final void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignore) {
            ignore.printStackTrace();
        }
    }

    /**
     * Takes a View so that it can serve as the close button's click listener through a method
     * reference.
     */
    public final void dismissUnlockDialog(View v) {
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
    }

    public final void showLoadingDialog() {
        try {
            // Each call builds a fresh dialog and overwrites loadingDialog. loadAd's early return
            // keeps this from stacking while a load is pending.
            View loadingView = LayoutInflater.from(activity).inflate(R.layout.dlg_ad_loading, null);
            loadingDialog = new MaterialDialog.Builder(activity)
                    .cancelable(false)
                    .customView(loadingView, false)
                    .backgroundColorRes(R.color.transparent)
                    .canceledOnTouchOutside(false)
                    .build();

            // Gravity and the fixed width and height dimens are applied after build and before
            // show. The transparent background means only the custom view appears.
            WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = activity.getResources().getDimensionPixelSize(R.dimen.dialog_ads_loading_width);
            params.height = activity.getResources().getDimensionPixelSize(R.dimen.dialog_ads_loading_height);
            loadingDialog.getWindow().setAttributes(params);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();
        } catch (Exception ignore) {
            // Ad loading dialog should not crash the app
        }
    }

    public final void onUnlockClicked(View v) {
        // The load starts before the unlock dialog closes, so the loading dialog takes its place.
        loadAd();
        if (unlockDialog != null) {
            unlockDialog.dismiss();
        }
    }

    /**
     * While an ad request is pending, this returns early: no new manager, no dialog and no timeout.
     * Otherwise adLoader is replaced by a new manager.
     */
    public final void loadAd() {
        if (adLoader != null && adLoader.isAdLoading()) {
            return;
        }

        // The callbacks read the adLoader field when they run, so onAdReady shows whichever
        // manager is current at that moment.
        adLoader = new AdManager(activity, adConfig, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(int code, String message) {
                // On failure, code and message are joined with no separator to form the logged
                // error code. For example, 3 and "no fill" become "3no fill". The listener is then
                // told false.
                dismissLoadingDialog();
                removeTimeoutCallback();
                ToastCompat.showToast(activity, R.string.preparing_ads_failed, Toast.LENGTH_LONG);

                AdEventLogger.logAdEvent(adConfig.getName(), false, code + message);
                listener.onLoadingStateChanged(false);
            }

            @Override
            public void onAdReady() {
                // The ready callback shows the ad and clears the dialog and timeout.
                // onAdLoaded does nothing.
                if (adLoader != null) {
                    adLoader.showCurrentAd();
                }

                dismissLoadingDialog();
                removeTimeoutCallback();
            }

            @Override
            public void onAdDismissed() {
                // This and onRewardedAdCompleted each report true and log a success with an empty
                // error code.
                listener.onLoadingStateChanged(true);
                AdEventLogger.logAdEvent(adConfig.getName(), true, "");
            }

            @Override
            public void onRewardedAdCompleted() {
                listener.onLoadingStateChanged(true);
                AdEventLogger.logAdEvent(adConfig.getName(), true, "");
            }
        });

        // The request starts first, and then the loading dialog and the timeout are set up.
        adLoader.loadNextAd();
        showLoadingDialog();
        restartTimeout();
    }

    /**
     * The dialog is not cancelable, so it closes only through the close or unlock buttons.
     * Inflation and show errors are swallowed.
     */
    public void showUnlockDialog() {
        try {
            View dialogView = LayoutInflater.from(activity).inflate(R.layout.dlg_unlock_third_icon_pack, null);
            MaterialButton button = dialogView.findViewById(R.id.btn_unlock);

            dialogView.findViewById(R.id.close).setOnClickListener(this::dismissUnlockDialog);
            button.setOnClickListener(this::onUnlockClicked);

            unlockDialog = new MaterialDialog.Builder(activity)
                    .cancelable(false)
                    .customView(dialogView, false)
                    .build();
            unlockDialog.show();
        } catch (Exception ignore) {
            // unlock dialog should not crash the app
        }
    }

    public final void removeTimeoutCallback() {
        MainThreadPoster.removeCallbacks(timeoutRunnable);
    }

    /**
     * Removing first keeps at most one pending timeout, so each call restarts the full 45-second
     * window.
     */
    public final void restartTimeout() {
        MainThreadPoster.removeCallbacks(timeoutRunnable);
        MainThreadPoster.postDelayed(timeoutRunnable, AD_TIMEOUT_MS);
    }
}
