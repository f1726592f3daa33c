/*
 * Lazily creates one fixed thread pool for the whole process and hands tasks to it. executeTask
 * runs a Runnable without a result, while commitTask and commitString submit Callables and return
 * Futures. All threads are daemons, so they do not keep the process alive.
 */
package com.pellavo.job.util;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One shared pool for background work such as saving images and preparing uploads.
 */
public class ThreadPoolHelper {

    /**
     * volatile ensures that the double-checked lock in getInstance publishes a fully constructed
     * instance to other threads.
     */
    private static volatile ThreadPoolHelper sInstance;

    private final ExecutorService mExecutor;

    private ThreadPoolHelper() {
        // The processor count is clamped to 2..4. For example, 8 cores give 4 threads and 1 core
        // gives 2.
        int size = Math.max(2, Math.min(4, Runtime.getRuntime().availableProcessors()));
        // Threads are numbered app-pool-1, app-pool-2 and so on, so they can be told apart.
        final AtomicInteger count = new AtomicInteger();
        mExecutor = Executors.newFixedThreadPool(size, new ThreadFactory() {
            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r, "app-pool-" + count.incrementAndGet());
                thread.setDaemon(true);
                return thread;
            }
        });
    }

    public static ThreadPoolHelper getInstance() {
        if (sInstance == null) {
            synchronized (ThreadPoolHelper.class) {
                if (sInstance == null) {
                    sInstance = new ThreadPoolHelper();
                }
            }
        }
        return sInstance;
    }

    public void executeTask(Runnable task) {
        mExecutor.execute(task);
    }

    public <T> Future<T> commitTask(Callable<T> task) {
        // With all threads busy, tasks wait in an unbounded queue. An exception thrown by the task
        // is held in the Future and rethrown by get.
        return mExecutor.submit(task);
    }

    public Future<String> commitString(Callable<String> task) {
        return mExecutor.submit(task);
    }
}
