/*
 * Counts the app's activities that are started but not yet stopped, using lifecycle callbacks that
 * init registers on the Application; isForeground reads that count. init must run once before the
 * count means anything, because each extra call registers another callback that counts every event
 * again.
 */
package appstate;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tracks whether the app is in the foreground: at least one of its activities is started.
 */
public abstract class AppStateTracker {
    /**
     * Started minus stopped, 0 before init. When one activity replaces another, the new one starts
     * before the old one stops, so the count goes 1, 2, 1 and never reads 0.
     */
    public static int startedActivities;

    public static void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivities++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                startedActivities--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    public static boolean isForeground() {
        return startedActivities > 0;
    }
}
