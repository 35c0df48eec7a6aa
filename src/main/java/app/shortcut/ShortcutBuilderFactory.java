/*
 * Creates a ShortcutInfo.Builder for the given context and shortcut id; ShortcutInfo needs API 25.
 */
package app.shortcut;

import android.content.Context;
import android.content.pm.ShortcutInfo;

public abstract class ShortcutBuilderFactory {
    public static ShortcutInfo.Builder createBuilder(Context context, String id) {
        return new ShortcutInfo.Builder(context, id);
    }
}
