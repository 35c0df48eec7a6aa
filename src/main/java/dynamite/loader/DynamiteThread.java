/*
 * Thread named GmsDynamite that lowers itself to the lowest priority and then blocks on its own
 * monitor until it is interrupted.
 */
package dynamite.loader;

import android.os.Process;

public final class DynamiteThread extends Thread {

    public DynamiteThread(ThreadGroup threadGroup, String threadName) {
        // The thread name is always GmsDynamite, whatever threadName is passed.
        super(threadGroup, "GmsDynamite");
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

        // wait() needs this monitor held. The loop waits again after a notify or a spurious
        // wakeup, so only an interrupt ends run.
        synchronized (this) {
            try {
                while (true) {
                    wait();
                }
            } catch (InterruptedException e) {
                // 被中断时结束线程
            }
        }
    }
}
