/*
 * Hands each runnable to a cached pool, which reuses idle threads and creates new ones when none
 * is free, so tasks can run at the same time.
 */
package com.ixtavio.cmn.an.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/** One shared background pool. */
public final class ThreadPoolHelper {

    private static final ExecutorService POOL = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "ThreadPoolHelper");
            // Daemon threads don't keep the runtime from exiting, so a task still running at exit
            // is cut off.
            thread.setDaemon(true);
            return thread;
        }
    });

    private ThreadPoolHelper() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }
}
