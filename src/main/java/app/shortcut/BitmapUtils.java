/*
 * Turns asset files and drawables into bitmaps and shapes icons with a mask. drawableToIcon
 * renders a drawable and then trims its zero-valued border through BitmapTrimmer. applyMask scales
 * an icon to the mask width and keeps it only where the mask has alpha. Most failures are reported
 * to CrashReporter and end in a null result.
 */
package app.shortcut;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

import app.tracking.CrashReporter;

public abstract class BitmapUtils {
    public static Bitmap loadAssetBitmap(Context context, String path) {
        // Try-with-resources closes the asset stream on both paths; decodeStream yields null for
        // data it cannot decode.
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable, int width, int height) {
        try {
            // Bounds are saved and restored, so rendering at width x height does not change how
            // the drawable draws elsewhere.
            Rect rect = drawable.copyBounds();
            drawable.setBounds(0, 0, width, height);
            // A width or height of 0 makes createBitmap throw, which ends in the null return.
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            drawable.draw(new Canvas(bitmap));
            drawable.setBounds(rect);
            return bitmap;
        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
        }

        return null;
    }

    public static Bitmap drawableToIcon(Drawable drawable) {

        Rect bounds = drawable.copyBounds();
        int dw = drawable.getIntrinsicWidth();
        int dh = drawable.getIntrinsicHeight();
        // Drawables without an intrinsic size report -1 and take this branch. Any dimension under
        // 192 forces a square 212x212: a 96x96 drawable renders at 212x212, while 256x200 keeps
        // its size.
        if (dw < 192 || dh < 192) {
            dw = 212;
            dh = 212;
        }
        // Unlike the other methods here, failures before trimming are not caught and reach the
        // caller.
        Bitmap bitmap = Bitmap.createBitmap(dw, dh, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        drawable.setBounds(bounds);
        // If trimming throws, the untrimmed rendering is returned.
        try {
            bitmap = BitmapTrimmer.trimBorder(bitmap);
        } catch (Exception e) {
            CrashReporter.recordException(e);

        }
        return bitmap;
    }

    /**
     * 设置遮罩图层
     */
    public static Bitmap applyMask(Bitmap iconImage, Drawable maskImage, int maskWidth, int maskHeight) {
        try {
            // Both axes scale by maskWidth / icon width; a 100px-wide icon on a 200px mask is
            // doubled. A non-square icon therefore keeps its aspect ratio and can end up taller or
            // shorter than maskHeight.
            if (iconImage.getWidth() != maskWidth) {
                Matrix matrix = new Matrix();
                float scale = (maskWidth * 1.0f) / iconImage.getWidth();
                matrix.postScale(scale, scale);
                iconImage = Bitmap.createBitmap(iconImage, 0, 0, iconImage.getWidth(), iconImage.getHeight(), matrix, true);
            }

            //创建一个与遮罩尺寸相同的位图
            Bitmap result = Bitmap.createBitmap(maskWidth, maskHeight, Bitmap.Config.ARGB_8888);
            Canvas mCanvas = new Canvas(result);
            maskImage.setBounds(0, 0, maskWidth, maskHeight);
            // The mask is drawn first because SRC_IN below keeps icon pixels only where this
            // destination already has alpha.
            maskImage.draw(mCanvas);
            //创建画笔
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setColor(Color.WHITE);
            //设置画笔的混合模式
            mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            //开始绘制
            mCanvas.drawBitmap(iconImage, 0, 0, mPaint);
            return result;

        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
        }
        return null;

    }
}
