/*
 * Robolectric tests of a shortcut's life: pinning through the launcher callback to the result
 * screen, the watermark guide, answering a launcher's create-shortcut request, and opening the
 * target app from a shortcut URI. The first test plays the launcher by sending the PendingIntent
 * the app registered, and the third plays the home screen by passing the editor's result back into
 * MainActivity. Shortcut URIs use the app scheme, with this app's package as host and the target
 * package as path.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.MainActivity;
import com.calnevia.iconchanger.ui.NavigationActivity;
import com.calnevia.iconchanger.ui.RemoveWatermarkGuideActivity;
import com.calnevia.iconchanger.ui.ResultActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class ShortcutFlowTest {
    /** The launcher's pin confirmation opens the result screen with the icon and title. */
    @Test
    public void pinConfirmationOpensTheResultScreen() throws Exception {
        installApp("com.example.camera", "Camera");
        IconPickActivity editor = openEditor(openHome(null), "Camera");
        editor.findViewById(R.id.mask_star).performClick();
        editor.findViewById(R.id.btn_submit).performClick();
        // Idles so the pin request has completed before its callback is looked up.
        idle(1000);
        // The launcher confirms the pin through the callback the app handed it.
        Intent callback = new Intent(editor, ResultActivity.class).setPackage(editor.getPackageName());
        // FLAG_NO_CREATE returns only an existing PendingIntent that matches request code 256 and
        // this intent, extras aside, so send delivers the app's own intent with its icon and
        // title; had the app made none, the call would return null and the test would fail.
        PendingIntent.getActivity(editor, 256, callback, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE).send();
        Intent opened = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ResultActivity.class.getName(), opened.getComponent().getClassName());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, opened).setup().get();
        assertEquals("Camera", ((TextView) result.findViewById(R.id.icon_title)).getText().toString());
        // The icon extra is a bitmap 192 pixels wide.
        assertEquals(192, ((Bitmap) opened.getParcelableExtra("icon")).getWidth());
        // The watermark mark is shown; its helper button opens the guide and closes the result
        // screen.
        assertEquals(View.VISIBLE, result.findViewById(R.id.icon_mark).getVisibility());
        result.findViewById(R.id.btn_remove_watermark_helper).performClick();
        assertEquals(RemoveWatermarkGuideActivity.class.getName(), nextStarted(result).getComponent().getClassName());
        assertTrue(result.isFinishing());
        // The result screen asks for a review.
        idle(1000);
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").stream().anyMatch(log -> log.msg.startsWith("event app_review")));
    }

    /** The guide explains the watermark and opens the tutorial in a viewer. */
    @Test
    public void watermarkGuideOpensTheTutorial() {
        RemoveWatermarkGuideActivity guide = Robolectric.buildActivity(RemoveWatermarkGuideActivity.class).setup().get();
        String text = ((TextView) guide.findViewById(R.id.widget_guide_desc)).getText().toString();
        assertTrue(text, text.contains("the app that made it. Add the app's widget in its place"));
        // Play opens the tutorial video with a view intent, and back closes the guide.
        guide.findViewById(R.id.play_layout).performClick();
        Intent viewer = nextStarted(guide);
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("https://youtu.be/WqNciL0nlBw", viewer.getDataString());
        guide.findViewById(R.id.btn_back).performClick();
        assertTrue(guide.isFinishing());
    }

    /** For the launcher's create-shortcut request the edited shortcut is handed back. */
    @Test
    public void launcherCreateShortcutRequestGetsTheInstallIntent() {
        installApp("com.example.notes", "Notes");
        // Home is opened for the launcher's create-shortcut action, so the editor returns a result
        // instead of pinning.
        MainActivity main = openHome(new Intent(Intent.ACTION_CREATE_SHORTCUT));
        IconPickActivity editor = openEditor(main, "Notes");
        editor.findViewById(R.id.app_name).performClick();
        com.afollestad.materialdialogs.MaterialDialog rename = (com.afollestad.materialdialogs.MaterialDialog) latestDialog();
        // Renames through the dialog's input; the new title becomes the shortcut name.
        rename.getInputEditText().setText("My notes");
        rename.getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        editor.findViewById(R.id.btn_submit).performClick();
        idle(1000);
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());

        // Delivers the editor's result to home as the framework would; home then finishes with the
        // install intent for the launcher.
        shadowOf(main).receiveResult(editor.getIntent(), Activity.RESULT_OK, shadowOf(editor).getResultIntent());
        assertTrue(main.isFinishing());
        Intent install = shadowOf(main).getResultIntent();
        assertEquals("My notes", install.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertNotNull(install.getParcelableExtra(Intent.EXTRA_SHORTCUT_ICON));
        Intent target = install.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        // The target is this app's own URI naming the notes package, not the notes app itself, so
        // the shortcut opens through this app.
        assertEquals("app://com.calnevia.iconchanger/com.example.notes", target.getDataString());
    }

    /** A created shortcut opens the app its URI names. */
    @Test
    public void shortcutOpensTheTargetApp() {
        installApp("com.example.notes", "Notes");
        Intent shortcut = new Intent(Intent.ACTION_VIEW, Uri.parse("app://com.calnevia.iconchanger/com.example.notes"));
        NavigationActivity navigation = Robolectric.buildActivity(NavigationActivity.class, shortcut).setup().get();
        // NavigationActivity starts the package named by the URI path in a new task and finishes
        // itself.
        Intent launched = nextStarted(navigation);
        assertEquals("com.example.notes", launched.getComponent().getPackageName());
        assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(navigation.isFinishing());
    }
}
