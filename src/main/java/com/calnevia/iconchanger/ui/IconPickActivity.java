package com.calnevia.iconchanger.ui;

import compat.DrawableLoader;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.calnevia.iconchanger.base.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import app.tracking.CrashReporter;

import app.util.FileUtils;
import app.util.MainThreadPoster;
import app.util.ToastCompat;

import app.ads.manager.ShortcutAdManager;
import app.ads.manager.AdConfigManager;
import app.ads.manager.AdDialogController;

import ads.manager.AdManager;

import ads.provider.AdConfig;
import ads.provider.AdListener2;

import app.model.InstalledAppInfo;
import app.model.IconAsset;

import fragments.InstalledIconFragment;
import fragments.GalleryFragment;
import fragments.ThirdPartyIconFragment;
import fragments.IconPackFragment;

import app.review.ReviewHelper;

import app.shortcut.BitmapUtils;
import app.shortcut.ImagePicker;
import app.shortcut.ShortcutPermission;
import app.shortcut.LauncherShortcuts;

import pure.iconchanger.shortcut.iconeditor.R;

/**
 * Activity for picking and previewing icons when creating shortcuts.
 * <p>
 * Responsibilities:
 * <ul>
 *     <li>Hosts a ViewPager + TabLayout with icon pick fragments</li>
 *     <li>Handles app info from intent (app name, default icon)</li>
 *     <li>Allows editing the display name via a dialog</li>
 *     <li>Allows picking an icon from gallery (crop + mask)</li>
 *     <li>Allows selecting from installed icons, third-party icons, or icon packs</li>
 *     <li>Applies shape masks on the icon preview</li>
 *     <li>Creates a shortcut on the launcher with the current icon + name</li>
 * </ul>
 * Integrated with analytics and ad-based shortcut flow.
 */
public class IconPickActivity extends BaseActivity {


    public AppCompatImageView backButton;
    public MaterialButton submitButton;
    public AppCompatImageView appIcon;
    public AppCompatImageView maskIcon;
    public AppCompatTextView appNameText;
    public LinearLayout removeMaskLayout;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;

    /**
     * Callback used to observe page changes on the ViewPager2 (tab switches).
     */
    public ViewPager2.OnPageChangeCallback pageChangeCallback;

    /**
     * Icon mask shape views (none + various shapes).
     */
    public final ArrayList<AppCompatImageView> maskViews = new ArrayList<>();

    /**
     * Label of the selected app, used as default shortcut name.
     */
    public String appLabel;

    /**
     * Latest icon bitmap chosen from gallery / cropper / installed icon etc.
     */
    public Bitmap pickedBitmap;

    /**
     * Whether this activity was started from a shortcut flow.
     */
    public boolean fromShortcut;

    /**
     * Selected application info.
     */
    public ApplicationInfo appInfo;

    /**
     * Default launcher icon of the selected app.
     */
    public Drawable defaultIcon;

    /**
     * Current mask drawable applied to the icon.
     * <p>
     * Null if no mask is selected.
     */
    public Drawable maskDrawable;

    /**
     * Final icon bitmap to be used on the shortcut (after mask is applied).
     */
    public Bitmap customIcon;

    public MaterialDialog loadingDialog;

    /**
     * Ad manager used to show an ad before actually creating the shortcut.
     */
    public AdManager shortcutAd;

    /**
     * Flag to prevent multiple shortcut creations.
     */
    public boolean shortcutInProgress = false;

    /**
     * Runnable used as timeout to auto-create the shortcut if ads are slow.
     */
    public final Runnable timeoutRunnable = this::onShortcutTimeout;

    /**
     * Callback for ad events during shortcut creation flow.
     */
    public final AdListener2 shortcutCallback = new AdListener2() {
        @Override
        public void onAdLoaded() {
            dismissLoadingDialog();
        }

        @Override
        public void onAdFailed(int code, String message) {
            dismissLoadingDialog();
            // With no ad to show, the shortcut is saved right away instead of waiting for the
            // timeout.
            saveShortcut();
        }

        @Override
        public void onAdClosed() {
            dismissLoadingDialog();
            // This path saves nothing. The user sees the failure tip, and a new submit is needed.
            ToastCompat.showToast(appContext,R.string.create_shortcut_failed_tips,Toast.LENGTH_SHORT);
        }

        @Override
        public void onAdReady() {
            if (shortcutAd != null) {
                shortcutAd.showCurrentAd();
            }
            dismissLoadingDialog();
            // Once the ad is ready and shown, the timeout is cancelled. The shortcut is then saved only by a
            // completion or dismissal callback, not while the ad is on screen.
            cancelShortcutTimeout();
        }

        @Override
        public void onRewardedAdCompleted() {
            dismissLoadingDialog();
            saveShortcut();
        }

        @Override
        public void onAdDismissed() {
            dismissLoadingDialog();
            saveShortcut();
        }

        @Override
        public void onAdClicked() {
        }
    };

    /**
     * Loads application info from the intent extras
     * and initializes app name + default icon UI.
     */
    public final void loadAppInfoFromIntent() {
        Intent intent = getIntent();
        // The key must match the caller's spelling exactly, including the capital C.
        fromShortcut = intent.getBooleanExtra("fromShortCut", false);
        appInfo = intent.getParcelableExtra("appInfo");
        // Without appInfo, the label and default icon stay null and the header is not filled.
        if (appInfo != null) {
            appLabel = appInfo.loadLabel(getPackageManager()).toString();
            defaultIcon = appInfo.loadIcon(getPackageManager());
            appIcon.setImageBitmap(BitmapUtils.drawableToIcon(defaultIcon));
            appNameText.setText(appLabel);
        }
    }

    /**
     * Safely dismiss the loading dialog if it is showing.
     */
    public final void dismissLoadingDialog() {
        try {
            // Exceptions from dismissal are printed and ignored, so ad callbacks still go on to
            // saveShortcut.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return true if the current shortcut customization differs from default app label/icon.
     */
    public final boolean isIconChanged() {
        String newName = appNameText.getText().toString().trim();
        // An empty name always disables submit, even when a custom icon is set.
        if (TextUtils.isEmpty(newName)) {
            return false;
        }

        // If user has picked a custom icon, or changed the name, we treat it as changed.
        if (customIcon != null) {
            return true;
        }

        // If appInfo was missing, appLabel is null, so any non-empty name counts as changed.
        return !newName.equals(appLabel);
    }


    /**
     * Maps the selected mask view ID to an actual {@link Drawable}.
     * Also logs analytics event about which mask shape user selected.
     *
     * @param v clicked mask item view
     * @return corresponding mask drawable or {@code null} for "None"
     */
    public final Drawable getMaskDrawable(View v) {
        // A value of 0 means no mask. Any view id not listed below, mask_default included, returns
        // null.
        int res = 0;
        String shape = "orignal";
        if (v.getId() == R.id.mask_circle) {
            res = R.drawable.mask_circle;
            shape = "circle";
        } else if (v.getId() == R.id.mask_square) {
            res = R.drawable.mask_square;
            shape = "square";
        } else if (v.getId() == R.id.mask_rectangle) {
            res = R.drawable.mask_rectangle;
            shape = "rectangle";
        } else if (v.getId() == R.id.mask_squircle) {
            res = R.drawable.mask_squircle;
            shape = "squircle";
        } else if (v.getId() == R.id.mask_teardrop) {
            res = R.drawable.mask_teardrop;
            shape = "teardrop";
        } else if (v.getId() == R.id.mask_star) {
            res = R.drawable.mask_star;
            shape = "star";
        }
        // Logged on every mask click, including the "None" choice.
        CrashReporter.logEventParam("shape_selected", shape);
        if (res == 0) {
            return null;
        }
        return DrawableLoader.getDrawable(this, res);
    }

    /**
     * Loads a bitmap icon from URI (gallery / cropper),
     * applies selected shape mask, and updates the preview.
     *
     * @param uri Uri of the image file
     */
    public void loadIconFromUri(Uri uri) {
        try {
            // The old bitmap is recycled before the next decode. A failure here is recorded and
            // does not stop the new load.
            if (pickedBitmap != null) {
                pickedBitmap.recycle();
            }
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
        try {
            pickedBitmap = ImagePicker.decodeUriBitmap(getApplicationContext(), uri);
            updatePreview(pickedBitmap);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Called when user chooses an icon from "Installed icons" tab.
     * <p>
     * Extracts the icon bitmap from {@link InstalledAppInfo}
     * and applies it to the preview (with mask).
     *
     * @param app selected installed application info
     */
    public void loadIconFromInstalledApp(InstalledAppInfo app) {
        try {
            pickedBitmap = BitmapUtils.drawableToIcon(app.getIcon());
            updatePreview(pickedBitmap);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Called when user chooses an icon asset.
     * Loads the icon bitmap, then applies it to the preview.
     *
     * @param iconAsset asset info (file name, etc.)
     */
    public void loadIconFromAsset(IconAsset iconAsset) {
        try {
            pickedBitmap = BitmapUtils.loadAssetBitmap(appContext, iconAsset.getFileName());
            updatePreview(pickedBitmap);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Called when user selects a new mask shape or the "None" option.
     * <p>
     * Recalculates the final icon, or reverts to the default icon when
     * no mask and no picked bitmap are present.
     *
     * @param v selected mask view
     */
    public final void onMaskSelected(View v) {
        try {
            maskDrawable = getMaskDrawable(v);
            // A mask alone is enough to rebuild the preview. With pickedBitmap null, updatePreview
            // masks the default icon instead.
            if (maskDrawable != null || pickedBitmap != null) {
                // Reapply mask to existing bitmap if user changed mask shape
                updatePreview(pickedBitmap);
                return;
            }

            // "None" mask selected and no picked bitmap => revert to default icon
            appIcon.setImageDrawable(defaultIcon);
            if (customIcon != null) {
                customIcon = null;
                updateSubmitButton();
            }

        } catch (Exception e) {
            CrashReporter.recordException(e);

        }
    }

    /**
     * Convenience method to apply an arbitrary {@link Drawable} as the new icon,
     * with mask applied.
     *
     * @param drawable drawable to use as the icon
     */
    public void applyDrawableIcon(Drawable drawable) {
        // A null drawable is ignored, and the current pick and preview stay as they are.
        if (drawable == null) return;
        try {
            pickedBitmap = BitmapUtils.drawableToIcon(drawable);
            updatePreview(pickedBitmap);
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    // =========================================================================
    // Click handlers
    // =========================================================================

    /**
     * Central click dispatcher for main buttons.
     *
     * @param v clicked view (back, submit, app name, remove mask row,...)
     */
    public final void onClick(View v) {
        if (v == backButton) {
            onBackPressed();
        } else if (v == submitButton) {
            onSubmit();
            CrashReporter.logEventParam("icon_pick", "submit_icon");


        } else if (v == appNameText) {
            showRenameDialog();
            CrashReporter.logEventParam("icon_pick", "change_appname");

        } else if (v == removeMaskLayout) {
            startActivity(new Intent(this, RemoveWatermarkGuideActivity.class));
            CrashReporter.logEventParam("icon_pick", "remove_watermark");
        }
    }

    /**
     * Initializes TabLayout + ViewPager2 with 4 pages:
     * Gallery, Installed, Third party, Icon pack.
     * Also attaches a page change callback to log analytics whenever user swipes.
     */
    public final void setupTabs() {
        // Page order here fixes the tab titles and analytics labels below.
        TabPagerAdapter adapter = new TabPagerAdapter(this);
        viewPager.setAdapter(adapter);

        new TabLayoutMediator(tabLayout, viewPager, false, true, (tab, position) -> {
            if (position == 0) {
                tab.setText(R.string.tab_gallery);
            } else if (position == 1) {
                tab.setText(R.string.tab_installed);
            } else if (position == 2) {
                tab.setText(R.string.tab_third_party);
            } else if (position == 3) {
                tab.setText(R.string.tab_icon_pack);
            }
        }).attach();
        pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    CrashReporter.logEventParam("icon_pick", "tab_gallery");
                } else if (position == 1) {
                    // Each position logs one fixed label under the "icon_pick" event.
                    CrashReporter.logEventParam("icon_pick", "installed");
                } else if (position == 2) {
                    CrashReporter.logEventParam("icon_pick", "third_party");
                } else if (position == 3) {
                    CrashReporter.logEventParam("icon_pick", "icon_pick");
                }
            }
        };
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
    }

    /**
     * Binds click listeners for:
     * <ul>
     *     <li>Back button</li>
     *     <li>Submit button</li>
     *     <li>App name</li>
     *     <li>Remove mask row</li>
     *     <li>All mask options</li>
     * </ul>
     */
    public final void bindListeners() {
        View.OnClickListener listener = this::onClick;
        backButton.setOnClickListener(listener);
        submitButton.setOnClickListener(listener);
        appNameText.setOnClickListener(listener);
        removeMaskLayout.setOnClickListener(listener);

        View.OnClickListener maskListener = this::onMaskClicked;
        for (AppCompatImageView mask : maskViews) {
            mask.setOnClickListener(maskListener);
        }
    }

    /**
     * Finds all views and initializes state:
     * <ul>
     *     <li>Creates mask items</li>
     *     <li>Selects "default" mask</li>
     *     <li>Shows/hides the mask preview and remove-watermark row according to the launcher</li>
     * </ul>
     */
    public final void bindViews() {
        backButton = findViewById(R.id.btn_back);
        submitButton = findViewById(R.id.btn_submit);
        appIcon = findViewById(R.id.icon_apk);
        maskIcon = findViewById(R.id.icon_mask);
        appNameText = findViewById(R.id.app_name);
        removeMaskLayout = findViewById(R.id.remove_mask_layout);
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);

        // Mask items
        maskViews.add(findViewById(R.id.mask_default));
        maskViews.add(findViewById(R.id.mask_circle));
        maskViews.add(findViewById(R.id.mask_square));
        maskViews.add(findViewById(R.id.mask_squircle));
        maskViews.add(findViewById(R.id.mask_rectangle));
        maskViews.add(findViewById(R.id.mask_teardrop));
        maskViews.add(findViewById(R.id.mask_star));

        // Default: "None" mask selected
        maskViews.get(0).setSelected(true);
        // The mask overlay and the remove-watermark row are shown only when the launcher badges
        // shortcuts.
        boolean showBadge = LauncherShortcuts.supportsPinnedShortcuts(appContext);
        maskIcon.setVisibility(showBadge ? View.VISIBLE : View.GONE);
        removeMaskLayout.setVisibility(showBadge ? View.VISIBLE : View.GONE);
    }

    /**
     * Click handler for mask items.
     */
    public final void onMaskClicked(View v) {
        selectMaskView(v);
        onMaskSelected(v);
    }


    /**
     * Called when user confirms changes in the rename dialog.
     *
     * @param dialog MaterialDialog instance
     * @param which  which button was clicked
     */
    public final void onRenameConfirmed(MaterialDialog dialog,
                                   DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            try {
                String newLabel = dialog.getInputEditText().getText().toString().trim();
                // An empty name sets an error and returns before dismiss, so the dialog stays open
                // for correction.
                if (TextUtils.isEmpty(newLabel)) {
                    dialog.getInputEditText().setError(getString(R.string.hint_icon_name_empty));
                    return;
                }
                appNameText.setText(newLabel);
                updateSubmitButton();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Cancel and any other action only close the dialog.
        dialog.dismiss();
    }

    /**
     * Handles the missing permissions dialog: opens the permission settings
     * when the positive button is clicked.
     */
    public final void onSettingsConfirmed(MaterialDialog dialog,
                                     DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            ShortcutPermission.openPermissionSettings(this);
        }
        dialog.dismiss();
    }

    /**
     * Re-draws preview of app icon with the current mask applied.
     * If no bitmap is chosen, uses current default icon.
     *
     * @param bitmap bitmap to be masked (or base of "None" selection)
     */
    public final void updatePreview(Bitmap bitmap) {
        try {
            // With no mask selected, the app's default icon is passed as the mask argument.
            Drawable mask = maskDrawable == null ? defaultIcon : maskDrawable;
            // The output is 192×192, the same size used for cropping and for the default-icon
            // bitmap in saveShortcut.
            Bitmap maskedBitmap = BitmapUtils.applyMask(
                    bitmap == null ? BitmapUtils.drawableToIcon(defaultIcon) : bitmap,
                    mask,
                    192,
                    192
            );

            // Assigned even when the result is null. A null result keeps the old preview image but
            // clears customIcon, so submit stays enabled only if the name changed.
            customIcon = maskedBitmap;
            if (maskedBitmap != null) {
                appIcon.setImageBitmap(maskedBitmap);
            }
            updateSubmitButton();
        } catch (Exception e) {
            CrashReporter.recordException(e);
        }
    }

    /**
     * Entry point when user taps Submit button.
     * <p>
     * If started from a shortcut or the permission is granted, starts the
     * shortcut creation flow; otherwise shows the missing permissions dialog.
     */
    public final void onSubmit() {
        // This flow hands the result back to the caller instead of pinning a shortcut, so the
        // shortcut permission is not checked.
        if (fromShortcut) {
            createShortcut();
            return;
        }
        if (ShortcutPermission.hasShortcutPermission(appContext)) {
            createShortcut();
        } else {
            showMissingPermissionsDialog();
        }
    }

    /**
     * Final step of shortcut flow:
     * <p>
     * - If {@code fromShortcut} is true, returns result to the caller activity.
     * - Otherwise, creates a launcher shortcut with custom icon and name.
     * Also logs an analytics event as a map.
     */
    public final void saveShortcut() {
        // Several ad callbacks (failed, rewarded completed, dismissed) and the timeout all lead
        // here. The flag lets only the first of them create the shortcut or return the result;
        // later calls for the same attempt return at once.
        if (shortcutInProgress) return;
        shortcutInProgress = true;

        // The name is trimmed the same way as in isIconChanged and the rename dialog.
        String newName = appNameText.getText().toString().trim();
        // Falls back to the default icon at 192×192 when no custom icon was built.
        Bitmap bitmap =
                customIcon == null
                        ? BitmapUtils.drawableToBitmap(defaultIcon, 192, 192)
                        : customIcon;

        if (fromShortcut) {
            Intent intent = new Intent();
            // The caller reads these three extras: "title", "icon" and "appInfo".
            intent.putExtra("title", newName);
            intent.putExtra("icon", bitmap);
            intent.putExtra("appInfo", appInfo);
            // The result has to be set before the activity leaves, or the caller will not get it.
            setResult(RESULT_OK, intent);
            onBackPressed();
        } else {
            LauncherShortcuts.createShortcut(
                    this,
                    newName,
                    appInfo,
                    bitmap, ""
            );
        }

        Map<String,String> params = new HashMap<>();
        // The value is always "1" or "0".
        params.put("formShortcut",fromShortcut ? "1" : "0");
        CrashReporter.logEventParams("saveShortcut",params);

    }

    /**
     * Visually marks the currently selected mask item and clears selection
     * on all other mask items.
     *
     * @param imageView selected mask ImageView
     */
    public final void selectMaskView(View imageView) {
        for (AppCompatImageView view : maskViews) {
            // Exactly one mask view ends up selected, and the match is by reference.
            view.setSelected(view == imageView);
        }
    }

    // =========================================================================
    // Dialogs / Ads
    // =========================================================================

    /**
     * Handles the complete shortcut creation flow that involves ads:
     * <ul>
     *     <li>Fetches shortcut ad config</li>
     *     <li>Loads the shortcut ad</li>
     *     <li>Starts a timeout to automatically create shortcut if ad is too slow</li>
     * </ul>
     */
    public final void createShortcut() {
        // Clears the guard at the start of every new attempt, so a later submit can save again.
        // saveShortcut sets it back on its first call.
        shortcutInProgress = false;
        ShortcutAdManager.getInstance()
                .showShortcutAd(this);
        AdConfig adConfig = AdConfigManager.getInstance().getShortcutConfig();
        if (adConfig != null && adConfig.isActive()) {
            // Any earlier AdManager is destroyed before a new one is made, so shortcutAd holds
            // at most one at a time.
            if (shortcutAd != null) {
                shortcutAd.destroyAll();
                shortcutAd = null;
            }
            shortcutAd = new AdManager(this, adConfig, shortcutCallback);
            shortcutAd.loadNextAd();
            showLoadingDialog();
            // Started after the ad load so that a slow or silent ad still ends in a saved
            // shortcut.
            startTimeout();
        } else {
            saveShortcut();
            ReviewHelper.requestReview(this);
        }
    }

    /**
     * Shows a non-cancelable loading dialog while waiting for ad to load/close.
     */
    public final void showLoadingDialog() {
        View customView = LayoutInflater.from(this).inflate(
                R.layout.dlg_create_shortcut_loading,
                null
        );

        loadingDialog = new MaterialDialog.Builder(this)
                .cancelable(false)
                .customView(
                        customView,
                        false
                )
                .canceledOnTouchOutside(false)
                .build();

        loadingDialog.show();
    }

    /**
     * Dialog for editing the icon name (appNameText).
     * Pre-fills with the current name and validates non-empty input.
     */
    public final void showRenameDialog() {
        new MaterialDialog.Builder(this)
                .title(R.string.modify_icon_name)
                .input(null,
                        appNameText.getText().toString().trim(),
                        (dialog1, input) -> {
                        })
                .negativeText(R.string.cancel)
                .positiveText(R.string.done)
                .autoDismiss(false)
                .onAny(
                        this::onRenameConfirmed
                )
                .show();
    }

    /**
     * Starts the countdown to auto-create the shortcut in case the user
     * does not receive/interact with the ad for a certain time.
     */
    public final void startTimeout() {
        // Removing first keeps a single pending timeout when submit is tapped more than once.
        MainThreadPoster.removeCallbacks(timeoutRunnable);
        MainThreadPoster.postDelayed(timeoutRunnable, AdDialogController.AD_TIMEOUT_MS);
    }

    /**
     * Shows dialog explaining that required permissions are missing,
     * and offers to open app settings.
     */
    public final void showMissingPermissionsDialog() {
        try {
            new MaterialDialog.Builder(this)
                    .customView(
                            R.layout.dlg_missing_permissions,
                            false
                    )
                    .positiveText(R.string.go_to_settings)
                    .onAny(
                            this::onSettingsConfirmed
                    )
                    .show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cancels the pending timeout runnable so the shortcut is not
     * auto-created.
     */
    public final void cancelShortcutTimeout() {
        MainThreadPoster.removeCallbacks(timeoutRunnable);
    }

    /**
     * Enables/disables submit button depending on whether icon/name changed.
     */
    public final void updateSubmitButton() {
        boolean changed = isIconChanged();
        submitButton.setEnabled(changed);
    }

    /**
     * Fallback when ad flow takes too long:
     * closes loading dialog, then saves the shortcut directly.
     */
    public final void onShortcutTimeout() {
        dismissLoadingDialog();
        saveShortcut();
    }

    // =========================================================================
    // Activity lifecycle
    // =========================================================================

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled. A cancelled pick or crop leaves the preview unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                    try {
                        Uri resultUri = CropImage.getActivityResult(data).getUri();
                        // The cropped file is loaded only if it exists at the returned Uri's path.
                        if (FileUtils.fileExists(resultUri.getPath())) {
                            loadIconFromUri(resultUri);
                        }
                    } catch (Exception e) {
                        CrashReporter.recordException(e);
                    }
                    break;
                // The image Uri from this result goes to the cropper at 192×192. The cropped file
                // comes back under CropImage's request code above.
                case 1:
                    try {
                        Uri imageUri = data.getData();
                        ImagePicker.startCrop(this, imageUri, 192, 192);
                    } catch (Exception e) {
                        CrashReporter.recordException(e);
                    }
                    break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_icon_pick);
        // Views are bound first, because listeners, app info and tabs all use them.
        bindViews();
        bindListeners();
        loadAppInfoFromIntent();
        setupTabs();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        // The pending timeout is cancelled so it cannot call saveShortcut after the activity is
        // destroyed.
        cancelShortcutTimeout();
        // Ad resources are released with the activity.
        if (shortcutAd != null) {
            shortcutAd.destroyAll();
        }
    }

    // =========================================================================
    // Inner adapter for ViewPager2
    // =========================================================================

    /**
     * ViewPager2 adapter managing 4 pages:
     * 0 - Gallery, 1 - Installed, 2 - Third party, 3 - Icon pack.
     */
    public static class TabPagerAdapter extends FragmentStateAdapter {

        public TabPagerAdapter(FragmentActivity fa) {
            super(fa);
        }

        @Override
        public Fragment createFragment(int pos) {
            switch (pos) {
                case 0:
                    return new GalleryFragment();
                case 1:
                    return new InstalledIconFragment();
                case 2:
                    return new ThirdPartyIconFragment();
                case 3:
                    return new IconPackFragment();
            }
            // Positions outside 0–3 fall back to the gallery page.
            return new GalleryFragment();
        }

        @Override
        public int getItemCount() {
            // Must stay equal to the number of positions that setupTabs titles and logs, which is
            // 0 to 3.
            return 4;
        }
    }
}
