/*
 * Client builder that creates a zaz module-install client for an API with no options.
 */
package moduleinstall.tasks;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.internal.ConnectionCallbacks;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.moduleinstall.internal.zaz;

/**
 * 模块安装客户端构建器
 */
public final class ModuleInstallClientBuilder extends Api.AbstractClientBuilder<zaz, Api.ApiOptions.NoOptions> {
    
    /**
     * The NoOptions argument is dropped. zaz receives the context, looper, client settings and
     * both connection listeners, and each call returns a newly built client.
     */
    @Override
    public final zaz buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions noOptions, ConnectionCallbacks connectionCallbacks, OnConnectionFailedListener onConnectionFailedListener) {
        return new zaz(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
