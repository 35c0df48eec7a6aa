/*
 * Binder IStatusCallback that settles a task from a Status alone, handing TaskUtil.OooO0O0 the
 * status, a null result and the stored source.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 状态 TaskCallback
 */
public final class StatusTaskCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource taskSource;

    /**
     * The zay client is not kept. The raw TaskCompletionSource accepts the null result whatever
     * type the caller declared.
     */
    public StatusTaskCallback(zay client, TaskCompletionSource taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.OooO0O0(status, null, taskSource);
    }
}
