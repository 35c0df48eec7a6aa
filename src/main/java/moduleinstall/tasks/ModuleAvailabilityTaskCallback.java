/*
 * Callback that settles a ModuleAvailabilityResponse task: o00OoOOO passes the status, the
 * response and the task source to TaskUtil.OooO0O0.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleAvailabilityResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 模块可用性 TaskCallback
 */
public final class ModuleAvailabilityTaskCallback extends zaa {

    public final TaskCompletionSource<ModuleAvailabilityResponse> taskSource;

    /**
     * The client is not kept. The raw TaskCompletionSource is assigned to the typed field without
     * a check, so callers must pass a source meant for ModuleAvailabilityResponse.
     */
    public ModuleAvailabilityTaskCallback(zay client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void o00OoOOO(Status status, ModuleAvailabilityResponse response) {
        TaskUtil.OooO0O0(status, response, taskSource);
    }
}
