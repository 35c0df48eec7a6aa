/*
 * Callback that settles a ModuleInstallResponse task: o00OoO00 passes the status, the response and
 * the task source to TaskUtil.OooO0O0.
 */
package moduleinstall.tasks;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.moduleinstall.ModuleInstallResponse;
import com.google.android.gms.common.moduleinstall.internal.zaa;
import com.google.android.gms.common.moduleinstall.internal.zay;
import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * 模块安装 TaskCallback
 */
public final class ModuleInstallTaskCallback extends zaa {

    public final TaskCompletionSource<ModuleInstallResponse> taskSource;

    /**
     * Only the task source is kept. Because the parameter is raw, the caller must supply a source
     * meant for ModuleInstallResponse.
     */
    public ModuleInstallTaskCallback(zay client, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    @Override
    public final void o00OoO00(Status status, ModuleInstallResponse response) {
        TaskUtil.OooO0O0(status, response, taskSource);
    }
}
