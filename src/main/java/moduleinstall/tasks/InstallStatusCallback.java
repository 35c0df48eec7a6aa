/*
 * Callback for a module install request. It records the response, settles a Void task from the
 * status, and then may unregister the install status listener from the client. The AtomicReference
 * is shared with the code that created this callback, so that code can read the last non-null
 * response afterwards.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolders;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.InstallStatusListener;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 安装状态变更监听 TaskCallback
 */
public final class InstallStatusCallback extends zaa {

    public final zay client;
    public final AtomicReference<ModuleInstallResponse> responseReference;
    public final TaskCompletionSource<Void> taskSource;
    public final InstallStatusListener listener;

    public InstallStatusCallback(zay client, AtomicReference<ModuleInstallResponse> responseReference, TaskCompletionSource<Void> taskSource, InstallStatusListener listener) {
        this.client = client;
        this.responseReference = responseReference;
        this.taskSource = taskSource;
        this.listener = listener;
    }

    @Override
    public final void o00OoO00(Status status, ModuleInstallResponse response) {
        // A null response leaves any earlier stored response unchanged.
        if (response != null) {
            responseReference.set(response);
        }
        TaskUtil.OooO0O0(status, null, taskSource);

        // The listener stays registered only when Ooooooo() is true and modules are not already
        // installed; a null response counts as not installed. For example, a true status with
        // areModulesAlreadyInstalled() true falls through to the unregister call, and so does any
        // status for which Ooooooo() is false.
        if (status.Ooooooo() && (response == null || !response.areModulesAlreadyInstalled())) {
            return;
        }

        // The key is built from the listener and InstallStatusListener's simple class name; 27306
        // is passed through as given.
        client.doUnregisterEventListener(ListenerHolders.createListenerKey(listener, InstallStatusListener.class.getSimpleName()), 27306);
    }
}
