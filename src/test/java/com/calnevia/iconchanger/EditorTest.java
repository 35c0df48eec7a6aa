/*
 * Robolectric tests of IconPickActivity, opened for Camera by tapping it on the home screen. They
 * cover the shown label and icon, the rename dialog, the mask shapes, the app's own icon pack, and
 * submit, which shows the shortcut ad before pinning. The submit button is enabled only while the
 * edit differs from the app as installed.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.MainActivity;
import com.calnevia.iconchanger.ui.ResultActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    private IconPickActivity editor;

    @Before
    public void openEditorForCamera() {
        // Each test starts from a new editor reached through home, so no state carries over
        // between tests.
        installApp("com.example.camera", "Camera");
        MainActivity main = openHome(null);
        editor = openEditor(main, "Camera");
    }

    /** The editor shows the tapped app's label and icon, and submit waits for a change. */
    @Test
    public void editorShowsTheAppsLabelAndIcon() {
        assertEquals("Camera", ((TextView) editor.findViewById(R.id.app_name)).getText().toString());
        assertNotNull(preview(editor));
        // Submit stays disabled until something has been changed.
        assertFalse(editor.findViewById(R.id.btn_submit).isEnabled());
    }

    /** An empty name keeps the dialog open with an error; a new name enables submit. */
    @Test
    public void renameRejectsAnEmptyNameAndTakesANewOne() {
        editor.findViewById(R.id.app_name).performClick();
        MaterialDialog dialog = (MaterialDialog) latestDialog();
        // The name is only spaces, and the error below shows that it counts as empty.
        dialog.getInputEditText().setText("   ");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        // A rejected name leaves the dialog open so the user can correct it.
        assertTrue(dialog.isShowing());
        assertEquals("The name can't be empty", dialog.getInputEditText().getError().toString());

        dialog.getInputEditText().setText("Photos");
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("Photos", ((TextView) editor.findViewById(R.id.app_name)).getText().toString());
        // A rename alone is a change, so submit becomes enabled.
        assertTrue(editor.findViewById(R.id.btn_submit).isEnabled());
    }

    /** A mask shape is selected and cut into the preview; none brings the app's icon back. */
    @Test
    public void masksShapeThePreview() {
        View circle = editor.findViewById(R.id.mask_circle);
        circle.performClick();
        assertTrue(circle.isSelected());
        assertFalse(editor.findViewById(R.id.mask_default).isSelected());
        Bitmap masked = preview(editor);
        assertEquals(192, masked.getWidth());
        // The right shift by 24 extracts the alpha byte. Pixel (2, 2) is in a corner outside the
        // circle, so it is transparent, while (96, 96) is the centre of the 192-pixel preview and
        // is opaque.
        assertEquals(0, masked.getPixel(2, 2) >>> 24);
        assertEquals(255, masked.getPixel(96, 96) >>> 24);
        assertTrue(editor.findViewById(R.id.btn_submit).isEnabled());

        for (int id : new int[]{R.id.mask_square, R.id.mask_squircle, R.id.mask_rectangle, R.id.mask_teardrop, R.id.mask_star}) {
            editor.findViewById(id).performClick();
            assertTrue(editor.findViewById(id).isSelected());
            // Each other mask produces a new bitmap, not the circle's.
            assertNotSame(masked, preview(editor));
        }
        editor.findViewById(R.id.mask_default).performClick();
        // Going back to the default mask removes the only change, so submit is disabled again.
        assertFalse(editor.findViewById(R.id.btn_submit).isEnabled());
    }

    /** An icon of the app's own pack goes into the preview. */
    @Test
    public void ownIconPackIconGoesIntoThePreview() {
        // Tab 3 is the app's own icon pack, which holds four icons.
        RecyclerView list = tab(editor, 3).getView().findViewById(android.R.id.list);
        assertEquals(4, list.getAdapter().getItemCount());
        clickItem(list, 0);
        assertEquals(192, preview(editor).getWidth());
        assertTrue(editor.findViewById(R.id.btn_submit).isEnabled());
    }

    /** Submit shows the shortcut ad, then pins the shortcut that opens the app. */
    @Test
    public void submitShowsTheAdThenPinsTheShortcut() {
        editor.findViewById(R.id.mask_circle).performClick();
        editor.findViewById(R.id.btn_submit).performClick();
        // The dialog stays up while the ad runs and has closed once idle(1000) returns.
        assertTrue(latestDialog().isShowing());
        idle(1000);
        assertFalse(latestDialog().isShowing());

        List<ShortcutInfo> pinned = editor.getSystemService(ShortcutManager.class).getPinnedShortcuts();
        assertEquals(1, pinned.size());
        ShortcutInfo shortcut = pinned.get(0);
        // The label is still Camera because only the mask was changed.
        assertEquals("Camera", shortcut.getShortLabel().toString());
        // The shortcut's data URI names the target package after the app's host, and
        // NavigationActivity is the activity that receives it.
        assertEquals("app://com.calnevia.iconchanger/com.example.camera", shortcut.getIntent().getDataString());
        assertEquals("com.calnevia.iconchanger.ui.NavigationActivity", shortcut.getActivity().getClassName());
    }
}
