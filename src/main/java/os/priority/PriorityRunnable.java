/*
 * Wraps a task so it runs at THREAD_PRIORITY_DEFAULT: run sets the calling thread's priority
 * first, then invokes the task on that same thread.
 */
package os.priority;

import android.os.Process;

/**
 * 优先级 Runnable
 */
public final class PriorityRunnable implements Runnable {

    public final Runnable task;

    public PriorityRunnable(Runnable task, int priority) {
        this.task = task;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(Process.THREAD_PRIORITY_DEFAULT);
        this.task.run();
    }
}
