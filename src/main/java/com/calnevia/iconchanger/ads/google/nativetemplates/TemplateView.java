package com.calnevia.iconchanger.ads.google.nativetemplates;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * The view NativeAdLoader shows a native ad in: the ad's headline and body.
 */
public class TemplateView extends FrameLayout {
    public final TextView textView;
    public NativeAd nativeAd;

    public TemplateView(Context context) {
        super(context);
        textView = new TextView(context);
        textView.setPadding(16, 16, 16, 16);
        addView(textView);
    }

    public void setNativeAd(NativeAd nativeAd) {
        this.nativeAd = nativeAd;
        textView.setText(nativeAd.getHeadline() + "\n" + nativeAd.getBody());
    }

    /**
     * Releases the ad together with its view.
     */
    public void destroyNativeAd() {
        if (nativeAd != null) {
            nativeAd.destroy();
            nativeAd = null;
        }
        removeAllViews();
    }
}
