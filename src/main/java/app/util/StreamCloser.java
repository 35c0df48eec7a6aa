package app.util;

import java.io.Closeable;

/**
 * Closes a stream quietly; null is allowed.
 */
public abstract class StreamCloser {
    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
