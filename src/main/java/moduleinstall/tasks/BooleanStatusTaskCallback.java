/*
 * Binder status callback that completes a Boolean task. When onResult arrives, it passes the
 * status, Boolean.TRUE as the result value and the task source to TaskUtil.OooO0O0.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 布尔值状态 TaskCallback
 */
public final class BooleanStatusTaskCallback extends IStatusCallback.Stub {

    public final TaskCompletionSource<Boolean> taskSource;

    /**
     * The zay client argument is accepted but not stored; only the task source is kept.
     */
    public BooleanStatusTaskCallback(zay client, TaskCompletionSource<Boolean> taskSource) {
        super();
        this.taskSource = taskSource;
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.OooO0O0(status, Boolean.TRUE, taskSource);
    }
}
