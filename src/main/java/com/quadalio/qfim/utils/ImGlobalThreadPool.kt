/*
 * Shares one cached thread pool that reuses idle threads and adds new threads on demand.
 */
package com.quadalio.qfim.utils

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

/**
 * 全局线程池
 */
object ImGlobalThreadPool {
    /**
     * 全局缓存线程池
     */
    private var executorService: ExecutorService = Executors.newCachedThreadPool()

    fun execute(runnable: Runnable): Future<*> {
        // submit keeps any exception the task throws inside the returned Future instead of letting
        // it reach the caller.
        return executorService.submit(runnable)
    }
}
