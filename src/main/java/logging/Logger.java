/*
 * Writes info-level lines to Android's log under one tag; logFormat runs String.format first,
 * which throws if the arguments don't fit the pattern.
 */
package logging;

import android.util.Log;

/**
 * The app's log lines, written under one tag.
 */
public abstract class Logger {
    public static final String TAG = "IconChanger";

    public static void init() {
        Log.i(TAG, "logger ready");
    }

    public static void log(String message) {
        Log.i(TAG, message);
    }

    public static void logFormat(String format, Object... args) {
        Log.i(TAG, String.format(format, args));
    }
}
