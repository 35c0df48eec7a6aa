/*
 * Loads images into ImageViews with Glide, center-cropped, without transition animation and with
 * full disk caching. Requests go through the application context rather than a screen, and a null
 * target or empty URL makes the call do nothing.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.Glide;

import com.bumptech.glide.request.target.Target;

/**
 * 【源码说明】
 * 功能：加载图片帮助类
 * 说明：加载图片帮助类
 */
public abstract class ImageLoader {

    public static void loadDrawable(Context context, Drawable drawable, ImageView target) {
        if (target != null) {
            // context must not be null, since its application context is fetched before any load
            // starts.
            Glide.with(context.getApplicationContext()).load(drawable)
                    .centerCrop().dontAnimate()
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> loadTarget, boolean isFirstResource) {
                            try {
                                // If Glide cannot load the drawable, it is set on the view
                                // directly; returning true tells Glide the failure is handled, so
                                // Glide does not apply its own error image.
                                target.setImageDrawable(drawable);
                            } catch (Exception e1) {
                                e1.printStackTrace();
                            }
                            return true;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> loadTarget, DataSource dataSource, boolean isFirstResource) {
                            // Returning false lets Glide put the loaded image into the target
                            // itself.
                            return false;
                        }
                    }).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
    }

    public static void loadUrl(Context context, String url, ImageView target) {
        if (!TextUtils.isEmpty(url) && target != null) {
            Glide.with(context.getApplicationContext()).load(url)
                    .centerCrop().dontAnimate().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(target);
        }
    }
}
