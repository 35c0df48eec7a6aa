/*
 * Shows a custom dialog that only its two buttons can close, with a struck-through original price.
 * The buy button asks BillingManager for the "inapp" item "remove_ads_forever" and launches the
 * purchase flow for the first detail returned, using the same activity; the other button just
 * dismisses. Any exception while building or showing the dialog is printed and no dialog appears.
 */
package billing;

import android.app.Activity;
import android.graphics.Paint;
import android.util.Pair;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import com.android.billingclient.api.OooOOOO_2;

import java.util.ArrayList;
import java.util.List;

import pure.iconchanger.shortcut.iconeditor.R;

public abstract class RemoveAdsDialog {
    /* ================= DIALOG ================= */

    public static void showRemoveAdsDialog(Activity activity) {
        try {

            MaterialDialog dialog = new MaterialDialog
                    .Builder(activity)
                    .cancelable(false)
                    .customView(R.layout.dlg_remove_ads, false)
                    .build();

            View view = dialog.getCustomView();

            TextView originalPrice =
                    view.findViewById(R.id.original_price);
            // setFlags replaces the paint's existing flags, so anti-aliasing is set again
            // alongside strike-through.
            originalPrice.getPaint()
                    .setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);

            Button buyBtn =
                    view.findViewById(R.id.buy_it_now);
            Button closeBtn =
                    view.findViewById(R.id.not_now);

            // One listener serves both buttons and tells them apart by view identity.
            View.OnClickListener listener = v -> {

                if (v == buyBtn) {

                    List skuList = new ArrayList<>();
                    skuList.add(
                            new Pair<>(
                                    "inapp",
                                    "remove_ads_forever"
                            )
                    );

                    BillingManager.getInstance().querySkuDetails(skuList, skuDetailsList -> {
                        if (skuDetailsList != null && !skuDetailsList.isEmpty()) {
                            BillingManager.getInstance().launchPurchaseFlow(activity, (OooOOOO_2) skuDetailsList.get(0));
                        }
                    });
                    // The dialog closes at once, without waiting for the query; the query callback
                    // still holds activity for launching the flow.
                    dialog.dismiss();

                } else if (v == closeBtn) {
                    dialog.dismiss();
                }
            };

            buyBtn.setOnClickListener(listener);
            closeBtn.setOnClickListener(listener);

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
