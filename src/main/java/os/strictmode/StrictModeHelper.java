/*
 * Static helper that applies permitUnsafeIntentLaunch, available from API level 31, to a
 * StrictMode VM policy builder and returns the builder for chaining.
 */
package os.strictmode;

import android.os.StrictMode;

public abstract class StrictModeHelper {

    /**
     * 允许不安全的意图启动
     */
    public static StrictMode.VmPolicy.Builder allowUnsafeIntentLaunch(StrictMode.VmPolicy.Builder builder) {
        return builder.permitUnsafeIntentLaunch();
    }
}
