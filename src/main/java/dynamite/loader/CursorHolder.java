/*
 * Mutable holder for a Cursor; the public field starts null until a caller assigns it.
 */
package dynamite.loader;

import android.database.Cursor;

/**
 * 游标持有器
 */
public final class CursorHolder {

    public Cursor cursor;

    public CursorHolder(byte[] bs) {
    }
}
