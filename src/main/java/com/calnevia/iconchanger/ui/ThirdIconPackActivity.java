/*
 * Shows one third-party icon pack, chosen by the package name in the launching intent. Its icons
 * are listed in a grid once the pack is unlocked or the user has premium, and a picked icon is
 * returned to the caller as an activity result. onCreate fills the view fields, then runs
 * loadIconPackInfo, setupIconGrid and loadHomeBannerAd in that order, because the grid needs
 * iconPack. Tapping import builds an AdDialogController on first use. Its result reaches
 * onUnlockResult, which marks the pack unlocked in memory and in settings and fills the grid.
 * onDestroy releases the banner loader and the unlock helper.
 */
package com.calnevia.iconchanger.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.calnevia.iconchanger.base.BaseActivity;
import com.calnevia.iconchanger.fixedview.FixedGridLayoutManager;

import java.util.List;

import app.util.ToastCompat;

import app.ads.manager.AdConfigManager;
import app.ads.manager.AdDialogController;

import ads.manager.AdManager;
import ads.manager.AdListenerAdapter;

import ads.provider.AdConfig;

import billing.BillingManager;

import app.core.AppCore;

import app.model.IconEntry;

import adapter.IconEntryAdapter;

import app.shortcut.ThemeIconLoader;

import pure.iconchanger.shortcut.iconeditor.R;

public class ThirdIconPackActivity extends BaseActivity {
    public AppCompatImageView backButton;
    public AppCompatTextView titleView;
    public AppCompatImageView iconPackImage;
    public AppCompatTextView iconPackName;
    public AppCompatTextView iconPackCount;
    public MaterialButton importButton;
    public RecyclerView iconList;
    public RelativeLayout adContainer;
    public IconEntryAdapter iconAdapter;
    public String packName, packageName;
    public ThemeIconLoader.AppEntry iconPack;
    /**
     * Set only by onUnlockResult and returned as the unlock extra, so the caller learns whether
     * this visit unlocked the pack. It stays false for packs that were already unlocked or when
     * the user has premium.
     */
    public boolean unlocked;

    public AdDialogController unlockHelper;
    public AdManager adLoader;

    /**
     * The banner is added only when the ad is ready, and the container stays as laid out
     * until then. Errors are caught so the screen still opens.
     */
    private void loadHomeBannerAd() {
        try {
            AdConfigManager configManager = AdConfigManager.getInstance();
            AdConfig config = configManager.getConfig("home_bottom");
            if (config == null || !config.isActive()) {
                return;
            }

            adLoader = new AdManager(this, config, new AdListenerAdapter() {
                @Override
                public void onAdLoaded() {
                }

                @Override
                public void onAdFailed(int errorCode, String message) {
                }

                @Override
                public void onAdReady() {
                    if (adLoader.getAdView() != null) {
                        // Clearing the container first keeps a single banner even if onAdReady
                        // fires more than once.
                        adContainer.removeAllViews();
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        adContainer.addView(adLoader.getAdView(), params);
                        adContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
            adLoader.setBannerMargin(getResources().getDimensionPixelSize(R.dimen.ad_start_end_margin));
            adLoader.loadNextAd();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onImportClick(View view) {
        try {
            // Built on the first tap. If the unlock_apps config is missing or inactive, it stays
            // null, the tap does nothing, and the next tap tries again.
            if (unlockHelper == null) {
                initUnlockHelper();
            }

            if (unlockHelper != null) {
                unlockHelper.showUnlockDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onBackClick(View view) {
        finishAfterTransition();
    }

    /**
     * Must run after loadIconPackInfo. If there is no pack or its mapping is empty, no adapter is
     * created and iconAdapter stays null, which onUnlockResult allows for.
     */
    public final void setupIconGrid() {
        if (iconPack == null || iconPack.getIconMapping() == null || iconPack.getIconMapping().isEmpty()) {
            return;
        }

        iconAdapter = new IconEntryAdapter(this, packageName);
        int columnCount = 4;
        iconList.setLayoutManager(new FixedGridLayoutManager(this, columnCount));
        iconList.setAdapter(iconAdapter);
        // Without an unlock or premium, the adapter stays empty, so the grid shows nothing until
        // onUnlockResult fills it.
        if (iconPack.isSelected() || BillingManager.getInstance().hasPremium()) {
            iconAdapter.setEntries(ThemeIconLoader.toComponentIcons(iconPack.getIconMapping()));
        }
        // A tap on an entry finishes the activity with that entry as the result.
        iconAdapter.setListener(iconEntry -> returnResult(iconEntry));
    }

    public final void loadIconPackInfo() {
        // packageName selects the pack from the cached theme list. If no theme matches, iconPack
        // stays null and the header views keep their layout defaults.
        packName = getIntent().getStringExtra("name");
        packageName = getIntent().getStringExtra("packageName");

        List<ThemeIconLoader.AppEntry> themes = ThemeIconLoader.getThemes();
        if (themes == null) {
            return;
        }

        for (ThemeIconLoader.AppEntry theme : themes) {
            if (theme.getPackageName().equals(packageName)) {
                iconPack = theme;
                iconPackImage.setImageDrawable(iconPack.getIcon());
                iconPackName.setText(iconPack.getLabel());
                if (iconPack.getIconMapping() == null || iconPack.getIconMapping().isEmpty()) {
                    // The mapping is loaded on demand when the cached entry has none, so the count
                    // below and the grid can use it.
                    ThemeIconLoader.loadIconMapping(this, iconPack);
                }
                // The count is shown only when a mapping exists after the load attempt.
                if (iconPack.getIconMapping() != null) {
                    String count = String.format(getString(R.string.import_icon_count), iconPack.getIconMapping().size());
                    iconPackCount.setText(count);
                }
                // Uses the same unlock test as setupIconGrid, so the import button is visible
                // exactly when the grid entries are being withheld.
                if (iconPack.isSelected() || BillingManager.getInstance().hasPremium()) {
                    importButton.setVisibility(View.GONE);
                } else {
                    importButton.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }

    public final void initUnlockHelper() {
        AdConfigManager configManager = AdConfigManager.getInstance();
        AdConfig config = configManager.getConfig("unlock_apps");
        if (config == null || !config.isActive()) {
            return;
        }

        // onUnlockResult receives whether the unlock through the ad dialog succeeded.
        unlockHelper = new AdDialogController(this, config, this::onUnlockResult);
    }

    /**
     * iconPack is non-null here, because the adapter whose listener calls this is created only
     * when a pack was found.
     */
    public final void returnResult(IconEntry entry) {
        Intent intent = new Intent();
        // componentName carries the entry's package name and drawableName its resource name, while
        // packageName names the icon pack itself.
        intent.putExtra("componentName", entry.getPackageName());
        intent.putExtra("drawableName", entry.getResourceName());
        intent.putExtra("packageName", iconPack.getPackageName());
        intent.putExtra("unlock", unlocked);
        setResult(RESULT_OK, intent);
        finishAfterTransition();
    }

    public final void onUnlockResult(boolean isSuccess) {
        // Recorded for both outcomes, so a failed attempt sets the flag back to false.
        unlocked = isSuccess;
        if (isSuccess) { // unlocked success
            if (iconPack != null) {
                iconPack.setSelected(true);
                AppCore.getInstance().getSettings().addUnlockedThirdParty(iconPack.getPackageName());
                // also mark the matching entry of the cached theme list as unlocked
                List<ThemeIconLoader.AppEntry> themes = ThemeIconLoader.getThemes();
                for (ThemeIconLoader.AppEntry theme : themes) {
                    if (theme.getPackageName().equals(iconPack.getPackageName())) {
                        theme.setSelected(true);
                        break;
                    }
                }

                importButton.setVisibility(View.GONE);
                // This is true after setSelected(true) above, so the grid is filled right away,
                // where setupIconGrid made one (a pack without icons has none).
                if (iconPack.isSelected() && iconAdapter != null) {
                    iconAdapter.setEntries(ThemeIconLoader.toComponentIcons(iconPack.getIconMapping()));
                }
            }
        } else {
            // On failure, only a toast is shown, and the import button stays so the user can try
            // again.
            ToastCompat.showToast(this, R.string.preparing_ads_failed, Toast.LENGTH_LONG);
        }
    }

    public void releaseAdLoader() {
        if (adLoader != null) {
            adLoader.destroyAll();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_third_icon_pack);

        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        titleView.setText(R.string.tab_third_party);
        backButton.setOnClickListener(this::onBackClick);

        iconPackImage = findViewById(R.id.icon_pack_image);
        iconPackName = findViewById(R.id.icon_pack_name);
        iconPackCount = findViewById(R.id.icon_pack_count);
        importButton = findViewById(R.id.import_button);
        iconList = findViewById(android.R.id.list);
        adContainer = findViewById(R.id.ad_container);
        loadIconPackInfo();
        setupIconGrid();
        loadHomeBannerAd();

        importButton.setOnClickListener(this::onImportClick);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseAdLoader();
        // This is null when import was never tapped or the unlock config was inactive.
        if (unlockHelper != null) {
            unlockHelper.release();
        }
    }
}
