/*
 * Lets the user pick an icon image from the camera or the gallery, and gates the gallery behind a
 * rewarded ad unless the user has premium or has already unlocked it. The camera path creates a
 * cache-file URI, launches the capture contract registered in onCreate, and passes the result to
 * cropImage. The gallery path either opens the picker or shows the unlock dialog, whose button
 * loads an ad behind a loading dialog with a timeout. The ad callbacks, the timeout runnable and
 * the failed and timedOut flags share state: a failed or timed-out ad opens the gallery for the
 * rest of this fragment's life, while a dismissed or completed ad saves the unlock.
 */
package fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;

import java.io.File;

import app.ads.manager.AdConfigManager;
import app.ads.manager.AdDialogController;
import app.ads.manager.AdEventLogger;
import ads.manager.AdListenerAdapter;
import app.core.AppCore;
import app.shortcut.ImagePicker;
import app.tracking.CrashReporter;
import app.ui.ViewCacheFragment;
import app.util.MainThreadPoster;
import app.util.ToastCompat;

import ads.manager.AdManager;
import ads.provider.AdConfig;

import billing.BillingManager;

import settings.AppSettings;

import pure.iconchanger.shortcut.iconeditor.R;

public class GalleryFragment extends ViewCacheFragment implements View.OnClickListener {
    AdManager adLoader;
    /**
     * Posted by startTimeout and removed when the ad is ready or fails. If it runs, it closes the
     * loading dialog and sets timedOut, which lets later gallery taps skip the unlock.
     */
    private final Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            dismissLoadingDialog();
            timedOut = true;
        }
    };
    AppCompatImageView cameraButton;
    AppCompatImageView galleryButton;
    /**
     * An image view that is hidden once the gallery is unlocked or premium is owned.
     */
    AppCompatImageView adContainer;
    private AppSettings settings;
    private ActivityResultLauncher<Uri> launcher;
    /**
     * Holds the output URI of the capture in progress. parseResult returns this field because the
     * contract reads no data from the result intent.
     */
    private Uri cameraUri;
    /**
     * Only ever set to true in this class and never saved, so each flag lasts only as long as this
     * fragment instance.
     */
    private boolean failed, timedOut;
    private MaterialDialog loadingDialog;
    private MaterialDialog dialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate because registerForActivityResult must be called before the
        // fragment moves past the created state. A null result from a cancelled capture reaches
        // cropImage and is dropped there.
        launcher = registerForActivityResult(new ActivityResultContract<Uri, Uri>() {
            @NonNull
            @Override
            public Intent createIntent(@NonNull Context context, Uri input) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // Lets the camera app write the image to the FileProvider URI it is given.
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, input);
                return intent;
            }

            @Override
            public Uri parseResult(int resultCode, @Nullable Intent intent) {
                if (resultCode == Activity.RESULT_OK) {
                    return cameraUri;
                }
                return null;
            }
        }, this::cropImage);
        settings = AppCore.getInstance().getSettings();
    }

    @Nullable
    @Override
    public View createView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gallery, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        cameraButton = view.findViewById(R.id.bnt_camera);
        galleryButton = view.findViewById(R.id.bnt_gallery);
        adContainer = view.findViewById(R.id.ad);
        cameraButton.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        // Hides the lock image when the view is created. An unlock later in this view's life hides
        // it from the ad callbacks instead.
        if (BillingManager.getInstance().hasPremium() || settings.isGalleryUnlocked()) {
            adContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Creates one new cache file per capture, named by the current time in milliseconds. The
     * authority must match a declared provider, or getUriForFile throws, which onClick catches and
     * records.
     */
    private Uri createCameraUri() {
        File imageFile = new File(requireActivity().getCacheDir(), System.currentTimeMillis() + ".jpg");

        return FileProvider.getUriForFile(requireContext(),
                requireContext().getPackageName() + ".fileprovider", imageFile);
    }

    private void cropImage(Uri input) {
        if (input != null) {
            // Crops to a 192 by 192 output. A null URI from a cancelled or failed capture is
            // ignored.
            ImagePicker.startCrop(requireActivity(), input, 192, 192);
        }
    }

    /**
     * The dialog is not cancelable, so only the close or unlock button dismisses it. Any exception
     * leaves no dialog shown and nothing reported.
     */
    private void showUnlockDialog() {
        try {
            FragmentActivity activity = getActivity();
            View view = LayoutInflater.from(activity).inflate(R.layout.dlg_unlock_advanced, null);
            MaterialButton btnUnlock = view.findViewById(R.id.btn_unlock);
            view.findViewById(R.id.close).setOnClickListener(this::dismissUnlockDialog);
            btnUnlock.setOnClickListener(this::onUnlockClicked);
            dialog = new MaterialDialog.Builder(activity).cancelable(false).customView(view, false).build();
            dialog.show();
        } catch (Exception e) {
        }
    }

    private void dismissUnlockDialog(View v) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Starts the ad request before closing this dialog, so the loading dialog is already shown
     * when the unlock dialog goes away.
     */
    private void onUnlockClicked(View v) {
        requestRewardedAd();
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * With no config, or an inactive one, this returns with no dialog, no timeout and no flag
     * change. While an ad request is pending, the call also does nothing.
     */
    private void requestRewardedAd() {
        AdConfig config = AdConfigManager.getInstance().getConfig("unlock_gallery");
        if (config == null || !config.isActive()) {
            return;
        }
        // A new AdManager replaces the old one only when no load is running, so repeated taps do
        // not start parallel loads.
        if (adLoader == null || !adLoader.isAdLoading()) {
            adLoader = new AdManager(getActivity(), config,
                    new AdListenerAdapter() {
                        @Override
                        public void onAdLoaded() {
                        }

                        // Sets failed, so the next gallery tap opens the picker without the
                        // unlock. The code and message are joined into one logged string; for
                        // example, code 3 and message "No fill" give "3No fill".
                        @Override
                        public void onAdFailed(int code, String message) {
                            dismissLoadingDialog();
                            cancelTimeout();
                            ToastCompat.showToast(getContext(), R.string.preparing_ads_failed, Toast.LENGTH_LONG);
                            AdEventLogger.logAdEvent("unlock_gallery", false, code + message);
                            failed = true;
                        }

                        @Override
                        public void onAdReady() {
                            // Shows the ad once it is ready and closes the loading
                            // dialog, so the timeout cannot fire.
                            if (adLoader != null) {
                                adLoader.showCurrentAd();
                            }
                            dismissLoadingDialog();
                            cancelTimeout();
                        }

                        // Dismissal and reward completion both unlock: the lock image is hidden,
                        // the flag is saved in settings, and a success event is logged. If both
                        // fire, the unlock is repeated and the event is logged twice.
                        @Override
                        public void onAdDismissed() {
                            adContainer.setVisibility(View.GONE);
                            AppCore.getInstance().getSettings().setGalleryUnlocked(true);
                            AdEventLogger.logAdEvent("unlock_gallery", true, "");
                        }

                        @Override
                        public void onRewardedAdCompleted() {
                            adContainer.setVisibility(View.GONE);
                            AppCore.getInstance().getSettings().setGalleryUnlocked(true);
                            AdEventLogger.logAdEvent("unlock_gallery", true, "");
                        }
                    });
            // The load, the loading dialog and the timeout start together. The timeout does not
            // cancel the load, so a later onAdReady can still show the ad.
            adLoader.loadNextAd();
            showLoadingDialog();
            startTimeout();
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity with the two stored buttons, since this fragment is the click
        // listener for both.
        if (v == cameraButton) {
            try {
                // Set before launch because parseResult returns this field.
                cameraUri = createCameraUri();
                launcher.launch(cameraUri);
                CrashReporter.logEventParam("icon_pick", "camera");
            } catch (Exception e) {
                CrashReporter.recordException(e);
                e.printStackTrace();
            }
        } else if (v == galleryButton) {
            // Opens the picker when any one of these holds: premium, a saved unlock, or an ad that
            // failed or timed out in this fragment instance.
            if (!BillingManager.getInstance().hasPremium() &&
                    !settings.isGalleryUnlocked() &&
                    !failed && !timedOut) {
                showUnlockDialog();
                return;
            }
            ImagePicker.pickImage(requireActivity());
            CrashReporter.logEventParam("icon_pick", "pick_image");
        }
    }

    private void dismissLoadingDialog() {
        try {
            // Checks isShowing, so the timeout and an ad callback can both call this without harm.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Any exception ends the method with nothing shown. A dialog built before the failure stays
     * unshown, and dismissLoadingDialog skips it.
     */
    private void showLoadingDialog() {
        try {
            Context context = getActivity();
            View view = LayoutInflater.from(context).inflate(R.layout.dlg_ad_loading, null);
            // Not cancelable and not closed by outside taps, so the dialog stays until an ad
            // callback or the timeout removes it.
            loadingDialog = new MaterialDialog.Builder(context)
                    .cancelable(false)
                    .customView(view, false)
                    .backgroundColorRes(R.color.transparent)
                    .canceledOnTouchOutside(false)
                    .build();
            WindowManager.LayoutParams params = loadingDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            // Gives the dialog a fixed pixel size from dimension resources, centered in the
            // window.
            params.width = context.getResources().getDimensionPixelSize(R.dimen.dialog_ads_loading_width);
            params.height = context.getResources().getDimensionPixelSize(R.dimen.dialog_ads_loading_height);
            loadingDialog.getWindow().setAttributes(params);
            // A transparent background, so only the custom view is drawn.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Called on both ad ready and ad failure, so timedOut is set only when neither comes in time.
     */
    private void cancelTimeout() {
        MainThreadPoster.removeCallbacks(timeoutRunnable);
    }

    /**
     * Removes any pending timeout first, so at most one is queued.
     */
    private void startTimeout() {
        MainThreadPoster.removeCallbacks(timeoutRunnable);
        MainThreadPoster.postDelayed(timeoutRunnable, AdDialogController.AD_TIMEOUT_MS);
    }
}
