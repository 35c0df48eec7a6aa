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

/**
 * Bottom sheet asking to leave the app. Confirming finishes the activity. Cancelling only
 * dismisses the sheet.
 */
public class ExitDialog {
    public final AdManager adProvider;
    public BottomSheetDialog dialog;
    public final Activity activity;

    public ExitDialog(Activity activity, AdManager adProvider) {
        this.activity = activity;
        this.adProvider = adProvider;
    }

    /**
     * Reached only from the sheet's own button, so dialog is already assigned by then.
     */
    public final void onCancelClicked(View view) {
        dialog.dismiss();
    }

    public final void onConfirmClicked(View view) {
        activity.finish();
    }

    public void showExitDialog() {
        final ExitDialog exitDialog = this;
        // Nothing is shown for a missing or finishing activity, because no window can be attached
        // to it.
        if (activity != null && !activity.isFinishing()) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.dlg_exit_app, null);
            AppCompatTextView textView = layout.findViewById(R.id.title);
            textView.setText(activity.getString(R.string.exit) + " " + activity.getString(R.string.app_name) + "?");
            layout.findViewById(R.id.btn_cancel).setOnClickListener(view -> exitDialog.onCancelClicked(view));
            layout.findViewById(R.id.btn_confirm).setOnClickListener(view -> exitDialog.onConfirmClicked(view));
            try {
                RelativeLayout adContainer = layout.findViewById(R.id.ad_container);
                // The ad container is made visible only when a rewarded ad is ready. Otherwise it
                // keeps the layout's own visibility.
                if (this.adProvider != null && this.adProvider.isRewardedAdReady()) {
                    View adView = this.adProvider.getAdView();
                    // the ad view may still be attached to a previous container
                    if (adView.getParent() != null) {
                        ((ViewGroup) adView.getParent()).removeAllViews();
                    }
                    adContainer.setVisibility(View.VISIBLE);
                    // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; rule 13 is CENTER_IN_PARENT.
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(-1, -2);
                    layoutParams.addRule(13);
                    adContainer.addView(this.adProvider.getAdView(), layoutParams);
                }
                BottomSheetDialog dialog = new BottomSheetDialog(activity, R.style.BottomSheetDialog);
                exitDialog.dialog = dialog;
                dialog.setContentView(layout, new ViewGroup.LayoutParams(-1, -2));
                exitDialog.dialog.setDismissWithAnimation(true);
                exitDialog.dialog.setCanceledOnTouchOutside(true);
                FrameLayout frameLayout = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    BottomSheetBehavior behavior = BottomSheetBehavior.from(frameLayout);
                    behavior.setSkipCollapsed(true);
                    behavior.setState(3);
                    // The frame is cleared so the inflated layout's own background is what shows.
                    frameLayout.setBackgroundResource(R.color.transparent);
                }
                exitDialog.dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
