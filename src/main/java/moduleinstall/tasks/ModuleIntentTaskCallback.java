/*
 * Callback that settles a ModuleInstallIntentResponse task: o0O0ooO passes the status, the
 * response and the task source to TaskUtil.OooO0O0.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallIntentResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 模块意图 TaskCallback
 */
public final class ModuleIntentTaskCallback extends zaa {

    public final TaskCompletionSource<ModuleInstallIntentResponse> taskSource;

    /**
     * The client argument is not stored. The raw source is assigned to the typed field without a
     * check, so callers must pass one meant for ModuleInstallIntentResponse.
     */
    public ModuleIntentTaskCallback(zay client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void o0O0ooO(Status status, ModuleInstallIntentResponse response) {
        TaskUtil.OooO0O0(status, response, taskSource);
    }
}
