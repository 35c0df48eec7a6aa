/*
 * Shows the apps found by AppLister in a four-column grid and passes the tapped one to the hosting
 * IconPickActivity, which loads its icon. When the user has neither premium nor the stored
 * apps-unlocked flag, an unlock bar stays visible. Its button requests an "unlock_apps" ad through
 * AdManager, shows a loading dialog and posts a dismiss timeout through MainThreadPoster. The ad
 * callbacks clear the dialog and the timeout on failure or readiness. On dismissal or reward
 * completion they hide the bar and persist the flag.
 */
package fragments;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.calnevia.iconchanger.fixedview.FixedGridLayoutManager;
import com.calnevia.iconchanger.ui.IconPickActivity;

import app.util.MainThreadPoster;
import app.util.ToastCompat;

import app.ads.manager.AdConfigManager;
import app.ads.manager.AdDialogController;
import app.ads.manager.AdEventLogger;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import app.core.AppCore;

import app.model.InstalledAppInfo;

import app.shortcut.AppLister;

import app.ui.ViewCacheFragment;

import billing.BillingManager;

import adapter.InstalledAppAdapter;

import pure.iconchanger.shortcut.iconeditor.R;

public class InstalledIconFragment extends ViewCacheFragment {

    public MaterialDialog loadingDialog;
    public RecyclerView recyclerView;
    public RelativeLayout unlockAppsLayout;
    public MaterialButton unlockButton;

    public InstalledAppAdapter adapter;
    public AdManager adLoader;
    /**
     * Kept as one final instance so that startTimeout and cancelTimeout remove exactly the
     * callback that was posted. A fresh lambda on each call would not match in removeCallbacks.
     */
    public final Runnable dismissRunnable = () -> dismissLoadingDialog();

    /**
     * Fills the grid from AppLister's cached list rather than querying apps here, and forwards
     * each tap to onAppPicked.
     */
    private void setupRecyclerView() {
        adapter = new InstalledAppAdapter(getContext());
        recyclerView.setLayoutManager(new FixedGridLayoutManager(getContext(), 4));
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        adapter.setListener(info -> onAppPicked(info));
        adapter.setApps(AppLister.getCachedApps());
    }

    /**
     * Builds a non-cancelable dialog from the dlg_ad_loading layout. Its window is centred, sized
     * from the dialog_ads_loading dimensions and given a transparent background, so only the
     * custom view shows. Any exception while building or showing is swallowed, and the dialog is
     * then not shown.
     */
    private void showLoadingDialog() {
        try {
            Context context = getActivity();
            View view = LayoutInflater.from(context).inflate(R.layout.dlg_ad_loading,null);
            loadingDialog = new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .customView(view,false)
                    .backgroundColorRes(R.color.transparent)
                    .canceledOnTouchOutside(false)
                    .build();

            final WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_ads_loading_width);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dialog_ads_loading_height);
            loadingDialog.getWindow().setAttributes(params);
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();

        }catch (Exception ignored){}
    }



    /**
     * Does nothing when no dialog was built or it is already hidden, so the timeout, failure and
     * ready paths can each call it without checking first.
     */
    private void dismissLoadingDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Dismisses the loading dialog if the ad has not come up within 45 seconds.
    private void startTimeout() {
        // Removing any earlier posting first leaves at most one pending timeout, counted from the
        // latest call.
        MainThreadPoster.removeCallbacks(dismissRunnable);
        MainThreadPoster.postDelayed(dismissRunnable, AdDialogController.AD_TIMEOUT_MS);
    }

    /**
     * Called once the ad has failed or is ready, so the posted dismiss cannot fire afterwards.
     */
    private void cancelTimeout() {
        MainThreadPoster.removeCallbacks(dismissRunnable);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, the form a fragment's view needs, since the container
        // attaches it later.
        return inflater.inflate(R.layout.fragment_installed,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(android.R.id.list);
        unlockAppsLayout = view.findViewById(R.id.unlock_apps_layout);
        unlockButton = view.findViewById(R.id.btn_unlock);
        // The three views are looked up first because both setup methods dereference them.
        setupRecyclerView();
        setupUnlockButton();
    }

    /**
     * With premium or a stored unlock, the bar is hidden and no click listener is attached.
     * Otherwise the button starts requestUnlockAd.
     */
    public final void setupUnlockButton() {
        if (BillingManager.getInstance().hasPremium() || AppCore.getInstance().getSettings().isAppsUnlocked()) {
            unlockAppsLayout.setVisibility(View.GONE);
            return;
        }
        unlockButton.setOnClickListener(this::onUnlockClicked);
    }

    public final void requestUnlockAd() {
        AdConfig config = AdConfigManager.getInstance().getConfig("unlock_apps");
        // A missing or inactive "unlock_apps" config makes the button do nothing visible.
        if (config == null || !config.isActive()) return;
        // While an ad request is pending it is not requested again. The call returns without the
        // dialog.
        if (adLoader != null && adLoader.isAdLoading()) return;

        // A new AdManager is built for each request, replacing the previous one once it has
        // stopped loading.
        adLoader = new AdManager(getActivity(), config, new AdListenerAdapter() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdFailed(int errorCode, String message) {
                // On failure the dialog closes, the timeout stops and a long toast is shown. The
                // log gets the error code joined directly to the message, so code 3 with "No fill"
                // becomes "3No fill".
                dismissLoadingDialog();
                cancelTimeout();
                ToastCompat.showToast(getContext(), R.string.preparing_ads_failed, Toast.LENGTH_LONG);
                AdEventLogger.logAdEvent("unlock_apps", false, errorCode + message);
            }

            @Override
            public void onAdReady() {
                // The ad is shown from the ready callback, and only then are the dialog and
                // the timeout cleared.
                if (adLoader != null) adLoader.showCurrentAd();
                dismissLoadingDialog();
                cancelTimeout();
            }

            @Override
            public void onAdDismissed() {
                // Dismissal of the shown ad counts as an unlock, just like a completed reward: the
                // bar is hidden, the flag is saved and a success is logged with an empty detail.
                unlockAppsLayout.setVisibility(View.GONE);
                AppCore.getInstance().getSettings().setAppsUnlocked(true);
                AdEventLogger.logAdEvent("unlock_apps", true, "");
            }

            @Override
            public void onRewardedAdCompleted() {
                // Same steps as onAdDismissed, so either callback unlocks. If both fire, the flag
                // is just set twice.
                unlockAppsLayout.setVisibility(View.GONE);
                AppCore.getInstance().getSettings().setAppsUnlocked(true);
                AdEventLogger.logAdEvent("unlock_apps", true, "");
            }
        });
        // Loading starts before the dialog and timeout are set up. The failure and ready
        // callbacks undo both.
        adLoader.loadNextAd();
        showLoadingDialog();
        startTimeout();
    }

    public final void onAppPicked(InstalledAppInfo info) {
        try {
            FragmentActivity activity = getActivity();
            // Only an IconPickActivity host receives the choice. With any other host, or none, the
            // tap is ignored.
            if (activity instanceof IconPickActivity) {
                ((IconPickActivity) activity).loadIconFromInstalledApp(info);
            }
        }catch (Exception e){e.printStackTrace();}
    }

    /**
     * Bound as a method reference in setupUnlockButton. The clicked view is not used.
     */
    public final void onUnlockClicked(View view) {
        requestUnlockAd();
    }
}
