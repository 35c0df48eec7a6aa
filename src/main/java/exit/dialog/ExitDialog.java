/*
 * Shows a bottom-sheet dialog asking whether to leave the app; cancel dismisses the sheet and
 * confirm finishes the activity. When an AdManager is present and reports a rewarded ad ready, its
 * ad view is moved into the sheet's ad container. The dialog field is set only inside
 * showExitDialog, and each call builds a new dialog that replaces the field.
 */
package exit.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ads.manager.AdManager;

import pure.iconchanger.shortcut.iconeditor.R;

public class ExitDialog {
    /**
     * May be null, in which case no ad is shown.
     */
    public final AdManager adProvider;
    public BottomSheetDialog dialog;
    public final Activity activity;

    public ExitDialog(Activity activity, AdManager adProvider) {
        this.activity = activity;
        this.adProvider = adProvider;
    }

    /**
     * Relies on showExitDialog having stored the dialog; the button only exists once that call has
     * run.
     */
    public final void onCancelClicked(View view) {
        dialog.dismiss();
    }

    public final void onConfirmClicked(View view) {
        activity.finish();
    }

    public void showExitDialog() {
        // Nothing is shown for a missing or finishing activity.
        if (activity != null && !activity.isFinishing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dlg_exit_app, null);
            AppCompatTextView textView = layout.findViewById(R.id.title);
            // The title is the exit string, a space, the app name and a question mark, giving a
            // title such as Exit MyApp?
            textView.setText(activity.getString(R.string.exit) + " " + activity.getString(R.string.app_name) + "?");
            layout.findViewById(R.id.btn_cancel).setOnClickListener(this::onCancelClicked);
            layout.findViewById(R.id.btn_confirm).setOnClickListener(this::onConfirmClicked);
            try {
                // The container keeps the visibility set in the layout unless an ad is added.
                RelativeLayout adContainer = layout.findViewById(R.id.ad_container);
                if (this.adProvider != null && this.adProvider.isRewardedAdReady()) {
                    View adView = this.adProvider.getAdView();
                    // the ad view may still be attached to a previous container
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    adContainer.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    // The ad fills the width, wraps its height and is centered in the container.
                    adContainer.addView(this.adProvider.getAdView(), layoutParams);
                }
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                this.dialog = dialog;
                dialog.setContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.dialog.setDismissWithAnimation(true);
                this.dialog.setCanceledOnTouchOutside(true);
                // design_bottom_sheet is the material library's sheet frame. Expanding it with
                // collapsed skipped opens the sheet at full height, and dragging it down hides it
                // instead of stopping halfway. A transparent frame leaves only the layout's own
                // background visible.
                FrameLayout frameLayout = dialog.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    frameLayout.setBackgroundResource(R.color.transparent);
                }
                this.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
