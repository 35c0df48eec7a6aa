/*
 * Posts, delays and cancels Runnables on the main thread through one Handler created on the main
 * looper at class load, so callers on any thread get main-thread execution.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;

/**
 * 【源码说明】
 * 功能：主线程 Handler 封装类
 * 说明：通过主线程的 Handler 投递或延迟投递任务；
 */
public abstract class MainThreadPoster {
    public static final Object lock = new Object();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static Handler getHandler() {
        synchronized (lock) {
            return handler;
        }
    }

    public static void post(Runnable runnable) {
        getHandler().post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        getHandler().postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        // Removes only pending posts of that exact Runnable object.
        getHandler().removeCallbacks(runnable);
    }
}
