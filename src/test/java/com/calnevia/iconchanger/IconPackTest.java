/*
 * Robolectric tests of third-party icon packs: setup installs a camera app and the pack PACK, then
 * opens the editor for Camera, and each test drives the pack list, the pack screen and its ad
 * unlock. The pack's resources come from PackResources, which answers only for PACK, so any other
 * package installed through installPack has no appfilter and no icons. An unlock is stored in
 * AppCore settings, and the last test seeds that store directly to skip the ad.
 */
package com.calnevia.iconchanger;

import static com.calnevia.iconchanger.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.util.Xml;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calnevia.iconchanger.ui.IconPickActivity;
import com.calnevia.iconchanger.ui.ThirdIconPackActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;

import app.core.AppCore;
import app.shortcut.ThemeIconLoader;
import pure.iconchanger.shortcut.iconeditor.R;

@RunWith(RobolectricTestRunner.class)
public class IconPackTest {
    static final String PACK = "com.example.bluepack";
    /**
     * Id that getIdentifier hands out for PACK's appfilter xml; getXml below ignores the id it
     * receives and serves the same document for any id.
     */
    static final int APPFILTER = 0x7f990001;

    /**
     * The installed pack's resources: its appfilter.xml, and two drawables that stand on this app's
     * own mask art.
     */
    static class PackResources extends Resources {
        /**
         * Shares the base's assets, metrics and configuration, so the drawable ids that
         * getIdentifier returns load this app's own mask art.
         */
        PackResources(Resources base) {
            super(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration());
        }

        @Override
        public int getIdentifier(String name, String type, String packageName) {
            // Every other package, including a second pack installed by installPack, gets 0, the
            // platform's value for a name not found, and so it has no appfilter and no drawables.
            if (!PACK.equals(packageName)) return 0;
            if (name.equals("appfilter") && type.equals("xml")) return APPFILTER;
            // These two drawable names match the drawable attributes of the two items in getXml,
            // so each appfilter entry resolves to an icon.
            if (name.equals("camera_round")) return R.drawable.mask_circle;
            if (name.equals("notes_star")) return R.drawable.mask_star;
            return 0;
        }

        @Override
        public XmlResourceParser getXml(int id) {
            // A new parser is made on each call, so each read of the appfilter starts from its
            // first item; the two items give the pack screen its count of 2.
            XmlPullParser parser = Xml.newPullParser();
            try {
                parser.setInput(new StringReader("<resources>"
                        + "<item component=\"ComponentInfo{com.example.camera/com.example.camera.Main}\" drawable=\"camera_round\"/>"
                        + "<item component=\"ComponentInfo{com.example.notes/com.example.notes.Main}\" drawable=\"notes_star\"/>"
                        + "</resources>"));
            } catch (Exception e) {
                // setInput throws a checked exception that this override can't declare, so a
                // set-up failure becomes a test failure.
                throw new AssertionError(e);
            }
            // The string parser isn't an XmlResourceParser, so a dynamic proxy stands in: calls to
            // methods declared by XmlPullParser are forwarded to it, and any other call, such as
            // close, answers null.
            return (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{XmlResourceParser.class},
                    (proxy, method, args) -> method.getDeclaringClass() == XmlPullParser.class ? method.invoke(parser, args) : null);
        }
    }

    /**
     * Opened for Camera in setup; the stored-unlock test replaces it after seeding the unlock.
     */
    private IconPickActivity editor;

    @Before
    public void installPackAndOpenEditor() {
        installApp("com.example.camera", "Camera");
        installPack(PACK, "Blue Pack");
        editor = openEditor(openHome(null), "Camera");
    }

    /** An installed pack with its theme activity; only PACK's resources name an appfilter.xml. */
    private static void installPack(String packageName, String label) {
        installApp(packageName, label);
        ComponentName theme = new ComponentName(packageName, packageName + ".Themes");
        // The pack's Themes activity is registered under this action with the default category;
        // setup's pack list shows exactly the one package installed this way.
        IntentFilter themes = new IntentFilter("org.adw.launcher.THEMES");
        themes.addCategory(Intent.CATEGORY_DEFAULT);
        packages().addActivityIfNotPresent(theme);
        packages().addIntentFilterForActivity(theme, themes);
        // Robolectric's package manager returns this Resources object for the package, so the app
        // reads the pack through PackResources.
        ShadowPackageManager.resources.put(packageName, new PackResources(context().getResources()));
    }

    /** A pack opens its icons, unlocks by ad, and the picked icon comes back to the preview. */
    @Test
    public void packUnlocksByAdAndItsIconComesBack() {
        // Tab index 2 holds the pack list; it has one item because setup installed only one pack.
        View tab = tab(editor, 2).getView();
        RecyclerView packs = tab.findViewById(android.R.id.list);
        assertEquals(1, packs.getAdapter().getItemCount());
        clickItem(packs, 0);
        // The pack screen is started for a result, and open.intent is kept so that result can be
        // delivered back at the end.
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(ThirdIconPackActivity.class.getName(), open.intent.getComponent().getClassName());

        ThirdIconPackActivity pack = Robolectric.buildActivity(ThirdIconPackActivity.class, open.intent).setup().get();
        assertEquals("Blue Pack", ((TextView) pack.findViewById(R.id.icon_pack_name)).getText().toString());
        // The count is 2 although only the camera app is installed: both appfilter entries count.
        assertEquals("2 icons", ((TextView) pack.findViewById(R.id.icon_pack_count)).getText().toString());
        RecyclerView icons = pack.findViewById(android.R.id.list);
        // Nothing is listed until the pack is unlocked.
        assertEquals(0, icons.getAdapter().getItemCount());

        pack.findViewById(R.id.import_button).performClick();
        latestDialog().findViewById(R.id.btn_unlock).performClick();
        // Advances a second so the work the unlock button sets off has run before the checks.
        idle(1000);
        assertEquals(View.GONE, pack.findViewById(R.id.import_button).getVisibility());
        assertEquals(2, icons.getAdapter().getItemCount());
        assertTrue(AppCore.getInstance().getSettings().getUnlockedThirdParty().contains(PACK));

        // Picking an icon finishes the pack screen with the pack's package name and an unlock flag
        // of true as its result.
        clickItem(icons, 0);
        assertTrue(pack.isFinishing());
        Intent result = shadowOf(pack).getResultIntent();
        assertEquals(PACK, result.getStringExtra("packageName"));
        assertTrue(result.getBooleanExtra("unlock", false));
        // Hands that result to the editor as if the pack screen had returned it; the enabled
        // submit button shows the icon reached the preview.
        shadowOf(editor).receiveResult(open.intent, Activity.RESULT_OK, result);
        assertTrue(editor.findViewById(R.id.btn_submit).isEnabled());
    }

    /** A pack with no icons to list still unlocks by ad, with nothing to fill. */
    @Test
    public void packWithoutIconsUnlocksByAd() {
        installPack("com.example.emptypack", "Empty Pack");
        // Runs after this install, since setup opened its editor before this pack existed.
        ThemeIconLoader.loadThemes(context());
        // Opens the pack screen directly with the packageName extra, the same key the first test's
        // result carries.
        Intent open = new Intent(context(), ThirdIconPackActivity.class).putExtra("packageName", "com.example.emptypack");
        ThirdIconPackActivity pack = Robolectric.buildActivity(ThirdIconPackActivity.class, open).setup().get();
        pack.findViewById(R.id.import_button).performClick();
        latestDialog().findViewById(R.id.btn_unlock).performClick();
        idle(1000);
        // The import button still hides and the unlock is still stored, though there are no icons
        // to fill the list.
        assertEquals(View.GONE, pack.findViewById(R.id.import_button).getVisibility());
        assertTrue(AppCore.getInstance().getSettings().getUnlockedThirdParty().contains("com.example.emptypack"));
    }

    /** A pack unlocked once stays unlocked: it shows as such and opens its icons without an ad. */
    @Test
    public void storedUnlockOpensThePackWithoutAnAd() {
        // Seeds the stored unlock, then reopens the editor, because the one from setup was opened
        // before the unlock existed.
        AppCore.getInstance().getSettings().addUnlockedThirdParty(PACK);
        editor = openEditor(openHome(null), "Camera");
        RecyclerView packs = tab(editor, 2).getView().findViewById(android.R.id.list);
        clickItem(packs, 0);
        // The unlocked pack's watch_ad view carries the check_circle drawable.
        android.widget.ImageView badge = packs.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.watch_ad);
        assertEquals(R.drawable.check_circle_24px, shadowOf(badge.getDrawable()).getCreatedFromResId());
        ShadowActivity.IntentForResult open = shadowOf(editor).getNextStartedActivityForResult();
        ThirdIconPackActivity pack = Robolectric.buildActivity(ThirdIconPackActivity.class, open.intent).setup().get();
        // The import button is already hidden and both icons are listed at once, with no dialog or
        // idle.
        assertEquals(View.GONE, pack.findViewById(R.id.import_button).getVisibility());
        assertEquals(2, ((RecyclerView) pack.findViewById(android.R.id.list)).getAdapter().getItemCount());
    }
}
