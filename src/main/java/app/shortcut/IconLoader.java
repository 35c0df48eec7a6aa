/*
 * Builds one IconAsset for each entry of the asset folder icons, passing the path icons/<name>. If
 * listing throws, the error is only printed and the items gathered so far are returned.
 */
package app.shortcut;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.model.IconAsset;

public abstract class IconLoader {
    public static List listIconItems(Context context) {
        List items = new ArrayList();

        try {
            String[] names = context.getAssets().list("icons");
            for (String name : names) {
                String iconPath = "icons/" + name;
                items.add(new IconAsset(iconPath));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return items;
    }
}
