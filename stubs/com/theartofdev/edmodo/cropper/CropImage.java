// Replacement for the image cropper (CropImage), which no registry here serves: see README, "Stand-ins".
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Builds an intent of crop extras, starts the local crop screen and reads back its result URI.
 */
public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final String EXTRA_SOURCE = "crop_source";
    public static final String EXTRA_ASPECT_X = "crop_aspect_x";
    public static final String EXTRA_ASPECT_Y = "crop_aspect_y";
    public static final String EXTRA_WIDTH = "crop_width";
    public static final String EXTRA_HEIGHT = "crop_height";
    public static final String EXTRA_RESULT = "crop_result";

    public static ActivityBuilder activity(Uri source) {
        return new ActivityBuilder(source);
    }

    public static ActivityResult getActivityResult(Intent data) {
        // A null intent gives a result with a null URI here, where the library returns null
        // itself.
        return new ActivityResult(data == null ? null : (Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        public final Intent intent = new Intent();

        public ActivityBuilder(Uri source) {
            intent.putExtra(EXTRA_SOURCE, source);
        }

        public ActivityBuilder setAspectRatio(int aspectX, int aspectY) {
            intent.putExtra(EXTRA_ASPECT_X, aspectX).putExtra(EXTRA_ASPECT_Y, aspectY);
            return this;
        }

        /**
         * The options argument is ignored; the crop screen here always fits the crop to the size.
         */
        public ActivityBuilder setRequestedSize(int width, int height, CropImageView.RequestSizeOptions options) {
            intent.putExtra(EXTRA_WIDTH, width).putExtra(EXTRA_HEIGHT, height);
            return this;
        }

        // The four switches below set how the crop screen looks; this stand-in's screen shows
        // nothing, so they change nothing.
        public ActivityBuilder OooO0Oo(boolean on) {
            return this;
        }

        public ActivityBuilder OooO0OO(boolean on) {
            return this;
        }

        public ActivityBuilder OooO0o(boolean on) {
            return this;
        }

        public ActivityBuilder OooO0oo(boolean on) {
            return this;
        }

        public void start(Activity activity) {
            intent.setClass(activity, CropImageActivity.class);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        public final Uri uri;

        public ActivityResult(Uri uri) {
            this.uri = uri;
        }

        public Uri getUri() {
            return uri;
        }
    }
}
