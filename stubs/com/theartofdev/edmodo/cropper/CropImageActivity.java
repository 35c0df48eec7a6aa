// Replacement for the image cropper (its crop screen), which no registry here serves: see README, "Stand-ins".
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops the picked image centred to the aspect ratio asked for, scales it to fit the requested
 * size and returns a PNG in the cache; an image that can't be read ends as a cancelled crop.
 */
public class CropImageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        try (InputStream input = getContentResolver().openInputStream((Uri) request.getParcelableExtra(CropImage.EXTRA_SOURCE))) {
            Bitmap source = BitmapFactory.decodeStream(input);
            if (source == null) {
                throw new IllegalArgumentException("not an image");
            }
            Bitmap cropped = crop(source, request.getIntExtra(CropImage.EXTRA_ASPECT_X, 1),
                    request.getIntExtra(CropImage.EXTRA_ASPECT_Y, 1),
                    request.getIntExtra(CropImage.EXTRA_WIDTH, source.getWidth()),
                    request.getIntExtra(CropImage.EXTRA_HEIGHT, source.getHeight()));
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".png");
            try (FileOutputStream output = new FileOutputStream(file)) {
                cropped.compress(Bitmap.CompressFormat.PNG, 100, output);
            }
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT, Uri.fromFile(file)));
        } catch (Exception e) {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    public static Bitmap crop(Bitmap source, int aspectX, int aspectY, int width, int height) {
        int cropWidth = source.getWidth();
        int cropHeight = cropWidth * aspectY / aspectX;
        if (cropHeight > source.getHeight()) {
            cropHeight = source.getHeight();
            cropWidth = cropHeight * aspectX / aspectY;
        }
        Bitmap cropped = Bitmap.createBitmap(source, (source.getWidth() - cropWidth) / 2,
                (source.getHeight() - cropHeight) / 2, cropWidth, cropHeight);
        float scale = Math.min(width / (float) cropWidth, height / (float) cropHeight);
        return Bitmap.createScaledBitmap(cropped, Math.max(1, Math.round(cropWidth * scale)),
                Math.max(1, Math.round(cropHeight * scale)), true);
    }
}
