/*
 * Runs background Runnables on a bounded thread pool sized from the CPU count, names its threads
 * through its own factory and does not run tasks it rejects. Callers normally use the shared
 * INSTANCE: they hand work to execute and can take back work that is still queued with remove.
 */
package app.concurrent;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

//任务执行类（自定义线程池）
public class TaskExecutor {

    //默认实例
    public static TaskExecutor INSTANCE = new TaskExecutor();
    public final ThreadPoolExecutor executor;

    //构造线程池
    public TaskExecutor() {
        int cpuCount = Runtime.getRuntime().availableProcessors();
        // With 4 processors the pool keeps 5 core threads and can grow to 9. Once 5 threads are
        // busy, new tasks wait in the 128-slot queue, extra threads start only when that queue is
        // full, and threads above the core count end after 1 second idle.
        executor = new ThreadPoolExecutor(cpuCount + 1, cpuCount * 2 + 1,
                1L, TimeUnit.SECONDS,
                new LinkedBlockingQueue<>(128),
                new NamedThreadFactory(),
                new DiscardingRejectionHandler());
    }

    //返回单例
    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    //新增任务
    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    //移除任务
    public void remove(Runnable runnable) {
        // Takes the task out only while it is still waiting in the queue; a task that is already
        // running keeps going.
        executor.remove(runnable);
    }

    //线程拒绝的时候会进入这个类
    public static class DiscardingRejectionHandler implements RejectedExecutionHandler {

        @Override
        public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            // 被拒绝的任务不做处理，仅调用 toString
            r.toString();
            executor.toString();
        }
    }

    //线程创建工厂，记录已创建线程数
    public static class NamedThreadFactory implements ThreadFactory {

        public final AtomicInteger poolNumber = new AtomicInteger(1);
        public final ThreadGroup group;
        public final AtomicInteger threadNumber = new AtomicInteger(1);
        public final String namePrefix;

        public NamedThreadFactory() {
            SecurityManager s = System.getSecurityManager();
            group = (s != null) ? s.getThreadGroup() :
                    Thread.currentThread().getThreadGroup();
            // poolNumber belongs to each factory and starts at 1, so every factory built here gets
            // the prefix pure-pool-1-thread-.
            namePrefix = "pure-pool-" +
                    poolNumber.getAndIncrement() +
                    "-thread-";
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread t = new Thread(group, r,
                    namePrefix + threadNumber.getAndIncrement(),
                    0);
            // A new thread inherits daemon status and priority from the thread that creates it, so
            // both are reset to keep pool threads non-daemon at normal priority.
            if (t.isDaemon())
                t.setDaemon(false);
            if (t.getPriority() != Thread.NORM_PRIORITY)
                t.setPriority(Thread.NORM_PRIORITY);
            return t;
        }
    }
}
