/*
 * Helpers for getting an image from the user. pickImage opens a picker for image content,
 * startCrop launches the cropping screen for a chosen Uri at a given size, and decodeUriBitmap
 * reads a Uri into a Bitmap. The picker and crop screens deliver their results to the activity's
 * result callback, not to these methods.
 */
package app.shortcut;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.InputStream;

import app.tracking.CrashReporter;
import app.util.StreamCloser;

public abstract class ImagePicker {
    public static Bitmap decodeUriBitmap(Context context, Uri uri) {
        Bitmap ret = null;
        if (uri != null) {
            InputStream input = null;
            try {
                input = context.getContentResolver().openInputStream(uri);
                ret = BitmapFactory.decodeStream(input);
            } catch (OutOfMemoryError e) {
            } catch (Exception e) {
                CrashReporter.recordException(e);
                e.printStackTrace();
            } finally {
                // Runs on every path; input is still null when opening the stream failed.
                StreamCloser.close(input);
            }
        }
        return ret;
    }

    public static void startCrop(Activity activity, Uri uri, int width, int height) {
        try {
            // Fixes the crop frame to width:height and resizes the output to fit within width x
            // height. It then sets OooO0Oo, OooO0OO, OooO0o and OooO0oo to true before starting.
            CropImage.activity(uri)
                    .setAspectRatio(width, height)
                    .setRequestedSize(width, height, CropImageView.RequestSizeOptions.RESIZE_FIT)
                    .OooO0Oo(true)
                    .OooO0OO(true)
                    .OooO0o(true)
                    .OooO0oo(true)
                    .start(activity);
        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
        }
    }

    public static void pickImage(Activity activity) {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            // The activity must match request code 1 to recognize this result.
            activity.startActivityForResult(intent, 1);
        } catch (Exception e) {
            CrashReporter.recordException(e);
            e.printStackTrace();
        }
    }
}
