/*
 * Thread-local Long whose value starts at 0 in every thread until set.
 */
package dynamite.loader;

public final class ZeroLongThreadLocal extends ThreadLocal<Long> {

    @Override
    public final Long initialValue() {
        return 0L;
    }
}
