/*
 * Shows a Toast from a string resource. On Android 7.1.1 only, it first swaps the Toast's internal
 * TN handler, found by reflection, for a wrapper that swallows exceptions thrown during message
 * dispatch. The reflection fields are looked up once and cached in static fields, and any failure
 * along the way leaves the Toast unhooked or unshown without an error.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import java.lang.reflect.Field;

/**
 * Toast兼容性处理（Android 7.1.1）
 * <p>
 * 通过反射拿到 Toast 中的 TN 对象中的 Handler，
 * 然后包装一个忽略分发异常的 Handler 替换掉原来的 Handler。
 */
public abstract class ToastCompat {

    public static Field toastTnField;
    public static Field toastHandlerField;

    /**
     * 使用自定义的 handler 包装原来的 handler hook 这个 Toast
     */
    public static void hookToast(Toast toast) {
        try {
            initReflection();
            Object tn = toastTnField.get(toast);
            Handler preHandler = (Handler) toastHandlerField.get(tn);
            toastHandlerField.set(tn, new ToastHandler(preHandler));
        } catch (Exception e) {
        }
    }

    public static void initReflection() {
        // The lookup is retried until both fields are found; if mTN or mHandler is missing, a
        // field stays null and the get in hookToast throws, which its catch absorbs.
        if (toastTnField == null || toastHandlerField == null) {
            try {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
            } catch (Exception e) {
            }
        }
    }

    public static void showToast(Context context, int msgId, int length) {
        try {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                Toast toast = Toast.makeText(context, msgId, length);
                hookToast(toast);
                toast.show();
            } else {
                Toast.makeText(context.getApplicationContext(), msgId, length).show();
            }
        } catch (Exception e) {
        }
    }

    public static class ToastHandler extends Handler {

        public Handler delegate;

        public ToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages are still handled by the original TN handler, so the toast behaves the same
            // apart from the swallowed exceptions.
            delegate.handleMessage(msg);
        }
    }
}
