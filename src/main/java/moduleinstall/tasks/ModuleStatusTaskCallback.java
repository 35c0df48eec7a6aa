/*
 * Callback for calls that report only a Status: o00oo0oO passes the status, a null result and the
 * stored task source to TaskUtil.OooO0O0.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 模块状态 TaskCallback
 */
public final class ModuleStatusTaskCallback extends zaa {

    public final TaskCompletionSource taskSource;

    /**
     * The client argument is not stored; the raw task source declares no result type.
     */
    public ModuleStatusTaskCallback(zay client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void o00oo0oO(Status status) {
        TaskUtil.OooO0O0(status, null, taskSource);
    }
}
