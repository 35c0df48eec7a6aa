/*
 * Listener for delegate creation that keeps a final, public reference to the
 * DeferredLifecycleHelper given at construction.
 */
package dynamic.listeners;

import com.google.android.gms.dynamic.DeferredLifecycleHelper;
import com.google.android.gms.dynamic.OnDelegateCreatedListener;

/**
 * Delegate 创建监听器
 */
public final class DelegateCreatedListener implements OnDelegateCreatedListener {

    public final DeferredLifecycleHelper helper;

    public DelegateCreatedListener(DeferredLifecycleHelper helper) {
        this.helper = helper;
    }
}
