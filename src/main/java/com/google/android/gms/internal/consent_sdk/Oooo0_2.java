/*
 * Executor that runs tasks on a one-thread pool whose idle thread exits after 30 seconds. A task
 * submitted from the thread last made by OooO00o runs inline instead of being queued. Worker names
 * carry a rising counter.
 */
package com.google.android.gms.internal.consent_sdk;

import java.lang.ref.WeakReference;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public final class Oooo0_2 implements Executor {
   public final ThreadPoolExecutor OooOo;
   public final AtomicInteger OooOo0o = new AtomicInteger(1);
   /**
    * Weak, so a finished worker thread can still be garbage-collected.
    */
   public WeakReference OooOoO0 = new WeakReference<>(null);

   public Oooo0_2(String name) {
      zzcq threadFactory = new zzcq(this, "Google consent worker");
      this.OooOo = new ThreadPoolExecutor(1, 1, 30L, TimeUnit.SECONDS, new LinkedBlockingQueue<>(), threadFactory);
      // Lets the single thread exit when idle; the next task then gets a new thread with the next
      // number.
      this.OooOo.allowCoreThreadTimeOut(true);
   }

   // Creates a numbered worker thread and remembers it as the current one.
   public static Thread OooO00o(Oooo0_2 executor, String name, Runnable runnable) {
      AtomicInteger counter = executor.OooOo0o;
      Thread thread = new Thread(runnable, "Google consent worker #" + counter.getAndIncrement());
      executor.OooOoO0 = new WeakReference<>(thread);
      return thread;
   }

   public final void execute(Runnable runnable) {
      // Running inline on the worker avoids queueing behind the task that is already running.
      if(Thread.currentThread() == this.OooOoO0.get()) {
         runnable.run();
      } else {
         this.OooOo.execute(runnable);
      }
   }
}
