/*
 * Tests the icon editor's locked image sources and the crop that feeds its preview. Before each
 * test two apps are installed, the home screen opens, and the editor is opened by tapping Camera.
 * The gallery and installed-icons tabs are unlocked through a rewarded-ad button, after which the
 * app's settings report the unlock. Pictures from the gallery or the camera go through the crop
 * activity, and every result an activity would return is read from the editor's shadow and handed
 * back to it by hand.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.MainActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import app.core.AppCore;
import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class UnlockTabsTest {
    /**
     * Set afresh before each test by openEditorForCamera.
     */
    private IconPickActivity editor;

    @Before
    public void openEditorForCamera() {
        installApp("com.example.camera", "Camera");
        installApp("com.example.notes", "Notes");
        MainActivity main = openHome(null);
        editor = openEditor(main, "Camera");
    }

    /** A photo: 300 x 200, red on the left half, blue on the right. */
    private static void writePhoto(OutputStream out) {
        // Blue everywhere first, then columns 0 to 149 repainted red: 150 of 300 columns, the left
        // half.
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        for (int x = 0; x < 150; x++) {
            for (int y = 0; y < 200; y++) {
                photo.setPixel(x, y, Color.RED);
            }
        }
        // PNG is lossless and ignores the quality value, so the exact red and blue reach the pixel
        // checks.
        photo.compress(Bitmap.CompressFormat.PNG, 100, out);
    }

    /** Runs the crop screen the editor started and checks that the preview is the photo cropped to 192 x 192. */
    private void cropIntoThePreview() {
        // The editor must have started the cropper for a result with the crop library's own
        // request code.
        ShadowActivity.IntentForResult crop = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE, crop.requestCode);
        CropImageActivity cropper = Robolectric.buildActivity(CropImageActivity.class, crop.intent).setup().get();
        // The cropper's result code and Intent go back to the editor by hand, as the system would
        // deliver them when the cropper finishes.
        shadowOf(editor).receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        // A centred square of the 300 x 200 photo spans photo x 50 to 249; scaled by 200/192,
        // preview x 40 maps to about photo x 92 (red, under 150) and x 150 to about photo x 206
        // (blue).
        Bitmap icon = preview(editor);
        assertEquals(192, icon.getWidth());
        assertEquals(192, icon.getHeight());
        // The centred square crop keeps both halves of the photo.
        assertEquals(Color.RED, icon.getPixel(40, 96));
        assertEquals(Color.BLUE, icon.getPixel(150, 96));
    }

    /** The gallery opens after the rewarded ad; the picked image is cropped to 192 x 192. */
    @Test
    public void galleryUnlocksByAdThenCropsThePickIntoThePreview() throws Exception {
        View gallery = tab(editor, 0).getView();
        gallery.findViewById(R.id.bnt_gallery).performClick();
        // While locked, the first tap starts no activity; the unlock dialog it shows is used next.
        assertNull(shadowOf(editor).getNextStartedActivity());
        latestDialog().findViewById(R.id.btn_unlock).performClick();
        // Gives the main thread time to run what the rewarded ad posts.
        idle(1000);
        assertTrue(AppCore.getInstance().getSettings().isGalleryUnlocked());
        assertEquals(View.GONE, gallery.findViewById(R.id.ad).getVisibility());

        gallery.findViewById(R.id.bnt_gallery).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picked photo is written to the editor's cache dir and handed back as a file Uri in
        // the result's data, as a gallery answers ACTION_PICK.
        File picked = new File(editor.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            writePhoto(out);
        }
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        cropIntoThePreview();
    }

    /** The camera's photo, written where the app asked, goes through the same crop into the preview. */
    @Test
    public void cameraPhotoIsCroppedIntoThePreview() throws Exception {
        tab(editor, 0).getView().findViewById(R.id.bnt_camera).performClick();
        ShadowActivity.IntentForResult capture = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The app hands the camera an output Uri from its own FileProvider, whose authority is
        // checked next.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("pure.iconchanger.shortcut.iconeditor.fileprovider", output.getAuthority());
        // The camera app writes the photo through the Uri it was handed, then answers OK.
        try (OutputStream out = editor.getContentResolver().openOutputStream(output)) {
            writePhoto(out);
        }
        // The camera's result carries no data; the photo is already at the Uri the app handed out.
        shadowOf(editor).receiveResult(capture.intent, Activity.RESULT_OK, null);
        cropIntoThePreview();
    }

    /** Installed apps' icons open after the rewarded ad, and one goes into the preview. */
    @Test
    public void installedIconsUnlockByAdThenFillThePreview() {
        // Tab 1 holds installed apps' icons behind its own unlock layout.
        Fragment installed = tab(editor, 1);
        View lock = installed.getView().findViewById(R.id.unlock_apps_layout);
        assertEquals(View.VISIBLE, lock.getVisibility());
        installed.getView().findViewById(R.id.btn_unlock).performClick();
        idle(1000);
        assertEquals(View.GONE, lock.getVisibility());
        assertTrue(AppCore.getInstance().getSettings().isAppsUnlocked());

        RecyclerView list = installed.getView().findViewById(android.R.id.list);
        assertEquals(3, list.getAdapter().getItemCount());
        // Row 2 is the last of the three; clickItem lays the list out first so its holder exists.
        clickItem(list, 2);
        // Picking an icon must leave the editor's submit button enabled.
        assertTrue(editor.findViewById(R.id.btn_submit).isEnabled());
    }
}
