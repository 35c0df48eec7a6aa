/*
 * Runs one HTTP request and reports its outcome. It opens the URL, sets timeouts and the given
 * request headers, and, when a payload exists, sends it with a fixed length before reading the
 * status, headers and full response body. Every exit, success or failure, wraps the app id,
 * callback, status, any error, body and headers in an o0OOOO0o task and hands it to the host's
 * OooO0O0().OooOo00, so the callback is reached through that task rather than called here.
 */
package com.google.android.gms.measurement.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.measurement.zzcj;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class o0OOo000 implements Runnable {
    public final zzgz OooOoo0;
    public final URL OooOo0o;
    public final byte[] OooOo;
    public final o0OOOO00 OooOoO0;
    public final String OooOoO;
    public final Map OooOoOO;

    public o0OOo000(zzgz network, String appId, URL url, byte[] payload, Map headers, o0OOOO00 callback) {
        // network, url and callback must be non-null; payload and headers may be null and are
        // checked in run.
        Objects.requireNonNull(network);
        this.OooOoo0 = network;
        Preconditions.OooO0oO(appId);
        Preconditions.checkNotNull(url);
        Preconditions.checkNotNull(callback);
        this.OooOo0o = url;
        this.OooOo = payload;
        this.OooOoO0 = callback;
        this.OooOoO = appId;
        this.OooOoOO = headers;
    }

    @Override
    public final void run() {
        zzgz network = this.OooOoo0;
        network.OooO0oO();
        HttpURLConnection httpURLConnection = null;
        OutputStream outputStream = null;
        // Stays 0 when the request fails before any status is read, so the callback then receives
        // code 0.
        int responseCode = 0;
        Map<String, List<String>> headerFields = null;
        byte[] body;
        try {
            int flag = zzcj.OooO00o;
            URLConnection openConnection = this.OooOo0o.openConnection();
            if (!(openConnection instanceof HttpURLConnection)) {
                throw new IOException("Failed to obtain HTTP connection");
            }
            HttpURLConnection openedConnection = (HttpURLConnection) openConnection;
            openedConnection.setDefaultUseCaches(false);
            zzic host = network.OooO00o;
            host.OooOo0o();
            // Timeouts are in milliseconds: 60000 allows 60 s to connect and 61000 allows 61 s for
            // each read.
            openedConnection.setConnectTimeout(60000);
            host.OooOo0o();
            openedConnection.setReadTimeout(61000);
            // Redirects are not followed, so a 3xx reply is reported with its own status code.
            openedConnection.setInstanceFollowRedirects(false);
            openedConnection.setDoInput(true);
            httpURLConnection = openedConnection;
            Map map2 = this.OooOoOO;
            if (map2 != null) {
                for (Map.Entry entry : (Set<Map.Entry>) map2.entrySet()) {
                    httpURLConnection.addRequestProperty((String) entry.getKey(), (String) entry.getValue());
                }
            }
            byte[] bArr = this.OooOo;
            // No method is set, so without a payload the connection keeps the default GET;
            // getOutputStream below turns it into a POST.
            if (bArr != null) {
                // Compress the payload and send it as the request body
                byte[] compressed = network.OooO0O0.o00000Oo().o000oOoO(bArr);
                int length = compressed.length;
                host.OooO00o().OooOo0o().OooO0O0("Uploading data. size", Integer.valueOf(length));
                httpURLConnection.setDoOutput(true);
                httpURLConnection.addRequestProperty("Content-Encoding", "gzip");
                // The declared length is the compressed size, so exactly those bytes must be
                // written: a payload compressing to 200 bytes declares 200.
                httpURLConnection.setFixedLengthStreamingMode(length);
                httpURLConnection.connect();
                outputStream = httpURLConnection.getOutputStream();
                outputStream.write(compressed);
                outputStream.close();
                // Cleared after closing so the catch blocks do not close the same stream again.
                outputStream = null;
            }
            responseCode = httpURLConnection.getResponseCode();
            headerFields = httpURLConnection.getHeaderFields();
            InputStream inputStream = null;
            try {
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // HttpURLConnection throws here for error statuses such as 404; status and headers
                // are already captured, so the IOException path still reports them.
                inputStream = httpURLConnection.getInputStream();
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = inputStream.read(buffer);
                    // read returns -1 at end of stream; chunks of up to 1024 bytes build up in
                    // memory.
                    if (read <= 0) {
                        break;
                    }
                    byteArrayOutputStream.write(buffer, 0, read);
                }
                body = byteArrayOutputStream.toByteArray();
            } finally {
                if (inputStream != null) {
                    inputStream.close();
                }
            }
        } catch (IOException e) {
            // Close any open request stream and disconnect, then report the IOException with a
            // null body and return, skipping the success report.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    network.OooO00o.OooO00o().OooOOOO().OooO0OO("Error closing HTTP compressed POST connection output stream. appId", zzgu.OooOo(this.OooOoO), closeError);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            oO0O00 component = this.OooOoo0;
            String appId = this.OooOoO;
            o0OOOO00 callback = this.OooOoO0;
            component.OooO00o.OooO0O0().OooOo00(new o0OOOO0o(appId, callback, responseCode, e, null, headerFields, null));
            return;
        } catch (Throwable th) {
            // Any other throwable gets the same cleanup and a report with no error object and a
            // null body, then is rethrown.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException closeError) {
                    network.OooO00o.OooO00o().OooOOOO().OooO0OO("Error closing HTTP compressed POST connection output stream. appId", zzgu.OooOo(this.OooOoO), closeError);
                }
            }
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            oO0O00 component = this.OooOoo0;
            String appId = this.OooOoO;
            o0OOOO00 callback = this.OooOoO0;
            component.OooO00o.OooO0O0().OooOo00(new o0OOOO0o(appId, callback, responseCode, null, null, headerFields, null));
            throw th;
        }
        // Reached only after the body was read in full, so the report carries a null error and the
        // response bytes.
        httpURLConnection.disconnect();
        // Report the response through the callback task
        oO0O00 component = this.OooOoo0;
        String appId = this.OooOoO;
        o0OOOO00 callback = this.OooOoO0;
        component.OooO00o.OooO0O0().OooOo00(new o0OOOO0o(appId, callback, responseCode, null, body, headerFields, null));
    }
}
