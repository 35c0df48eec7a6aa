/*
 * Builds a settings screen of labelled rows and sends taps on them to actions: opening web pages,
 * a rating dialog, the store page of related apps, a theme picker, a notification toggle and a
 * remove-ads dialog. onCreate runs initViews, then updateThemeText, then setClickListeners. The
 * later two read fields that initViews fills, so this order must hold. One instance handles every
 * click and the switch's check change, and it tells the source apart by comparing the view with
 * the stored fields. Theme and notification choices are written to the settings object from
 * AppCore and take effect at once.
 */
package com.calnevia.iconchanger.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.calnevia.iconchanger.base.BaseActivity;
import com.calnevia.iconchanger.service.AppWatchService;

import app.util.BrowserUtils;
import app.util.MarketLauncher;
import app.util.LauncherTitleProvider;
import app.util.ToastCompat;

import app.tracking.CrashReporter;

import billing.BillingManager;
import billing.RemoveAdsDialog;

import app.core.AppCore;

import pure.iconchanger.shortcut.iconeditor.R;

public class SettingsActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    public AppCompatImageView backButton;
    public MaterialButton removeAdsButton;
    public AppCompatTextView titleView, versionInfo;

    public AppCompatTextView privacyPolicyTitle;
    public View privacyPolicyLayout;

    public AppCompatTextView emailTitle, homepageValue;
    public View homepageLayout;

    public AppCompatTextView evaluateTitle;
    public View evaluateLayout;

    public AppCompatTextView familyAppsTitle;
    public View familyAppsLayout;

    public AppCompatTextView notificationTitle;
    public AppCompatTextView themeTitle;
    public View themeLayout;
    public AppCompatTextView themeValue;
    public View notificationLayout;
    public SwitchMaterial notificationSwitch;

    private void setClickListeners() {
        backButton.setOnClickListener(this);
        homepageLayout.setOnClickListener(this);

        privacyPolicyLayout.setOnClickListener(this);
        evaluateLayout.setOnClickListener(this);
        familyAppsLayout.setOnClickListener(this);
        notificationLayout.setOnClickListener(this);
        notificationSwitch.setOnCheckedChangeListener(this);
        themeLayout.setOnClickListener(this);
        removeAdsButton.setOnClickListener(this);
    }

    private void initViews() {
        backButton = findViewById(R.id.btn_back);
        titleView = findViewById(R.id.title);
        titleView.setText(R.string.settings);

        removeAdsButton = findViewById(R.id.remove_ads);
        // The button is hidden for premium users and shown otherwise. Its visibility is decided
        // here, when the screen is built.
        removeAdsButton.setVisibility(BillingManager.getInstance().hasPremium() ? View.GONE : View.VISIBLE);

        versionInfo = findViewById(R.id.version_info);
        // The label text and the version name are joined directly, so any spacing or separator has
        // to come from the string resource.
        versionInfo.setText(getText(R.string.setting_version_info) + LauncherTitleProvider.getVersionName(this));

        privacyPolicyLayout = findViewById(R.id.setting_privacy_policy_layout);
        // Each row layout reuses the ids title, value and toggle, so lookups are made on the row
        // view. A lookup on the activity would return the first view with that id, not this row's.
        privacyPolicyTitle = privacyPolicyLayout.findViewById(R.id.title);
        privacyPolicyTitle.setText(R.string.setting_privacy_policy);

        homepageLayout = findViewById(R.id.setting_homepage_layout);
        emailTitle = homepageLayout.findViewById(R.id.title);
        homepageValue = homepageLayout.findViewById(R.id.value);
        emailTitle.setText(R.string.setting_about_email);
        homepageValue.setText("https://vendor.example");

        evaluateLayout = findViewById(R.id.setting_evaluate_layout);
        evaluateTitle = evaluateLayout.findViewById(R.id.title);
        evaluateTitle.setText(R.string.setting_evaluate_us);

        familyAppsLayout = findViewById(R.id.setting_family_apps_layout);
        familyAppsTitle = familyAppsLayout.findViewById(R.id.title);
        familyAppsTitle.setText(R.string.menu_family_apps);

        notificationLayout = findViewById(R.id.setting_notification_layout);
        notificationTitle = notificationLayout.findViewById(R.id.title);
        notificationSwitch = notificationLayout.findViewById(R.id.toggle);
        // This runs before setClickListeners registers the change listener, so restoring the saved
        // state does not reach onCheckedChanged and does not start or stop AppWatchService.
        notificationSwitch.setChecked(AppCore.getInstance().getSettings().isNotificationEnabled());
        notificationTitle.setText(R.string.setting_notification);

        themeLayout = findViewById(R.id.setting_theme_layout);
        themeTitle = themeLayout.findViewById(R.id.title);
        themeValue = themeLayout.findViewById(R.id.value);
    }

    /**
     * Maps the stored mode 1 to light, 2 to dark, and anything else, including 0, to system
     * default. This matches the positions saved by onThemeSelected, and any value outside 0 to 2
     * still shows as system default.
     */
    public final void updateThemeText() {
        themeTitle.setText(R.string.menu_theme);
        int mode = AppCore.getInstance().getSettings().getUiMode();
        int resId;
        if (mode == 1) {
            resId = R.string.setting_uimode_light;
        } else if (mode == 2) {
            resId = R.string.setting_uimode_dark;
        } else {
            resId = R.string.setting_uimode_system_default;
        }
        themeValue.setText(resId);
    }

    public final void openHomepage() {
        BrowserUtils.openUrl(this, "https://vendor.example");
    }

    public final void openPrivacyPolicy() {
        BrowserUtils.openUrl(this, "https://vendor-apps.example/privacy/privacy.html");
    }

    public final void showRatingDialog() {
        View view = LayoutInflater.from(this).inflate(R.layout.dlg_rating_us, null);
        AppCompatTextView evaluateUsMsg = view.findViewById(R.id.evaluate_us_msg1);
        String msg = String.format(getString(R.string.setting_evaluate_us_msg1), getString(R.string.app_name));
        evaluateUsMsg.setText(msg);
        AppCompatEditText editText = view.findViewById(R.id.edittext);
        AppCompatRatingBar ratingBar = view.findViewById(R.id.rating_bar);
        // Shows the feedback box for any rating that rounds below the full star count. For
        // example, with 5 stars, 4.5 rounds to 5 and hides the box, while 4.4 rounds to 4 and
        // shows it.
        ratingBar.setOnRatingBarChangeListener((ratingBar1, rating, fromUser) -> {
            int ratingValue = Math.round(rating);
            if (ratingValue < ratingBar1.getNumStars()) {
                editText.setVisibility(View.VISIBLE);
            } else {
                editText.setVisibility(View.GONE);
            }
        });

        // The dialog cannot be cancelled by back or an outside tap, so the user leaves it through
        // a button. onAny sends both buttons to onRatingSubmitted, which acts only on the positive
        // one.
        MaterialDialog dialog = new MaterialDialog.Builder(this)
                .title(msg)
                .titleGravity(GravityEnum.CENTER)
                .customView(view, false)
                .cancelable(false)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .onAny((dialog1, which) -> onRatingSubmitted(ratingBar, editText, dialog1, which))
                .build();
        dialog.show();
    }

    /**
     * A rating that rounds to 0 returns before anything is logged. Any exception is printed and
     * dropped, so a failing store launch or log call does not end the activity.
     */
    public final void onRatingSubmitted(AppCompatRatingBar ratingBar, AppCompatEditText editText, MaterialDialog dialog, DialogAction which) {
        if (which == DialogAction.POSITIVE) {
            try {
                int ratingValue = Math.round(ratingBar.getRating());
                if (ratingValue == 0) {
                    return;
                }

                // below full stars only feedback is taken, full stars open the store
                if (ratingValue < ratingBar.getNumStars()) {
                    // The thank-you toast appears only when something was typed. The typed text is
                    // not read any further in this method.
                    if (!TextUtils.isEmpty(editText.getText().toString())) {
                        ToastCompat.showToast(appContext, R.string.setting_evaluate_us_success, Toast.LENGTH_SHORT);
                    }
                } else {
                    MarketLauncher.rateApp(this);
                }

                // Logged for both branches, with the rounded star count turned into a string.
                CrashReporter.logEventParam("rate us", ratingValue + "");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public final void showThemeDialog() {
        // The array order must match onThemeSelected: 0 is system default, 1 is light and 2 is
        // dark. The stored mode is also passed as the preselected index.
        final String[] items = appContext.getResources().getStringArray(R.array.setting_ui_modes);
        new MaterialDialog.Builder(this)
                .title(R.string.menu_theme)
                .negativeText(R.string.cancel)
                .items(items)
                .itemsCallbackSingleChoice(AppCore.getInstance().getSettings().getUiMode(), (dialog, view, which, text) -> onThemeSelected(dialog, view, which, text))
                .show();
    }

    /**
     * Saves the position as the ui mode before applying it. A position outside 0 to 2 is saved but
     * sets no night mode. Returning true lets the single-choice dialog accept the pick.
     */
    public final boolean onThemeSelected(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        AppCore.getInstance().getSettings().setUiMode(position);
        if (position == 0) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        } else if (position == 1) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        } else if (position == 2) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        }

        updateThemeText();
        return true;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // This is also reached when the notification row is tapped, because onClick toggles the
        // switch. Saving the flag and starting or stopping AppWatchService therefore happen only
        // here, using the application context.
        if (buttonView == notificationSwitch) {
            AppCore.getInstance().getSettings().setNotificationEnabled(isChecked);
            if (isChecked) {
                AppWatchService.start(getApplicationContext());
            } else {
                AppWatchService.stop(getApplicationContext());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view == backButton) {
            onBackPressed();
        } else if (view == homepageLayout) {
            openHomepage();
        } else if (view == privacyPolicyLayout) {
            openPrivacyPolicy();
        } else if (view == evaluateLayout) {
            showRatingDialog();
        } else if (view == familyAppsLayout) {
            MarketLauncher.openFamilyApps(appContext);
            CrashReporter.logEventParam("launch_market", "family_app");
        } else if (view == notificationLayout) {
            // Toggling the switch fires onCheckedChanged, which does the saving and the service
            // work.
            notificationSwitch.setChecked(!notificationSwitch.isChecked());
        } else if (view == themeLayout) {
            showThemeDialog();
        } else if (view == removeAdsButton) {
            RemoveAdsDialog.showRemoveAdsDialog(this);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        initViews();
        updateThemeText();
        setClickListeners();
    }
}
