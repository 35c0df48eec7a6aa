/*
 * Client builder that the Api framework uses to create a zah client for an API that takes no
 * options.
 */
package api.clients;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.service.zah;

/**
 * 简单的客户端构建器
 */
public final class SimpleClientBuilder extends Api.AbstractClientBuilder<zah, Api.ApiOptions.NoOptions> {

    /**
     * The NoOptions argument is dropped. zah gets the context, looper, client settings and both
     * connection listeners, in that order, and each call builds a new client.
     */
    @Override
    public final zah buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new zah(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
